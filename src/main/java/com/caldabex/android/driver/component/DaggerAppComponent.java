/*
 * Holds the application-wide object graph, from the HTTP and JSON stack to sessions, notifications
 * and location, as one Provider field per binding. The private constructor stores the
 * ContextComponent and calls initialize once. initialize assigns every provider in dependency
 * order and wraps most in DoubleCheck, so each of those yields one instance per component
 * instance. Getters hand out those instances, and inject methods write them into the App,
 * activities, a boot receiver and an FCM service. Three inner subcomponents reuse the outer
 * providers and add their own screen-level bindings. The Context is never cached here; it is read
 * from the ContextComponent on every request.
 */
package com.caldabex.android.driver.component;

import android.app.NotificationManager;
import android.content.Context;

import com.caldabex.android.driver.App;
import com.caldabex.android.driver.AppMembersInjector;
import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.api.v1.ApiService;
import com.caldabex.android.driver.authentication.login.LoginAuthStepActivity;
import com.caldabex.android.driver.authentication.login.LoginAuthStepInjector;
import com.caldabex.android.driver.authentication.login.LoginComponent;
import com.caldabex.android.driver.authentication.login.LoginModule;
import com.caldabex.android.driver.authentication.login.LoginPresenter;
import com.caldabex.android.driver.authentication.login.LoginPresenterFactory;
import com.caldabex.android.driver.base.BaseActivity;
import com.caldabex.android.driver.bootstrap.base.BaseActivityMembersInjector;
import com.caldabex.android.driver.channels.LocationJobController;
import com.caldabex.android.driver.channels.DeviceManager;
import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.context.UserLoginPref;
import com.caldabex.android.driver.context.UserManager;
import com.caldabex.android.driver.data.mapping.RegistrationRepository;
import com.caldabex.android.driver.data.repository.CompanyRepository;
import com.caldabex.android.driver.data.repository.FormatterFactory;
import com.caldabex.android.driver.di.factory.AppHelperFactory;
import com.caldabex.android.driver.di.factory.LocalSettingsFactory;
import com.caldabex.android.driver.di.factory.ApiServiceFactory;
import com.caldabex.android.driver.di.factory.AppFactory;
import com.caldabex.android.driver.di.factory.AppModule;
import com.caldabex.android.driver.di.factory.AuthInterceptorFactory;
import com.caldabex.android.driver.di.factory.BackgroundServiceFactory;
import com.caldabex.android.driver.di.factory.CallAdapterFactoryFactory;
import com.caldabex.android.driver.di.factory.GsonDateSerializerFactory;
import com.caldabex.android.driver.di.factory.GsonDateDeserializerFactory;
import com.caldabex.android.driver.di.factory.DateTimeDeserializerFactory;
import com.caldabex.android.driver.di.factory.JodaConfigFactory;
import com.caldabex.android.driver.di.factory.DateTimeSerializerFactory;
import com.caldabex.android.driver.di.factory.GsonBuilderFactory;
import com.caldabex.android.driver.di.factory.RepositoryFactory;
import com.caldabex.android.driver.di.factory.PaymentApiFactory;
import com.caldabex.android.driver.di.factory.SyncManagerFactory;
import com.caldabex.android.driver.di.factory.ApiConfigFactory;
import com.caldabex.android.driver.di.factory.GsonFactory;
import com.caldabex.android.driver.di.factory.GsonInstanceFactory;
import com.caldabex.android.driver.di.factory.HttpClientFactory;
import com.caldabex.android.driver.di.factory.DatabaseFactory;
import com.caldabex.android.driver.di.factory.LocalDateDeserializerFactory;
import com.caldabex.android.driver.di.factory.JodaFormatterFactory;
import com.caldabex.android.driver.di.factory.LocalDateSerializerFactory;
import com.caldabex.android.driver.di.factory.LocalDateTimeDeserializerFactory;
import com.caldabex.android.driver.di.factory.DateTimeFactory;
import com.caldabex.android.driver.di.factory.LocalDateTimeSerializerFactory;
import com.caldabex.android.driver.di.factory.LocalTimeDeserializerFactory;
import com.caldabex.android.driver.di.factory.LocalTimeFormatterFactory;
import com.caldabex.android.driver.di.factory.LocalTimeSerializerFactory;
import com.caldabex.android.driver.di.factory.NetworkMonitorFactory;
import com.caldabex.android.driver.di.factory.RetrofitClientFactory;
import com.caldabex.android.driver.di.factory.ConnectivityObservableFactory;
import com.caldabex.android.driver.di.factory.NetworkModule;
import com.caldabex.android.driver.di.factory.NetworkStatusProviderFactory;
import com.caldabex.android.driver.di.factory.NotificationManagerFactory;
import com.caldabex.android.driver.di.factory.UtilsFactory;
import com.caldabex.android.driver.di.factory.PhoneNumberUtilFactory;
import com.caldabex.android.driver.di.factory.FileStorageFactory;
import com.caldabex.android.driver.di.factory.RetrofitFactory;
import com.caldabex.android.driver.di.factory.StorageFactory;
import com.caldabex.android.driver.di.factory.AppComponentFactory;
import com.caldabex.android.driver.di.factory.ServiceFactory;
import com.caldabex.android.driver.events.EventBus;
import com.caldabex.android.driver.locale.LocaleHelper;
import com.caldabex.android.driver.network.api.ApiService2;
import com.caldabex.android.driver.network.api.DocumentDownloader;
import com.caldabex.android.driver.receiver.BootReceiver;
import com.caldabex.android.driver.receiver.BootReceiverMembersInjector;
import com.caldabex.android.driver.registration.RegistrationActivity;
import com.caldabex.android.driver.registration.RegistrationActivityMembersInjector;
import com.caldabex.android.driver.registration.RegistrationComponent;
import com.caldabex.android.driver.registration.RegistrationControllerFactory;
import com.caldabex.android.driver.registration.RegistrationModule;
import com.caldabex.android.driver.registration.RegistrationViewModelCreator;
import com.caldabex.android.driver.registration.question.QuestionFragment;
import com.caldabex.android.driver.registration.question.QuestionsFragmentInjector;
import com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedActivity;
import com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedActivityInjector;
import com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedSubcomponent;
import com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedModule;
import com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedPresenter;
import com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedPresenterFactory;
import com.caldabex.android.driver.service.AuthRepository;
import com.caldabex.android.driver.service.DriverFcmListenerService;
import com.caldabex.android.driver.service.DriverFcmListenerServiceInjector;
import com.caldabex.android.driver.tracking.ErrorHandler;
import com.caldabex.android.driver.utils.ApiErrorParser;
import com.caldabex.android.driver.utils.NotificationHelper;
import com.caldabex.android.driver.utils.NotificationHelperFactory;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;
import com.fatboyindustrial.gsonjodatime.DateTimeConverter;
import com.fatboyindustrial.gsonjodatime.LocalDateConverter;
import com.fatboyindustrial.gsonjodatime.LocalDateTimeConverter;
import com.fatboyindustrial.gsonjodatime.LocalTimeConverter;
import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import coil.ImageLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import io.reactivex.Observable;

import java.util.Date;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Instances come only from builder().build(), because the constructor is private.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Combined with authInterceptorProvider into the single OkHttpClient. Both are built from
   * networkModule, and the auth interceptor also uses the user manager.
   */
  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<Interceptor> authInterceptorProvider;

  private Provider<OkHttpClient> httpClientProvider;

  private Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  /**
   * One of the few fields left without DoubleCheck, so any reuse of the Retrofit object rests on
   * RetrofitFactory itself. Its three inputs (client, Gson and call adapter) are all memoized.
   */
  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<ApiService2> driverApiProvider;

  private Provider<LocaleHelper> preferenceStoreProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<ApiErrorParser> apiErrorParserProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<UserLoginPref> userLoginPrefProvider;

  private Provider<DocumentDownloader> documentDownloaderProvider;

  private Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  private Provider<PhoneNumberFormatter> phoneNumberFormatterProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<LocationJobController> locationJobControllerProvider;

  private Provider<JsonDeserializer<Date>> dateDeserializerProvider;

  private Provider<JsonSerializer<Date>> dateSerializerProvider;

  private Provider<LocalDateConverter> localDateFormatProvider;

  private Provider<JsonDeserializer<LocalDate>> localDateDeserializerProvider;

  private Provider<JsonSerializer<LocalDate>> localDateSerializerProvider;

  private Provider<LocalTimeConverter> localTimeFormatProvider;

  private Provider<JsonDeserializer<LocalTime>> localTimeDeserializerProvider;

  private Provider<JsonSerializer<LocalTime>> localTimeSerializerProvider;

  private Provider<LocalDateTimeConverter> localDateTimeFormatProvider;

  private Provider<JsonDeserializer<LocalDateTime>> localDateTimeDeserializerProvider;

  private Provider<JsonSerializer<LocalDateTime>> localDateTimeSerializerProvider;

  private Provider<DateTimeConverter> dateTimeFormatProvider;

  private Provider<JsonDeserializer<DateTime>> dateTimeDeserializerProvider;

  private Provider<JsonSerializer<DateTime>> dateTimeSerializerProvider;

  /**
   * Has the same Provider type as the field below. The two are told apart only by their position
   * in the GsonInstanceFactory call.
   */
  private Provider<ExclusionStrategy> serializationExclusionStrategyProvider;

  private Provider<ExclusionStrategy> deserializationExclusionStrategyProvider;

  private Provider<Gson> gsonProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<App> appProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  /**
   * Not memoized. networkStatusProvider is its only consumer inside this component.
   */
  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<DeviceManager> networkStatusProvider;

  private Provider<Observable<Boolean>> networkConnectionObservableProvider;

  /**
   * Kept after initialize because getContext and getNotificationHelper read it directly.
   */
  private final ContextComponent contextComponent;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field once, in an order where each field is set before any later line
   * passes it to a factory. Java passes the field's current value, so moving an assignment below
   * one of its users would hand that factory null. For example, gsonProvider must follow all
   * twelve of its input fields. DoubleCheck.provider keeps the first result of get and returns it
   * on every later call.
   */
  private void initialize(AppModule appModule, NetworkModule networkModule,
      ContextComponent contextComponent) {
    // Both Date converters come from networkModule alone. The LocalDate, LocalTime and
    // LocalDateTime pairs below each share one memoized converter between their two members. For
    // DateTime, only the deserializer takes dateTimeFormatProvider.
    this.dateDeserializerProvider =
        DoubleCheck.provider(GsonDateSerializerFactory.create(networkModule));

    this.dateSerializerProvider =
        DoubleCheck.provider(GsonDateDeserializerFactory.create(networkModule));

    this.localDateFormatProvider =
        DoubleCheck.provider(JodaFormatterFactory.create(networkModule));

    this.localDateDeserializerProvider =
        DoubleCheck.provider(
            LocalDateSerializerFactory.create(networkModule, localDateFormatProvider));

    this.localDateSerializerProvider =
        DoubleCheck.provider(
            LocalDateDeserializerFactory.create(networkModule, localDateFormatProvider));

    this.localTimeFormatProvider =
        DoubleCheck.provider(LocalTimeFormatterFactory.create(networkModule));

    this.localTimeDeserializerProvider =
        DoubleCheck.provider(
            LocalTimeSerializerFactory.create(networkModule, localTimeFormatProvider));

    this.localTimeSerializerProvider =
        DoubleCheck.provider(
            LocalTimeDeserializerFactory.create(networkModule, localTimeFormatProvider));

    this.localDateTimeFormatProvider =
        DoubleCheck.provider(DateTimeFactory.create(networkModule));

    this.localDateTimeDeserializerProvider =
        DoubleCheck.provider(
            LocalDateTimeSerializerFactory.create(networkModule, localDateTimeFormatProvider));

    this.localDateTimeSerializerProvider =
        DoubleCheck.provider(
            LocalDateTimeDeserializerFactory.create(networkModule, localDateTimeFormatProvider));

    this.dateTimeFormatProvider =
        DoubleCheck.provider(JodaConfigFactory.create(networkModule));

    this.dateTimeDeserializerProvider =
        DoubleCheck.provider(
            DateTimeSerializerFactory.create(networkModule, dateTimeFormatProvider));

    // Built from networkModule only, so dateTimeFormatProvider has the line above as its sole
    // consumer.
    this.dateTimeSerializerProvider =
        DoubleCheck.provider(DateTimeDeserializerFactory.create(networkModule));

    this.serializationExclusionStrategyProvider =
        DoubleCheck.provider(GsonFactory.create(networkModule));

    this.deserializationExclusionStrategyProvider =
        DoubleCheck.provider(GsonBuilderFactory.create(networkModule));

    // Receives ten serializer and deserializer providers plus two ExclusionStrategy providers.
    // Those last two share a type, so swapping them would still compile; their order has to be
    // checked by eye.
    this.gsonProvider =
        DoubleCheck.provider(
            GsonInstanceFactory.create(
                networkModule,
                dateDeserializerProvider,
                dateSerializerProvider,
                localDateDeserializerProvider,
                localDateSerializerProvider,
                localTimeDeserializerProvider,
                localTimeSerializerProvider,
                localDateTimeDeserializerProvider,
                localDateTimeSerializerProvider,
                dateTimeDeserializerProvider,
                dateTimeSerializerProvider,
                serializationExclusionStrategyProvider,
                deserializationExclusionStrategyProvider));

    // No other provider here depends on the event bus. It is reached only through
    // getSettingsStore.
    this.eventBusProvider = DoubleCheck.provider(ApiConfigFactory.create(appModule));

    // Consumed by the user manager, network status, analytics tracker and location controller
    // providers.
    this.appProvider = DoubleCheck.provider(AppFactory.create(appModule));

    this.userManagerProvider =
        DoubleCheck.provider(AppComponentFactory.create(appModule, appProvider));

    // Left unwrapped, so no Context is cached at this level. Any caching happens only in the
    // memoized providers that consume it.
    this.contextProvider = new ContextProvider(contextComponent);

    this.notificationManagerProvider =
        DoubleCheck.provider(NotificationManagerFactory.create(appModule, contextProvider));

    // The FCM service does not use this provider; it gets its helper from getNotificationHelper
    // instead.
    this.notificationHelperProvider =
        NotificationHelperFactory.create(contextProvider, notificationManagerProvider);

    // Network status is passed on to the connectivity observable, the user session and the
    // location controller, so it must be assigned before all three.
    this.networkStatusProvider =
        DoubleCheck.provider(
            NetworkStatusProviderFactory.create(
                appModule,
                appProvider,
                userManagerProvider,
                notificationHelperProvider,
                notificationManagerProvider));

    this.networkConnectionObservableProvider =
        DoubleCheck.provider(
            ConnectivityObservableFactory.create(appModule, networkStatusProvider));

    // Needs appProvider, which is assigned above. The BaseActivity injections and the registration
    // view model creator all draw from this provider.
    this.analyticsTrackerProvider =
        DoubleCheck.provider(LocalSettingsFactory.create(appModule, appProvider));

    this.loggingInterceptorProvider =
        DoubleCheck.provider(HttpClientFactory.create(networkModule));

    // Depends on userManagerProvider, so it must stay below that assignment.
    this.authInterceptorProvider =
        DoubleCheck.provider(AuthInterceptorFactory.create(networkModule, userManagerProvider));

    // This one OkHttpClient serves both Retrofit and the document downloader.
    this.httpClientProvider =
        DoubleCheck.provider(
            RetrofitClientFactory.create(
                networkModule, loggingInterceptorProvider, authInterceptorProvider));

    this.callAdapterFactoryProvider =
        DoubleCheck.provider(CallAdapterFactoryFactory.create(networkModule));

    // Needs the client, Gson and call adapter providers, all of which are assigned above.
    this.retrofitProvider =
        RetrofitFactory.create(
            networkModule, httpClientProvider, gsonProvider, callAdapterFactoryProvider);

    this.apiServiceProvider =
        DoubleCheck.provider(ApiServiceFactory.create(networkModule, retrofitProvider));

    // Both API services are built from the same retrofitProvider and networkModule.
    this.driverApiProvider =
        DoubleCheck.provider(PaymentApiFactory.create(networkModule, retrofitProvider));

    this.preferenceStoreProvider =
        DoubleCheck.provider(FileStorageFactory.create(appModule, contextProvider));

    // The user session depends on the user manager, network status and preference store providers,
    // so all three must come first.
    this.userSessionProvider =
        DoubleCheck.provider(
            ServiceFactory.create(
                appModule, userManagerProvider, networkStatusProvider, preferenceStoreProvider));

    // The auth repository uses the context, both API services and the user session. The error
    // handler and the login and account-created presenters in turn depend on it.
    this.authRepositoryProvider =
        DoubleCheck.provider(
            BackgroundServiceFactory.create(
                appModule,
                contextProvider,
                apiServiceProvider,
                driverApiProvider,
                userSessionProvider));

    // The API error parser needs only appModule, and the error handler is its only consumer.
    this.apiErrorParserProvider = DoubleCheck.provider(AppHelperFactory.create(appModule));

    // This one error handler, built from the API error parser and the auth repository, is shared
    // by the account-created and registration subcomponents.
    this.errorHandlerProvider =
        DoubleCheck.provider(
            SyncManagerFactory.create(appModule, apiErrorParserProvider, authRepositoryProvider));

    // Login preferences need only the context. The login subcomponent and getUserCache share this
    // instance.
    this.userLoginPrefProvider =
        DoubleCheck.provider(StorageFactory.create(appModule, contextProvider));

    this.documentDownloaderProvider =
        DoubleCheck.provider(RepositoryFactory.create(networkModule, httpClientProvider));

    this.phoneNumberUtilProvider =
        DoubleCheck.provider(PhoneNumberUtilFactory.create(appModule, contextProvider));

    // One formatter, wrapping the shared PhoneNumberUtil, serves login, registration and
    // getPhoneNumberUtils.
    this.phoneNumberFormatterProvider =
        DoubleCheck.provider(
            UtilsFactory.create(appModule, phoneNumberUtilProvider));

    // The ImageLoader needs networkModule and the context. getLogger and QuestionFragment
    // injection both hand out this instance.
    this.imageLoaderProvider =
        DoubleCheck.provider(DatabaseFactory.create(networkModule, contextProvider));

    // Needs four providers assigned above, including the connectivity observable, so it cannot
    // move above any of them.
    this.locationJobControllerProvider =
        DoubleCheck.provider(
            NetworkMonitorFactory.create(
                appModule,
                appProvider,
                userSessionProvider,
                networkStatusProvider,
                networkConnectionObservableProvider));
  }

  /**
   * The first get on each memoized provider builds its instance. Injecting the App can therefore
   * construct the user session, location controller, both API services and the analytics tracker,
   * along with everything they depend on.
   */
  private App injectAppMembers(App instance) {
    AppMembersInjector.injectMUserSession(instance, userSessionProvider.get());
    AppMembersInjector.injectMCtkLocationService(instance, locationJobControllerProvider.get());
    AppMembersInjector.injectMApiService(instance, apiServiceProvider.get());
    AppMembersInjector.injectMCtkService(instance, driverApiProvider.get());
    AppMembersInjector.injectFirebaseAnalyticsTracker(instance, analyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Writes the same two fields, from the same shared instances, that the subcomponents write on
   * their activity subclasses.
   */
  private BaseActivity injectBaseActivityMembers(BaseActivity instance) {
    BaseActivityMembersInjector.injectUserSession(instance, userSessionProvider.get());
    BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, analyticsTrackerProvider.get());
    return instance;
  }

  private BootReceiver injectBootReceiverMembers(BootReceiver instance) {
    // The boot receiver gets the shared location controller, which is the same instance the App
    // holds.
    BootReceiverMembersInjector.injectMLocationAlarm(instance, locationJobControllerProvider.get());
    return instance;
  }

  private DriverFcmListenerService injectFcmListenerMembers(DriverFcmListenerService instance) {
    DriverFcmListenerServiceInjector.injectApiService(instance, apiServiceProvider.get());
    DriverFcmListenerServiceInjector.injectUserSession(instance, userSessionProvider.get());
    // Uses getNotificationHelper rather than notificationHelperProvider, so a new helper is built
    // for each injected service.
    DriverFcmListenerServiceInjector.injectNotificationUtils(instance, getNotificationHelper());
    return instance;
  }

  /**
   * Builds a new helper per call from a freshly read Context and the shared NotificationManager.
   * checkNotNullFromComponent throws NullPointerException if the context component returns null.
   */
  private NotificationHelper getNotificationHelper() {
    return new NotificationHelper(
        Preconditions.checkNotNullFromComponent(contextComponent.context()),
        notificationManagerProvider.get());
  }

  @Override
  public Context getContext() {
    // Reads the context component directly rather than through contextProvider, with the same null
    // check.
    return Preconditions.checkNotNullFromComponent(contextComponent.context());
  }

  @Override
  public LoginComponent loginComponent(LoginModule loginModule) {
    // A null module throws NullPointerException. Each call builds a new subcomponent, so its
    // memoized presenter is shared only within that one LoginComponentImpl.
    Preconditions.checkNotNull(loginModule);
    return new LoginComponentImpl(loginModule);
  }

  @Override
  public AuthRepository getAuthenticationService() {
    return authRepositoryProvider.get();
  }

  @Override
  public ErrorHandler getApiErrorHandler() {
    return errorHandlerProvider.get();
  }

  @Override
  public void inject(DriverFcmListenerService fcm) {
    injectFcmListenerMembers(fcm);
  }

  @Override
  public AccountCreatedSubcomponent accountCreatedComponent(
      AccountCreatedModule accountCreatedModule) {
    // As with loginComponent, each call creates a new subcomponent and therefore a new
    // AccountCreatedPresenter.
    Preconditions.checkNotNull(accountCreatedModule);
    return new AccountCreatedComponentImpl(accountCreatedModule);
  }

  @Override
  public AnalyticsTracker getTokenStore() {
    // Returns the analytics tracker, the same instance written into the App and into the
    // activities injected here.
    return analyticsTrackerProvider.get();
  }

  @Override
  public void inject(BaseActivity instance) {
    injectBaseActivityMembers(instance);
  }

  @Override
  public ApiService getApiService() {
    return apiServiceProvider.get();
  }

  @Override
  public UserLoginPref getUserCache() {
    return userLoginPrefProvider.get();
  }

  @Override
  public UserSession getUserSession() {
    return userSessionProvider.get();
  }

  @Override
  public EventBus getSettingsStore() {
    return eventBusProvider.get();
  }

  @Override
  public Gson getGson() {
    return gsonProvider.get();
  }

  /**
   * Returns the shared ImageLoader, the instance also injected into QuestionFragment.
   */
  @Override
  public ImageLoader getLogger() {
    return imageLoaderProvider.get();
  }

  @Override
  public RegistrationComponent registrationComponent(RegistrationModule registrationModule) {
    Preconditions.checkNotNull(registrationModule);
    // Creates a new subcomponent per call. Its view model creator is cached only inside that
    // instance.
    return new RegistrationComponentImpl(registrationModule);
  }

  @Override
  public ApiService2 getCtkService() {
    return driverApiProvider.get();
  }

  @Override
  public void injectApp(App app) {
    injectAppMembers(app);
  }

  @Override
  public PhoneNumberFormatter getPhoneNumberUtils() {
    return phoneNumberFormatterProvider.get();
  }

  @Override
  public void inject(BootReceiver bootReceiver) {
    injectBootReceiverMembers(bootReceiver);
  }

  @Override
  public NotificationManager getNotificationManager() {
    return notificationManagerProvider.get();
  }

  @Override
  public DocumentDownloader getCtkRepository() {
    return documentDownloaderProvider.get();
  }

  @Override
  public Observable<Boolean> getDeviceObservable() {
    // Returns the same Observable on every call, because the provider is memoized.
    return networkConnectionObservableProvider.get();
  }

  private DaggerAppComponent(AppModule appModule, NetworkModule networkModule,
      ContextComponent contextComponent) {
    // contextComponent is set before initialize runs. initialize also receives it as an argument
    // for ContextProvider.
    this.contextComponent = contextComponent;
    initialize(appModule, networkModule, contextComponent);
  }

  /**
   * An inner, non-static class, so it reads the outer providers directly. Only its presenter is
   * scoped to this subcomponent; the session, tracker, auth repository and error handler stay
   * shared app-wide.
   */
  private final class AccountCreatedComponentImpl implements AccountCreatedSubcomponent {
    private Provider<AccountCreatedPresenter> accountCreatedPresenterProvider;

    /**
     * Runs once from the constructor. By then the outer initialize has already assigned
     * authRepositoryProvider and errorHandlerProvider.
     */
    private void initialize(AccountCreatedModule accountCreatedModule) {
      this.accountCreatedPresenterProvider =
          DoubleCheck.provider(
              AccountCreatedPresenterFactory.create(
                  accountCreatedModule, authRepositoryProvider, errorHandlerProvider));
    }

    private AccountCreatedActivity injectAccountCreatedActivity(AccountCreatedActivity instance) {
      BaseActivityMembersInjector.injectUserSession(instance, userSessionProvider.get());
      BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, analyticsTrackerProvider.get());
      // The BaseActivity fields are written first, then the presenter. The presenter's first get
      // here constructs it for this subcomponent.
      AccountCreatedActivityInjector.injectPresenter(instance, accountCreatedPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(AccountCreatedActivity accountCreatedActivity) {
      injectAccountCreatedActivity(accountCreatedActivity);
    }

    private AccountCreatedComponentImpl(AccountCreatedModule accountCreatedModule) {
      initialize(accountCreatedModule);
    }
  }

  /**
   * The data source and repository providers are plain chains without DoubleCheck, rooted at
   * driverApiProvider. Only the view model creator is memoized, once per
   * RegistrationComponentImpl.
   */
  private final class RegistrationComponentImpl implements RegistrationComponent {
    private Provider<RegistrationRepository> registrationDataSourceProvider;

    private Provider<CompanyRepository> registrationRepositoryProvider;

    private Provider<RegistrationViewModelCreator> registrationViewModelCreatorProvider;

    private void initialize(RegistrationModule registrationModule) {
      // Fully qualified because the di.factory RepositoryFactory is already imported under the
      // same simple name.
      this.registrationDataSourceProvider =
          com.caldabex.android.driver.data.mapping.RepositoryFactory.create(driverApiProvider);
      this.registrationRepositoryProvider =
          FormatterFactory.create(registrationDataSourceProvider);
      this.registrationViewModelCreatorProvider =
          DoubleCheck.provider(
              RegistrationControllerFactory.create(
                  registrationRepositoryProvider,
                  errorHandlerProvider,
                  analyticsTrackerProvider,
                  phoneNumberFormatterProvider));
    }

    private QuestionFragment injectQuestionFragment(QuestionFragment instance) {
      // The fragment gets only the app-wide ImageLoader and none of the activity fields.
      QuestionsFragmentInjector.injectImageLoader(instance, imageLoaderProvider.get());
      return instance;
    }

    private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
      BaseActivityMembersInjector.injectUserSession(instance, userSessionProvider.get());
      BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, analyticsTrackerProvider.get());
      // Every RegistrationActivity injected through one subcomponent instance shares the same view
      // model creator.
      RegistrationActivityMembersInjector.injectFactory(instance, registrationViewModelCreatorProvider.get());
      return instance;
    }

    @Override
    public void inject(QuestionFragment questionFragment) {
      injectQuestionFragment(questionFragment);
    }

    @Override
    public void inject(RegistrationActivity registrationActivity) {
      injectRegistrationActivity(registrationActivity);
    }

    private RegistrationComponentImpl(RegistrationModule registrationModule) {
      initialize(registrationModule);
    }
  }

  /**
   * Its presenter is memoized per subcomponent and built from the shared auth repository and phone
   * formatter providers.
   */
  private final class LoginComponentImpl implements LoginComponent {
    private Provider<LoginPresenter> presenterProvider;

    private void initialize(LoginModule loginModule) {
      this.presenterProvider =
          DoubleCheck.provider(
              LoginPresenterFactory.create(
                  loginModule, authRepositoryProvider, phoneNumberFormatterProvider));
    }

    private LoginAuthStepActivity injectLoginAuthStepActivity(LoginAuthStepActivity instance) {
      BaseActivityMembersInjector.injectUserSession(instance, userSessionProvider.get());
      BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, analyticsTrackerProvider.get());
      // After the two BaseActivity fields come the scoped presenter, the login preference store
      // and the phone formatter. The formatter comes from the same provider that was handed to the
      // presenter factory.
      LoginAuthStepInjector.injectPresenter(instance, presenterProvider.get());
      LoginAuthStepInjector.injectUserLoginPref(instance, userLoginPrefProvider.get());
      LoginAuthStepInjector.injectPhoneFormatter(instance, phoneNumberFormatterProvider.get());
      return instance;
    }

    @Override
    public void inject(LoginAuthStepActivity loginActivity) {
      injectLoginAuthStepActivity(loginActivity);
    }

    private LoginComponentImpl(LoginModule loginModule) {
      initialize(loginModule);
    }
  }

  /** Reads the context from the context component on every call. */
  private static class ContextProvider implements Provider<Context> {
    /**
     * Taken once from initialize's argument and never reassigned.
     */
    private final ContextComponent contextComponent;

    ContextProvider(ContextComponent contextComponent) {
      this.contextComponent = contextComponent;
    }

    @Override
    public Context get() {
      // Fails with NullPointerException instead of passing a null Context to consumers.
      return Preconditions.checkNotNullFromComponent(contextComponent.context());
    }
  }

  /**
   * Each setter rejects null at once, and build rejects any dependency left unset, so the
   * constructor always receives three non-null arguments.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private ContextComponent contextComponent;

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Checked in this order, so when several are missing the IllegalStateException names
      // appModule first.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      Preconditions.checkBuilderRequirement(contextComponent, ContextComponent.class);
      return new DaggerAppComponent(appModule, networkModule, contextComponent);
    }

    public Builder contextComponent(ContextComponent contextComponent) {
      this.contextComponent = Preconditions.checkNotNull(contextComponent);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    private Builder() {}
  }
}
