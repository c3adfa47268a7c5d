/*
 * Wraps the outcome of an operation as full data, partial data, an error or a loading flag.
 */
package com.caldabex.android.driver.registration.model

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Partial<out T>(val data: T) : Result<T>()
    data class Error(val throwable: Throwable) : Result<Nothing>()
    data class Loading(val isLoading: LoadingState) : Result<Nothing>()

    /**
     * LOADING carries true and DONE carries false.
     */
    enum class LoadingState(val loading: Boolean) {
        LOADING(true),
        DONE(false)
    }
}
