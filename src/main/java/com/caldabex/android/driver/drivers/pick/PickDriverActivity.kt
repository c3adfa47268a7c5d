/*
 * Lets the user choose a driver from a list and hands the chosen driver back to the calling screen
 * as the activity result. The activity acts as the presenter's view: the presenter loads drivers
 * and calls back into showDrivers, showSelectedDriver, setButtonsVisible and returnDriver. Tapping
 * a driver stores it in selectedDriver and passes it to the presenter. The submit button confirms
 * the choice. The add button opens AddDriverActivity through resultLauncher, and a successful
 * result appends the new driver and reloads the list. Injection must run before the adapter is
 * built and the presenter attached, because both use injected fields.
 */
package com.caldabex.android.driver.drivers.pick

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.adddriver.AddDriverActivity
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.booking.pickdriver.DriverAdapter
import com.caldabex.android.driver.databinding.ActivityPickDriverBinding
import com.caldabex.android.driver.model.v2.Driver
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import javax.inject.Inject

class PickDriverActivity : ViewBindingActivity<ActivityPickDriverBinding>(), PickDriverView, View.OnClickListener {

    companion object {

        /**
         * Sets a fixed action string on the intent; nothing in this file reads it back.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, PickDriverActivity::class.java).apply {
                action = "action:change_mission_driver"
            }
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. Only RESULT_OK is handled, so a cancelled add screen leaves the list
     * untouched.
     */
    private val resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->

        if (result?.resultCode == Activity.RESULT_OK) {
            // The new driver is read from the extras under the key "result:added_driver", which
            // the add screen must use.
            val addedDriver = (result.data?.extras!!.get("result:added_driver") as Driver)

            // Appending the new driver shows it at once, before the reload below finishes.
            driverAdapter.addDriver(addedDriver)
            // The added copy has no uuid (the API answers the creation with no body), so the list
            // is reloaded for the driver as the API holds it, which a mission can be assigned to.
            presenter.loadDrivers()
        }
    }


    /**
     * Filled by the inject call in onCreate and unusable before it.
     */
    @Inject
    lateinit var presenter: PickDriverPresenter

    @Inject
    lateinit var phoneFormatter: PhoneNumberFormatter

    private lateinit var driverAdapter: DriverAdapter

    /**
     * Last driver tapped; null until the user picks one.
     */
    private var selectedDriver: Driver? = null

    override fun createBinding(): ActivityPickDriverBinding {
        return ActivityPickDriverBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the pick-driver subcomponent from the session component, which fills presenter
        // and phoneFormatter. The adapter below needs phoneFormatter, so this step comes first.
        val sessionComponent = (application as App).sessionComponent!!
        sessionComponent.getDriverPickPresenter(PickDriverModule()).inject(this)

        driverAdapter = DriverAdapter(phoneFormatter)

        setupPrimaryToolbar(getString(R.string.pickdriver_title_change_mission_driver))
        setupListeners()


        presenter.attach(this)
        presenter.loadDrivers()
    }

    private fun setupListeners() {
        binding.submitFab.setOnClickListener(this)
        binding.addFab.setOnClickListener(this)
        // The swipe layout only shows the loading spinner, so pull-to-refresh is turned off.
        // showLoading can still toggle its refreshing state.
        binding.driversSwipeLl.isEnabled = false
    }

    override fun onResume() {
        super.onResume()

        // Re-applies a selection on return to this screen, for example after the add screen
        // closes. This redraws the name and keeps the submit button showing.
        selectedDriver?.let {
            presenter.selectDriver(it)
        }
    }

    override fun showLoading(loading: Boolean) {
        binding.driversSwipeLl.isRefreshing = loading
    }

    override fun showDrivers(drivers: List<Driver>) {
        binding.apply {
            // The adapter and layout manager are attached on the first load only. Later loads,
            // such as the reload after adding a driver, just replace the data.
            if (recyclerview.adapter == null) {
                recyclerview.adapter = driverAdapter
                recyclerview.layoutManager = LinearLayoutManager(recyclerview.context)

            }
        }

        driverAdapter.setDrivers(drivers)

        /*Select Action*/
        driverAdapter.setSelectListener(object : DriverAdapter.OnDriverSelectListener {
            override fun onDriverSelected(driver: Driver) {
                selectedDriver = driver
                presenter.selectDriver(driver)
            }
        })
    }

    override fun returnDriver(selectedDriver: Driver) {
        // The caller reads the chosen driver from the extras under the key "result: driver".
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("result: driver", selectedDriver) })
        finish()
    }

    override fun setButtonsVisible(visible: Boolean) {
        // The two buttons never show together. true shows submit and hides add, and false does the
        // reverse. The presenter only ever passes true, so once a driver is picked the add button
        // stays hidden.
        if (visible) {
            binding.submitFab.show()
            binding.addFab.hide()
        } else {
            binding.submitFab.hide()
            binding.addFab.show()
        }
    }

    override fun openAddDriver() {
        resultLauncher.launch(AddDriverActivity.newIntent(this))
    }

    override fun showSelectedDriver(selectedDriver: Driver) {
        binding.selectedDriverText.apply {
            text = selectedDriver.fullName
            // The name is recoloured so it stands out once a driver has been chosen.
            setTextColor(ContextCompat.getColor(context, R.color.primaryTextInverse))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The submit button appears only through selectDriver, which on this screen follows
            // setting selectedDriver.
            R.id.submit_fab -> presenter.confirmDriver(selectedDriver!!)

            R.id.add_fab -> {
                // firebaseAnalyticsTracker comes from the base activity. The event is logged
                // before the add screen opens.
                firebaseAnalyticsTracker.trackEvent(R.string.fa_event_create_driver)
                presenter.onAddDriverClicked()
            }
        }
    }

    override fun onDestroy() {
        // Detaching first stops further presenter callbacks and cancels a load still in flight.
        presenter.detach()
        super.onDestroy()
    }
}
