/*
 * Confirmation shown as the last step. It only inflates its layout; back presses while it is shown
 * are handled by ProposalActivity, which finishes with RESULT_OK.
 */
package com.caldabex.android.driver.proposal2.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.caldabex.android.driver.R

class ProposalSentFragment : Fragment() {

    companion object {
        fun newInstance(): ProposalSentFragment =
            ProposalSentFragment()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_proposal_sent, container, false)
    }


}
