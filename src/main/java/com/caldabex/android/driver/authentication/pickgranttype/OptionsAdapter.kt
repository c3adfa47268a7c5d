/*
 * Shows authentication options as rows, each with a title and a description taken from the
 * option's grant type, and reports taps on a row's button to a listener. onCreateViewHolder
 * inflates item_grant_type for a row. onBindViewHolder attaches the click handler for that
 * position and then calls the holder's bind to fill in the text. The adapter only reads the list
 * it is given and never changes it.
 */
package com.caldabex.android.driver.authentication.pickgranttype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.model.AuthOption
import com.caldabex.android.driver.api.model.AuthenticationMode
import com.caldabex.android.driver.extensions.bindView

class OptionsAdapter(
    private val authOptions: List<AuthOption>,
    val listener: OnOptionClickListener
    )
    : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView by itemView.bindView(R.id.title_tv)
        private val descriptionView: TextView by itemView.bindView(R.id.description_tv)

        fun bind(authOption: AuthOption) {

            val grantType = authOption.grantType

            val context = itemView.context
            // The when is an expression with no else, so it must cover every AuthenticationMode
            // value; a new mode needs its own branch here. SMS_CODE passes the recipient into its
            // description string as a format argument.
            val description = when (grantType) {
                AuthenticationMode.PASSWORD -> context.getString(grantType.descriptionRes)
                AuthenticationMode.SMS_CODE -> context.getString(grantType.descriptionRes, authOption.recipient)
            }

            titleView.text = context.getString(grantType.titleRes)
            descriptionView.text = description
        }
    }

    override fun getItemCount(): Int {
        return authOptions.size
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val authOption = authOptions[position]
        // The button may be absent from the layout, and the safe call then skips the listener. On
        // a recycled row, a new listener replaces the old one and captures this position's option.
        val button = holder.itemView.findViewById<ImageButton>(R.id.button)
        button?.setOnClickListener {
            listener.onOptionClick(it, authOption)
        }

        holder.bind(authOptions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        val view = inflater.inflate(R.layout.item_grant_type, parent, false)

        return OptionViewHolder(view)
    }

    /**
     * Implemented by the hosting screen, which receives the tapped button view and the option
     * bound to that row.
     */
    interface OnOptionClickListener {
        fun onOptionClick(itemView: View, authOption: AuthOption)
    }
}
