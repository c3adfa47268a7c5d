/*
 * Groups Android permission names so that one value can be requested as a unit; an object with two
 * names, such as LocationPermission, asks for both together.
 */
package com.caldabex.android.driver.utils

import android.Manifest

/**
 * The vararg is held as an array, in the order the names are given.
 */
sealed class Permission(vararg val permissions: String) {
    object LocationPermission : Permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    object BackgroundLocationPermission : Permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    object CameraPermission : Permission(Manifest.permission.CAMERA)
    object ReadContactsPermission : Permission(Manifest.permission.READ_CONTACTS)
    object ReadStoragePermission : Permission(Manifest.permission.READ_EXTERNAL_STORAGE)
    object WriteStoragePermission : Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Holds the same two names as ReadStoragePermission and WriteStoragePermission combined.
     */
    object StoragePermission : Permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
