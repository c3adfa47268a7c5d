/*
 * Forwards division lookups by code and the country list to LocalProposalInteractor, adding no
 * logic of its own.
 */
package com.caldabex.android.driver.proposal.repository

import com.caldabex.android.driver.proposal.repository.local.LocalProposalInteractor
import javax.inject.Inject

class ProposalRepository @Inject constructor(
        private val localInteractor: LocalProposalInteractor) {

    fun getProposalsByCodes(codes: List<String>) =
            localInteractor.getProposalsByCodes(codes)

    fun getCountries() = localInteractor.getCountries()
}
