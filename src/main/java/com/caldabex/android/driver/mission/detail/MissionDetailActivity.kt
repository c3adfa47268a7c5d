/*
 * Shows one mission's details in an info, a tracking and an invoice tab, and opens the tab that
 * matches the mission's status. onCreate reads either the mission or its uuid from the intent,
 * then builds and injects the mission detail subcomponent. It then attaches the presenter and
 * hands it the intent's mission. showMission, the view callback, builds the tabs on its first call
 * and switches tab on every call. Two subscriptions run alongside: mission changes become the
 * activity result, and a step-2 bus event shows the completion dialog.
 */
package com.caldabex.android.driver.mission.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.binding.ActivityShipmentDetailBinding
import com.caldabex.android.driver.events.EventBus
import com.caldabex.android.driver.events.MoveMapCameraEvent
import com.caldabex.android.driver.events.StepInfo
import com.caldabex.android.driver.mission.detail.tabs.TabsAdapter
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.tracking.MissionStatusHelper
import com.caldabex.android.driver.tracking.MissionStatusHelper.MissionAdvancement.COMPLETED
import com.caldabex.android.driver.tracking.MissionStatusHelper.MissionAdvancement.WAITING_BILLING
import com.caldabex.android.driver.tracking.MissionStatusHelper.MissionAdvancement.WAITING_DELIVERY
import com.caldabex.android.driver.tracking.MissionStatusHelper.MissionAdvancement.WAITING_PICKUP
import com.caldabex.android.driver.tracking.MissionStatusHelper.MissionAdvancement.WAITING_PROOF_OF_DELIVERY
import com.caldabex.android.driver.dialogs.MissionCompletedDialog
import com.caldabex.android.driver.utils.setOnTabSelectedListener
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject

class MissionDetailActivity : ViewBindingActivity<ActivityShipmentDetailBinding>(), MissionDetailView {

    @Inject
    lateinit var mPresenter: MissionDetailPresenter

    @Inject
    lateinit var mMissionChangeObservable: Observable<Mission>

    @Inject
    lateinit var mRxBus: EventBus

    @Inject
    lateinit var mTrackingManager: MissionStatusHelper

    lateinit var mMissionDetailComponent: MissionDetailSubcomponent

    /**
     * Holds only the intent's parcelable mission, so it is null when the activity is started by
     * uuid.
     */
    private var mission: Mission? = null
    /**
     * Comes from the reference extra, or else from the parcelable mission. It is kept across
     * instance state and used for the toolbar at creation.
     */
    private var expeditionReference: String? = null
    /**
     * Created by the first bindMission call and reused afterwards, so later updates do not rebuild
     * the tabs.
     */
    private var missionDetailAdapter: TabsAdapter? = null

    private lateinit var mDisposable: Disposable
    private lateinit var mRxBusDisp: Disposable

    val eventSubject: Subject<MoveMapCameraEvent> = PublishSubject.create()

    override fun createBinding(): ActivityShipmentDetailBinding = ActivityShipmentDetailBinding.inflate(layoutInflater)

    private fun readIntentExtras(intent: Intent) {
        // An explicit reference extra takes precedence. createIntentByUuid without missionRef and
        // with no mission extra leaves the reference null.
        expeditionReference = intent.getStringExtra(EXTRA_EXPEDITION_REFERENCE)
        val expedition = intent.getParcelableExtra<Mission>(EXTRA_MISSION)
        if (expeditionReference == null && expedition != null) {
            expeditionReference = expedition.reference
        }
    }

    private fun disableSwipeRefresh() {
        // Pull-to-refresh stays off except while setLoading(true) is in effect; refreshing starts
        // from the menu or from refresh() instead.
        binding.swipeLayout.isEnabled = false
        binding.swipeLayout.isRefreshing = false
    }

    private fun showInvoiceTab() {
        viewPager.currentItem = ITEM_POSITION_INVOICE
    }

    private fun showMissionCompletedDialog() {
        MissionCompletedDialog.create(mUserSession.settings)
            .show(supportFragmentManager, "dialog:mission-completed")
    }

    private fun showInfoTab() {
        viewPager.currentItem = ITEM_POSITION_INFO
    }

    private fun showTrackingTab() {
        viewPager.currentItem = ITEM_POSITION_TRACKING
    }

    private val viewPager: ViewPager2
        get() = binding.viewpager

    private fun bindMission(mission: Mission) {
        // The adapter is built once, with the first mission shown. Later missions only change
        // which tab is selected.
        if (missionDetailAdapter == null) {
            missionDetailAdapter = TabsAdapter(
                this, supportFragmentManager, lifecycle, mission, mUserSession.hasCompany(),
            )

            viewPager.adapter = missionDetailAdapter

            TabLayoutMediator(binding.tablayout, viewPager, true) { tab, position ->
                tab.text = missionDetailAdapter!!.getTabTitle(position)
            }.attach()

            // Maps the selected tab's title back to an analytics event. Any title other than
            // summary or steps, including null, is counted as the invoice tab.
            binding.tablayout.setOnTabSelectedListener { tab ->
                val eventName: Int = when (tab?.text) {
                    getString(R.string.shipmentdetail_tab_title_summary) -> R.string.fa_event_missions_tab_info
                    getString(R.string.shipmentdetail_tab_title_steps) -> R.string.fa_event_missions_tab_tracking
                    else -> R.string.fa_event_missions_tab_invoice
                }
                firebaseAnalyticsTracker.trackEvent(eventName)
            }
        }

        // Every waiting status opens tracking. Otherwise the invoice tab depends on the status of
        // the mission passed as the argument.
        when (mTrackingManager.resolveStatus(mission)) {
            WAITING_PICKUP, WAITING_DELIVERY,
            WAITING_PROOF_OF_DELIVERY, WAITING_BILLING -> showTrackingTab()
            else -> {
                // For example, a COMPLETED mission selects position 2 (invoice), and any other
                // non-waiting status selects position 0 (info).
                if (mTrackingManager.resolveStatus(mission) == COMPLETED) {
                    showInvoiceTab()
                } else {
                    showInfoTab()
                }
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        // Enabling follows the loading flag so the spinner can show. When loading ends, the layout
        // is disabled again, the same state disableSwipeRefresh sets.
        binding.swipeLayout.isEnabled = loading
        binding.swipeLayout.isRefreshing = loading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extras are read before the toolbar is set up so that it receives the reference.
        readIntentExtras(intent)
        setupPrimaryToolbar(expeditionReference)
        disableSwipeRefresh()

        mission = intent.getParcelableExtra(EXTRA_MISSION)

        // Keys the subcomponent by the mission's uuid, falling back to the uuid extra; with
        // neither present, the !! throws. The subcomponent must exist before inject fills the
        // @Inject fields.
        mMissionDetailComponent = (application as App)
            .sessionComponent!!
            .getMissionDetailPresenter(
                MissionDetailModule(mission?.uuid ?: intent.getStringExtra(EXTRA_MISSION_UUID)!!),
            )

        mMissionDetailComponent.inject(this)

        mPresenter.attachView(this)

        // Each mission change replaces the activity result, so the caller gets the latest mission
        // delivered before this activity finishes.
        mDisposable = mMissionChangeObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_DATA_MISSION, it))
            }

        // Only StepInfo events with step 2 show the completion dialog. An error goes to the empty
        // handler and ends this subscription without being reported.
        mRxBusDisp = mRxBus.observe()
            .filter { it is StepInfo }
            .map { it as StepInfo }
            .filter { it.step == 2 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showMissionCompletedDialog()
            }, {})
        // Passes the intent's mission, which is null when the activity was started by uuid.
        mPresenter.onMissionUpdate(mission)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_mission_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Detaches the presenter, then disposes the two subscriptions created in onCreate.
        mPresenter.detach()
        mDisposable.dispose()
        mRxBusDisp.dispose()

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            upNav()
            true
        }
        R.id.action_refresh -> {
            mPresenter.onRefresh()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This runs after onCreate has read the extras, so the saved reference replaces the one
        // taken from the intent.
        expeditionReference = savedInstanceState.getString(STATE_EXPEDITION_REFERENCE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_EXPEDITION_REFERENCE, expeditionReference)
    }

    /**
     * The title is set from the mission on every call, replacing the reference shown at creation.
     */
    override fun showMission(mission: Mission) {
        binding.toolbar.title = mission.reference
        bindMission(mission)
    }

    fun refresh() {
        mPresenter.onRefresh()
    }

    companion object {
        private const val EXTRA_MISSION = "com.evaneos.android.travel.extra.expedition"
        private const val EXTRA_EXPEDITION_REFERENCE = "com.evaneos.android.travel.extra.expedition_reference"
        private const val EXTRA_MISSION_UUID = "mission_uuid"
        private const val STATE_EXPEDITION_REFERENCE = "state:expedition_expedition_reference"
        const val RESULT_DATA_MISSION = "result-data:mission"

        private const val ITEM_POSITION_INFO = 0
        private const val ITEM_POSITION_TRACKING = 1
        private const val ITEM_POSITION_INVOICE = 2

        fun createIntent(context: Context, mission: Mission): Intent =
            Intent(context, MissionDetailActivity::class.java)
                .putExtra(EXTRA_MISSION, mission)

        /**
         * A null missionRef is still stored as an extra and reads back as null.
         */
        fun createIntentByUuid(context: Context, missionUuid: String, missionRef: String? = null): Intent =
            Intent(context, MissionDetailActivity::class.java)
                .putExtra(EXTRA_MISSION_UUID, missionUuid)
                .putExtra(EXTRA_EXPEDITION_REFERENCE, missionRef)
    }
}
