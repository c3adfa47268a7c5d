package com.caldabex.android.driver.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<B : ViewBinding> : Fragment() {

    private var viewBinding: B? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null inflater means no view, and binding then throws.
        return if (getBindingInflater() != null) {
            viewBinding = getBindingInflater()!!.invoke(inflater, container, false)
            binding.root
        } else {
            null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding holds no views past the view lifecycle; binding throws outside
        // onCreateView to onDestroyView.
        viewBinding = null
    }

    abstract fun getBindingInflater(): ((LayoutInflater, ViewGroup?, Boolean) -> B)?

    protected val binding: B get() = viewBinding!!
}
