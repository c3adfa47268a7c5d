/*
 * Shows the answers of one registration question as selectable rows and tracks which ones the user
 * picked. A row click toggles that answer in the shared answers list, then selectionSubject
 * publishes whether anything is selected. Binding reads each row's selected state back from that
 * list, so rows stay consistent after recycling. For single-choice questions the list is cleared
 * before adding, so at most one answer stays selected.
 */
package com.caldabex.android.driver.registration.question

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.caldabex.android.driver.binding.ItemAnswerBinding
import com.caldabex.android.driver.registration.model.RegistrationStatus
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class AnswerAdapter(private val question: RegistrationStatus.Question, private val imageLoader: ImageLoader) :
    RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {

    /**
     * Holds the selected answers in the order they were picked, and callers read it when
     * submitting.
     */
    val answers = mutableListOf<RegistrationStatus.Answer>()
    /**
     * It is seeded from the list, which is empty at this point, so it starts as false. As a
     * BehaviorSubject it replays the latest value to each new subscriber.
     */
    val selectionSubject: Subject<Boolean> = BehaviorSubject.createDefault(answers.isNotEmpty())

    /**
     * Rows come from every answer of the question, not from the selection.
     */
    override fun getItemCount(): Int = question.answers.size

    /**
     * True with seven or more answers, so six answers give false.
     */
    val isListLong: Boolean
        get() = itemCount > 6

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        holder.bind(question.answers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val binding = ItemAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AnswerViewHolder(binding)
    }

    inner class AnswerViewHolder(private val binding: ItemAnswerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun loadIcon(view: AppCompatImageView, s: String) {
            val context = view.context

            // The second crossfade call sets a 500 ms fade. The gallery icon shows while the image
            // loads and if it fails.
            val req = ImageRequest.Builder(context)
                .crossfade(true)
                .crossfade(500)
                .data(s)
                .target(view)
                .placeholder(android.R.drawable.ic_menu_gallery)
                .error(android.R.drawable.ic_menu_gallery)
                .build()

            imageLoader.enqueue(req)
        }

        private fun toggleSelection(itemBinding: ItemAnswerBinding, answer: RegistrationStatus.Answer) {
            if (answers.contains(answer)) {
                itemBinding.selected = false
                answers.remove(answer)
            } else {
                // Single-choice questions keep at most one selected answer
                if (!question.isMultipleChoice && answers.isNotEmpty()) {
                    answers.clear()
                    // Rebinds every row so the previously selected answer re-reads selected from
                    // the now-empty selection.
                    notifyDataSetChanged()
                }
                itemBinding.selected = true
                answers.add(answer)
            }
            selectionSubject.onNext(answers.isNotEmpty())
        }


        fun bind(answer: RegistrationStatus.Answer) {
            // A null or empty icon skips the image request.
            if (answer.icon?.isNotEmpty() == true) {
                loadIcon(binding.icon, answer.icon!!)

            }
            binding.answer = answer
            // Recycled holders take selected from the selection list, not from whatever row they
            // showed before.
            binding.selected = answers.contains(answer)
            binding.expanded = isListLong
            binding.labelTv.text = answer.text

            // The listener is replaced on every bind, so a click always toggles the answer the row
            // currently shows.
            binding.root.setOnClickListener {
                toggleSelection(binding, answer)
            }
        }
    }
}
