/*
 * Renders one billing line: its label, its price formatted in the currency's code, and an optional
 * comment. A cancelled line has each of its texts struck through, faded and greyed by one shared
 * helper. Other lines get back the colors read from the layout when the holder was made.
 */
package com.caldabex.android.driver.mission.detail.line

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.binding.ItemBillingLineBinding
import com.caldabex.android.driver.offer.Billing
import com.caldabex.android.driver.utils.format.PriceFormatter
import com.caldabex.android.driver.view.setVisible
import java.util.Currency

internal class LineViewHolder(private val binding: ItemBillingLineBinding, private val currency: Currency) : RecyclerView.ViewHolder(binding.root) {

    private val amountFormatter: PriceFormatter = PriceFormatter()
    /**
     * These colors come from the inflated layout before any bind. They undo the grey and alpha
     * that applyStrikethrough leaves on a view that is later reused for a line that is not
     * cancelled.
     */
    private val labelColors = binding.labelTv.textColors
    private val amountColors = binding.amountTv.textColors
    private val commentColors = binding.commentTv.textColors

    fun bind(item: Billing.Line) {
        binding.labelTv.run {
            val label = item.label

            if (item.isCancelled) {
                applyStrikethrough(this, SpannableString(item.label))
            } else {
                text = label
                alpha = 1f
                setTextColor(labelColors)
            }
        }

        binding.amountTv.run {
            // The formatted price is passed as is to applyStrikethrough, so the span is set on
            // that formatted text itself.
            val label = amountFormatter.formatStyledPrice(itemView.context!!, item.price.toFloat(), currency.currencyCode, true)

            if (item.isCancelled) {
                applyStrikethrough(this, label)
            } else {
                text = label
                alpha = 1f
                setTextColor(amountColors)
            }
        }

        binding.commentTv.run {
            // Hidden when the comment is null. The old text is then not replaced, but it is not
            // visible either.
            setVisible(item.comment != null)

            item.comment?.let { comment ->
                if (item.isCancelled) {
                    applyStrikethrough(this, SpannableString(comment))
                } else {
                    text = comment
                    alpha = 1f
                    setTextColor(commentColors)
                }
            }
        }
    }

    private fun applyStrikethrough(view: TextView, text: Spannable) {
        // Strike through the text and grey it out
        val span = StrikethroughSpan()
        // Covers the whole text. For example, a 6-character label is struck from index 0 to 6.
        text.setSpan(span, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = text
        view.alpha = 0.4f
        view.setTextColor(ContextCompat.getColor(view.context, R.color.darkGrey))
    }
}
