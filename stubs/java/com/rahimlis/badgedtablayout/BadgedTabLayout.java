// Stands in for BadgedTabLayout's com.rahimlis.badgedtablayout.BadgedTabLayout (not served here):
// a TabLayout whose tabs show a small badge after their title; a tab's badge is hidden until it is
// given a text.
package com.rahimlis.badgedtablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

public class BadgedTabLayout extends TabLayout {
    private static final String BADGE = "badge";

    public BadgedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the text in the badge of the tab at index; null hides the badge. */
    public void setBadgeText(int index, @Nullable String text) {
        Tab tab = getTabAt(index);
        if (tab == null || tab.getCustomView() == null) return;
        TextView badge = tab.getCustomView().findViewWithTag(BADGE);
        badge.setText(text);
        badge.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    /** Each tab gets a title (android.R.id.text1, which TabLayout fills) and a hidden badge. */
    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout view = new LinearLayout(getContext());
        view.setGravity(Gravity.CENTER);
        TextView title = new TextView(getContext());
        title.setId(android.R.id.text1);
        if (getTabTextColors() != null) title.setTextColor(getTabTextColors());
        view.addView(title);
        TextView badge = new TextView(getContext());
        badge.setTag(BADGE);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(11);
        badge.setPadding(Math.round(6 * dp), 0, Math.round(6 * dp), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(10 * dp);
        badge.setBackground(background);
        badge.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Math.round(4 * dp);
        view.addView(badge, params);
        tab.setCustomView(view);
        super.addTab(tab, position, setSelected);
    }
}
