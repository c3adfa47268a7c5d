/*
 * Lists documents for upload, and each holder reports a chosen file back through onDocumentChosen,
 * which marks that entry uploaded. setDocuments replaces the list and setActive changes a flag
 * passed to every row, each followed by a full redraw.
 */
package com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.binding.UploadDocumentItemBinding

class DocumentAdapter : RecyclerView.Adapter<UploadDocumentViewHolder>(), UploadDocumentViewHolder.DocumentListener {

    val documents = mutableListOf<Document>()

    private var active = true

    override fun onBindViewHolder(holder: UploadDocumentViewHolder, position: Int) {
        // The listener is set on every bind, so each recycled holder reports to this adapter.
        holder.setListener(this)
        holder.bind(documents[position], active)
    }

    override fun getItemCount() = documents.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UploadDocumentViewHolder {
        val binding = UploadDocumentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return UploadDocumentViewHolder(binding)
    }

    override fun onDocumentChosen(document: Document) {
        // indexOf uses data-class equality over all fields, so the argument must equal an entry as
        // currently stored. The copy sets isUploaded to true and clears errorOccurred while
        // keeping label, key, uri and errorMessage.
        val index = documents.indexOf(document)
        documents[index] = document.copy(isUploaded = true, uri = document.uri, errorOccurred = false)

        notifyDataSetChanged()
    }


    fun setDocuments(documents: List<Document>) {
        this.documents.clear()
        this.documents.addAll(documents)

        notifyDataSetChanged()
    }

    fun setActive(active: Boolean) {
        this.active = active
        notifyDataSetChanged()
    }
}
