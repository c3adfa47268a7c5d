/*
 * Keeps a private list of items for a RecyclerView, binds each row by passing items[position] to
 * its holder, and sends the matching notify call after every change. Lookups by item go through
 * indexOf, so equality decides which entry is updated or removed, and a missing item yields -1.
 */
package com.caldabex.android.driver.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemListAdapter<T, VH : ItemViewHolder<T>, in L : ItemListAdapter.ItemClickListener<T>> constructor(
    private val listener: L
) : RecyclerView.Adapter<VH>(), ItemStore<T> {

    private val items: MutableList<T> = arrayListOf()

    override fun removeItem(item: T): Int {
        val index: Int = items.indexOf(item)
        removeAt(index)
        return index
    }

    /**
     * When the item is absent, indexOf gives -1, the assignment throws and is caught, so no notify
     * is sent.
     */
    override fun updateItem(item: T) {
        val index = items.indexOf(item)
        try {
            items[index] = item
            notifyItemChanged(index)
        } catch (e: IndexOutOfBoundsException) {
            // The item is not in the list
        }
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Returns the backing list itself, not a copy, so later changes show through it.
     */
    override fun getItems() = items

    fun insertItem(item: T, position: Int) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    fun addItems(newItems: List<T>?) {
        items.addAll(newItems!!)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    // -1 means the item was not found
    private fun removeAt(position: Int) {
        if (position == -1) return
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    interface ItemClickListener<T> {

        fun onItemClick(item: T, itemView: View)
    }
}
