/*
 * Loads the proposal count for four states one after another (pending, accepted, renewable,
 * closed) and passes each count to the attached view's tab on the main thread. The view must be
 * attached before start runs, because start dereferences it with !!. attach stores the view and
 * subscribes to countChangedObservable, so every emission reruns the whole chain. Any failure
 * stops the remaining states and goes to the error handler. detach clears the view and disposes
 * the shared CompositeDisposable; RxJava disposes anything added to it afterwards at once.
 */
package com.caldabex.android.driver.proposal.count

import com.caldabex.android.driver.proposal.repository.ProposalsRepository
import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ProposalCountPresenter(
    private val repository: ProposalsRepository,
    private val nem: ErrorHandler,
    private val countChangedObservable: Observable<Boolean>
) : ProposalsPresenter {

    private val disposables = CompositeDisposable()
    private var view: ProposalsView? = null

    override fun start() {
        disposables.add(
            loadCount(ProposalState.PENDING, view!!::updateTabCount)
                .flatMap {
                    // the view is read again for each state, it may have been detached meanwhile
                    loadCount(ProposalState.ACCEPTED, view!!::updateTabCount)
                }
                .flatMap {
                    // Each step waits for the previous count, so a failure on accepted means
                    // renewable and closed are never requested.
                    loadCount(ProposalState.RENEWABLE, view!!::updateTabCount)
                }
                .flatMap {
                    loadCount(ProposalState.CLOSED, view!!::updateTabCount)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { throwable ->
                    onProposalCountFetchFail(throwable)
                })
        )
    }

    override fun attach(view: ProposalsView) {
        this.view = view
        disposables.add(
            countChangedObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each emission adds a new chain to disposables without cancelling earlier
                    // ones, so chains from rapid emissions can run side by side.
                    start()
                }
        )
    }

    override fun detach() {
        view = null
        disposables.dispose()
    }

    private fun loadCount(
        state: ProposalState,
        onResponse: (state: ProposalState, count: Int) -> Unit
    ): Single<Int> {
        // Moves to the main thread only to deliver the count to the view, then back to io, so the
        // next repository call in the chain does not start on the main thread.
        return repository.countProposals(state)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { count ->
                onResponse.invoke(state, count)
            }
            .observeOn(Schedulers.io())
    }

    private fun onProposalCountFetchFail(e: Throwable) {
        nem.handleError(e)
    }
}
