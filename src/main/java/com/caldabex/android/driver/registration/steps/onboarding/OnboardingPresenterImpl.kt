/*
 * Drives onboarding. It fetches the company's documents for the session uuid and shows either
 * success or the upload list, refreshes the user to see whether onboarding has ended, and logs
 * out. Each request subscribes on the io scheduler, delivers on the main thread and toggles the
 * loading spinner. Subscriptions sit in one CompositeDisposable that detach clears. view is
 * nullable and every callback goes through ?., so results arriving after detach are dropped.
 */
package com.caldabex.android.driver.registration.steps.onboarding

import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.context.User
import com.caldabex.android.driver.data.repository.CompanyRepository
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.Document
import com.caldabex.android.driver.service.AuthRepository
import com.caldabex.android.driver.tracking.ErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class OnboardingPresenterImpl(
    private val authService: AuthRepository,
    private val userRepository: CompanyRepository,
    private val session: UserSession,
    private val nem: ErrorHandler
) : OnboardingPresenter {

    /**
     * clear disposes current requests but keeps accepting new ones, so the presenter can be
     * attached again.
     */
    private val disposables = CompositeDisposable()
    var view: OnboardingView? = null
        private set

    override fun detach() {
        view = null
        disposables.clear()
    }

    override fun logout() {
        authService.logout()
        // With no attached view, logout still happens but nothing navigates.
        view?.navigateToBrand()
    }

    override fun loadDocuments() {
        disposables.add(
            userRepository.getCompanyDocuments(session.settings.uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.setLoading(true) }
                .doFinally { view?.setLoading(false) }
                .subscribe({
                    // Example: one required document uploaded and one optional not uploaded leaves
                    // nothing pending, so success is shown.
                    if (hasNoPendingDocuments(it)) {
                        view?.showRegistrationSuccess()
                    } else {
                        view?.showDocuments(it.sortedWith(DocumentOrderComparator()))
                    }
                }, {
                    // The spinner is still reset by doFinally on error.
                    nem.handleError(it)
                })
        )
    }

    override fun checkStatus() {
        disposables.add(
            authService.refreshUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.setLoading(true) }
                .doFinally { view?.setLoading(false) }
                .subscribe({
                    // Any status other than ONBOARDING leads home. Errors are swallowed by the
                    // empty handler below.
                    if (it.company.status != User.AccountStage.ONBOARDING) {
                        view?.navigateToHome()
                    }
                }, { })
        )
    }

    override fun attachView(view: OnboardingView) {
        this.view = view
    }

    /**
     * Returns true for an empty list.
     */
    private fun hasNoPendingDocuments(documents: List<Document>): Boolean {
        return !documents.any {
            !it.isUploaded && it.isRequired
        }
    }

    // Required documents come first.
    class DocumentOrderComparator : Comparator<Document> {
        /**
         * Arguments are swapped. For o1 required and o2 optional, compareValues(false, true) is
         * negative, so o1 sorts first. sortedWith is stable, so order within each group is kept.
         */
        override fun compare(o1: Document, o2: Document): Int {
            return compareValues(o2.isRequired, o1.isRequired)
        }
    }
}
