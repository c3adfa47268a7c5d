/*
 * Shows the divisions of a country given in the launch intent as a selectable flat list, plus a
 * grouped region list when the country has regions. Both adapters report selection changes to one
 * view model, and each refreshes the other after a change so their rows agree. The toolbar title
 * tracks the selected count, and leaving by back returns the country as the activity result.
 */
package com.caldabex.android.driver.divisions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldabex.android.driver.R
import com.caldabex.android.driver.binding.ActivityDivisionListBinding
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.geo.Country
import com.caldabex.android.driver.geo.Division
import com.caldabex.android.driver.view.setVisible

class DivisionListActivity : ViewBindingActivity<ActivityDivisionListBinding>() {

    private lateinit var viewModel: DivisionsViewModel

    private lateinit var adapter: DivisionAdapter
    private var groupedAdapter: RegionAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launch only through createIntent; without the country extra the !! throws.
        val country = intent.getParcelableExtra<Country>(EXTRA_COUNTRY)!!
        val divisionsViewModelFactory = DivisionsViewModelFactory(country = country)
        // The provider keeps the view model across configuration changes, so the factory's country
        // is used only on first creation; later code reads viewModel.country.
        viewModel = ViewModelProvider(this, divisionsViewModelFactory).get(DivisionsViewModel::class.java)
        setupPrimaryToolbar(viewModel.country.name)

        setupRecyclerViews()
    }

    private fun setupAdapter(divisions: List<Division>) {
        // A tap toggles the division in the view model, then rebinds every grouped row against the
        // new selection.
        adapter = DivisionAdapter(DivisionClickListener { division ->
            viewModel.toggleSelection(division)
            groupedAdapter?.notifyDataSetChanged()
        })
        // Count changes flow through refreshCount to selectedCount, whose observer below rewrites
        // the title.
        adapter.onSelectionChanged = {
            viewModel.refreshCount()
        }
        adapter.submitList(divisions)
        viewModel.selectedCount.observe(this) { count ->
            updateTitle(viewModel.country.name, count)
        }
        getRecyclerView().adapter = adapter
    }

    private fun setupGroupedAdapter(country: Country) {
        groupedAdapter = RegionAdapter(
            country,
            DivisionSelectionHandler({ division ->
                viewModel.select(division)
                // Flat-list positions come from indexOf in country.divisions, whose order matches
                // the list submitted to the flat adapter.
                adapter.notifyItemChanged(country.divisions.indexOf(division))
            }, { division ->
                viewModel.deselect(division)
                adapter.notifyItemChanged(country.divisions.indexOf(division))
            }))
        getGroupedRecyclerView().adapter = groupedAdapter
        getGroupedRecyclerView().setHasFixedSize(true)
    }

    private fun setupRecyclerViews() {
        val layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        val recyclerView = getRecyclerView()
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                recyclerView.context,
                layoutManager.orientation
            )
        )
        recyclerView.setHasFixedSize(true)
        setupAdapter(viewModel.country.divisions)

        // Without regions the grouped list stays hidden, groupedAdapter stays null and every
        // groupedAdapter?. call is skipped.
        if (!viewModel.country.regions.isEmpty()) {
            val groupedRecyclerView = getGroupedRecyclerView()
            groupedRecyclerView.setVisible(true)
            groupedRecyclerView.addItemDecoration(
                DividerItemDecoration(
                    groupedRecyclerView.context,
                    layoutManager.orientation
                )
            )
            setupGroupedAdapter(viewModel.country)
        }
    }

    private fun updateTitle(countryName: String, selectedItemsCount: Int) {
        mToolbar?.let {
            // For example, 4 selected of 12 divisions passes the name, 4 and 12 to the format
            // string.
            it.title = getString(
                R.string.divisions_title,
                countryName,
                selectedItemsCount,
                viewModel.country.divisions.size
            )
        }
    }

    private fun getGroupedRecyclerView() = binding.groupedDivRecyclerview

    private fun getRecyclerView() = binding.recyclerView

    override fun createBinding(): ActivityDivisionListBinding =
        ActivityDivisionListBinding.inflate(layoutInflater)

    override fun onBackPressed() {
        // The result is set and finish requested before super, so the caller receives RESULT_OK
        // with the country.
        finishWithCountry(viewModel.country)
        super.onBackPressed()
    }

    private fun finishWithCountry(country: Country) {
        setResult(RESULT_OK, Intent().apply { putExtra(EXTRA_RESULT_COUNTRY, country) })
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_division_list, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_reset -> {
                clearSelection()
                true
            }
            R.id.action_select_all -> {
                selectAllDivisions()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun selectAllDivisions() {
        adapter.selectAll()
        // The flat adapter changes its own selection; the grouped list is then rebound in full.
        groupedAdapter?.notifyDataSetChanged()
    }

    private fun clearSelection() {
        adapter.deselectAll()
        groupedAdapter?.notifyDataSetChanged()
    }

    companion object {

        const val EXTRA_RESULT_COUNTRY = "extra-result:country"
        /**
         * Private, so callers build the launch intent with createIntent.
         */
        private const val EXTRA_COUNTRY = "extra:country"

        fun createIntent(context: Context, country: Country): Intent =
            Intent(context, DivisionListActivity::class.java).apply {
                putExtra(EXTRA_COUNTRY, country)
            }
    }
}
