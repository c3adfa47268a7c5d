/*
 * Checks the runtime-permission state of every string a Permission carries.
 */
package com.caldabex.android.driver.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * True only if each string is granted; an empty list gives true.
 */
fun Permission.isGranted(context: Context): Boolean {
    return permissions.all { permissionString ->
        val permission = permissionString
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * True if any one string needs a rationale; an empty list gives false.
 */
fun Permission.requiresRationale(fragment: Fragment): Boolean {
    return permissions.any { permissionString ->
        fragment.shouldShowRequestPermissionRationale(permissionString)
    }
}
