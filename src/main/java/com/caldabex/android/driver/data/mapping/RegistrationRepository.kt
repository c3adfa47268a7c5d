/*
 * Wraps the carrier registration endpoints of ApiService2 as RxJava streams. Each method forwards
 * one call unchanged, except fetchDocuments, which maps the Documents wrapper into a list of
 * Document.
 */
package com.caldabex.android.driver.data.mapping

import com.caldabex.android.driver.api.model.Documents
import com.caldabex.android.driver.network.api.ApiService2
import com.caldabex.android.driver.registration.model.CompanyInfo
import com.caldabex.android.driver.registration.model.RegistrationBody
import com.caldabex.android.driver.registration.model.RegistrationStatus
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.Document
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import javax.inject.Inject

class RegistrationRepository @Inject constructor(private val api_v2: ApiService2) {

    fun fetchVatInfo(vatNumber: String): Single<CompanyInfo> = api_v2.getVatRegistration(vatNumber)

    fun fetchDocuments(companyUuid: String): Single<List<Document>> =
        api_v2.getOnboarding(companyUuid).map(this::toDomain)

    fun registerCompany(body: RegistrationBody): Completable =
        api_v2.registerCarrier(body)

    fun uploadDocuments(companyUuid: String, files: List<MultipartBody.Part>): Completable =
        api_v2.uploadOnboardingDocuments(companyUuid, files)

    fun getRegistrationStatus(): Single<RegistrationStatus> = api_v2.getCarrierRegistration()

    /**
     * A null documents list throws inside map, and RxJava delivers that NullPointerException to
     * the subscriber as an error rather than an empty list.
     */
    private fun toDomain(documents: Documents): List<Document> = documents.documents!!.map { it.toDomain() }

}
