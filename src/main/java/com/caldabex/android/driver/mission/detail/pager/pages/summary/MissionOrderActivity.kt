/*
 * Shows a mission order PDF fetched from a URL passed in the launch intent, and lets the user save
 * it. onCreate calls initView, which reads the URL extra and starts loadPdf. The stream is opened
 * on the io scheduler and handed to the PDF view on the main thread, and onDestroy releases the
 * single disposable. The download menu action goes through requestDownload, which asks for
 * write-storage permission only below Android Q before downloadPdf saves the file.
 */
package com.caldabex.android.driver.mission.detail.pager.pages.summary

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.binding.PreviewDocumentBinding
import com.caldabex.android.driver.utils.FilePathUtils
import com.caldabex.android.driver.utils.Permission
import com.caldabex.android.driver.utils.isGranted
import com.caldabex.android.driver.utils.showShortToast
import com.caldabex.android.driver.view.setVisible
import com.github.barteksc.pdfviewer.PDFView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.URL

open class MissionOrderActivity : ViewBindingActivity<PreviewDocumentBinding>() {

    /**
     * This is null when the intent has no URL extra; then nothing is loaded and downloadPdf does
     * nothing.
     */
    private var url: String? = null
    var disposable: Disposable? = null

    open fun initView() {
        setupPrimaryToolbar(getString(R.string.mission_ordre_title))

        // Open the pdf on start
        url = intent.getStringExtra("extra:url")
        url?.let(::loadPdf)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    protected fun loadPdf(url: String) {
        // Only opening the URL runs on io; rendering and progress changes happen on the main
        // thread. The progress bar is hidden when the document finishes loading, or when opening
        // the stream fails, which also shows a toast.
        disposable = Single.just(url)
            .subscribeOn(Schedulers.io())
            .map { streamUrl: String -> URL(streamUrl).openStream() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { pdfView.setVisible(true) }
            .subscribe({ pdfStream ->
                pdfView.fromStream(pdfStream)
                    .onLoad { showProgress(false) }
                    .load()
            }, {
                showProgress(false)
                showMessage(R.string.previewdocument_open_error)
            })
    }

    private fun showMessage(messageRes: Int) {
        showShortToast(messageRes)
    }

    protected fun showProgress(visible: Boolean) {
        binding.progressBar.setVisible(visible)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun createBinding() = PreviewDocumentBinding.inflate(layoutInflater)

    /**
     * Inflates the download action into the menu before the superclass adds its own items.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_download, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_download) {
            // Any exception from logging or starting the download becomes the open-error toast,
            // and the item still counts as handled.
            try {
                firebaseAnalyticsTracker.logEvent(R.string.fa_event_mission_order_download)
                requestDownload()
            } catch (e: Exception) {
                showMessage(R.string.previewdocument_open_error)
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun requestDownload() {
        // From Android Q on, no permission is checked. Below it, a missing grant launches the
        // request instead of downloading at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            && !Permission.WriteStoragePermission.isGranted(this)) {
            permissionLauncher.launch(Permission.WriteStoragePermission.permissions.first())
        } else {
            downloadPdf()
        }
    }

    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            // The download is started once the request has returned, whatever its answer
            isGranted?.let { downloadPdf() }
        }

    private fun downloadPdf() {
        url?.let {
            val title = getString(R.string.mission_ordre_title) + ".pdf"
            FilePathUtils.downloadFile(this, it, title)
        }
    }

    private val pdfView: PDFView
        get() = binding.pdfView

    /**
     * start(context, url) stores the URL under the same extra key that initView reads.
     */
    companion object Launcher {
        fun start(context: Context, url: String) {
            val intent = Intent(context, MissionOrderActivity::class.java)
            intent.putExtra("extra:url", url)
            context.startActivity(intent)
        }
    }
}
