/*
 * Inflates the subclass's binding after BaseActivity.onCreate and sets its root as content, so
 * subclasses can use binding once super.onCreate returns.
 */
package com.caldabex.android.driver.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class ViewBindingActivity<B : ViewBinding> : BaseActivity() {

    protected lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
    }

    abstract fun createBinding(): B
}
