package com.caldabex.android.driver.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<B : ViewBinding> : Fragment() {

    private var binding: B? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null inflater means no view, and getBinding then throws.
        return if (getBindingInflater() != null) {
            binding = getBindingInflater()!!.invoke(inflater, container, false)
            getBinding().root
        } else {
            null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding holds no views past the view lifecycle; getBinding throws outside
        // onCreateView to onDestroyView.
        binding = null
    }

    abstract fun getBindingInflater(): ((LayoutInflater, ViewGroup?, Boolean) -> B)?

    protected fun getBinding(): B = binding!!
}
