/*
 * Gives each registration step fragment a binding, created in onCreateView, and a view model taken
 * from the host activity. It calls setupViews and then setupListeners once the view exists.
 */
package com.caldabex.android.driver.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A registration step: inflates its binding and shares the RegistrationActivity's view model.
 */
abstract class BaseBindingFragment<B : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws, so subclasses should use it from setupViews
     * or later.
     */
    protected lateinit var binding: B

    /**
     * Evaluated on every access and casts the host, so it only works once the fragment is attached
     * to a RegistrationActivity.
     */
    protected val viewModel: RegistrationViewModel
        get() = (requireActivity() as RegistrationActivity).viewModel

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false keeps the inflated root out of container, since the fragment manager adds
        // it itself.
        binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    open fun setupViews() {}

    open fun setupListeners() {}
}
