/*
 * Displays one registration question passed in its arguments and lets the user submit the chosen
 * answers. In onViewCreated the fragment is injected and reads the question, then showQuestion
 * connects the adapter's selection stream to the answer button's enabled state. A button click
 * sends the selected answer keys to viewModel.saveAnswer. The stream subscription is disposed in
 * onDestroyView.
 */
package com.caldabex.android.driver.registration.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import coil.ImageLoader
import com.caldabex.android.driver.databinding.FragmentOnboardingBinding
import com.caldabex.android.driver.registration.BaseBindingFragment
import com.caldabex.android.driver.registration.RegistrationActivity
import com.caldabex.android.driver.registration.model.RegistrationStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class QuestionFragment : BaseBindingFragment<FragmentOnboardingBinding>() {

    @Inject
    internal lateinit var imageLoader: ImageLoader

    private var subscription: Disposable? = null

    private lateinit var question: RegistrationStatus.Question

    /**
     * Lazy because question and imageLoader are only set in onViewCreated, so touching the adapter
     * earlier throws.
     */
    private val adapter: AnswerAdapter by lazy {
        AnswerAdapter(question, imageLoader)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnboardingBinding
        get() = FragmentOnboardingBinding::inflate

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as RegistrationActivity).componentProvider.inject(this)
        super.onViewCreated(view, savedInstanceState)
        // Throws if the arguments lack the question, and newInstance always puts it there.
        question = requireArguments().getParcelable(ARGS_QUESTION)!!
        showQuestion(question)
    }

    private fun showQuestion(question: RegistrationStatus.Question) {
        binding.apply {
            // The BehaviorSubject emits its current value on subscribe, so the button starts
            // disabled while no answer is picked.
            subscription = adapter.selectionSubject
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this@QuestionFragment::onAnswerSelected)

            questionTv.text = question.title
            multipleAnswerLabel.visibility = if (question.isMultipleChoice) View.VISIBLE else View.GONE
            answerBtn.setOnClickListener {
                // Submits only the answer keys, in selection order.
                viewModel.saveAnswer(adapter.answers.map { it.key })
            }

            recyclerView.adapter = adapter
            // Seven or more answers use a one-column list, and fewer use a two-column grid.
            recyclerView.layoutManager = if (adapter.isListLong)
                LinearLayoutManager(requireContext()) else GridLayoutManager(requireContext(), 2)
        }
    }

    private fun onAnswerSelected(selected: Boolean) {
        binding.answerBtn.isEnabled = selected
    }


    companion object {

        private const val ARGS_QUESTION = "args:question"

        /**
         * Use this factory so the question argument is set before the fragment is attached.
         */
        fun newInstance(question: RegistrationStatus.Question): QuestionFragment {
            return QuestionFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable(ARGS_QUESTION, question)
                }
            }
        }

    }
}
