/*
 * Maps the driver info view tree, rooted at a NestedScrollView, to typed fields so callers can
 * reach its text views, GPS row and missions card without repeated lookups. The class has one
 * entry point, bind: it resolves each required ID in a fixed order and passes the found views to
 * the private constructor, or throws if any of them is absent. The view given to bind is the one
 * getRoot later returns, so callers attach or show that same instance.
 */
package com.caldabex.android.driver.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.view.CtkMetricCard;

public final class DriverInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView driverFullnameTv;

  @NonNull
  public final TextView driverInitialsTv;

  @NonNull
  public final TextView driverPhoneTv;

  @NonNull
  public final LinearLayout lastGpsLayout;

  @NonNull
  public final TextView lastGpsPingTv;

  @NonNull
  public final CtkMetricCard missionsMetric;

  @NonNull
  public final TextView needPhoneNumberLabel;

  @NonNull
  public final TextView noAccessBadge;

  /**
   * Receives every view that bind resolved, in lookup order; only the views with public fields are
   * kept.
   */
  private DriverInfoBinding(@NonNull NestedScrollView rootView, @NonNull Barrier barrier,
      @NonNull TextView driverFullnameTv, @NonNull TextView driverInitialsTv,
      @NonNull TextView driverPhoneTv, @NonNull LinearLayout lastGpsLayout,
      @NonNull TextView lastGpsPingTv, @NonNull CtkMetricCard missionsMetric,
      @NonNull TextView needPhoneNumberLabel, @NonNull TextView noAccessBadge) {
    this.rootView = rootView;
    this.driverFullnameTv = driverFullnameTv;
    this.driverInitialsTv = driverInitialsTv;
    this.driverPhoneTv = driverPhoneTv;
    this.lastGpsLayout = lastGpsLayout;
    this.lastGpsPingTv = lastGpsPingTv;
    this.missionsMetric = missionsMetric;
    this.needPhoneNumberLabel = needPhoneNumberLabel;
    this.noAccessBadge = noAccessBadge;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverInfoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that was not
    // found, so the code after the block can report it. Lookups stop at the first miss, so if
    // driver_phone_tv is absent the four IDs after it are never searched.
    missingId: {
      // The barrier has no public field, but it must still be present; a layout without it makes
      // bind throw.
      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.driver_fullname_tv;
      TextView driverFullnameTv = (TextView) rootView.findViewById(id);
      if (driverFullnameTv == null) {
        break missingId;
      }

      id = R.id.driver_initials_tv;
      TextView driverInitialsTv = (TextView) rootView.findViewById(id);
      if (driverInitialsTv == null) {
        break missingId;
      }

      id = R.id.driver_phone_tv;
      TextView driverPhoneTv = (TextView) rootView.findViewById(id);
      if (driverPhoneTv == null) {
        break missingId;
      }

      id = R.id.last_gps_layout;
      LinearLayout lastGpsLayout = (LinearLayout) rootView.findViewById(id);
      if (lastGpsLayout == null) {
        break missingId;
      }

      id = R.id.last_gps_ping_tv;
      TextView lastGpsPingTv = (TextView) rootView.findViewById(id);
      if (lastGpsPingTv == null) {
        break missingId;
      }

      id = R.id.missions_metric;
      CtkMetricCard missionsMetric = (CtkMetricCard) rootView.findViewById(id);
      if (missionsMetric == null) {
        break missingId;
      }

      id = R.id.need_phone_number_label;
      TextView needPhoneNumberLabel = (TextView) rootView.findViewById(id);
      if (needPhoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.no_access_badge;
      TextView noAccessBadge = (TextView) rootView.findViewById(id);
      if (noAccessBadge == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires rootView to be a
      // NestedScrollView, and any other root type throws ClassCastException here.
      return new DriverInfoBinding((NestedScrollView) rootView, barrier, driverFullnameTv,
          driverInitialsTv, driverPhoneTv, lastGpsLayout, lastGpsPingTv, missionsMetric,
          needPhoneNumberLabel, noAccessBadge);
    }
    // getResourceName turns the int ID into a readable name of the form package:id/entry for the
    // message, and throws Resources.NotFoundException if those resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
