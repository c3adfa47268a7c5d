/*
 * Binds one Document to a row of the upload list: the label, with any parenthesised part styled as
 * a hint, the visibility of the optional marker, and the file picker's error state and active
 * flag. When the picker reports a file, the holder writes the uri into the Document itself and
 * then tells the listener. The listener is given through setListener; until then a chosen file is
 * only stored on the Document.
 */
package com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.binding.UploadDocumentItemBinding
import com.caldabex.android.driver.view.setVisible

class UploadDocumentViewHolder(private val binding: UploadDocumentItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until setListener is called; onFileChosen uses a safe call, so a pick made before then
     * still sets document.uri.
     */
    private var listener: DocumentListener? = null

    // Italic hint colour for the part of the label between "(" and ")"
    private fun applyHighlight(context: Context, text: String): SpannableStringBuilder {
        val highlightColor = ContextCompat.getColor(context, R.color.textHint)
        val highlightStart = text.indexOf("(")
        // The +1 makes the exclusive end include ")". For "ID (front)", "(" is at 3 and ")" at 9,
        // so the span is 3..10 and covers "(front)".
        val highlightEnd: Int = text.indexOf(")") + 1

        val spannableStringBuilder = SpannableStringBuilder(text).apply {
            setSpan(StyleSpan(Typeface.ITALIC), highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(highlightColor), highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableStringBuilder
    }

    fun bind(document: Document, active: Boolean) {
        val label = document.label
        binding.uploadDocumentLabelTv.text =
            if (label.contains("(")) applyHighlight(itemView.context, label) else label
        binding.uploadDocumentOptionalLabelTv.setVisible(!document.isRequired)
        binding.filePicker.apply {

            setErrorState(document.errorOccurred, document.errorMessage)
            // The callback is reassigned on every bind, so a recycled holder writes to the
            // document it currently shows, not an earlier one.
            onFileChosen = { uri, _ ->
                document.uri = uri
                listener?.onDocumentChosen(document)
            }
            setActive(active)
        }
    }

    fun setListener(listener: DocumentListener) {
        this.listener = listener
    }

    interface DocumentListener {
        fun onDocumentChosen(document: Document)
    }
}
