/*
 * Shows countries the user can select whole or by division, and hands the resulting codes back to
 * its caller. The launch extras set the title, the preselected codes and the disabled countries;
 * onCreate injects the presenter and passes those codes to load, and onStart/onStop attach and
 * detach it. Row taps go to the presenter, which answers through CountryListView; a country with
 * divisions opens DivisionListActivity, whose returned Country replaces its row.
 */
package com.caldabex.android.driver.country.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.binding.ActivityCountryListBinding
import com.caldabex.android.driver.divisions.DivisionListActivity
import com.caldabex.android.driver.geo.Country
import com.caldabex.android.driver.geo.StopType
import com.caldabex.android.driver.base.ViewBindingActivity
import com.caldabex.android.driver.view.setVisible
import javax.inject.Inject

class CountryListActivity : ViewBindingActivity<ActivityCountryListBinding>(), CountryListView {

    companion object {
        /**
         * Builds the launch intent; the two code lists travel as string ArrayLists, so the passed
         * lists must already be ArrayList instances or null for the casts to succeed.
         */
        fun createIntent(
            stepType: StopType,
            selectedDivisionsCode: List<String>?,
            disabledCountriesCode: List<String>?,
            context: Context,
            title: String
        ): Intent {
            return Intent(context, CountryListActivity::class.java).apply {
                putExtra("extra:stepType", stepType)
                putStringArrayListExtra("extra:selectedDivisions", selectedDivisionsCode as ArrayList<String>?)
                putStringArrayListExtra("extra:disabledCountries", disabledCountriesCode as ArrayList<String>?)
                putExtra("extra:stepType_title", title)
            }
        }
    }

    @Inject
    lateinit var presenter: CountryListPresenter

    private val adapter = CountryListAdapter(onItemClick = ::onItemClick, onItemLongClick = ::onItemLongClick)

    private val recyclerView: RecyclerView
        get() = binding.recyclerView

    /**
     * Registered at construction, since the result API must be registered before the activity
     * starts; an OK result carries the edited Country under "extra-result:country", which then
     * replaces its row in the adapter.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            (result.data?.extras?.get("extra-result:country") as Country).also { updateCountry(it) }
        }
    }

    private fun onItemClick(country: Country) {
        presenter.onCountryClick(country)
    }

    /**
     * Returning true consumes the long press, so the ordinary click handler does not also fire for
     * it.
     */
    private fun onItemLongClick(country: Country): Boolean {
        presenter.onCountryLongClick(country)
        return true
    }

    private fun showFooter() {
        binding.countryListFooter.setVisible(true)
        binding.countryListFooter.text = "* " + getString(R.string.country_list_footer_text)
    }

    override fun openDivisions(country: Country) {
        resultLauncher.launch(DivisionListActivity.createIntent(this, country))
    }

    override fun updateCountry(country: Country) = adapter.updateCountry(country)

    override fun showCountries(countries: List<Country>) {
        adapter.setCountries(countries)
    }

    /**
     * The result is set before super runs, because super finishes the activity and the result must
     * already be in place when it does.
     */
    override fun onBackPressed() {
        finishWithResult(adapter.selectedDivisionCodes)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first, since the rest of onCreate and every row callback use presenter.
        DaggerCountryListComponent.builder()
            .appComponent((application as App).appComponent)
            .build()
            .inject(this)

        val division = intent.extras!!.getString("extra:stepType_title")
        val disabledCountries = intent.getStringArrayListExtra("extra:disabledCountries")
        // The footer note appears only when at least one country arrives disabled.
        if (!disabledCountries.isNullOrEmpty()) {
            showFooter()
        }
        setupPrimaryToolbar(division)

        LinearLayoutManager(this).apply manager@{
            orientation = LinearLayoutManager.VERTICAL
            recyclerView.apply {
                layoutManager = this@manager
                addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
                adapter = this@CountryListActivity.adapter
            }
        }
        val divisions = intent.getStringArrayListExtra("extra:selectedDivisions")
        // Runs before onStart attaches the view, so load only marks the Country objects and its
        // view callbacks find no view yet.
        presenter.load(divisions ?: emptyList(), disabledCountries ?: emptyList())
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_reset, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reset only clears selection state held in the adapter; the presenter is not told.
        if (item.itemId == R.id.action_reset) {
            adapter.resetSelection()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The presenter holds the view only between onStart and onStop, so callbacks arriving while
     * stopped are dropped.
     */
    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun createBinding(): ActivityCountryListBinding {
        return ActivityCountryListBinding.inflate(layoutInflater)
    }

    /**
     * Sends back the selected codes together with the step type copied unchanged from the launch
     * extras; it only sets the result and leaves finishing to the caller.
     */
    fun finishWithResult(selectedDivisionsCode: List<String>) {
        val intent = Intent().apply {
            putStringArrayListExtra(
                "extra-result:selectedDivisions",
                selectedDivisionsCode as ArrayList<String>
            )
            putExtra("extra-result:stepType", this@CountryListActivity.intent.extras!!.getSerializable("extra:stepType"))
        }
        setResult(Activity.RESULT_OK, intent)
    }
}
