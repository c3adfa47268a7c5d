/*
 * Lets the user pick a file through a ChooseImageSourceDialog, shows the chosen file's name, and
 * passes the file on only if it is at most 2 MB. A tap on either text view opens the dialog. The
 * dialog's callback then updates the label, resolves a file path to measure the size, and either
 * calls onFileChosen and clears the error or shows the size error. The view must sit in an
 * AppCompatActivity, because the dialog is shown with its fragment manager.
 */
package com.caldabex.android.driver.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.caldabex.android.driver.R
import com.caldabex.android.driver.extensions.bindView
import com.caldabex.android.driver.dialogs.ChooseImageSourceDialog
import com.caldabex.android.driver.utils.FilePathUtils
import java.io.File

class FilePickerInput @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val filePicker by bindView<TextView>(R.id.file_input_tv)
    private val modifyTv by bindView<TextView>(R.id.modify_tv)
    private val errorTv by bindView<TextView>(R.id.filePicker_error_tv)

    // 2 MB
    private val maxFileSize = 2 * 1024 * 1024

    var onFileChosen: ((Uri, FilePathUtils.FileType) -> Unit)? = null
    private val pickerTag = "tag:pick-image-source"

    init {
        FrameLayout.inflate(context, R.layout.view_file_picker_input, this)
        filePicker.setOnClickListener { showSourceDialog() }
        modifyTv.setOnClickListener { showSourceDialog() }

        attrs?.let { attributeSet ->
            val styledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.FilePickerInput)
            // Index 0 is the first attribute of the FilePickerInput styleable. A missing value
            // becomes "", which setFileLabel ignores, so the layout's own text stays. The
            // attributes must be recycled after reading.
            setFileLabel(styledAttributes.getString(0) ?: "")
            styledAttributes.recycle()
        }
    }

    private fun updateLabelFromUri(uri: Uri, mimeType: FilePathUtils.FileType) {
        // When no display name is found, a name is built from the last path segment and the
        // lowercased type name, so segment "42" with type PDF gives "42.pdf".
        val filename = FilePathUtils.getDisplayName(context, uri) ?: "${uri.pathSegments.last()}.${mimeType.name.toLowerCase()}"
        setFileLabel(filename)
    }


    private fun showSourceDialog() {
        val dialog = ChooseImageSourceDialog.create().apply {
            // The label changes before the size check, so an oversized file's name is still shown
            // next to the error.
            pickCallback = { uri, mimeType ->
                updateLabelFromUri(uri, mimeType)
                val filePath = FilePathUtils.getFilePath(context!!,uri) ?: ""
                val file = File(filePath)
                if(file.length() <= maxFileSize) {
                    onFileChosen?.invoke(uri, mimeType)
                    setErrorState(false, null)
                }
                else
                    setErrorState(true, getString(R.string.registration_upload_documents_filepicker_file_limit_error_message))

            }
        }
        // Casting the context throws if the view is not hosted directly by an AppCompatActivity.
        dialog.show((context as AppCompatActivity).supportFragmentManager, pickerTag)
    }

    /**
     * Empty text is ignored. Non-empty text switches to the hint colour and reveals the modify
     * link.
     */
    private fun setFileLabel(text: String) {
        if (text.isNotEmpty()) {
            filePicker.text = text
            filePicker.setTextColor(ContextCompat.getColor(context!!, R.color.textHint))
            modifyTv.setVisible(true)
        }
    }

    /**
     * A null message keeps whatever error text was set before, and turning the error off only
     * hides it and restores the grey outline.
     */
    fun setErrorState(error: Boolean, message: String?) {
        errorTv.setVisible(error)
        if(error) {
            filePicker.background = ContextCompat.getDrawable(context, R.drawable.bg_button_outlined_error_red)
            message?.let { errorTv.text = it }
        } else {
            filePicker.background = ContextCompat.getDrawable(context, R.drawable.bg_button_outlined_light_grey)
        }
    }
    /**
     * Only clickability changes, so the view still looks enabled when it is inactive.
     */
    fun setActive(active:Boolean) {
        filePicker.isClickable = active
        modifyTv.isClickable = active
    }
}
