/*
 * Binds a statistics screen made of a bar chart, a year spinner, text views for mission count,
 * total earnings and a no-data message, and a swipe-to-refresh container, all under a LinearLayout
 * root. The inflate overloads inflate the layout and pass its root to bind. bind checks nine IDs
 * in a fixed order. It either returns a holder of the six exposed views or throws, naming the
 * first missing ID.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.github.mikephil.charting.charts.BarChart;

public final class ActivityStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final TextView statisticsMissionsCountTv;

  @NonNull
  public final TextView statisticsNodataTv;

  @NonNull
  public final TextView statisticsTotalEarningsTv;

  @NonNull
  public final Spinner statisticsYearSpinner;

  @NonNull
  public final SwipeRefreshLayout swipelayout;

  /**
   * Only six of the nine found views become fields. imageView, revenueText and toolbar are
   * accepted here but afterwards can be reached only through getRoot().
   */
  private ActivityStatisticsBinding(@NonNull LinearLayout rootView, @NonNull BarChart chart,
      @NonNull ImageView imageView, @NonNull TextView statisticsMissionsCountTv,
      @NonNull TextView statisticsNodataTv, @NonNull TextView revenueText,
      @NonNull TextView statisticsTotalEarningsTv, @NonNull Spinner statisticsYearSpinner,
      @NonNull SwipeRefreshLayout swipelayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chart = chart;
    this.statisticsMissionsCountTv = statisticsMissionsCountTv;
    this.statisticsNodataTv = statisticsNodataTv;
    this.statisticsTotalEarningsTv = statisticsTotalEarningsTv;
    this.statisticsYearSpinner = statisticsYearSpinner;
    this.swipelayout = swipelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind always receives the layout's own root, not the
    // parent; the parent, if given, only supplies layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.activity_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Breaking out leaves id on the last ID tried. For example, if chart and imageView resolve but
    // statistics_missions_count_tv does not, the exception names that ID and no later lookups run.
    missingId: {
      id = R.id.chart;
      BarChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.statistics_missions_count_tv;
      TextView statisticsMissionsCountTv = rootView.findViewById(id);
      if (statisticsMissionsCountTv == null) {
        break missingId;
      }
      id = R.id.statistics_nodata_tv;
      TextView statisticsNodataTv = rootView.findViewById(id);
      if (statisticsNodataTv == null) {
        break missingId;
      }
      // This TextView must exist for bind to succeed, yet it is kept only in the local revenueText
      // and passed to the constructor, not stored in a field.
      id = R.id.statistics_revenue_tv;
      TextView revenueText = rootView.findViewById(id);
      if (revenueText == null) {
        break missingId;
      }
      id = R.id.statistics_total_earnings_tv;
      TextView statisticsTotalEarningsTv = rootView.findViewById(id);
      if (statisticsTotalEarningsTv == null) {
        break missingId;
      }
      id = R.id.statistics_year_spinner;
      Spinner statisticsYearSpinner = rootView.findViewById(id);
      if (statisticsYearSpinner == null) {
        break missingId;
      }
      // A match anywhere under rootView is accepted, including the root itself, since findViewById
      // also checks the view it is called on.
      id = R.id.swipelayout;
      SwipeRefreshLayout swipelayout = rootView.findViewById(id);
      if (swipelayout == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup and fails only here, with
      // ClassCastException.
      return new ActivityStatisticsBinding((LinearLayout) rootView, chart, imageView,
          statisticsMissionsCountTv, statisticsNodataTv, revenueText, statisticsTotalEarningsTv, statisticsYearSpinner,
          swipelayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
