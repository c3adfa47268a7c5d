/*
 * Shows a proof-of-delivery file through the inherited PreviewFileActivity and, on send, queues
 * its upload on UploadPodService, then closes. Only the send button is overridden here; the
 * preview itself and mUri and mimeType come from the base class. createIntent packs the URI,
 * expedition id and replace flag into extras. uploadPod reads them back, picks a replace or a
 * plain upload intent for the service and closes the screen, while the upload itself runs on in
 * the service.
 */
package com.caldabex.android.driver.cmr

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.caldabex.android.driver.R
import com.caldabex.android.driver.cmr.UploadPodService.Companion.createReplaceIntent
import com.caldabex.android.driver.cmr.UploadPodService.Companion.createUploadIntent
import com.caldabex.android.driver.cmr.UploadPodService.Companion.enqueueWork
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.PreviewFileActivity
import com.caldabex.android.driver.utils.FilePathUtils
import com.caldabex.android.driver.utils.showShortToast

class PreviewUploadPodActivity : PreviewFileActivity() {
    companion object {
        private const val EXTRA_URI = "extra:uri"
        private const val EXTRA_EXPEDITION_ID = "extra:expedition_id"
        private const val EXTRA_REPLACE_POD = "extra:replace_pod"
        /**
         * replacePod decides later whether the service calls the replace endpoint or the upload
         * endpoint.
         */
        fun createIntent(context: Context?, uri: Uri?, expeditionId: String?, replacePod: Boolean): Intent {
            return Intent(context, PreviewUploadPodActivity::class.java)
                    .putExtra(EXTRA_REPLACE_POD, replacePod)
                    .putExtra(EXTRA_URI, uri)
                    .putExtra(EXTRA_EXPEDITION_ID, expeditionId)
        }
    }

    override fun setupSendButton() {
        sendFab.setOnClickListener { confirmUpload() }
    }

    private fun confirmUpload() {
        // The analytics event is sent before the path check, so it is also recorded when the
        // upload is refused.
        firebaseAnalyticsTracker.trackEvent(R.string.fa_event_mission_proof_of_delivery_confirm)
        uploadPod()
    }

    private fun uploadPod() {
        val expeditionId = intent.getStringExtra(EXTRA_EXPEDITION_ID)
        // The check uses the base class's mUri, while the service intent gets the EXTRA_URI extra;
        // an unresolvable path keeps the screen open with a toast.
        if (FilePathUtils.getFilePath(this, mUri) == null) {
            showShortToast(R.string.all_error_no_pod_selected)
            return
        }
        if (intent.getBooleanExtra(EXTRA_REPLACE_POD, false)) {
            enqueueWork(this, createReplaceIntent(this, intent.getParcelableExtra(EXTRA_URI), mimeType, expeditionId))
        } else
            enqueueWork(
                this,
                createUploadIntent(this, intent.getParcelableExtra(EXTRA_URI), mimeType, expeditionId))
        // The screen closes right after enqueueing, so failures are reported only by the service's
        // notifications.
        finish()
    }
}
