/*
 * Gets an image Uri for a fragment, either from a document picker limited to JPEG, PNG and PDF or
 * from a camera capture, after asking for the matching permission through PermissionRequester.
 * Construction adds itself as an observer of the host activity's lifecycle and registers two
 * result launchers on that activity's registry. The fragment must therefore already be attached,
 * and registration must happen before the fragment reaches STARTED. Picked documents go straight
 * to onImagePickerResult. Camera captures are written into mPhotoImageFile, optionally shrunk, and
 * passed on as a file Uri.
 */
package com.caldabex.android.driver.utils

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.caldabex.android.driver.R
import java.io.File
import java.io.FileNotFoundException
import java.lang.ref.WeakReference

class ImagePicker constructor(
    mFragment: WeakReference<Fragment>,
    private val permissionManager: PermissionRequester,
    private val onImagePickerResult: (Uri) -> Unit
) : DefaultLifecycleObserver {

    /**
     * Read once from the weak reference. If it is null, init registers nothing and both lateinit
     * launchers stay uninitialized.
     */
    private val fragment = mFragment.get()
    private lateinit var chooseFile: ActivityResultLauncher<Array<String>>
    private lateinit var takePicture: ActivityResultLauncher<Uri>

    /**
     * Shared by openCamera, which creates it, handleCapturedPhoto, which reads and rewrites it,
     * and photoFile.
     */
    private var mPhotoImageFile: File? = null
    private var compressPhoto = true

    companion object {
        fun create(fragment: Fragment, onImagePickerResult: (Uri) -> Unit): ImagePicker {
            return ImagePicker(WeakReference(fragment), PermissionRequester.create(fragment), onImagePickerResult)
        }
    }

    init {
        fragment?.let {
            val activity = fragment.requireActivity()
            activity.lifecycle.addObserver(this)
            registerLaunchers(fragment)
        }
    }

    private fun openFileChooser() {
        chooseFile.launch(
            arrayOf("image/jpeg", "image/jpg", "image/png", "application/pdf")
        )
    }

    private fun handleCapturedPhoto() {
        val fragment = fragment ?: return

        // Any failure while building the file Uri ends with a toast and no callback.
        val uri = try {
            Uri.fromFile(mPhotoImageFile)
        } catch (e: Exception) {
            fragment.showLongToast(R.string.uploadbl_error_impossibleToCreateImage)
            return
        }

        // When compression is on, the photo is decoded, rotated upright and resized in place. A
        // failed decode stops the flow without a callback, but a FileNotFoundException while
        // saving only shows a toast and the callback still runs.
        if (compressPhoto) {
            FilePathUtils.let {
                val bitmap = BitmapFactory.decodeFile(it.getFilePath(fragment.requireContext(), uri)) ?: run {
                    fragment.showLongToast(R.string.uploadbl_error_impossibleToCreateImage)
                    return
                }
                val correctedBitmap = ImageUtils.correctOrientation(it.getFilePath(fragment.requireContext(), uri), bitmap)
                try {
                    ImageUtils.saveResizedJpeg(correctedBitmap, mPhotoImageFile)
                } catch (e: FileNotFoundException) {
                    fragment.showLongToast(R.string.uploadbl_error_impossibleToCreateImage)
                }
            }
        }

        // Receives a file: Uri of mPhotoImageFile, not the FileProvider content Uri that was given
        // to the camera.
        onImagePickerResult(uri)
    }

    /**
     * Both launchers use the fragment as lifecycle owner, so they are unregistered when the
     * fragment is destroyed.
     */
    private fun registerLaunchers(owner: LifecycleOwner) {
        val activity = fragment!!.requireActivity()
        chooseFile = activity.activityResultRegistry.register(
            "chooseFile",
            owner,
            ActivityResultContracts.OpenDocument()
        ) { uri ->
            uri?.let { onImagePickerResult(it) }
        }

        takePicture = fragment.requireActivity().activityResultRegistry.register(
            "takePicture",
            owner,
            ActivityResultContracts.TakePicture()
        ) { success ->
            if (success) {
                // Runs only when the camera reports that it wrote the image.
                handleCapturedPhoto()
            }
        }
    }

    private fun openCamera() {
        val fragment = fragment ?: return

        // Created once and reused, so a later capture overwrites the earlier file unless
        // photoFile replaces it.
        if (mPhotoImageFile == null) {
            mPhotoImageFile = ImageUtils.createImageFile(fragment.requireContext())
        }
        // The camera app writes through this content Uri. The string resource must match the
        // authority of a FileProvider declared in the manifest that covers the image file's
        // directory.
        val photoURI =
            FileProvider.getUriForFile(
                fragment.requireContext(),
                fragment.getString(R.string.file_provider_authority),
                mPhotoImageFile!!
            )

        takePicture.launch(photoURI)
    }

    /**
     * Lets a caller choose or restore the capture target before openCamera, which only creates a
     * file when none is set.
     */
    var photoFile: File?
        get() {
            return mPhotoImageFile
        }
        set(file) {
            mPhotoImageFile = file
        }

    /**
     * With false, handleCapturedPhoto skips decoding and resizing and returns the file as the
     * camera wrote it.
     */
    fun setCompressPhoto(compress: Boolean) {
        compressPhoto = compress
    }

    fun requestCameraPermission() {
        permissionManager.addPermissions(Permission.CameraPermission)
        // On denial nothing happens, unlike the storage request, which shows a toast.
        permissionManager.request { allowed ->
            if (allowed) {
                openCamera()
            }
        }
    }

    fun requestStoragePermission() {
        // Below Android Q the broader StoragePermission is requested, and from Q onward
        // ReadStoragePermission.
        permissionManager.addPermissions(
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Permission.StoragePermission
            } else {
                Permission.ReadStoragePermission
            }
        )
        permissionManager.request { allowed ->
            if (allowed) {
                openFileChooser()
            } else {
                fragment?.showLongToast(R.string.shipmentdetail_need_access_photos_permission)
            }
        }
    }
}
