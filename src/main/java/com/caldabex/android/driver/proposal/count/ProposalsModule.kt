/*
 * Dagger module that supplies the proposals screen's presenter as a ProposalCountPresenter, built
 * from the proposals repository, the error handler and a Boolean observable taken from the
 * enclosing graph.
 */
package com.caldabex.android.driver.proposal.count

import com.caldabex.android.driver.proposal.repository.ProposalsRepository
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides
import io.reactivex.Observable

/**
 * Module in charge of Proposal
 */
@Module
class ProposalsModule {

    @Provides
    fun provideProposalsPresenter(
        repository: ProposalsRepository,
        nem: ErrorHandler,
        countChangedObservable: Observable<Boolean>,
    ): ProposalsPresenter =
        ProposalCountPresenter(repository, nem, countChangedObservable)
}
