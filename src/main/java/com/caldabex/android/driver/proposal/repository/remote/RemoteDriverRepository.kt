/*
 * Manages the company's drivers through ApiService2: listing, creating and deleting them, setting
 * a driver's phone, and reading one driver's mission metrics. Every method first checks the
 * injected company's name against the demo name. For the demo company, the driver list and the
 * metrics are parsed from JSON files in the app assets, and the write calls complete at once. API
 * and asset data are mapped to domain types before they are returned.
 */
package com.caldabex.android.driver.proposal.repository.remote

import android.content.Context
import com.caldabex.android.driver.context.User
import com.caldabex.android.driver.api.model.ApiDriver
import com.caldabex.android.driver.api.model.ApiMissionsMetric
import com.caldabex.android.driver.api.model.PagedItems
import com.caldabex.android.driver.proposal.repository.DeliveryRepository
import com.caldabex.android.driver.offer.Driver
import com.caldabex.android.driver.offer.MissionsMetric
import com.caldabex.android.driver.api.ApiPhoneBody
import com.caldabex.android.driver.api.ApiPutEditDriverBody
import com.caldabex.android.driver.network.api.ApiService2
import com.caldabex.android.driver.utils.readAssetsFile
import com.caldabex.android.driver.utils.getGsonWithAdapters
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

// The demo company is served from bundled assets or completes immediately, without API calls.
class RemoteDriverRepository @Inject constructor(
    private val context: Context,
    private val mCtkService: ApiService2,
    private val mCompany: User.Company,
) : DeliveryRepository {

    private fun loadDemoDrivers(): Single<PagedItems<ApiDriver>> {
        val type = object : TypeToken<PagedItems<ApiDriver>>() {}.type
        val gson = GsonBuilder().getGsonWithAdapters()
        // The asset is read and parsed when this method is called, not on subscription. The
        // TypeToken keeps the generic item type for Gson, and the builder adds the app's custom
        // adapters.
        return Single.just(gson.fromJson<PagedItems<ApiDriver>>(context.assets.readAssetsFile("demo/demo-drivers.json"), type))
    }

    override fun updateStatus(driver: Driver, newPhone: String): Completable =
            if (mCompany.name == "Google Play Store test") {
                Completable.complete()
            } else if (driver.phone.isNullOrEmpty()) {
                mCtkService.addDriverPhone(mCompany.uuid, driver.uuid!!, ApiPhoneBody(newPhone))
            } else {
                mCtkService.updateDriverPhone(mCompany.uuid, driver.uuid!!, ApiPutEditDriverBody(newPhone))
            }

    override fun removeDelivery(uuid: String): Completable =
            if (mCompany.name == "Google Play Store test") {
                Completable.complete()
            } else {
                // Deletes the driver identified by uuid within the company.
                mCtkService.deleteDriver(mCompany.uuid, uuid)
            }

    override fun saveDelivery(driver: Driver): Completable =
            if (mCompany.name == "Google Play Store test") {
                Completable.complete()
            } else {
                // The domain driver is converted to its API form before it is created under the
                // company.
                mCtkService.createDriver(mCompany.uuid, ApiDriver.fromDomain(driver))
            }

    override fun loadDeliveries(): Single<PagedItems<Driver>> =
            (if (mCompany.name == "Google Play Store test") {
                loadDemoDrivers()
            }
            else {
                mCtkService.getCompanyDrivers(mCompany.uuid)
            }).map { page -> PagedItems(page.items.map { it.toDomain() }, page.meta) }

    override fun fetchDelivery(driverUuid: String?): Single<MissionsMetric> = (
        if (mCompany.name == "Google Play Store test") {
            val gson = Gson()
            // Metrics are parsed with a plain Gson, without the custom adapters used for the demo
            // driver list.
            Single.just(gson.fromJson(context.assets.readAssetsFile("demo/demo-driver-metrics.json"), ApiMissionsMetric::class.java))
        }
        else {
            // For companies other than the demo one, a null driverUuid throws here, before any
            // request is made.
            mCtkService.getDriverMissionMetrics(mCompany.uuid, driverUuid!!)
        }).map { it.toDomain() }
}
