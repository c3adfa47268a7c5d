/*
 * Lets code in this package use the offer Driver model under the same name.
 */
package com.caldabex.android.driver.model.v2

typealias Driver = com.caldabex.android.driver.offer.Driver
