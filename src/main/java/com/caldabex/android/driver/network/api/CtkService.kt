/*
 * Gives ApiService2 a second name, CtkService, so both names refer to one type.
 */
package com.caldabex.android.driver.network.api

typealias CtkService = ApiService2
