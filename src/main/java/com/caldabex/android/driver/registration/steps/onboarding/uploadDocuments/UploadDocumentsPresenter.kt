/*
 * The contract the fragment uses: attach the view, submit documents for checking and upload, and
 * detach.
 */
package com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments

interface UploadDocumentsPresenter {
    fun detachView()
    fun attachView(view: UploadDocumentsView)
    fun submitDocuments(documents: List<Document>)
}
