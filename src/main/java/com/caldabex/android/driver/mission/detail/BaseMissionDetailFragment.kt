/*
 * Base for fragments hosted by MissionDetailActivity that re-render whenever a mission is emitted
 * on the injected Subject. The subscription is opened in onStart and disposed in onStop, so
 * subclasses only get onMissionChange while started, and always on the main thread. The host
 * activity is held between onAttach and onDetach. Subclasses can also open a problem dialog that
 * dials or emails the help service and logs each choice to analytics.
 */
package com.caldabex.android.driver.mission.detail

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.base.BindingFragment
import com.caldabex.android.driver.events.EventBus
import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.dialogs.ProblemDialog
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.utils.IntentUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import javax.inject.Inject

abstract class BaseMissionDetailFragment<B : ViewBinding> : BindingFragment<B>() {

    private var activity: MissionDetailActivity? = null

    @Inject
    lateinit var missionSubject: Subject<Mission>
    @Inject
    lateinit var rxBus: EventBus
    @Inject
    lateinit var repository: MissionRepositoryImpl
    @Inject
    lateinit var firebaseAnalyticsTracker: AnalyticsTracker

    private lateinit var disposable: Disposable

    protected abstract fun onMissionChange(mission: Mission)

    protected fun getMissionActivity(): MissionDetailActivity? {
        return activity
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to any other host, so these
        // fragments can only live inside MissionDetailActivity.
        activity = context as MissionDetailActivity
    }

    override fun onDetach() {
        // Cleared so getMissionActivity returns null once detached rather than a stale activity.
        activity = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // Only missions emitted after this subscription are delivered; with a PublishSubject
        // nothing sent while the fragment was stopped is replayed.
        disposable = missionSubject
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mission -> onMissionChange(mission) }
    }

    override fun onStop() {
        // onStart always runs before onStop, so the lateinit disposable is set here; disposing
        // stops onMissionChange calls on a stopped fragment.
        disposable.dispose()
        super.onStop()
    }

    protected fun showProblemDialog(mission: Mission) {
        // The mission reference is passed to the dialog alongside the title and content strings.
        val dialog = ProblemDialog.create(
                R.string.shipmentdetail_dialog_problem_title,
                R.string.shipmentdetail_dialog_problem_content,
                mission.reference
        )
        // requireContext throws if the action runs after the fragment is detached.
        dialog.phoneAction = {
            IntentUtils.helper.dialPhone(requireContext(), getString(R.string.help_caldabex_litige_phone))
            firebaseAnalyticsTracker.trackEvent(R.string.fa_event_help_service_call)
        }
        dialog.mailAction = {
            IntentUtils.helper.sendEmail(
                    requireContext(),
                    getString(R.string.help_caldabex_litige_email),
                    getString(R.string.help_litige_mail_subject)
            )
            firebaseAnalyticsTracker.trackEvent(R.string.fa_event_help_service_mail)
        }
        // Shown through childFragmentManager so the dialog belongs to this fragment, with no tag.
        dialog.show(childFragmentManager, null)
    }
}
