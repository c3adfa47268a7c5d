/*
 * Declares the Retrofit endpoints the driver app calls. They cover token sign-in through form
 * posts, the signed-in user's own data under "v2/me", and company-scoped resources: drivers,
 * missions, offers and proposals, invoices and payments, metrics, saved searches and onboarding.
 * Carrier registration is also here. Retrofit builds each request from the annotations alone, so
 * method order has no effect, but parameter order matters to positional callers. Methods return an
 * RxJava Single when a body is read and a Completable when only success matters, and the interface
 * keeps no state between calls.
 */
package com.caldabex.android.driver.network.api

import android.annotation.SuppressLint
import com.caldabex.android.driver.api.ApiDriverUuidBody
import com.caldabex.android.driver.api.ApiPhoneBody
import com.caldabex.android.driver.api.ApiPostBookingBody
import com.caldabex.android.driver.api.ApiPostBookingResponse
import com.caldabex.android.driver.api.ApiPutEditDriverBody
import com.caldabex.android.driver.api.ApiPutLocaleBody
import com.caldabex.android.driver.api.ApiUrlResponse
import com.caldabex.android.driver.auth.response.TokenResponse
import com.caldabex.android.driver.api.model.ApiBilling
import com.caldabex.android.driver.api.model.ApiDataPoint
import com.caldabex.android.driver.api.model.ApiDriver
import com.caldabex.android.driver.api.model.ApiInvoice
import com.caldabex.android.driver.api.model.ApiInvoicesMetric
import com.caldabex.android.driver.api.model.ApiMission
import com.caldabex.android.driver.api.model.ApiMissionOrder
import com.caldabex.android.driver.api.model.ApiMissionsMetric
import com.caldabex.android.driver.api.model.ApiOffer
import com.caldabex.android.driver.api.model.ApiPayment
import com.caldabex.android.driver.api.model.ApiProposal
import com.caldabex.android.driver.api.model.ApiProposalsMetric
import com.caldabex.android.driver.api.model.ApiTravel
import com.caldabex.android.driver.api.model.AuthOption
import com.caldabex.android.driver.api.model.Documents
import com.caldabex.android.driver.api.model.MissionState
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.api.model.ProposalState
import com.caldabex.android.driver.api.model.Search
import com.caldabex.android.driver.context.User
import com.caldabex.android.driver.registration.model.CompanyInfo
import com.caldabex.android.driver.registration.model.RegistrationBody
import com.caldabex.android.driver.registration.model.RegistrationStatus
import io.reactivex.Completable
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every member is a declaration only, and Retrofit supplies the implementation. Path templates,
 * query names and field names here are the wire format, so renaming a Kotlin parameter is harmless
 * but editing an annotation string changes the request.
 */
interface ApiService2 {

  /**
   * The defaulted clientId comes before the required phone parameter, so a caller passing only the
   * phone must name it, as in generateSmsCode(phoneE164 = phone). The Completable carries no reply
   * body.
   */
  @FormUrlEncoded
  @POST("auth/sms_code")
  fun generateSmsCode(
    @Field("client_id") clientId: String = "YOUR_CLIENT_ID", @Field("username") phoneE164: String
  ): Completable

  /**
   * Retrofit leaves out any form field whose value is null, so only the fields for the chosen
   * grant are posted. For example, a call with grantType, username and smsCode set sends
   * grant_type, username, sms_code and client_id, and drops token and password.
   */
  @FormUrlEncoded
  @POST("auth/token")
  fun auth(
    @Field("grant_type") grantType: String,
    @Field("token") token: String? = null,
    @Field("username") username: String? = null,
    @Field("sms_code") smsCode: String? = null,
    @Field("password") password: String? = null,
    @Field("client_id") clientId: String = "YOUR_CLIENT_ID"
  ): Single<TokenResponse>

  /**
   * getMe
   */
  @GET("v2/me")
  fun getMe(): Single<User>

  /**
   * A null username or clientId drops that query parameter, so passing both as null sends the
   * request with no query string.
   */
  @GET("auth/grant_types")
  fun getGrantTypes(@Query("username") username: String?, @Query("client_id") clientId: String?): Single<List<AuthOption>>

  /**
   * No page or limit is sent, so the result holds one page of whatever size the server chooses.
   */
  @GET("v2/companies/{company_uuid}/drivers")
  fun getCompanyDrivers(@Path("company_uuid") companyUuid: String): Single<PagedItems<ApiDriver>>

  /**
   * uploadProofOfDelivery
   */
  @Multipart
  @POST("v2/companies/{company_uuid}/missions/{missionUuid}/proof-of-delivery")
  fun uploadProofOfDelivery(@Part file: MultipartBody.Part, @Path("company_uuid") companyUuid: String, @Path("missionUuid") missionUuid: String): Completable

  /**
   * Get Mission Travel
   */
  @GET("v2/companies/{company_uuid}/missions/{mission_uuid}/travel")
  fun getMissionTravel(@Path("company_uuid") companyUuid: String, @Path("mission_uuid") missionUuid: String): Single<ApiTravel>

  /**
   * Get mission billing details
   */
  @GET("v2/companies/{company_uuid}/missions/{mission_uuid}/billing")
  fun getMissionBilling(@Path("company_uuid") companyUuid: String, @Path("mission_uuid") missionUuid: String): Single<ApiBilling?>

  /**
   * Get Billing
   */
  @GET("v2/companies/{company_uuid}/pre-invoices")
  fun getPreInvoices(
    @Path("company_uuid") companyUuid: String,
    @Query("state") invoiceState: ApiInvoice.InvoiceState?,
    @Query("page") page: Int?,
    @Query("limit") limit: Int?
  ): Single<PagedItems<ApiInvoice>>

  /**
   * A null page or limit is left out of the URL rather than sent empty.
   */
  @GET("v2/companies/{company_uuid}/payments")
  fun getPayments(@Path("company_uuid") companyUuid: String, @Query("page") page: Int?, @Query("limit") limit: Int?): Single<PagedItems<ApiPayment>>


  /**
   * The invoices are scoped by both company and payment, and no paging parameters are sent.
   */
  @GET("v2/companies/{company_uuid}/payments/{payment_uuid}/invoices")
  fun getPaymentInvoices(@Path("company_uuid") companyUuid: String, @Path("payment_uuid") paymentUuid: String): Single<PagedItems<ApiInvoice>>
  /**
   * Get Mission details
   */
  @GET("v2/companies/{company_uuid}/missions/{missionUuid}")
  @Headers("Content-Type: application/vnd.ctk.carrier_mission.v3+json")
  fun getCompanyMission(@Path("company_uuid") companyUuid: String, @Path("missionUuid") missionUuid: String): Single<ApiMission>

  /**
   * Get logged in driver's missions
   */
  @GET("v2/me/missions")
  fun getMyMissions(
    @Query("state") state: MissionState?, @Query("page") page: Int?, @Query("limit") limit: Int?, @Query("sort") sort: String?, @Query("tracking") tracking: String?
  ): Single<PagedItems<ApiMission>>

  /**
   * Get logged in driver's mission details
   */
  @GET("v2/me/missions/{missionUuid}")
  fun getMyMission(@Path("missionUuid") missionUuid: String): Single<ApiMission>

  /**
   * This has no path ids because it is scoped to the signed-in user. getDriverMissionMetrics and
   * getCompanyMissionMetrics return the same type scoped by driver or company.
   */
  @GET("v2/me/metrics/missions")
  fun getMyMissionMetrics(): @JvmSuppressWildcards Single<ApiMissionsMetric>

  /**
   * Get Company Missions
   */
  @GET("v2/companies/{company_uuid}/missions")
  @Headers("Content-Type: application/vnd.ctk.carrier_mission.v3+json")
  fun getCompanyMissions(
    @Path("company_uuid") companyUuid: String,
    @Query("state") state: MissionState?,
    @Query("tracking") tracking: String?,
    @Query("page") page: Int?,
    @Query("limit") limit: Int?,
    @Query("sort") sort: String?
  ): Single<PagedItems<ApiMission>>

  /**
   * Change mission driver
   */
  @POST("v2/companies/{company_uuid}/missions/{mission_uuid}/change-driver")
  fun changeMissionDriver(@Path("company_uuid") companyUuid: String, @Path("mission_uuid") missionUuid: String, @Body body: ApiDriverUuidBody): Completable

  /**
   * step fills a single path segment and Retrofit URL-encodes it, so a value containing "/" is
   * sent as %2F instead of adding segments.
   */
  @POST("/v2/companies/{company_uuid}/missions/{mission_uuid}/{step}/complete")
  fun completeMissionStep(@Path("company_uuid") companyUuid: String, @Path("mission_uuid") missionUuid: String, @Path("step") step: String): Completable

  /**
   * Replace mission proof of delivery proof
   */
  @Multipart
  @POST("v2/companies/{company_uuid}/missions/{missionUuid}/replace-proof-of-delivery")
  fun replaceProofOfDelivery(@Part file: MultipartBody.Part, @Path("company_uuid") companyUuid: String, @Path("missionUuid") missionUuid: String): Completable

  /**
   * This is a plain GET on the mission; no vendor header is added, unlike getCompanyMission.
   */
  @GET("v2/companies/{company_uuid}/missions/{mission_uuid}/mission-order")
  fun getMissionOrder(@Path("company_uuid") companyUuid: String, @Path("mission_uuid") missionUuid: String): Single<ApiMissionOrder>

  /**
   * This returns a URL wrapper, not the file bytes.
   */
  @GET("v2/companies/{company_uuid}/missions/{mission_uuid}/proof-of-delivery")
  fun getProofOfDelivery(@Path("company_uuid") companyUuid: String, @Path("mission_uuid") missionUuid: String): Single<ApiUrlResponse>

  /**
   * The whole ApiDriver is serialized as the request body, and only success or failure comes back.
   */
  @POST("v2/companies/{company_uuid}/drivers")
  fun createDriver(@Path("company_uuid") companyUuid: String, @Body body: ApiDriver): Completable

  /**
   * This is the same path as addDriverPhone below; the HTTP method and body type (PUT with
   * ApiPutEditDriverBody versus POST with ApiPhoneBody) tell the two calls apart.
   */
  @PUT("v2/companies/{company_uuid}/drivers/{driver_uuid}/phone")
  fun updateDriverPhone(@Path("company_uuid") companyUuid: String, @Path("driver_uuid") driverUuid: String, @Body body: ApiPutEditDriverBody): Completable

  @POST("v2/companies/{company_uuid}/drivers/{driver_uuid}/phone")
  fun addDriverPhone(@Path("company_uuid") companyUuid: String, @Path("driver_uuid") driverUuid: String, @Body body: ApiPhoneBody): Completable

  @GET("v2/companies/{company_uuid}/drivers/{driver_uuid}/metrics/missions")
  fun getDriverMissionMetrics(@Path("company_uuid") companyUuid: String, @Path("driver_uuid") driverUuid: String): Single<ApiMissionsMetric>

  @PUT("v2/me/locale")
  fun updateLocale(@Body body: ApiPutLocaleBody): Completable

  /**
   * The driver is identified only by the two path ids, and no body is sent.
   */
  @DELETE("v2/companies/{company_uuid}/drivers/{driver_uuid}")
  fun deleteDriver(@Path("company_uuid") companyUuid: String, @Path("driver_uuid") driverUuid: String): Completable

  /**
   * This GET shares its path with registerCarrier, which POSTs to it.
   */
  @GET("registration/carrier")
  fun getCarrierRegistration(): Single<RegistrationStatus>

  /**
   * withoutTailLift is a non-null Int, so it is sent on every call. Each nullable filter is
   * omitted when null, so passing only companyUuid and withoutTailLift yields a query with just
   * without_tail_lift. Country codes go as one string per parameter.
   */
  @GET("v2/companies/{companyUuid}/offers")
  fun getOffers(
    @Path("companyUuid") companyUuid: String,
    @Query("page") page: Int?,
    @Query("limit") limit: Int?,
    @Query("sort") sort: String?,
    @Query("pickup_iso_codes") pickupIsoCodes: String?,
    @Query("delivery_iso_codes") deliveryIsoCodes: String?,
    @Query("min_length") minLength: Int?,
    @Query("max_length") maxLength: Int?,
    @Query("max_width") maxWidth: Int?,
    @Query("max_height") maxHeight: Int?,
    @Query("max_weight") maxWeight: Int?,
    @Query("without_tail_lift") withoutTailLift: Int
  ): Single<PagedItems<ApiOffer>>

  @GET("v2/companies/{companyUuid}/offers/{offerUuid}")
  fun getOffer(@Path("companyUuid") companyUuid: String, @Path("offerUuid") offerUuid: String): Single<ApiOffer>

  /**
   * The body is the nested ApiOffer.ApiProposal type, not the imported ApiProposal model that
   * proposals returns.
   */
  @POST("v2/companies/{companyUuid}/offers/{offerUuid}/proposal")
  fun createProposal(
    @Path("companyUuid") companyUuid: String,
    @Path("offerUuid") offerUuid: String,
    @Body proposal: ApiOffer.ApiProposal
  ): Completable

  /**
   * This takes the same body type as createProposal but is keyed by the proposal's uuid instead of
   * the offer's.
   */
  @PUT("v2/companies/{companyUuid}/proposals/{proposalUuid}")
  fun updateProposal(
    @Path("companyUuid") companyUuid: String,
    @Path("proposalUuid") proposalUuid: String,
    @Body proposal: ApiOffer.ApiProposal
  ): Completable

  /**
   * Every filter defaults to null, so proposals(companyUuid) sends no query parameters. orderBy is
   * sent under the name "sort".
   */
  @GET("v2/companies/{companyUuid}/proposals")
  fun proposals(
    @Path("companyUuid") companyUuid: String, @Query("state") state: ProposalState? = null, @Query("sort") orderBy: String? = null,
    @Query("page") page: Int? = null, @Query("limit") limit: Int? = null
  ): Single<PagedItems<ApiProposal>>

  @GET("v2/companies/{company_uuid}/offers/{offer_uuid}/travel")
  fun getOfferTravel(@Path("company_uuid") companyUuid: String, @Path("offer_uuid") offerUuid: String): Single<ApiTravel>

  /**
   * This posts an ApiPostBookingBody. bookOfferNow hits a different path with no body and returns
   * the same response type.
   */
  @POST("v2/companies/{company_uuid}/offers/{offer_uuid}/booking")
  fun createOfferBooking(@Path("company_uuid") companyUuid: String, @Path("offer_uuid") offerUuid: String, @Body postBooking: ApiPostBookingBody): Single<ApiPostBookingResponse>

  /**
   * Immediate booking service
   */
  @POST("v2/companies/{company_uuid}/offers/{offer_uuid}/book")
  fun bookOfferNow(@Path("company_uuid") companyUuid: String, @Path("offer_uuid") offerUuid: String): Single<ApiPostBookingResponse>

  /**
   * Metrics
   */
  @GET("v2/companies/{companyUuid}/metrics/invoices")
  fun getCompanyInvoiceMetrics(@Path("companyUuid") companyUuid: String): Single<ApiInvoicesMetric>

  @GET("v2/companies/{company_uuid}/metrics/missions")
  fun getCompanyMissionMetrics(@Path("company_uuid") companyUuid: String): Single<ApiMissionsMetric>

  @GET("v2/companies/{companyUuid}/metrics/proposals")
  fun getProposalMetrics(@Path("companyUuid") companyUuid: String): Single<ApiProposalsMetric>

  /**
   * The defaults are computed on each call in the device's default time zone and locale. start is
   * January of the current year and end is the current month, both as "yyyy-MM", so the range
   * grows month by month through the year.
   */
  @GET("v2/companies/{companyUuid}/metrics/revenues")
  fun getStatistics(
    @Path("companyUuid") companyUuid: String,
    @Query("start_date") start: String = "${Calendar.getInstance().get(Calendar.YEAR)}-01",
    @Query("end_date") @SuppressLint("SimpleDateFormat") end: String = SimpleDateFormat("yyyy-MM").format(Date())
  ): Single<ApiDataPoint>

  /**
   * Offer alerts
   */
  @GET("v2/companies/{companyUuid}/searches")
  fun getSearches(@Path("companyUuid") companyUuid: String, @Query("page") page: Int?, @Query("limit") limit: Int?): Single<PagedItems<Search>>

  /**
   * The reply carries only the new search's uuid, which may be null.
   */
  @POST("v2/companies/{companyUuid}/searches")
  fun createSearch(@Path("companyUuid") companyUuid: String, @Body search: Search): Single<EntityCreatedResponse>

  /**
   * This adds a fixed vendor Content-Type header and sends the full Search as the body.
   */
  @PUT("v2/companies/{companyUuid}/searches/{searchUuid}")
  @Headers("Content-Type: application/vnd.ctk.carrier_offer_search.v2+json")
  fun updateSearch(
    @Path("companyUuid") companyUuid: String,
    @Path("searchUuid") searchUuid: String,
    @Body search: Search
  ): Completable

  /**
   * The search is identified only by the path ids, and no body is sent.
   */
  @DELETE("v2/companies/{companyUuid}/searches/{searchUuid}")
  fun deleteSearch(@Path("companyUuid") companyUuid: String, @Path("searchUuid") searchUuid: String): Completable

  @DELETE("v2/companies/{companyUuid}/offers/{offerUuid}")
  fun deleteOffer(@Path("companyUuid") companyUuid: String, @Path("offerUuid") offerUuid: String): Completable

  /**
   * Cancelling is a POST to a sub-resource rather than a DELETE, and it sends no body.
   */
  @POST("v2/companies/{companyUuid}/proposals/{proposalUuid}/cancellation")
  fun cancelProposal(@Path("companyUuid") companyUuid: String, @Path("proposalUuid") proposalUuid: String): Completable

  /**
   * This is the signed-in user's counterpart of getMissionTravel and needs no company id.
   */
  @GET("v2/me/missions/{mission_uuid}/travel")
  fun getMyMissionTravel(@Path("mission_uuid") missionUuid: String): Single<ApiTravel>

  @GET("v2/companies/{companyUuid}/onboarding")
  fun getOnboarding(@Path("companyUuid") companyUuid: String): Single<Documents>

  /**
   * The parts are added in list order. OkHttp needs at least one part to build a multipart body,
   * so an empty list fails before anything is sent.
   */
  @Multipart
  @POST("v2/companies/{companyUuid}/onboarding/documents")
  fun uploadOnboardingDocuments(@Path("companyUuid") companyUuid: String, @Part files: List<MultipartBody.Part>): Completable

  /**
   * The VAT number is URL-encoded as one path segment.
   */
  @GET("registration/vat/{vatNumber}")
  fun getVatRegistration(@Path("vatNumber") vatNumber: String) : Single<CompanyInfo>

  @POST("registration/carrier")
  fun registerCarrier(@Body body: RegistrationBody): Completable
}
