package com.caldabex.android.driver.registration

import dagger.Module

/**
 * Everything the registration screens need is constructor-injected or comes from the app component.
 */
@Module
class RegistrationModule
