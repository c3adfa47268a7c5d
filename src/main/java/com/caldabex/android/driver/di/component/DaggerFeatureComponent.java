/*
 * Builds the feature-level dependency graph from a UserModule and an AppComponent and hands out
 * one subcomponent per screen. initialize assigns every outer provider once. DoubleCheck-wrapped
 * providers create their object on the first get() and return that same object for the component's
 * life, while the nested delegating providers ask the AppComponent on every get(). Each
 * get...Presenter call checks its module and returns a new inner subcomponent whose presenter
 * provider reads those outer providers, and whose inject method fills the fields of one activity,
 * fragment or service. The component-level inject methods fill fields directly from the
 * AppComponent and the cached providers.
 */
package com.caldabex.android.driver.di.component;

import android.content.Context;

import com.caldabex.android.driver.adddriver.AddDriverActivity;
import com.caldabex.android.driver.adddriver.AddDriverActivityMembersInjector;
import com.caldabex.android.driver.adddriver.AddDriverComponent;
import com.caldabex.android.driver.adddriver.AddDriverModule;
import com.caldabex.android.driver.adddriver.AddDriverPresenter;
import com.caldabex.android.driver.adddriver.AddDriverPresenterFactory;
import com.caldabex.android.driver.analytics.AnalyticsTracker;
import com.caldabex.android.driver.api.v1.role.DriverRole;
import com.caldabex.android.driver.bootstrap.base.BaseActivityMembersInjector;
import com.caldabex.android.driver.booking.BookingSubcomponent;
import com.caldabex.android.driver.booking.BookingModule;
import com.caldabex.android.driver.booking.pickdriver.PickDriverFragmentMembersInjector;
import com.caldabex.android.driver.booking.result.BookingResultSubcomponent;
import com.caldabex.android.driver.booking.result.BookingResultFragment;
import com.caldabex.android.driver.booking.result.BookingResultFragmentMembersInjector;
import com.caldabex.android.driver.booking.result.BookingResultModule;
import com.caldabex.android.driver.booking.result.BookingResultPresenter;
import com.caldabex.android.driver.booking.result.BookingResultPresenterFactory;
import com.caldabex.android.driver.booking.review.ReviewSubcomponent;
import com.caldabex.android.driver.booking.review.ReviewFragment;
import com.caldabex.android.driver.booking.review.ReviewFragmentMembersInjector;
import com.caldabex.android.driver.booking.review.ReviewModule;
import com.caldabex.android.driver.booking.review.ReviewPresenter;
import com.caldabex.android.driver.booking.review.ReviewPresenterFactory;
import com.caldabex.android.driver.cmr.UploadPodService;
import com.caldabex.android.driver.cmr.UploadPodServiceMembersInjector;
import com.caldabex.android.driver.context.User;
import com.caldabex.android.driver.context.UserManager;
import com.caldabex.android.driver.context.AppContextHelperFactory;
import com.caldabex.android.driver.dashboard.DashboardSubcomponent;
import com.caldabex.android.driver.dashboard.DashboardFragment;
import com.caldabex.android.driver.dashboard.DashboardMembersInjector;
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
import com.caldabex.android.driver.data.repository.MissionRepositoryImpl;
import com.caldabex.android.driver.data.repository.OfferRepositoryImpl;
import com.caldabex.android.driver.data.repository.RouteRepository;
import com.caldabex.android.driver.data.repository.ValidatorFactory;
import com.caldabex.android.driver.data.mapping.ApiServiceFactory;
import com.caldabex.android.driver.data.mapping.ContextServiceFactory;
import com.caldabex.android.driver.data.mapping.ContextStoreFactory;
import com.caldabex.android.driver.data.mapping.MetricsRepository;
import com.caldabex.android.driver.data.mapping.RegistrationRepository;
import com.caldabex.android.driver.data.mapping.RepositoryFactory;
import com.caldabex.android.driver.data.mapping.InvoiceRepository;
import com.caldabex.android.driver.data.mapping.SessionServiceFactory;
import com.caldabex.android.driver.data.mapping.TimeSeriesRepository;
import com.caldabex.android.driver.data.mapping.ManagerFactory;
import com.caldabex.android.driver.proposal.repository.DeliveryDataSourceFactory;
import com.caldabex.android.driver.proposal.repository.DeliveryManagerFactory;
import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImpl;
import com.caldabex.android.driver.proposal.repository.DeliveryRepositoryImplFactory;
import com.caldabex.android.driver.proposal.repository.ProposalRepository;
import com.caldabex.android.driver.proposal.repository.ProposalsRepository;
import com.caldabex.android.driver.proposal.repository.local.LocalProposalInteractor;
import com.caldabex.android.driver.proposal.repository.local.RemoteDataSourceFactory;
import com.caldabex.android.driver.proposal.repository.remote.CtkProposalsRepository;
import com.caldabex.android.driver.proposal.repository.remote.LocalDataSourceFactory;
import com.caldabex.android.driver.proposal.repository.remote.LocalStoreFactory;
import com.caldabex.android.driver.proposal.repository.remote.RemoteDriverRepository;
import com.caldabex.android.driver.di.factory.ApiClientFactory;
import com.caldabex.android.driver.di.factory.UserModule;
import com.caldabex.android.driver.di.factory.BooleanObservableFactory;
import com.caldabex.android.driver.di.factory.BooleanSubjectFactory;
import com.caldabex.android.driver.di.factory.ComponentFactory;
import com.caldabex.android.driver.di.factory.DataRepositoryFactory;
import com.caldabex.android.driver.di.factory.PreferencesFactory;
import com.caldabex.android.driver.drivers.detail.DriverDetailSubcomponent;
import com.caldabex.android.driver.drivers.detail.DriverDetailFragment;
import com.caldabex.android.driver.drivers.detail.DriverDetailFragmentMembersInjector;
import com.caldabex.android.driver.drivers.detail.DriverDetailModule;
import com.caldabex.android.driver.drivers.detail.DriverDetailView;
import com.caldabex.android.driver.drivers.detail.DriverDetailPresenterFactory;
import com.caldabex.android.driver.drivers.pick.PickDriverActivity;
import com.caldabex.android.driver.drivers.pick.PickDriverActivityMembersInjector;
import com.caldabex.android.driver.drivers.pick.PickDriverSubcomponent;
import com.caldabex.android.driver.drivers.pick.PickDriverModule;
import com.caldabex.android.driver.drivers.pick.PickDriverPresenter;
import com.caldabex.android.driver.drivers.pick.PickDriverPresenterFactory;
import com.caldabex.android.driver.tracking.ErrorHandler;
import com.caldabex.android.driver.tracking.MissionStatusHelper;
import com.caldabex.android.driver.tracking.ReviewPrompter;
import com.caldabex.android.driver.tracking.TrackerFactory;
import com.caldabex.android.driver.home.AccountBlockedActivity;
import com.caldabex.android.driver.home.AccountBlockedActivityMembersInjector;
import com.caldabex.android.driver.home.BaseNavFragmentMembersInjector;
import com.caldabex.android.driver.invoices.InvoicesPaymentsFragment;
import com.caldabex.android.driver.invoices.detail.InvoiceDetailActivity;
import com.caldabex.android.driver.invoices.detail.InvoiceDetailActivityMembersInjector;
import com.caldabex.android.driver.invoices.detail.InvoiceDetailSubcomponent;
import com.caldabex.android.driver.invoices.detail.InvoiceDetailModule;
import com.caldabex.android.driver.invoices.detail.InvoiceDetailPresenter;
import com.caldabex.android.driver.invoices.detail.InvoiceDetailPresenterFactory;
import com.caldabex.android.driver.invoices.list.InvoiceListComponent;
import com.caldabex.android.driver.invoices.list.InvoiceListFragment;
import com.caldabex.android.driver.invoices.list.InvoiceListFragmentMembersInjector;
import com.caldabex.android.driver.invoices.list.InvoiceListModule;
import com.caldabex.android.driver.invoices.list.InvoiceListPresenter;
import com.caldabex.android.driver.invoices.list.InvoiceListPresenterFactory;
import com.caldabex.android.driver.invoices.pager.InvoicesSubcomponent;
import com.caldabex.android.driver.invoices.pager.InvoicesModule;
import com.caldabex.android.driver.invoices.pager.InvoicesFragment;
import com.caldabex.android.driver.invoices.pager.InvoicesPagerFragmentMembersInjector;
import com.caldabex.android.driver.invoices.pager.InvoicesPagerPresenterFactory;
import com.caldabex.android.driver.invoices.pager.InvoicesPresenter;
import com.caldabex.android.driver.invoices.paymentlist.PaymentDataSourceFactory;
import com.caldabex.android.driver.invoices.paymentlist.PaymentListComponent;
import com.caldabex.android.driver.invoices.paymentlist.PaymentListFragment;
import com.caldabex.android.driver.invoices.paymentlist.PaymentListFragmentMembersInjector;
import com.caldabex.android.driver.invoices.paymentlist.PaymentListModule;
import com.caldabex.android.driver.invoices.paymentlist.PaymentListPresenter;
import com.caldabex.android.driver.invoices.paymentlist.PaymentListPresenterFactory;
import com.caldabex.android.driver.invoices.paymentlist.PaymentListRemoteDataSource;
import com.caldabex.android.driver.invoices.paymentlist.PaymentListRepository;
import com.caldabex.android.driver.invoices.paymentlist.PaymentPresenterFactory;
import com.caldabex.android.driver.invoices.payments.detail.PaymentDetailActivity;
import com.caldabex.android.driver.invoices.payments.detail.PaymentDetailActivityMembersInjector;
import com.caldabex.android.driver.invoices.payments.detail.PaymentDetailSubcomponent;
import com.caldabex.android.driver.invoices.payments.detail.PaymentDetailModule;
import com.caldabex.android.driver.invoices.payments.detail.PaymentDetailPresenter;
import com.caldabex.android.driver.invoices.payments.detail.PaymentDetailPresenterFactory;
import com.caldabex.android.driver.language.LanguageSettingActivity;
import com.caldabex.android.driver.language.LanguageSettingActivityMembersInjector;
import com.caldabex.android.driver.mission.detail.MissionChangeObservableFactory;
import com.caldabex.android.driver.mission.detail.MissionDetailActivity;
import com.caldabex.android.driver.mission.detail.MissionDetailActivity_MembersInjector;
import com.caldabex.android.driver.mission.detail.MissionDetailSubcomponent;
import com.caldabex.android.driver.mission.detail.MissionDetailModule;
import com.caldabex.android.driver.mission.detail.MissionFragment_MembersInjector;
import com.caldabex.android.driver.mission.detail.MissionDetailPresenter;
import com.caldabex.android.driver.mission.detail.MissionPresenterFactory;
import com.caldabex.android.driver.mission.detail.MissionSubjectFactory;
import com.caldabex.android.driver.mission.detail.pager.pages.summary.MissionSummaryFragment;
import com.caldabex.android.driver.mission.detail.pager.pages.summary.SummaryMembersInjector;
import com.caldabex.android.driver.mission.detail.pager.pages.summary.SummarySubcomponent;
import com.caldabex.android.driver.mission.detail.pager.pages.summary.SummaryModule;
import com.caldabex.android.driver.mission.detail.pager.pages.summary.SummaryPresenter;
import com.caldabex.android.driver.mission.detail.pager.pages.summary.SummaryPresenterFactory;
import com.caldabex.android.driver.mission.detail.pager.pages.billing.BillingSubcomponent;
import com.caldabex.android.driver.mission.detail.pager.pages.billing.BillingFragment;
import com.caldabex.android.driver.mission.detail.pager.pages.billing.BillingMissionFragment_MembersInjector;
import com.caldabex.android.driver.mission.detail.pager.pages.billing.BillingModule;
import com.caldabex.android.driver.mission.detail.pager.pages.billing.BillingPresenter;
import com.caldabex.android.driver.mission.detail.pager.pages.billing.BillingPresenterFactory;
import com.caldabex.android.driver.mission.detail.pager.pages.steps.MissionStepsFragment;
import com.caldabex.android.driver.mission.detail.pager.pages.steps.StepsMissionFragment_MembersInjector;
import com.caldabex.android.driver.mission.detail.pager.pages.steps.StepsSubcomponent;
import com.caldabex.android.driver.mission.detail.pager.pages.steps.StepsModule;
import com.caldabex.android.driver.mission.detail.pager.pages.steps.StepsPresenter;
import com.caldabex.android.driver.mission.detail.pager.pages.steps.StepsPresenterFactory;
import com.caldabex.android.driver.mission.detail.step.view.StepComponent;
import com.caldabex.android.driver.mission.detail.step.view.StepFragment;
import com.caldabex.android.driver.mission.detail.step.view.StepFragmentMembersInjector;
import com.caldabex.android.driver.mission.detail.step.view.StepModule;
import com.caldabex.android.driver.mission.detail.step.view.StepPresenter;
import com.caldabex.android.driver.mission.detail.step.view.StepPresenterFactory;
import com.caldabex.android.driver.mission.detail.step.view.UploadPodFragment;
import com.caldabex.android.driver.mission.filter.MissionFilterPreferences;
import com.caldabex.android.driver.mission.list.MissionFilterFactory;
import com.caldabex.android.driver.mission.list.MissionSubcomponent;
import com.caldabex.android.driver.mission.list.MissionListFragment;
import com.caldabex.android.driver.mission.list.MissionListFragmentMembersInjector;
import com.caldabex.android.driver.mission.list.MissionListModule;
import com.caldabex.android.driver.mission.list.MissionListPresenter;
import com.caldabex.android.driver.mission.list.MissionListPresenterFactory;
import com.caldabex.android.driver.mission.pager.MissionPagerFragmentMembersInjector;
import com.caldabex.android.driver.mission.pager.MissionPagerPresenterFactory;
import com.caldabex.android.driver.mission.pager.MissionsPagerSubcomponent;
import com.caldabex.android.driver.mission.pager.MissionsPagerFragment;
import com.caldabex.android.driver.mission.pager.MissionsPagerModule;
import com.caldabex.android.driver.mission.pager.MissionsPagerPresenter;
import com.caldabex.android.driver.offer.Mission;
import com.caldabex.android.driver.offer.Offer;
import com.caldabex.android.driver.model.di.ClientFactory;
import com.caldabex.android.driver.model.di.CountryRepository;
import com.caldabex.android.driver.network.api.ApiService2;
import com.caldabex.android.driver.offer.detail.OfferDetailSubcomponent;
import com.caldabex.android.driver.offer.detail.OfferDetailFragment;
import com.caldabex.android.driver.offer.detail.OfferDetailMembersInjector;
import com.caldabex.android.driver.offer.detail.OfferDetailModule;
import com.caldabex.android.driver.offer.detail.OfferDetailNavigatorFactory;
import com.caldabex.android.driver.offer.detail.OfferDetailPresenter;
import com.caldabex.android.driver.offer.detail.OfferDetailPresenterFactory;
import com.caldabex.android.driver.offer.detail.ProposalRenderer;
import com.caldabex.android.driver.offer.pager.OfferBookedSubjectFactory;
import com.caldabex.android.driver.offer.pager.OfferChangedRelayFactory;
import com.caldabex.android.driver.offer.pager.OffersActivity;
import com.caldabex.android.driver.offer.pager.OffersSubcomponent;
import com.caldabex.android.driver.offer.pager.OffersModule;
import com.caldabex.android.driver.offer.pager.OffersBaseFragmentMembersInjector;
import com.caldabex.android.driver.offer.search.OffersSearchActivity;
import com.caldabex.android.driver.offer.search.OffersSearchActivityMembersInjector;
import com.caldabex.android.driver.offer.search.OffersSearchPresenterFactory;
import com.caldabex.android.driver.offer.search.SearchSubcomponent;
import com.caldabex.android.driver.offer.search.SearchPresenter;
import com.caldabex.android.driver.offer.search.SearchPresenterModule;
import com.caldabex.android.driver.offer.search.list.OffersSearchListActivity;
import com.caldabex.android.driver.offer.search.list.OffersSearchListActivityMembersInjector;
import com.caldabex.android.driver.offer.search.list.OffersSearchListSubcomponent;
import com.caldabex.android.driver.offer.search.list.OffersSearchListModule;
import com.caldabex.android.driver.offer.search.list.OffersSearchListPresenter;
import com.caldabex.android.driver.offer.search.list.OffersSearchListPresenterFactory;
import com.caldabex.android.driver.offer.list.OfferListFragment;
import com.caldabex.android.driver.offer.list.OfferListFragmentMembersInjector;
import com.caldabex.android.driver.offer.list.OfferListModule;
import com.caldabex.android.driver.offer.list.OfferListSubcomponent;
import com.caldabex.android.driver.offer.list.OfferListPresenter;
import com.caldabex.android.driver.offer.list.OfferListPresenterFactory;
import com.caldabex.android.driver.offer.map.OffersMapSubcomponent;
import com.caldabex.android.driver.offer.map.OffersMapFragment;
import com.caldabex.android.driver.offer.map.OffersMapFragmentMembersInjector;
import com.caldabex.android.driver.offer.map.OffersMapModule;
import com.caldabex.android.driver.offer.map.OffersMapPresenter;
import com.caldabex.android.driver.offer.map.OffersMapPresenterFactory;
import com.caldabex.android.driver.profile.ProfileSubcomponent;
import com.caldabex.android.driver.profile.ProfileFragment;
import com.caldabex.android.driver.profile.ProfileFragmentMembersInjector;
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
import com.caldabex.android.driver.proposal2.createproposal.CreateProposalStepFragmentMembersInjector;
import com.caldabex.android.driver.proposal2.createproposal.ProposalPresenterModule;
import com.caldabex.android.driver.proposal2.createproposal.ProposalStepCreateFragment;
import com.caldabex.android.driver.proposal2.createproposal.StepCreateComponent;
import com.caldabex.android.driver.proposal2.createproposal.StepCreatePresenter;
import com.caldabex.android.driver.proposal2.picktype.di.PickTypeStepFragmentMembersInjector;
import com.caldabex.android.driver.proposal2.picktype.di.PickTypeStepPresenterFactory;
import com.caldabex.android.driver.proposal2.picktype.di.TypePresenter;
import com.caldabex.android.driver.proposal2.picktype.di.TypeStepSubcomponent;
import com.caldabex.android.driver.proposal2.picktype.di.TypeStepFragment;
import com.caldabex.android.driver.proposal2.picktype.di.TypeStepModule;
import com.caldabex.android.driver.proposal.count.ProposalsSubcomponent;
import com.caldabex.android.driver.proposal.count.ProposalsModule;
import com.caldabex.android.driver.proposal.count.ProposalsFragment;
import com.caldabex.android.driver.proposal.count.ProposalsPagerFragmentInjector;
import com.caldabex.android.driver.proposal.count.ProposalsPagerPresenterFactory;
import com.caldabex.android.driver.proposal.count.ProposalsPresenter;
import com.caldabex.android.driver.proposal.list.ProposalListSubcomponent;
import com.caldabex.android.driver.proposal.list.ProposalListFragment;
import com.caldabex.android.driver.proposal.list.ProposalListFragmentInjector;
import com.caldabex.android.driver.proposal.list.ProposalListModule;
import com.caldabex.android.driver.proposal.list.ProposalListPresenter;
import com.caldabex.android.driver.proposal.list.ProposalListPresenterFactory;
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingActivity;
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingActivityInjector;
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingSubcomponent;
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingModule;
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingPresenter;
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingPresenterFactory;
import com.caldabex.android.driver.registration.steps.onboarding.countries.CountryFragment;
import com.caldabex.android.driver.registration.steps.onboarding.countries.AwaitingApprovalFragmentInjector;
import com.caldabex.android.driver.registration.steps.onboarding.countries.CountryPresenter;
import com.caldabex.android.driver.registration.steps.onboarding.countries.CountrySubcomponent;
import com.caldabex.android.driver.registration.steps.onboarding.countries.CountryModule;
import com.caldabex.android.driver.registration.steps.onboarding.countries.LocalStorageFactory;
import com.caldabex.android.driver.registration.steps.onboarding.countries.OnboardingDataFactory;
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.UploadDocumentsSubcomponent;
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.UploadDocumentsFragment;
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.UploadDocumentsModule;
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.UploadDocumentsPresenter;
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.UploadDocumentsPresenterFactory;
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.UploadRegistrationDocumentsFragmentInjector;
import com.caldabex.android.driver.service.AuthRepository;
import com.caldabex.android.driver.channels.DeviceManager;
import com.caldabex.android.driver.channels.UserSession;
import com.caldabex.android.driver.component.AppComponent;
import com.caldabex.android.driver.component.FeatureComponent;
import com.caldabex.android.driver.settings.ContactUsPreferenceFragmentInjector;
import com.caldabex.android.driver.settings.InformationActivity;
import com.caldabex.android.driver.settings.InformationPreferenceFragmentInjector;
import com.caldabex.android.driver.settings.SettingsActivity;
import com.caldabex.android.driver.settings.SettingsPreferenceFragmentInjector;
import com.caldabex.android.driver.settings.location.LocationSubcomponent;
import com.caldabex.android.driver.settings.location.LocationModule;
import com.caldabex.android.driver.settings.location.LocationPreferenceFragment;
import com.caldabex.android.driver.settings.location.LocationPreferenceFragmentInjector;
import com.caldabex.android.driver.settings.location.LocationPresenter;
import com.caldabex.android.driver.settings.location.LocationPresenterFactory;
import com.caldabex.android.driver.settings.notifications.NotificationsSubcomponent;
import com.caldabex.android.driver.settings.notifications.NotificationsModule;
import com.caldabex.android.driver.settings.notifications.NotificationsPreferenceFragment;
import com.caldabex.android.driver.settings.notifications.NotificationsPreferenceFragmentInjector;
import com.caldabex.android.driver.settings.notifications.NotificationsPresenter;
import com.caldabex.android.driver.settings.notifications.NotificationsPresenterFactory;
import com.caldabex.android.driver.statistics.StatisticsActivity;
import com.caldabex.android.driver.statistics.StatisticsActivityInjector;
import com.caldabex.android.driver.statistics.StatisticsSubcomponent;
import com.caldabex.android.driver.statistics.StatisticsModule;
import com.caldabex.android.driver.statistics.StatisticsPresenter;
import com.caldabex.android.driver.statistics.StatisticsPresenterFactory;
import com.caldabex.android.driver.drivers.ui.DriverListSubcomponent;
import com.caldabex.android.driver.drivers.ui.DriverListFragmentMembersInjector;
import com.caldabex.android.driver.drivers.ui.DriverListPresenter;
import com.caldabex.android.driver.drivers.ui.DriverListPresenterFactory;
import com.caldabex.android.driver.utils.NotificationHelper;
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter;
import com.caldabex.android.driver.web.PreviewDocumentActivity;
import com.caldabex.android.driver.widget.WidgetService;

import com.google.gson.Gson;
import com.jakewharton.rxrelay2.Relay;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import javax.inject.Provider;

/**
 * Feature component built on top of an AppComponent and a UserModule. Every provider field is set
 * once in initialize and never reassigned. Each get...Presenter method returns a new subcomponent.
 * The subcomponents are inner classes, so they read this instance's providers: app-wide cached
 * objects are shared, while each subcomponent caches its own presenter.
 */
public final class DaggerFeatureComponent implements FeatureComponent {
  /**
   * Held for the inject helpers and create methods, which fetch values directly. Each read goes
   * through checkNotNullFromComponent, so a null from the AppComponent throws NullPointerException
   * at the point of use.
   */
  private final AppComponent dependencies;

  /**
   * Built by DataRepositoryFactory from the UserModule and cached. companyProvider and
   * driverRoleProvider both read it, so they start from one User object.
   */
  private Provider<User> userProvider;

  /**
   * Company obtained through ComponentFactory from the cached User. Because it is cached, the
   * offer, proposal, mission, payment and invoice repository factories, createUserRepository,
   * WidgetService and DashboardFragment all see this one object.
   */
  private Provider<User.Company> companyProvider;

  /**
   * Context supplied through ContextProvider, so every get() asks the AppComponent again. Many
   * repository and presenter factories below take this provider rather than a Context value.
   */
  private Provider<Context> contextProvider;

  /**
   * API service supplied through ApiServiceProvider on every get(). A factory that receives this
   * provider reaches the service only when it actually builds its object, not when the factory is
   * created.
   */
  private Provider<ApiService2> apiServiceProvider;

  /**
   * Written fully qualified because its simple name matches the imported data.repository
   * OfferRepositoryImpl. This data.mapping repository is the input from which that one is built.
   */
  private Provider<com.caldabex.android.driver.data.mapping.OfferRepositoryImpl> mappedOfferRepositoryProvider;

  /**
   * The data.repository OfferRepositoryImpl, built by ConverterFactory from the mapped repository
   * and cached once per component.
   */
  private Provider<OfferRepositoryImpl> offerRepositoryProvider;

  /**
   * Session supplied through SessionProvider. The inject helpers call getUserSession on the
   * AppComponent themselves rather than going through this field.
   */
  private Provider<UserSession> userSessionProvider;

  /**
   * Built by ContextStoreFactory from context, API service and session, each fetched from the
   * AppComponent when the factory runs.
   */
  private Provider<MetricsRepository> metricsRepositoryProvider;

  /**
   * WidgetService stores this cached DriverRepository in its metricRepo field, while its
   * driverRepo field receives a new DeliveryRepositoryImpl instead.
   */
  private Provider<DriverRepository> driverRepositoryProvider;

  /**
   * Built by LocalStoreFactory from the API service and Company and cached.
   * proposalsRepositoryProvider is its only reader in this class.
   */
  private Provider<CtkProposalsRepository> ctkProposalsRepositoryProvider;

  /**
   * Cached ProposalsRepository built by DeliveryManagerFactory from the CtkProposalsRepository
   * above.
   */
  private Provider<ProposalsRepository> proposalsRepositoryProvider;

  /**
   * Error handler supplied through ErrorHandlerProvider. WidgetService and AddDriverActivity fetch
   * the same AppComponent value directly instead of through this field.
   */
  private Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Typed as Subject, so its holders can both emit to it and subscribe to it. It is created from
   * the UserModule through BooleanSubjectFactory.
   */
  private Provider<Subject<Boolean>> booleanSubjectProvider;

  /**
   * Typed as Observable, so code holding it through this type can subscribe but has no onNext to
   * call.
   */
  private Provider<Observable<Boolean>> booleanObservableProvider;

  /**
   * Analytics tracker supplied from getTokenStore. The inject helpers pass getTokenStore straight
   * to their injectFirebaseAnalyticsTracker calls instead of reading this field.
   */
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Gson supplied through GsonProvider, fetched again on each get().
   */
  private Provider<Gson> gsonProvider;

  /**
   * Built by ManagerFactory from the API service and session.
   */
  private Provider<TimeSeriesRepository> timeSeriesRepositoryProvider;

  /**
   * Cached RouteRepository built by ValidatorFactory from a TimeSeriesRepository.
   */
  private Provider<RouteRepository> routeRepositoryProvider;

  /**
   * UserManager built by AppContextHelperFactory from the context.
   */
  private Provider<UserManager> userManagerProvider;

  /**
   * Cached ReviewPrompter built by TrackerFactory from context, a UserManager and the analytics
   * tracker.
   */
  private Provider<ReviewPrompter> reviewPrompterProvider;

  /**
   * Shares its Observable<Boolean> type with booleanObservableProvider but has a different source:
   * getDeviceObservable on the AppComponent, not the UserModule subject. Passing one where the
   * other is expected would compile.
   */
  private Provider<Observable<Boolean>> sessionStateProvider;

  /**
   * Cached DriverRole derived by ApiClientFactory from the cached User.
   */
  private Provider<DriverRole> driverRoleProvider;

  /**
   * Written fully qualified because the imported data.repository MissionRepositoryImpl has the
   * same simple name, and that one is built from this.
   */
  private Provider<com.caldabex.android.driver.data.mapping.MissionRepositoryImpl> mappedMissionRepositoryProvider;

  /**
   * The data.repository MissionRepositoryImpl, built by GatewayFactory and cached.
   */
  private Provider<MissionRepositoryImpl> missionRepositoryProvider;

  /**
   * Cached MissionStatusHelper. The fragments and the mission detail activity receive it under the
   * name tracking manager.
   */
  private Provider<MissionStatusHelper> missionStatusHelperProvider;

  /**
   * Built by LocalDataSourceFactory from context, API service and Company.
   */
  private Provider<RemoteDriverRepository> remoteDriverRepositoryProvider;

  /**
   * Unscoped provider of DeliveryRepositoryImpl. The booking pick-driver, drivers pick, driver
   * list and driver detail presenters each take it.
   */
  private Provider<DeliveryRepositoryImpl> bookingRepositoryProvider;

  /**
   * Holds the PhoneNumberFormatter supplied by getPhoneNumberUtils.
   */
  private Provider<PhoneNumberFormatter> preferencesProvider;

  /**
   * Holds the AuthRepository supplied by getAuthenticationService.
   */
  private Provider<AuthRepository> serviceProvider;

  /**
   * Private, so instances come only from Builder, which guarantees both arguments are non-null.
   * The field is set before initialize so that nothing reading dependencies later can see it
   * unset.
   */
  private DaggerFeatureComponent(UserModule appModuleParam, AppComponent dependenciesParam) {
    // initialize also receives the AppComponent as a parameter and hands it to each delegating
    // provider, which keeps its own reference to it.
    this.dependencies = dependenciesParam;
    // Runs inside the constructor, so every outer provider is assigned before the instance is
    // returned and before any subcomponent can be created from it.
    initialize(appModuleParam, dependenciesParam);
  }

  /**
   * The only public way to obtain this component. Both Builder setters must be called before
   * build.
   */
  public static Builder builder() {
    // A fresh Builder on each call, so inputs given to one builder do not carry over to another.
    return new Builder();
  }

  /**
   * Builds a new RemoteDriverRepository on every call, with no caching. Context and service are
   * fetched from the AppComponent each time, and either being null throws NullPointerException.
   * The Company comes from the scoped companyProvider, so it is the same Company the rest of the
   * component uses. This path does not go through remoteDriverRepositoryProvider.
   */
  private RemoteDriverRepository createUserRepository() {
    // Arguments are evaluated left to right: context, then CTK service, then the cached Company.
    // Example: a null context throws before getCtkService is even called, and the Company is
    // touched only if both checks pass.
    return new RemoteDriverRepository(Preconditions.checkNotNullFromComponent(dependencies.getContext()),Preconditions.checkNotNullFromComponent(dependencies.getCtkService()),companyProvider.get());
  }

  /**
   * Builds a new repository on every call. WidgetService and every AddDriver presenter each get
   * their own, not the one behind bookingRepositoryProvider.
   */
  private DeliveryRepositoryImpl createWidgetRepository() {
    // Each call wraps a new RemoteDriverRepository from createUserRepository. Two calls give two
    // repositories that share only the cached Company.
    return new DeliveryRepositoryImpl(createUserRepository());
  }

  /**
   * Suppresses unchecked-conversion warnings raised by the generic provider assignments below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final UserModule appModuleParam, final AppComponent dependenciesParam) {
    // The User is built once per component from UserModule. companyProvider and driverRoleProvider
    // both derive from it, so they must be assigned after this line.
    this.userProvider = DoubleCheck.provider(DataRepositoryFactory.create(appModuleParam));
    // One Company per component. The repository factories, createUserRepository, WidgetService and
    // DashboardFragment all read this same instance.
    this.companyProvider = DoubleCheck.provider(ComponentFactory.create(appModuleParam, userProvider));
    // Delegating providers like this one cache nothing. Each get() calls the AppComponent again,
    // and a null from it throws NullPointerException at that get(), not when the component is
    // built.
    this.contextProvider = new ContextProvider(dependenciesParam);
    // Like contextProvider, fetches getCtkService on each get() and caches nothing.
    this.apiServiceProvider = new ApiServiceProvider(dependenciesParam);
    // The mapped OfferRepositoryImpl is built once from the shared context, Company and API service. It
    // must follow all three assignments it reads.
    this.mappedOfferRepositoryProvider = DoubleCheck.provider(ContextServiceFactory.create(contextProvider, companyProvider, apiServiceProvider));
    // One OfferRepositoryImpl per component. It is shared by WidgetService and by the dashboard,
    // booking result, review, offer detail, offers map, offers list, search and search list
    // presenters.
    this.offerRepositoryProvider = DoubleCheck.provider(ConverterFactory.create(mappedOfferRepositoryProvider));
    // Fetches getUserSession on each get(). The metrics and time series repositories and many
    // presenters take it.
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
    // Fetches getApiErrorHandler on each get(), and is passed into most presenter factories below.
    this.errorHandlerProvider = new ErrorHandlerProvider(dependenciesParam);
    // One subject instance per component. The ProposalList and MissionList presenters receive it
    // directly. The MissionsPager and Proposals presenters receive the value built from it on the
    // next line. All four are wired to this single instance for as long as the component lives.
    this.booleanSubjectProvider = DoubleCheck.provider(BooleanSubjectFactory.create(appModuleParam));
    // This is built from the cached subject above, so it must stay after that line. Scoping it
    // keeps every consumer on the one value derived from that subject.
    this.booleanObservableProvider = DoubleCheck.provider(BooleanObservableFactory.create(appModuleParam, booleanSubjectProvider));
    // Fetches getTokenStore on each get(), and that value is used here as the AnalyticsTracker.
    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(dependenciesParam);
    // Fetches getGson on each get(). It is read by the CountryRepository factories in the Country
    // and Search subcomponents.
    this.gsonProvider = new GsonProvider(dependenciesParam);
    // Not scoped, so each get() builds a new TimeSeriesRepository. It is read only by the scoped
    // routeRepositoryProvider on the next line, so one is built per component.
    this.timeSeriesRepositoryProvider = ManagerFactory.create(apiServiceProvider, userSessionProvider);
    // One RouteRepository per component, shared by the dashboard and statistics presenters.
    this.routeRepositoryProvider = DoubleCheck.provider(ValidatorFactory.create(timeSeriesRepositoryProvider));
    // Not scoped, so each get() builds a new UserManager. In this class it is read only by the
    // scoped reviewPrompterProvider, so only one is built through this path. createPreferenceStore
    // builds further, separate UserManager instances for other consumers.
    this.userManagerProvider = AppContextHelperFactory.create(contextProvider);
    // One ReviewPrompter per component. The Dashboard and MissionsPager fragments receive this
    // same instance.
    this.reviewPrompterProvider = DoubleCheck.provider(TrackerFactory.create(contextProvider, userManagerProvider, analyticsTrackerProvider));
    // Reads getDeviceObservable on every get(). Only the Location presenter receives it.
    this.sessionStateProvider = new SessionStateProvider(dependenciesParam);
    // The DriverRole is derived from the cached User, so it always agrees with the User that
    // companyProvider used. It feeds both mission repository factories below.
    this.driverRoleProvider = DoubleCheck.provider(ApiClientFactory.create(appModuleParam, userProvider));
    // Not scoped, so each get() builds a new mapped MissionRepositoryImpl. It is read only by the
    // scoped provider on the next line, which receives the same cached DriverRole.
    this.mappedMissionRepositoryProvider = ApiServiceFactory.create(contextProvider, companyProvider, apiServiceProvider, driverRoleProvider);
    // One MissionRepositoryImpl per component. The mission pager, mission list, mission detail
    // with all its nested pages, and invoice detail all read this one instance.
    this.missionRepositoryProvider = DoubleCheck.provider(GatewayFactory.create(mappedMissionRepositoryProvider, driverRoleProvider));
    // The MissionStatusHelper is built once from UserModule alone. The mission list, mission detail
    // activity and the Step, Billing, Summary and Steps pages all receive this single instance as
    // their tracking manager.
    this.missionStatusHelperProvider = DoubleCheck.provider(PreferencesFactory.create(appModuleParam));
    // Neither this provider nor bookingRepositoryProvider below is scoped. Every get() builds a
    // new DeliveryRepositoryImpl around a new RemoteDriverRepository. The DriverStep, DriverList,
    // PickDriver and DriverDetail presenters therefore each hold their own repository. Do not rely
    // on state being shared between those screens through it.
    this.remoteDriverRepositoryProvider = LocalDataSourceFactory.create(contextProvider, apiServiceProvider, companyProvider);
    // Reads the unscoped provider above. Example: injecting DriverDetail through two separate
    // subcomponents builds two DeliveryRepositoryImpl objects, one for each presenter, while each
    // single subcomponent keeps the one its cached presenter got.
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
    // The returned inner-class instance keeps a reference to this component, so the outer
    // providers stay reachable for as long as the subcomponent does.
    return new PaymentListSubcomponentImpl(module);
  }

  /**
   * Returns a proposal list subcomponent. Its presenter is not built until the first inject,
   * because DoubleCheck defers creation to the first get().
   */
  @Override
  public ProposalListSubcomponent getOfferListPresenter(ProposalListModule module) {
    Preconditions.checkNotNull(module);
    return new ProposalListSubcomponentImpl(module);
  }

  /**
   * Returns the invoice list subcomponent. The module is held by InvoiceListPresenterFactory and
   * used only when the presenter is first requested.
   */
  @Override
  public InvoiceListComponent getInvoicesFilterPresenter(InvoiceListModule module) {
    Preconditions.checkNotNull(module);
    return new InvoiceListSubcomponentImpl(module);
  }

  /**
   * The returned subcomponent stores the module as is. This null check is the only validation the
   * module gets before providePresenter passes it on at each inject.
   */
  @Override
  public AddDriverComponent getAddDriverPresenter(AddDriverModule module) {
    Preconditions.checkNotNull(module);
    return new AddDriverSubcomponentImpl(module);
  }

  /**
   * Returns the onboarding subcomponent. Its presenter takes the authentication service, session
   * and error handler through delegating providers, so those are read when the presenter is first
   * built.
   */
  @Override
  public OnboardingSubcomponent getOnboardingPresenter(OnboardingModule module) {
    Preconditions.checkNotNull(module);
    return new OnboardingSubcomponentImpl(module);
  }

  /**
   * Each call creates a new ProposalSubcomponent with its own cached Offer. Keep one instance for
   * a whole proposal flow so that its step subcomponents share that Offer.
   */
  @Override
  public ProposalComponent getProposalPresenter(ProposalModule module) {
    Preconditions.checkNotNull(module);
    return new ProposalSubcomponentImpl(module);
  }

  /**
   * Builds the DashboardSubcomponent.
   */
  @Override
  public DashboardSubcomponent getFilterPresenter(DashboardModule module) {
    // Returns the dashboard subcomponent, whose presenter reads the shared offer, driver and route
    // repositories.
    Preconditions.checkNotNull(module);
    return new DashboardSubcomponentImpl(module);
  }

  @Override
  public ProfileSubcomponent getProfilePresenter(ProfileModule module) {
    // Returns the profile subcomponent. Its presenter is built from the module, session,
    // authentication service and analytics tracker.
    Preconditions.checkNotNull(module);
    return new ProfileSubcomponentImpl(module);
  }

  @Override
  public BookingSubcomponent getBookingPresenter(BookingModule module) {
    // Returns a booking subcomponent that serves only as a factory for the result, pick-driver and
    // review subcomponents.
    Preconditions.checkNotNull(module);
    return new BookingSubcomponentImpl(module);
  }

  /**
   * Builds the MissionsPagerSubcomponent. The method name does not match the type it returns.
   */
  @Override
  public MissionsPagerSubcomponent getPaymentPresenter(MissionsPagerModule module) {
    // The presenter of the returned subcomponent reads the shared mission repository and the
    // observable derived from the UserModule subject.
    Preconditions.checkNotNull(module);
    return new MissionsPagerSubcomponentImpl(module);
  }

  @Override
  public StatisticsSubcomponent getStatisticsPresenter(StatisticsModule module) {
    // Returns the statistics subcomponent, whose presenter shares the cached RouteRepository with
    // the dashboard presenter.
    Preconditions.checkNotNull(module);
    return new StatisticsSubcomponentImpl(module);
  }

  /**
   * Builds the MissionSubcomponent, backed by MissionSubcomponent.
   */
  @Override
  public MissionSubcomponent getPaymentDetailPresenter(MissionListModule module) {
    // Not to be confused with getPaymentDetailsPresenter, which returns the
    // PaymentDetailSubcomponent. This one returns the mission list subcomponent.
    Preconditions.checkNotNull(module);
    return new MissionSubcomponentImpl(module);
  }

  @Override
  public PickDriverSubcomponent getDriverPickPresenter(PickDriverModule module) {
    // Returns the drivers pick subcomponent. The booking flow's pick-driver screen comes from
    // BookingSubcomponent.createDriverStepComponent instead.
    Preconditions.checkNotNull(module);
    return new PickDriverSubcomponentImpl(module);
  }

  @Override
  public MissionDetailSubcomponent getMissionDetailPresenter(MissionDetailModule module) {
    // Each call gives a new mission detail subcomponent with its own mission subject. Inject the
    // activity and create its page subcomponents from the same instance so that they all hold one
    // subject.
    Preconditions.checkNotNull(module);
    return new MissionDetailSubcomponentImpl(module);
  }

  @Override
  public PaymentDetailSubcomponent getPaymentDetailsPresenter(PaymentDetailModule module) {
    // Returns the payment detail subcomponent, which builds its own payment repository chain when
    // its presenter is first requested.
    Preconditions.checkNotNull(module);
    return new PaymentDetailSubcomponentImpl(module);
  }

  @Override
  public NotificationsSubcomponent getNotificationSettingsPresenter(NotificationsModule module) {
    // Returns the notification settings subcomponent, whose presenter takes only the module,
    // session and analytics tracker.
    Preconditions.checkNotNull(module);
    return new NotificationsSubcomponentImpl(module);
  }

  @Override
  public LocationSubcomponent getLocationSettingsPresenter(LocationModule module) {
    // Returns the location settings subcomponent. Its presenter is the only one in this class that
    // receives the device observable.
    Preconditions.checkNotNull(module);
    return new LocationSubcomponentImpl(module);
  }

  @Override
  public CountrySubcomponent getOnboardingStepPresenter(CountryModule module) {
    // Returns the country subcomponent, whose CountryRepository is built from the module, the
    // context and Gson.
    Preconditions.checkNotNull(module);
    return new CountrySubcomponentImpl(module);
  }

  @Override
  public SearchSubcomponent getOfferSearchPresenter(SearchPresenterModule module) {
    // Returns the offer search subcomponent, which pairs the shared offer repository with a
    // proposal repository chain of its own.
    Preconditions.checkNotNull(module);
    return new SearchSubcomponentImpl(module);
  }

  @Override
  public InvoicesSubcomponent getInvoicesDetailPresenter(InvoicesModule module) {
    // Returns the invoices pager subcomponent, whose presenter takes the shared DriverRepository.
    Preconditions.checkNotNull(module);
    return new InvoicesSubcomponentImpl(module);
  }

  @Override
  public UploadDocumentsSubcomponent getUploadDocumentsPresenter(UploadDocumentsModule module) {
    // Returns the upload documents subcomponent. Each call leads to a registration repository
    // chain of its own.
    Preconditions.checkNotNull(module);
    return new UploadDocumentsSubcomponentImpl(module);
  }

  @Override
  public OffersSubcomponent getOffersPresenter(OffersModule module) {
    // Keep the returned offers subcomponent for the whole offers screen. Its map and list
    // subcomponents share its cached subject and relay only when both are created from this same
    // instance.
    Preconditions.checkNotNull(module);
    return new OffersSubcomponentImpl(module);
  }

  @Override
  public OffersSearchListSubcomponent getOfferListItemPresenter(OffersSearchListModule module) {
    // Returns the offers search list subcomponent, whose presenter takes only the module, the
    // shared offer repository and the analytics tracker.
    Preconditions.checkNotNull(module);
    return new OffersSearchListSubcomponentImpl(module);
  }

  /**
   * Builds the DriverListSubcomponent.
   */
  @Override
  public DriverListSubcomponent getJobPresenter(com.caldabex.android.driver.drivers.ui.PickDriverModule module) {
    // The module type is fully qualified because drivers.pick also has a PickDriverModule, which
    // is the one getDriverPickPresenter takes.
    Preconditions.checkNotNull(module);
    return new DriverListSubcomponentImpl(module);
  }

  /**
   * Builds the ProposalsSubcomponent, the proposals pager.
   */
  @Override
  public ProposalsSubcomponent getOfferDetailPresenter(ProposalsModule module) {
    // Not to be confused with getOfferDetailsPresenter, which returns the OfferDetailSubcomponent.
    Preconditions.checkNotNull(module);
    return new ProposalsSubcomponentImpl(module);
  }

  @Override
  public InvoiceDetailSubcomponent getInvoiceDetailPresenter(InvoiceDetailModule module) {
    // Returns the invoice detail subcomponent, whose presenter reads the shared mission
    // repository.
    Preconditions.checkNotNull(module);
    return new InvoiceDetailSubcomponentImpl(module);
  }

  @Override
  public DriverDetailSubcomponent getDriverDetailPresenter(DriverDetailModule module) {
    // Returns the driver detail subcomponent. Its presenter is typed DriverDetailView and takes
    // the unscoped booking repository provider.
    Preconditions.checkNotNull(module);
    return new DriverDetailSubcomponentImpl(module);
  }

  @Override
  public OfferDetailSubcomponent getOfferDetailsPresenter(OfferDetailModule module) {
    // Returns the offer detail subcomponent, which caches a ProposalRenderer from the module for
    // its presenter.
    Preconditions.checkNotNull(module);
    return new OfferDetailSubcomponentImpl(module);
  }

  /**
   * Forwards to injectInvoiceFragment, which sets only the analytics tracker.
   */
  @Override
  public void injectInvoicesActivity(InvoicesPaymentsFragment fragment) {
    injectInvoiceFragment(fragment);
  }

  /**
   * Forwards to injectLanguageSettingActivity. Each call supplies the activity with a new
   * UserManager.
   */
  @Override
  public void injectLanguageSettings(LanguageSettingActivity activity) {
    injectLanguageSettingActivity(activity);
  }

  /**
   * Forwards to injectWidgetService2, which assigns the service's fields directly rather than
   * through a members injector.
   */
  @Override
  public void injectWidgetService(WidgetService service) {
    injectWidgetService2(service);
  }

  /**
   * Sets session, analytics tracker and phone formatter, all read from the AppComponent at call
   * time.
   */
  @Override
  public void injectAccountBlocked(AccountBlockedActivity activity) {
    injectAccountBlockedActivity(activity);
  }

  /**
   * Sets the base activity members plus the document service and image loader, all fetched from
   * the AppComponent.
   */
  @Override
  public void injectPreviewDocument(PreviewDocumentActivity activity) {
    injectPreviewDocumentActivity(activity);
  }

  /**
   * The fragment is nested in InformationActivity, and only its analytics tracker is set.
   */
  @Override
  public void injectInformationPreferences(InformationActivity.InformationPreferenceFragment fragment) {
    injectInformationPreferenceFragment(fragment);
  }

  /**
   * Only the phone formatter is set on this nested fragment.
   */
  @Override
  public void injectContactUsPreferences(InformationActivity.ContactUsPreferenceFragment fragment) {
    injectContactUsPreferenceFragment(fragment);
  }

  /**
   * Only the session is set on the settings fragment.
   */
  @Override
  public void injectSettingsPreferences(SettingsActivity.SettingsPreferenceFragment fragment) {
    injectSettingsPreferenceFragment(fragment);
  }

  /**
   * Forwards to injectUploadPodService. Each call creates a new NotificationHelper for the
   * service.
   */
  @Override
  public void injectUploadPod(UploadPodService service) {
    injectUploadPodService(service);
  }

  /**
   * Returns the same instance it receives, so the public method can ignore the result.
   */
  private InvoicesPaymentsFragment injectInvoiceFragment(InvoicesPaymentsFragment instance) {
    // Reads getTokenStore at call time. A null throws here and leaves the fragment without its
    // tracker.
    BaseNavFragmentMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
    return instance;
  }

  /**
   * The UserManager injected here comes from createPreferenceStore, so it is a new instance. It is
   * not the one held by ReviewPrompter.
   */
  private LanguageSettingActivity injectLanguageSettingActivity(LanguageSettingActivity instance) {
    // Base activity members are set first, then the language screen's own. A null from any later
    // getter stops injection partway, with the earlier fields already set.
    BaseActivityMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
    BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
    // The CTK service is injected as a value here, not through apiServiceProvider, so the activity
    // holds whatever getCtkService returned at this moment.
    LanguageSettingActivityMembersInjector.injectService(instance, Preconditions.checkNotNullFromComponent(dependencies.getCtkService()));
    // createPreferenceStore builds this UserManager apart from anything userManagerProvider
    // produces.
    LanguageSettingActivityMembersInjector.injectUserManager(instance, createPreferenceStore());
    return instance;
  }

  private InformationActivity.InformationPreferenceFragment injectInformationPreferenceFragment(InformationActivity.InformationPreferenceFragment instance) {
    InformationPreferenceFragmentInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
    return instance;
  }

  private InformationActivity.ContactUsPreferenceFragment injectContactUsPreferenceFragment(InformationActivity.ContactUsPreferenceFragment instance) {
    // Fetched directly from getPhoneNumberUtils, not through preferencesProvider.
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
    // The four members are assigned in this order. A null from a later getter leaves the earlier
    // ones set on the service.
    UploadPodServiceMembersInjector.injectMCtkService(instance, Preconditions.checkNotNullFromComponent(dependencies.getCtkService()));
    // getSettingsStore supplies the value stored as the service's RxBus.
    UploadPodServiceMembersInjector.injectMRxBus(instance, Preconditions.checkNotNullFromComponent(dependencies.getSettingsStore()));
    UploadPodServiceMembersInjector.injectMUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
    // createNetworkClient returns a NotificationHelper built from the context and the notification
    // manager.
    UploadPodServiceMembersInjector.injectMNotificationUtils(instance, createNetworkClient());
    return instance;
  }

  /**
   * Company, offer repository and metric repository are the component-wide cached instances. The
   * driver repository is new for each service instance.
   */
  private WidgetService injectWidgetService2(WidgetService instance) {
    // Assigns the fields straight on the instance rather than through a MembersInjector class.
    instance.company = companyProvider.get();
    instance.offerRepo = offerRepositoryProvider.get();
    // The field metricRepo takes the cached DriverRepository.
    instance.metricRepo = driverRepositoryProvider.get();
    // driverRepo gets a new repository chain on each injection, so two injected services never
    // share it.
    instance.driverRepo = createWidgetRepository();
    // The field nem holds the AppComponent's error handler, fetched at this call.
    instance.nem = Preconditions.checkNotNullFromComponent(dependencies.getApiErrorHandler());
    return instance;
  }

  private PreviewDocumentActivity injectPreviewDocumentActivity(PreviewDocumentActivity instance) {
    BaseActivityMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
    BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
    // ctkDocumentService is assigned from getCtkRepository.
    instance.ctkDocumentService = Preconditions.checkNotNullFromComponent(dependencies.getCtkRepository());
    // imageLoader is assigned from getLogger.
    instance.imageLoader = Preconditions.checkNotNullFromComponent(dependencies.getLogger());
    return instance;
  }

  private AccountBlockedActivity injectAccountBlockedActivity(AccountBlockedActivity instance) {
    BaseActivityMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
    BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
    // Phone formatter read from getPhoneNumberUtils after the base members are set.
    AccountBlockedActivityMembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
    return instance;
  }

  /**
   * Despite the method name, this builds a NotificationHelper. It is new on every call and not
   * cached.
   */
  private NotificationHelper createNetworkClient() {
    // Context is fetched before the notification manager, so a null context throws first.
    return new NotificationHelper(Preconditions.checkNotNullFromComponent(dependencies.getContext()),Preconditions.checkNotNullFromComponent(dependencies.getNotificationManager()));
  }

  /**
   * Despite the method name, this builds a UserManager. It is new on every call and separate from
   * userManagerProvider.
   */
  private UserManager createPreferenceStore() {
    // Each call reads getContext and creates a UserManager. LanguageSettingActivity and each
    // DeviceManager get their own.
    return new UserManager(Preconditions.checkNotNullFromComponent(dependencies.getContext()));
  }

  /**
   * The data source and repository factories are not scoped. They are read only by the cached
   * presenter, so each PaymentListSubcomponent builds one chain. PaymentDetailSubcomponent builds
   * its own separate chain.
   */
  private final class PaymentListSubcomponentImpl implements PaymentListComponent {
    /**
     * Unscoped data source built from Company and API service.
     */
    private Provider<PaymentListRemoteDataSource> dataSourceProvider;

    /**
     * Unscoped PaymentListRepository built by PaymentPresenterFactory from the data source
     * provider.
     */
    private Provider<PaymentListRepository> paymentPresenterProvider;

    /**
     * Cached, so every fragment injected through this subcomponent gets the same
     * PaymentListPresenter.
     */
    private Provider<PaymentListPresenter> paymentListPresenterProvider2;

    /**
     * Builds providers only. No repository or presenter exists until the first inject.
     */
    private PaymentListSubcomponentImpl(PaymentListModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PaymentListModule module) {
      // The Company and API service providers must already be assigned by the enclosing
      // initialize, which always runs in the constructor first.
      this.dataSourceProvider = PaymentDataSourceFactory.create(companyProvider, apiServiceProvider);
      // Wraps the data source provider, not a data source, so nothing is fetched yet.
      this.paymentPresenterProvider = PaymentPresenterFactory.create(dataSourceProvider);
      // DoubleCheck makes the first inject build the presenter, and later injects reuse it.
      this.paymentListPresenterProvider2 = DoubleCheck.provider(PaymentListPresenterFactory.create(module, paymentPresenterProvider, errorHandlerProvider));
    }

    private PaymentListFragment injectPaymentListFragment(PaymentListFragment instance) {
      // Presenter first, then analytics tracker. A null tracker throws after the presenter was
      // already set.
      PaymentListFragmentMembersInjector.injectPresenter(instance, paymentListPresenterProvider2.get());
      PaymentListFragmentMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      return instance;
    }

    /**
     * Entry point the fragment calls. The helper's return value is discarded.
     */
    @Override
    public void inject(PaymentListFragment instance) {
      injectPaymentListFragment(instance);
    }
  }

  /**
   * The presenter is cached per subcomponent. It shares the component-wide ProposalsRepository and
   * boolean subject with the other proposal and mission screens.
   */
  private final class ProposalListSubcomponentImpl implements ProposalListSubcomponent {
    /**
     * Cached ProposalListPresenter for this subcomponent.
     */
    private Provider<ProposalListPresenter> offerListPresenterProvider;

    private ProposalListSubcomponentImpl(ProposalListModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProposalListModule module) {
      // Arguments are the module, the shared ProposalsRepository, the error handler and the shared
      // boolean subject, the same subject MissionListPresenter receives.
      this.offerListPresenterProvider = DoubleCheck.provider(ProposalListPresenterFactory.create(module, proposalsRepositoryProvider, errorHandlerProvider, booleanSubjectProvider));
    }

    private ProposalListFragment injectProposalListFragment(ProposalListFragment instance) {
      // The only member set on this fragment. It receives no analytics tracker here.
      ProposalListFragmentInjector.injectPresenter(instance, offerListPresenterProvider.get());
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
  private final class InvoiceListSubcomponentImpl implements InvoiceListComponent {
    /**
     * Unscoped InvoiceRepository built by SessionServiceFactory from Company and API service.
     */
    private Provider<InvoiceRepository> sessionRepositoryProvider;

    /**
     * Unscoped MissionPageRepository built by DeliveryUseCaseFactory around the invoice repository
     * provider.
     */
    private Provider<MissionPageRepository> missionPageProvider;

    /**
     * Cached presenter built from the module, the page repository, the shared DriverRepository and
     * the error handler.
     */
    private Provider<InvoiceListPresenter> invoiceListPresenterProvider;

    private InvoiceListSubcomponentImpl(InvoiceListModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InvoiceListModule module) {
      // The Company and API service providers come from the outer component and were assigned in
      // its initialize.
      this.sessionRepositoryProvider = SessionServiceFactory.create(companyProvider, apiServiceProvider);
      this.missionPageProvider = DeliveryUseCaseFactory.create(sessionRepositoryProvider);
      this.invoiceListPresenterProvider = DoubleCheck.provider(InvoiceListPresenterFactory.create(module, missionPageProvider, driverRepositoryProvider, errorHandlerProvider));
    }

    private InvoiceListFragment injectInvoiceListFragment(InvoiceListFragment instance) {
      // Presenter first, then the analytics tracker.
      InvoiceListFragmentMembersInjector.injectPresenter(instance, invoiceListPresenterProvider.get());
      InvoiceListFragmentMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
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
  private final class AddDriverSubcomponentImpl implements AddDriverComponent {
    /**
     * Kept so that providePresenter can hand the same module to every presenter it builds.
     */
    private final AddDriverModule module;

    /**
     * No providers are created here. All the work happens during inject.
     */
    private AddDriverSubcomponentImpl(AddDriverModule module) {
      this.module = module;
    }

    private AddDriverActivity injectAddDriverActivity(AddDriverActivity instance) {
      // Session and tracker are set before the presenter is built, so a failure while building it
      // leaves those two set.
      BaseActivityMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      // Calls providePresenter, which creates a new presenter and repository for this activity.
      AddDriverActivityMembersInjector.injectPresenter(instance, providePresenter());
      // Error handler fetched directly, not through errorHandlerProvider.
      AddDriverActivityMembersInjector.injectNetworkErrorManager(instance, Preconditions.checkNotNullFromComponent(dependencies.getApiErrorHandler()));
      AddDriverActivityMembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
      return instance;
    }

    /**
     * Context, analytics tracker and phone formatter are read from the AppComponent on every call.
     * A null from any of them throws NullPointerException here. The repository comes from
     * createWidgetRepository, so it is new on each call and shared with no other screen.
     */
    private AddDriverPresenter providePresenter() {
      // Evaluation order is context, new repository, tracker, phone formatter. Example: a null
      // tracker throws after a repository was already built, and that repository is left
      // unreferenced.
      return AddDriverPresenterFactory.providePresenter(module, Preconditions.checkNotNullFromComponent(dependencies.getContext()), createWidgetRepository(), Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()), Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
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
  private final class OnboardingSubcomponentImpl implements OnboardingSubcomponent {
    /**
     * Unscoped RegistrationRepository built by RepositoryFactory from the API service.
     */
    private Provider<RegistrationRepository> registrationRepositoryProvider;

    /**
     * Unscoped CompanyRepository built by FormatterFactory from the registration repository
     * provider.
     */
    private Provider<CompanyRepository> companyRepositoryProvider;

    /**
     * Cached presenter, which receives the AuthRepository through serviceProvider.
     */
    private Provider<OnboardingPresenter> onboardingPresenterProvider;

    private OnboardingSubcomponentImpl(OnboardingModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OnboardingModule module) {
      this.registrationRepositoryProvider = RepositoryFactory.create(apiServiceProvider);
      this.companyRepositoryProvider = FormatterFactory.create(registrationRepositoryProvider);
      // The providers are passed in unresolved, and the factory resolves them when the presenter
      // is first requested.
      this.onboardingPresenterProvider = DoubleCheck.provider(OnboardingPresenterFactory.create(module, serviceProvider, companyRepositoryProvider, userSessionProvider, errorHandlerProvider));
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      BaseActivityMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      // The presenter is set after the base activity members.
      OnboardingActivityInjector.injectPresenter(instance, onboardingPresenterProvider.get());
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
  private final class ProposalSubcomponentImpl implements ProposalComponent {
    /**
     * Offer built by ProposalOfferFactory from the module and cached.
     */
    private Provider<Offer> offerProvider;

    private ProposalSubcomponentImpl(ProposalModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProposalModule module) {
      // Only the Offer is cached at this level. The presenters live in the step subcomponents.
      this.offerProvider = DoubleCheck.provider(ProposalOfferFactory.create(module));
    }

    /**
     * ProposalActivity gets only the base activity members. No presenter or Offer is set on it.
     */
    private ProposalActivity injectProposalActivity(ProposalActivity instance) {
      BaseActivityMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      return instance;
    }

    @Override
    public TypeStepSubcomponent sentComponent(TypeStepModule module) {
      // Returns a type-step subcomponent whose presenter uses only the TypeStepModule.
      Preconditions.checkNotNull(module);
      return new TypeStepSubcomponentImpl(module);
    }

    @Override
    public StepCreateComponent stepCreateComponent(ProposalPresenterModule module) {
      // Returns a create-step subcomponent that reads this instance's cached Offer.
      Preconditions.checkNotNull(module);
      return new StepCreateSubcomponentImpl(module);
    }

    @Override
    public void inject(ProposalActivity instance) {
      injectProposalActivity(instance);
    }

    /**
     * Inner class of ProposalSubcomponentImpl, though its provider reads nothing from that
     * instance.
     */
    private final class TypeStepSubcomponentImpl implements TypeStepSubcomponent {
      private Provider<TypePresenter> typePresenterProvider;

      private TypeStepSubcomponentImpl(TypeStepModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final TypeStepModule module) {
        // Presenter built from the module alone and cached.
        this.typePresenterProvider = DoubleCheck.provider(PickTypeStepPresenterFactory.create(module));
      }

      private TypeStepFragment injectTypeStepFragment(TypeStepFragment instance) {
        // Presenter first, then the analytics tracker.
        PickTypeStepFragmentMembersInjector.injectPresenter(instance, typePresenterProvider.get());
        PickTypeStepFragmentMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
        return instance;
      }

      @Override
      public void inject(TypeStepFragment instance) {
        injectTypeStepFragment(instance);
      }
    }

    /**
     * Inner class of ProposalSubcomponentImpl, so it reads that instance's offerProvider.
     */
    private final class StepCreateSubcomponentImpl implements StepCreateComponent {
      /**
       * Cached StepCreatePresenter.
       */
      private Provider<StepCreatePresenter> presenterProvider2;

      private StepCreateSubcomponentImpl(ProposalPresenterModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ProposalPresenterModule module) {
        // Takes the shared ProposalsRepository, the enclosing Offer provider, the error handler
        // and the analytics tracker.
        this.presenterProvider2 = DoubleCheck.provider(CreateProposalPresenterFactory.create(module, proposalsRepositoryProvider, offerProvider, errorHandlerProvider, analyticsTrackerProvider));
      }

      private ProposalStepCreateFragment injectProposalStepCreateFragment(
          ProposalStepCreateFragment instance) {
        // Presenter first, then the Offer on the next line.
        CreateProposalStepFragmentMembersInjector.injectPresenter(instance, presenterProvider2.get());
        // This is the same Offer instance the presenter above was built with, since offerProvider
        // is cached in the enclosing ProposalSubcomponent.
        CreateProposalStepFragmentMembersInjector.injectOffer(instance, offerProvider.get());
        return instance;
      }

      @Override
      public void inject(ProposalStepCreateFragment instance) {
        injectProposalStepCreateFragment(instance);
      }
    }
  }

  /**
   * Wires the missions pager fragment. Its presenter provider field is named
   * paymentPresenterProvider and holds the MissionsPagerPresenter.
   */
  private final class MissionsPagerSubcomponentImpl implements MissionsPagerSubcomponent {
    /**
     * Cached MissionsPagerPresenter for this subcomponent.
     */
    private Provider<MissionsPagerPresenter> paymentPresenterProvider;

    private MissionsPagerSubcomponentImpl(MissionsPagerModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MissionsPagerModule module) {
      // Takes the shared mission repository, error handler, session, analytics tracker and the
      // observable derived from the UserModule subject.
      this.paymentPresenterProvider = DoubleCheck.provider(MissionPagerPresenterFactory.create(module, missionRepositoryProvider, errorHandlerProvider, userSessionProvider, analyticsTrackerProvider, booleanObservableProvider));
    }

    private MissionsPagerFragment injectMissionsPagerFragment(MissionsPagerFragment instance) {
      // The analytics tracker goes through the BaseNavFragment injector first, then the pager's
      // own members follow.
      BaseNavFragmentMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      MissionPagerFragmentMembersInjector.injectPresenter(instance, paymentPresenterProvider.get());
      MissionPagerFragmentMembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      // The component-wide ReviewPrompter, the same object DashboardFragment receives.
      MissionPagerFragmentMembersInjector.injectReviewManager(instance, reviewPrompterProvider.get());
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
  private final class MissionSubcomponentImpl implements MissionSubcomponent {
    /**
     * Cached per subcomponent and built from the module and the context.
     */
    private Provider<MissionFilterPreferences> filterPreferencesProvider;

    /**
     * Cached MissionListPresenter.
     */
    private Provider<MissionListPresenter> missionListPresenterProvider;

    private MissionSubcomponentImpl(MissionListModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MissionListModule module) {
      // Assigned before the presenter provider, which takes it as an argument.
      this.filterPreferencesProvider = DoubleCheck.provider(MissionFilterFactory.create(module, contextProvider));
      // Takes the shared boolean subject, the same instance ProposalListPresenter receives.
      this.missionListPresenterProvider = DoubleCheck.provider(MissionListPresenterFactory.create(module, missionRepositoryProvider, errorHandlerProvider, filterPreferencesProvider, analyticsTrackerProvider, booleanSubjectProvider));
    }

    private MissionListFragment injectMissionListFragment(MissionListFragment instance) {
      MissionListFragmentMembersInjector.injectPresenter(instance, missionListPresenterProvider.get());
      // The tracking manager is the component-wide MissionStatusHelper.
      MissionListFragmentMembersInjector.injectTrackingManager(instance, missionStatusHelperProvider.get());
      // The same filter preferences object the presenter was built with.
      MissionListFragmentMembersInjector.injectPreferences(instance, filterPreferencesProvider.get());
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
  private final class MissionDetailSubcomponentImpl implements MissionDetailSubcomponent {
    /**
     * Cached Subject<Mission> from the module.
     */
    private Provider<Subject<Mission>> missionSubjectProvider;

    /**
     * Cached MissionDetailPresenter.
     */
    private Provider<MissionDetailPresenter> missionPresenterProvider;

    /**
     * Cached Observable<Mission> derived from the subject.
     */
    private Provider<Observable<Mission>> missionObservableProvider;

    private MissionDetailSubcomponentImpl(MissionDetailModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MissionDetailModule module) {
      // Assigned first, because both the presenter and the observable providers take it.
      this.missionSubjectProvider = DoubleCheck.provider(MissionSubjectFactory.create(module));
      // The presenter takes the shared mission repository, the subject and the error handler.
      this.missionPresenterProvider = DoubleCheck.provider(MissionPresenterFactory.create(module, missionRepositoryProvider, missionSubjectProvider, errorHandlerProvider));
      // Built from the same cached subject the presenter holds, so it must be assigned after
      // missionSubjectProvider.
      this.missionObservableProvider = DoubleCheck.provider(MissionChangeObservableFactory.create(module, missionSubjectProvider));
    }

    private MissionDetailActivity injectMissionDetailActivity(MissionDetailActivity instance) {
      BaseActivityMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      // Presenter and change observable come from this subcomponent's caches. The RxBus and
      // tracking manager come from the AppComponent and the outer cache.
      MissionDetailActivity_MembersInjector.injectPresenter(instance, missionPresenterProvider.get());
      MissionDetailActivity_MembersInjector.injectMissionChangeObservable(instance, missionObservableProvider.get());
      // getSettingsStore supplies the RxBus member.
      MissionDetailActivity_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(dependencies.getSettingsStore()));
      MissionDetailActivity_MembersInjector.injectTrackingManager(instance, missionStatusHelperProvider.get());
      return instance;
    }

    /**
     * Only the MissionFragment base members are set here. This fragment has no presenter of its
     * own.
     */
    private UploadPodFragment injectUploadPodFragment(UploadPodFragment instance) {
      // These are the base MissionFragment members, set in the same order by every page fragment
      // in this subcomponent.
      MissionFragment_MembersInjector.injectMissionSubject(instance, missionSubjectProvider.get());
      MissionFragment_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(dependencies.getSettingsStore()));
      // The shared mission repository from the outer component.
      MissionFragment_MembersInjector.injectRepository(instance, missionRepositoryProvider.get());
      MissionFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      return instance;
    }

    @Override
    public BillingSubcomponent createDetailsSubcomponent(BillingModule module) {
      Preconditions.checkNotNull(module);
      // Returns a billing subcomponent that reads this instance's mission subject.
      return new BillingSubcomponentImpl(module);
    }

    @Override
    public StepComponent createStepsSubcomponent(StepModule module) {
      Preconditions.checkNotNull(module);
      // Returns a step subcomponent tied to this instance's mission subject.
      return new StepSubcomponentImpl(module);
    }

    @Override
    public void inject(MissionDetailActivity instance) {
      injectMissionDetailActivity(instance);
    }

    @Override
    public void injectFragment(UploadPodFragment fragment) {
      // UploadPodFragment is injected by this subcomponent directly rather than through a child
      // subcomponent.
      injectUploadPodFragment(fragment);
    }

    @Override
    public SummarySubcomponent createSummaryComponent(SummaryModule module) {
      Preconditions.checkNotNull(module);
      // Returns a summary subcomponent tied to this instance's mission subject.
      return new SummarySubcomponentImpl(module);
    }

    @Override
    public StepsSubcomponent createBuilderComponent(StepsModule module) {
      Preconditions.checkNotNull(module);
      // Returns a steps subcomponent tied to this instance's mission subject.
      return new StepsSubcomponentImpl(module);
    }

    /**
     * Inner class of MissionDetailSubcomponentImpl, so its mission subject is that instance's.
     */
    private final class StepSubcomponentImpl implements StepComponent {
      /**
       * Cached StepPresenter.
       */
      private Provider<StepPresenter> presenterProvider3;

      private StepSubcomponentImpl(StepModule module) {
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
        MissionFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
        // The presenter is set last, after the four base members.
        StepFragmentMembersInjector.injectPresenter(instance, presenterProvider3.get());
        return instance;
      }

      @Override
      public void inject(StepFragment instance) {
        injectStepFragment(instance);
      }
    }

    /**
     * Inner class for the billing page. Its presenter does not receive the mission subject, and
     * only the fragment does.
     */
    private final class BillingSubcomponentImpl implements BillingSubcomponent {
      /**
       * Cached BillingPresenter.
       */
      private Provider<BillingPresenter> presenterProvider;

      private BillingSubcomponentImpl(BillingModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final BillingModule module) {
        // Takes the shared mission repository and the error handler.
        this.presenterProvider = DoubleCheck.provider(BillingPresenterFactory.create(module, missionRepositoryProvider, errorHandlerProvider));
      }

      private BillingFragment injectBillingFragment(BillingFragment instance) {
        MissionFragment_MembersInjector.injectMissionSubject(instance, missionSubjectProvider.get());
        MissionFragment_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(dependencies.getSettingsStore()));
        MissionFragment_MembersInjector.injectRepository(instance, missionRepositoryProvider.get());
        MissionFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
        // The billing members follow the base members.
        BillingMissionFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
        BillingMissionFragment_MembersInjector.injectTrackingManager(instance, missionStatusHelperProvider.get());
        return instance;
      }

      @Override
      public void inject(BillingFragment instance) {
        injectBillingFragment(instance);
      }
    }

    /**
     * Inner class for the summary page.
     */
    private final class SummarySubcomponentImpl implements SummarySubcomponent {
      /**
       * Cached SummaryPresenter.
       */
      private Provider<SummaryPresenter> presenterProvider2;

      private SummarySubcomponentImpl(SummaryModule module) {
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
        MissionFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
        SummaryMembersInjector.injectPresenter(instance, presenterProvider2.get());
        SummaryMembersInjector.injectTrackingManager(instance, missionStatusHelperProvider.get());
        // The summary fragment also gets a session and a phone formatter, read from the
        // AppComponent.
        SummaryMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
        SummaryMembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
        return instance;
      }

      @Override
      public void inject(MissionSummaryFragment instance) {
        injectSummaryFragment(instance);
      }
    }

    /**
     * Inner class for the steps page.
     */
    private final class StepsSubcomponentImpl implements StepsSubcomponent {
      /**
       * Cached StepsPresenter.
       */
      private Provider<StepsPresenter> presenterProvider;

      private StepsSubcomponentImpl(StepsModule module) {
        initialize(module);
      }

      /**
       * Builds a new DeviceManager for every fragment injected. It carries its own new UserManager
       * and NotificationHelper, built from createPreferenceStore and createNetworkClient. Context
       * and notification manager are read from the AppComponent on each call, and a null throws
       * NullPointerException.
       */
      private DeviceManager createDeviceManager() {
        // Argument order is context, new UserManager, new NotificationHelper, notification
        // manager. Per call getContext is read three times and getNotificationManager twice, once
        // directly and once inside each helper.
        return new DeviceManager(Preconditions.checkNotNullFromComponent(dependencies.getContext()),createPreferenceStore(),createNetworkClient(),Preconditions.checkNotNullFromComponent(dependencies.getNotificationManager()));
      }

      @SuppressWarnings("unchecked")
      private void initialize(final StepsModule module) {
        // The steps presenter takes the shared mission repository and the error handler, not the
        // mission subject.
        this.presenterProvider = DoubleCheck.provider(StepsPresenterFactory.create(module, missionRepositoryProvider, errorHandlerProvider));
      }

      private MissionStepsFragment injectMissionStepsFragment(MissionStepsFragment instance) {
        MissionFragment_MembersInjector.injectMissionSubject(instance, missionSubjectProvider.get());
        MissionFragment_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(dependencies.getSettingsStore()));
        MissionFragment_MembersInjector.injectRepository(instance, missionRepositoryProvider.get());
        MissionFragment_MembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
        StepsMissionFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        StepsMissionFragment_MembersInjector.injectMTrackingManager(instance, missionStatusHelperProvider.get());
        // A new DeviceManager for each injected fragment.
        StepsMissionFragment_MembersInjector.injectMDeviceManager(instance, createDeviceManager());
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
  private final class DashboardSubcomponentImpl implements DashboardSubcomponent {
    /**
     * Cached DashboardPresenter.
     */
    private Provider<DashboardPresenter> filterPresenterProvider;

    private DashboardSubcomponentImpl(DashboardModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DashboardModule module) {
      // Takes the shared offer, driver and route repositories along with the error handler and the
      // analytics tracker.
      this.filterPresenterProvider = DoubleCheck.provider(DashboardPresenterFactory.create(module, offerRepositoryProvider, driverRepositoryProvider, routeRepositoryProvider, errorHandlerProvider, analyticsTrackerProvider));
    }

    private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
      BaseNavFragmentMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      DashboardMembersInjector.injectPresenter(instance, filterPresenterProvider.get());
      // The same Company object the repositories use.
      DashboardMembersInjector.injectCompany(instance, companyProvider.get());
      DashboardMembersInjector.injectReviewManager(instance, reviewPrompterProvider.get());
      return instance;
    }

    @Override
    public void inject(DashboardFragment instance) {
      injectDashboardFragment(instance);
    }
  }

  /**
   * Wires the location settings fragment.
   */
  private final class LocationSubcomponentImpl implements LocationSubcomponent {
    /**
     * Cached LocationPresenter.
     */
    private Provider<LocationPresenter> locationPresenterProvider;

    private LocationSubcomponentImpl(LocationModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LocationModule module) {
      // Receives the device observable through sessionStateProvider, which fetches it from the
      // AppComponent on each get().
      this.locationPresenterProvider = DoubleCheck.provider(LocationPresenterFactory.create(module, userSessionProvider, sessionStateProvider, analyticsTrackerProvider));
    }

    private LocationPreferenceFragment injectLocationPreferenceFragment(LocationPreferenceFragment instance) {
      // The only member set on this fragment.
      LocationPreferenceFragmentInjector.injectPresenter(instance, locationPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(LocationPreferenceFragment instance) {
      injectLocationPreferenceFragment(instance);
    }
  }

  /**
   * Wires the notification settings fragment.
   */
  private final class NotificationsSubcomponentImpl implements NotificationsSubcomponent {
    /**
     * Cached NotificationsPresenter.
     */
    private Provider<NotificationsPresenter> notificationSettingsPresenterProvider;

    private NotificationsSubcomponentImpl(NotificationsModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotificationsModule module) {
      // Takes the module, the session and the analytics tracker.
      this.notificationSettingsPresenterProvider = DoubleCheck.provider(NotificationsPresenterFactory.create(module, userSessionProvider, analyticsTrackerProvider));
    }

    private NotificationsPreferenceFragment injectNotificationsPreferenceFragment(
        NotificationsPreferenceFragment instance) {
      // The only member set on this fragment.
      NotificationsPreferenceFragmentInjector.injectPresenter(instance, notificationSettingsPresenterProvider.get());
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
  private final class PaymentDetailSubcomponentImpl implements PaymentDetailSubcomponent {
    /**
     * Unscoped data source, a distinct provider object from the one PaymentListSubcomponent makes.
     */
    private Provider<PaymentListRemoteDataSource> dataSourceProvider;

    /**
     * Unscoped PaymentListRepository built from the data source above.
     */
    private Provider<PaymentListRepository> paymentPresenterProvider;

    /**
     * Cached PaymentDetailPresenter.
     */
    private Provider<PaymentDetailPresenter> paymentDetailPresenterProvider;

    private PaymentDetailSubcomponentImpl(PaymentDetailModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PaymentDetailModule module) {
      // Same factory calls as in PaymentListSubcomponent, made again, so the providers here are
      // separate objects.
      this.dataSourceProvider = PaymentDataSourceFactory.create(companyProvider, apiServiceProvider);
      this.paymentPresenterProvider = PaymentPresenterFactory.create(dataSourceProvider);
      this.paymentDetailPresenterProvider = DoubleCheck.provider(PaymentDetailPresenterFactory.create(module, paymentPresenterProvider, errorHandlerProvider));
    }

    private PaymentDetailActivity injectPaymentDetailActivity(PaymentDetailActivity instance) {
      BaseActivityMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      // The presenter is set after the base activity members.
      PaymentDetailActivityMembersInjector.injectPresenter(instance, paymentDetailPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(PaymentDetailActivity instance) {
      injectPaymentDetailActivity(instance);
    }
  }

  /**
   * Wires the statistics activity.
   */
  private final class StatisticsSubcomponentImpl implements StatisticsSubcomponent {
    /**
     * Cached StatisticsPresenter.
     */
    private Provider<StatisticsPresenter> statisticsPresenterProvider;

    private StatisticsSubcomponentImpl(StatisticsModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StatisticsModule module) {
      // Takes the shared RouteRepository plus the session, the error handler and the context.
      this.statisticsPresenterProvider = DoubleCheck.provider(StatisticsPresenterFactory.create(module, routeRepositoryProvider, userSessionProvider, errorHandlerProvider, contextProvider));
    }

    private StatisticsActivity injectStatisticsActivity(StatisticsActivity instance) {
      BaseActivityMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      // The presenter is set after the base activity members.
      StatisticsActivityInjector.injectPresenter(instance, statisticsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(StatisticsActivity instance) {
      injectStatisticsActivity(instance);
    }
  }

  /**
   * Wires the profile fragment.
   */
  private final class ProfileSubcomponentImpl implements ProfileSubcomponent {
    /**
     * Cached ProfileView supplied by the module.
     */
    private Provider<ProfileView> viewProvider;

    /**
     * Cached ProfilePresenter.
     */
    private Provider<ProfilePresenter> profilePresenterProvider;

    private ProfileSubcomponentImpl(ProfileModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProfileModule module) {
      // The ProfileView comes from the module and is cached, so the presenter receives one view
      // per subcomponent.
      this.viewProvider = DoubleCheck.provider(ProfileViewFactory.create(module));
      // The presenter receives the cached view, the session, the AuthRepository and the analytics
      // tracker.
      this.profilePresenterProvider = DoubleCheck.provider(ProfilePresenterFactory.create(module, viewProvider, userSessionProvider, serviceProvider, analyticsTrackerProvider));
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      // Presenter, session, tracker and formatter are set in this order. A null from a later
      // getter leaves the earlier fields set.
      ProfileFragmentMembersInjector.injectPresenter(instance, profilePresenterProvider.get());
      ProfileFragmentMembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      ProfileFragmentMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      ProfileFragmentMembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
      return instance;
    }

    @Override
    public void inject(ProfileFragment instance) {
      injectProfileFragment(instance);
    }
  }

  /**
   * The module argument is accepted but not stored or read. The nested BookingResult, Review and
   * DriverStep subcomponents depend only on providers of the enclosing DaggerFeatureComponent, so
   * their objects come from the app-level graph plus their own modules.
   */
  private final class BookingSubcomponentImpl implements BookingSubcomponent {
    /**
     * The constructor body is empty, since nothing is kept from the module.
     */
    private BookingSubcomponentImpl(BookingModule module) {
    }

    @Override
    public BookingResultSubcomponent createOfferStepComponent(BookingResultModule module) {
      Preconditions.checkNotNull(module);
      // Returns the booking result subcomponent.
      return new BookingResultSubcomponentImpl(module);
    }

    /**
     * Parameter and return types are fully qualified because drivers.pick has a
     * PickDriverSubcomponent and a PickDriverModule with the same simple names, and those are
     * imported.
     */
    @Override
    public com.caldabex.android.driver.booking.pickdriver.PickDriverSubcomponent createDriverStepComponent(com.caldabex.android.driver.booking.pickdriver.PickDriverModule module) {
      Preconditions.checkNotNull(module);
      return new BookingPickDriverSubcomponentImpl(module);
    }

    @Override
    public ReviewSubcomponent createMissionDetailComponent(ReviewModule module) {
      Preconditions.checkNotNull(module);
      // Returns the review subcomponent.
      return new ReviewSubcomponentImpl(module);
    }

    /**
     * Wires the booking result fragment.
     */
    private final class BookingResultSubcomponentImpl implements BookingResultSubcomponent {
      /**
       * Cached BookingResultPresenter.
       */
      private Provider<BookingResultPresenter> presenterProvider6;

      private BookingResultSubcomponentImpl(BookingResultModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final BookingResultModule module) {
        // Takes only the module and the shared offer repository.
        this.presenterProvider6 = DoubleCheck.provider(BookingResultPresenterFactory.create(module, offerRepositoryProvider));
      }

      private BookingResultFragment injectBookingResultFragment(BookingResultFragment instance) {
        // Tracker first, then the presenter.
        BookingResultFragmentMembersInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
        BookingResultFragmentMembersInjector.injectPresenter(instance, presenterProvider6.get());
        return instance;
      }

      @Override
      public void inject(BookingResultFragment instance) {
        injectBookingResultFragment(instance);
      }
    }

    /**
     * Wires the review fragment.
     */
    private final class ReviewSubcomponentImpl implements ReviewSubcomponent {
      /**
       * Cached ReviewPresenter.
       */
      private Provider<ReviewPresenter> presenterProvider7;

      private ReviewSubcomponentImpl(ReviewModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ReviewModule module) {
        // Takes the module, the shared offer repository, the error handler and the analytics
        // tracker.
        this.presenterProvider7 = DoubleCheck.provider(ReviewPresenterFactory.create(module, offerRepositoryProvider, errorHandlerProvider, analyticsTrackerProvider));
      }

      private ReviewFragment injectReviewFragment(ReviewFragment instance) {
        // Presenter first, then the phone formatter from the AppComponent.
        ReviewFragmentMembersInjector.injectPresenter(instance, presenterProvider7.get());
        ReviewFragmentMembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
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
    private final class BookingPickDriverSubcomponentImpl implements com.caldabex.android.driver.booking.pickdriver.PickDriverSubcomponent {
      /**
       * Cached booking PickDriverPresenter.
       */
      private Provider<com.caldabex.android.driver.booking.pickdriver.PickDriverPresenter> presenterProvider8;

      private BookingPickDriverSubcomponentImpl(com.caldabex.android.driver.booking.pickdriver.PickDriverModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final com.caldabex.android.driver.booking.pickdriver.PickDriverModule module) {
        // Takes the unscoped booking repository provider, the error handler and the analytics
        // tracker.
        this.presenterProvider8 = DoubleCheck.provider(com.caldabex.android.driver.booking.pickdriver.PickDriverPresenterFactory.create(module, bookingRepositoryProvider, errorHandlerProvider, analyticsTrackerProvider));
      }

      @Override
      public void inject(com.caldabex.android.driver.booking.pickdriver.PickDriverFragment instance) {
        injectPickDriverFragment(instance);
      }

      private com.caldabex.android.driver.booking.pickdriver.PickDriverFragment injectPickDriverFragment(com.caldabex.android.driver.booking.pickdriver.PickDriverFragment instance) {
        // Presenter first, then the phone formatter.
        PickDriverFragmentMembersInjector.injectPresenter(instance, presenterProvider8.get());
        PickDriverFragmentMembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
        return instance;
      }
    }
  }

  /**
   * Wires the drivers.ui PickDriverFragment.
   */
  private final class DriverListSubcomponentImpl implements DriverListSubcomponent {
    /**
     * Cached DriverListPresenter.
     */
    private Provider<DriverListPresenter> jobListPresenterProvider;

    private DriverListSubcomponentImpl(com.caldabex.android.driver.drivers.ui.PickDriverModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final com.caldabex.android.driver.drivers.ui.PickDriverModule module) {
      // Receives preferencesProvider, which supplies the phone formatter, while the fragment gets
      // the formatter directly from the AppComponent.
      this.jobListPresenterProvider = DoubleCheck.provider(DriverListPresenterFactory.create(module, bookingRepositoryProvider, errorHandlerProvider, preferencesProvider));
    }

    /**
     * The fragment class is drivers.ui.PickDriverFragment, not the booking one.
     */
    private com.caldabex.android.driver.drivers.ui.PickDriverFragment injectDriverListFragment(com.caldabex.android.driver.drivers.ui.PickDriverFragment instance) {
      // Tracker, presenter and phone formatter are set in this order.
      BaseNavFragmentMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      DriverListFragmentMembersInjector.injectPresenter(instance, jobListPresenterProvider.get());
      DriverListFragmentMembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
      return instance;
    }

    @Override
    public void inject(com.caldabex.android.driver.drivers.ui.PickDriverFragment instance) {
      injectDriverListFragment(instance);
    }
  }

  /**
   * Wires the offer detail fragment.
   */
  private final class OfferDetailSubcomponentImpl implements OfferDetailSubcomponent {
    /**
     * Cached ProposalRenderer built from the module.
     */
    private Provider<ProposalRenderer> proposalRendererProvider;

    /**
     * Cached OfferDetailPresenter.
     */
    private Provider<OfferDetailPresenter> presenterProvider3;

    private OfferDetailSubcomponentImpl(OfferDetailModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OfferDetailModule module) {
      // The renderer is cached per subcomponent and is handed only to the presenter.
      this.proposalRendererProvider = DoubleCheck.provider(OfferDetailNavigatorFactory.create(module));
      // Takes the shared offer repository, the session, the error handler, the renderer and the
      // analytics tracker.
      this.presenterProvider3 = DoubleCheck.provider(OfferDetailPresenterFactory.create(module, offerRepositoryProvider, userSessionProvider, errorHandlerProvider, proposalRendererProvider, analyticsTrackerProvider));
    }

    private OfferDetailFragment injectOfferDetailFragment(OfferDetailFragment instance) {
      // The only member set on this fragment.
      OfferDetailMembersInjector.injectPresenter(instance, presenterProvider3.get());
      return instance;
    }

    @Override
    public void inject(OfferDetailFragment instance) {
      injectOfferDetailFragment(instance);
    }
  }

  /**
   * Wires the proposals pager fragment.
   */
  private final class ProposalsSubcomponentImpl implements ProposalsSubcomponent {
    /**
     * Cached ProposalsPresenter.
     */
    private Provider<ProposalsPresenter> proposalsPagerPresenterProvider;

    private ProposalsSubcomponentImpl(ProposalsModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProposalsModule module) {
      // Takes the shared ProposalsRepository, the error handler and the observable derived from
      // the UserModule subject.
      this.proposalsPagerPresenterProvider = DoubleCheck.provider(ProposalsPagerPresenterFactory.create(module, proposalsRepositoryProvider, errorHandlerProvider, booleanObservableProvider));
    }

    private ProposalsFragment injectProposalsPagerFragment(ProposalsFragment instance) {
      // Tracker first, through the BaseNavFragment injector, then the presenter.
      BaseNavFragmentMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      ProposalsPagerFragmentInjector.injectPresenter(instance, proposalsPagerPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProposalsFragment instance) {
      injectProposalsPagerFragment(instance);
    }
  }

  /**
   * The booked subject and changed relay are cached per OffersSubcomponent. The map and list
   * fragments injected through subcomponents of the same OffersSubcomponent receive the same two
   * instances, which is what ties those pages together. A new OffersSubcomponent builds a new pair
   * that is not connected to the old one.
   */
  private final class OffersSubcomponentImpl implements OffersSubcomponent {
    /**
     * Cached Subject<Offer> from the module.
     */
    private Provider<Subject<Offer>> offerBookedSubjectProvider;

    /**
     * Cached Relay<Offer> from the module.
     */
    private Provider<Relay<Offer>> offerChangedRelayProvider;

    private OffersSubcomponentImpl(OffersModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OffersModule module) {
      // The two are independent of each other and of any outer provider, so their order does not
      // matter.
      this.offerBookedSubjectProvider = DoubleCheck.provider(OfferBookedSubjectFactory.create(module));
      this.offerChangedRelayProvider = DoubleCheck.provider(OfferChangedRelayFactory.create(module));
    }

    private OffersActivity injectOffersActivity(OffersActivity instance) {
      // OffersActivity gets only the base activity members.
      BaseActivityMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      return instance;
    }

    @Override
    public OfferListSubcomponent plusListComponent(OfferListModule module) {
      Preconditions.checkNotNull(module);
      // Returns a list subcomponent that reads this instance's subject and relay.
      return new OffersListSubcomponentImpl(module);
    }

    @Override
    public OffersMapSubcomponent plusMapComponent(OffersMapModule module) {
      Preconditions.checkNotNull(module);
      // Returns a map subcomponent that reads this instance's subject and relay.
      return new OffersMapSubcomponentImpl(module);
    }

    @Override
    public void inject(OffersActivity instance) {
      injectOffersActivity(instance);
    }

    /**
     * Inner class of OffersSubcomponentImpl, wiring the map page.
     */
    private final class OffersMapSubcomponentImpl implements OffersMapSubcomponent {
      /**
       * Cached OffersMapPresenter.
       */
      private Provider<OffersMapPresenter> offersMapPresenterProvider;

      private OffersMapSubcomponentImpl(OffersMapModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final OffersMapModule module) {
        // Takes the shared offer repository and the error handler.
        this.offersMapPresenterProvider = DoubleCheck.provider(OffersMapPresenterFactory.create(module, offerRepositoryProvider, errorHandlerProvider));
      }

      /**
       * The OffersPageFragment base members are set before the map presenter. Both subjects come
       * from the enclosing OffersSubcomponent.
       */
      private OffersMapFragment injectOffersMapFragment(OffersMapFragment instance) {
        OffersBaseFragmentMembersInjector.injectOfferBookedSubject(instance, offerBookedSubjectProvider.get());
        OffersBaseFragmentMembersInjector.injectOfferChangedRelay(instance, offerChangedRelayProvider.get());
        OffersBaseFragmentMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
        OffersMapFragmentMembersInjector.injectPresenter(instance, offersMapPresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(OffersMapFragment instance) {
        injectOffersMapFragment(instance);
      }
    }

    /**
     * Inner class of OffersSubcomponentImpl, wiring the list page.
     */
    private final class OffersListSubcomponentImpl implements OfferListSubcomponent {
      /**
       * Cached OfferListPresenter.
       */
      private Provider<OfferListPresenter> offersListPresenterProvider;

      private OffersListSubcomponentImpl(OfferListModule module) {
        initialize(module);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final OfferListModule module) {
        // Takes the shared offer repository, the error handler and the analytics tracker.
        this.offersListPresenterProvider = DoubleCheck.provider(OfferListPresenterFactory.create(module, offerRepositoryProvider, errorHandlerProvider, analyticsTrackerProvider));
      }

      private OfferListFragment injectOffersListFragment(OfferListFragment instance) {
        // The same booked subject and changed relay instances that the map fragment receives, when
        // both are built from one OffersSubcomponent.
        OffersBaseFragmentMembersInjector.injectOfferBookedSubject(instance, offerBookedSubjectProvider.get());
        OffersBaseFragmentMembersInjector.injectOfferChangedRelay(instance, offerChangedRelayProvider.get());
        OffersBaseFragmentMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
        // The presenter is set after the base members.
        OfferListFragmentMembersInjector.injectPresenter(instance, offersListPresenterProvider.get());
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
  private final class UploadDocumentsSubcomponentImpl implements UploadDocumentsSubcomponent {
    /**
     * Unscoped RegistrationRepository built by RepositoryFactory from the API service.
     */
    private Provider<RegistrationRepository> registrationRepositoryProvider;

    /**
     * Unscoped CompanyRepository built from the registration repository provider.
     */
    private Provider<CompanyRepository> companyRepositoryProvider;

    /**
     * Cached UploadDocumentsPresenter.
     */
    private Provider<UploadDocumentsPresenter> uploadDocumentsPresenterProvider;

    private UploadDocumentsSubcomponentImpl(UploadDocumentsModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UploadDocumentsModule module) {
      this.registrationRepositoryProvider = RepositoryFactory.create(apiServiceProvider);
      this.companyRepositoryProvider = FormatterFactory.create(registrationRepositoryProvider);
      // Takes the company repository, the session, the error handler and the context.
      this.uploadDocumentsPresenterProvider = DoubleCheck.provider(UploadDocumentsPresenterFactory.create(module, companyRepositoryProvider, userSessionProvider, errorHandlerProvider, contextProvider));
    }

    private UploadDocumentsFragment injectUploadDocumentsFragment(UploadDocumentsFragment instance) {
      // The only member set on this fragment.
      UploadRegistrationDocumentsFragmentInjector.injectPresenter(instance, uploadDocumentsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(UploadDocumentsFragment instance) {
      injectUploadDocumentsFragment(instance);
    }
  }

  /**
   * The CountryRepository and the presenter are both cached, so each CountrySubcomponent ends up
   * with a single chain.
   */
  private final class CountrySubcomponentImpl implements CountrySubcomponent {
    /**
     * Cached CountryRepository built from the module, the context and Gson.
     */
    private Provider<CountryRepository> countryRepositoryProvider;

    /**
     * Cached CountryPresenter, held in a field named awaitingApprovalPresenterProvider.
     */
    private Provider<CountryPresenter> awaitingApprovalPresenterProvider;

    private CountrySubcomponentImpl(CountryModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CountryModule module) {
      // Assigned before the presenter provider, which takes it.
      this.countryRepositoryProvider = DoubleCheck.provider(LocalStorageFactory.create(module, contextProvider, gsonProvider));
      // OnboardingDataFactory builds the presenter from the module and the cached repository.
      this.awaitingApprovalPresenterProvider = DoubleCheck.provider(OnboardingDataFactory.create(module, countryRepositoryProvider));
    }

    private CountryFragment injectAwaitingApprovalFragment(CountryFragment instance) {
      // The only member set on this fragment.
      AwaitingApprovalFragmentInjector.injectPresenter(instance, awaitingApprovalPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CountryFragment instance) {
      injectAwaitingApprovalFragment(instance);
    }
  }

  /**
   * Unlike CountrySubcomponent, the CountryRepository here comes from ClientFactory without a
   * module and is not cached. It is only read through the cached presenter, so one chain is built
   * per SearchSubcomponent. That chain is separate from the one CountrySubcomponent uses.
   */
  private final class SearchSubcomponentImpl implements SearchSubcomponent {
    /**
     * Unscoped CountryRepository built by ClientFactory from the context and Gson.
     */
    private Provider<CountryRepository> countryRepositoryProvider;

    /**
     * Unscoped LocalProposalInteractor built from the country repository provider.
     */
    private Provider<LocalProposalInteractor> cachedDataManagerProvider;

    /**
     * Unscoped ProposalRepository built from the interactor provider.
     */
    private Provider<ProposalRepository> proposalRepositoryProvider;

    /**
     * Cached SearchPresenter.
     */
    private Provider<SearchPresenter> presenterProvider3;

    private SearchSubcomponentImpl(SearchPresenterModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchPresenterModule module) {
      this.countryRepositoryProvider = ClientFactory.create(contextProvider, gsonProvider);
      this.cachedDataManagerProvider = RemoteDataSourceFactory.create(countryRepositoryProvider);
      this.proposalRepositoryProvider = DeliveryDataSourceFactory.create(cachedDataManagerProvider);
      // Takes the shared offer repository, this subcomponent's proposal repository, the error
      // handler and the analytics tracker.
      this.presenterProvider3 = DoubleCheck.provider(OffersSearchPresenterFactory.create(module, offerRepositoryProvider, proposalRepositoryProvider, errorHandlerProvider, analyticsTrackerProvider));
    }

    private OffersSearchActivity injectOffersSearchActivity(OffersSearchActivity instance) {
      BaseActivityMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      // The presenter is set after the base activity members.
      OffersSearchActivityMembersInjector.injectPresenter(instance, presenterProvider3.get());
      return instance;
    }

    @Override
    public void inject(OffersSearchActivity instance) {
      injectOffersSearchActivity(instance);
    }
  }

  /**
   * Wires the offers search list activity.
   */
  private final class OffersSearchListSubcomponentImpl implements OffersSearchListSubcomponent {
    /**
     * Cached OffersSearchListPresenter.
     */
    private Provider<OffersSearchListPresenter> offerListPresenterProvider;

    private OffersSearchListSubcomponentImpl(OffersSearchListModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OffersSearchListModule module) {
      // Takes only the module, the shared offer repository and the analytics tracker.
      this.offerListPresenterProvider = DoubleCheck.provider(OffersSearchListPresenterFactory.create(module, offerRepositoryProvider, analyticsTrackerProvider));
    }

    private OffersSearchListActivity injectOffersSearchListActivity(OffersSearchListActivity instance) {
      BaseActivityMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      // The presenter is set after the base activity members.
      OffersSearchListActivityMembersInjector.injectPresenter(instance, offerListPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(OffersSearchListActivity instance) {
      injectOffersSearchListActivity(instance);
    }
  }

  /**
   * Wires the invoices pager fragment.
   */
  private final class InvoicesSubcomponentImpl implements InvoicesSubcomponent {
    /**
     * Cached InvoicesPresenter.
     */
    private Provider<InvoicesPresenter> invoicesDetailPresenterProvider;

    private InvoicesSubcomponentImpl(InvoicesModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InvoicesModule module) {
      // Takes the shared DriverRepository and the error handler.
      this.invoicesDetailPresenterProvider = DoubleCheck.provider(InvoicesPagerPresenterFactory.create(module, driverRepositoryProvider, errorHandlerProvider));
    }

    private InvoicesFragment injectInvoicesPagerFragment(InvoicesFragment instance) {
      // Presenter first, then the analytics tracker.
      InvoicesPagerFragmentMembersInjector.injectPresenter(instance, invoicesDetailPresenterProvider.get());
      InvoicesPagerFragmentMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      return instance;
    }

    @Override
    public void inject(InvoicesFragment instance) {
      injectInvoicesPagerFragment(instance);
    }
  }

  /**
   * Wires the drivers pick activity.
   */
  private final class PickDriverSubcomponentImpl implements PickDriverSubcomponent {
    /**
     * Cached drivers pick PickDriverPresenter.
     */
    private Provider<PickDriverPresenter> pickDriverPresenterProvider;

    private PickDriverSubcomponentImpl(PickDriverModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PickDriverModule module) {
      // Takes the unscoped booking repository provider and the error handler.
      this.pickDriverPresenterProvider = DoubleCheck.provider(PickDriverPresenterFactory.create(module, bookingRepositoryProvider, errorHandlerProvider));
    }

    private PickDriverActivity injectPickDriverActivity(PickDriverActivity instance) {
      BaseActivityMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      // Presenter first, then the phone formatter.
      PickDriverActivityMembersInjector.injectPresenter(instance, pickDriverPresenterProvider.get());
      PickDriverActivityMembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
      return instance;
    }

    @Override
    public void inject(PickDriverActivity instance) {
      injectPickDriverActivity(instance);
    }
  }

  /**
   * Wires the invoice detail activity.
   */
  private final class InvoiceDetailSubcomponentImpl implements InvoiceDetailSubcomponent {
    /**
     * Cached InvoiceDetailPresenter.
     */
    private Provider<InvoiceDetailPresenter> invoiceDetailPresenterProvider;

    private InvoiceDetailSubcomponentImpl(InvoiceDetailModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InvoiceDetailModule module) {
      // Takes the shared mission repository and the error handler.
      this.invoiceDetailPresenterProvider = DoubleCheck.provider(InvoiceDetailPresenterFactory.create(module, missionRepositoryProvider, errorHandlerProvider));
    }

    private InvoiceDetailActivity injectInvoiceDetailActivity(InvoiceDetailActivity instance) {
      BaseActivityMembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(dependencies.getUserSession()));
      BaseActivityMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      // The presenter is set after the base activity members.
      InvoiceDetailActivityMembersInjector.injectPresenter(instance, invoiceDetailPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(InvoiceDetailActivity instance) {
      injectInvoiceDetailActivity(instance);
    }
  }

  /**
   * Wires the driver detail fragment.
   */
  private final class DriverDetailSubcomponentImpl implements DriverDetailSubcomponent {
    /**
     * Cached DriverDetailView, injected into the fragment as its presenter.
     */
    private Provider<DriverDetailView> presenterProvider3;

    private DriverDetailSubcomponentImpl(DriverDetailModule module) {
      initialize(module);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DriverDetailModule module) {
      // Takes the unscoped booking repository provider and the error handler.
      this.presenterProvider3 = DoubleCheck.provider(DriverDetailPresenterFactory.create(module, bookingRepositoryProvider, errorHandlerProvider));
    }

    private DriverDetailFragment injectDriverDetailFragment(DriverDetailFragment instance) {
      // Presenter, tracker and formatter are set in this order.
      DriverDetailFragmentMembersInjector.injectPresenter(instance, presenterProvider3.get());
      DriverDetailFragmentMembersInjector.injectFirebaseAnalyticsTracker(instance, Preconditions.checkNotNullFromComponent(dependencies.getTokenStore()));
      DriverDetailFragmentMembersInjector.injectPhoneFormatter(instance, Preconditions.checkNotNullFromComponent(dependencies.getPhoneNumberUtils()));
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
    /**
     * Holds the UserModule under the name appModule, and stays null until userModule is called.
     */
    private UserModule appModule;

    /**
     * Stays null until appComponent is called.
     */
    private AppComponent dependencies;

    /**
     * Private, so instances come only from DaggerFeatureComponent.builder().
     */
    private Builder() {
    }

    /**
     * Returns this builder so that calls chain, as in
     * builder().userModule(m).appComponent(a).build().
     */
    public Builder userModule(UserModule appModule) {
      // A second call replaces the first module. A null argument throws before the assignment, so
      // any earlier value stays in place.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Returns this builder for chaining.
     */
    public Builder appComponent(AppComponent dependencies) {
      // A null throws before the assignment, so any earlier AppComponent is kept.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * The checks run in this order, so a missing UserModule is reported before a missing
     * AppComponent.
     */
    public FeatureComponent build() {
      // Throws IllegalStateException naming UserModule if userModule was never called.
      Preconditions.checkBuilderRequirement(appModule, UserModule.class);
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      // The builder keeps its references, so building again yields a second component with the
      // same UserModule and AppComponent objects but none of the first component's cached ones.
      return new DaggerFeatureComponent(appModule, dependencies);
    }
  }

  /**
   * A static nested class, so it holds only the AppComponent and not the outer component. get()
   * asks the AppComponent each time and caches nothing.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent dependencies;

    /**
     * Package-private, and called once from initialize with the same AppComponent the outer
     * component stores.
     */
    ContextProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      // Returns the AppComponent's current answer on every call. A null throws
      // NullPointerException here rather than reaching the caller.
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
      // A null from getCtkService throws at this get(), which may happen inside a factory while it
      // builds a repository.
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
      // Its consumers include the metrics and time series repositories and the session-taking
      // presenters.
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
      // Each consumer gets whatever getApiErrorHandler returns at the moment its factory runs.
      return Preconditions.checkNotNullFromComponent(dependencies.getApiErrorHandler());
    }
  }

  /**
   * Supplies the getTokenStore value as the AnalyticsTracker, asking again on every get().
   */
  private static class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
    private final AppComponent dependencies;

    AnalyticsTrackerProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AnalyticsTracker get() {
      // Each call reads getTokenStore, and a null throws NullPointerException.
      return Preconditions.checkNotNullFromComponent(dependencies.getTokenStore());
    }
  }

  /**
   * Fetches the getGson value on each get(). Only the Country and Search repositories read it.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent dependencies;

    GsonProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Gson get() {
      // Each call reads getGson, and a null throws NullPointerException.
      return Preconditions.checkNotNullFromComponent(dependencies.getGson());
    }
  }

  /**
   * Backs preferencesProvider. The DriverList presenter is its only reader.
   */
  private static class PhoneNumberFormatterProvider implements Provider<PhoneNumberFormatter> {
    private final AppComponent dependencies;

    PhoneNumberFormatterProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public PhoneNumberFormatter get() {
      // Each call reads getPhoneNumberUtils, and a null throws NullPointerException.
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
      // The Onboarding and Profile presenter factories call this when their presenters are first
      // built.
      return Preconditions.checkNotNullFromComponent(dependencies.getAuthenticationService());
    }
  }

  /**
   * Returns getDeviceObservable on every get(), with no caching.
   */
  private static class SessionStateProvider implements Provider<Observable<Boolean>> {
    private final AppComponent dependencies;

    SessionStateProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Observable<Boolean> get() {
      // The Location presenter factory is the only caller in this class.
      return Preconditions.checkNotNullFromComponent(dependencies.getDeviceObservable());
    }
  }
}
