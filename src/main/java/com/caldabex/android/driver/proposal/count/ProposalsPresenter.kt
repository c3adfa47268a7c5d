package com.caldabex.android.driver.proposal.count

/**
 * attach runs once per view but start runs on every onStart, so start can repeat for one attached
 * view.
 */
interface ProposalsPresenter {

    /**
     * Attach a [view] to the presenter. Should be called in [Fragment.onViewCreated]
     */
    fun attach(view: ProposalsView)

    /**
     * Detach the view. Should be called in [Fragment.onDestroyView]
     */
    fun detach()

    /**
     * Start the presenter. Should be called in [Fragment.onStart]
     */
    fun start()
}
