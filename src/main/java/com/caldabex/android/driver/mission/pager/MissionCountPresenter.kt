/*
 * Fetches per-state mission counts from the repository on an IO thread and hands them to the
 * attached view on the main thread, fetching again whenever the change observable emits true.
 * attachView subscribes to that stream, and start issues one fetch. Both subscriptions share one
 * CompositeDisposable, so detachView cancels them all. A disposed composite also disposes anything
 * added later, so the presenter cannot be reused after detaching.
 */
package com.caldabex.android.driver.mission.pager

import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.api.v1.role.DriverRole
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.data.repository.MissionRepositoryImpl
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MissionCountPresenter(
  private val missionRepository: MissionRepositoryImpl,
  private val nem: ErrorHandler,
  session: UserSession,
  firebaseAnalyticsTracker: AnalyticsTracker,
  private val countChangedObservable: Observable<Boolean>
) : MissionsPagerPresenter {

  private val disposables = CompositeDisposable()
  /**
   * Fixed at construction. counting starts from the session's dispatcher role, and refresh can
   * replace it later.
   */
  private val dispatcher = session.hasRole(DriverRole.DISPATCHER)
  private var counting = session.hasDispatcherRole()
  private var view: MissionCountsView? = null

  override fun detachView() {
    this.disposables.dispose()
    this.view = null
  }

  // Loads the number of missions per state in the background and shows them on the main thread
  override fun start() {
    // The flag passed is true when the session has the dispatcher role or counting is set.
    this.disposables.add(this.missionRepository
      .getMissionCounts(this.dispatcher || this.isCounting())
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { this.showCounts(it) },
        { this.reportError(it) }
      )
    )
  }

  // Reloads the counts every time the observable signals a change
  override fun attachView(view: MissionCountsView) {
    this.view = view
    this.disposables.add(
      this.countChangedObservable
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { if (it) this.start() }
    )
  }

  /**
   * Only stores the flag, which takes effect at the next start rather than reloading now.
   */
  override fun refresh(counting: Boolean) {
    this.counting = counting
  }

  fun isCounting(): Boolean {
    return this.counting
  }

  private fun reportError(throwable: Throwable) {
    this.nem.handleError(throwable)
  }

  /**
   * All four states must be keys in the map, because a missing key makes !! throw. With no view
   * attached, the counts are dropped.
   */
  private fun showCounts(counts: Map<MissionState, Int>) {
    view?.updateCounts(
      counts[MissionState.PLANNED]!!,
      counts[MissionState.IN_PROGRESS]!!,
      counts[MissionState.COMPLETED]!!,
      counts[MissionState.CANCELED]!!)
  }
}
