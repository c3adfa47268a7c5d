/*
 * Asks the user for a set of runtime permissions on behalf of a fragment and reports one
 * all-granted flag. Callers chain addPermissions and then call request. If every permission is
 * already held, the callback fires at once without a dialog. Otherwise the registered launcher
 * shows the system prompt, and forwardResults routes its answer into the same handleResults path.
 * Each result clears the permission list and the callback, so permissions must be added again
 * before every request.
 */
package com.caldabex.android.driver.utils

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

class PermissionRequester private constructor(
    private val fragmentRef: WeakReference<Fragment>
) {
    private val permissions = mutableListOf<Permission>()
    private var callback: (Boolean) -> Unit = NoOpCallback
    /**
     * Registered at construction, so create must be called while the fragment may still register
     * result callbacks; null when the fragment is already gone.
     */
    private val launcher =
        fragmentRef.get()?.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ::forwardResults
        )

    companion object {
        fun create(fragment: Fragment): PermissionRequester = PermissionRequester(WeakReference(fragment))
    }

    private object ClearCallback: (Boolean) -> Unit {
        override fun invoke(allGranted: Boolean) {
        }
    }

    private object NoOpCallback: (Boolean) -> Unit {
        override fun invoke(allGranted: Boolean) {
        }
    }

    fun addPermissions(vararg permissions: Permission): PermissionRequester {
        this.permissions.addAll(permissions)
        return this
    }

    fun request(callback: (Boolean) -> Unit) {
        this.callback = callback
        checkAndRequest()
    }

    private fun forwardResults(results: Map<String, Boolean>) {
        handleResults(results)
    }

    private fun checkAndRequest() {
        // With the fragment gone this returns without invoking the callback.
        val fragment = fragmentRef.get() ?: return
        if (hasAllPermissions(fragment)) grantAll() else launchRequest()
    }

    private fun hasAllPermissions(fragment: Fragment): Boolean =
        permissions.all { permission ->
            permission.isGranted(fragment.requireContext())
        }

    private fun launchRequest() {
        val permissionsToRequest = collectPermissions()
        launcher?.launch(permissionsToRequest)
    }

    private fun grantAll() {
        val results = collectPermissions().associateWith { true }
        handleResults(results)
    }

    private fun collectPermissions(): Array<String> =
        permissions.flatMap { p -> p.permissions.toList() }.toTypedArray()

    private fun handleResults(results: Map<String, Boolean>) {
        // An empty result map counts as denied unless nothing was requested; with no permissions,
        // grantAll passes an empty map and this yields true.
        val allGranted = results.all { it.value } && (results.isNotEmpty() || permissions.isEmpty())
        callback(allGranted)
        reset()
    }

    private fun reset() {
        permissions.clear()
        callback = ClearCallback
    }
}
