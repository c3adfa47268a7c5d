package com.caldabex.android.driver.component;

import android.content.Context;

import com.caldabex.android.driver.adddriver.AddDriverActivity;
import com.caldabex.android.driver.adddriver.AddDriverActivity_MembersInjector;
import com.caldabex.android.driver.adddriver.AddDriverComponent;
import com.caldabex.android.driver.adddriver.AddDriverModule;
import com.caldabex.android.driver.adddriver.AddDriverPresenter;
import com.caldabex.android.driver.adddriver.AddDriverPresenterFactory;
import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.api.v1.role.DriverRole;
import com.caldabex.android.driver.base.ui.BaseCtkActivity_MembersInjector;
import com.caldabex.android.driver.booking.BookingComponent;
import com.caldabex.android.driver.booking.BookingModule;
import com.caldabex.android.driver.booking.steps.driver.DriverStepComponent;
import com.caldabex.android.driver.booking.steps.driver.DriverStepFragment;
import com.caldabex.android.driver.booking.steps.driver.DriverStepFragment_MembersInjector;
import com.caldabex.android.driver.booking.steps.driver.DriverStepModule;
import com.caldabex.android.driver.booking.steps.driver.DriverStepPresenter;
import com.caldabex.android.driver.booking.steps.driver.DriverStepPresenterFactory;
import com.caldabex.android.driver.booking.steps.result.BookingResultComponent;
import com.caldabex.android.driver.booking.result.BookingResultFragment;
import com.caldabex.android.driver.booking.steps.result.BookingResultFragment_MembersInjector;
import com.caldabex.android.driver.booking.result.BookingResultModule;
import com.caldabex.android.driver.booking.result.BookingResultPresenter;
import com.caldabex.android.driver.booking.result.BookingResultPresenterFactory;
import com.caldabex.android.driver.booking.steps.review.ReviewComponent;
import com.caldabex.android.driver.booking.review.ReviewFragment;
import com.caldabex.android.driver.booking.steps.review.ReviewFragment_MembersInjector;
import com.caldabex.android.driver.booking.review.ReviewModule;
import com.caldabex.android.driver.booking.review.ReviewPresenter;
import com.caldabex.android.driver.booking.review.ReviewPresenterFactory;
import com.caldabex.android.driver.cmr.UploadPodService;
import com.caldabex.android.driver.cmr.UploadPodService_MembersInjector;
import com.caldabex.android.driver.context.User;
import com.caldabex.android.driver.context.UserManager;
import com.caldabex.android.driver.context.UserManager_Factory;
import com.caldabex.android.driver.dashboard.DashboardComponent;
import com.caldabex.android.driver.dashboard.DashboardFragment;
import com.caldabex.android.driver.dashboard.DashboardFragment_MembersInjector;
import com.caldabex.android.driver.dashboard.DashboardModule;
import com.caldabex.android.driver.dashboard.DashboardPresenter;
import com.caldabex.android.driver.dashboard.DashboardPresenterFactory;
import com.caldabex.android.driver.data.repository.CompanyRepository;
import com.caldabex.android.driver.data.repository.ConverterFactory;
import com.caldabex.android.driver.data.repository.DeliveryUseCaseFactory;
import com.caldabex.android.driver.data.repository.DriverRepository;
import com.caldabex.android.driver.data.repository.FormatterFactory;
import com.caldabex.android.driver.data.repository.GatewayFactory;
import com.caldabex.android.driver.data.repository.MapperFactory;
import com.caldabex.android.driver.data.repository.MissionPageRepository;
import com.caldabex.android.driver.data.api.repository.MissionRepositoryImpl;
import com.caldabex.android.driver.data.api.repository.OfferRepositoryImpl;
import com.caldabex.android.driver.data.repository.RouteRepository;
import com.caldabex.android.driver.data.repository.ValidatorFactory;
import com.caldabex.android.driver.data.mapping.ApiServiceFactory;
import com.caldabex.android.driver.data.mapping.ContextServiceFactory;
import com.caldabex.android.driver.data.mapping.ContextStoreFactory;
import com.caldabex.android.driver.data.mapping.MetricsRepository;
import com.caldabex.android.driver.data.mapping.RegistrationRepository;
import com.caldabex.android.driver.data.api.repository.remote.RemoteMissionRepository;
import com.caldabex.android.driver.data.api.repository.remote.RemoteOfferRepository;
import com.caldabex.android.driver.data.mapping.RepositoryFactory;
import com.caldabex.android.driver.data.api.repository.remote.SessionRepository;
import com.caldabex.android.driver.data.mapping.SessionServiceFactory;
import com.caldabex.android.driver.data.mapping.TimeSeriesRepository;
import com.caldabex.android.driver.data.api.repository.remote.TimeSeriesRepositoryFactory;
import com.caldabex.android.driver.proposal.repository.DeliveryDataSourceFactory;
import com.caldabex.android.driver.proposal.repository.DeliveryManagerFactory;
import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl;
import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImplFactory;
import com.caldabex.android.driver.proposal.repository.ProposalRepository;
import com.caldabex.android.driver.proposal.repository.ProposalsRepository;
import com.caldabex.android.driver.data.domain.repository.cache.CachedDataManager;
import com.caldabex.android.driver.data.domain.repository.cache.CachedDataManagerFactory;
import com.caldabex.android.driver.proposal.repository.remote.CtkProposalsRepository;
import com.caldabex.android.driver.proposal.repository.remote.LocalDataSourceFactory;
import com.caldabex.android.driver.proposal.repository.remote.LocalStoreFactory;
import com.caldabex.android.driver.proposal.repository.remote.RemoteDriverRepository;
import com.caldabex.android.driver.di.factory.ApiClientFactory;
import com.caldabex.android.driver.di.module.AppModule;
import com.caldabex.android.driver.di.factory.BooleanObservableFactory;
import com.caldabex.android.driver.di.factory.BooleanSubjectFactory;
import com.caldabex.android.driver.di.factory.ComponentFactory;
import com.caldabex.android.driver.di.factory.DataRepositoryFactory;
import com.caldabex.android.driver.di.factory.PreferencesFactory;
import com.caldabex.android.driver.drivers.detail.DriverDetailComponent;
import com.caldabex.android.driver.drivers.detail.DriverDetailFragment;
import com.caldabex.android.driver.drivers.detail.DriverDetailFragment_MembersInjector;
import com.caldabex.android.driver.drivers.detail.DriverDetailModule;
import com.caldabex.android.driver.drivers.detail.DriverDetailPresenter;
import com.caldabex.android.driver.drivers.detail.DriverDetailPresenterFactory;
import com.caldabex.android.driver.drivers.pick.PickDriverActivity;
import com.caldabex.android.driver.drivers.pick.PickDriverActivity_MembersInjector;
import com.caldabex.android.driver.drivers.pick.PickDriverComponent;
import com.caldabex.android.driver.drivers.pick.PickDriverModule;
import com.caldabex.android.driver.drivers.pick.PickDriverPresenter;
import com.caldabex.android.driver.drivers.pick.PickDriverPresenterFactory;
import com.caldabex.android.driver.tracking.ErrorHandler;
import com.caldabex.android.driver.tracking.MissionStatusHelper;
import com.caldabex.android.driver.tracking.ReviewPrompter;
import com.caldabex.android.driver.tracking.TrackerFactory;
import com.caldabex.android.driver.home.AccountBlockedActivity;
import com.caldabex.android.driver.home.AccountBlockedActivity_MembersInjector;
import com.caldabex.android.driver.home.BaseNavFragment_MembersInjector;
import com.caldabex.android.driver.invoices.InvoicesPaymentsFragment;
import com.caldabex.android.driver.invoices.detail.InvoiceDetailActivity;
import com.caldabex.android.driver.invoices.detail.InvoiceDetailActivity_MembersInjector;
import com.caldabex.android.driver.invoices.detail.InvoiceDetailComponent;
import com.caldabex.android.driver.invoices.detail.InvoiceDetailModule;
import com.caldabex.android.driver.invoices.detail.InvoiceDetailPresenter;
import com.caldabex.android.driver.invoices.detail.InvoiceDetailPresenterFactory;
import com.caldabex.android.driver.invoices.list.InvoiceListComponent;
import com.caldabex.android.driver.invoices.list.InvoiceListFragment;
import com.caldabex.android.driver.invoices.list.InvoiceListFragment_MembersInjector;
import com.caldabex.android.driver.invoices.list.InvoiceListModule;
import com.caldabex.android.driver.invoices.list.InvoiceListPresenter;
import com.caldabex.android.driver.invoices.list.InvoiceListPresenterFactory;
import com.caldabex.android.driver.invoices.pager.InvoicesComponent;
import com.caldabex.android.driver.invoices.pager.InvoicesModule;
import com.caldabex.android.driver.invoices.pager.InvoicesPagerFragment;
import com.caldabex.android.driver.invoices.pager.InvoicesPagerFragment_MembersInjector;
import com.caldabex.android.driver.invoices.pager.InvoicesPagerPresenterFactory;
import com.caldabex.android.driver.invoices.pager.InvoicesPresenter;
import com.caldabex.android.driver.invoices.paymentlist.PaymentDataSourceFactory;
import com.caldabex.android.driver.invoices.paymentlist.PaymentListComponent;
import com.caldabex.android.driver.invoices.paymentlist.PaymentListFragment;
import com.caldabex.android.driver.invoices.paymentlist.PaymentListFragment_MembersInjector;
import com.caldabex.android.driver.invoices.paymentlist.PaymentListModule;
import com.caldabex.android.driver.invoices.paymentlist.PaymentListPresenter;
import com.caldabex.android.driver.invoices.paymentlist.PaymentListPresenterFactory;
import com.caldabex.android.driver.invoices.paymentlist.PaymentListRemoteDataSource;
import com.caldabex.android.driver.invoices.paymentlist.PaymentListRepository;
import com.caldabex.android.driver.invoices.paymentlist.PaymentPresenterFactory;
import com.caldabex.android.driver.invoices.payments.detail.PaymentDetailActivity;
import com.caldabex.android.driver.invoices.payments.detail.PaymentDetailActivity_MembersInjector;
import com.caldabex.android.driver.invoices.payments.detail.PaymentDetailComponent;
import com.caldabex.android.driver.invoices.payments.detail.PaymentDetailModule;
import com.caldabex.android.driver.invoices.payments.detail.PaymentDetailPresenter;
import com.caldabex.android.driver.invoices.payments.detail.PaymentDetailPresenterFactory;
import com.caldabex.android.driver.language.LanguageSettingActivity;
import com.caldabex.android.driver.language.LanguageSettingActivity_MembersInjector;
import com.caldabex.android.driver.mission.detail.MissionChangeObservableFactory;
import com.caldabex.android.driver.mission.detail.MissionDetailActivity;
import com.caldabex.android.driver.mission.detail.MissionDetailActivity_MembersInjector;
import com.caldabex.android.driver.mission.detail.MissionDetailComponent;
import com.caldabex.android.driver.mission.detail.MissionDetailModule;
import com.caldabex.android.driver.mission.detail.MissionFragment_MembersInjector;
import com.caldabex.android.driver.mission.detail.MissionPresenter;
import com.caldabex.android.driver.mission.detail.MissionPresenterFactory;
import com.caldabex.android.driver.mission.detail.MissionSubjectFactory;
import com.caldabex.android.driver.mission.detail.pager.pages.summary.MissionSummaryFragment;
import com.caldabex.android.driver.mission.detail.pager.pages.summary.MissionSummaryFragment_MembersInjector;
import com.caldabex.android.driver.mission.detail.pager.pages.summary.SummaryComponent;
import com.caldabex.android.driver.mission.detail.pager.pages.summary.SummaryModule;
import com.caldabex.android.driver.mission.detail.pager.pages.summary.SummaryPresenter;
import com.caldabex.android.driver.mission.detail.pager.pages.summary.SummaryPresenterFactory;
import com.caldabex.android.driver.mission.detail.ui.pages.billing.BillingComponent;
import com.caldabex.android.driver.mission.detail.pager.pages.billing.BillingFragment;
import com.caldabex.android.driver.mission.detail.ui.pages.billing.BillingFragment_MembersInjector;
import com.caldabex.android.driver.mission.detail.pager.pages.billing.BillingModule;
import com.caldabex.android.driver.mission.detail.pager.pages.billing.BillingPresenter;
import com.caldabex.android.driver.mission.detail.pager.pages.billing.BillingPresenterFactory;
import com.caldabex.android.driver.mission.detail.pager.pages.steps.MissionStepsFragment;
import com.caldabex.android.driver.mission.detail.ui.pages.steps.MissionStepsFragment_MembersInjector;
import com.caldabex.android.driver.mission.detail.ui.pages.steps.StepsComponent;
import com.caldabex.android.driver.mission.detail.pager.pages.steps.StepsModule;
import com.caldabex.android.driver.mission.detail.pager.pages.steps.StepsPresenter;
import com.caldabex.android.driver.mission.detail.pager.pages.steps.StepsPresenterFactory;
import com.caldabex.android.driver.mission.detail.step.view.StepComponent;
import com.caldabex.android.driver.mission.detail.step.view.StepFragment;
import com.caldabex.android.driver.mission.detail.ui.pages.steps.step.StepFragment_MembersInjector;
import com.caldabex.android.driver.mission.detail.step.view.StepModule;
import com.caldabex.android.driver.mission.detail.step.view.StepPresenter;
import com.caldabex.android.driver.mission.detail.step.view.StepPresenterFactory;
import com.caldabex.android.driver.mission.detail.step.view.UploadPodFragment;
import com.caldabex.android.driver.mission.filter.MissionFilterPreferences;
import com.caldabex.android.driver.mission.list.MissionFilterFactory;
import com.caldabex.android.driver.missions.list.MissionListComponent;
import com.caldabex.android.driver.mission.list.MissionListFragment;
import com.caldabex.android.driver.missions.list.MissionListFragment_MembersInjector;
import com.caldabex.android.driver.mission.list.MissionListModule;
import com.caldabex.android.driver.mission.list.MissionListPresenter;
import com.caldabex.android.driver.mission.list.MissionListPresenterFactory;
import com.caldabex.android.driver.missions.pager.MissionPagerFragment_MembersInjector;
import com.caldabex.android.driver.mission.pager.MissionPagerPresenterFactory;
import com.caldabex.android.driver.missions.pager.MissionsPagerComponent;
import com.caldabex.android.driver.mission.pager.MissionsPagerFragment;
import com.caldabex.android.driver.mission.pager.MissionsPagerModule;
import com.caldabex.android.driver.mission.pager.MissionsPagerPresenter;
import com.caldabex.android.driver.offer.Mission;
import com.caldabex.android.driver.offer.Offer;
import com.caldabex.android.driver.model.di.ClientFactory;
import com.caldabex.android.driver.model.di.CountryRepository;
import com.caldabex.android.driver.network.api.ApiService2;
import com.caldabex.android.driver.offer.detail.OfferDetailComponent;
import com.caldabex.android.driver.offer.detail.OfferDetailFragment;
import com.caldabex.android.driver.offer.detail.OfferDetailFragment_MembersInjector;
import com.caldabex.android.driver.offer.detail.OfferDetailModule;
import com.caldabex.android.driver.offer.detail.OfferDetailNavigatorFactory;
import com.caldabex.android.driver.offer.detail.OfferDetailPresenter;
import com.caldabex.android.driver.offer.detail.OfferDetailPresenterFactory;
import com.caldabex.android.driver.offer.detail.ProposalRenderer;
import com.caldabex.android.driver.offer.pager.OfferBookedSubjectFactory;
import com.caldabex.android.driver.offer.pager.OfferChangedRelayFactory;
import com.caldabex.android.driver.offer.pager.OffersActivity;
import com.caldabex.android.driver.offer.pager.OffersComponent;
import com.caldabex.android.driver.offer.pager.OffersModule;
import com.caldabex.android.driver.offer.pager.OffersPageFragment_MembersInjector;
import com.caldabex.android.driver.offer.search.OffersSearchActivity;
import com.caldabex.android.driver.offer.search.OffersSearchActivity_MembersInjector;
import com.caldabex.android.driver.offer.search.OffersSearchPresenterFactory;
import com.caldabex.android.driver.offer.search.SearchComponent;
import com.caldabex.android.driver.offer.search.SearchPresenter;
import com.caldabex.android.driver.offer.search.SearchPresenterModule;
import com.caldabex.android.driver.offer.search.list.OffersSearchListActivity;
import com.caldabex.android.driver.offer.search.list.OffersSearchListActivity_MembersInjector;
import com.caldabex.android.driver.offer.search.list.OffersSearchListComponent;
import com.caldabex.android.driver.offer.search.list.OffersSearchListModule;
import com.caldabex.android.driver.offer.search.list.OffersSearchListPresenter;
import com.caldabex.android.driver.offer.search.list.OffersSearchListPresenterFactory;
import com.caldabex.android.driver.offer.list.OfferListFragment;
import com.caldabex.android.driver.offers.list.OfferListFragment_MembersInjector;
import com.caldabex.android.driver.offer.list.OfferListModule;
import com.caldabex.android.driver.offers.list.OffersListComponent;
import com.caldabex.android.driver.offers.list.OffersListPresenter;
import com.caldabex.android.driver.offers.list.OffersListPresenterFactory;
import com.caldabex.android.driver.offers.map.OffersMapComponent;
import com.caldabex.android.driver.offer.map.OffersMapFragment;
import com.caldabex.android.driver.offers.map.OffersMapFragment_MembersInjector;
import com.caldabex.android.driver.offer.map.OffersMapModule;
import com.caldabex.android.driver.offer.map.OffersMapPresenter;
import com.caldabex.android.driver.offer.map.OffersMapPresenterFactory;
import com.caldabex.android.driver.profile.ProfileComponent;
import com.caldabex.android.driver.profile.ProfileFragment;
import com.caldabex.android.driver.profile.ProfileFragment_MembersInjector;
import com.caldabex.android.driver.profile.ProfileModule;
import com.caldabex.android.driver.profile.ProfilePresenter;
import com.caldabex.android.driver.profile.ProfilePresenterFactory;
import com.caldabex.android.driver.profile.ProfileView;
import com.caldabex.android.driver.profile.ProfileViewFactory;
import com.caldabex.android.driver.proposal2.ProposalActivity;
import com.caldabex.android.driver.proposal2.ProposalComponent;
import com.caldabex.android.driver.proposal2.ProposalModule;
import com.caldabex.android.driver.proposal2.ProposalOfferFactory;
import com.caldabex.android.driver.proposal2.createproposal.CreateProposalPresenterFactory;
import com.caldabex.android.driver.proposal2.steps.createproposal.CreateProposalStepFragment_MembersInjector;
import com.caldabex.android.driver.proposal2.createproposal.ProposalPresenterModule;
import com.caldabex.android.driver.proposal2.createproposal.ProposalStepCreateFragment;
import com.caldabex.android.driver.proposal2.createproposal.StepCreateComponent;
import com.caldabex.android.driver.proposal2.createproposal.StepCreatePresenter;
import com.caldabex.android.driver.proposal2.steps.picktype.PickTypeStepFragment_MembersInjector;
import com.caldabex.android.driver.proposal2.picktype.di.PickTypeStepPresenterFactory;
import com.caldabex.android.driver.proposal2.picktype.di.TypePresenter;
import com.caldabex.android.driver.proposal2.steps.picktype.TypeStepComponent;
import com.caldabex.android.driver.proposal2.picktype.di.TypeStepFragment;
import com.caldabex.android.driver.proposal2.picktype.di.TypeStepModule;
import com.caldabex.android.driver.proposals.pager.ProposalsComponent;
import com.caldabex.android.driver.proposal.count.ProposalsModule;
import com.caldabex.android.driver.proposals.pager.ProposalsPagerFragment;
import com.caldabex.android.driver.proposals.pager.ProposalsPagerFragment_MembersInjector;
import com.caldabex.android.driver.proposal.count.ProposalsPagerPresenterFactory;
import com.caldabex.android.driver.proposal.count.ProposalsPresenter;
import com.caldabex.android.driver.proposals.pager.list.ProposalListComponent;
import com.caldabex.android.driver.proposal.list.ProposalListFragment;
import com.caldabex.android.driver.proposals.pager.list.ProposalListFragment_MembersInjector;
import com.caldabex.android.driver.proposal.list.ProposalListModule;
import com.caldabex.android.driver.proposal.list.ProposalListPresenter;
import com.caldabex.android.driver.proposal.list.ProposalListPresenterFactory;
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingActivity;
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingActivity_MembersInjector;
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingComponent;
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingModule;
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingPresenter;
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingPresenterFactory;
import com.caldabex.android.driver.registration.steps.onboarding.awaiting.AwaitingApprovalFragment;
import com.caldabex.android.driver.registration.steps.onboarding.countries.AwaitingApprovalFragmentInjector;
import com.caldabex.android.driver.registration.steps.onboarding.awaiting.AwaitingApprovalPresenter;
import com.caldabex.android.driver.registration.steps.onboarding.awaiting.CountryComponent;
import com.caldabex.android.driver.registration.steps.onboarding.countries.CountryModule;
import com.caldabex.android.driver.registration.steps.onboarding.countries.LocalStorageFactory;
import com.caldabex.android.driver.registration.steps.onboarding.countries.OnboardingDataFactory;
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.UploadDocumentsComponent;
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.UploadDocumentsFragment;
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.UploadDocumentsModule;
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.UploadDocumentsPresenter;
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.UploadDocumentsPresenterFactory;
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.UploadRegistrationDocumentsFragment_MembersInjector;
import com.caldabex.android.driver.service.AuthRepository;
import com.caldabex.android.driver.channels.DeviceManager;
import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.settings.ContactUsPreferenceFragmentInjector;
import com.caldabex.android.driver.settings.InformationActivity;
import com.caldabex.android.driver.settings.InformationPreferenceFragmentInjector;
import com.caldabex.android.driver.settings.SettingsActivity;
import com.caldabex.android.driver.settings.SettingsPreferenceFragmentInjector;
import com.caldabex.android.driver.settings.location.LocationComponent;
import com.caldabex.android.driver.settings.location.LocationModule;
import com.caldabex.android.driver.settings.location.LocationPreferenceFragment;
import com.caldabex.android.driver.settings.location.LocationPreferenceFragment_MembersInjector;
import com.caldabex.android.driver.settings.location.LocationPresenter;
import com.caldabex.android.driver.settings.location.LocationPresenterFactory;
import com.caldabex.android.driver.settings.notifications.NotificationsComponent;
import com.caldabex.android.driver.settings.notifications.NotificationsModule;
import com.caldabex.android.driver.settings.notifications.NotificationsPreferenceFragment;
import com.caldabex.android.driver.settings.notifications.NotificationsPreferenceFragment_MembersInjector;
import com.caldabex.android.driver.settings.notifications.NotificationsPresenter;
import com.caldabex.android.driver.settings.notifications.NotificationsPresenterFactory;
import com.caldabex.android.driver.statistics.StatisticsActivity;
import com.caldabex.android.driver.statistics.StatisticsActivity_MembersInjector;
import com.caldabex.android.driver.statistics.StatisticsComponent;
import com.caldabex.android.driver.statistics.StatisticsModule;
import com.caldabex.android.driver.statistics.StatisticsPresenter;
import com.caldabex.android.driver.statistics.StatisticsPresenterFactory;
import com.caldabex.android.driver.team.drivers.DriverListComponent;
import com.caldabex.android.driver.team.drivers.DriverListFragment;
import com.caldabex.android.driver.team.drivers.DriverListFragment_MembersInjector;
import com.caldabex.android.driver.team.drivers.DriverListModule;
import com.caldabex.android.driver.drivers.ui.DriverListPresenter;
import com.caldabex.android.driver.drivers.ui.DriverListPresenterFactory;
import com.caldabex.android.driver.utils.NotificationHelper;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;
import com.caldabex.android.driver.web.PreviewDocumentActivity;
import com.caldabex.android.driver.web.PreviewDocumentActivity_MembersInjector;
import com.caldabex.android.driver.widget.WidgetService;
import com.caldabex.android.driver.widget.WidgetService_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Feature component built on top of an AppComponent and an AppModule. Every provider field is set
 * once in initialize and never reassigned. Each get...Presenter method returns a new subcomponent.
 * The subcomponents are inner classes, so they read this instance's providers: app-wide cached
 * objects are shared, while each subcomponent caches its own presenter.
 */
public final class DaggerAppComponent2 implements FeatureComponent {
  /**
   * Held for the inject helpers and create methods, which fetch values directly. Each read goes
   * through checkNotNullFromComponent, so a null from the AppComponent throws NullPointerException
   * at the point of use.
   */
  private final AppComponent dependencies;

  private Provider<User> userProvider;

  private Provider<User.Company> companyProvider;

  private Provider<Context> contextProvider;

  private Provider<ApiService2> apiServiceProvider;

  private Provider<RemoteOfferRepository> mappedOfferRepositoryProvider;

  private Provider<OfferRepositoryImpl> offerRepositoryProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<MetricsRepository> metricsRepositoryProvider;

  private Provider<DriverRepository> driverRepositoryProvider;

  private Provider<CtkProposalsRepository> ctkProposalsRepositoryProvider;

  private Provider<ProposalsRepository> proposalsRepositoryProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<h.a.g0.d<Boolean>> booleanSubjectProvider;

  private Provider<h.a.l<Boolean>> booleanObservableProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<com.google.gson.f_2> gsonProvider;

  private Provider<TimeSeriesRepository> timeSeriesRepositoryProvider;

  private Provider<RouteRepository> routeRepositoryProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<ReviewPrompter> reviewPrompterProvider;

  private Provider<h.a.l<Boolean>> sessionStateProvider;

  private Provider<DriverRole> driverRoleProvider;

  private Provider<RemoteMissionRepository> mappedMissionRepositoryProvider;

  private Provider<MissionRepositoryImpl> missionRepositoryProvider;

  private Provider<MissionStatusHelper> missionStatusHelperProvider;

  private Provider<RemoteDriverRepository> remoteDriverRepositoryProvider;

  private Provider<DeliveryRepositoryImpl> bookingRepositoryProvider;

  private Provider<PhoneNumberFormatter> preferencesProvider;

  private Provider<AuthRepository> serviceProvider;

  /**
   * Private, so instances come only from Builder, which guarantees both arguments are non-null.
   * The field is set before initialize so that nothing reading dependencies later can see it
   * unset.
   */
  private DaggerAppComponent2(AppModule appModuleParam, AppComponent dependenciesParam) {
    this.dependencies = dependenciesParam;
    initialize(appModuleParam, dependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new RemoteDriverRepository on every call, with no caching. Context and service are
   * fetched from the AppComponent each time, and either being null throws NullPointerException.
   * The Company comes from the scoped companyProvider, so it is the same Company the rest of the
   * component uses. This path does not go through remoteDriverRepositoryProvider.
   */
  private RemoteDriverRepository createUserRepository() {
    return new RemoteDriverRepository(Preconditions.checkNotNullFromComponent(dependencies.getContext()),Preconditions.checkNotNullFromComponent(dependencies.getCtkService()),companyProvider.get());
  }

  /**
   * Builds a new repository on every call. WidgetService and every AddDriver presenter each get
   * their own, not the one behind bookingRepositoryProvider.
   */
  private DeliveryRepositoryImpl createWidgetRepository() {
    return new DeliveryRepositoryImpl(createUserRepository());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final AppComponent dependenciesParam) {
    // The User is built once per component from AppModule. companyProvider and driverRoleProvider
    // both derive from it, so they must be assigned after this line.
    this.userProvider = DoubleCheck.provider(DataRepositoryFactory.create(appModuleParam));
    // One Company per component. The repository factories, createUserRepository, WidgetService and
    // DashboardFragment all read this same instance.
    this.companyProvider = DoubleCheck.provider(ComponentFactory.create(appModuleParam, userProvider));
    // Delegating providers like this one cache nothing. Each get() calls the AppComponent again,
    // and a null from it throws NullPointerException at that get(), not when the component is
    // built.
    this.contextProvider = new ContextProvider(dependenciesParam);
    this.apiServiceProvider = new ApiServiceProvider(dependenciesParam);
    // The RemoteOfferRepository is built once from the shared context, Company and API service. It
    // must follow all three assignments it reads.
    this.mappedOfferRepositoryProvider = DoubleCheck.provider(ContextServiceFactory.create(contextProvider, companyProvider, apiServiceProvider));
    // One OfferRepositoryImpl per component. It is shared by WidgetService and by the dashboard,
    // booking result, review, offer detail, offers map, offers list, search and search list
    // presenters.
    this.offerRepositoryProvider = DoubleCheck.provider(ConverterFactory.create(mappedOfferRepositoryProvider));
    this.userSessionProvider = new SessionProvider(dependenciesParam);
    // Not scoped, so each get() builds a new MetricsRepository. It is read only by the scoped
    // driverRepositoryProvider on the next line, so one MetricsRepository is built per component.
    this.metricsRepositoryProvider = ContextStoreFactory.create(contextProvider, apiServiceProvider, userSessionProvider);
    // The DriverRepository is cached once per component. WidgetService and the InvoiceList and
    // Invoices pager presenters share it.
    this.driverRepositoryProvider = DoubleCheck.provider(MapperFactory.create(metricsRepositoryProvider));
    // Built once from the API service and Company, which must be assigned earlier.
    this.ctkProposalsRepositoryProvider = DoubleCheck.provider(LocalStoreFactory.create(apiServiceProvider, companyProvider));
    // One ProposalsRepository per component, shared by the ProposalList, StepCreate and Proposals
    // pager presenters.
    this.proposalsRepositoryProvider = DoubleCheck.provider(DeliveryManagerFactory.create(ctkProposalsRepositoryProvider));
    this.errorHandlerProvider = new ErrorHandlerProvider(dependenciesParam);
    // One subject instance per component. The ProposalList and MissionList presenters receive it
    // directly. The MissionsPager and Proposals presenters receive the value built from it on the
    // next line. All four are wired to this single instance for as long as the component lives.
    this.booleanSubjectProvider = DoubleCheck.provider(BooleanSubjectFactory.create(appModuleParam));
    // This is built from the cached subject above, so it must stay after that line. Scoping it
    // keeps every consumer on the one value derived from that subject.
    this.booleanObservableProvider = DoubleCheck.provider(BooleanObservableFactory.create(appModuleParam, booleanSubjectProvider));
    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(dependenciesParam);
    this.gsonProvider = new GsonProvider(dependenciesParam);
    // Not scoped, so each get() builds a new TimeSeriesRepository. It is read only by the scoped
    // routeRepositoryProvider on the next line, so one is built per component.
    this.timeSeriesRepositoryProvider = TimeSeriesRepositoryFactory.create(apiServiceProvider, userSessionProvider);
    // One RouteRepository per component, shared by the dashboard and statistics presenters.
    this.routeRepositoryProvider = DoubleCheck.provider(ValidatorFactory.create(timeSeriesRepositoryProvider));
    // Not scoped, so each get() builds a new UserManager. In this class it is read only by the
    // scoped reviewPrompterProvider, so only one is built through this path. createPreferenceStore
    // builds further, separate UserManager instances for other consumers.
    this.userManagerProvider = UserManager_Factory.create(contextProvider);
    // One ReviewPrompter per component. The Dashboard and MissionsPager fragments receive this
    // same instance.
    this.reviewPrompterProvider = DoubleCheck.provider(TrackerFactory.create(contextProvider, userManagerProvider, analyticsTrackerProvider));
    // Reads getDeviceObservable on every get(). Only the Location presenter receives it.
    this.sessionStateProvider = new SessionStateProvider(dependenciesParam);
    // The DriverRole is derived from the cached User, so it always agrees with the User that
    // companyProvider used. It feeds both mission repository factories below.
    this.driverRoleProvider = DoubleCheck.provider(ApiClientFactory.create(appModuleParam, userProvider));
    // Not scoped, so each get() builds a new RemoteMissionRepository. It is read only by the
    // scoped provider on the next line, which receives the same cached DriverRole.
    this.mappedMissionRepositoryProvider = ApiServiceFactory.create(contextProvider, companyProvider, apiServiceProvider, driverRoleProvider);
    // One MissionRepositoryImpl per component. The mission pager, mission list, mission detail
    // with all its nested pages, and invoice detail all read this one instance.
    this.missionRepositoryProvider = DoubleCheck.provider(GatewayFactory.create(mappedMissionRepositoryProvider, driverRoleProvider));
    // The MissionStatusHelper is built once from AppModule alone. The mission list, mission detail
    // activity and the Step, Billing, Summary and Steps pages all receive this single instance as
    // their tracking manager.
    this.missionStatusHelperProvider = DoubleCheck.provider(PreferencesFactory.create(appModuleParam));
    // Neither this provider nor bookingRepositoryProvider below is scoped. Every get() builds a
    // new DeliveryRepositoryImpl around a new RemoteDriverRepository. The DriverStep, DriverList,
    // PickDriver and DriverDetail presenters therefore each hold their own repository. Do not rely
    // on state being shared between those screens through it.
    this.remoteDriverRepositoryProvider = LocalDataSourceFactory.create(contextProvider, apiServiceProvider, companyProvider);
    this.bookingRepositoryProvider = DeliveryRepositoryImplFactory.create(remoteDriverRepositoryProvider);
    // Despite the field name, this supplies the PhoneNumberFormatter from getPhoneNumberUtils.
    // Only the DriverList presenter reads it through a provider. The inject helpers fetch the
    // formatter from the AppComponent directly.
    this.preferencesProvider = new PhoneNumberFormatterProvider(dependenciesParam);
    // Supplies the AuthRepository from getAuthenticationService on every get(). It is read by the
    // Onboarding and Profile presenters.
    this.serviceProvider = new SessionServiceProvider(dependenciesParam);
  }

  /**
   * Every method of this form rejects a null module with NullPointerException before anything is
   * built. Each call returns a new subcomponent with its own cached presenter, so calling twice
   * yields two independent presenters.
   */
  @Override
  public PaymentListComponent getInvoicesPresenter(PaymentListModule module) {
    Preconditions.checkNotNull(module);
    return new PaymentListSubcomponent(module);
  }

  @Override
  public ProposalListComponent getOfferListPresenter(ProposalListModule module) {
    Preconditions.checkNotNull(module);
    return new ProposalListSubcomponent(module);
  }

  @Override
  public InvoiceListComponent getInvoicesFilterPresenter(InvoiceListModule module) {
    Preconditions.checkNotNull(module);
    return new InvoiceListSubcomponent(module);
  }

  @Override
  public AddDriverComponent getAddDriverPresenter(AddDriverModule module) {
    Preconditions.checkNotNull(module);
    return new AddDriverSubcomponent(module);
  }

  @Override
  public OnboardingComponent getOnboardingPresenter(OnboardingModule module) {
    Preconditions.checkNotNull(module);
    return new OnboardingSubcomponent(module);
  }

  @Override
  public ProposalComponent getProposalPresenter(ProposalModule module) {
    Preconditions.checkNotNull(module);
    return new ProposalSubcomponent(module);
  }

  /**
   * Builds the DashboardComponent.
   */
  @Override
  public DashboardComponent getFilterPresenter(DashboardModule module) {
    Preconditions.checkNotNull(module);
    return new DashboardSubcomponent(module);
  }

  @Override
  public ProfileComponent getProfilePresenter(ProfileModule module) {
    Preconditions.checkNotNull(module);
    return new ProfileSubcomponent(module);
  }

  @Override
  public BookingComponent getBookingPresenter(BookingModule module) {
    Preconditions.checkNotNull(module);
    return new BookingSubcomponent(module);
  }

  /**
   * Builds the MissionsPagerComponent. The method name does not match the type it returns.
   */
  @Override
  public MissionsPagerComponent getPaymentPresenter(MissionsPagerModule module) {
    Preconditions.checkNotNull(module);
    return new MissionsPagerSubcomponent(module);
  }

  @Override
  public StatisticsComponent getStatisticsPresenter(StatisticsModule module) {
    Preconditions.checkNotNull(module);
    return new StatisticsSubcomponent(module);
  }

  /**
   * Builds the MissionListComponent, backed by MissionSubcomponent.
   */
  @Override
  public MissionListComponent getPaymentDetailPresenter(MissionListModule module) {
    Preconditions.checkNotNull(module);
    return new MissionSubcomponent(module);
  }

  @Override
  public PickDriverComponent getDriverPickPresenter(PickDriverModule module) {
    Preconditions.checkNotNull(module);
    return new PickDriverSubcomponent(module);
  }

  @Override
  public MissionDetailComponent getMissionDetailPresenter(MissionDetailModule module) {
    Preconditions.checkNotNull(module);
    return new MissionDetailSubcomponent(module);
  }

  @Override
  public PaymentDetailComponent getPaymentDetailsPresenter(PaymentDetailModule module) {
    Preconditions.checkNotNull(module);
    return new PaymentDetailSubcomponent(module);
  }

  @Override
  public NotificationsComponent getNotificationSettingsPresenter(NotificationsModule module) {
    Preconditions.checkNotNull(module);
    return new NotificationsSubcomponent(module);
  }

  @Override
  public LocationComponent getLocationSettingsPresenter(LocationModule module) {
    Preconditions.checkNotNull(module);
    return new LocationSubcomponent(module);
  }

  @Override
  public CountryComponent getOnboardingStepPresenter(CountryModule module) {
    Preconditions.checkNotNull(module);
    return new CountrySubcomponent(module);
  }

  @Override
  public SearchComponent getOfferSearchPresenter(SearchPresenterModule module) {
    Preconditions.checkNotNull(module);
    return new SearchSubcomponent(module);
  }

  @Override
  public InvoicesComponent getInvoicesDetailPresenter(InvoicesModule module) {
    Preconditions.checkNotNull(module);
    return new InvoicesSubcomponent(module);
  }

  @Override
  public UploadDocumentsComponent getUploadDocumentsPresenter(UploadDocumentsModule module) {
    Preconditions.checkNotNull(module);
    return new UploadDocumentsSubcomponent(module);
  }

  @Override
  public OffersComponent getOfferPagerPresenter(OffersModule module) {
    Preconditions.checkNotNull(module);
    return new OffersSubcomponent(module);
  }

  @Override
  public OffersSearchListComponent getOfferListItemPresenter(OffersSearchListModule module) {
    Preconditions.checkNotNull(module);
    return new OffersSearchListSubcomponent(module);
  }

  /**
   * Builds the DriverListComponent.
   */
  @Override
  public DriverListComponent getJobPresenter(DriverListModule module) {
    Preconditions.checkNotNull(module);
    return new DriverListSubcomponent(module);
  }

  /**
   * Builds the ProposalsComponent, the proposals pager.
   */
  @Override
  public ProposalsComponent getOfferDetailPresenter(ProposalsModule module) {
    Preconditions.checkNotNull(module);
    return new ProposalsSubcomponent(module);
  }

  @Override
  public InvoiceDetailComponent getInvoiceDetailPresenter(InvoiceDetailModule module) {
    Preconditions.checkNotNull(module);
    return new InvoiceDetailSubcomponent(module);
  }

  @Override
  public DriverDetailComponent getDriverDetailPresenter(DriverDetailModule module) {
    Preconditions.checkNotNull(module);
    return new DriverDetailSubcomponent(module);
  }

  @Override
  public OfferDetailComponent getOfferDetailsPresenter(OfferDetailModule module) {
    Preconditions.checkNotNull(module);
    return new OfferDetailSubcomponent(module);
  }

  @Override
  public void injectInvoicesActivity(InvoicesPaymentsFragment fragment) {
    injectInvoiceFragment(fragment);
  }

  @Override
  public void injectLanguageSettings(LanguageSettingActivity activity) {
    injectLanguageSettingActivity(activity);
  }

  @Override
  public void injectWidgetService(WidgetService service) {
    injectWidgetService2(service);
  }

  @Override
  public void injectAccountBlocked(AccountBlockedActivity activity) {
    injectAccountBlockedActivity(activity);
  }

  @Override
  public void injectPreviewDocument(PreviewDocumentActivity activity) {
    injectPreviewDocumentActivity(activity);
  }

  @Override
  public void injectInformationPreferences(InformationActivity.InformationPreferenceFragment fragment) {
    injectInformationPreferenceFragment(fragment);
  }

  @Override
  public void injectContactUsPreferences(InformationActivity.ContactUsPreferenceFragment fragment) {
    injectContactUsPreferenceFragment(fragment);
  }

  @Override
  public void injectSettingsPreferences(SettingsActivity.SettingsPreferenceFragment fragment) {
    injectSettingsPreferenceFragment(fragment);
  }

  @Override
  public void injectUploadPod(UploadPodService service) {
    injectUploadPodService(service);
  }

  private InvoicesPaymentsFragment injectInvoiceFragment(InvoicesPaymentsFragment instance) {
    BaseNavFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
    return instance;
  }

  /**
   * The UserManager injected here comes from createPreferenceStore, so it is a new instance. It is
   * not the one held by ReviewPrompter.
   */
  private LanguageSettingActivity injectLanguageSettingActivity(LanguageSettingActivity instance) {
    BaseCtkActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
    BaseCtkActivity_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
    LanguageSettingActivity_MembersInjector.injectService(instance, Preconditions.checkNotNullFromComponent(dependencies.getCtkService()));
    LanguageSettingActivity_MembersInjector.injectUserManager(instance, createPreferenceStore());
    return instance;
  }

  private InformationActivity.InformationPreferenceFragment injectInformationPreferenceFragment(InformationActivity.InformationPreferenceFragment instance) {
    InformationPreferenceFragmentInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
    return instance;
  }

  private InformationActivity.ContactUsPreferenceFragment injectContactUsPreferenceFragment(InformationActivity.ContactUsPreferenceFragment instance) {
    ContactUsPreferenceFragmentInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
    return instance;
  }

  private SettingsActivity.SettingsPreferenceFragment injectSettingsPreferenceFragment(SettingsActivity.SettingsPreferenceFragment instance) {
    SettingsPreferenceFragmentInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
    return instance;
  }

  /**
   * The settings store value is injected as the RxBus member. The NotificationHelper is new for
   * each service injected.
   */
  private UploadPodService injectUploadPodService(UploadPodService instance) {
    UploadPodService_MembersInjector.injectMCtkService(instance, Preconditions.checkNotNullFromComponent(dependencies.getCtkService()));
    UploadPodService_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(dependencies.getSettingsStore()));
    UploadPodService_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
    UploadPodService_MembersInjector.injectNotificationUtils(instance, createNetworkClient());
    return instance;
  }

  /**
   * Company, offer repository and metric repository are the component-wide cached instances. The
   * driver repository is new for each service instance.
   */
  private WidgetService injectWidgetService2(WidgetService instance) {
    WidgetService_MembersInjector.injectCompany(instance, companyProvider.get());
    WidgetService_MembersInjector.injectOfferRepo(instance, offerRepositoryProvider.get());
    WidgetService_MembersInjector.injectMetricRepo(instance, driverRepositoryProvider.get());
    WidgetService_MembersInjector.injectDriverRepo(instance, createWidgetRepository());
    WidgetService_MembersInjector.injectNem(instance, Preconditions.checkNotNullFromComponent(dependencies.getApiErrorHandler()));
    return instance;
  }

  private PreviewDocumentActivity injectPreviewDocumentActivity(PreviewDocumentActivity instance) {
    BaseCtkActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
    BaseCtkActivity_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
    PreviewDocumentActivity_MembersInjector.injectCtkDocumentService(instance, Preconditions.checkNotNullFromComponent(dependencies.getCtkRepository()));
    PreviewDocumentActivity_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNullFromComponent(dependencies.getLogger()));
    return instance;
  }

  private AccountBlockedActivity injectAccountBlockedActivity(AccountBlockedActivity instance) {
    BaseCtkActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
    BaseCtkActivity_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
    AccountBlockedActivity_MembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
    return instance;
  }

  /**
   * Despite the method name, this builds a NotificationHelper. It is new on every call and not
   * cached.
   */
  private NotificationHelper createNetworkClient() {
    return new NotificationHelper(Preconditions.checkNotNullFromComponent(dependencies.getContext()),Preconditions.checkNotNullFromComponent(dependencies.getNotificationManager()));
  }

  /**
   * Despite the method name, this builds a UserManager. It is new on every call and separate from
   * userManagerProvider.
   */
  private UserManager createPreferenceStore() {
    return new UserManager(Preconditions.checkNotNullFromComponent(dependencies.getContext()));
  }

  /**
   * The data source and repository factories are not scoped. They are read only by the cached
   * presenter, so each PaymentListSubcomponent builds one chain. PaymentDetailSubcomponent builds
   * its own separate chain.
   */
  private final class PaymentListSubcomponent implements PaymentListComponent {
    private Provider<PaymentListRemoteDataSource> dataSourceProvider;

    private Provider<PaymentListRepository> paymentPresenterProvider;

    private Provider<PaymentListPresenter> paymentListPresenterProvider2;

    private PaymentListSubcomponent(PaymentListModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PaymentListModule module) {
      // The Company and API service providers must already be assigned by the enclosing
      // initialize, which always runs in the constructor first.
      this.dataSourceProvider = PaymentDataSourceFactory.create(companyProvider, apiServiceProvider);
      this.paymentPresenterProvider = PaymentPresenterFactory.create(dataSourceProvider);
      this.paymentListPresenterProvider2 = DoubleCheck.provider(PaymentListPresenterFactory.create(module, paymentPresenterProvider, errorHandlerProvider));
    }

    private PaymentListFragment injectPaymentListFragment(PaymentListFragment instance) {
      PaymentListFragment_MembersInjector.injectPresenter(instance, paymentListPresenterProvider2.get());
      PaymentListFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      return instance;
    }

    @Override
    public void inject(PaymentListFragment instance) {
      injectPaymentListFragment(instance);
    }
  }

  /**
   * The presenter is cached per subcomponent. It shares the component-wide ProposalsRepository and
   * boolean subject with the other proposal and mission screens.
   */
  private final class ProposalListSubcomponent implements ProposalListComponent {
    private Provider<ProposalListPresenter> offerListPresenterProvider;

    private ProposalListSubcomponent(ProposalListModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProposalListModule module) {
      this.offerListPresenterProvider = DoubleCheck.provider(ProposalListPresenterFactory.create(module, proposalsRepositoryProvider, errorHandlerProvider, booleanSubjectProvider));
    }

    private ProposalListFragment injectProposalListFragment(ProposalListFragment instance) {
      ProposalListFragment_MembersInjector.injectPresenter(instance, offerListPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProposalListFragment instance) {
      injectProposalListFragment(instance);
    }
  }

  /**
   * The session repository chain is not scoped. It is built once per subcomponent, through the
   * cached presenter, alongside the shared DriverRepository.
   */
  private final class InvoiceListSubcomponent implements InvoiceListComponent {
    private Provider<SessionRepository> sessionRepositoryProvider;

    private Provider<MissionPageRepository> missionPageProvider;

    private Provider<InvoiceListPresenter> invoiceListPresenterProvider;

    private InvoiceListSubcomponent(InvoiceListModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InvoiceListModule module) {
      this.sessionRepositoryProvider = SessionServiceFactory.create(companyProvider, apiServiceProvider);
      this.missionPageProvider = DeliveryUseCaseFactory.create(sessionRepositoryProvider);
      this.invoiceListPresenterProvider = DoubleCheck.provider(InvoiceListPresenterFactory.create(module, missionPageProvider, driverRepositoryProvider, errorHandlerProvider));
    }

    private InvoiceListFragment injectInvoiceListFragment(InvoiceListFragment instance) {
      InvoiceListFragment_MembersInjector.injectPresenter(instance, invoiceListPresenterProvider.get());
      InvoiceListFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      return instance;
    }

    @Override
    public void inject(InvoiceListFragment instance) {
      injectInvoiceListFragment(instance);
    }
  }

  /**
   * This subcomponent caches nothing. The module is kept only so that providePresenter can pass it
   * on each time. Every inject call builds a new AddDriverPresenter with a new
   * DeliveryRepositoryImpl, so injecting two activities through one subcomponent gives two
   * separate presenters.
   */
  private final class AddDriverSubcomponent implements AddDriverComponent {
    private final AddDriverModule module;

    private AddDriverSubcomponent(AddDriverModule module) {
      this.module = module;
    }

    private AddDriverActivity injectAddDriverActivity(AddDriverActivity instance) {
      BaseCtkActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseCtkActivity_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      AddDriverActivity_MembersInjector.injectPresenter(instance, providePresenter());
      AddDriverActivity_MembersInjector.injectNetworkErrorManager(instance, Preconditions.checkNotNullFromComponent(dependencies.getApiErrorHandler()));
      AddDriverActivity_MembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
      return instance;
    }

    /**
     * Context, analytics tracker and phone formatter are read from the AppComponent on every call.
     * A null from any of them throws NullPointerException here. The repository comes from
     * createWidgetRepository, so it is new on each call and shared with no other screen.
     */
    private AddDriverPresenter providePresenter() {
      return AddDriverPresenterFactory.providePresenter(module, Preconditions.checkNotNullFromComponent(dependencies.getContext()), createWidgetRepository(), Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
    }

    @Override
    public void inject(AddDriverActivity instance) {
      injectAddDriverActivity(instance);
    }
  }

  /**
   * The registration and company repositories are not scoped and are built separately from those
   * in UploadDocumentsSubcomponent, so the two screens do not share instances.
   */
  private final class OnboardingSubcomponent implements OnboardingComponent {
    private Provider<RegistrationRepository> registrationRepositoryProvider;

    private Provider<CompanyRepository> companyRepositoryProvider;

    private Provider<OnboardingPresenter> onboardingPresenterProvider;

    private OnboardingSubcomponent(OnboardingModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OnboardingModule module) {
      this.registrationRepositoryProvider = RepositoryFactory.create(apiServiceProvider);
      this.companyRepositoryProvider = FormatterFactory.create(registrationRepositoryProvider);
      this.onboardingPresenterProvider = DoubleCheck.provider(OnboardingPresenterFactory.create(module, serviceProvider, companyRepositoryProvider, userSessionProvider, errorHandlerProvider));
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      BaseCtkActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseCtkActivity_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      OnboardingActivity_MembersInjector.injectPresenter(instance, onboardingPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(OnboardingActivity instance) {
      injectOnboardingActivity(instance);
    }
  }

  /**
   * The Offer is cached per ProposalSubcomponent. TypeStep and StepCreate subcomponents created
   * from the same instance see one Offer, and the create-step fragment and its presenter receive
   * that very instance. A new ProposalSubcomponent builds a new Offer from its own module.
   */
  private final class ProposalSubcomponent implements ProposalComponent {
    private Provider<Offer> offerProvider;

    private ProposalSubcomponent(ProposalModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProposalModule module) {
      this.offerProvider = DoubleCheck.provider(ProposalOfferFactory.create(module));
    }

    private ProposalActivity injectProposalActivity(ProposalActivity instance) {
      BaseCtkActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseCtkActivity_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      return instance;
    }

    @Override
    public TypeStepComponent sentComponent(TypeStepModule module) {
      Preconditions.checkNotNull(module);
      return new TypeStepSubcomponent(module);
    }

    @Override
    public StepCreateComponent stepCreateComponent(ProposalPresenterModule module) {
      Preconditions.checkNotNull(module);
      return new StepCreateSubcomponent(module);
    }

    @Override
    public void inject(ProposalActivity instance) {
      injectProposalActivity(instance);
    }

    private final class TypeStepSubcomponent implements TypeStepComponent {
      private Provider<TypePresenter> typePresenterProvider;

      private TypeStepSubcomponent(TypeStepModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final TypeStepModule module) {
        this.typePresenterProvider = DoubleCheck.provider(PickTypeStepPresenterFactory.create(module));
      }

      private TypeStepFragment injectTypeStepFragment(TypeStepFragment instance) {
        PickTypeStepFragment_MembersInjector.injectPresenter(instance, typePresenterProvider.get());
        PickTypeStepFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
        return instance;
      }

      @Override
      public void inject(TypeStepFragment instance) {
        injectTypeStepFragment(instance);
      }
    }

    private final class StepCreateSubcomponent implements StepCreateComponent {
      private Provider<StepCreatePresenter> presenterProvider2;

      private StepCreateSubcomponent(ProposalPresenterModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ProposalPresenterModule module) {
        this.presenterProvider2 = DoubleCheck.provider(CreateProposalPresenterFactory.create(module, proposalsRepositoryProvider, offerProvider, errorHandlerProvider, analyticsTrackerProvider));
      }

      private ProposalStepCreateFragment injectProposalStepCreateFragment(
          ProposalStepCreateFragment instance) {
        CreateProposalStepFragment_MembersInjector.injectPresenter(instance, presenterProvider2.get());
        // This is the same Offer instance the presenter above was built with, since offerProvider
        // is cached in the enclosing ProposalSubcomponent.
        CreateProposalStepFragment_MembersInjector.injectOffer(instance, offerProvider.get());
        return instance;
      }

      @Override
      public void inject(ProposalStepCreateFragment instance) {
        injectProposalStepCreateFragment(instance);
      }
    }
  }

  private final class MissionsPagerSubcomponent implements MissionsPagerComponent {
    private Provider<MissionsPagerPresenter> paymentPresenterProvider;

    private MissionsPagerSubcomponent(MissionsPagerModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MissionsPagerModule module) {
      this.paymentPresenterProvider = DoubleCheck.provider(MissionPagerPresenterFactory.create(module, missionRepositoryProvider, errorHandlerProvider, userSessionProvider, analyticsTrackerProvider, booleanObservableProvider));
    }

    private MissionsPagerFragment injectMissionsPagerFragment(MissionsPagerFragment instance) {
      BaseNavFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      MissionPagerFragment_MembersInjector.injectPresenter(instance, paymentPresenterProvider.get());
      MissionPagerFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      MissionPagerFragment_MembersInjector.injectReviewManager(instance, reviewPrompterProvider.get());
      return instance;
    }

    @Override
    public void inject(MissionsPagerFragment instance) {
      injectMissionsPagerFragment(instance);
    }
  }

  /**
   * Filter preferences are cached per subcomponent, so the presenter and the fragment receive the
   * same MissionFilterPreferences.
   */
  private final class MissionSubcomponent implements MissionListComponent {
    private Provider<MissionFilterPreferences> filterPreferencesProvider;

    private Provider<MissionListPresenter> missionListPresenterProvider;

    private MissionSubcomponent(MissionListModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MissionListModule module) {
      this.filterPreferencesProvider = DoubleCheck.provider(MissionFilterFactory.create(module, contextProvider));
      this.missionListPresenterProvider = DoubleCheck.provider(MissionListPresenterFactory.create(module, missionRepositoryProvider, errorHandlerProvider, filterPreferencesProvider, analyticsTrackerProvider, booleanSubjectProvider));
    }

    private MissionListFragment injectMissionListFragment(MissionListFragment instance) {
      MissionListFragment_MembersInjector.injectPresenter(instance, missionListPresenterProvider.get());
      MissionListFragment_MembersInjector.injectTrackingManager(instance, missionStatusHelperProvider.get());
      MissionListFragment_MembersInjector.injectPreferences(instance, filterPreferencesProvider.get());
      return instance;
    }

    @Override
    public void inject(MissionListFragment instance) {
      injectMissionListFragment(instance);
    }
  }

  /**
   * The mission subject is cached once per MissionDetailSubcomponent. The same instance goes to
   * the presenter, to the observable built from it, to UploadPodFragment, and to every Step,
   * Billing, Summary and Steps subcomponent created from this detail subcomponent. A second call
   * to getMissionDetailPresenter builds a separate subcomponent with a different subject, so
   * screens wired through different detail subcomponents never share one.
   */
  private final class MissionDetailSubcomponent implements MissionDetailComponent {
    private Provider<h.a.g0.d<Mission>> missionSubjectProvider;

    private Provider<MissionPresenter> missionPresenterProvider;

    private Provider<h.a.l<Mission>> missionObservableProvider;

    private MissionDetailSubcomponent(MissionDetailModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MissionDetailModule module) {
      this.missionSubjectProvider = DoubleCheck.provider(MissionSubjectFactory.create(module));
      this.missionPresenterProvider = DoubleCheck.provider(MissionPresenterFactory.create(module, missionRepositoryProvider, missionSubjectProvider, errorHandlerProvider));
      // Built from the same cached subject the presenter holds, so it must be assigned after
      // missionSubjectProvider.
      this.missionObservableProvider = DoubleCheck.provider(MissionChangeObservableFactory.create(module, missionSubjectProvider));
    }

    private MissionDetailActivity injectMissionDetailActivity(MissionDetailActivity instance) {
      BaseCtkActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseCtkActivity_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      MissionDetailActivity_MembersInjector.injectPresenter(instance, missionPresenterProvider.get());
      MissionDetailActivity_MembersInjector.injectMissionChangeObservable(instance, missionObservableProvider.get());
      MissionDetailActivity_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(dependencies.getSettingsStore()));
      MissionDetailActivity_MembersInjector.injectTrackingManager(instance, missionStatusHelperProvider.get());
      return instance;
    }

    /**
     * Only the MissionFragment base members are set here. This fragment has no presenter of its
     * own.
     */
    private UploadPodFragment injectUploadPodFragment(UploadPodFragment instance) {
      MissionFragment_MembersInjector.injectMissionSubject(instance, missionSubjectProvider.get());
      MissionFragment_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(dependencies.getSettingsStore()));
      MissionFragment_MembersInjector.injectRepository(instance, missionRepositoryProvider.get());
      MissionFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      return instance;
    }

    @Override
    public BillingComponent createDetailsSubcomponent(BillingModule module) {
      Preconditions.checkNotNull(module);
      return new BillingSubcomponent(module);
    }

    @Override
    public StepComponent createStepsSubcomponent(StepModule module) {
      Preconditions.checkNotNull(module);
      return new StepSubcomponent(module);
    }

    @Override
    public void inject(MissionDetailActivity instance) {
      injectMissionDetailActivity(instance);
    }

    @Override
    public void injectFragment(UploadPodFragment fragment) {
      injectUploadPodFragment(fragment);
    }

    @Override
    public SummaryComponent createSummaryComponent(SummaryModule module) {
      Preconditions.checkNotNull(module);
      return new SummarySubcomponent(module);
    }

    @Override
    public StepsComponent createBuilderComponent(StepsModule module) {
      Preconditions.checkNotNull(module);
      return new StepsSubcomponent(module);
    }

    private final class StepSubcomponent implements StepComponent {
      private Provider<StepPresenter> presenterProvider3;

      private StepSubcomponent(StepModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final StepModule module) {
        // The presenter receives the enclosing detail subcomponent's mission subject, the same one
        // the fragment receives.
        this.presenterProvider3 = DoubleCheck.provider(StepPresenterFactory.create(module, missionRepositoryProvider, missionStatusHelperProvider, missionSubjectProvider));
      }

      /**
       * The base-class members are set first, then the StepFragment presenter. The mission subject
       * is the one cached in the enclosing detail subcomponent.
       */
      private StepFragment injectStepFragment(StepFragment instance) {
        MissionFragment_MembersInjector.injectMissionSubject(instance, missionSubjectProvider.get());
        MissionFragment_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(dependencies.getSettingsStore()));
        MissionFragment_MembersInjector.injectRepository(instance, missionRepositoryProvider.get());
        MissionFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
        StepFragment_MembersInjector.injectPresenter(instance, presenterProvider3.get());
        return instance;
      }

      @Override
      public void inject(StepFragment instance) {
        injectStepFragment(instance);
      }
    }

    private final class BillingSubcomponent implements BillingComponent {
      private Provider<BillingPresenter> presenterProvider;

      private BillingSubcomponent(BillingModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final BillingModule module) {
        this.presenterProvider = DoubleCheck.provider(BillingPresenterFactory.create(module, missionRepositoryProvider, errorHandlerProvider));
      }

      private BillingFragment injectBillingFragment(BillingFragment instance) {
        MissionFragment_MembersInjector.injectMissionSubject(instance, missionSubjectProvider.get());
        MissionFragment_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(dependencies.getSettingsStore()));
        MissionFragment_MembersInjector.injectRepository(instance, missionRepositoryProvider.get());
        MissionFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
        BillingFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        BillingFragment_MembersInjector.injectTrackingManager(instance, missionStatusHelperProvider.get());
        return instance;
      }

      @Override
      public void inject(BillingFragment instance) {
        injectBillingFragment(instance);
      }
    }

    private final class SummarySubcomponent implements SummaryComponent {
      private Provider<SummaryPresenter> presenterProvider2;

      private SummarySubcomponent(SummaryModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SummaryModule module) {
        // The presenter and the fragment share the enclosing detail subcomponent's mission
        // subject.
        this.presenterProvider2 = DoubleCheck.provider(SummaryPresenterFactory.create(module, missionRepositoryProvider, errorHandlerProvider, missionSubjectProvider));
      }

      private MissionSummaryFragment injectSummaryFragment(MissionSummaryFragment instance) {
        MissionFragment_MembersInjector.injectMissionSubject(instance, missionSubjectProvider.get());
        MissionFragment_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(dependencies.getSettingsStore()));
        MissionFragment_MembersInjector.injectRepository(instance, missionRepositoryProvider.get());
        MissionFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
        MissionSummaryFragment_MembersInjector.injectPresenter(instance, presenterProvider2.get());
        MissionSummaryFragment_MembersInjector.injectTrackingManager(instance, missionStatusHelperProvider.get());
        MissionSummaryFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
        MissionSummaryFragment_MembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
        return instance;
      }

      @Override
      public void inject(MissionSummaryFragment instance) {
        injectSummaryFragment(instance);
      }
    }

    private final class StepsSubcomponent implements StepsComponent {
      private Provider<StepsPresenter> presenterProvider;

      private StepsSubcomponent(StepsModule module) {
        initialize(module);
      }

      /**
       * Builds a new DeviceManager for every fragment injected. It carries its own new UserManager
       * and NotificationHelper, built from createPreferenceStore and createNetworkClient. Context
       * and notification manager are read from the AppComponent on each call, and a null throws
       * NullPointerException.
       */
      private DeviceManager createDeviceManager() {
        return new DeviceManager(Preconditions.checkNotNullFromComponent(dependencies.getContext()),createPreferenceStore(),createNetworkClient(),Preconditions.checkNotNullFromComponent(dependencies.getNotificationManager()));
      }

      @SuppressWarnings("unchecked")
      private void initialize(final StepsModule module) {
        this.presenterProvider = DoubleCheck.provider(StepsPresenterFactory.create(module, missionRepositoryProvider, errorHandlerProvider));
      }

      private MissionStepsFragment injectMissionStepsFragment(MissionStepsFragment instance) {
        MissionFragment_MembersInjector.injectMissionSubject(instance, missionSubjectProvider.get());
        MissionFragment_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(dependencies.getSettingsStore()));
        MissionFragment_MembersInjector.injectRepository(instance, missionRepositoryProvider.get());
        MissionFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
        MissionStepsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        MissionStepsFragment_MembersInjector.injectTrackingManager(instance, missionStatusHelperProvider.get());
        MissionStepsFragment_MembersInjector.injectDeviceManager(instance, createDeviceManager());
        return instance;
      }

      @Override
      public void inject(MissionStepsFragment instance) {
        injectMissionStepsFragment(instance);
      }
    }
  }

  /**
   * The presenter is cached per subcomponent. The Company and ReviewPrompter injected below are
   * the component-wide instances.
   */
  private final class DashboardSubcomponent implements DashboardComponent {
    private Provider<DashboardPresenter> filterPresenterProvider;

    private DashboardSubcomponent(DashboardModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DashboardModule module) {
      this.filterPresenterProvider = DoubleCheck.provider(DashboardPresenterFactory.create(module, offerRepositoryProvider, driverRepositoryProvider, routeRepositoryProvider, errorHandlerProvider, analyticsTrackerProvider));
    }

    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      BaseNavFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      DashboardFragment_MembersInjector.injectPresenter(instance, filterPresenterProvider.get());
      DashboardFragment_MembersInjector.injectCompany(instance, companyProvider.get());
      DashboardFragment_MembersInjector.injectReviewManager(instance, reviewPrompterProvider.get());
      return instance;
    }

    @Override
    public void inject(DashboardFragment instance) {
      injectDashboardFragment(instance);
    }
  }

  private final class LocationSubcomponent implements LocationComponent {
    private Provider<LocationPresenter> locationPresenterProvider;

    private LocationSubcomponent(LocationModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LocationModule module) {
      // Receives the device observable through sessionStateProvider, which fetches it from the
      // AppComponent on each get().
      this.locationPresenterProvider = DoubleCheck.provider(LocationPresenterFactory.create(module, userSessionProvider, sessionStateProvider, analyticsTrackerProvider));
    }

    private LocationPreferenceFragment injectLocationPreferenceFragment(LocationPreferenceFragment instance) {
      LocationPreferenceFragment_MembersInjector.injectPresenter(instance, locationPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(LocationPreferenceFragment instance) {
      injectLocationPreferenceFragment(instance);
    }
  }

  private final class NotificationsSubcomponent implements NotificationsComponent {
    private Provider<NotificationsPresenter> notificationSettingsPresenterProvider;

    private NotificationsSubcomponent(NotificationsModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotificationsModule module) {
      this.notificationSettingsPresenterProvider = DoubleCheck.provider(NotificationsPresenterFactory.create(module, userSessionProvider, analyticsTrackerProvider));
    }

    private NotificationsPreferenceFragment injectNotificationsPreferenceFragment(
        NotificationsPreferenceFragment instance) {
      NotificationsPreferenceFragment_MembersInjector.injectPresenter(instance, notificationSettingsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(NotificationsPreferenceFragment instance) {
      injectNotificationsPreferenceFragment(instance);
    }
  }

  /**
   * Builds its own data source and repository chain, separate from PaymentListSubcomponent, so the
   * list and detail screens never share instances.
   */
  private final class PaymentDetailSubcomponent implements PaymentDetailComponent {
    private Provider<PaymentListRemoteDataSource> dataSourceProvider;

    private Provider<PaymentListRepository> paymentPresenterProvider;

    private Provider<PaymentDetailPresenter> paymentDetailPresenterProvider;

    private PaymentDetailSubcomponent(PaymentDetailModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PaymentDetailModule module) {
      this.dataSourceProvider = PaymentDataSourceFactory.create(companyProvider, apiServiceProvider);
      this.paymentPresenterProvider = PaymentPresenterFactory.create(dataSourceProvider);
      this.paymentDetailPresenterProvider = DoubleCheck.provider(PaymentDetailPresenterFactory.create(module, paymentPresenterProvider, errorHandlerProvider));
    }

    private PaymentDetailActivity injectPaymentDetailActivity(PaymentDetailActivity instance) {
      BaseCtkActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseCtkActivity_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      PaymentDetailActivity_MembersInjector.injectPresenter(instance, paymentDetailPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(PaymentDetailActivity instance) {
      injectPaymentDetailActivity(instance);
    }
  }

  private final class StatisticsSubcomponent implements StatisticsComponent {
    private Provider<StatisticsPresenter> statisticsPresenterProvider;

    private StatisticsSubcomponent(StatisticsModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StatisticsModule module) {
      this.statisticsPresenterProvider = DoubleCheck.provider(StatisticsPresenterFactory.create(module, routeRepositoryProvider, userSessionProvider, errorHandlerProvider, contextProvider));
    }

    private StatisticsActivity injectStatisticsActivity(StatisticsActivity instance) {
      BaseCtkActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseCtkActivity_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      StatisticsActivity_MembersInjector.injectPresenter(instance, statisticsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(StatisticsActivity instance) {
      injectStatisticsActivity(instance);
    }
  }

  private final class ProfileSubcomponent implements ProfileComponent {
    private Provider<ProfileView> viewProvider;

    private Provider<ProfilePresenter> profilePresenterProvider;

    private ProfileSubcomponent(ProfileModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProfileModule module) {
      // The ProfileView comes from the module and is cached, so the presenter receives one view
      // per subcomponent.
      this.viewProvider = DoubleCheck.provider(ProfileViewFactory.create(module));
      this.profilePresenterProvider = DoubleCheck.provider(ProfilePresenterFactory.create(module, viewProvider, userSessionProvider, serviceProvider, analyticsTrackerProvider));
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectPresenter(instance, profilePresenterProvider.get());
      ProfileFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      ProfileFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      ProfileFragment_MembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
      return instance;
    }

    @Override
    public void inject(ProfileFragment instance) {
      injectProfileFragment(instance);
    }
  }

  /**
   * The module argument is accepted but not stored or read. The nested BookingResult, Review and
   * DriverStep subcomponents depend only on providers of the enclosing DaggerAppComponent2, so
   * their objects come from the app-level graph plus their own modules.
   */
  private final class BookingSubcomponent implements BookingComponent {
    private BookingSubcomponent(BookingModule module) {
    }

    @Override
    public BookingResultComponent createOfferStepComponent(BookingResultModule module) {
      Preconditions.checkNotNull(module);
      return new BookingResultSubcomponent(module);
    }

    @Override
    public DriverStepComponent createDriverStepComponent(DriverStepModule module) {
      Preconditions.checkNotNull(module);
      return new BookingPickDriverSubcomponent(module);
    }

    @Override
    public ReviewComponent createMissionDetailComponent(ReviewModule module) {
      Preconditions.checkNotNull(module);
      return new ReviewSubcomponent(module);
    }

    private final class BookingResultSubcomponent implements BookingResultComponent {
      private Provider<BookingResultPresenter> presenterProvider6;

      private BookingResultSubcomponent(BookingResultModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final BookingResultModule module) {
        this.presenterProvider6 = DoubleCheck.provider(BookingResultPresenterFactory.create(module, offerRepositoryProvider));
      }

      private BookingResultFragment injectBookingResultFragment(BookingResultFragment instance) {
        BookingResultFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
        BookingResultFragment_MembersInjector.injectPresenter(instance, presenterProvider6.get());
        return instance;
      }

      @Override
      public void inject(BookingResultFragment instance) {
        injectBookingResultFragment(instance);
      }
    }

    private final class ReviewSubcomponent implements ReviewComponent {
      private Provider<ReviewPresenter> presenterProvider7;

      private ReviewSubcomponent(ReviewModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ReviewModule module) {
        this.presenterProvider7 = DoubleCheck.provider(ReviewPresenterFactory.create(module, offerRepositoryProvider, errorHandlerProvider, analyticsTrackerProvider));
      }

      private ReviewFragment injectReviewFragment(ReviewFragment instance) {
        ReviewFragment_MembersInjector.injectPresenter(instance, presenterProvider7.get());
        ReviewFragment_MembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
        return instance;
      }

      @Override
      public void inject(ReviewFragment instance) {
        injectReviewFragment(instance);
      }
    }

    /**
     * The presenter is cached, but bookingRepositoryProvider is not, so each new
     * BookingPickDriverSubcomponent gets a new repository.
     */
    private final class BookingPickDriverSubcomponent implements DriverStepComponent {
      private Provider<DriverStepPresenter> presenterProvider8;

      private BookingPickDriverSubcomponent(DriverStepModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DriverStepModule module) {
        this.presenterProvider8 = DoubleCheck.provider(DriverStepPresenterFactory.create(module, bookingRepositoryProvider, errorHandlerProvider, analyticsTrackerProvider));
      }

      @Override
      public void inject(DriverStepFragment instance) {
        injectPickDriverFragment(instance);
      }

      private DriverStepFragment injectPickDriverFragment(DriverStepFragment instance) {
        DriverStepFragment_MembersInjector.injectPresenter(instance, presenterProvider8.get());
        DriverStepFragment_MembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
        return instance;
      }
    }
  }

  private final class DriverListSubcomponent implements DriverListComponent {
    private Provider<DriverListPresenter> jobListPresenterProvider;

    private DriverListSubcomponent(DriverListModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DriverListModule module) {
      this.jobListPresenterProvider = DoubleCheck.provider(DriverListPresenterFactory.create(module, bookingRepositoryProvider, errorHandlerProvider, preferencesProvider));
    }

    private DriverListFragment injectDriverListFragment(DriverListFragment instance) {
      BaseNavFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      DriverListFragment_MembersInjector.injectPresenter(instance, jobListPresenterProvider.get());
      DriverListFragment_MembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
      return instance;
    }

    @Override
    public void inject(DriverListFragment instance) {
      injectDriverListFragment(instance);
    }
  }

  private final class OfferDetailSubcomponent implements OfferDetailComponent {
    private Provider<ProposalRenderer> proposalRendererProvider;

    private Provider<OfferDetailPresenter> presenterProvider3;

    private OfferDetailSubcomponent(OfferDetailModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OfferDetailModule module) {
      // The renderer is cached per subcomponent and is handed only to the presenter.
      this.proposalRendererProvider = DoubleCheck.provider(OfferDetailNavigatorFactory.create(module));
      this.presenterProvider3 = DoubleCheck.provider(OfferDetailPresenterFactory.create(module, offerRepositoryProvider, userSessionProvider, errorHandlerProvider, proposalRendererProvider, analyticsTrackerProvider));
    }

    private OfferDetailFragment injectOfferDetailFragment(OfferDetailFragment instance) {
      OfferDetailFragment_MembersInjector.injectPresenter(instance, presenterProvider3.get());
      return instance;
    }

    @Override
    public void inject(OfferDetailFragment instance) {
      injectOfferDetailFragment(instance);
    }
  }

  private final class ProposalsSubcomponent implements ProposalsComponent {
    private Provider<ProposalsPresenter> proposalsPagerPresenterProvider;

    private ProposalsSubcomponent(ProposalsModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProposalsModule module) {
      this.proposalsPagerPresenterProvider = DoubleCheck.provider(ProposalsPagerPresenterFactory.create(module, proposalsRepositoryProvider, errorHandlerProvider, booleanObservableProvider));
    }

    private ProposalsPagerFragment injectProposalsPagerFragment(ProposalsPagerFragment instance) {
      BaseNavFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      ProposalsPagerFragment_MembersInjector.injectPresenter(instance, proposalsPagerPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProposalsPagerFragment instance) {
      injectProposalsPagerFragment(instance);
    }
  }

  /**
   * The booked subject and changed relay are cached per OffersSubcomponent. The map and list
   * fragments injected through subcomponents of the same OffersSubcomponent receive the same two
   * instances, which is what ties those pages together. A new OffersSubcomponent builds a new pair
   * that is not connected to the old one.
   */
  private final class OffersSubcomponent implements OffersComponent {
    private Provider<h.a.g0.d<Offer>> offerBookedSubjectProvider;

    private Provider<g.d.a.c<Offer>> offerChangedRelayProvider;

    private OffersSubcomponent(OffersModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OffersModule module) {
      this.offerBookedSubjectProvider = DoubleCheck.provider(OfferBookedSubjectFactory.create(module));
      this.offerChangedRelayProvider = DoubleCheck.provider(OfferChangedRelayFactory.create(module));
    }

    private OffersActivity injectOffersActivity(OffersActivity instance) {
      BaseCtkActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseCtkActivity_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      return instance;
    }

    @Override
    public OffersListComponent plusListComponent(OfferListModule module) {
      Preconditions.checkNotNull(module);
      return new OffersListSubcomponent(module);
    }

    @Override
    public OffersMapComponent plusMapComponent(OffersMapModule module) {
      Preconditions.checkNotNull(module);
      return new OffersMapSubcomponent(module);
    }

    @Override
    public void inject(OffersActivity instance) {
      injectOffersActivity(instance);
    }

    private final class OffersMapSubcomponent implements OffersMapComponent {
      private Provider<OffersMapPresenter> offersMapPresenterProvider;

      private OffersMapSubcomponent(OffersMapModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final OffersMapModule module) {
        this.offersMapPresenterProvider = DoubleCheck.provider(OffersMapPresenterFactory.create(module, offerRepositoryProvider, errorHandlerProvider));
      }

      /**
       * The OffersPageFragment base members are set before the map presenter. Both subjects come
       * from the enclosing OffersSubcomponent.
       */
      private OffersMapFragment injectOffersMapFragment(OffersMapFragment instance) {
        OffersPageFragment_MembersInjector.injectOfferBookedSubject(instance, offerBookedSubjectProvider.get());
        OffersPageFragment_MembersInjector.injectOfferChangedRelay(instance, offerChangedRelayProvider.get());
        OffersPageFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
        OffersMapFragment_MembersInjector.injectPresenter(instance, offersMapPresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(OffersMapFragment instance) {
        injectOffersMapFragment(instance);
      }
    }

    private final class OffersListSubcomponent implements OffersListComponent {
      private Provider<OffersListPresenter> offersListPresenterProvider;

      private OffersListSubcomponent(OfferListModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final OfferListModule module) {
        this.offersListPresenterProvider = DoubleCheck.provider(OffersListPresenterFactory.create(module, offerRepositoryProvider, errorHandlerProvider, analyticsTrackerProvider));
      }

      private OfferListFragment injectOffersListFragment(OfferListFragment instance) {
        // The same booked subject and changed relay instances that the map fragment receives, when
        // both are built from one OffersSubcomponent.
        OffersPageFragment_MembersInjector.injectOfferBookedSubject(instance, offerBookedSubjectProvider.get());
        OffersPageFragment_MembersInjector.injectOfferChangedRelay(instance, offerChangedRelayProvider.get());
        OffersPageFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
        OfferListFragment_MembersInjector.injectPresenter(instance, offersListPresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(OfferListFragment instance) {
        injectOffersListFragment(instance);
      }
    }
  }

  /**
   * Same wiring as in OnboardingSubcomponent, but each subcomponent builds its own repository
   * chain.
   */
  private final class UploadDocumentsSubcomponent implements UploadDocumentsComponent {
    private Provider<RegistrationRepository> registrationRepositoryProvider;

    private Provider<CompanyRepository> companyRepositoryProvider;

    private Provider<UploadDocumentsPresenter> uploadDocumentsPresenterProvider;

    private UploadDocumentsSubcomponent(UploadDocumentsModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UploadDocumentsModule module) {
      this.registrationRepositoryProvider = RepositoryFactory.create(apiServiceProvider);
      this.companyRepositoryProvider = FormatterFactory.create(registrationRepositoryProvider);
      this.uploadDocumentsPresenterProvider = DoubleCheck.provider(UploadDocumentsPresenterFactory.create(module, companyRepositoryProvider, userSessionProvider, errorHandlerProvider, contextProvider));
    }

    private UploadDocumentsFragment injectUploadDocumentsFragment(UploadDocumentsFragment instance) {
      UploadRegistrationDocumentsFragment_MembersInjector.injectPresenter(instance, uploadDocumentsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(UploadDocumentsFragment instance) {
      injectUploadDocumentsFragment(instance);
    }
  }

  /**
   * Only the CountryRepository and the presenter are cached. The CachedDataManager and
   * ProposalRepository factories build new objects on each get(). Because the cached presenter
   * reads them once, each CountrySubcomponent ends up with a single chain.
   */
  private final class CountrySubcomponent implements CountryComponent {
    private Provider<CountryRepository> countryRepositoryProvider;

    private Provider<CachedDataManager> cachedDataManagerProvider;

    private Provider<ProposalRepository> proposalRepositoryProvider;

    private Provider<AwaitingApprovalPresenter> awaitingApprovalPresenterProvider;

    private CountrySubcomponent(CountryModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CountryModule module) {
      // Cached so that every later get() of the unscoped CachedDataManager factory wraps the same
      // CountryRepository instance.
      this.countryRepositoryProvider = DoubleCheck.provider(LocalStorageFactory.create(module, contextProvider, gsonProvider));
      this.cachedDataManagerProvider = CachedDataManagerFactory.create(countryRepositoryProvider);
      this.proposalRepositoryProvider = DeliveryDataSourceFactory.create(cachedDataManagerProvider);
      this.awaitingApprovalPresenterProvider = DoubleCheck.provider(OnboardingDataFactory.create(module, proposalRepositoryProvider));
    }

    private AwaitingApprovalFragment injectAwaitingApprovalFragment(AwaitingApprovalFragment instance) {
      AwaitingApprovalFragmentInjector.injectPresenter(instance, awaitingApprovalPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(AwaitingApprovalFragment instance) {
      injectAwaitingApprovalFragment(instance);
    }
  }

  /**
   * Unlike CountrySubcomponent, the CountryRepository here comes from ClientFactory without a
   * module and is not cached. It is only read through the cached presenter, so one chain is built
   * per SearchSubcomponent. That chain is separate from the one CountrySubcomponent uses.
   */
  private final class SearchSubcomponent implements SearchComponent {
    private Provider<CountryRepository> countryRepositoryProvider;

    private Provider<CachedDataManager> cachedDataManagerProvider;

    private Provider<ProposalRepository> proposalRepositoryProvider;

    private Provider<SearchPresenter> presenterProvider3;

    private SearchSubcomponent(SearchPresenterModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchPresenterModule module) {
      this.countryRepositoryProvider = ClientFactory.create(contextProvider, gsonProvider);
      this.cachedDataManagerProvider = CachedDataManagerFactory.create(countryRepositoryProvider);
      this.proposalRepositoryProvider = DeliveryDataSourceFactory.create(cachedDataManagerProvider);
      this.presenterProvider3 = DoubleCheck.provider(OffersSearchPresenterFactory.create(module, offerRepositoryProvider, proposalRepositoryProvider, errorHandlerProvider, analyticsTrackerProvider));
    }

    private OffersSearchActivity injectOffersSearchActivity(OffersSearchActivity instance) {
      BaseCtkActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseCtkActivity_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      OffersSearchActivity_MembersInjector.injectPresenter(instance, presenterProvider3.get());
      return instance;
    }

    @Override
    public void inject(OffersSearchActivity instance) {
      injectOffersSearchActivity(instance);
    }
  }

  private final class OffersSearchListSubcomponent implements OffersSearchListComponent {
    private Provider<OffersSearchListPresenter> offerListPresenterProvider;

    private OffersSearchListSubcomponent(OffersSearchListModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OffersSearchListModule module) {
      this.offerListPresenterProvider = DoubleCheck.provider(OffersSearchListPresenterFactory.create(module, offerRepositoryProvider, analyticsTrackerProvider));
    }

    private OffersSearchListActivity injectOffersSearchListActivity(OffersSearchListActivity instance) {
      BaseCtkActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseCtkActivity_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      OffersSearchListActivity_MembersInjector.injectPresenter(instance, offerListPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(OffersSearchListActivity instance) {
      injectOffersSearchListActivity(instance);
    }
  }

  private final class InvoicesSubcomponent implements InvoicesComponent {
    private Provider<InvoicesPresenter> invoicesDetailPresenterProvider;

    private InvoicesSubcomponent(InvoicesModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InvoicesModule module) {
      this.invoicesDetailPresenterProvider = DoubleCheck.provider(InvoicesPagerPresenterFactory.create(module, driverRepositoryProvider, errorHandlerProvider));
    }

    private InvoicesPagerFragment injectInvoicesPagerFragment(InvoicesPagerFragment instance) {
      InvoicesPagerFragment_MembersInjector.injectPresenter(instance, invoicesDetailPresenterProvider.get());
      InvoicesPagerFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      return instance;
    }

    @Override
    public void inject(InvoicesPagerFragment instance) {
      injectInvoicesPagerFragment(instance);
    }
  }

  private final class PickDriverSubcomponent implements PickDriverComponent {
    private Provider<PickDriverPresenter> pickDriverPresenterProvider;

    private PickDriverSubcomponent(PickDriverModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PickDriverModule module) {
      this.pickDriverPresenterProvider = DoubleCheck.provider(PickDriverPresenterFactory.create(module, bookingRepositoryProvider, errorHandlerProvider));
    }

    private PickDriverActivity injectPickDriverActivity(PickDriverActivity instance) {
      BaseCtkActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseCtkActivity_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      PickDriverActivity_MembersInjector.injectPresenter(instance, pickDriverPresenterProvider.get());
      PickDriverActivity_MembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
      return instance;
    }

    @Override
    public void inject(PickDriverActivity instance) {
      injectPickDriverActivity(instance);
    }
  }

  private final class InvoiceDetailSubcomponent implements InvoiceDetailComponent {
    private Provider<InvoiceDetailPresenter> invoiceDetailPresenterProvider;

    private InvoiceDetailSubcomponent(InvoiceDetailModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InvoiceDetailModule module) {
      this.invoiceDetailPresenterProvider = DoubleCheck.provider(InvoiceDetailPresenterFactory.create(module, missionRepositoryProvider, errorHandlerProvider));
    }

    private InvoiceDetailActivity injectInvoiceDetailActivity(InvoiceDetailActivity instance) {
      BaseCtkActivity_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseCtkActivity_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      InvoiceDetailActivity_MembersInjector.injectPresenter(instance, invoiceDetailPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(InvoiceDetailActivity instance) {
      injectInvoiceDetailActivity(instance);
    }
  }

  private final class DriverDetailSubcomponent implements DriverDetailComponent {
    private Provider<DriverDetailPresenter> presenterProvider3;

    private DriverDetailSubcomponent(DriverDetailModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DriverDetailModule module) {
      this.presenterProvider3 = DoubleCheck.provider(DriverDetailPresenterFactory.create(module, bookingRepositoryProvider, errorHandlerProvider));
    }

    private DriverDetailFragment injectDriverDetailFragment(DriverDetailFragment instance) {
      DriverDetailFragment_MembersInjector.injectPresenter(instance, presenterProvider3.get());
      DriverDetailFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker()));
      DriverDetailFragment_MembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
      return instance;
    }

    @Override
    public void inject(DriverDetailFragment instance) {
      injectDriverDetailFragment(instance);
    }
  }

  /**
   * Both appModule and dependencies are required. Each setter throws NullPointerException on null,
   * and build throws IllegalStateException if either was never set. build may be called again, and
   * each call returns a separate component with its own cached instances.
   */
  public static final class Builder {
    private AppModule appModule;

    private AppComponent dependencies;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * The checks run in this order, so a missing AppModule is reported before a missing
     * AppComponent.
     */
    public FeatureComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new DaggerAppComponent2(appModule, dependencies);
    }
  }

  /**
   * A static nested class, so it holds only the AppComponent and not the outer component. get()
   * asks the AppComponent each time and caches nothing.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent dependencies;

    ContextProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getContext());
    }
  }

  /**
   * Supplies the API service from getCtkService on every get(). It is used by the offer, mission,
   * proposal, payment and registration factories.
   */
  private static class ApiServiceProvider implements Provider<ApiService2> {
    private final AppComponent dependencies;

    ApiServiceProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ApiService2 get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getCtkService());
    }
  }

  /**
   * Each get() reads getUserSession anew, with no caching.
   */
  private static class SessionProvider implements Provider<UserSession> {
    private final AppComponent dependencies;

    SessionProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public UserSession get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getUserSession());
    }
  }

  /**
   * Each get() reads getApiErrorHandler anew. Almost every presenter in this file receives it.
   */
  private static class ErrorHandlerProvider implements Provider<ErrorHandler> {
    private final AppComponent dependencies;

    ErrorHandlerProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ErrorHandler get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getApiErrorHandler());
    }
  }

  private static class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
    private final AppComponent dependencies;

    AnalyticsTrackerProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getAnalyticsTracker());
    }
  }

  /**
   * Fetches the getGson value on each get(). Only the Country and Search repositories read it.
   */
  private static class GsonProvider implements Provider<com.google.gson.f_2> {
    private final AppComponent dependencies;

    GsonProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public com.google.gson.f_2 get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getGson());
    }
  }

  private static class PhoneNumberFormatterProvider implements Provider<PhoneNumberFormatter> {
    private final AppComponent dependencies;

    PhoneNumberFormatterProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public PhoneNumberFormatter get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils());
    }
  }

  /**
   * Supplies the AuthRepository from getAuthenticationService, not a session. A null throws
   * NullPointerException at get().
   */
  private static class SessionServiceProvider implements Provider<AuthRepository> {
    private final AppComponent dependencies;

    SessionServiceProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AuthRepository get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getAuthenticationService());
    }
  }

  /**
   * Returns getDeviceObservable on every get(), with no caching.
   */
  private static class SessionStateProvider implements Provider<h.a.l<Boolean>> {
    private final AppComponent dependencies;

    SessionStateProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public h.a.l<Boolean> get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getDeviceObservable());
    }
  }
}
