/*
 * First booking step, where the user picks a driver for an offer, adds a new one or skips. The
 * fragment is the passive view for a presenter: onViewCreated injects a fresh presenter, attaches
 * itself and starts loading. Presenter callbacks then fill the list, show the selection and swap
 * the buttons. Clicks from the list and the buttons go back to the presenter, which decides when
 * to open the summary through the hosting booking activity.
 */
package com.caldabex.android.driver.booking.pickdriver

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldabex.android.driver.R
import com.caldabex.android.driver.adddriver.AddDriverActivity
import com.caldabex.android.driver.booking.BookingActivity
import com.caldabex.android.driver.booking.step.BaseStepFragment
import com.caldabex.android.driver.databinding.FragmentBookingPickdriverBinding
import com.caldabex.android.driver.model.v2.Driver
import com.caldabex.android.driver.offer.Offer
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import com.caldabex.android.driver.view.setVisible
import javax.inject.Inject

class PickDriverFragment : BaseStepFragment<FragmentBookingPickdriverBinding>(), PickDriverView, View.OnClickListener {

    @Inject
    lateinit var presenter: PickDriverPresenter

    @Inject
    lateinit var phoneFormatter: PhoneNumberFormatter

    /**
     * Lazy because phoneFormatter is only injected in onViewCreated; the adapter is a field, so it
     * outlives view recreation and keeps its rows and selection.
     */
    private val adapter: DriverAdapter by lazy { DriverAdapter(phoneFormatter) }
    /**
     * Mirrors the adapter's choice, kept so onResume can hand it to a newly injected presenter.
     */
    private var selectedDriver: Driver? = null

    /**
     * Registered as a field initializer, since activity result launchers must be registered before
     * the fragment is started. On success the returned driver is appended to the list; missing
     * extras throw, and the cast fails if the extra is not a Driver.
     */
    private val addDriverLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val carrier = result.data?.extras!!["result:added_driver"] as Driver
            adapter.addDriver(carrier)
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentBookingPickdriverBinding =
        FragmentBookingPickdriverBinding::inflate

    override fun getTitleRes(): Int = R.string.booking_pick_driver_title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BookingActivity).component
            .createDriverStepComponent(PickDriverModule())
            .inject(this)
        // Runs after the injection above, which builds a new subcomponent and therefore a new
        // presenter each time the view is created; attaching before loadDrivers lets the loading
        // callbacks reach this view.
        setupButtons()
        presenter.attachView(this)
        presenter.loadDrivers()
    }

    override fun onResume() {
        super.onResume()
        // Marks step 0 in the booking activity, then replays the selection so the presenter
        // restores the summary text and the submit button.
        getBookingActivity()?.setStep(0)
        selectedDriver?.let(presenter::selectDriver)
    }

    override fun onDestroyView() {
        // Detaching also disposes the presenter's pending load, so no callback reaches the
        // destroyed binding.
        presenter.detachView()
        super.onDestroyView()
    }

    private fun setupButtons() {
        binding.submitFab.setOnClickListener(this)
        binding.skipStepBtn.setOnClickListener(this)
        binding.addFab.setOnClickListener(this)
        // Turns off the pull gesture; the layout is used only as a loading indicator through
        // showLoading.
        binding.bookingDriversRefreshLl.isEnabled = false
    }

    private fun launchAddDriver() {
        addDriverLauncher.launch(AddDriverActivity.newIntent(requireContext()))
    }

    override fun clearSelectedDriver() {
        binding.selectedDriverTv.text = null
    }

    override fun showLoading(visible: Boolean) {
        binding.bookingDriversRefreshLl.isRefreshing = visible
    }

    override fun showDrivers(drivers: List<Driver>) {
        val recyclerView = binding.recyclerview
        // Adapter and layout manager are set only on the first call; later calls just replace the
        // data.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        adapter.setDrivers(drivers)
        // Listeners are replaced on each call and keep the fragment's copy of the selection in
        // step with the presenter's.
        adapter.setSelectListener(object : DriverAdapter.OnDriverSelectListener {
            override fun onDriverSelected(driver: Driver) {
                selectedDriver = driver
                presenter.selectDriver(driver)
            }
        })
        adapter.setDeselectListener(object : DriverAdapter.OnDriverDeselectListener {
            override fun onDriverDeselected(driver: Driver) {
                selectedDriver = null
                presenter.deselectDriver(driver)
            }
        })
    }

    override fun showSelectedDriver(driver: Driver) {
        val selectedDriverTv = binding.selectedDriverTv
        selectedDriverTv.text = driver.fullName
        selectedDriverTv.setTextColor(ContextCompat.getColor(selectedDriverTv.context, R.color.primaryTextInverse))
    }

    /**
     * True shows submit and hides add and skip, as used once a driver is selected; false does the
     * reverse.
     */
    override fun setButtonsVisible(visible: Boolean) {
        if (visible) {
            binding.submitFab.show()
            binding.addFab.hide()
            binding.skipStepBtn.setVisible(false)
        } else {
            binding.submitFab.hide()
            binding.addFab.show()
            binding.skipStepBtn.setVisible(true)
        }
    }

    override fun openAddDriver() {
        launchAddDriver()
    }

    override fun openBookingSummary(driver: Driver?) {
        // The offer comes from the arguments set by newInstance; a fragment created any other way
        // throws here.
        val offer: Offer = requireArguments().getParcelable("arg:offer")!!
        getBookingActivity()?.showDriverStep(driver, offer)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.submit_fab -> presenter.onSubmitClicked()
            R.id.add_fab -> presenter.onAddDriverClicked()
            R.id.skip_step_btn -> presenter.onSkipClicked()
        }
    }

    companion object {
        /**
         * The supported way to create the fragment, since openBookingSummary needs the offer
         * argument.
         */
        fun newInstance(offer: Offer): PickDriverFragment {
            return PickDriverFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg:offer", offer)
                }
            }
        }
    }
}
