/*
 * Lets callers name ErrorHandler's nested ErrorCallback type directly as ErrorCallback.
 */
package com.caldabex.android.driver.tracking

typealias ErrorCallback = ErrorHandler.ErrorCallback
