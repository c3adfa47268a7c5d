/*
 * Shows the signed-in user's profile and handles logout through ProfilePresenter. onCreate injects
 * the fragment through the session component's profile subcomponent, passing itself to
 * ProfileModule as the ProfileView the presenter is built with. Once the view exists, bindUserData
 * fills the data binding from UserSession and wires the logout button to the presenter. The
 * remaining overrides implement ProfileView: a logout confirmation dialog, a toast, a progress
 * dialog and leaving for the brand screen.
 */
package com.caldabex.android.driver.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.base.BindingFragment
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.databinding.FragmentProfileBinding
import com.caldabex.android.driver.dialogs.ButtonDialogFragment
import com.caldabex.android.driver.dialogs.ProgressDialogFragment
import com.caldabex.android.driver.dialogs.TitleMessageDialogFragment
import com.caldabex.android.driver.home.BrandActivity
import com.caldabex.android.driver.utils.format.PhoneNumberFormatter
import com.caldabex.android.driver.utils.showLongToast
import javax.inject.Inject

class ProfileFragment : BindingFragment<FragmentProfileBinding>(), ProfileView {

  @Inject
  lateinit var presenter: ProfilePresenter
  @Inject
  lateinit var mSession: UserSession
  @Inject
  lateinit var mFirebaseAnalyticsTracker: AnalyticsTracker
  @Inject
  lateinit var phoneFormatter: PhoneNumberFormatter

  private var loaderDialog: ProgressDialogFragment? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must happen here, before onViewCreated, because bindUserData and the click
    // listener use mSession and presenter. The !! requires the session component to exist at this
    // point.
    setHasOptionsMenu(true)
    (requireActivity().application as App).sessionComponent!!.getProfilePresenter(ProfileModule(this)).inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindUserData()
  }

  override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileBinding {
    return ProfileFragment.BindingInflater
  }

  private fun bindUserData() {
    binding.viewModel = this.mSession.user
    // Only the first entry of companies is bound, so an empty list throws IndexOutOfBoundsException.
    binding.stateObject = this.mSession.user.companies[0]
    binding.title = phoneFormatter.formatInternational(this.mSession.user.phone)
    binding.enabled = mSession.isLocked
    binding.actionButton.setOnClickListener { presenter.onLogoutClicked() }
  }

  override fun openBrand() {
    // Starts the brand screen on a fresh task so the profile can't be reached with back
    val intent = BrandActivity.createIntent(requireContext())
      .apply {
        // CLEAR_TASK only takes effect together with NEW_TASK.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
      }
    startActivity(intent)
    requireActivity().finish()
  }

  override fun showLogoutDialog() {
    TitleMessageDialogFragment.newInstance(
      getString(R.string.profile_logout_dialog_title),
      getString(R.string.profile_logout_dialog_content_offline),
      R.string.profile_logout_dialog_action_disconnect,
      R.string.all_action_cancel
    ).apply {
      setButtonClickListener(object : ButtonDialogFragment.ButtonClickListener {
        override fun onButtonClick(buttonId: Int) {
          // The dialog reports the clicked button by the string resource given as its label, so
          // these ids must match the ones passed above. Cancel only logs an analytics event, and
          // any other id is ignored.
          when (buttonId) {
            R.string.profile_logout_dialog_action_disconnect -> presenter.confirmLogout()
            R.string.all_action_cancel -> mFirebaseAnalyticsTracker.trackEvent(
              R.string.fa_event_profile_logout_cancel)
          }
        }
      })
      setVerticalButtons(true)
    }.show(parentFragmentManager, "dialog_tag:logout")
  }

  override fun showMessage(@StringRes messageRes: Int) {
    showLongToast(messageRes)
  }

  /**
   * Each true call creates and shows a new dialog, and loaderDialog keeps only the latest one. A
   * false call dismisses that latest dialog, allowing state loss so it still works after state is
   * saved, and does nothing if none was ever created.
   */
  override fun showLoader(active: Boolean) {
    if (active) {
      loaderDialog = ProgressDialogFragment.newInstance(null,
        getString(R.string.profile_logout_loader))
      loaderDialog!!.show(parentFragmentManager, null)
    } else loaderDialog?.dismissAllowingStateLoss()
  }

  companion object {
    fun newInstance(): Fragment = ProfileFragment()
  }

  /**
   * Stateless singleton returned by getBindingInflater, passing straight through to the generated
   * inflate method.
   */
  private object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileBinding {
    override fun invoke(
      inflater: LayoutInflater,
      container: ViewGroup?,
      attachToRoot: Boolean
    ): FragmentProfileBinding {
      return FragmentProfileBinding.inflate(inflater, container, attachToRoot)
    }
  }
}
