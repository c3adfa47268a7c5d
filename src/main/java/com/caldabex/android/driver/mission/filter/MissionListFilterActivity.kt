/*
 * Shows every mission filter as a checkable row, pre-checked from the saved preferences, and saves
 * the selection when the user presses back. onCreate creates the preferences before the list, the
 * adapter gets the saved filters when it is built, and onBackPressed reads the row states from the
 * adapter, saves them and returns RESULT_OK to the caller.
 */
package com.caldabex.android.driver.mission.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.R
import com.caldabex.android.driver.databinding.ActivityMissionListFilterBinding
import com.caldabex.android.driver.base.ViewBindingActivity

class MissionListFilterActivity : ViewBindingActivity<ActivityMissionListFilterBinding>() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, MissionListFilterActivity::class.java)
        }
    }

    private lateinit var missionListFilterAdapter: MissionListFilterAdapter
    private lateinit var preferences: MissionFilterPreferences

    private fun loadCheckedFilters(): List<MissionFilter> {
        return preferences.load()
    }

    private fun setupRecyclerView() = binding.run {
        missionListFilterAdapter = MissionListFilterAdapter(recyclerView, loadCheckedFilters())
        recyclerView.adapter = missionListFilterAdapter
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        val checkedFilters = loadCheckedFilters()
    }

    /**
     * The selection is saved only here, and the result is set before super finishes the activity,
     * so the caller receives RESULT_OK.
     */
    override fun onBackPressed() {
        preferences.save(missionListFilterAdapter.getCheckedFilters())
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(getString(R.string.missionsfilter_title))
        // preferences is lateinit and setupRecyclerView reads it, so it must be assigned first.
        preferences = MissionFilterPreferences(this)
        setupRecyclerView()
    }

    override fun createBinding(): ActivityMissionListFilterBinding = ActivityMissionListFilterBinding.inflate(layoutInflater)
}
