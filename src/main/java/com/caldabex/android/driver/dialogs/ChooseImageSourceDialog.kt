/*
 * Shows a gallery-or-camera choice, sends the picked image to a preview screen and reports the
 * confirmed Uri and file type through pickCallback. A click starts an imagePicker permission
 * request, the picker's callback passes a Uri to openPreview, and previewLauncher reads the
 * preview result. imagePicker is created in onCreate and is later used by onViewCreated and
 * onSaveInstanceState. Its photoFile path is saved under "upload:photo_path" and restored when the
 * view is created.
 */
package com.caldabex.android.driver.dialogs

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.caldabex.android.driver.R
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.PreviewFileActivity
import com.caldabex.android.driver.utils.FilePathUtils
import com.caldabex.android.driver.utils.ImagePicker
import java.io.File

class ChooseImageSourceDialog : DialogFragment() {

    companion object Factory {
        fun create(): ChooseImageSourceDialog {
            return ChooseImageSourceDialog()
        }
    }

    private lateinit var imagePicker: ImagePicker

    /**
     * Stays null unless the host sets it; when null, a confirmed preview is dropped after the
     * dialog closes.
     */
    var pickCallback: ((Uri, FilePathUtils.FileType) -> Unit)? = null

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires. dismiss() runs for every result code, so a cancelled
     * preview also closes the dialog, while the callback fires only on RESULT_OK.
     */
    private val previewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            dismiss()
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // The non-null assertion throws if the preview result carries no Uri under
                    // EXTRA_URI.
                    val uri = result.data?.getParcelableExtra<Uri>(PreviewFileActivity.EXTRA_URI)!!
                    // Casting a missing extra to the non-null FileType throws, so
                    // "extra:mime_type" must always be set on success.
                    val mimeType = result.data?.getSerializableExtra("extra:mime_type") as FilePathUtils.FileType
                    pickCallback?.invoke(uri, mimeType)
                }
            }
        }

    private fun openPreview(uri: Uri) {
        previewLauncher.launch(PreviewFileActivity.createIntent(requireContext(), uri))
    }

    private fun launchCamera() {
        imagePicker.requestCameraPermission()
    }

    private fun launchGallery() {
        imagePicker.requestStoragePermission()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The picker's callback hands each chosen Uri to the preview screen instead of returning
        // it directly.
        imagePicker = ImagePicker.create(this) { uri ->
            openPreview(uri)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature must run before the dialog's content is set, which is why it is called
        // here rather than after inflation.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_choose_image_source, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null photoFile stores a null path, which restorePhotoPath then skips.
        outState.putString("upload:photo_path", imagePicker.photoFile?.absolutePath)

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<LinearLayout>(R.id.gallery_ll).setOnClickListener { launchGallery() }
        view.findViewById<LinearLayout>(R.id.camera_ll).setOnClickListener { launchCamera() }

        // Restoring comes after the listeners are set and relies on imagePicker already existing
        // from onCreate.
        restorePhotoPath(savedInstanceState)
    }

    private fun restorePhotoPath(savedInstanceState: Bundle?) {
        // A photoFile already on the picker takes precedence over the saved path.
        if (imagePicker.photoFile != null) {
            return
        }

        if (savedInstanceState != null) {
            val absolutePath = savedInstanceState.getString("upload:photo_path")
            if (absolutePath != null) {
                try {
                    imagePicker.photoFile = File(absolutePath)
                } catch (e: Exception) {
                    // the stored path could not be restored; keep the picker without a photo file
                }
                return
            }
        }
    }
}
