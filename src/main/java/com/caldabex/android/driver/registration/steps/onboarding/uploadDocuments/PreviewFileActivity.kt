/*
 * Previews a file given by URI before it is sent. A PDF is shown in a PDF view with a progress bar
 * until loading finishes. Anything else is decoded as an image at its view's size and revealed
 * with a circular animation. The send button returns the URI and the detected file type as the
 * activity result and finishes, and the class is open so subclasses can replace setupSendButton.
 */
package com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.ImageView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.binding.UploadPictureBinding
import com.caldabex.android.driver.utils.FilePathUtils
import com.caldabex.android.driver.utils.FilePathUtils.FileType
import com.caldabex.android.driver.utils.ImageUtils
import com.caldabex.android.driver.utils.showShortToast
import com.caldabex.android.driver.view.setVisible
import java.io.FileNotFoundException

open class PreviewFileActivity : ViewBindingActivity<UploadPictureBinding>() {

    lateinit var mUri: Uri
    lateinit var mimeType: FileType

    protected val sendFab get() = binding.sendFab

    override fun createBinding() = UploadPictureBinding.inflate(layoutInflater)

    /**
     * The send listener can be set before mUri is assigned, because the listener reads mUri only
     * when clicked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSendButton()

        // EXTRA_URI must be present, as createIntent supplies it; a missing intent or extra throws
        // here.
        mUri = intent!!.getParcelableExtra<Uri>(EXTRA_URI)!!
        mimeType = FilePathUtils.getFileType(this, mUri)

        if (mimeType == FileType.PDF) {
            loadPdf()
        } else {
            loadImage()
        }
    }

    private fun revealImage(previewIv: ImageView) {
        // Circular reveal needs Lollipop or later, and on older versions the bitmap simply appears
        // without animation.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            // get the center for the clipping circle
            val cx = previewIv.width / 2
            // For a 400 by 300 view the center is (200, 150), and the circle grows from 0 to a
            // radius of 400, the larger side.
            val cy = previewIv.height / 2

            // get the final radius for the clipping circle
            val finalRadius = Math.max(previewIv.width, previewIv.height)

            // create the animator for this view (the start radius is zero)
            val anim =
                ViewAnimationUtils.createCircularReveal(
                    previewIv,
                    cx,
                    cy,
                    0.toFloat(),
                    finalRadius.toFloat()
                )

            // start the animation
            anim.start()

        }

    }

    private fun loadPdf() {
        binding.pdfView.setVisible(true)
        showProgress(true)

        with(binding.pdfView.fromUri(mUri)) {
            onLoad {
                showProgress(false)
            }
            load()
        }
    }

    private fun loadImage() {
        with(binding.previewIv) {
            setVisible(true)

            // The view's size is unknown until layout, so decoding waits for the first layout
            // change. The listener then removes itself, so the image is decoded only once.
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    decodeImage(width = right - left, height = bottom - top)
                    removeOnLayoutChangeListener(this)
                }
            })
        }
    }

    fun showProgress(visible: Boolean) {
        binding.progressBar.setVisible(visible)
    }

    /**
     * Decodes the URI's stream at the view's measured size with ImageUtils.decodeSampledStream,
     * then runs the reveal. If the content resolver cannot open the URI, a short error toast is
     * shown instead.
     */
    fun decodeImage(width: Int, height: Int) {
        try {
            val perfectBitmap =
                ImageUtils.decodeSampledStream(contentResolver.openInputStream(mUri), width, height)
            binding.previewIv.setImageBitmap(perfectBitmap)
            revealImage(binding.previewIv)

        } catch (fileNotFoundException: FileNotFoundException) {
            showShortToast(R.string.all_error_occured)
        }
    }

    open fun setupSendButton() {
        sendFab.setOnClickListener {
            val data = Intent().putExtra(EXTRA_URI, mUri).putExtra(EXTRA_MIME_TYPE, mimeType)
            setResult(RESULT_OK, data)
            finish()
        }
    }

    companion object {

        /**
         * Public so callers can read the URI from the returned result intent, and also used by
         * createIntent to pass the URI in.
         */
        const val EXTRA_URI = "extra:uri"
        private const val EXTRA_MIME_TYPE = "extra:mime_type"

        fun createIntent(context: Context, uri: Uri): Intent {
            return Intent(context, PreviewFileActivity::class.java).putExtra(EXTRA_URI, uri)
        }
    }
}
