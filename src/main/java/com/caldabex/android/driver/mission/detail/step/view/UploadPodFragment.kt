/*
 * Lets a driver attach a proof of delivery to a mission, then view or replace it. A file picked
 * from the camera or gallery is routed by its detected type. PNG and JPEG images go through a crop
 * screen first, and PDFs go straight to an upload preview screen. The visible panel (planned,
 * delivered or picker) is chosen from the mission state and its proof files. It switches to
 * delivered when a step-2 event arrives on the rx bus. Viewing an existing proof fetches a URL
 * from the repository and opens it in a document preview.
 */
package com.caldabex.android.driver.mission.detail.step.view

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.caldabex.android.driver.R
import com.caldabex.android.driver.events.StepInfo
import com.caldabex.android.driver.cmr.CropActivity
import com.caldabex.android.driver.cmr.PreviewUploadPodActivity
import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.databinding.FragmentExpeditionStepUploadBlBinding
import com.caldabex.android.driver.mission.detail.MissionDetailActivity
import com.caldabex.android.driver.mission.detail.pager.pages.steps.MissionDetailStepFragment
import com.caldabex.android.driver.offer.Mission
import com.caldabex.android.driver.dialogs.MessageDialogFragment
import com.caldabex.android.driver.utils.FilePathUtils
import com.caldabex.android.driver.utils.FilePathUtils.FileType.JPEG
import com.caldabex.android.driver.utils.FilePathUtils.FileType.PDF
import com.caldabex.android.driver.utils.FilePathUtils.FileType.PNG
import com.caldabex.android.driver.utils.ImagePicker
import com.caldabex.android.driver.utils.showLongToast
import com.caldabex.android.driver.utils.showShortToast
import com.caldabex.android.driver.view.setVisible
import com.caldabex.android.driver.web.PreviewDocumentActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class UploadPodFragment : MissionDetailStepFragment<FragmentExpeditionStepUploadBlBinding>() {

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentExpeditionStepUploadBlBinding =
        FragmentExpeditionStepUploadBlBinding::inflate

    //region LIFECYCLE

    private val compositeDisposable = CompositeDisposable()
    /**
     * Assigned by subscribeToUploadBus during onViewCreated, and disposed in onDestroyView, so
     * those two calls must run in that order.
     */
    private lateinit var disposable: Disposable

    companion object {
        /**
         * The mission is stored under "arg:expedition" and read back with a non-null assertion in
         * onViewCreated, so this factory must be used to create the fragment.
         */
        fun newInstance(mission: Mission) = UploadPodFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable("arg:expedition", mission)
            arguments = bundle
        }
    }

    // == On Create == //
    private lateinit var mission: Mission

    private lateinit var imagePicker: ImagePicker
    override fun refreshStep() {
        emitStep(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every uri the picker returns, from camera or gallery, is passed to handlePickedUri.
        imagePicker = ImagePicker.create(this) { handlePickedUri(it) }
        imagePicker.setCompressPhoto(false)
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps compositeDisposable usable when the view is
        // recreated, while still cancelling pending preview fetches so their callbacks never touch
        // a destroyed binding.
        disposable.dispose()
        compositeDisposable.clear()
        super.onDestroyView()
    }

    // == ImagePicker == //
    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps the camera output path across recreation so restorePhotoPath can reattach it; when
        // no photo file exists a null string is stored.
        outState.putString("upload:photo_path", imagePicker.photoFile?.absolutePath)
        super.onSaveInstanceState(outState)
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is started. A cancelled crop, or a result without the "output_image_uri"
     * extra, is ignored without feedback.
     */
    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                val uri = result.data?.getParcelableExtra<Uri>("output_image_uri")
                if (uri != null) openUploadPreview(uri)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read again on every view creation, so a recreated view starts from the argument mission,
        // not from a copy later set by onMissionChange or markMissionCompleted.
        this.mission = requireArguments().getParcelable("arg:expedition")!!
        // Runs before the bus subscription and click bindings below, which use rxBus, repository
        // and firebaseAnalyticsTracker.
        getMissionActivity()!!.mMissionDetailComponent.injectFragment(this)

        subscribeToUploadBus()
        bindClickListeners()
        bindHelpButton()

        updateViewForMission(mission)
        // Restores the path only if the picker has no photo file yet.
        restorePhotoPath(savedInstanceState)
    }

    //endregion

    //region ACTIONS

    private fun bindClickListeners() {
        binding.cameraLl.setOnClickListener { openCameraPicker() }

        binding.galleryLl.setOnClickListener { openGalleryPicker() }

        binding.showPodButton.setOnClickListener { viewExistingPod() }

        binding.modifyPodButton.setOnClickListener { showEditMode() }
    }

    private fun bindHelpButton() {
        // This event is logged each time the view is created, not when the help icon is tapped.
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_mission_proof_of_delivery_help)
        binding.infoIv.setOnClickListener { showInfoDialog() }
    }

    private fun restorePhotoPath(savedInstanceState: Bundle?) {
        // A photo file already held by the picker takes precedence over the saved path.
        if (imagePicker.photoFile != null) return

        savedInstanceState?.getString("upload:photo_path")?.let { path ->
            try {
                // Constructing a File does not touch the disk, so the restored path may point to a
                // file that no longer exists.
                val newFile = File(path)
                imagePicker.photoFile = newFile
            } catch (ignored: Exception) {
            }
        }
    }

    //endregion

    //region Camera / Image picker

    private fun openCameraPicker() {
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_mission_proof_of_delivery_select_camera)
        // Each tap logs two events: the source-specific one and the generic select event; the
        // gallery path does the same.
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_mission_proof_of_delivery_select)
        imagePicker.requestCameraPermission()
    }

    private fun openGalleryPicker() {
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_mission_proof_of_delivery_select_photos)
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_mission_proof_of_delivery_select)
        imagePicker.requestStoragePermission()
    }

    private fun showInfoDialog() {
        MessageDialogFragment.newInstance(R.string.uplodpod_info_title, R.string.uplodpod_info_body)
            .show(parentFragmentManager, "dialog:info_pod")
    }

    private fun handlePickedUri(uri: Uri) {
        // For example, a JPEG uri is cropped and then previewed, while a PDF uri is previewed
        // directly. Any other type is dropped without a message.
        when (FilePathUtils.getFileType(requireContext(), uri)) {
            PNG, JPEG -> startCrop(uri)
            PDF -> openUploadPreview(uri)
            else -> Unit
        }
    }

    private fun startCrop(uri: Uri) {
        val intent = CropActivity.createIntent(requireContext(), uri)
        cropLauncher.launch(intent)
    }

    /**
     * The last argument is true only when proofOfDelivery has a non-empty file list; a null proof
     * or null files gives false.
     */
    private fun openUploadPreview(uri: Uri) {
        startActivity(
            PreviewUploadPodActivity.createIntent(
                context,
                uri,
                mission.uuid,
                mission.proofOfDelivery?.files?.isNotEmpty() == true,
            ),
        )
    }

    //endregion

    //region ViewState

    private val deliveredLayout get() = binding.blDeliveredLayout
    private val galleryLayout get() = binding.galleryOrCameraLayout

    /**
     * Each show method makes exactly one of the three panels visible and hides the other two.
     */
    private fun showPlannedState() {
        hideDeliveredLayout()
        hideGalleryLayout()
        binding.plannedLayout.setVisible(true)
    }

    private fun showDeliveredState() {
        deliveredLayout.visibility = View.VISIBLE

        hideGalleryLayout()
        hidePlannedLayout()
    }

    private fun showGalleryState() {
        galleryLayout.visibility = View.VISIBLE

        hideDeliveredLayout()
        hidePlannedLayout()
    }

    private fun hidePlannedLayout() {
        binding.plannedLayout.setVisible(false)
    }

    private fun hideDeliveredLayout() {
        deliveredLayout.visibility = View.GONE
    }

    private fun hideGalleryLayout() {
        galleryLayout.visibility = View.GONE
    }

    //endregion

    //region onMissionChange

    override fun onMissionChange(mission: Mission) {
        this.mission = mission
        updateViewForMission(mission)
    }

    private fun updateViewForMission(mission: Mission) {
        val pod = mission.proofOfDelivery

        // COMPLETED shows the delivered panel even with no files. IN_PROGRESS with at least one
        // proof file also shows it, but IN_PROGRESS with none shows the picker. PLANNED shows the
        // planned panel, and any other state shows the picker.
        if (mission.state == MissionState.COMPLETED || (mission.state == MissionState.IN_PROGRESS && pod?.files?.isNotEmpty() == true)) {
            showDeliveredState()
        } else if (mission.state == MissionState.PLANNED) {
            showPlannedState()
        } else {
            showGalleryState()
        }
    }

    //endregion

    //region Gallery upload

    private fun subscribeToUploadBus() {
        // Only StepInfo events whose step equals 2 get through. An error shows the toast and ends
        // the subscription, so later events are not received until the view is recreated.
        disposable = rxBus.observe()
            .filter { it is StepInfo }
            .map { it as StepInfo }
            .filter { it.step == 2 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                markMissionCompleted()
            }, {
                showUploadError()
            })
    }

    private fun viewExistingPod() {
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_mission_proof_of_delivery_see)

        // Reuses the current mission's uuid, which may have been replaced by onMissionChange.
        fetchPodUrl(mission.uuid)
    }

    private fun fetchPodUrl(missionUuid: String) {
        // Fetches on the io scheduler and delivers on the main thread. The result is passed as the
        // document URL; any failure shows a short toast.
        compositeDisposable.add(
            repository
                .getMissionStatus(missionUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { openPreviewDocument(it) },
                    { showPreviewError(it) }
                )
        )
    }

    private fun showEditMode() {
        firebaseAnalyticsTracker.logEvent(R.string.fa_event_mission_proof_of_delivery_edit)
        binding.blDeliveredLayout.setVisible(false)
        showGalleryState()
    }

    private fun openPreviewDocument(url: String) {
        PreviewDocumentActivity.start(requireContext(), url)
    }

    private fun markMissionCompleted() {
        // Only the local copy changes state; the activity refresh is what reloads the mission
        // elsewhere, and it is skipped when the fragment has no activity.
        mission = mission.copy(state = MissionState.COMPLETED)

        showDeliveredState()
        (activity as MissionDetailActivity?)?.refresh()
    }

    private fun showPreviewError(t: Throwable) {
        showShortToast(R.string.podpreview_preview_error)
    }

    private fun showUploadError() {
        showLongToast(R.string.all_error_occured)
    }

    //endregion
}
