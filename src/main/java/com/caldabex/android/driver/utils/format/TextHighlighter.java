/*
 * Fills a string resource with one value and marks that value in the result with a resource color
 * and, optionally, bold. highlight fills the template, and applyHighlight finds the value and
 * styles it.
 */
package com.caldabex.android.driver.utils.format;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public class TextHighlighter {
    public static Spannable highlight(Context context, @StringRes int contentRes, String highlight, @ColorRes int colorRes, boolean bold) {
        return applyHighlight(context, String.format(context.getString(contentRes), highlight), highlight, colorRes, bold);
    }

    private static Spannable applyHighlight(Context context, String target, String highlight, @ColorRes int colorRes, boolean bold) {
        // Only the first occurrence is styled, so if the template's own text already contains the
        // value, that earlier match is the one marked.
        int offset = target.indexOf(highlight);
        int highlightLength = highlight.length();

        Spannable span = new SpannableString(target);
        int color = ContextCompat.getColor(context, colorRes);
        span.setSpan(new ForegroundColorSpan(color), offset, offset + highlightLength, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            span.setSpan(new StyleSpan(Typeface.BOLD), offset, offset + highlightLength, 0);
        }
        return span;
    }
}
