/*
 * Screen where the user completes or corrects a company's name and address, which it returns to
 * the caller as an activity result. createIntent passes the company in as a Parcelable extra.
 * onCreate reads it, and initViews binds it, fixes the country picker to its ISO code and shows
 * errors at once if the address is incomplete. Saving copies the picker's country into the bound
 * object and checks the four required fields, and only then returns RESULT_OK with the company.
 * Back asks for confirmation, and leaving returns RESULT_CANCELED; analytics events record
 * opening, saving and abandoning.
 */
package com.caldabex.android.driver.registration.steps.companyIdentity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.dialogs.ButtonDialogFragment
import com.caldabex.android.driver.dialogs.TitleMessageDialogFragment
import com.caldabex.android.driver.databinding.ActivityEditCompanyBinding
import com.caldabex.android.driver.registration.model.CompanyInfo
import com.caldabex.android.driver.utils.clearErrorsOnTextChange
import com.caldabex.android.driver.view.bounce

class EditCompanyActivity : ViewBindingActivity<ActivityEditCompanyBinding>() {

    /**
     * Set in onCreate from the launching intent, so reading it before onCreate throws.
     */
    private lateinit var companyInfo: CompanyInfo

    override fun createBinding(): ActivityEditCompanyBinding {
        return ActivityEditCompanyBinding.inflate(layoutInflater)
    }

    private fun saveAndFinish() {
        // Works on the object currently bound to the layout. The picker's country code is written
        // into it before validation, so the returned address carries the shown country.
        val companyInfo = binding.company!!
        companyInfo.address.isoCode = binding.ccp.selectedCountryNameCode
        if (validateInfo(companyInfo)) {
            setResult(Activity.RESULT_OK, Intent().also {
                it.putExtra(EXTRA_RESULT_COMPANY_INFO, companyInfo)
            })
            // Reached only on valid input; otherwise the errors stay marked and the screen stays
            // open.
            finish()
            firebaseAnalyticsTracker.trackEvent(R.string.fa_event_registration_form_company_modified)
        }
    }

    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_registration_form_edit_abandon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launch without the extra that createIntent adds crashes here on the non-null
        // assertion.
        companyInfo = intent.getParcelableExtra(EXTRA_COMPANY_INFO)!!
        setupToolbar(getString(R.string.company_section_title))
        initViews()
    }


    private fun initViews() {
        firebaseAnalyticsTracker.trackEvent(
            if (companyInfo.isNameBlank()) {
                R.string.fa_event_registration_form_vat_not_found
            } else {
                R.string.fa_event_registration_form_company_edit
            }
        )
        binding.company = companyInfo
        // The picker is display-only. Its country comes only from the incoming ISO code, and an
        // empty code leaves it at its default.
        binding.ccp.setCcpClickable(false)
        if (companyInfo.address.isoCode.isNotEmpty()) {
            binding.ccp.setCountryForNameCode(companyInfo.address.isoCode)
        }
        binding.saveButton.setOnClickListener {
            saveAndFinish()
        }
        clearErrorsOnTextChange(
            binding.nameInput,
            binding.cityInput,
            binding.zipInput,
            binding.addressInput
        )
        // Marks the missing fields when the screen opens, so the user sees at once what to fill
        // in.
        if (companyInfo.isAddressIncomplete()) {
            validateInfo(companyInfo)
        }
    }

    /**
     * Back never leaves directly. Only the dialog's leave button finishes, with a cancelled
     * result, while return just dismisses the dialog.
     */
    override fun onBackPressed() {
        showUnsavedChangesDialog()
    }

    private fun showUnsavedChangesDialog() {
        val dialog = TitleMessageDialogFragment.newInstance(
            getString(R.string.dialog_changes_not_saved_title),
            getString(R.string.dialog_changes_not_saved_content),
            R.string.all_action_return,
            R.string.all_action_leave
        )
        dialog.setButtonClickListener(object : ButtonDialogFragment.ButtonClickListener {
            override fun onButtonClick(@StringRes buttonStringRes: Int) {

                when (buttonStringRes) {
                    R.string.all_action_return -> {
                        dialog.dismiss()
                    }
                    R.string.all_action_leave -> {
                        cancelAndFinish()
                    }
                }
            }
        })
        dialog.show(supportFragmentManager, "tag:leave-confirm-dialog")

    }

    // Marks every empty required field and returns whether all of them are filled.
    private fun validateInfo(companyInfo: CompanyInfo): Boolean {
        // All four checks run, with no early exit, so every empty field is marked together; for
        // example, a missing city and zip both get errors. The error text is a single space, which
        // flags the field without showing a message.
        var isValid = true
        if (companyInfo.address.city.isNullOrEmpty()) {
            binding.cityInput.error = " "
            binding.cityInput.bounce()
            isValid = false
        }
        if (companyInfo.address.street.isNullOrEmpty()) {
            binding.addressInput.error = " "
            binding.addressInput.bounce()
            isValid = false
        }
        if (companyInfo.name.isNullOrEmpty()) {
            binding.nameInput.error = " "
            binding.nameInput.bounce()
            isValid = false
        }
        if (companyInfo.address.postalCode.isNullOrEmpty()) {
            binding.zipInput.error = " "
            binding.zipInput.bounce()
            isValid = false
        }
        return isValid
    }

    companion object {

        /**
         * Private, so callers must build the launch intent through createIntent. The result key is
         * public so the caller can read the returned company.
         */
        private const val EXTRA_COMPANY_INFO = "extra:company_info"
        const val EXTRA_RESULT_COMPANY_INFO = "extra-result:company_info"

        fun createIntent(context: Context, companyInfo: CompanyInfo): Intent {
            return Intent(context, EditCompanyActivity::class.java)
                .putExtra(EXTRA_COMPANY_INFO, companyInfo)
        }
    }
}
