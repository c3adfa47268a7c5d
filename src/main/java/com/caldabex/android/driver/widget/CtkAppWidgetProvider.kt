/*
 * Drives a home-screen widget that shows mission, offer, bid and driver counts. Every broadcast
 * lands in onReceive. Refresh and authorization-change actions schedule WidgetService when the
 * user is authenticated; otherwise the logged-out prompt is drawn. Display-data broadcasts carry
 * counts with a role, a loading flag or an error flag, and redraw to match. Each full redraw
 * starts from buildViews, which supplies a fresh layout with its click intents. It then sets the
 * login state and role-specific texts and pushes the result to every widget id of this provider.
 * Loading changes use a partial update instead.
 */
package com.caldabex.android.driver.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.PluralsRes
import com.caldabex.android.driver.App
import com.caldabex.android.driver.R
import com.caldabex.android.driver.api.v1.role.DriverRole
import com.caldabex.android.driver.channels.UserSession
import com.caldabex.android.driver.home.MainBurgerActivity

class CtkAppWidgetProvider : AppWidgetProvider() {

    companion object AuthNotifier {

        /**
         * Looks up the installed widget ids for this provider and returns early when there are
         * none, so no broadcast is sent without a widget. Otherwise it sends an explicit broadcast
         * whose action and boolean extra are matched by the authorization branch of onReceive.
         */
        fun broadcastAuthorization(context: Context, authorized: Boolean) {
            val widgetManager = AppWidgetManager.getInstance(context)
            val widgetIds =
                widgetManager.getAppWidgetIds(
                    ComponentName(
                        context,
                        CtkAppWidgetProvider::class.java
                    )
                )
            if (widgetIds.isEmpty()) return
            context.sendBroadcast(
                Intent(context, CtkAppWidgetProvider::class.java).apply {
                    action = "ctk_widget:authorization_changed_action"
                    putExtra("ctk_widget:authorization_changed_extra", authorized)
                }
            )
        }
    }

    /**
     * Reassigned from the app's user session at the start of the refresh and update paths before
     * it is read, so no earlier value is relied on.
     */
    private var session: UserSession? = null

    /**
     * The quantity selects the plural form. For example, in English 1 picks the "one" string and 3
     * picks the "other" string.
     */
    private fun getPluralString(
        context: Context,
        @PluralsRes pluralsResId: Int,
        quantity: Int
    ): String =
        context.resources.getQuantityString(pluralsResId, quantity)

    /**
     * Cancels scheduled WidgetService work first, then pushes a full update with the login prompt.
     * The progress bar is hidden and the refresh button shown. Because the update replaces the
     * whole layout, any counts shown before are dropped.
     */
    private fun showLoggedOut(context: Context) {
        WidgetService.cancel(context)

        val appWidgetView = buildViews(context)
        setLoggedInState(appWidgetView, false, context)
        appWidgetView.setViewVisibility(R.id.widget_progress_bar, View.GONE)
        appWidgetView.setViewVisibility(R.id.widget_refresh_btn, View.VISIBLE)

        // Instruct the widget manager to update the widget
        val widgetManager = AppWidgetManager.getInstance(context)
        val widgetIds =
            widgetManager.getAppWidgetIds(ComponentName(context, CtkAppWidgetProvider::class.java))
        AppWidgetManager.getInstance(context).updateAppWidget(widgetIds, appWidgetView)
    }

    /**
     * Both PendingIntents use request code 0. One is an activity intent and the other a broadcast,
     * so they do not replace each other. FLAG_UPDATE_CURRENT lets repeated builds reuse the same
     * intents, and FLAG_IMMUTABLE satisfies the mutability-flag requirement of newer Android
     * versions.
     */
    private fun buildViews(context: Context): RemoteViews {
        // lancement de l'appli
        val launchIntent = MainBurgerActivity.createIntent(context).apply {
            action = "ctk_widget:open_app_action"
        }
        val appPendingIntent = PendingIntent.getActivity(
            context,
            0,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // lancement du rafraichissement
        val refreshIntent = Intent(context, CtkAppWidgetProvider::class.java).apply {
            // An explicit intent back to this provider, handled by the refresh branch of
            // onReceive.
            action = "ctk_widget:refresh_action"
        }
        val refreshPendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            refreshIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val appWidgetView = RemoteViews(
            context.packageName,
            R.layout.ctk_appwidget
        )

        // The body and the login text both open the app, while the refresh button sends the
        // refresh broadcast.
        appWidgetView.setOnClickPendingIntent(R.id.widget_body, appPendingIntent)
        appWidgetView.setOnClickPendingIntent(R.id.widget_login_text, appPendingIntent)
        appWidgetView.setOnClickPendingIntent(R.id.widget_refresh_btn, refreshPendingIntent)

        return appWidgetView
    }

    /**
     * Uses the logged-out layout but does not cancel WidgetService. setLoggedInState writes the
     * login-needed text first, and the network error text then overwrites it, so this order must
     * be kept.
     */
    private fun showError(context: Context) {
        val appWidgetView = buildViews(context)
        setLoggedInState(appWidgetView, false, context)
        appWidgetView.setViewVisibility(R.id.widget_progress_bar, View.GONE)
        appWidgetView.setViewVisibility(R.id.widget_refresh_btn, View.VISIBLE)
        appWidgetView.setTextViewText(
            R.id.widget_login_text,
            context.getString(R.string.all_error_network)
        )
        // Instruct the widget manager to update the widget
        val widgetManager = AppWidgetManager.getInstance(context)
        val widgetIds =
            widgetManager.getAppWidgetIds(ComponentName(context, CtkAppWidgetProvider::class.java))
        widgetManager.updateAppWidget(widgetIds, appWidgetView)
    }

    /**
     * Starts from a bare layout without click intents and applies it with
     * partiallyUpdateAppWidget. Only these two visibilities change; texts and click handlers
     * already on the widget stay. A full update here would wipe them. The progress bar and the
     * refresh button are always shown opposite to each other.
     */
    private fun showLoading(context: Context, show: Boolean) {
        val appWidgetView =
            RemoteViews(context.packageName, R.layout.ctk_appwidget)
        appWidgetView.setViewVisibility(
            R.id.widget_progress_bar,
            if (show) View.VISIBLE else View.GONE
        )
        appWidgetView.setViewVisibility(
            R.id.widget_refresh_btn,
            if (show) View.GONE else View.VISIBLE
        )

        // Instruct the widget manager to update the widget
        val widgetManager = AppWidgetManager.getInstance(context)
        val widgetIds =
            widgetManager.getAppWidgetIds(ComponentName(context, CtkAppWidgetProvider::class.java))
        widgetManager.partiallyUpdateAppWidget(widgetIds, appWidgetView)
    }

    private fun requestRefresh(context: Context) {
        WidgetService.schedule(context)
    }

    /**
     * Only the third footer column is toggled; the first two keep the layout's visibility.
     */
    private fun setFooterVisible(views: RemoteViews, visible: Boolean) {
        views.setViewVisibility(
            R.id.widget_footer_col3_count,
            if (visible) View.VISIBLE else View.GONE
        )
        views.setViewVisibility(R.id.widget_footer_col3_tv, if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * The login text is always set to the login-needed string, even when logged in, where it is
     * then hidden. The login text and the body and footer always get opposite visibilities.
     */
    private fun setLoggedInState(views: RemoteViews, logged: Boolean, context: Context) {
        val loginVisibility = if (logged) View.GONE else View.VISIBLE
        val logoutVisibility = if (logged) View.VISIBLE else View.GONE
        views.setTextViewText(R.id.widget_login_text, context.getString(R.string.all_login_needed))
        views.setViewVisibility(
            R.id.widget_login_text,
            loginVisibility
        )
        views.setViewVisibility(R.id.widget_body, logoutVisibility)
        views.setViewVisibility(R.id.widget_footer, logoutVisibility)
    }

    /**
     * Roles outside the four checked here get only the logged-in state, so texts keep the layout
     * defaults.
     */
    private fun showData(context: Context, data: WidgetCountData, role: DriverRole) {
        val widgetManager = AppWidgetManager.getInstance(context)
        val widgetIds =
            widgetManager.getAppWidgetIds(ComponentName(context, CtkAppWidgetProvider::class.java))

        val appWidgetView = buildViews(context).apply {
            setLoggedInState(this, true, context)

            if (role == DriverRole.DRIVER) {
                bindDriverData(this, data, context)
            } else if (role == DriverRole.MONO_DRIVER || role == DriverRole.DISPATCHER || role == DriverRole.DISPATCHER_DRIVER) {
                bindDispatcherData(this, data, context)
            }
        }

        // Instruct the widget manager to update the widget
        widgetManager.updateAppWidget(widgetIds, appWidgetView)
    }

    /**
     * Each block runs only when its count is non-null. A null count leaves that slot at the fresh
     * layout's default text. The header shows offers, and the second footer column shows the
     * in-progress mission count. The third column is hidden when drivers is null, so its texts
     * stay hidden.
     */
    private fun bindDispatcherData(
        views: RemoteViews,
        data: WidgetCountData,
        context: Context
    ) {
        // offres
        data.offers?.also {
            views.setTextViewText(R.id.title_count_tv, it.toString())
            views.setTextViewText(
                R.id.label_tv,
                getPluralString(context, R.plurals.dashboard_offers_title, it)
            )
            views.setTextViewText(
                R.id.sublabel_tv,
                getPluralString(context, R.plurals.dashboard_label_available_now, it)
            )
            views.setViewVisibility(R.id.sublabel_tv, View.VISIBLE)
        }

        // footer
        data.bids?.also {
            views.setTextViewText(R.id.widget_footer_col1_count, it.toString())
            views.setTextViewText(
                R.id.widget_footer_col1_tv,
                getPluralString(context, R.plurals.dashboard_metrics_proposals_title, it)
            )
        }
        data.missions?.also {
            views.setTextViewText(R.id.widget_footer_col2_count, it.inProgress.toString())
            views.setTextViewText(
                R.id.widget_ooter_col2_tv,
                getPluralString(context, R.plurals.dashboard_metrics_missions_title, it.inProgress)
            )
        }

        setFooterVisible(views, data.drivers != null)

        data.drivers?.also {
            views.setTextViewText(R.id.widget_footer_col3_count, it.toString())
            views.setTextViewText(
                R.id.widget_footer_col3_tv,
                getPluralString(context, R.plurals.widget_drivers_title, it)
            )
        }
    }

    /**
     * Everything comes from missions. The header and sublabel use the in-progress count, and the
     * footer columns use planned, completed and cancelled. If missions is null, no text is set and
     * the third column keeps its layout visibility. For example, planned = 2 puts "2" in the first
     * column with the plural string chosen for 2.
     */
    private fun bindDriverData(views: RemoteViews, data: WidgetCountData, context: Context) {
        data.missions?.also {
            // dashboard_metrics_missions_title
            views.setTextViewText(R.id.title_count_tv, it.inProgress.toString())
            views.setTextViewText(
                R.id.label_tv,
                getPluralString(context, R.plurals.dashboard_metrics_missions_title, it.inProgress)
            )
            views.setTextViewText(
                R.id.sublabel_tv,
                getPluralString(
                    context,
                    R.plurals.dashboard_metrics_missions_running_title,
                    it.inProgress
                )
            )
            views.setTextViewText(R.id.widget_footer_col1_count, it.planned.toString())
            views.setTextViewText(
                R.id.widget_footer_col1_tv,
                getPluralString(context, R.plurals.dashboard_metrics_missions_planned_title, it.planned)
            )
            views.setTextViewText(R.id.widget_footer_col2_count, it.completed.toString())
            views.setTextViewText(
                R.id.widget_ooter_col2_tv,
                getPluralString(context, R.plurals.dashboard_metrics_missions_finished_title, it.completed)
            )
            views.setTextViewText(R.id.widget_footer_col3_count, it.cancelled.toString())
            views.setTextViewText(
                R.id.widget_footer_col3_tv,
                getPluralString(context, R.plurals.widget_missions_cancelled_title, it.cancelled)
            )
            setFooterVisible(views, true)
        }
    }

    /**
     * Called when the last instance of the widget is removed.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // lors de la suppression du dernier widget
        (context.applicationContext as App)
            .firebaseAnalyticsTracker
            .logEvent(R.string.fa_event_appwidget_remove)
    }

    /**
     * Called when the first instance of the widget is added.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        (context.applicationContext as App)
            .firebaseAnalyticsTracker
            .logEvent(R.string.fa_event_appwidget_add)
    }

    /**
     * Super runs first so the standard widget broadcasts still reach onUpdate, onEnabled and
     * onDisabled. A null action or an unknown action is ignored.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        intent.action?.also {
            when (it) {
                "ctk_widget:refresh_action" -> {
                    with(context.applicationContext as App) {
                        firebaseAnalyticsTracker.logEvent(R.string.fa_event_appwidget_refresh)
                        session = userSession
                    }
                    // An unauthenticated or missing session leaves the widget unchanged.
                    session?.let {
                        if (it.isAuthenticated) {
                            requestRefresh(context)
                        }
                    }
                }
                "ctk_widget:display_data_action" -> {
                    // The extras are checked in order — data, then loading, then error — and the
                    // first one present wins. A role of -1 means the extra was missing, and then
                    // no redraw happens. Otherwise the role is used as an index into
                    // DriverRole.values(): 0 selects the first declared constant.
                    if (intent.hasExtra("ctk_widget:data_extra")) {
                        val bundle = intent.getParcelableExtra<WidgetCountData>(
                            "ctk_widget:data_extra"
                        )
                        val role = intent.getIntExtra("ctk_widget:role_extra", -1)
                        if (bundle != null && role != -1) {
                            showData(context, bundle, DriverRole.values()[role])
                        }
                    } else if (intent.hasExtra("ctk_widget:loading_extra")) {
                        showLoading(
                            context,
                            intent.getBooleanExtra("ctk_widget:loading_extra", false)
                        )
                    } else if (intent.hasExtra("ctk_widget:error_extra")) {
                        // An error extra set to false draws nothing.
                        if (intent.getBooleanExtra("ctk_widget:error_extra", false)) {
                            showError(context)
                        }
                    }
                }
                "ctk_widget:authorization_changed_action" -> {
                    // A missing extra reads as false, which shows the logged-out layout.
                    val authorized =
                        intent.getBooleanExtra("ctk_widget:authorization_changed_extra", false)
                    if (authorized) {
                        requestRefresh(context)
                    } else {
                        showLoggedOut(context)
                    }
                }
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The session is read from the app before both authentication checks below.
        session = (context.applicationContext as App).userSession
        if (session?.isAuthenticated == true) {
            requestRefresh(context)
        } else {
            showLoggedOut(context)
        }

        // In the logged-in case this attaches the click handlers to the ids passed to this
        // update; the logged-out layout already carries them.
        val appWidgetView = buildViews(context)

        // Being a full update, this also resets the texts to the layout defaults until a
        // display-data broadcast redraws them.
        if (session?.isAuthenticated == true) {
            appWidgetManager.updateAppWidget(appWidgetIds, appWidgetView)
        }
    }
}
