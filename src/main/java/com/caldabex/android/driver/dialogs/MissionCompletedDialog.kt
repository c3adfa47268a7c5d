/*
 * Shows a mission-completed message whose wording depends on the company's roles. The factory
 * stores the company as a parcelable argument. onCreate reads it back into the lateinit field
 * before onViewCreated uses it to choose the description text.
 */
package com.caldabex.android.driver.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.v1.role.DriverRole
import com.caldabex.android.driver.context.User

class MissionCompletedDialog : DialogFragment() {

    companion object Factory {
        fun create(company: User.Company): MissionCompletedDialog {
            val frag = MissionCompletedDialog()

            frag.arguments = Bundle().apply {
                putParcelable("arg:company", company)
            }

            return frag
        }
    }

    private lateinit var company: User.Company

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The non-null assertion throws when the fragment was built without the "arg:company"
        // argument, for example directly rather than through create.
        company = requireArguments().getParcelable("arg:company")!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_mission_completed, container, false)
    }

    private fun bindDescription(view: View) {
        val tv = view.findViewById<TextView>(R.id.description_tv)
        // Roles containing DRIVER select the simple-driver text; any other roles, including an
        // empty set, fall to the mono-dispatcher text.
        val stringRes = if (company.roles.contains(DriverRole.DRIVER)) {
            R.string.mission_completed_simple_driver_dialog_description
        } else {
            R.string.mission_completed_mono_dispatcher_dialog_description
        }
        tv.setText(stringRes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindDescription(view)
    }
}
