/*
 * The two kinds of username the login screen accepts and checks.
 */
package com.caldabex.android.driver.authentication.login

enum class LoginType {
    PHONE_NUMBER,
    EMAIL
}
