/*
 * Shows a preview of a document whose URL arrives in the launching intent. The injected downloader
 * first resolves the file type off the main thread. PDFs are then handed to loadPdf, and PNG or
 * JPEG images to the image loader, which draws into the image view. initView must inject the
 * dependencies before it starts the fetch, and Launcher.start writes the same extra key that
 * initView reads. The progress indicator is switched on when the fetch is subscribed and off by
 * the error handler or by the image callbacks.
 */
package com.caldabex.android.driver.web

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.Menu
import coil.request.ImageRequest
import coil.target.Target
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.mission.detail.pager.pages.summary.MissionOrderActivity
import com.caldabex.android.driver.network.api.DocumentDownloader
import com.caldabex.android.driver.utils.FilePathUtils
import com.caldabex.android.driver.utils.showShortToast
import com.caldabex.android.driver.view.setVisible
import coil.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PreviewDocumentActivity : MissionOrderActivity() {

    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var ctkDocumentService: DocumentDownloader

    private fun fetchDocumentType(url: String) {
        // The subscription is kept in the inherited disposable field. The download runs on the IO
        // scheduler, and results come back on the main thread because both handlers touch views.
        // On failure the progress indicator is hidden and a toast is shown. On success it stays up
        // until the display path hides it.
        disposable = ctkDocumentService
            .download(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress(true) }
            .subscribe({
                showDocument(it, url)
            }, {
                showProgress(false)
                showShortToast(R.string.podpreview_cannot_fetch_doc_type)
            })
    }

    private fun showDocument(mimeType: FilePathUtils.FileType, url: String) {
        when (mimeType) {
            FilePathUtils.FileType.PDF -> loadPdf(url)
            FilePathUtils.FileType.PNG, FilePathUtils.FileType.JPEG -> loadImage(url)
            else -> {
            }
        }
    }

    /**
     * The view is made visible before loading starts. The target callbacks then drive the progress
     * indicator: onStart shows it, onSuccess hides it and sets the drawable, and onError only
     * hides it.
     */
    private fun loadImage(url: String) {
        binding.imageView.setVisible(true)
        val request = ImageRequest.Builder(context = this)
            .data(url)
            .target(object : Target {
                override fun onError(error: Drawable?) {
                    showProgress(false)
                }

                override fun onStart(placeholder: Drawable?) {
                    showProgress(true)
                }

                override fun onSuccess(result: Drawable) {
                    showProgress(false)
                    binding.imageView.setImageDrawable(result)
                }
            })
            .build()
        imageLoader.enqueue(request)
    }

    override fun initView() {
        setupPrimaryToolbar(getString(R.string.previewpod_title))
        (application as App).sessionComponent!!.injectPreviewDocument(this)
        // This runs after the injection line above because fetchDocumentType reads lateinit
        // fields, which throw if accessed uninitialised. With no url extra, nothing is fetched and
        // the screen stays empty.
        intent.getStringExtra("extra:url")?.let {
            fetchDocumentType(it)
        }
    }

    /**
     * Super is not called and no items are inflated, so the menu is created with nothing in it.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    companion object Launcher {

        /**
         * The extra key must match the one initView reads, or the activity opens without fetching
         * anything.
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, PreviewDocumentActivity::class.java)
            intent.putExtra("extra:url", url)
            context.startActivity(intent)
        }
    }
}
