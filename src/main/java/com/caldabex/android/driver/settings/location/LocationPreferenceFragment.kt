/*
 * Runs the location settings screen as two preferences: a switch for location sharing and a
 * tappable row for background location. The fragment injects its presenter in onCreatePreferences,
 * attaches it and detaches it in onDestroyView, while the presenter pushes state back through the
 * LocationView methods. Turning the switch on runs a Play Services check, then the presenter calls
 * back into requestLocationPermission, which may chain into the background request. A denial that
 * needs no rationale leads to a dialog opening the app's system settings page, and returning from
 * there rechecks the permission.
 */
package com.caldabex.android.driver.settings.location

import android.content.Intent
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.context.ChannelSettings
import com.caldabex.android.driver.dialogs.ButtonDialogFragment
import com.caldabex.android.driver.dialogs.MessageDialogFragment
import com.caldabex.android.driver.settings.SettingsActivity
import com.caldabex.android.driver.utils.Permission
import com.caldabex.android.driver.utils.PermissionRequester
import com.caldabex.android.driver.utils.isGranted
import com.caldabex.android.driver.utils.requiresRationale
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import javax.inject.Inject

class LocationPreferenceFragment :
    PreferenceFragmentCompat(),
    LocationView,
    Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {

    @Inject
    lateinit var presenter: LocationPresenter

    /**
     * Resolved on first use; hosting this fragment in any activity other than SettingsActivity
     * fails with a ClassCastException at that point.
     */
    private val settingsActivity by lazy { requireActivity() as SettingsActivity }

    /**
     * The cast requires the preference under this key to be a SwitchPreferenceCompat, and the
     * lookup must not run before addPreferencesFromResource.
     */
    private val locationPref by lazy { findPreference<Preference>(requireContext().getString(R.string.location_preference_key)) as SwitchPreferenceCompat }

    private val backgroundPref by lazy { findPreference<Preference>(requireContext().getString(R.string.background_preference_key)) as Preference }

    /**
     * Created in onCreatePreferences, so no permission request may run before that.
     */
    private lateinit var permissionManager: PermissionRequester

    private val PLAY_SERVICES_RESOLUTION_REQUEST: Int = 300

    /**
     * Registered at construction, since the activity result API requires registration before the
     * fragment starts. The result code is ignored: only a permission now granted turns the switch
     * on and grants location, and a still-missing one changes nothing.
     */
    private val phoneSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it?.let {
            val locationGranted = checkLocationPermission()
            if (locationGranted) {
                locationPref.isChecked = locationGranted
                presenter.setLocationEnabled(locationGranted)
            }
        }
    }

    private fun checkLocationPermission(): Boolean = Permission.LocationPermission.isGranted(requireContext())

    /**
     * Returns true only on SUCCESS. A resolvable error shows the Play Services error dialog and
     * still returns false, so the switch is refused even if the user then fixes it; an
     * unresolvable error returns false with no dialog.
     */
    private fun checkPlayServices(): Boolean {
        val apiAccess = GoogleApiAvailability.getInstance()
        val playServicesResult = apiAccess.isGooglePlayServicesAvailable(requireActivity())
        if (playServicesResult != ConnectionResult.SUCCESS) {
            if (!apiAccess.isUserResolvableError(playServicesResult)) {
                return false
            }
            val errorDialog = apiAccess.getErrorDialog(settingsActivity, playServicesResult, PLAY_SERVICES_RESOLUTION_REQUEST)
            errorDialog.show()
            return false
        }
        return true
    }

    /**
     * Below Android Q there is no separate background permission, so this reports true and the
     * background row locks as soon as the switch is on.
     */
    private fun isBackgroundActivated(): Boolean = if (SDK_INT >= VERSION_CODES.Q) {
        Permission.BackgroundLocationPermission.isGranted(requireContext())
    } else {
        true
    }

    private fun openPhoneSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse("package:${settingsActivity.packageName}")
        intent.data = uri
        phoneSettingsLauncher.launch(intent)
    }

    /**
     * On Q and above the settings dialog appears only for a denial where no rationale is required;
     * otherwise a denial just leaves the row tappable for another try.
     */
    private fun requestBackgroundLocationPermission() {
        permissionManager.addPermissions(Permission.BackgroundLocationPermission)
        permissionManager.request { isGranted ->
            if (SDK_INT >= VERSION_CODES.Q &&
                !Permission.BackgroundLocationPermission.requiresRationale(this) &&
                !isGranted
            ) {
                showOpenLocationSettingsDialog(isBackground = true)
            }
        }
    }

    /**
     * The row is locked with the role-specific disclosure only while both the background
     * permission and the switch are on. For example, switch on but background refused on Q gives a
     * selectable row with the generic summary, so onPreferenceClick can ask again.
     */
    private fun setupBackgroundPref(locationIsChecked: Boolean) {
        if (isBackgroundActivated() && locationIsChecked) {
            backgroundPref.summary = settingsActivity.getString(presenter.getBackgroundSummaryRes())
            backgroundPref.isSelectable = false
        } else {
            backgroundPref.summary = settingsActivity.getString(R.string.settings_location_summary_background)
            backgroundPref.isSelectable = true
        }
    }

    private fun setupClickListeners() {
        locationPref.onPreferenceChangeListener = this
        backgroundPref.onPreferenceClickListener = this
    }

    private fun setupPreferences() {
        backgroundPref.icon?.let {
            DrawableCompat.setTint(
                it,
                ContextCompat.getColor(settingsActivity, R.color.selection_mode_status_bar)
            )
        }
        // The presenter picks the summary from whether the user has the driver role.
        locationPref.summary = settingsActivity.getString(presenter.getSummaryRes())

        setupClickListeners()
    }

    /**
     * isBackground only changes the message text; both variants offer Cancel and Open settings,
     * and only the latter does anything.
     */
    private fun showOpenLocationSettingsDialog(isBackground: Boolean = false) {
        val dialog = MessageDialogFragment.newInstance(
            R.string.location_dialog_title,
            if (isBackground) {
                R.string.location_dialog_message_background
            } else {
                R.string.location_dialog_message
            },
            R.string.all_action_cancel,
            R.string.all_action_open_settings
        )
        dialog.setButtonClickListener(object : ButtonDialogFragment.ButtonClickListener {
            override fun onButtonClick(buttonRes: Int) {
                if (buttonRes == R.string.all_action_open_settings) {
                    openPhoneSettings()
                }
            }
        })
        // Shown through childFragmentManager so the dialog belongs to this fragment.
        dialog.show(childFragmentManager, null)
    }

    /**
     * Preferences are inflated first because attach pushes state straight into locationPref, and
     * injection has to precede attach.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.location_settings)

        val sessionComponent = (settingsActivity.application as App).sessionComponent
        // When the session component is null nothing is injected, and the lateinit presenter
        // access below throws.
        sessionComponent?.getLocationSettingsPresenter(LocationModule())?.inject(this)

        permissionManager = PermissionRequester.create(this)
        presenter.attach(this)

        setupPreferences()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
    }

    /**
     * Setting isChecked from code does not go through onPreferenceChange, so device updates never
     * trigger the permission flow.
     */
    override fun onLocationGrantedChanged(active: Boolean) {
        locationPref.isChecked = active
    }

    /**
     * Returns false when Play Services is not ready, so the switch stays off; otherwise the switch
     * keeps the new value. Turning it off revokes at once.
     * Turning it on goes through the Play Services check and then the permission request.
     */
    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        when (preference?.key) {
            requireContext().getString(R.string.location_preference_key) -> {
                val isEnabled = newValue as Boolean
                if (isEnabled) {
                    // Returning false rejects the change, so the switch stays off and the
                    // background row returns to its tappable state.
                    if (!checkPlayServices()) {
                        setupBackgroundPref(false)
                        return false
                    }
                    // The switch is accepted as on before the permission result arrives; that
                    // result is handled later in requestLocationPermission.
                    presenter.requestLocationPermission()
                } else {
                    presenter.setLocationEnabled(isEnabled)
                }
                // The preference has not stored the new value yet, which is why it is passed in
                // rather than read from locationPref.
                setupBackgroundPref(isEnabled)
            }
        }
        // Changes to any other key are accepted unchanged.
        return true
    }

    override fun onPreferenceClick(preference: Preference?): Boolean {
        when (preference?.key) {
            requireContext().getString(R.string.background_preference_key) -> {
                // Only reachable while setupBackgroundPref has left the row selectable.
                requestBackgroundLocationPermission()
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on each resume to pick up permission changes made in system settings.
        setupBackgroundPref(locationPref.isChecked)
    }

    /**
     * On grant, location is enabled and, if background location is still missing, that request
     * follows at once. On denial, location is revoked, and the settings dialog appears only when
     * no rationale is required.
     */
    override fun requestLocationPermission() {
        permissionManager.addPermissions(Permission.LocationPermission)
        permissionManager.request { isGranted ->
            presenter.setLocationEnabled(isGranted)
            if (isGranted) {
                if (!isBackgroundActivated()) {
                    requestBackgroundLocationPermission()
                }
            } else {
                if (!Permission.LocationPermission.requiresRationale(this)) {
                    showOpenLocationSettingsDialog()
                }
                presenter.setLocationEnabled(false)
            }
        }
    }

    /**
     * The switch shows on only if the stored setting is granted and the runtime permission is
     * actually held; locationGranted true with the permission revoked in system settings gives an
     * unchecked switch while the stored setting is left as it is.
     */
    override fun setPreferencesState(prefs: ChannelSettings) {
        val fineLocationIsGranted = if (prefs.locationGranted) {
            Permission.LocationPermission.isGranted(requireContext())
        } else {
            false
        }
        locationPref.isChecked = fineLocationIsGranted
    }
}
