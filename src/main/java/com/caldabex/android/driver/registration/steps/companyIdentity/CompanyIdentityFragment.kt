/*
 * Lets a registration step look up a company by VAT number, show it, and send it to an edit screen
 * for correction. A search click calls the view model's fetchCompanyByVat. The observed
 * companyInfo Result then drives the UI: Success fills the info card, Partial stores the data and
 * opens the edit screen at once, Error clears it, and Loading toggles the search spinner. Edited
 * data comes back through editLauncher and goes to viewModel.updateCompanyInfo, so the observer
 * redraws from the view model rather than the fragment setting the views itself.
 */
package com.caldabex.android.driver.registration.steps.companyIdentity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.caldabex.android.driver.binding.FragmentCompanyIdentityBinding
import com.caldabex.android.driver.registration.BaseBindingFragment
import com.caldabex.android.driver.registration.RegistrationActivity
import com.caldabex.android.driver.registration.model.CompanyInfo
import com.caldabex.android.driver.registration.model.Address
import com.caldabex.android.driver.registration.model.Result
import com.caldabex.android.driver.view.setVisible

class CompanyIdentityFragment : BaseBindingFragment<FragmentCompanyIdentityBinding>() {
    override val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> FragmentCompanyIdentityBinding
        get() = FragmentCompanyIdentityBinding::inflate

    /**
     * Registered as a property initializer, so it exists before the fragment is started. Results
     * other than RESULT_OK, or results with no data, are ignored, so cancelling the edit leaves
     * the current company unchanged.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let {
                handleEditResult(it)
            }
        }
    }


    override fun setupListeners() {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.modifyButton.setOnClickListener {
            viewModel.startSurvey()
        }

        binding.searchButton.setOnSearchClicked {
            (requireActivity() as RegistrationActivity).hideKeyboard()
            viewModel.fetchCompanyByVat(it)
        }

        // Any typing makes a shown company stale. An emptied field drops the company and also
        // calls setError on the search field; otherwise the company is only dropped until the next
        // search.
        binding.searchButton.editListener = {
            if (it.isEmpty()) {
                clearCompanyInfo()
            } else {
                binding.company = null
            }
        }

        binding.companyInfoCard.setOnModifyClicked {
            launchEditCompany()
        }

        viewModel.companyInfo.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    showCompanyInfo(it.data)
                }

                is Result.Partial -> {
                    showCompanyInfoAndEdit(it.data)
                }

                is Result.Error -> {
                    clearCompanyInfo()
                }

                is Result.Loading -> {
                    showLoading(it.isLoading)
                }
            }
        }
    }

    private fun launchEditCompany() {
        editLauncher.launch(
            EditCompanyActivity.createIntent(
                requireContext(),
                binding.company ?: CompanyInfo(address = Address())
            )
        )
    }

    private fun showCompanyInfoAndEdit(companyInfo: CompanyInfo) {
        binding.company = companyInfo
        // The card is hidden and the editor is opened right away, so partial lookup data goes
        // straight to the user to complete.
        binding.companyInfoCard.setVisible(false)
        launchEditCompany()
    }

    private fun showCompanyInfo(companyInfo: CompanyInfo) {
        binding.company = companyInfo
        binding.companyInfoCard.companyInfo = companyInfo
    }

    private fun clearCompanyInfo() {
        binding.company = null
        binding.searchButton.setError()
    }

    private fun showLoading(loadingState: Result.LoadingState) {
        binding.searchButton.setLoading(loadingState.loading)
    }

    private fun handleEditResult(data: Intent) {
        // The result must carry extras with the company under EXTRA_RESULT_COMPANY_INFO, or this
        // throws. The value goes to the view model, not the binding, so the companyInfo observer
        // redraws it.
        val extras = data.extras!!
        val companyInfo =
            extras[EditCompanyActivity.EXTRA_RESULT_COMPANY_INFO] as CompanyInfo
        viewModel.updateCompanyInfo(companyInfo)
    }

    companion object CompanyIdentityFragmentFactory {
        fun create() = CompanyIdentityFragment()
    }
}
