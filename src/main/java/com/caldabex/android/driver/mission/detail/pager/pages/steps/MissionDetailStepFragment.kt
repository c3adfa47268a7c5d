/*
 * Base for mission step pages that ask the map camera to move. While the fragment is started it
 * holds the mission activity's event subject, and emitStep pushes a MoveMapCameraEvent for a stop
 * type into it.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.steps

import androidx.viewbinding.ViewBinding
import com.caldabex.android.driver.events.MoveMapCameraEvent
import com.caldabex.android.driver.mission.detail.BaseMissionDetailFragment
import com.caldabex.android.driver.geo.StopType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject

abstract class MissionDetailStepFragment<B : ViewBinding> : BaseMissionDetailFragment<B>() {

    private val disposables = CompositeDisposable()
    /**
     * Set only between onStart and onStop, so emitStep calls outside that span are dropped without
     * error.
     */
    private var stepSubject: Subject<MoveMapCameraEvent>? = null

    abstract fun refreshStep()

    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Throws if no mission activity is returned.
        stepSubject = getMissionActivity()!!.eventSubject
    }

    override fun onStop() {
        stepSubject = null

        super.onStop()
    }

    /**
     * Sends a null stop type as it is, inside the event.
     */
    fun emitStep(stepType: StopType?) {
        stepSubject?.onNext(MoveMapCameraEvent(stepType))
    }
}
