/*
 * Lists drivers in a RecyclerView and tracks at most one selected driver. Each bound row gets a
 * click listener that toggles its radio button. A checked row is cleared and reported to the
 * deselect listener, and an unchecked row becomes the selection and is reported to the select
 * listener. On rebinding, only the row whose driver equals the stored selection is checked, so
 * recycled views show the right state.
 */
package com.caldabex.android.driver.booking.pickdriver

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.model.v2.Driver
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter

class DriverAdapter(
    private val phoneFormatter: PhoneNumberFormatter
) : RecyclerView.Adapter<DriverViewHolder>() {

    private var selectListener: OnDriverSelectListener? = null
    private var deselectListener: OnDriverDeselectListener? = null

    private var selectedPosition: Int = RecyclerView.NO_POSITION
    /**
     * The selected driver, compared with equals during binding; null means no row should be
     * checked.
     */
    private var selectedDriver: Driver? = null

    /**
     * Backing list, replaced wholesale by setDrivers and appended to by addDriver, each followed
     * by a full refresh.
     */
    private val drivers = ArrayList<Driver>(0)

    /**
     * The id is just the position, so it follows the row's place in the list rather than the
     * driver in it.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pick_driver, parent, false)
        return DriverViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: DriverViewHolder, position: Int) {
        val driver = drivers[position]
        holder.bind(driver, phoneFormatter)
        // Decides from the radio's current state rather than selectedDriver, so clicking the
        // checked row clears it and clicking any other row selects it.
        holder.itemView.setOnClickListener {
            if (holder.isChecked()) {
                markDeselected(holder, driver)
                deselectListener?.onDriverDeselected(driver)
            } else {
                markSelected(holder, driver)
                selectListener?.onDriverSelected(driver)
            }
        }

        // Sets the radio on every bind, since a recycled holder may still be checked from another
        // driver; for example, with driver B selected, a holder reused for A is unchecked here.
        if (selectedDriver == null || selectedDriver != driver) {
            holder.setChecked(false)
        } else {
            holder.setChecked(true)
        }
    }

    override fun getItemCount(): Int = drivers.size

    /**
     * Swaps in a new list; the stored selection is kept and reapplied to any row whose driver is
     * equal to it.
     */
    fun setDrivers(drivers: List<Driver>) {
        this.drivers.clear()
        this.drivers.addAll(drivers)
        notifyDataSetChanged()
    }

    fun addDriver(addedDriver: Driver) {
        drivers.add(addedDriver)
        notifyDataSetChanged()
    }

    private fun markDeselected(holder: DriverViewHolder, driver: Driver) {
        selectedDriver = null
        holder.setChecked(false)
        val prevSelectedPosition = selectedPosition
        selectedPosition = holder.bindingAdapterPosition
        notifyItemChanged(prevSelectedPosition)
        notifyItemChanged(RecyclerView.NO_POSITION)
    }

    private fun markSelected(holder: DriverViewHolder, driver: Driver) {
        selectedDriver = driver
        holder.setChecked(true)
        // The old position is kept so that notifying it rebinds that row, and the bind-time check
        // then unchecks it.
        val prevSelectedPosition = selectedPosition
        selectedPosition = holder.bindingAdapterPosition
        notifyItemChanged(prevSelectedPosition)
        notifyItemChanged(selectedPosition)
    }

    fun setSelectListener(listener: OnDriverSelectListener) {
        this.selectListener = listener
    }

    fun setDeselectListener(listener: OnDriverDeselectListener) {
        this.deselectListener = listener
    }

    interface OnDriverSelectListener {
        fun onDriverSelected(driver: Driver)
    }

    interface OnDriverDeselectListener {
        fun onDriverDeselected(driver: Driver)
    }
}
