/*
 * Lets the user crop an image given by URI and returns the crop as a JPEG file URI to the caller.
 * onCreate resolves the URI to a file path and creates the output file up front. On every layout
 * change it loads a sampled, orientation-corrected bitmap sized to the view. The crop button
 * writes the cropped bitmap to the output file and finishes with RESULT_OK and the
 * "output_image_uri" extra, or with RESULT_CANCELED when any step fails.
 */
package com.caldabex.android.driver.cmr

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.binding.ActivityCropBinding
import com.caldabex.android.driver.utils.FilePathUtils
import com.caldabex.android.driver.utils.ImageUtils
import com.caldabex.android.driver.utils.showLongToast
import com.isseiaoki.simplecropview.CropImageView
import java.io.File
import java.io.IOException

class CropActivity : ViewBindingActivity<ActivityCropBinding>() {

    private val imageView: CropImageView
        get() = binding.image

    companion object {
        private const val SOURCE_IMG_PATH_EXTRA = "source_image_path"

        /**
         * Callers must start the screen through this intent; onCreate unwraps the URI extra with
         * !!, so an intent without it throws there.
         */
        fun createIntent(context: Context, sourceImageUri: Uri): Intent {
            return Intent(context, CropActivity::class.java).putExtra(SOURCE_IMG_PATH_EXTRA, sourceImageUri)
        }
    }

    override fun createBinding(): ActivityCropBinding {
        return ActivityCropBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageUri = intent.getParcelableExtra<Uri>(SOURCE_IMG_PATH_EXTRA)
        val imagePath = FilePathUtils.getFilePath(this, imageUri!!)
        // The file is created before the user crops, so an IOException ends the screen at once
        // instead of after the crop.
        val outputFile = createOutputFile()
        imageView.setCropMode(CropImageView.CropMode.FREE)
        // The listener runs on each layout pass and passes the view's current size, e.g. left 0,
        // right 1080, top 0, bottom 1500 gives a 1080 by 1500 target, so the image is decoded
        // again whenever the view is resized.
        imageView.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            val bitmap = ImageUtils.decodeSampledFile(imagePath, right - left, bottom - top)
            imageView.setImageBitmap(ImageUtils.correctOrientation(imagePath, bitmap))
        }
        // When the output file could not be created, failAndFinish has already run, so the click
        // does nothing.
        binding.actionCropBtn.setOnClickListener { outputFile?.let { cropAndReturn(it) } }
    }

    /**
     * Returns null after closing the screen with RESULT_CANCELED, instead of throwing.
     */
    private fun createOutputFile(): File? = try {
        ImageUtils.createImageFile(this)
    } catch (e: IOException) {
        failAndFinish()
        null
    }

    private fun failAndFinish() {
        showLongToast(R.string.uploadbl_error_impossibleToCreateImage)
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Every exception during save is turned into RESULT_CANCELED with a toast, and finish runs in
     * both cases, so the caller always receives a result.
     */
    private fun cropAndReturn(target: File) {
        try {
            ImageUtils.saveResizedJpeg(imageView.croppedBitmap, target)
            val resultUri = Uri.fromFile(target)
            setResult(RESULT_OK, Intent().putExtra("output_image_uri", resultUri))
        } catch (e: Exception) {
            setResult(RESULT_CANCELED)
            showLongToast(R.string.uploadbl_error_impossibleToCreateImage)
        }
        finish()
    }
}
