/*
 * Wraps RegistrationRepository so that each method passes its arguments unchanged to one remote
 * call and returns that call's Single or Completable. This class adds no scheduling, caching or
 * error handling of its own. Its only field is the injected remote, so the methods can be called
 * in any order.
 */
package com.caldabex.android.driver.data.repository

import com.caldabex.android.driver.data.mapping.RegistrationRepository
import com.caldabex.android.driver.registration.model.CompanyInfo
import com.caldabex.android.driver.registration.model.RegistrationBody
import com.caldabex.android.driver.registration.model.RegistrationStatus
import com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments.Document
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import javax.inject.Inject

class CompanyRepository @Inject constructor(
        private val remote: RegistrationRepository) {

    fun getCompanyByVat(vatNumber: String): Single<CompanyInfo> =
            remote.fetchVatInfo(vatNumber)

    fun getCompanyDocuments(companyUuid: String): Single<List<Document>> =
            remote.fetchDocuments(companyUuid)

    /**
     * Returns the registration status from getRegistrationStatus.
     */
    fun getCompanyTypes(): Single<RegistrationStatus> =
            remote.getRegistrationStatus()

    fun registerCompany(body: RegistrationBody): Completable =
            remote.registerCompany(body)

    /**
     * The multipart parts are built by the caller and sent with the company UUID exactly as given.
     */
    fun uploadCompanyDocuments(companyUuid: String, files: List<MultipartBody.Part>): Completable =
            remote.uploadDocuments(companyUuid, files)

}
