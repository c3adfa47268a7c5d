/*
 * Uploads or replaces a proof-of-delivery file for an expedition in the background and reports the
 * outcome through notifications and StepInfo events on the EventBus. Work arrives as intents built
 * by the companion helpers and passed to enqueueWork. onHandleWork copies their extras into fields
 * that the helper methods share, then either uploads or deletes the file. startUpload runs in the
 * foreground, sends a multipart request through ApiService2 and blocks on a latch until the Rx
 * callbacks finish. On success the local file is deleted; on failure a notification offers a
 * retry, and dismissing it deletes the file.
 */
package com.caldabex.android.driver.cmr

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.events.EventBus
import com.caldabex.android.driver.events.StepInfo
import com.caldabex.android.driver.home.MainBurgerActivity
import com.caldabex.android.driver.network.api.ApiService2
import com.caldabex.android.driver.utils.FilePathUtils
import com.caldabex.android.driver.utils.FilePathUtils.FileType
import com.caldabex.android.driver.utils.NotificationHelper
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody.Part
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.concurrent.CountDownLatch
import javax.inject.Inject

class UploadPodService : JobIntentService() {

  @Inject
  lateinit var ctkService: ApiService2

  @Inject
  lateinit var rxBus: EventBus

  @Inject
  lateinit var userSession: UserSession

  @Inject
  lateinit var notificationUtils: NotificationHelper

  /**
   * These per-item fields are set in onHandleWork and read later by showFailureNotification to
   * rebuild the retry and cancel intents. They stay valid for that purpose because the work thread
   * waits on the latch until the callbacks finish.
   */
  private var fileUri: Uri? = null
  private var mimeType: FileType? = null
  private var expeditionId: String? = null
  /**
   * Set only once startUpload has resolved the path; cleanUp prefers it over resolving the URI
   * again.
   */
  private var pendingFile: File? = null
  private var disposable: Disposable? = null

  private var replacePod: Boolean = false

  /**
   * The body has no media type, and the part is named "proof_of_delivery" with the file's own name
   * as filename.
   */
  private fun createFilePart(fileToUpload: File): Part {
    val requestFile = fileToUpload.asRequestBody(null)
    return Part.createFormData(POD_PART_NAME, fileToUpload.name, requestFile)
  }

  /**
   * setProgress(0, 0, true) gives an indeterminate bar, and tapping the notification opens
   * MainBurgerActivity.
   */
  private fun createProgressNotification(): Notification {
    val mainActivityIntent = MainBurgerActivity.createIntent(this)
    return notificationUtils
        .buildDefaultNotification(
            getString(R.string.uploadbl_notification_uploadingFile_contentTitle),
            getString(R.string.uploadbl_notification_uploadingFile_contentText),
            PendingIntent.getActivity(this, 0, mainActivityIntent, FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        .setProgress(0, 0, true)
        .build()
  }

  /**
   * Removes an earlier success or failure notification (id 2) before a new attempt; checkNotNull
   * throws IllegalStateException with the given message if the manager is missing.
   */
  private fun cancelNotification() {
    checkNotNull(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?) {
      "Notification manager is null"
    }.cancel(UPLOAD_STATUS_NOTIFICATION_ID)
  }

  private fun showFailureNotification() {
    val failNotification =
        notificationUtils
            .buildDefaultNotification(
                getString(R.string.uploadbl_notification_uploadFailed_contentTitle),
                getString(R.string.uploadbl_notification_uploadFailed_contentText),
                null)
            .setSmallIcon(R.drawable.ic_close_16dp)
    // buildRetryIntent sets no replace flag, so it is added here; otherwise a retry of a
    // replacement would call the upload endpoint. The intent starts the service directly, and
    // onStartCommand enqueues it.
    val retryAction =
        NotificationCompat.Action(
            R.drawable.ic_refresh,
            getString(R.string.uploadbl_notification_action_retry),
            PendingIntent.getService(
                this,
                0,
                buildRetryIntent(this, fileUri, mimeType, expeditionId)
                    .putExtra(EXTRA_REPLACE_POD, replacePod),
                FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

    // Swiping the failure notification away sends ACTION_CANCEL, whose cleanUp deletes the file.
    // Both pending intents use request code 0 but differ by action, so they do not replace each
    // other.
    val deletePodIntent = createCancelIntent(this, fileUri, expeditionId)
    val deletePodAction =
        PendingIntent.getService(this, 0, deletePodIntent, FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    failNotification.addAction(retryAction).setDeleteIntent(deletePodAction)
    val notification = failNotification.build()
    notificationUtils.postNotification(UPLOAD_STATUS_NOTIFICATION_ID, notification)
  }

  private fun showSuccessNotification() {
    val notification =
        notificationUtils
            .buildDefaultNotification(
                getString(R.string.uploadbl_notification_uploadSuccessful_contentTitle),
                getString(R.string.uploadbl_notification_uploadSuccessful_contentText),
                null)
            .setSmallIcon(R.drawable.ic_done_white_24dp)
            .build()
    notificationUtils.postNotification(UPLOAD_STATUS_NOTIFICATION_ID, notification)
  }

  /**
   * Posts step 1 at start, 2 on success and 3 on failure, each with the expedition id.
   */
  private fun handleSuccess(expeditionUuid: String) {
    rxBus.post(StepInfo(2, expeditionUuid))
    showSuccessNotification()
    cleanUp()
  }

  /**
   * The file is not cleaned up here, so the retry action still finds it.
   */
  fun handleFailure(expeditionUuid: String?) {
    rxBus.post(StepInfo(3, expeditionUuid))
    showFailureNotification()
  }

  /**
   * The file resolved for the current work item, else the one of the work item's uri.
   */
  private fun cleanUp() {
    // On ACTION_CANCEL pendingFile is null, so the path is resolved from the URI; when neither
    // gives a path, nothing is deleted.
    val file = pendingFile ?: fileUri?.let { FilePathUtils.getFilePath(this, it) }?.let { File(it) } ?: return
    if (file.exists()) file.delete()
    FilePathUtils.isCacheAvailable(applicationContext)
  }

  /**
   * Work runs on a background thread, so the toast is posted to the main looper.
   */
  private fun showToast(@StringRes messageRes: Int, duration: Int = Toast.LENGTH_SHORT) {
    Handler(mainLooper).post { Toast.makeText(this@UploadPodService, messageRes, duration).show() }
  }

  private fun startUpload(fileUri: Uri?, expeditionId: String?) {
    cancelNotification()
    // The progress notification uses id 1, separate from the status id 2, so it does not replace
    // the failure or success notice.
    startForeground(PROGRESS_NOTIFICATION_ID, createProgressNotification())
    // A null URI or an unresolvable path ends the work item silently, with no StepInfo and no
    // notification.
    val docUri = fileUri ?: return
    val docPath = FilePathUtils.getFilePath(this, docUri) ?: return
    val file = File(docPath)
    // Recorded before the existence check so that cleanUp after a success deletes exactly this
    // file.
    pendingFile = file
    if (!file.exists()) {
      showToast(R.string.uploadbl_error_fileNotFound)
      return
    }
    showToast(R.string.uploadbl_uploadStarted)
    val uploadCompletable: Completable =
        if (replacePod)
           ctkService
               .replaceProofOfDelivery(
                   createFilePart(file), userSession.settings.uuid, expeditionId!!)
        else
           ctkService
               .uploadProofOfDelivery(
                   createFilePart(file), userSession.settings.uuid, expeditionId!!)

    // subscribe returns at once and the request runs on the io scheduler, as do the success and
    // failure callbacks. The work item waits for them, so the service lasts until the upload ends.
    val done = CountDownLatch(1)
    disposable =
        uploadCompletable
            .subscribeOn(Schedulers.io())
            .doFinally {
              // doFinally runs after the success or failure callback, so the latch opens only once
              // the notifications and events are posted.
              disposable?.dispose()
              done.countDown()
            }
            .subscribe({ handleSuccess(expeditionId) }, { handleFailure(expeditionId) })

    rxBus.post(StepInfo(1, expeditionId))
    // Blocks the work thread; JobIntentService runs items one at a time, so the next item waits
    // for this upload.
    done.await()
  }

  /**
   * Injection needs the session component; the !! throws when no session exists.
   */
  override fun onCreate() {
    super.onCreate()

    (application as App).sessionComponent!!.injectUploadPod(this)
  }

  /**
   * The failure notification's retry and dismissal start the service. From Android 8 a
   * JobIntentService runs only enqueued work, so their intents are enqueued.
   */
  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // Intents from the failure notification's pending intents arrive here rather than through
    // enqueueWork, so they are queued as new work.
    if (intent != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) enqueueWork(this, intent)
    return super.onStartCommand(intent, flags, startId)
  }

  /**
   * Actions other than the three known ones are ignored after the fields are set.
   */
  override fun onHandleWork(intent: Intent) {
    expeditionId = intent.getStringExtra(EXTRA_EXPEDITION_ID)
    fileUri = intent.getParcelableExtra<Uri?>(EXTRA_FILE_URI)
    mimeType = intent.getSerializableExtra(EXTRA_MIME_TYPE) as FileType?
    replacePod = intent.getBooleanExtra(EXTRA_REPLACE_POD, false)
    // Cleared so that a cancel item does not delete the file left by the previous item.
    pendingFile = null

    when (intent.action) {
      ACTION_RETRY,
      ACTION_UPLOAD -> startUpload(fileUri, expeditionId)
      ACTION_CANCEL -> cleanUp()
    }
  }

  companion object {
    private const val PROGRESS_NOTIFICATION_ID = 1
    private const val UPLOAD_STATUS_NOTIFICATION_ID = 2

    private const val ACTION_UPLOAD = "action:upload"
    private const val ACTION_RETRY = "action:retry"
    private const val ACTION_CANCEL = "action:cancel"

    private const val EXTRA_FILE_URI = "extra:file_uri"
    private const val EXTRA_MIME_TYPE = "extra:mime_type"
    private const val EXTRA_EXPEDITION_ID = "extra:expedition_id"
    private const val EXTRA_REPLACE_POD = "extra:replace_pod"

    private const val POD_PART_NAME = "proof_of_delivery"

    /**
     * Uses ACTION_RETRY, which onHandleWork treats exactly like ACTION_UPLOAD; the replace flag is
     * added by the caller.
     */
    private fun buildRetryIntent(
        context: Context,
        fileUri: Uri?,
        mimeType: FileType?,
        expeditionUuid: String?): Intent = Intent(context, UploadPodService::class.java)
        .putExtra(EXTRA_FILE_URI, fileUri)
        .setAction(ACTION_RETRY)
        .putExtra(EXTRA_MIME_TYPE, mimeType)
        .putExtra(EXTRA_EXPEDITION_ID, expeditionUuid)

    /**
     * Every enqueue of this service must use the same job id, 1000, as JobIntentService requires.
     */
    fun enqueueWork(context: Context, work: Intent) {
      JobIntentService.enqueueWork(context, UploadPodService::class.java, 1000, work)
    }

    /**
     * Uses the same upload action as createUploadIntent; only the replace flag true sends the work
     * to the replace endpoint.
     */
    fun createReplaceIntent(
        context: Context,
        fileUri: Uri?,
        mimeType: FileType,
        expeditionUuid: String?
    ): Intent {
      return Intent(context, UploadPodService::class.java)
          .setAction(ACTION_UPLOAD)
          .putExtra(EXTRA_FILE_URI, fileUri)
          .putExtra(EXTRA_MIME_TYPE, mimeType)
          .putExtra(EXTRA_REPLACE_POD, true)
          .putExtra(EXTRA_EXPEDITION_ID, expeditionUuid)
    }

    fun createUploadIntent(
        context: Context,
        fileUri: Uri?,
        mimeType: FileType,
        expeditionUuid: String?
    ): Intent {
      return Intent(context, UploadPodService::class.java)
          .setAction(ACTION_UPLOAD)
          .putExtra(EXTRA_FILE_URI, fileUri)
          .putExtra(EXTRA_MIME_TYPE, mimeType)
          .putExtra(EXTRA_EXPEDITION_ID, expeditionUuid)
    }

    /**
     * No mime type is needed, because cancel work only deletes the file.
     */
    fun createCancelIntent(context: Context, fileUri: Uri?, expeditionUuid: String?): Intent {
      return Intent(context, UploadPodService::class.java)
          .setAction(ACTION_CANCEL)
          .putExtra(EXTRA_FILE_URI, fileUri)
          .putExtra(EXTRA_EXPEDITION_ID, expeditionUuid)
    }
  }
}
