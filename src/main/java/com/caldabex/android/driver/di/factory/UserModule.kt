/*
 * Exposes the current session's user, its company and that company's first role as Dagger
 * bindings. It also provides a Boolean subject, an Observable typed view of it and a
 * MissionStatusHelper.
 */
package com.caldabex.android.driver.di.factory

import com.caldabex.android.driver.api.v1.role.DriverRole
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.tracking.MissionStatusHelper
import com.caldabex.android.driver.context.User
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

@Module
class UserModule(private val userSession: UserSession) {

    /**
     * The provider is unscoped, so each request reads userSession.user at that moment.
     */
    @Provides
    fun provideUser(): User = userSession.user

    @Provides
    fun provideProfile(user: User): User.Company = user.company

    @Provides
    fun provideBooleanSubject(): Subject<Boolean> = PublishSubject.create()

    /**
     * Returns the Subject it receives, typed as Observable so consumers can only subscribe.
     */
    @Provides
    fun provideBooleanObservable(subject: Subject<Boolean>): Observable<Boolean> = subject

    /**
     * The company needs at least one role. The role at index 0 is injected wherever DriverRole is
     * requested, and indexing an empty collection throws.
     */
    @Provides
    fun provideActiveContract(user: User): DriverRole =
            user.company.roles[0]

    @Provides
    fun provideRatingHelper() = MissionStatusHelper()
}
