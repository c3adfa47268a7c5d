/*
 * Holds the add-driver logic behind AddDriverView. importContact reads a picked contact's name and
 * mobile number through the ContentResolver and pushes them into the view. addDriver validates all
 * three fields, formats the phone to E164 and starts an asynchronous save through the repository.
 * Results are reported back through the attached view. The view reference and the disposables are
 * shared state: attachView must come first, and detachView both drops the view and cancels pending
 * work.
 */
package com.caldabex.android.driver.adddriver

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class AddDriverPresenterImpl @Inject
constructor(private val context: Context, private val driverRepository: DeliveryRepositoryImpl, private val firebaseAnalyticsTracker: AnalyticsTracker, private val phoneFormatter: PhoneNumberFormatter) : AddDriverPresenter {

    // Null before attachView and after detachView. Every callback goes through ?., so results
    // arriving with no view are dropped.
    private var view: AddDriverView? = null
    private val disposables = CompositeDisposable()

    // Used to determine if the driver has been added by contact import or not
    private var analyticsParam = R.string.fa_param_value_add_driver_from_form

    override fun attachView(view: AddDriverView) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
        disposables.dispose()
    }

    // Reads the phone first, then the display name, which must be non-null or !! throws. The name
    // is split on spaces: "Ann Lee" gives firstname "Ann" and name "Lee", while "Ann" gives
    // firstname "Ann" and an empty name. The analytics source then switches to contact and the
    // view is pre-filled.
    override fun importContact(uri: Uri) {
        val phone = getContactPhone(uri)
        val fullName = getContactName(uri)!!
        var name: String
        val firstname: String
        if (fullName.contains(" ")) {
            val s = fullName.split(" ".toRegex()).toTypedArray()
            firstname = s[0]
            name = s[1]
        } else {
            firstname = fullName
            name = ""
        }
        // Only identify the created driver as "imported" in analytics when all fields are correctly filled.
        analyticsParam = R.string.fa_param_value_add_driver_from_contact
        firebaseAnalyticsTracker.logEventWithBundle(R.string.fa_event_import_driver_confirm, null)
        view?.fillContactFields(firstname, name, phone)
    }

    override fun addDriver(firstnameValue: String?, nameValue: String?, phoneValue: String?, countryNameCode: String?): Boolean {
        // Null fields throw IllegalArgumentException; the activity always passes the non-null text
        // of its inputs.
        require(firstnameValue != null && nameValue != null && phoneValue != null) { "Fields cannot be null" }
        // Each check runs independently, so all failing fields are flagged at once. For example,
        // an empty first name and a malformed phone both show errors.
        var isValid = true
        if (firstnameValue.trim().isEmpty()) {
            view?.showFirstnameError()
            isValid = false
        }

        if (nameValue.trim().isEmpty()) {
            view?.showNameError()
            isValid = false
        }

        if (phoneValue.trim().isEmpty()) {
            view?.showPhoneError(true)
            isValid = false
        } else if (!phoneFormatter.isValidNumber(phoneValue, countryNameCode)) {
            view?.showPhoneError(false)
            isValid = false
        }

        if (isValid) { // Only sends the request when the driver is valid.

            // Format number to E164
            val phone = phoneFormatter.formatE164(phoneValue, countryNameCode!!)

            // Create a new Driver with only relevant fields.
            val newDriver = Driver(null, phone, null, firstnameValue, nameValue, null, null)

            // The save is asynchronous, so a returned true means only that the request was
            // started, not that the driver was stored.
            saveDriver(newDriver)
            // After a contact import, analyticsParam stays on the contact value for every later
            // submit handled by this presenter.
            firebaseAnalyticsTracker.logEventWithParam(R.string.fa_event_create_driver_confirm, R.string.fa_param_key_created_driver_from, analyticsParam)
        }

        return isValid
    }

    // Takes DISPLAY_NAME from the first row; an empty cursor yields null. The query result itself
    // is forced non-null.
    private fun getContactName(uriContact: Uri): String? {
        val contentResolver = context.contentResolver
        val contactLookup = contentResolver.query(uriContact, null, null, null, null)!!
        var name: String? = null
        if (contactLookup.moveToFirst()) {
            name = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
        }
        contactLookup.close()
        return name
    }

    // Works in two lookups. The picked URI gives the contact _ID, then the phone table is queried
    // for mobile-type numbers of that ID, with the ID bound as a selection argument. Only the
    // first mobile number is returned; the result is null when there is no ID or no mobile number.
    private fun getContactPhone(uriContact: Uri): String? {
        val cursor = context.contentResolver
                .query(uriContact, arrayOf(ContactsContract.Contacts._ID), null, null, null)
        var contactId: String? = null
        if (cursor != null && cursor.moveToFirst()) {
            contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
        }
        cursor?.close()
        if (contactId == null) {
            return null
        }
        val phoneCursor = context.contentResolver
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " +
                                ContactsContract.CommonDataKinds.Phone.TYPE + " = " +
                                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                        arrayOf(contactId),
                        null)
        var phoneNumber: String? = null
        if (phoneCursor != null && phoneCursor.moveToFirst()) {
            phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
        }
        phoneCursor?.close()
        return phoneNumber
    }

    // The save runs on the IO scheduler and its results are delivered on the main thread. The
    // loader is shown on subscribe and hidden in doFinally, which runs after success, error or
    // disposal. On success the view receives the locally built driver, not a server response.
    fun saveDriver(driver: Driver) {
        disposables.add(driverRepository.saveDelivery(driver)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.setLoaderVisible(true) }
                .doFinally { view?.setLoaderVisible(false) }
                .subscribe({ view?.onDriverAdded(driver) },
                        { throwable -> view?.onNetworkError(throwable) }))
    }

}
