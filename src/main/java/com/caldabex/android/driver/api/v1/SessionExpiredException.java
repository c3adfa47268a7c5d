/*
 * A checked exception with no extra state, so any method that throws it forces callers to catch or
 * declare it.
 */
package com.caldabex.android.driver.api.v1;

public class SessionExpiredException extends Exception {
}
