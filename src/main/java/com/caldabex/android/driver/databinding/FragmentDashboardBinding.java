/*
 * Binds the fragment_dashboard layout. inflate builds the view tree and passes its root to bind.
 * bind requires fourteen child ids, checked in the order listed, and fails with the name of the
 * first absent one. Eleven of them are kept as fields: the saved-search button, list and empty
 * view, three text views, two metric cards, a statistics card, the refresh container and the
 * total-offers frame. The metrics section title, saved-searches frame and saved-searches section
 * title are required but not stored.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.view.CtkMetricCard;
import com.caldabex.android.driver.view.CtkStatisticsCard;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as CoordinatorLayout to match the cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addSavedSearchFab;

  @NonNull
  public final TextView availableNowTv;

  @NonNull
  public final TextView dashboardOffersTitle;

  @NonNull
  public final TextView mainOfferCountTv;

  @NonNull
  public final CtkMetricCard missionsMetricPsc;

  @NonNull
  public final CtkMetricCard proposalsMetricPsc;

  @NonNull
  public final RecyclerView savedSearchesRv;

  /**
   * Held separately from savedSearchesRv; the binding itself sets no visibility on either.
   */
  @NonNull
  public final FrameLayout searchesEmptyView;

  @NonNull
  public final CtkStatisticsCard statsMetricPsc;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout totalOffersLayout;

  /**
   * The three unstored views are still parameters, so the argument list mirrors bind's lookups in
   * the same order.
   */
  private FragmentDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addSavedSearchFab, @NonNull TextView availableNowTv,
      @NonNull TextView dashboardOffersTitle, @NonNull TextView mainOfferCountTv,
      @NonNull TextView metricsSectionTitleTv, @NonNull CtkMetricCard missionsMetricPsc,
      @NonNull CtkMetricCard proposalsMetricPsc, @NonNull FrameLayout savedSearchesCv,
      @NonNull RecyclerView savedSearchesRv, @NonNull TextView savedSearchesSectionTitleTv,
      @NonNull FrameLayout searchesEmptyView, @NonNull CtkStatisticsCard statsMetricPsc,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull FrameLayout totalOffersLayout) {
    this.rootView = rootView;
    this.addSavedSearchFab = addSavedSearchFab;
    this.availableNowTv = availableNowTv;
    this.dashboardOffersTitle = dashboardOffersTitle;
    this.mainOfferCountTv = mainOfferCountTv;
    this.missionsMetricPsc = missionsMetricPsc;
    this.proposalsMetricPsc = proposalsMetricPsc;
    this.savedSearchesRv = savedSearchesRv;
    this.searchesEmptyView = searchesEmptyView;
    this.statsMetricPsc = statsMetricPsc;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.totalOffersLayout = totalOffersLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, passing parent only so the root receives layout parameters from it, then
    // attaches by hand below.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView runs on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_saved_search_fab;
      FloatingActionButton addSavedSearchFab = rootView.findViewById(id);
      if (addSavedSearchFab == null) {
        break missingId;
      }

      id = R.id.available_now_tv;
      TextView availableNowTv = rootView.findViewById(id);
      if (availableNowTv == null) {
        break missingId;
      }

      id = R.id.dashboard_offers_title;
      TextView dashboardOffersTitle = rootView.findViewById(id);
      if (dashboardOffersTitle == null) {
        break missingId;
      }

      id = R.id.main_offer_count_tv;
      TextView mainOfferCountTv = rootView.findViewById(id);
      if (mainOfferCountTv == null) {
        break missingId;
      }

      // Required although no field keeps it. A layout without this id leaves with id at
      // R.id.metrics_section_title_tv, and the nine later lookups never run.
      id = R.id.metrics_section_title_tv;
      TextView metricsSectionTitleTv = rootView.findViewById(id);
      if (metricsSectionTitleTv == null) {
        break missingId;
      }

      id = R.id.missions_metric_psc;
      // findViewById is generic, so the result is assigned straight to the card type. A view with
      // this id but another class throws ClassCastException here instead of breaking out.
      CtkMetricCard missionsMetricPsc = rootView.findViewById(id);
      if (missionsMetricPsc == null) {
        break missingId;
      }

      id = R.id.proposals_metric_psc;
      CtkMetricCard proposalsMetricPsc = rootView.findViewById(id);
      if (proposalsMetricPsc == null) {
        break missingId;
      }

      // Looked up as a FrameLayout, so any FrameLayout subclass with this id satisfies the
      // assignment.
      id = R.id.saved_searches_cv;
      FrameLayout savedSearchesCv = rootView.findViewById(id);
      if (savedSearchesCv == null) {
        break missingId;
      }

      id = R.id.saved_searches_rv;
      RecyclerView savedSearchesRv = rootView.findViewById(id);
      if (savedSearchesRv == null) {
        break missingId;
      }

      id = R.id.saved_searches_section_title_tv;
      TextView savedSearchesSectionTitleTv = rootView.findViewById(id);
      if (savedSearchesSectionTitleTv == null) {
        break missingId;
      }

      id = R.id.searches_empty_view;
      FrameLayout searchesEmptyView = rootView.findViewById(id);
      if (searchesEmptyView == null) {
        break missingId;
      }

      id = R.id.stats_metric_psc;
      CtkStatisticsCard statsMetricPsc = rootView.findViewById(id);
      if (statsMetricPsc == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.total_offers_layout;
      FrameLayout totalOffersLayout = rootView.findViewById(id);
      if (totalOffersLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a CoordinatorLayout,
      // after all fourteen lookups have passed.
      return new FragmentDashboardBinding((CoordinatorLayout) rootView, addSavedSearchFab, availableNowTv,
          dashboardOffersTitle, mainOfferCountTv, metricsSectionTitleTv, missionsMetricPsc,
          proposalsMetricPsc, savedSearchesCv, savedSearchesRv, savedSearchesSectionTitleTv,
          searchesEmptyView, statsMetricPsc, swipeRefreshLayout, totalOffersLayout);
    }
    // The exception carries the full package:type/entry resource name. For example, a missing
    // total_offers_layout ends the message with :id/total_offers_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
