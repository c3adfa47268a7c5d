/*
 * Shows a problem notice with a title and a message taken from string resource ids, and bolds the
 * shipment reference inside the message. The factory puts the two resource ids and the reference
 * into the arguments, and bindViews reads them back when the view is created. The phone and mail
 * buttons run caller-supplied lambdas, and the close button dismisses the dialog.
 */
package com.caldabex.android.driver.dialogs

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.caldabex.android.driver.R
import com.caldabex.android.driver.extensions.bindView

class ProblemDialog : DialogFragment(), View.OnClickListener {

    companion object Factory {
        fun create(titleRes: Int, messageRes: Int, shipmentRef: String): ProblemDialog {
            val frag = ProblemDialog()

            frag.arguments = Bundle().apply {
                putInt("arg:titleRes", titleRes)
                putInt("arg:messageRes", messageRes)
                putString("arg:shipmentRef", shipmentRef)
            }

            return frag
        }
    }

    /**
     * Both actions default to no-ops, so a button does nothing until the host assigns a lambda.
     */
    var phoneAction: () -> Unit = {}
    var mailAction: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_problem, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews(view)
    }

    private fun bindViews(view: View) {
        val headerView: View by view.bindView(R.id.header)
        val closeBtn: View by headerView.bindView(R.id.close_btn)
        val titleTv: View by headerView.bindView(R.id.title_tv)
        val phoneButton: View by view.bindView(R.id.phone_btn)
        val mailButton: View by view.bindView(R.id.mail_btn)
        val messageTv: View by view.bindView(R.id.message_tv)

        (closeBtn as ImageButton).setOnClickListener(this)
        (phoneButton as Button).setOnClickListener(this)
        (mailButton as Button).setOnClickListener(this)

        (titleTv as TextView).text = getString(requireArguments().getInt("arg:titleRes"))

        val shipmentRef = requireArguments().getString("arg:shipmentRef")

        // The message resource is formatted with shipmentRef as its argument; with "AB12" and a
        // message of "Shipment %1$s failed", the text is "Shipment AB12 failed".
        val messageFull = getString(requireArguments().getInt("arg:messageRes"), shipmentRef)
        // indexOf finds the first occurrence; in the example it returns 9, so the bold span covers
        // characters 9 to 13.
        val shipmentIndex = messageFull.indexOf(shipmentRef!!)
        val messageSpannable = SpannableStringBuilder(messageFull).apply {
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the reference
            // is not bolded.
            setSpan(
                StyleSpan(Typeface.BOLD),
                shipmentIndex,
                shipmentIndex + shipmentRef.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        (messageTv as TextView).text = messageSpannable
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
            R.id.close_btn -> dismiss()
            R.id.phone_btn -> phoneAction()
            R.id.mail_btn -> mailAction()
        }
    }
}
