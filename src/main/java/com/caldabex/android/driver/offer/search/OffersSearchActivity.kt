/*
 * Lets the user build or edit an offer search filter: pickup and delivery divisions, truck length
 * range, width, height, weight and tail lift, with an optional name and alert for saved searches.
 * The intent action chooses the mode: "action:search" shows an apply button, while "action:new"
 * and "action:edit" show the name, alert and save controls. Every filter change pushes onto a
 * debounced subject, which asks the injected presenter for a fresh offer count, and the presenter
 * answers through the SearchView callbacks here. Division choices come back from
 * CountryListActivity through two result launchers, one per stop, and are mirrored into two code
 * lists that disable special divisions in the opposite picker. A "same pickup and delivery" switch
 * merges both steps into one, and its enabled state is recomputed whenever selections change.
 */
package com.caldabex.android.driver.offer.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.binding.ActivityOffersSearchBinding
import com.caldabex.android.driver.country.list.CountryListActivity
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.geo.Bounds
import com.caldabex.android.driver.geo.Country
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.offer.pager.OffersActivity
import com.caldabex.android.driver.offer.search.list.OffersSearchListActivity
import com.caldabex.android.driver.dialogs.ButtonDialogFragment
import com.caldabex.android.driver.dialogs.SaveSearchDialogFragment
import com.caldabex.android.driver.utils.showLongToast
import com.caldabex.android.driver.view.CtkDivisionsStepView
import com.caldabex.android.driver.view.CtkLoadingButton
import com.caldabex.android.driver.view.CtkRangeSeekBar
import com.caldabex.android.driver.view.CtkSeekBar
import com.caldabex.android.driver.view.CtkToggleView
import com.caldabex.android.driver.view.CtkTruckSizePickerView
import com.caldabex.android.driver.view.bounce
import com.caldabex.android.driver.view.setVisible
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class OffersSearchActivity :
    ViewBindingActivity<ActivityOffersSearchBinding>(),
    SearchView,
    View.OnClickListener {
    /**
     * Injected in onCreate by the session component, so it must not be touched before that call;
     * it is attached after the listeners are set up and detached in onDestroy.
     */
    @Inject
    lateinit var mPresenter: SearchPresenter

    private val alertToggle: CtkToggleView
        get() = binding.alertToggleview

    private val applyButton: CtkLoadingButton
        get() = binding.applyBtn

    private val deliveryDivisionsView: CtkDivisionsStepView
        get() = binding.deliveryDivisionsstepview

    private val heightSeekBar: CtkSeekBar
        get() = binding.heigthSeekbar

    private val heightValue: Int
        get() = heightSeekBar.value

    private val lengthRangeSeekBar: CtkRangeSeekBar
        get() = binding.lengthRangeSeekbar

    /**
     * Upper bound of the length range; it is always sent as the maximum length, even when it
     * equals the slider's own top value.
     */
    private val lengthMax: Int
        get() = lengthRangeSeekBar.maxValue

    /**
     * Lower bound of the length range; callers send it as null when it is 0, so a range of 0..12
     * goes out as (null, 12).
     */
    private val lengthMin: Int
        get() = lengthRangeSeekBar.minValue

    private val contentLayout: LinearLayout
        get() = binding.ll

    private val searchNameEdit: EditText
        get() = binding.searchNameEdittext

    private val searchNameLayout: TextInputLayout
        get() = binding.searchNameInputlayout

    private val pickupDivisionsView: CtkDivisionsStepView
        get() = binding.pickupDivisionsstepview

    private val saveButton: Button
        get() = binding.saveBtn

    private val searchSwitch: Switch
        get() = binding.searchToggle

    private val tailliftToggle: CtkToggleView
        get() = binding.tailliftToggle

    private val truckSizePicker: CtkTruckSizePickerView
        get() = binding.truckSizePicker

    private val weightSeekBar: CtkSeekBar
        get() = binding.weightSeekbar

    private val weightValue: Int
        get() = weightSeekBar.value

    private val widthSeekBar: CtkSeekBar
        get() = binding.widthSeekbar

    private val widthValue: Int
        get() = widthSeekBar.value

    /**
     * Holds the debounce subscription made in onCreate so that onDestroy can stop it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Each filter change emits Unit here; onCreate debounces these events before the offer count
     * is refreshed.
     */
    private var searchSubject: Subject<Unit> = PublishSubject.create()

    /**
     * Special division codes; a selected code that contains one of them marks that code in the
     * opposite step's disabled list.
     */
    private val allDivisionCodes = Country.specialCountryCodes
    /**
     * Codes to disable in the pickup picker: filled from delivery selections, and with all special
     * codes while the same-division switch is on.
     */
    private var deliveryCountryCodes = ArrayList<String>()
    /**
     * Codes to disable in the delivery picker, filled from pickup selections by
     * updateCountryLists.
     */
    private var pickupCountryCodes = ArrayList<String>()

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the result API requires; the true flag tags the result as a pickup.
     */
    private val pickupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it?.let { handleStepResult(it, true) }
        }
    /**
     * Same as pickupLauncher, but results are handled as delivery (isPickup = false).
     */
    private val deliveryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it?.let { handleStepResult(it, false) }
        }

    override fun createBinding(): ActivityOffersSearchBinding = ActivityOffersSearchBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when the screen opens without a saved search, for example from newIntent with its
        // default argument.
        val search = intent.getParcelableExtra<Search>("extra:search")

        // Throws if the app has no session component, so this screen can only open inside a
        // session.
        val sessionComponent = (application as App).sessionComponent!!
        sessionComponent.getOfferSearchPresenter(SearchPresenterModule(search)).inject(this)

        // Debounces filter changes by one second: three slider moves 0.3 s apart trigger a single
        // refreshSearch about one second after the last move, delivered on the main thread.
        disposables.add(
            searchSubject
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { requestOffersCount() },
        )

        // Must run before applySearch: the switch listener set here is what reacts when
        // applySearch changes the switch state.
        configureForAction()

        mPresenter.attach(this)

        // Fills the controls from the saved search before the first count request below, so that
        // request uses its values.
        search?.let { applySearch(it) }

        requestOffersCount()
    }

    private fun applyAlertFromSearch(search: Search) {
        alertToggle.isChecked = search.enableNotif
    }

    private fun applyNameFromSearch(search: Search) {
        searchNameEdit.setText(search.name)
    }

    /**
     * Only acts when both steps have selections; it turns the switch on when both lists are equal,
     * and off otherwise. Changing the switch fires onSearchModeToggled through the listener.
     */
    private fun syncSameDivisionToggle() {
        if (pickupDivisionsView.getSelectedDivisionsCode().isNotEmpty() && deliveryDivisionsView.getSelectedDivisionsCode().isNotEmpty()) {
            searchSwitch.isChecked =
                (pickupDivisionsView.getSelectedDivisionsCode() == deliveryDivisionsView.getSelectedDivisionsCode())
        }
    }

    // Keeps each special division code in the step's list only while one of the selected codes contains it
    private fun updateCountryLists(
        selectedDivisionsCodes: List<String>,
        pickup: Boolean,
    ) {
        // Example: with special code "AB" and selection ["AB01"], "AB01" contains "AB", so "AB" is
        // appended to the list. With no matching selection, every list entry containing "AB" is
        // dropped by building a new list.
        allDivisionCodes.forEach { divisionCode ->
            selectedDivisionsCodes.firstOrNull { code -> code.contains(divisionCode) }?.let {
                if (pickup) {
                    pickupCountryCodes.add(divisionCode)
                } else {
                    deliveryCountryCodes.add(divisionCode)
                }
            } ?: run {
                if (pickup) {
                    pickupCountryCodes = java.util.ArrayList(pickupCountryCodes.filter { code -> !code.contains(divisionCode) })
                } else {
                    deliveryCountryCodes = java.util.ArrayList(deliveryCountryCodes.filter { code -> !code.contains(divisionCode) })
                }
            }
        }
    }

    /**
     * Packs the current sliders into a Bounds that applyTruckDimensions reads back as left =
     * width, top = max length, right = height, bottom = weight.
     */
    private fun buildTruckDimensions() = Bounds(widthSeekBar.value, lengthRangeSeekBar.maxValue, heightSeekBar.value, weightSeekBar.value)

    /**
     * Resets the length range to 0..top and animates the other sliders to the preset's values;
     * this is called when a truck size preset is picked.
     */
    private fun applyTruckDimensions(dimensions: Bounds) {
        lengthRangeSeekBar.adjustRange(0, dimensions.top)
        widthSeekBar.animateTo(dimensions.left)
        heightSeekBar.animateTo(dimensions.right)
        weightSeekBar.animateTo(dimensions.bottom)
    }

    /**
     * Handles a picker result for one step, in order: update that step's view, schedule a count
     * refresh, record special codes for the other picker, copy pickup into delivery in
     * same-division mode, then recompute whether the switch may be used. Results other than
     * RESULT_OK are ignored.
     */
    private fun handleStepResult(
        result: ActivityResult,
        isPickup: Boolean,
    ) {
        if (result.resultCode == Activity.RESULT_OK) {
            val selectedDivisionsCode = result.data?.getStringArrayListExtra("extra-result:selectedDivisions")
            val stepType = result.data?.getSerializableExtra("extra-result:stepType")

            if (selectedDivisionsCode != null && stepType != null) {
                // Runs first so that the view-based checks below see the new selection.
                applyDivisionsToStep(selectedDivisionsCode, stepType as StopType)
            }

            searchSubject.onNext(Unit)

            // An empty or missing selection leaves the disabled lists unchanged.
            if (selectedDivisionsCode?.isNotEmpty() == true) {
                updateCountryLists(
                    selectedDivisionsCode,
                    isPickup,
                )
            }

            // In same-division mode the delivery view always mirrors the pickup selection.
            if (searchSwitch.isChecked) {
                deliveryDivisionsView.showItems(
                    mPresenter.findDivisionsByCode(
                        pickupDivisionsView.getSelectedDivisionsCode(),
                    ),
                )
            }

            // Enabled while checked; otherwise only when one side is empty or both sides are
            // equal, and no selected code contains a special code. Example: pickup ["A"] and
            // delivery ["B"] gives disabled.
            searchSwitch.isEnabled =
                searchSwitch.isChecked || (
                    (deliveryDivisionsView.getSelectedDivisionsCode().isEmpty() || pickupDivisionsView.getSelectedDivisionsCode().isEmpty() || pickupDivisionsView.getSelectedDivisionsCode() == deliveryDivisionsView.getSelectedDivisionsCode()) && !hasCountryOverlap()
                )

            // Greys the pickup description whenever the switch cannot be used.
            binding.pickupDescriptionTv.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (searchSwitch.isEnabled) R.color.primary else R.color.grey,
                ),
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_reset, menu)
        return true
    }

    /**
     * Detaches the presenter before disposing the debounce subscription.
     */
    override fun onDestroy() {
        mPresenter.detach()
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reset asks the presenter, and the filters are cleared in showDivisionPicker.
        if (item.itemId == R.id.action_reset) {
            mPresenter.openDivisionPicker()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showMaxWidth(message: String) {
        widthSeekBar.showError(message)
    }

    override fun showMaxHeight(message: String) {
        heightSeekBar.showError(message)
    }

    override fun showLength(message: String) {
        lengthRangeSeekBar.showError(message)
    }

    override fun showMaxWeight(message: String) {
        weightSeekBar.showError(message)
    }

    /**
     * Sends the current filters for a count only; the answer comes back through showResultCount. A
     * minimum length of 0 is sent as null.
     */
    private fun requestOffersCount() {
        mPresenter.refreshSearch(
            pickupDivisionsView.getSelectedDivisionsCode(),
            deliveryDivisionsView.getSelectedDivisionsCode(),
            if (lengthMin > 0) lengthMin else null,
            lengthMax,
            heightValue,
            weightValue,
            widthValue,
            isTailliftChecked(),
        )
    }

    /**
     * Switching on hides the delivery step, adds all special codes to the delivery-side list and
     * refreshes the count immediately. Switching off restores the pickup title and clears that
     * list entirely, including codes added from delivery selections.
     */
    private fun onSearchModeToggled(isChecked: Boolean) {
        updateStepVisibility(isChecked)
        updateDeliveryCountries(isChecked)
        if (isChecked) {
            requestOffersCount()
            // The analytics event depends on the mode: "action:search" logs the plain-search
            // event, and any other action, including none, logs the saved-search event.
            firebaseAnalyticsTracker.logEvent(
                intent.action?.let {
                    when (it) {
                        "action:search" -> R.string.fa_event_search_same_pickup_and_delivery
                        else -> R.string.fa_event_search_saved_same_pickup_and_delivery
                    }
                } ?: R.string.fa_event_search_saved_same_pickup_and_delivery,
            )
        }
    }

    /**
     * Clears every size highlight, then highlights the ones that match the current sliders and
     * minimum length.
     */
    private fun updateTruckSizePicker() {
        truckSizePicker.setAllActive(false)
        truckSizePicker.highlightDimensions(buildTruckDimensions(), lengthRangeSeekBar.minValue)
    }

    /**
     * Renames the pickup step to cover both stops, and fills an empty side from the other so the
     * merged step shows one selection.
     */
    private fun syncDivisionTitles() {
        pickupDivisionsView.title =
            getString(R.string.offerdetail_title_pickup) + " & " + getString(
                R.string.offerdetail_title_delivery,
            )
        if (pickupDivisionsView.getSelectedDivisionsCode().isNotEmpty() &&
            deliveryDivisionsView.getSelectedDivisionsCode().isEmpty()
        ) {
            deliveryDivisionsView.showItems(
                mPresenter.findDivisionsByCode(pickupDivisionsView.getSelectedDivisionsCode()),
            )
        }
        if (deliveryDivisionsView.getSelectedDivisionsCode().isNotEmpty() &&
            pickupDivisionsView.getSelectedDivisionsCode().isEmpty()
        ) {
            pickupDivisionsView.showItems(
                mPresenter.findDivisionsByCode(deliveryDivisionsView.getSelectedDivisionsCode()),
            )
        }
    }

    /**
     * The list filled here is passed as disabled countries to the pickup picker, so in
     * same-division mode every special code is blocked there.
     */
    private fun updateDeliveryCountries(isChecked: Boolean) {
        if (isChecked) {
            deliveryCountryCodes.addAll(allDivisionCodes)
        } else {
            deliveryCountryCodes.clear()
        }
    }

    private fun updateStepVisibility(isChecked: Boolean) {
        deliveryDivisionsView.setVisible(!isChecked)
        if (isChecked) {
            syncDivisionTitles()
        } else {
            pickupDivisionsView.title = getString(R.string.offerdetail_title_pickup)
        }
    }

    /**
     * Chooses the title and button layout from the intent action; any other action keeps the
     * layout as inflated and uses the search title. Only "action:search" wires the apply button's
     * click; the save button is always wired.
     */
    private fun configureForAction() {
        val titleResId =
            when (intent.action) {
                "action:search" -> {
                    applyButton.setOnClickListener(this)
                    searchNameLayout.setVisible(false)
                    alertToggle.setVisible(false)
                    saveButton.setVisible(false)
                    applyButton.setVisible(true)
                    R.string.offerssearch_search_mode_title
                }
                "action:edit", "action:new" -> {
                    applyButton.visibility = View.GONE
                    searchNameLayout.setVisible(true)
                    alertToggle.setVisible(true)
                    applyButton.setVisible(false)
                    saveButton.setVisible(true)
                    when (intent.action) {
                        "action:new" -> R.string.offersearches_new_search_title
                        else -> R.string.offersearches_action_edit
                    }
                }
                else -> {
                    R.string.offerssearch_search_mode_title
                }
            }

        saveButton.setOnClickListener(this)
        searchSwitch.setOnCheckedChangeListener { _, isChecked -> onSearchModeToggled(isChecked) }
        // Tapping the whole zone toggles the switch, but only while it is enabled.
        binding.searchZoneLayout.setOnClickListener {
            if (searchSwitch.isEnabled) {
                searchSwitch.isChecked = !searchSwitch.isChecked
            }
        }

        setupPrimaryToolbar(getString(titleResId))

        // Shared reaction to any dimension or tail-lift change: schedule a debounced count, put
        // the apply button in its loading state until showLoading(false), and re-highlight
        // matching truck sizes.
        val doOnChange: () -> Unit = {
            searchSubject.onNext(Unit)
            showLoading(true)
            updateTruckSizePicker()
        }

        lengthRangeSeekBar.onSeekBarChange = { doOnChange() }
        widthSeekBar.onSeekBarChange = { doOnChange() }
        heightSeekBar.onSeekBarChange = { doOnChange() }
        weightSeekBar.onSeekBarChange = { doOnChange() }
        tailliftToggle.onSwitchChange = { doOnChange() }

        // Each picker receives the other step's code list as its disabled countries.
        pickupDivisionsView.setOnClickListener {
            openCountryPicker(
                it,
                StopType.PICKUP,
                pickupDivisionsView.title,
                deliveryCountryCodes,
            )
        }
        deliveryDivisionsView.setOnClickListener {
            openCountryPicker(
                it,
                StopType.DELIVERY,
                deliveryDivisionsView.title,
                pickupCountryCodes,
            )
        }

        // Emits a change, then moves the sliders to the chosen preset's dimensions.
        truckSizePicker.setOnTruckSizeSelectListener { truckSize ->
            searchSubject.onNext(Unit)
            applyTruckDimensions(truckSize.dimensions)
        }
    }

    // True when a special division code is contained in any selected pickup or delivery code
    private fun hasCountryOverlap() =
        allDivisionCodes.any {
            // The firstOrNull(...) != null checks act like any(): true as soon as one selected
            // code on either side contains a special code.
            pickupDivisionsView.getSelectedDivisionsCode().firstOrNull { code -> code.contains(it) } != null ||
                deliveryDivisionsView.getSelectedDivisionsCode().firstOrNull { code -> code.contains(it) } != null
        }

    private fun applyDivisionsToStep(
        selectedDivisionsCodes: List<String>,
        stepType: StopType,
    ) {
        // Resolves the codes to divisions through the presenter; an empty list empties the step.
        when (stepType) {
            StopType.PICKUP -> pickupDivisionsView.showItems(mPresenter.findDivisionsByCode(selectedDivisionsCodes))
            StopType.DELIVERY -> deliveryDivisionsView.showItems(mPresenter.findDivisionsByCode(selectedDivisionsCodes))
        }
    }

    /**
     * Resets every filter: no divisions, full authorized length range, maximum width, height and
     * weight, tail lift off, empty name, all sizes active, then a new count.
     */
    override fun showDivisionPicker() {
        applyDivisionsToStep(emptyList(), StopType.PICKUP)
        applyDivisionsToStep(emptyList(), StopType.DELIVERY)
        lengthRangeSeekBar.adjustRange(lengthRangeSeekBar.minAuthorizedValue, lengthRangeSeekBar.maxAuthorizedValue)
        widthSeekBar.value = widthSeekBar.maxValue
        heightSeekBar.value = heightSeekBar.maxValue
        weightSeekBar.value = weightSeekBar.maxValue
        tailliftToggle.isChecked = false
        searchNameEdit.setText("")
        truckSizePicker.setAllActive(true)
        requestOffersCount()

        // The explicit onSearchModeToggled(false) runs the unchecked handling even when the switch
        // was already off, which is a case where the listener does not fire.
        searchSwitch.isEnabled = true
        searchSwitch.isChecked = false
        onSearchModeToggled(false)

        // Cleared after onSearchModeToggled so that no disabled code remains from earlier
        // selections on either side.
        pickupCountryCodes.clear()
        deliveryCountryCodes.clear()

        binding.pickupDescriptionTv.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.primary,
            ),
        )
    }

    private fun isTailliftChecked() = tailliftToggle.isChecked

    /**
     * Chooses the launcher by stop type, so the result comes back tagged with the right isPickup
     * flag.
     */
    fun openCountryPicker(
        selectedDivisionsCode: List<String>?,
        stepType: StopType,
        titleRes: String,
        disabledCountries: ArrayList<String>,
    ) {
        val intent = CountryListActivity.createIntent(stepType, selectedDivisionsCode, disabledCountries, this, titleRes)
        if (stepType == StopType.PICKUP) {
            pickupLauncher.launch(intent)
        } else {
            deliveryLauncher.launch(intent)
        }
    }

    fun openOffersList() {
        startActivity(OffersSearchListActivity.newIntent(this))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.apply_btn -> {
                // The enableNotif value is taken from the search that opened the screen, or false
                // when there is none.
                val search = intent.getParcelableExtra<Search>("extra:search")

                mPresenter.applyNewSearch(
                    pickupDivisionsView.getSelectedDivisionsCode(),
                    deliveryDivisionsView.getSelectedDivisionsCode(),
                    if (lengthMin > 0) lengthMin else null,
                    lengthMax,
                    heightValue,
                    weightValue,
                    widthValue,
                    isTailliftChecked(),
                    search?.enableNotif ?: false,
                )
            }
            R.id.save_btn -> {
                val action = intent.action

                // For "action:new" a new search is created, for "action:edit" it is saved under
                // the entered name, and for "action:search" the filters are applied and an
                // analytics event is logged. Any other action does nothing.
                when (action) {
                    "action:new" ->
                        mPresenter.saveNewSearch(
                            pickupDivisionsView.getSelectedDivisionsCode(),
                            deliveryDivisionsView.getSelectedDivisionsCode(),
                            if (lengthMin > 0) lengthMin else null,
                            lengthMax,
                            heightValue,
                            weightValue,
                            widthValue,
                            isTailliftChecked(),
                            alertToggle.isChecked,
                            searchNameEdit.text.toString(),
                        )
                    "action:edit" ->
                        mPresenter.saveNamedSearch(
                            pickupDivisionsView.getSelectedDivisionsCode(),
                            deliveryDivisionsView.getSelectedDivisionsCode(),
                            if (lengthMin > 0) lengthMin else null,
                            lengthMax,
                            heightValue,
                            weightValue,
                            widthValue,
                            isTailliftChecked(),
                            alertToggle.isChecked,
                            searchNameEdit.text.toString(),
                        )
                    "action:search" -> {
                        val search = intent.getParcelableExtra<Search>("extra:search")

                        mPresenter.searchWithFilters(
                            pickupDivisionsView.getSelectedDivisionsCode(),
                            deliveryDivisionsView.getSelectedDivisionsCode(),
                            if (lengthMin > 0) lengthMin else null,
                            lengthMax,
                            heightValue,
                            weightValue,
                            widthValue,
                            isTailliftChecked(),
                            search?.enableNotif ?: false,
                        )

                        firebaseAnalyticsTracker.logEvent(R.string.fa_event_search_add)
                    }
                }
            }
        }
    }

    /**
     * Loads a saved search into the controls. maxWidth, maxLength, maxHeight and maxWeight must be
     * non-null, or the !! checks throw. A missing minimum length is treated as 0.
     */
    fun applySearch(search: Search) {
        applyDivisionsToStep(search.pickupIsoCodes ?: emptyList(), StopType.PICKUP)
        applyDivisionsToStep(search.deliveryIsoCodes ?: emptyList(), StopType.DELIVERY)

        val maxDimensions =
            Bounds(
                search.maxWidth!!,
                search.maxLength!!,
                search.maxHeight!!,
                search.maxWeight!!,
            )
        truckSizePicker.highlightDimensions(maxDimensions, search.minLength ?: 0)
        lengthRangeSeekBar.adjustRange(search.minLength ?: 0, search.maxLength)
        widthSeekBar.value = search.maxWidth
        heightSeekBar.value = search.maxHeight
        weightSeekBar.value = search.maxWeight
        tailliftToggle.isChecked = search.withoutTailLift

        // Name and alert controls are hidden in search mode, so they are only filled for the other
        // actions.
        if (intent.action != "action:search") {
            applyAlertFromSearch(search)
            applyNameFromSearch(search)
        }

        // Runs after both steps are filled, so the comparison uses the loaded selections.
        syncSameDivisionToggle()

        // Only edit mode rebuilds the derived state. Here an overlap with special codes disables
        // the switch even when it is checked.
        if (intent.action == "action:edit") {
            updateTruckSizePicker()
            updateStepVisibility(searchSwitch.isChecked)

            searchSwitch.isEnabled =
                !hasCountryOverlap() && (searchSwitch.isChecked || deliveryDivisionsView.getSelectedDivisionsCode().isEmpty() || pickupDivisionsView.getSelectedDivisionsCode().isEmpty() || pickupDivisionsView.getSelectedDivisionsCode() == deliveryDivisionsView.getSelectedDivisionsCode())

            // Each non-empty side is recorded so that the opposite picker opens with the right
            // codes disabled.
            if (pickupDivisionsView.getSelectedDivisionsCode().isNotEmpty()) {
                updateCountryLists(
                    pickupDivisionsView.getSelectedDivisionsCode(),
                    true,
                )
            }

            if (deliveryDivisionsView.getSelectedDivisionsCode().isNotEmpty()) {
                updateCountryLists(
                    deliveryDivisionsView.getSelectedDivisionsCode(),
                    false,
                )
            }

            binding.pickupDescriptionTv.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (searchSwitch.isEnabled) R.color.primary else R.color.grey,
                ),
            )
        }
    }

    /**
     * Shakes the name field and shows a toast for an empty name.
     */
    override fun showEmptyNameError() {
        searchNameEdit.bounce()
        showLongToast(R.string.offersearches_error_empty_name)
    }

    /**
     * Returns the saved search to the caller with RESULT_OK and closes the screen.
     */
    override fun showSavedSearch(search: Search) {
        setResult(Activity.RESULT_OK, Intent().putExtra("extra-result:search", search))
        finish()
    }

    /**
     * Confirms the save with a snackbar whose action opens the saved searches list.
     */
    override fun onSaveSuccess() {
        val snackbar =
            Snackbar.make(
                contentLayout,
                R.string.offersearches_save_success,
                Snackbar.LENGTH_LONG,
            )
        snackbar.setAction(R.string.offersearches_action_show_list) { openOffersList() }
        snackbar.show()
    }

    override fun showNewSearch(search: Search) {
        startActivity(OffersActivity.createIntent(this, search, "action:preview"))
    }

    /**
     * In search mode the count goes under the apply button, with a dedicated text for zero.
     * Otherwise it is added to the save button label, for example 3 gives "$saveLabel (3 ...)"
     * using the plural resource.
     */
    override fun showResultCount(offersCount: Int) {
        if (intent.action == "action:search") {
            if (offersCount == 0) {
                intent.action?.let {
                    if (it == "action:search") {
                        applyButton.subtext = getString(R.string.offerssearch_no_offer)
                    }
                }

                applyButton.subtext = getString(R.string.offerssearch_no_offer)
                return
            } else {
                val countLabel =
                    resources.getQuantityString(
                        R.plurals.offerssearch_result_count,
                        offersCount,
                        offersCount,
                    )
                applyButton.subtext = countLabel
            }
        } else {
            val saveLabel = getString(R.string.all_action_save)
            val countLabel =
                resources.getQuantityString(
                    R.plurals.offerssearch_result_count,
                    offersCount,
                    offersCount,
                )

            saveButton.text = "$saveLabel ($countLabel)"
        }
    }

    /**
     * Edit mode pre-fills the dialog with the current search; other modes start it with an empty
     * name.
     */
    override fun showFilterRequest(search: Search) {
        val dialog: SaveSearchDialogFragment =
            if (intent.action == "action:edit") SaveSearchDialogFragment.newInstance(search) else SaveSearchDialogFragment.newInstance(search.copy(name = ""))

        dialog.setButtonClickListener(
            object : ButtonDialogFragment.ButtonClickListener {
                override fun onButtonClick(resId: Int) {
                    if (resId == R.string.all_action_save) {
                        val name = dialog.getSearchName()
                        val alert = dialog.isAlertEnabled()
                        // The dialog stays open on invalid input: an empty name or one longer than
                        // 30 characters shows an error. A name of 30 characters is accepted.
                        if (name.isNotEmpty()) {
                            if (name.length <= 30) {
                                val _search =
                                    search.copy(name = name, enableNotif = alert)
                                // Stores a copy with the entered name and alert flag, then closes
                                // the dialog.
                                mPresenter.addSearch(_search)

                                dialog.dismiss()
                            } else {
                                dialog.showNameTooLongError()
                            }
                        } else {
                            dialog.showEmptyNameError()
                        }
                    } else {
                        // Any button other than save counts as a cancel for analytics.
                        firebaseAnalyticsTracker.logEvent(R.string.fa_event_search_add_cancel)
                    }
                }
            },
        )
        dialog.show(supportFragmentManager, "tag")
    }

    /**
     * Makes the apply button unclickable while its loader is shown, and clickable again once the
     * loader is hidden.
     */
    override fun showLoading(visible: Boolean) {
        if (visible) {
            applyButton.isClickable = false
            applyButton.showLoader()
        } else {
            applyButton.hideLoader()
            applyButton.isClickable = true
        }
    }

    /**
     * Clears the error shown on each of the four dimension sliders.
     */
    override fun clearErrors() {
        lengthRangeSeekBar.clearError()
        widthSeekBar.clearError()
        heightSeekBar.clearError()
        weightSeekBar.clearError()
    }

    companion object {
        /**
         * Builds the intent that selects this screen's mode; with no search the extra is still
         * put, with a null value.
         */
        fun newIntent(
            context: Context,
            action: String,
            search: Search? = null,
        ): Intent =
            Intent(
                context,
                OffersSearchActivity::class.java,
            ).setAction(action).putExtra("extra:search", search)
    }
}
