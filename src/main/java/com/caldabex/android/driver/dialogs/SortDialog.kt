/*
 * Shows a dialog with eight radio buttons for picking an order sort. It starts from the sort given
 * to newInstance and reports the chosen sort when the user confirms. The initial sort is passed
 * through the fragment arguments and read in onCreate. Once the view exists, its radio button is
 * checked, and the field is replaced each time the user checks a different button.
 * setOnSortSelectedListener must be called before button clicks reach onButtonClick.
 */
package com.caldabex.android.driver.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.caldabex.android.driver.R
import com.caldabex.android.driver.order.sort.OrderSort
import com.caldabex.android.driver.view.setVisible

class SortDialog : ButtonDialogFragment(), ButtonDialogFragment.ButtonClickListener {

    private lateinit var radioGroup: RadioGroup
    private lateinit var sort: OrderSort

    /**
     * Starts as a no-op lambda, so invoke never needs a null check.
     */
    private var listener: ((OrderSort) -> Unit) = {}

    /**
     * Maps each OrderSort to its radio button. The when has no else branch, so adding an enum
     * value stops compilation until a button is mapped here.
     */
    private fun selectSortOption(sort: OrderSort) {
        val id = when (sort) {
            OrderSort.PRICE_ASC -> R.id.price_asc_radiobutton
            OrderSort.PRICE_DESC -> R.id.price_desc_radiobutton
            OrderSort.PICKUP_DATE_ASC -> R.id.pickup_date_asc_radiobutton
            OrderSort.PICKUP_DATE_DESC -> R.id.pickup_date_desc_radiobutton
            OrderSort.DELIVERY_DATE_ASC -> R.id.delivery_date_asc_radiobutton
            OrderSort.DELIVERY_DATE_DESC -> R.id.delivery_date_desc_radiobutton
            OrderSort.EXPIRY_DATE_ASC -> R.id.expiry_date_asc_radiobutton
            OrderSort.EXPIRY_DATE_DESC -> R.id.expiry_date_desc_radiobutton
        }
        radioGroup.check(id)
    }

    private fun setupRadioGroup(view: View) {
        radioGroup = view.findViewById(R.id.radio_group)
        // Checks the initial button before the change listener is attached, so this first check
        // does not pass through the listener.
        selectSortOption(sort)

        // Does the reverse of selectSortOption. Any id outside the eight buttons yields null, and
        // the !! then throws.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            sort = when (checkedId) {
                R.id.price_asc_radiobutton -> OrderSort.PRICE_ASC
                R.id.price_desc_radiobutton -> OrderSort.PRICE_DESC
                R.id.pickup_date_asc_radiobutton -> OrderSort.PICKUP_DATE_ASC
                R.id.pickup_date_desc_radiobutton -> OrderSort.PICKUP_DATE_DESC
                R.id.delivery_date_asc_radiobutton -> OrderSort.DELIVERY_DATE_ASC
                R.id.delivery_date_desc_radiobutton -> OrderSort.DELIVERY_DATE_DESC
                R.id.expiry_date_asc_radiobutton -> OrderSort.EXPIRY_DATE_ASC
                R.id.expiry_date_desc_radiobutton -> OrderSort.EXPIRY_DATE_DESC
                else -> null
            }!!
        }
    }

    fun setOnSortSelectedListener(listener: ((OrderSort) -> Unit)) {
        this.listener = listener
        // Registering this dialog as the button click listener is what lets onButtonClick run.
        setButtonClickListener(this)
    }

    override fun getButtonIds(): IntArray = intArrayOf(R.string.all_action_cancel, R.string.all_action_confirm)

    @LayoutRes
    override fun getCustomLayoutRes() = R.layout.dialog_sort

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the sort that newInstance stored in the arguments. It must be set before
        // onViewCreated calls selectSortOption.
        sort = arguments?.getSerializable(ARGS_SORT) as OrderSort
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_title).text = getString(R.string.all_sort_dialog_title)
        view.findViewById<TextView>(R.id.tv_message).setVisible(false)

        setupRadioGroup(view)
    }

    override fun onButtonClick(buttonTextRes: Int) {
        // Only the confirm button is handled here; a cancel click never reaches the listener.
        if (buttonTextRes == R.string.all_action_confirm) {
            listener.invoke(sort)
            dismiss()
        }
    }

    companion object {
        private const val ARGS_SORT = "arg:sort"

        fun newInstance(sort: OrderSort) =
            SortDialog().apply {
                val args = Bundle()
                args.putSerializable(ARGS_SORT, sort)
                arguments = args
            }
    }
}
