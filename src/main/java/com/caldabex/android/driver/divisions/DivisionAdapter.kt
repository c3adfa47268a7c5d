/*
 * Shows a country's divisions as a checkbox list and keeps each Division's selected flag in step
 * with its row. DivisionViewHolder binds each row, and a click writes the flag onto the item
 * before reporting the item to the DivisionClickListener. selectAll and deselectAll change the
 * flags in bulk and then fire onSelectionChanged. The items are changed in place, so each flag
 * change is paired with an explicit notifyItemChanged instead of relying on the diff.
 */
package com.caldabex.android.driver.divisions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.caldabex.android.driver.adapter.ItemViewHolder
import com.caldabex.android.driver.databinding.ItemDivisionBinding
import com.caldabex.android.driver.geo.Division

class DivisionAdapter(
    val onClickListener: DivisionClickListener
) : ListAdapter<Division, DivisionAdapter.DivisionViewHolder>(DiffCallback) {

    /**
     * Invoked once after each bulk change, even when no item's flag actually changed.
     */
    var onSelectionChanged: (() -> Unit)? = null

    override fun onBindViewHolder(holder: DivisionViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DivisionViewHolder {
        val binding = ItemDivisionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return DivisionViewHolder(binding)
    }

    fun selectAll() {
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (!item.selected) {
                item.selected = true
                // The Division object itself was changed, so the row is redrawn explicitly, and
                // only rows whose flag flipped are notified.
                notifyItemChanged(i)
            }
        }
        onSelectionChanged?.invoke()
    }

    fun deselectAll() {
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item.selected) {
                item.selected = false
                notifyItemChanged(i)
            }
        }
        onSelectionChanged?.invoke()
    }

    inner class DivisionViewHolder(private val binding: ItemDivisionBinding)
        : ItemViewHolder<Division>(binding.root) {

        private val checkBox: CheckBox = binding.checkbox

        override fun bind(item: Division) {
            binding.division = item
            // CompoundButton.performClick toggles the box before firing its click listener. A tap
            // on an unchecked row therefore leaves isChecked true, and the item is marked
            // selected.
            itemView.setOnClickListener { checkBox.performClick() }
            checkBox.setOnClickListener {
                item.selected = checkBox.isChecked
                onClickListener.notifyClick(item)
            }
            checkBox.isChecked = item.selected
        }
    }
    companion object DiffCallback : DiffUtil.ItemCallback<Division>() {
        override fun areItemsTheSame(oldItem: Division, newItem: Division): Boolean = true
        override fun areContentsTheSame(oldItem: Division, newItem: Division): Boolean {
            // Only code is compared, so a change to selected alone does not rebind a row after
            // submitList.
            return oldItem.code == newItem.code
        }
    }
}
