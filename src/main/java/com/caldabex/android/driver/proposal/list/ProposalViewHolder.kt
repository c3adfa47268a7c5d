/*
 * Fills one list row from a proposal: the route from the offer's pickup to its delivery, a
 * relative expiry shown only while the proposal is pending, pickup and delivery dates, the price
 * and a coloured state label. The date and price formatters are built once per holder and reused
 * on every bind. Any missing date or price falls back to the shared empty-field placeholder
 * string.
 */
package com.caldabex.android.driver.proposal.list

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.caldabex.android.driver.R
import com.caldabex.android.driver.binding.ProposalItemBinding
import com.caldabex.android.driver.adapter.ItemViewHolder
import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.offer.Proposal
import com.caldabex.android.driver.utils.format.DateTextFormatter
import com.caldabex.android.driver.utils.format.PriceFormatter
import com.caldabex.android.driver.view.binding.TextBindingAdapters
import com.caldabex.android.driver.view.setVisible
import java.util.Currency
import org.joda.time.DateTime
import org.joda.time.LocalDate

class ProposalViewHolder(
  private val binding: ProposalItemBinding,
)
  : ItemViewHolder<Proposal>(binding.root) {

  private val dateFormatter = DateTextFormatter(itemView.context)
  private val priceFormatter = PriceFormatter()

  private fun bindExpiry(expiry: DateTime, state: ProposalState) {
    // The text is set even when the group is hidden, so a recycled row never keeps another
    // proposal's expiry.
    binding.expiryTv.text = dateFormatter.formatRelative(expiry, true)
    binding.expiryGroup.setVisible(state ==
      ProposalState.PENDING)
  }

  /**
   * price is in cents. A null price and a null formatting result both show the empty-field
   * placeholder. The decimals are left out.
   */
  private fun bindPrice(price: Int?, currency: Currency,
                        priceFormatter: PriceFormatter) {
    binding.priceTv.text =
      if (price != null) {
        // The Int cents become a Float for the formatter, so 12345 is passed as 12345.0.
        priceFormatter.formatCentsWithCurrency(
          price = price.toFloat(),
          currency = currency,
          showDecimal = false)
          ?: itemView.context.getString(
            R.string.all_empty_field_default_value)
      } else {
        itemView.context.getString(
          R.string.all_empty_field_default_value)
      }
  }

  private fun bindState(state: ProposalState) {
    // The label is looked up by id on each bind rather than taken from the binding.
    val stateTV = itemView.findViewById<TextView>(R.id.state_textview)
    stateTV.setTextColor(
      when (state) {
        ProposalState.PENDING ->
          ContextCompat.getColor(itemView.context, R.color.blueCyan)
        ProposalState.ACCEPTED ->
          ContextCompat.getColor(itemView.context, R.color.blueGreen)
        else ->
          ContextCompat.getColor(
            itemView.context,
            R.color.red)
      }
    )
    // titleRes is a plurals resource; quantity 1 picks its singular form.
    stateTV.text = stateTV.resources.getQuantityString(state.titleRes, 1)

  }

  private fun bindDate(type: StopType, date: LocalDate?) {
    // Used as an expression, this when must cover every StopType, so it compiles only while PICKUP
    // and DELIVERY are the only values.
    val textView = when (type) {
      StopType.PICKUP -> binding.pickupTv
      StopType.DELIVERY -> binding.deliveryTv
    }
    textView.text = date?.let {
      dateFormatter.formatStepDate(type, null, it) }
      ?: itemView.context.getString(R.string.all_empty_field_default_value)
  }

  override fun bind(item: Proposal) {
    TextBindingAdapters.bindPath(
      binding.pathview,
      item.offer.pickup,
      item.offer.delivery)
    bindExpiry(item.expiry.toDateTime(), item.state)
    bindDate(StopType.PICKUP, item.pickupDate)
    bindDate(StopType.DELIVERY, item.deliveryDate)
    bindPrice(item.price, item.offer.pricing.currency, priceFormatter)
    bindState(item.state)
  }
}
