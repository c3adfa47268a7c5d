/*
 * Keeps its own list of drivers and shows each one as a DriverViewHolder row in a RecyclerView.
 * Row taps go to DriverItemClickListener, and row actions go to DriverActionListener. The list is
 * private, so callers change it only through addDriver, removeDriver, updateDriver and setDrivers.
 * Each of these sends the matching notify call so the visible rows refresh.
 */
package com.caldabex.android.driver.drivers.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.binding.DriverItemBinding
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter

class DriverListAdapter(
    private val onDriverItemClickListener: DriverItemClickListener,
    private val driverItemListener: DriverActionListener,
    private val optionsListener: DriverViewHolder.OptionsListener,
    private val phoneFormatter: PhoneNumberFormatter
) : RecyclerView.Adapter<DriverViewHolder>() {

    /**
     * The list belongs to this adapter. setDrivers copies entries into it rather than keeping the
     * caller's list.
     */
    private val drivers = mutableListOf<Driver>()

    interface DriverItemClickListener {
        fun onDriverSelected(selectedDriver: Driver)
    }

    interface DriverActionListener {
        fun onDeleteDriver(deletedDriver: Driver)

        fun onEditDriver(modifiedDriver: Driver)
    }

    fun addDriver(addedDriver: Driver) {
        drivers.add(addedDriver)
        notifyDataSetChanged()
    }

    /**
     * The id is the position, so it identifies a slot rather than a driver. After removeDriver
     * shifts the rows, a driver's id changes.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getItemCount(): Int {
        return drivers.size
    }

    override fun onBindViewHolder(holder: DriverViewHolder, position: Int) {
        val driver = drivers[position]
        holder.bind(driver, phoneFormatter)
        holder.setListener(driverItemListener)
        // The lambda captures the driver bound at this position, and each rebind replaces it.
        holder.itemView.setOnClickListener { onDriverItemClickListener.onDriverSelected(driver) }
        // Each bind sets the background back to white, so a reused row shows white whatever colour
        // it had before.
        holder.itemView.setBackgroundColor(Color.WHITE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverViewHolder {
        val binding = DriverItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // All holders share the one optionsListener passed here, while driverItemListener is set
        // again on every bind.
        return DriverViewHolder(binding, optionsListener)
    }

    fun removeDriver(driver: Driver) {
        // Found by equals, unlike updateDriver, which matches by uuid.
        val index = drivers.indexOf(driver)
        drivers.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * Replaces the driver with the same uuid in place, keeping its position (the updated copy is
     * not equal to the old one). The driver must already be present, as in removeDriver.
     */
    fun updateDriver(driver: Driver) {
        val index = drivers.indexOfFirst { it.uuid == driver.uuid }
        drivers.removeAt(index)
        // Putting the new driver back at the same index keeps its place, and notifyItemChanged
        // redraws only that row.
        drivers.add(index, driver)
        notifyItemChanged(index)
    }

    fun setDrivers(drivers: List<Driver>) {
        // Clears before copying, so the list ends up holding exactly the given drivers, and
        // notifyDataSetChanged redraws every row.
        this.drivers.clear()
        this.drivers.addAll(drivers)
        notifyDataSetChanged()
    }
}
