/*
 * Job creator that builds a LocationJob with the shared ApiService for the location job tag. Any
 * other tag returns null, meaning this creator does not handle it.
 */
package com.caldabex.android.driver.job

import com.caldabex.android.driver.api.v1.ApiService
import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator

class LocationJobFactory(private val apiService: ApiService) : JobCreator {
    override fun create(tag: String): Job? {
        return when (tag) {
            "location_job_tag" -> LocationJob(apiService)
            else -> null
        }
    }
}
