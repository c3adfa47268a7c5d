/*
 * Sealed base type with no members; SearchProperty is its shown subclass.
 */
package com.caldabex.android.driver.api.v1.rest

sealed class ApiErrorProperty
