/*
 * Dagger module that carries the list's ProposalState, which it receives at construction. It
 * builds ProposalListPresenterImpl from that state plus the graph's repository, error handler and
 * the Subject that signals count changes.
 */
package com.caldabex.android.driver.proposal.list

import com.caldabex.android.driver.proposal.repository.ProposalsRepository
import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.tracking.ErrorHandler
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.Subject

@Module
class ProposalListModule(private val state: ProposalState) {

    @Provides
    fun provideProposalPresenter(
        proposalRepository: ProposalsRepository,
        nem: ErrorHandler,
        countChangedSubject: Subject<Boolean>
    ): ProposalListPresenter {
        return ProposalListPresenterImpl(proposalRepository, state, nem, countChangedSubject)
    }
}
