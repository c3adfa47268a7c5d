/*
 * Completes one mission stop through the repository and reports the result to a StepView.
 * completeStep first refetches the mission. If the fetched state is already further along, nothing
 * is updated and the fetched mission is shown as expired. Otherwise the step is updated and the
 * mission is fetched again. In both cases the resulting mission is pushed to the shared subject.
 */
package com.caldabex.android.driver.mission.detail.step.view

import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.tracking.MissionStatusHelper
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.Callable
import com.caldabex.android.driver.R

class StepPresenterImpl(
    private val mission: Mission,
    private val stepType: StopType,
    private val repository: MissionRepositoryImpl,
    private val trackingManager: MissionStatusHelper,
    private val subject: Subject<Mission>
) : StepPresenter {

    /**
     * Holds the latest completeStep subscription so that detach can dispose it.
     */
    private var disposable: Disposable? = null
    private var view: StepView? = null

    override fun detach() {
        disposable?.dispose()
        view = null
    }

    override fun attach(view: StepView) {
        this.view = view
    }

    override fun completeStep() {
        // Captured by the flatMap and read in the success consumer to choose between the completed
        // and expired handling.
        var completed = true

        disposable = repository.getMissionDetails(mission.uuid)
                .subscribeOn(Schedulers.io())
                .flatMap { t: Mission ->
                    val result: Single<Mission>

                    // Enum order stands for progress. For example, if the local state's ordinal is
                    // 2 and the fetched one is 3, completed becomes false and the fetched mission
                    // passes through with no update.
                    if (mission.state.ordinal < t.state.ordinal) {
                        // On est détecté en retard
                        completed = false
                        result = Single.just(t)
                    } else {
                        // Pas de retard
                        result = buildCompleteStep()
                    }
                    result
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view!!.showProgress(true) }
                .doAfterTerminate { view!!.showProgress(false) }
                .subscribe(
                        Consumer { if (completed) handleCompleted(it) else handleExpired(it) },
                        Consumer { handleError(it) }
                )
    }

    /**
     * Waits for the step update to finish, then refetches the mission by uuid so the view receives
     * the updated state.
     */
    private fun buildCompleteStep() = repository.updateMissionStep(mission.uuid, stepType)
            .toSingle(Callable { mission.uuid })
            .flatMap { m: String -> repository.getMissionDetails(m) }

    private  fun handleError(throwable: Throwable){
        view!!.showMessage(R.string.all_error_occured)
    }

    private fun handleCompleted(updated: Mission){
        view!!.showMessage(trackingManager.getToastRes(stepType))
        view!!.renderStep(updated, stepType)
        subject.onNext(updated)
    }
    private fun handleExpired(updated: Mission){
        view!!.renderStep(updated, stepType)
        view!!.showMessage(R.string.shipmentdetail_shipment_expired)
        subject.onNext(updated)
    }

}
