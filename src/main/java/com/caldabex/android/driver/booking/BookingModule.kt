/*
 * Empty Dagger module installed in BookingSubcomponent. It contributes no bindings.
 */
package com.caldabex.android.driver.booking

import dagger.Module

@Module
class BookingModule
