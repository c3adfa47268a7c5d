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
import com.caldabex.android.driver.channels.NetworkStatusProvider;
import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.context.UserLoginPref;
import com.caldabex.android.driver.context.UserManager;
import com.caldabex.android.driver.data.mapping.RegistrationRepository;
import com.caldabex.android.driver.data.remote.registration.RegistrationRepositoryFactory;
import com.caldabex.android.driver.data.remote.registration.datasource.RegistrationDataSource;
import com.caldabex.android.driver.data.remote.registration.datasource.RegistrationDataSourceFactory;
import com.caldabex.android.driver.di.module.AnalyticsTrackerFactory;
import com.caldabex.android.driver.di.module.ApiErrorParserFactory;
import com.caldabex.android.driver.di.factory.ApiServiceFactory;
import com.caldabex.android.driver.di.factory.AppFactory;
import com.caldabex.android.driver.di.factory.AppModule;
import com.caldabex.android.driver.di.factory.AuthInterceptorFactory;
import com.caldabex.android.driver.di.module.AuthRepositoryFactory;
import com.caldabex.android.driver.di.factory.CallAdapterFactoryFactory;
import com.caldabex.android.driver.di.module.DateDeserializerFactory;
import com.caldabex.android.driver.di.module.DateSerializerFactory;
import com.caldabex.android.driver.di.factory.DateTimeDeserializerFactory;
import com.caldabex.android.driver.di.module.DateTimeFormatFactory;
import com.caldabex.android.driver.di.factory.DateTimeSerializerFactory;
import com.caldabex.android.driver.di.module.DeserializationExclusionStrategyFactory;
import com.caldabex.android.driver.di.module.DocumentDownloaderFactory;
import com.caldabex.android.driver.di.module.DriverApiFactory;
import com.caldabex.android.driver.di.module.ErrorHandlerFactory;
import com.caldabex.android.driver.di.module.EventBusFactory;
import com.caldabex.android.driver.di.factory.GsonFactory;
import com.caldabex.android.driver.di.factory.HttpClientFactory;
import com.caldabex.android.driver.di.module.ImageLoaderFactory;
import com.caldabex.android.driver.di.factory.LocalDateDeserializerFactory;
import com.caldabex.android.driver.di.module.LocalDateFormatFactory;
import com.caldabex.android.driver.di.factory.LocalDateSerializerFactory;
import com.caldabex.android.driver.di.factory.LocalDateTimeDeserializerFactory;
import com.caldabex.android.driver.di.module.LocalDateTimeFormatFactory;
import com.caldabex.android.driver.di.factory.LocalDateTimeSerializerFactory;
import com.caldabex.android.driver.di.factory.LocalTimeDeserializerFactory;
import com.caldabex.android.driver.di.module.LocalTimeFormatFactory;
import com.caldabex.android.driver.di.factory.LocalTimeSerializerFactory;
import com.caldabex.android.driver.di.module.LocationJobControllerFactory;
import com.caldabex.android.driver.di.module.LoggingInterceptorFactory;
import com.caldabex.android.driver.di.module.NetworkConnectionObservableFactory;
import com.caldabex.android.driver.di.factory.NetworkModule;
import com.caldabex.android.driver.di.factory.NetworkStatusProviderFactory;
import com.caldabex.android.driver.di.factory.NotificationManagerFactory;
import com.caldabex.android.driver.di.module.PhoneNumberFormatterFactory;
import com.caldabex.android.driver.di.factory.PhoneNumberUtilFactory;
import com.caldabex.android.driver.di.module.PreferenceStoreFactory;
import com.caldabex.android.driver.di.factory.RetrofitFactory;
import com.caldabex.android.driver.di.module.SerializationExclusionStrategyFactory;
import com.caldabex.android.driver.di.module.UserLoginPrefFactory;
import com.caldabex.android.driver.di.module.UserManagerFactory;
import com.caldabex.android.driver.di.module.UserSessionFactory;
import com.caldabex.android.driver.events.EventBus;
import com.caldabex.android.driver.network.api.DocumentDownloader;
import com.caldabex.android.driver.network.api.DriverApi;
import com.caldabex.android.driver.receiver.BootReceiver;
import com.caldabex.android.driver.receiver.BootReceiverMembersInjector;
import com.caldabex.android.driver.registration.RegistrationActivity;
import com.caldabex.android.driver.registration.RegistrationActivityMembersInjector;
import com.caldabex.android.driver.registration.RegistrationComponent;
import com.caldabex.android.driver.registration.RegistrationModule;
import com.caldabex.android.driver.registration.RegistrationViewModelCreator;
import com.caldabex.android.driver.registration.RegistrationViewModelCreatorFactory;
import com.caldabex.android.driver.registration.question.QuestionFragment;
import com.caldabex.android.driver.registration.question.QuestionsFragmentInjector;
import com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedActivity;
import com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedActivityInjector;
import com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedComponent;
import com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedModule;
import com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedPresenter;
import com.caldabex.android.driver.registration.steps.userAccount.accountCreated.AccountCreatedPresenterFactory;
import com.caldabex.android.driver.service.AuthRepository;
import com.caldabex.android.driver.service.DriverFcmListenerService;
import com.caldabex.android.driver.service.DriverFcmListenerServiceInjector;
import com.caldabex.android.driver.tracking.ErrorHandler;
import com.caldabex.android.driver.tracking.preferences.PreferenceStore;
import com.caldabex.android.driver.utils.ApiErrorParser;
import com.caldabex.android.driver.utils.NotificationHelper;
import com.caldabex.android.driver.utils.NotificationHelperFactory;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;
import com.google.gson.k_2;
import com.google.gson.q;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import http.HttpClient;
import http.Interceptor;
import http.logging.LoggingInterceptor;

import image.ImageLoader;

import io.michaelrocks.libphonenumber.android.i_2;

import java.util.Date;

import javax.inject.Provider;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

import reactive.core.Observable;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import timeformat.core.formats.DateTimeFormat;
import timeformat.core.formats.LocalDateFormat;
import timeformat.core.formats.LocalDateTimeFormat;
import timeformat.core.formats.LocalTimeFormat;

/**
 * Application-wide object graph. Bindings wrapped in DoubleCheck are created on their first get()
 * and then reused for the life of this component. The nested subcomponents read the same provider
 * fields, so they share those instances.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<LoggingInterceptor> loggingInterceptorProvider;

  private Provider<Interceptor> authInterceptorProvider;

  private Provider<HttpClient> httpClientProvider;

  private Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<DriverApi> driverApiProvider;

  private Provider<PreferenceStore> preferenceStoreProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<ApiErrorParser> apiErrorParserProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<UserLoginPref> userLoginPrefProvider;

  private Provider<DocumentDownloader> documentDownloaderProvider;

  private Provider<i_2> phoneNumberUtilProvider;

  private Provider<PhoneNumberFormatter> phoneNumberFormatterProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<LocationJobController> locationJobControllerProvider;

  private Provider<k_2<Date>> dateDeserializerProvider;

  private Provider<q<Date>> dateSerializerProvider;

  private Provider<LocalDateFormat> localDateFormatProvider;

  private Provider<k_2<LocalDate>> localDateDeserializerProvider;

  private Provider<q<LocalDate>> localDateSerializerProvider;

  private Provider<LocalTimeFormat> localTimeFormatProvider;

  private Provider<k_2<LocalTime>> localTimeDeserializerProvider;

  private Provider<q<LocalTime>> localTimeSerializerProvider;

  private Provider<LocalDateTimeFormat> localDateTimeFormatProvider;

  private Provider<k_2<LocalDateTime>> localDateTimeDeserializerProvider;

  private Provider<q<LocalDateTime>> localDateTimeSerializerProvider;

  private Provider<DateTimeFormat> dateTimeFormatProvider;

  private Provider<k_2<DateTime>> dateTimeDeserializerProvider;

  private Provider<q<DateTime>> dateTimeSerializerProvider;

  private Provider<com.google.gson.b> serializationExclusionStrategyProvider;

  private Provider<com.google.gson.b> deserializationExclusionStrategyProvider;

  private Provider<com.google.gson.f_2> gsonProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<App> appProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<NetworkStatusProvider> networkStatusProvider;

  private Provider<Observable<Boolean>> networkConnectionObservableProvider;

  /**
   * The only final field. context() and getNotificationHelper read it directly instead of going
   * through contextProvider.
   */
  private final ContextComponent contextComponent;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory receives a provider field as it stands at that moment, so
   * every provider must be assigned above each line that passes it on. Moving
   * localDateFormatProvider below the local date deserializer, for example, would hand that
   * factory a null provider. Nothing is built in this method; objects are created lazily on the
   * first get().
   */
  private void initialize(AppModule appModule, NetworkModule networkModule,
      ContextComponent contextComponent) {
    // The date and Joda-time adapters come first because gsonProvider takes all of them.
    this.dateDeserializerProvider =
        DoubleCheck.provider(DateDeserializerFactory.create(networkModule));

    this.dateSerializerProvider =
        DoubleCheck.provider(DateSerializerFactory.create(networkModule));

    this.localDateFormatProvider =
        DoubleCheck.provider(LocalDateFormatFactory.create(networkModule));

    // The local date deserializer and serializer share one LocalDateFormat, because the format
    // provider is scoped. The time, date-time and local date-time pairs follow the same pattern.
    this.localDateDeserializerProvider =
        DoubleCheck.provider(
            LocalDateDeserializerFactory.create(networkModule, localDateFormatProvider));

    this.localDateSerializerProvider =
        DoubleCheck.provider(
            LocalDateSerializerFactory.create(networkModule, localDateFormatProvider));

    this.localTimeFormatProvider =
        DoubleCheck.provider(LocalTimeFormatFactory.create(networkModule));

    this.localTimeDeserializerProvider =
        DoubleCheck.provider(
            LocalTimeDeserializerFactory.create(networkModule, localTimeFormatProvider));

    this.localTimeSerializerProvider =
        DoubleCheck.provider(
            LocalTimeSerializerFactory.create(networkModule, localTimeFormatProvider));

    this.localDateTimeFormatProvider =
        DoubleCheck.provider(LocalDateTimeFormatFactory.create(networkModule));

    this.localDateTimeDeserializerProvider =
        DoubleCheck.provider(
            LocalDateTimeDeserializerFactory.create(networkModule, localDateTimeFormatProvider));

    this.localDateTimeSerializerProvider =
        DoubleCheck.provider(
            LocalDateTimeSerializerFactory.create(networkModule, localDateTimeFormatProvider));

    this.dateTimeFormatProvider =
        DoubleCheck.provider(DateTimeFormatFactory.create(networkModule));

    this.dateTimeDeserializerProvider =
        DoubleCheck.provider(
            DateTimeDeserializerFactory.create(networkModule, dateTimeFormatProvider));

    this.dateTimeSerializerProvider =
        DoubleCheck.provider(DateTimeSerializerFactory.create(networkModule));

    this.serializationExclusionStrategyProvider =
        DoubleCheck.provider(SerializationExclusionStrategyFactory.create(networkModule));

    this.deserializationExclusionStrategyProvider =
        DoubleCheck.provider(DeserializationExclusionStrategyFactory.create(networkModule));

    // This is built once from twelve providers: ten date adapters (five types, each with a
    // deserializer and a serializer) plus two exclusion strategies. Retrofit and getGson() share
    // the result.
    this.gsonProvider =
        DoubleCheck.provider(
            GsonFactory.create(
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

    this.eventBusProvider = DoubleCheck.provider(EventBusFactory.create(appModule));

    // appProvider must precede userManagerProvider, networkStatusProvider,
    // analyticsTrackerProvider and locationJobControllerProvider, because all of them take it.
    this.appProvider = DoubleCheck.provider(AppFactory.create(appModule));

    this.userManagerProvider =
        DoubleCheck.provider(UserManagerFactory.create(appModule, appProvider));

    // Not memoized. Every get() asks contextComponent again, and a null context fails with
    // NullPointerException.
    this.contextProvider = new ContextProvider(contextComponent);

    this.notificationManagerProvider =
        DoubleCheck.provider(NotificationManagerFactory.create(appModule, contextProvider));

    // Not wrapped in DoubleCheck, so this component keeps no NotificationHelper and each get()
    // goes back to the factory. The notification manager it receives is the scoped one.
    this.notificationHelperProvider =
        NotificationHelperFactory.create(contextProvider, notificationManagerProvider);

    // Must be assigned before networkConnectionObservableProvider, userSessionProvider and
    // locationJobControllerProvider, which all take it.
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
            NetworkConnectionObservableFactory.create(appModule, networkStatusProvider));

    this.analyticsTrackerProvider =
        DoubleCheck.provider(AnalyticsTrackerFactory.create(appModule, appProvider));

    this.loggingInterceptorProvider =
        DoubleCheck.provider(LoggingInterceptorFactory.create(networkModule));

    // The auth interceptor takes userManagerProvider, so the user manager has to be assigned above
    // the HTTP stack.
    this.authInterceptorProvider =
        DoubleCheck.provider(AuthInterceptorFactory.create(networkModule, userManagerProvider));

    // One scoped HttpClient is shared by Retrofit and the document downloader.
    this.httpClientProvider =
        DoubleCheck.provider(
            HttpClientFactory.create(
                networkModule, loggingInterceptorProvider, authInterceptorProvider));

    this.callAdapterFactoryProvider =
        DoubleCheck.provider(CallAdapterFactoryFactory.create(networkModule));

    // Left unscoped here. Caching happens one level up, because apiServiceProvider and
    // driverApiProvider are scoped and each keeps the service it first built.
    this.retrofitProvider =
        RetrofitFactory.create(
            networkModule, httpClientProvider, gsonProvider, callAdapterFactoryProvider);

    this.apiServiceProvider =
        DoubleCheck.provider(ApiServiceFactory.create(networkModule, retrofitProvider));

    this.driverApiProvider =
        DoubleCheck.provider(DriverApiFactory.create(networkModule, retrofitProvider));

    this.preferenceStoreProvider =
        DoubleCheck.provider(PreferenceStoreFactory.create(appModule, contextProvider));

    // Takes networkStatusProvider and preferenceStoreProvider, so both must already be assigned
    // above this line.
    this.userSessionProvider =
        DoubleCheck.provider(
            UserSessionFactory.create(
                appModule, userManagerProvider, networkStatusProvider, preferenceStoreProvider));

    // Feeds errorHandlerProvider and the login and account-created presenters, so it must stay
    // above them.
    this.authRepositoryProvider =
        DoubleCheck.provider(
            AuthRepositoryFactory.create(
                appModule,
                contextProvider,
                apiServiceProvider,
                driverApiProvider,
                userSessionProvider));

    this.apiErrorParserProvider = DoubleCheck.provider(ApiErrorParserFactory.create(appModule));

    this.errorHandlerProvider =
        DoubleCheck.provider(
            ErrorHandlerFactory.create(appModule, apiErrorParserProvider, authRepositoryProvider));

    this.userLoginPrefProvider =
        DoubleCheck.provider(UserLoginPrefFactory.create(appModule, contextProvider));

    this.documentDownloaderProvider =
        DoubleCheck.provider(DocumentDownloaderFactory.create(networkModule, httpClientProvider));

    this.phoneNumberUtilProvider =
        DoubleCheck.provider(PhoneNumberUtilFactory.create(appModule, contextProvider));

    this.phoneNumberFormatterProvider =
        DoubleCheck.provider(
            PhoneNumberFormatterFactory.create(appModule, phoneNumberUtilProvider));

    this.imageLoaderProvider =
        DoubleCheck.provider(ImageLoaderFactory.create(networkModule, contextProvider));

    // Assigned last because it takes appProvider, userSessionProvider, networkStatusProvider and
    // networkConnectionObservableProvider.
    this.locationJobControllerProvider =
        DoubleCheck.provider(
            LocationJobControllerFactory.create(
                appModule,
                appProvider,
                userSessionProvider,
                networkStatusProvider,
                networkConnectionObservableProvider));
  }

  /**
   * Each get() on these scoped providers creates its object if this is the first request.
   * Injecting App is therefore what builds the session, the location controller and both API
   * services.
   */
  private App injectAppMembers(App instance) {
    AppMembersInjector.injectUserSession(instance, userSessionProvider.get());
    AppMembersInjector.injectLocationJobController(instance, locationJobControllerProvider.get());
    AppMembersInjector.injectApiService(instance, apiServiceProvider.get());
    AppMembersInjector.injectDriverApi(instance, driverApiProvider.get());
    AppMembersInjector.injectFirebaseAnalyticsTracker(instance, analyticsTrackerProvider.get());
    return instance;
  }

  /**
   * Sets the two BaseActivity fields. Every subcomponent repeats these same two calls before
   * setting its own fields.
   */
  private BaseActivity injectBaseActivityMembers(BaseActivity instance) {
    BaseActivityMembersInjector.injectUserSession(instance, userSessionProvider.get());
    BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, analyticsTrackerProvider.get());
    return instance;
  }

  private BootReceiver injectBootReceiverMembers(BootReceiver instance) {
    BootReceiverMembersInjector.injectLocationAlarm(instance, locationJobControllerProvider.get());
    return instance;
  }

  private DriverFcmListenerService injectFcmListenerMembers(DriverFcmListenerService instance) {
    DriverFcmListenerServiceInjector.injectApiService(instance, apiServiceProvider.get());
    DriverFcmListenerServiceInjector.injectUserSession(instance, userSessionProvider.get());
    // Takes a fresh helper from getNotificationHelper, not from notificationHelperProvider. Both
    // paths end up with the current context and the scoped notification manager.
    DriverFcmListenerServiceInjector.injectNotificationUtils(instance, getNotificationHelper());
    return instance;
  }

  /**
   * Builds a new NotificationHelper on every call. A null context from contextComponent throws
   * NullPointerException.
   */
  private NotificationHelper getNotificationHelper() {
    return new NotificationHelper(
        Preconditions.checkNotNullFromComponent(contextComponent.context()),
        notificationManagerProvider.get());
  }

  @Override
  public Context context() {
    // Not cached: each call goes to contextComponent, just as ContextProvider does.
    return Preconditions.checkNotNullFromComponent(contextComponent.context());
  }

  @Override
  public LoginComponent loginComponent(LoginModule loginModule) {
    // A null module throws NullPointerException here. Each call returns a new subcomponent, and
    // with it a new scoped LoginPresenter.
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
  public void injectFcmListener(DriverFcmListenerService fcm) {
    injectFcmListenerMembers(fcm);
  }

  @Override
  public AccountCreatedComponent accountCreatedComponent(
      AccountCreatedModule accountCreatedModule) {
    // A null module throws NullPointerException here. Every call yields a separate subcomponent
    // with its own presenter.
    Preconditions.checkNotNull(accountCreatedModule);
    return new AccountCreatedComponentImpl(accountCreatedModule);
  }

  @Override
  public AnalyticsTracker getFirebaseAnalyticsTracker() {
    return analyticsTrackerProvider.get();
  }

  @Override
  public void injectBaseActivity(BaseActivity instance) {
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
  public EventBus getEventBus() {
    return eventBusProvider.get();
  }

  @Override
  public com.google.gson.f_2 getGson() {
    return gsonProvider.get();
  }

  @Override
  public ImageLoader getImageLoader() {
    return imageLoaderProvider.get();
  }

  @Override
  public RegistrationComponent registrationComponent(RegistrationModule registrationModule) {
    // A null module is rejected here. Each call builds a new subcomponent, so the view-model
    // creator is not shared between calls.
    Preconditions.checkNotNull(registrationModule);
    return new RegistrationComponentImpl(registrationModule);
  }

  @Override
  public DriverApi getDriverApi() {
    return driverApiProvider.get();
  }

  @Override
  public void injectApp(App app) {
    injectAppMembers(app);
  }

  @Override
  public PhoneNumberFormatter getPhoneNumberFormatter() {
    return phoneNumberFormatterProvider.get();
  }

  @Override
  public void injectBootReceiver(BootReceiver bootReceiver) {
    injectBootReceiverMembers(bootReceiver);
  }

  @Override
  public NotificationManager getNotificationManager() {
    return notificationManagerProvider.get();
  }

  @Override
  public DocumentDownloader getDocumentDownloader() {
    return documentDownloaderProvider.get();
  }

  @Override
  public Observable<Boolean> getNetworkConnectionObservable() {
    return networkConnectionObservableProvider.get();
  }

  /**
   * contextComponent is stored before initialize runs, because context() and getNotificationHelper
   * read this field. initialize receives the component as a parameter instead.
   */
  private DaggerAppComponent(AppModule appModule, NetworkModule networkModule,
      ContextComponent contextComponent) {
    this.contextComponent = contextComponent;
    initialize(appModule, networkModule, contextComponent);
  }

  /**
   * An inner class, so it can read the parent's provider fields. Its presenter is scoped to this
   * subcomponent instance only.
   */
  private final class AccountCreatedComponentImpl implements AccountCreatedComponent {
    private Provider<AccountCreatedPresenter> accountCreatedPresenterProvider;

    private void initialize(AccountCreatedModule accountCreatedModule) {
      this.accountCreatedPresenterProvider =
          DoubleCheck.provider(
              AccountCreatedPresenterFactory.create(
                  accountCreatedModule, authRepositoryProvider, errorHandlerProvider));
    }

    /**
     * The base fields are set before the presenter, in the same order as
     * injectBaseActivityMembers.
     */
    private AccountCreatedActivity injectAccountCreatedActivity(AccountCreatedActivity instance) {
      BaseActivityMembersInjector.injectUserSession(instance, userSessionProvider.get());
      BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, analyticsTrackerProvider.get());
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
   * The data source and repository are unscoped, so this subcomponent caches neither. Only the
   * view-model creator is kept, once per RegistrationComponentImpl.
   */
  private final class RegistrationComponentImpl implements RegistrationComponent {
    private Provider<RegistrationDataSource> registrationDataSourceProvider;

    private Provider<RegistrationRepository> registrationRepositoryProvider;

    private Provider<RegistrationViewModelCreator> registrationViewModelCreatorProvider;

    private void initialize(RegistrationModule registrationModule) {
      // Must come before the repository, which takes this provider.
      this.registrationDataSourceProvider = RegistrationDataSourceFactory.create(driverApiProvider);
      this.registrationRepositoryProvider =
          RegistrationRepositoryFactory.create(registrationDataSourceProvider);
      this.registrationViewModelCreatorProvider =
          DoubleCheck.provider(
              RegistrationViewModelCreatorFactory.create(
                  registrationRepositoryProvider,
                  errorHandlerProvider,
                  analyticsTrackerProvider,
                  phoneNumberFormatterProvider));
    }

    private QuestionFragment injectQuestionFragment(QuestionFragment instance) {
      QuestionsFragmentInjector.injectImageLoader(instance, imageLoaderProvider.get());
      return instance;
    }

    private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
      BaseActivityMembersInjector.injectUserSession(instance, userSessionProvider.get());
      BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, analyticsTrackerProvider.get());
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
   * Each LoginComponentImpl owns one LoginPresenter. The auth repository, login preference and
   * phone formatter are the application-wide instances.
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
    private final ContextComponent contextComponent;

    ContextProvider(ContextComponent contextComponent) {
      this.contextComponent = contextComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(contextComponent.context());
    }
  }

  /**
   * The setters may be called in any order. build() creates the component, which then runs
   * initialize.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private ContextComponent contextComponent;

    public Builder appModule(AppModule appModule) {
      // The setters reject null immediately with NullPointerException, so build() only has to
      // detect inputs that were never set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * All three inputs are required. A missing one throws IllegalStateException here, before any
     * provider is wired.
     */
    public AppComponent build() {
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
