/*
 * Shows the documents passed in the fragment arguments and lets the user pick files for them and
 * send them. onViewCreated reads the list, injects and attaches the presenter, builds the views
 * and then fills the adapter. This order matters because setupRecyclerView creates the lateinit
 * adapter that the later calls use. The send button hands the adapter's list to the presenter, and
 * the presenter reports back through the UploadDocumentsView methods. onDestroyView detaches the
 * presenter.
 */
package com.caldabex.android.driver.registration.steps.onboarding.uploadDocuments

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.base.BindingFragment
import com.caldabex.android.driver.databinding.FragmentUploadRegistrationDocumentsBinding
import com.caldabex.android.driver.dialogs.MessageDialogFragment
import com.caldabex.android.driver.registration.steps.onboarding.OnboardingActivity
import com.caldabex.android.driver.utils.IntentUtils
import javax.inject.Inject

class UploadDocumentsFragment : BindingFragment<FragmentUploadRegistrationDocumentsBinding>(), UploadDocumentsView {
  @Inject
  lateinit var presenter: UploadDocumentsPresenter

  private lateinit var documents: List<Document>
  private lateinit var adapter: DocumentAdapter
  private val dialogTag = "dialog_tag:documents"

  private fun setupViews() {
    setupRecyclerView()
    binding.infoButton.setOnClickListener { showInfoDialog() }
    // Sends the adapter's current list. The view holders set a uri on these same Document objects
    // when a file is picked.
    binding.registrationSendDocBtn.setOnClickListener { presenter.submitDocuments(adapter.documents) }
    setupContactText()
  }

  private fun showInfoDialog() {
    MessageDialogFragment.newInstance(
      R.string.registration_upload_documents_info_dialog_title,
      R.string.registration_upload_documents_info_dialog_message,
      R.string.all_action_close
    ).show(parentFragmentManager, dialogTag)
  }

  // Makes the contact e-mail inside the contact text clickable
  private fun setupContactText() = with(requireContext()) {
    val linkColor = ContextCompat.getColor(this, R.color.white)
    val fullString = getString(R.string.registration_upload_documents_contact_text)
    val linkString = getString(R.string.help_caldabex_contact_email)
    val linkStart = fullString.indexOf(linkString)
    // The link span covers the e-mail exactly where it sits in the full text. For example, if the
    // e-mail starts at 40 and is 20 characters long, the span is 40..60.
    val linkEnd = linkStart + linkString.length
    val spannableString = SpannableStringBuilder(fullString).apply {
      setSpan(ContactEmailSpan(linkString), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      setSpan(ForegroundColorSpan(linkColor), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    binding.contactTv.apply {
      // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
      movementMethod = LinkMovementMethod.getInstance()
      text = spannableString
    }
  }

  private fun setupRecyclerView() {
    adapter = DocumentAdapter()
    binding.recyclerView.adapter = adapter
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
  }

  override fun showError(stringRes: Int, substring: String) {
    Toast.makeText(context, getString(stringRes, substring), Toast.LENGTH_SHORT).show()
  }

  override fun setSendEnabled(enabled: Boolean) {
    binding.registrationSendDocBtn.isEnabled = enabled
    // Also switches the file pickers in the rows, so no file can be picked while an upload is
    // running.
    adapter.setActive(enabled)
  }

  override fun setLoading(loading: Boolean) {
    (activity as OnboardingActivity).setLoading(loading)
  }

  override fun showSuccess() {
    (activity as OnboardingActivity).showFragment("tag:registration_success")
  }

  override fun onDestroyView() {
    // detachView also clears the presenter's disposables, so an upload still running is disposed
    // together with the view.
    presenter.detachView()
    super.onDestroyView()
  }

  override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentUploadRegistrationDocumentsBinding =
    FragmentUploadRegistrationDocumentsBinding::inflate

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The key must match the one used in newInstance; the !! throws if the argument is missing.
    documents = requireArguments().getParcelableArrayList<Document>("arg:markers")!!
    (requireActivity().application as App).sessionComponent!!.getUploadDocumentsPresenter(UploadDocumentsModule()).inject(this)
    presenter.attachView(this)
    setupViews()
    // toMutableList makes a new list, but it holds the same Document objects, so changes made by
    // the holders and the presenter reach them.
    adapter.setDocuments(documents.toMutableList())
  }

  /**
   * The presenter calls this after validation, so that the error flags it set on the documents are
   * shown in the rows.
   */
  override fun showDocuments(documents: List<Document>) {
    adapter.setDocuments(documents.toMutableList())
  }

  private class ContactEmailSpan(private val email: String) : ClickableSpan() {
    override fun onClick(v: View) {
      IntentUtils.sendEmail(v.context, email)
    }
  }

  companion object {
    /**
     * The list is stored under the same key that onViewCreated reads.
     */
    fun newInstance(documents: ArrayList<Document>): UploadDocumentsFragment = UploadDocumentsFragment().apply {
      arguments = Bundle().apply {
        putParcelableArrayList("arg:markers", documents)
      }
    }
  }
}
