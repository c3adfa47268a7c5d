/*
 * Renders one driver row in a RecyclerView and owns the row's overflow popup menu. The constructor
 * creates the popup, inflates its menu with icons forced visible through reflection, and wires the
 * menu button so that it first notifies the OptionsListener and then shows the popup. Each bind
 * call fills in the name, formatted phone, last location time and initials. It also replaces the
 * popup's item click listener, so edit and delete report the driver bound most recently. Edit and
 * delete are passed to the DriverActionListener supplied through setListener; until one is set,
 * these clicks do nothing.
 */
package com.caldabex.android.driver.drivers.ui

import android.annotation.SuppressLint
import android.view.ContextThemeWrapper
import android.widget.ImageButton
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.binding.DriverItemBinding
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.utils.format.DateTextFormatter
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import com.caldabex.android.driver.view.binding.TextBindingAdapters

class DriverViewHolder(private val binding: DriverItemBinding, private val optionsListener: OptionsListener) : RecyclerView.ViewHolder(binding.root) {

    // Attribute
    private var listener: DriverListAdapter.DriverActionListener? = null
    private val menuButton: ImageButton get() = binding.menuBtn
    /**
     * The popup is themed through a ContextThemeWrapper and anchored to the menu button; because
     * it is lazy, it is created the first time init reads popupMenu.
     */
    private val popupMenuLazy = lazy { val wrapper = ContextThemeWrapper(itemView.context, R.style.popupMenuStyle); PopupMenu(wrapper, menuButton) }
    private val popupMenu by popupMenuLazy

    /**
     * Init runs after the property initializers above, so popupMenuLazy already exists when
     * inflateMenu reads popupMenu.
     */
    init {
        inflateMenu()
        setMenuClickListener()
    }

    private fun inflateMenu() {
        // Icons are forced on before the menu items are inflated.
        enableIcon(popupMenu)
        popupMenu.menuInflater.inflate(R.menu.popup_menu_driver_item, popupMenu.menu)
    }

    private fun setMenuClickListener() {
        menuButton.setOnClickListener {
            // The options listener is notified before the popup appears, on every tap.
            optionsListener.onOptionsClick()
            popupMenu.show()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(driver: Driver, phoneFormatter: PhoneNumberFormatter) {
        binding.shipperFullnameTv.text = driver.fullName
        val phone = phoneFormatter.formatInternational(driver.phone)
        // An empty formatted phone is replaced by the no-phone error string.
        binding.shipperPhoneTv.text = phone.ifEmpty {
            binding.root.context.getString(R.string.drivers_error_no_phone)
        }
        // A driver without a location shows the literal "N/A"; otherwise the location's updatedAt
        // is formatted as a date and time.
        val location = driver.location?.let {
            DateTextFormatter(itemView.context).formatDateTime(it.updatedAt)
        } ?: "N/A"
        binding.lastLocationTv.text = location
        TextBindingAdapters.bindInitials(binding.driverInitialsTv, driver.firstname, driver.lastname)
        // The listener is set again on every bind because the holder is reused for different
        // drivers, and the lambda captures this bind's driver. Returning true marks every click as
        // handled, including item ids that match neither branch.
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_edit -> {
                    listener?.onEditDriver(driver)
                }
                R.id.action_delete -> {
                    listener?.onDeleteDriver(driver)
                }
            }
            true
        }
    }

    // Functions
    // Call to enable icon
    private fun enableIcon(popup: PopupMenu) {
        object : Any() {
            fun main(popup: PopupMenu) {
                try {
                    // Finds the PopupMenu field named mPopup, makes it accessible, and calls
                    // setForceShowIcon(true) on the helper object it holds. Any failure, such as a
                    // missing field or method, is printed, and the menu is then shown without
                    // forced icons.
                    val fields = popup.javaClass.declaredFields
                    for (field in fields) {
                        if ("mPopup" == field.name) {
                            field.isAccessible = true
                            val menuPopupHelper = field.get(popup)
                            val classPopupHelper = Class.forName(menuPopupHelper
                                    .javaClass.name)
                            val setForceIcons = classPopupHelper.getMethod(
                                    "setForceShowIcon", Boolean::class.javaPrimitiveType)
                            setForceIcons.invoke(menuPopupHelper, true)
                            break
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.main(popup)
    }

    /**
     * The listener starts as null, so this must be called before edit and delete clicks reach
     * anyone.
     */
    fun setListener(listener: DriverListAdapter.DriverActionListener) {
        this.listener = listener
    }

    interface OptionsListener {
        fun onOptionsClick()
    }
}
