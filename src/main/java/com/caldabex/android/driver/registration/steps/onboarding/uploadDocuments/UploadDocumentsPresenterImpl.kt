/*
 * Checks the document list and uploads the chosen files as multipart parts. submitDocuments turns
 * sending off and marks each required document that is not uploaded as an error. If any document
 * has an error, the list goes back to the view and sending is turned on again; otherwise the
 * upload starts. The upload builds one part for each document that has a uri, and stops before any
 * network call if one part fails. The repository call runs on the io scheduler and its results
 * arrive on the main thread. The view is only set between attachView and detachView.
 */
package com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments

import android.content.Context
import android.net.Uri
import com.caldabex.android.driver.R
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.data.repository.CompanyRepository
import com.caldabex.android.driver.tracking.ErrorHandler
import com.caldabex.android.driver.utils.FilePathUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadDocumentsPresenterImpl(
    private val userRepository: CompanyRepository,
    private val session: UserSession,
    private val nem: ErrorHandler,
    private val context: Context
) : UploadDocumentsPresenter {
    /**
     * All calls on the view use ?., so after detachView they do nothing.
     */
    var view: UploadDocumentsView? = null
        private set
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun detachView() {
        view = null
        disposables.clear()
    }

    override fun attachView(view: UploadDocumentsView) {
        this.view = view
    }

    override fun submitDocuments(documents: List<Document>) {
        view?.setSendEnabled(false)
        documents.forEach {
            if (it.isRequired && !it.isUploaded) {
                it.errorOccurred = true
                it.errorMessage = context.getString(R.string.registration_upload_documents_empty_error_message)
            }
        }
        // Any error flag blocks the upload, including flags that were set before this call.
        val hasErrors = documents.find { it.errorOccurred } != null
        if (hasErrors) {
            view?.showDocuments(documents)
            view?.setSendEnabled(true)
        } else {
            uploadDocuments(documents)
        }
    }

    /**
     * Returns null when the uri has no file path or the file does not exist; uploadDocuments
     * counts null as a failure.
     */
    private fun buildFilePart(key: String, uri: Uri): MultipartBody.Part? {
        val filePath = FilePathUtils.getFilePath(context, uri)
        if (filePath == null) {
            return null
        }
        val file = File(FilePathUtils.getFilePath(context, uri)!!)
        if (file.exists()) {
            // Keep only the part of the file name before the last "(", plus its extension
            val filename = if (file.name.contains("(")) {
                val paren = file.name.lastIndexOf("(")
                val dot = file.name.lastIndexOf(".")
                // For "license (1).pdf", paren is 8 and dot is 11, which gives "license" + ".pdf"
                // = "license.pdf". For "scan (2)" there is no dot after the paren, so the result
                // is "scan".
                file.name.substring(0, paren).trimEnd() + if (dot > paren) file.name.substring(dot) else ""
            } else {
                file.name
            }
            val requestFile = file.asRequestBody()
            // The document key becomes the form-field name of the part.
            return MultipartBody.Part.createFormData(
                key,
                filename,
                requestFile
            )
        }
        return null
    }

    private fun showUploadError(label: String) {
        view?.showError(R.string.registration_upload_error_toast, label)
    }

    private fun uploadDocuments(documents: List<Document>) {
        val files = arrayListOf<MultipartBody.Part>()
        var hasFailed = false
        documents.forEach { document ->
            val uri = document.uri
            // A document without a uri is skipped: it adds no part and raises no error.
            if (uri != null) {
                val part = buildFilePart(document.key, uri)
                if (part != null) files.add(part) else {
                    // Each document that fails gets its own toast, and the loop goes on, so all
                    // failures are reported.
                    showUploadError(document.label)
                    hasFailed = true
                }
            }
        }
        // The upload runs only if every part was built.
        if (hasFailed) {
            // Sending is turned on again so the user can pick other files and try again.
            view?.setSendEnabled(true)
            return
        }
        disposables.add(
            userRepository.uploadCompanyDocuments(
                companyUuid = session.settings.uuid,
                files = files,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.setLoading(true) }
                .doFinally {
                    view?.setLoading(false)
                    view?.setSendEnabled(true)
                }
                .subscribe(
                    {
                        view?.showSuccess()
                        FilePathUtils.isCacheAvailable(context)
                    },
                    { nem.handleError(it) }
                )
        )
    }
}
