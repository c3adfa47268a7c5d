/*
 * Decides whether to ask for an in-app review and, if so, runs the Play review flow. sessionCount
 * and reviewEnabled start at 0 and false and are set from outside. requestReview does nothing
 * until the setters report at least three sessions and turn reviews on, for a logged-in user whose
 * company is not LOCKED.
 */
package com.caldabex.android.driver.tracking

import android.app.Activity
import android.content.Context
import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.context.User
import com.caldabex.android.driver.context.UserManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.lang.ref.WeakReference
import javax.inject.Inject

class ReviewPrompter @Inject constructor(
    private val context: Context,
    private val userManager: UserManager,
    private val firebaseAnalyticsTracker: AnalyticsTracker,
) {

    private var sessionCount = 0
    private var reviewEnabled = false

    private fun markReviewShown() = userManager.markReviewAsked()

    fun shouldRequestReview() = userManager.isLoggedIn
            && userManager.user.company.status != User.AccountStage.LOCKED
            && sessionCount >= 3
            && reviewEnabled
    
    fun setReviewEnabled(value: Boolean) { reviewEnabled = value }

    /**
     * Both flows are asynchronous. The activity is held weakly, so if it is gone when the request
     * completes, nothing is launched. The review is marked as asked only after the launch flow
     * completes, whether or not it succeeded.
     */
    fun requestReview(weakActivity: WeakReference<Activity>) {
        if (shouldRequestReview()) {
            val manager = ReviewManagerFactory.create(context)
            val requestFlow = manager.requestReviewFlow()
            requestFlow.addOnCompleteListener {
                if (requestFlow.isSuccessful) {
                    weakActivity.get()?.let {
                        val flow = manager.launchReviewFlow(it, requestFlow.result)
                        flow.addOnCompleteListener {
                            markReviewShown()
                            firebaseAnalyticsTracker.logEvent(R.string.fa_event_review_request_completed)
                        }
                        firebaseAnalyticsTracker.logEvent(R.string.fa_event_review_request_success)
                    }
                }
            }
        }
    }

    fun setSessionCount(value: Int) { sessionCount = value }
}
