/*
 * Dagger factory for DriverListPresenter that delegates to PickDriverModule.providePresenter. Each
 * get() resolves the repository, error handler and phone formatter providers afresh and passes
 * them, with the module, to proxyProvidePresenter, which rejects a null result. create is a static
 * alternative to the constructor.
 */
package com.caldabex.android.driver.drivers.ui;

import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl;
import com.caldabex.android.driver.tracking.ErrorHandler;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DriverListPresenterFactory implements Factory<DriverListPresenter> {

    private final PickDriverModule module;
    private final Provider<DeliveryRepositoryImpl> repositoryProvider;
    private final Provider<ErrorHandler> resourceProvider;
    private final Provider<PhoneNumberFormatter> phoneFormatterProvider;

    public DriverListPresenterFactory(PickDriverModule module,
                                      Provider<DeliveryRepositoryImpl> repositoryProvider,
                                      Provider<ErrorHandler> resourceProvider, Provider<PhoneNumberFormatter> phoneFormatterProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.resourceProvider = resourceProvider;
        this.phoneFormatterProvider = phoneFormatterProvider;
    }

    @Override
    public DriverListPresenter get() {
        // Nothing is cached here: every call invokes providePresenter again with the current
        // provider values.
        return proxyProvidePresenter(module, repositoryProvider.get(), resourceProvider.get(), phoneFormatterProvider.get());
    }

    public static DriverListPresenterFactory create(PickDriverModule module, Provider<DeliveryRepositoryImpl> repositoryProvider, Provider<ErrorHandler> resourceProvider, Provider<PhoneNumberFormatter> phoneFormatterProvider) {
        return new DriverListPresenterFactory(module, repositoryProvider, resourceProvider, phoneFormatterProvider);
    }

    /**
     * Static entry point, so the module method can be called without an instance of this factory.
     */
    public static DriverListPresenter proxyProvidePresenter(PickDriverModule instance, DeliveryRepositoryImpl repository, ErrorHandler resourceProvider, PhoneNumberFormatter phoneFormatter) {
        // Throws a NullPointerException if providePresenter returns null.
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(repository, resourceProvider, phoneFormatter));
    }

}
