package com.caldabex.android.driver.utils

object FilePathUtils {

    enum class FileType { PDF, JPEG, PNG }
}
