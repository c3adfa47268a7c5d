/*
 * Builds a Dagger graph on top of AppComponent: its own bindings come from UserModule, and
 * anything else it resolves must be one of the getters AppComponent declares. The member-injection
 * methods fill @Inject fields of activities, fragments, services and preference fragments. The
 * module-taking factory methods each open a new child graph for one feature, which reuses this
 * graph's bindings. The generated builder needs an AppComponent before build() succeeds, so this
 * graph can only be created after the app graph exists.
 */
package com.caldabex.android.driver.component

import com.caldabex.android.driver.adddriver.AddDriverComponent
import com.caldabex.android.driver.adddriver.AddDriverModule
import com.caldabex.android.driver.booking.BookingModule
import com.caldabex.android.driver.booking.BookingSubcomponent
import com.caldabex.android.driver.cmr.UploadPodService
import com.caldabex.android.driver.dashboard.DashboardModule
import com.caldabex.android.driver.dashboard.DashboardSubcomponent
import com.caldabex.android.driver.di.factory.UserModule
import com.caldabex.android.driver.drivers.ui.PickDriverModule as DriverListModule
import com.caldabex.android.driver.drivers.ui.DriverListSubcomponent
import com.caldabex.android.driver.drivers.detail.DriverDetailModule
import com.caldabex.android.driver.drivers.detail.DriverDetailSubcomponent
import com.caldabex.android.driver.drivers.pick.PickDriverModule
import com.caldabex.android.driver.drivers.pick.PickDriverSubcomponent
import com.caldabex.android.driver.home.AccountBlockedActivity
import com.caldabex.android.driver.invoices.InvoicesPaymentsFragment
import com.caldabex.android.driver.invoices.detail.InvoiceDetailModule
import com.caldabex.android.driver.invoices.detail.InvoiceDetailSubcomponent
import com.caldabex.android.driver.invoices.list.InvoiceListComponent
import com.caldabex.android.driver.invoices.list.InvoiceListModule
import com.caldabex.android.driver.invoices.paymentlist.PaymentListComponent
import com.caldabex.android.driver.invoices.paymentlist.PaymentListModule
import com.caldabex.android.driver.invoices.payments.detail.PaymentDetailModule
import com.caldabex.android.driver.invoices.payments.detail.PaymentDetailSubcomponent
import com.caldabex.android.driver.invoices.pager.InvoicesModule
import com.caldabex.android.driver.invoices.pager.InvoicesSubcomponent
import com.caldabex.android.driver.language.LanguageSettingActivity
import com.caldabex.android.driver.mission.detail.MissionDetailModule
import com.caldabex.android.driver.mission.detail.MissionDetailSubcomponent
import com.caldabex.android.driver.mission.list.MissionListModule
import com.caldabex.android.driver.mission.list.MissionSubcomponent
import com.caldabex.android.driver.mission.pager.MissionsPagerModule
import com.caldabex.android.driver.mission.pager.MissionsPagerSubcomponent
import com.caldabex.android.driver.offer.detail.OfferDetailModule
import com.caldabex.android.driver.offer.detail.OfferDetailSubcomponent
import com.caldabex.android.driver.offer.pager.OffersModule
import com.caldabex.android.driver.offer.pager.OffersSubcomponent
import com.caldabex.android.driver.offer.search.SearchPresenterModule
import com.caldabex.android.driver.offer.search.SearchSubcomponent
import com.caldabex.android.driver.offer.search.list.OffersSearchListModule
import com.caldabex.android.driver.offer.search.list.OffersSearchListSubcomponent
import com.caldabex.android.driver.profile.ProfileModule
import com.caldabex.android.driver.profile.ProfileSubcomponent
import com.caldabex.android.driver.proposal.count.ProposalsModule
import com.caldabex.android.driver.proposal.count.ProposalsSubcomponent
import com.caldabex.android.driver.proposal.list.ProposalListModule
import com.caldabex.android.driver.proposal.list.ProposalListSubcomponent
import com.caldabex.android.driver.proposal2.ProposalComponent
import com.caldabex.android.driver.proposal2.ProposalModule
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingModule
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingSubcomponent
import com.caldabex.android.driver.registration.steps.onboarding.countries.CountryModule
import com.caldabex.android.driver.registration.steps.onboarding.countries.CountrySubcomponent
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.UploadDocumentsModule
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.UploadDocumentsSubcomponent
import com.caldabex.android.driver.settings.InformationActivity
import com.caldabex.android.driver.settings.SettingsActivity
import com.caldabex.android.driver.settings.location.LocationModule
import com.caldabex.android.driver.settings.location.LocationSubcomponent
import com.caldabex.android.driver.settings.notifications.NotificationsModule
import com.caldabex.android.driver.settings.notifications.NotificationsSubcomponent
import com.caldabex.android.driver.statistics.StatisticsModule
import com.caldabex.android.driver.statistics.StatisticsSubcomponent
import com.caldabex.android.driver.web.PreviewDocumentActivity
import com.caldabex.android.driver.widget.WidgetService
import dagger.Component

/**
 * Listing AppComponent under dependencies gives access only to its provision getters, not to its
 * modules. A type bound in AppModule but not re-exported, such as LocationJobController, cannot be
 * injected here unless UserModule binds it.
 */
@Component(modules = [UserModule::class], dependencies = [AppComponent::class])
interface FeatureComponent {
    /**
     * Each inject method fills only the fields declared on its exact parameter type and that
     * type's supertypes. A subclass passed in gets none of its own extra fields filled, and all
     * fields stay unset until the call runs.
     */
    fun injectLanguageSettings(activity: LanguageSettingActivity)
    fun injectAccountBlocked(activity: AccountBlockedActivity)
    fun injectPreviewDocument(activity: PreviewDocumentActivity)
    fun injectUploadPod(service: UploadPodService)
    fun injectInvoicesActivity(activityInvoicesBinding: InvoicesPaymentsFragment)
    fun injectWidgetService(service: WidgetService)

    /** settings  */
    fun injectInformationPreferences(preferenceFragment: InformationActivity.InformationPreferenceFragment)
    fun injectSettingsPreferences(preferenceFragment: SettingsActivity.SettingsPreferenceFragment)
    /**
     * Like the InformationPreferenceFragment method above, this needs its own entry because Dagger
     * generates one members injector per concrete class, so each new preference fragment needs a
     * matching method here.
     */
    fun injectContactUsPreferences(preferenceFragment: InformationActivity.ContactUsPreferenceFragment)

    /**
     * From here down, each method takes a module instance and returns a new subcomponent on every
     * call, and state passed into that module lives only in the returned graph. Method names do
     * not track the returned types, so find a factory by its module parameter. Dagger rejects a
     * subcomponent module that rebinds a type this graph already binds.
     */
    fun getAddDriverPresenter(module: AddDriverModule): AddDriverComponent
    fun getInvoicesPresenter(module: PaymentListModule): PaymentListComponent
    fun getInvoicesFilterPresenter(module: InvoiceListModule): InvoiceListComponent
    fun getOfferListPresenter(module: ProposalListModule): ProposalListSubcomponent
    fun getPaymentPresenter(module: MissionsPagerModule): MissionsPagerSubcomponent
    fun getOffersPresenter(module: OffersModule): OffersSubcomponent
    fun getInvoicesDetailPresenter(module: InvoicesModule): InvoicesSubcomponent
    fun getPaymentDetailsPresenter(module: PaymentDetailModule): PaymentDetailSubcomponent
    fun getInvoiceDetailPresenter(module: InvoiceDetailModule): InvoiceDetailSubcomponent
    fun getFilterPresenter(module: DashboardModule): DashboardSubcomponent
    fun getPaymentDetailPresenter(module: MissionListModule): MissionSubcomponent
    /**
     * DriverListModule is the import alias of drivers.ui.PickDriverModule; the alias is needed
     * because drivers.pick.PickDriverModule, taken by getDriverPickPresenter, has the same simple
     * name, and swapping them changes which graph is built.
     */
    fun getJobPresenter(module: DriverListModule): DriverListSubcomponent
    fun getOfferDetailPresenter(module: ProposalsModule): ProposalsSubcomponent
    fun getOfferSearchPresenter(module: SearchPresenterModule): SearchSubcomponent
    fun getOfferDetailsPresenter(module: OfferDetailModule): OfferDetailSubcomponent
    fun getBookingPresenter(module: BookingModule): BookingSubcomponent
    fun getMissionDetailPresenter(module: MissionDetailModule): MissionDetailSubcomponent
    fun getDriverDetailPresenter(module: DriverDetailModule): DriverDetailSubcomponent
    /**
     * Takes the drivers.pick PickDriverModule, the one that is not aliased in the imports.
     */
    fun getDriverPickPresenter(module: PickDriverModule): PickDriverSubcomponent
    fun getProfilePresenter(module: ProfileModule): ProfileSubcomponent
    fun getNotificationSettingsPresenter(module: NotificationsModule): NotificationsSubcomponent
    fun getLocationSettingsPresenter(module: LocationModule): LocationSubcomponent
    /**
     * Uses the proposal2 package's ProposalModule, separate from the proposal.list and
     * proposal.count modules taken by getOfferListPresenter and getOfferDetailPresenter.
     */
    fun getProposalPresenter(module: ProposalModule): ProposalComponent
    fun getStatisticsPresenter(module: StatisticsModule): StatisticsSubcomponent
    fun getOfferListItemPresenter(module: OffersSearchListModule): OffersSearchListSubcomponent
    fun getOnboardingPresenter(module: OnboardingModule): OnboardingSubcomponent
    /**
     * The three onboarding graphs are opened as siblings from this component, so
     * CountrySubcomponent and UploadDocumentsSubcomponent do not see bindings that only
     * OnboardingModule provides.
     */
    fun getOnboardingStepPresenter(module: CountryModule): CountrySubcomponent
    fun getUploadDocumentsPresenter(module: UploadDocumentsModule): UploadDocumentsSubcomponent
}
