/*
 * Keeps the attached view and turns a step click into a navigation call on that view. dispose
 * clears its disposables and drops the view.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.steps

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.offer.Step
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.disposables.CompositeDisposable

class StepsPresenterImpl(
        mRepository: MissionRepositoryImpl,
        mNem: ErrorHandler
) : StepsPresenter {

    private var view: StepsView? = null
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onStepClicked(step: Step, stepType: StopType) {
        // Throws if called before attachView or after dispose, since view is null then.
        view!!.navigateToStep(step)
    }

    override fun attachView(view: StepsView) {
        this.view = view
    }

    override fun dispose() {
        disposables.dispose()
        view = null
    }

}
