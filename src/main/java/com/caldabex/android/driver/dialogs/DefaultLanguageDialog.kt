/*
 * Lists the supported locales and lets the user pick one, then applies it, restarts and finishes
 * the host activity. The submit button starts disabled, and onLanguageSelected enables it. onClick
 * then reads the adapter's selection. Touching outside does not cancel the dialog, so a choice has
 * to be submitted.
 */
package com.caldabex.android.driver.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.language.LanguageAdapter
import com.caldabex.android.driver.locale.LocaleHelper
import java.util.Locale

class DefaultLanguageDialog : ButtonDialogFragment(), LanguageAdapter.OnLanguageSelectedListener, View.OnClickListener {

    companion object Factory {
        fun create(): DefaultLanguageDialog {
            return DefaultLanguageDialog()
        }
    }

    private lateinit var languageAdapter: LanguageAdapter
    private lateinit var submitButton: Button

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun setupViews(rootView: View) {
        submitButton = rootView.findViewById(R.id.submit_btn)
        // Disabled until the adapter reports a selection through onLanguageSelected.
        submitButton.isEnabled = false
        submitButton.setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_title).setText(R.string.all_default_language_dialog_title)

        // The listener is attached before setLocales so the adapter can report selections as soon
        // as it holds data.
        languageAdapter = LanguageAdapter().apply {
            listener = this@DefaultLanguageDialog
            setLocales(LocaleHelper.supportedLocales)
        }

        val rv = rootView.findViewById<RecyclerView>(R.id.recycler_view)
        rv.layoutManager =
            LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
        rv.adapter = languageAdapter
    }

    /**
     * Returning null passes no button ids to the base dialog; the submit button is wired by hand
     * in setupViews.
     */
    override fun getButtonIds(): IntArray? = null

    override fun getCustomLayoutRes(): Int = R.layout.dialog_pick_defualt_language

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    override fun onLanguageSelected() {
        submitButton.isEnabled = true
    }

    private fun applyLocale(locale: Locale) {
        // The locale is stored first and the restart follows, so the restarted screens pick up the
        // new locale; finish is skipped if the fragment has no activity.
        LocaleHelper.setLocale(requireContext(), locale)
        LocaleHelper.restart(requireContext())
        activity?.finish()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.submit_btn -> {
                // With no selected locale the click is ignored and the dialog stays open.
                val locale = languageAdapter.getSelectedLocale() ?: return
                applyLocale(locale)
            }
        }
    }
}
