package com.caldabex.android.driver.mission.pager

interface MissionsPagerPresenter {

    /**
     * Called when the presenter starts running
     */
    fun start()

    /**
     * Called when the presenter's view becomes detached, related to the lifecycle of the view
     */
    fun detachView()

    /**
     * Called with the stored flag when the fragment's view is recreated.
     */
    fun refresh(forCompany: Boolean)

    /**
     * Paired with detachView, which the fragment calls before its view is destroyed.
     */
    fun attachView(view: MissionCountsView)
}
