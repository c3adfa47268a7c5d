/*
 * Runs the screen for adding a driver, either typed in or pre-filled from a phone contact, and
 * serves as the view for AddDriverPresenter. onCreate injects dependencies, attaches itself to the
 * presenter and wires the listeners. Taps on the contact card or the submit button go to the
 * presenter, which validates and saves in the background, then calls back through AddDriverView to
 * show field errors, toggle the progress dialog or close the screen. The screen finishes with
 * RESULT_OK and the new driver in the result intent, or with RESULT_CANCELED when handed no
 * driver. Server-side validation errors are mapped back onto the matching input fields.
 */
package com.caldabex.android.driver.adddriver

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.transition.Slide
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.databinding.ActivityAddDriverBinding
import com.caldabex.android.driver.dialogs.ProgressDialogFragment
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.tracking.ErrorHandler
import com.caldabex.android.driver.utils.LocaleCountryResolver
import com.caldabex.android.driver.utils.Permission
import com.caldabex.android.driver.utils.isGranted
import com.caldabex.android.driver.utils.afterTextChanged
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

class AddDriverActivity : ViewBindingActivity<ActivityAddDriverBinding>(), AddDriverView, View.OnClickListener {

    @Inject
    lateinit var presenter: AddDriverPresenter

    @Inject
    lateinit var networkErrorManager: ErrorHandler

    @Inject
    lateinit var phoneFormatter: PhoneNumberFormatter
    /**
     * Created in setupViews, so setLoaderVisible must not run before onCreate has called it.
     */
    private lateinit var loader: ProgressDialogFragment
    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the activity is started. A cancelled pick yields a null uri and is ignored.
     */
    private val pickContactLauncher = registerForActivityResult(ActivityResultContracts.PickContact()) { uri ->
        if (uri != null) {
            presenter.importContact(uri)
        }
    }

    /**
     * The generic error handling runs first. Per-field violations taken from the same throwable
     * are then shown on the inputs, and a null or empty map leaves the fields untouched.
     */
    override fun onNetworkError(throwable: Throwable) {
        networkErrorManager.handleError(throwable)
        val violations = networkErrorManager.getViolations(throwable)
        if (!violations.isNullOrEmpty())
            showViolations(violations)
    }

    /**
     * Server keys map onto inputs: data.firstname to the first-name field, data.name to the
     * last-name field, data.phone to the phone field. Other keys are ignored, and a field with no
     * violation keeps its current error.
     */
    private fun showViolations(violations: Map<String, String>) {
        val firstNameError = violations["data.firstname"]
        val lastNameError = violations["data.name"]
        val phoneError = violations["data.phone"]
        if (firstNameError != null) binding.firstnameEt.error = firstNameError
        if (lastNameError != null) binding.nameEt.error = lastNameError
        if (phoneError != null) binding.phoneEt.error = phoneError
    }

    override fun showPhoneError(isFieldEmpty: Boolean) {
        // true selects the empty-field message, false the invalid-number message.
        binding.phoneEt.error = getString(if (isFieldEmpty) R.string.all_error_empty_field else R.string.adddriver_error_wrong_phone_number)
    }

    override fun setLoaderVisible(visible: Boolean) {
        if (visible) loader.show(supportFragmentManager, null) else loader.dismiss()
    }

    /**
     * A null driver counts as a cancel. Otherwise the driver goes back to the launching activity
     * under "result:added_driver". In both cases the screen closes.
     */
    override fun onDriverAdded(driver: Driver?) {
        if (driver == null) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            val intent = Intent()
            intent.putExtra("result:added_driver", driver)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Setting the text fires the error clearers attached in setupViews, so stale errors disappear.
     * The phone number is reformatted into international form before it is shown.
     */
    override fun fillContactFields(firstname: String?, name: String?, phone: String?) {
        binding.firstnameEt.editText!!.setText(firstname)
        binding.nameEt.editText!!.setText(name)
        binding.phoneEt.editText!!.setText(phoneFormatter.formatInternational(phone))
    }

    override fun showFirstnameError() {
        binding.firstnameEt.error = getString(R.string.all_error_empty_field)
    }

    override fun showNameError() {
        binding.nameEt.error = getString(R.string.all_error_empty_field)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.select_contact_cardview -> openContactPicker()
            // Passes the raw text and the picker's selected country code; validation and error
            // display happen in the presenter.
            R.id.submit_fab -> presenter.addDriver(
                binding.firstnameEt.editText!!.text.toString(),
                binding.nameEt.editText!!.text.toString(),
                binding.phoneEt.editText!!.text.toString(),
                binding.ccp.selectedCountryNameCode
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTransition()
        // Injection must happen before attachView and setupViews, which read the lateinit
        // presenter and formatter.
        val module = AddDriverModule()
        (application as App).sessionComponent!!.getAddDriverPresenter(module).inject(this)
        setupToolbar(getString(R.string.adddriver_title), null, null, true, R.drawable.ic_close_24dp)
        presenter.attachView(this)
        setupViews()
    }

    override fun onDestroy() {
        // Detaching before super drops the view reference and disposes any pending save, so its
        // callbacks cannot reach a destroyed activity.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 200 is the request code used by requestContactsPermission. On a grant the picker opens
        // right away; on a denial nothing happens.
        if (requestCode == 200) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) openContactPicker()
        }
    }

    override fun createBinding(): ActivityAddDriverBinding = ActivityAddDriverBinding.inflate(layoutInflater)

    private fun setupViews() {
        binding.selectContactCardview.setOnClickListener(this)
        // Formats digits as the user types; the presenter still validates the number against the
        // selected country.
        binding.phoneEt.editText!!.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        attachErrorClearers(binding.phoneEt, binding.nameEt, binding.firstnameEt)
        binding.ccp.changeDefaultLanguage(LocaleCountryResolver.getDefaultCountryLanguage())
        binding.submitFab.setOnClickListener(this)
        loader = ProgressDialogFragment.newInstance(null, getString(R.string.adddriver_add_driver_loader))
    }

    private fun setupTransition() {
        // The content slides in from the bottom. Excluding the system bar backgrounds keeps them
        // from sliding with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val transition = Slide(Gravity.BOTTOM)
            transition.excludeTarget(android.R.id.statusBarBackground, true)
            transition.excludeTarget(android.R.id.navigationBarBackground, true)
            window.enterTransition = transition
        }
    }

    /**
     * Each input's error is cleared on its next text change, so correcting a field removes the
     * message without resubmitting.
     */
    private fun attachErrorClearers(vararg inputs: TextInputLayout) {
        for (input in inputs) input.editText?.afterTextChanged { input.error = null }
    }

    /**
     * The analytics event is logged on every tap, even without permission. Without READ_CONTACTS,
     * permission is requested first and the picker then opens from onRequestPermissionsResult.
     */
    fun openContactPicker() {
        firebaseAnalyticsTracker.logEventWithBundle(R.string.fa_event_import_driver, null)
        if (hasContactsPermission()) pickContactLauncher.launch(null) else requestContactsPermission()
    }

    private fun requestContactsPermission() = ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_CONTACTS), 200)

    private fun hasContactsPermission(): Boolean = Permission.ReadContactsPermission.isGranted(this)

    companion object {

        fun newIntent(context: Context) = Intent(context, AddDriverActivity::class.java)
    }
}
