/*
 * Base for the drawer's top-level fragments. Each subclass names its drawer item and toolbar
 * title. While attached it holds its host activity, sets the title on every resume, and checks its
 * drawer item when its view is created, so the selection also follows back navigation.
 */
package com.caldabex.android.driver.home

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.caldabex.android.driver.R
import com.caldabex.android.driver.analytics.AnalyticsTracker
import com.caldabex.android.driver.base.BindingFragment
import com.google.android.material.navigation.NavigationView
import javax.inject.Inject

abstract class MainBurgerFragment<B: ViewBinding> : BindingFragment<B>() {

    @Inject
    lateinit var firebaseAnalyticsTracker: AnalyticsTracker

    private var activity: MainBurgerActivity? = null

    @get:IdRes
    abstract val menuItemId: Int

    @get:StringRes
    abstract val titleResId: Int?

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must be MainBurgerActivity; any other context makes this cast throw.
        activity = context as MainBurgerActivity
    }

    override fun onDetach() {
        activity = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()

        activity?.setActionBarTitle(titleResId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navigationView = requireActivity().findViewById<NavigationView>(R.id.nav_view)!!
        navigationView.menu.findItem(menuItemId).run {
            if (!isChecked) {
                isChecked = true
            }
        }
    }
}
