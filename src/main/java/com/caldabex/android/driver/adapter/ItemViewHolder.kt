/*
 * Holder base; ItemListAdapter calls bind with the item at each bound position.
 */
package com.caldabex.android.driver.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder<I>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: I)
}
