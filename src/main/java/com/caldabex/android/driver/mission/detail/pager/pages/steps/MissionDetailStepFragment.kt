package com.caldabex.android.driver.mission.detail.pager.pages.steps

import androidx.viewbinding.ViewBinding
import com.caldabex.android.driver.events.MoveMapCameraEvent
import com.caldabex.android.driver.mission.detail.BaseMissionDetailFragment
import com.caldabex.android.driver.geo.StopType
import h.a.g0.d
import h.a.z.a_2

internal abstract class MissionDetailStepFragment<B : ViewBinding> : BaseMissionDetailFragment<B>() {

    private val disposables = a_2()
    private var stepSubject: d<MoveMapCameraEvent>? = null

    abstract fun refreshStep()

    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // The subject is held only between onStart and onStop, so emitStep calls outside that
        // window are dropped.
        stepSubject = missionDetailActivity!!.eventSubject
    }

    override fun onStop() {
        stepSubject = null

        super.onStop()
    }

    fun emitStep(stepType: StopType) {
        stepSubject?.onNext(MoveMapCameraEvent(stepType))
    }
}
