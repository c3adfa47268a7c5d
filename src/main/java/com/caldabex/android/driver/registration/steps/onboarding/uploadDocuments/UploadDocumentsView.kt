/*
 * The callbacks the presenter calls: error messages, the send state, loading, success, and showing
 * the document list again.
 */
package com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments

interface UploadDocumentsView {
    fun showError(stringRes: Int, substring: String)
    fun setSendEnabled(enabled: Boolean)
    fun setLoading(loading: Boolean)
    fun showSuccess()
    fun showDocuments(documents: List<Document>)
}
