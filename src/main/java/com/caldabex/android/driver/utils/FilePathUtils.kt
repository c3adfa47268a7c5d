package com.caldabex.android.driver.utils

import android.app.DownloadManager
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.io.IOException

object FilePathUtils {

    enum class FileType { PDF, JPEG, PNG }

    /**
     * A file uri gives its own path. A content uri is copied into the cache under its display name,
     * and the copy's path is returned; null when it cannot be read.
     */
    fun getFilePath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val name = getDisplayName(context, uri)?.let { File(it).name }
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: return null
        return try {
            val file = File(context.cacheDir, name)
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return null
            file.path
        } catch (e: IOException) {
            null
        }
    }

    fun getDisplayName(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.lastPathSegment
        return context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment
    }

    /**
     * From the resolver's mime type, or from the extension for a file uri. Anything that is not a
     * PDF or a PNG is taken as a JPEG, the camera's format.
     */
    fun getFileType(context: Context, uri: Uri): FileType {
        val mimeType = context.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase())
        return when (mimeType) {
            "application/pdf" -> FileType.PDF
            "image/png" -> FileType.PNG
            else -> FileType.JPEG
        }
    }

    /**
     * Makes sure the cache folder that getFilePath copies into exists.
     */
    fun isCacheAvailable(context: Context): Boolean = context.cacheDir.let { it.exists() || it.mkdirs() }

    /**
     * The system's download manager fetches url into the public Downloads folder under title.
     */
    fun downloadFile(context: Context, url: String, title: String) {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(title)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title)
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
