/*
 * Binds the fragment_booking_pickdriver layout to typed fields: the add and submit buttons, a skip
 * button, the refresh container, the list and the selected-driver text. inflate builds the tree
 * and passes its root to bind. bind requires seven child ids in a fixed order and throws on the
 * first absent one. The pick-driver linear layout is required but not kept as a field. Unlike
 * ActivityPickDriverBinding there is no single-argument inflate, so callers always give a parent
 * and an attach flag.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentBookingPickdriverBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final SwipeRefreshLayout bookingDriversRefreshLl;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView selectedDriverTv;

  @NonNull
  public final MaterialButton skipStepBtn;

  @NonNull
  public final FloatingActionButton submitFab;

  /**
   * pickDriverLayout is accepted to mirror bind's lookups one to one, but no field stores it.
   */
  private FragmentBookingPickdriverBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addFab, @NonNull SwipeRefreshLayout bookingDriversRefreshLl,
      @NonNull LinearLayout pickDriverLayout, @NonNull RecyclerView recyclerview,
      @NonNull TextView selectedDriverTv, @NonNull MaterialButton skipStepBtn,
      @NonNull FloatingActionButton submitFab) {
    this.rootView = rootView;
    this.addFab = addFab;
    this.bookingDriversRefreshLl = bookingDriversRefreshLl;
    this.recyclerview = recyclerview;
    this.selectedDriverTv = selectedDriverTv;
    this.skipStepBtn = skipStepBtn;
    this.submitFab = submitFab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingPickdriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only to build the root's layout parameters, then attaches
    // below if asked.
    View root = inflater.inflate(R.layout.fragment_booking_pickdriver, parent, false);
    // A true flag with a null parent makes addView run on null and throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingPickdriverBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.add_fab;
      FloatingActionButton addFab = rootView.findViewById(id);
      if (addFab == null) {
        break missingId;
      }

      // If this lookup fails, id already holds R.id.booking_drivers_refresh_ll and the five later
      // lookups are skipped.
      id = R.id.booking_drivers_refresh_ll;
      SwipeRefreshLayout bookingDriversRefreshLl = rootView.findViewById(id);
      if (bookingDriversRefreshLl == null) {
        break missingId;
      }

      // Checked only to prove the layout contains it; the reference goes to the constructor and is
      // dropped there.
      id = R.id.booking_pickdriver_layout;
      LinearLayout pickDriverLayout = rootView.findViewById(id);
      if (pickDriverLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.selected_driver_tv;
      TextView selectedDriverTv = rootView.findViewById(id);
      if (selectedDriverTv == null) {
        break missingId;
      }

      id = R.id.skip_step_btn;
      MaterialButton skipStepBtn = rootView.findViewById(id);
      if (skipStepBtn == null) {
        break missingId;
      }

      id = R.id.submit_fab;
      FloatingActionButton submitFab = rootView.findViewById(id);
      if (submitFab == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a CoordinatorLayout.
      return new FragmentBookingPickdriverBinding((CoordinatorLayout) rootView, addFab, bookingDriversRefreshLl,
          pickDriverLayout, recyclerview, selectedDriverTv, skipStepBtn, submitFab);
    }
    // Turns the int id into its package:type/entry name, so the exception names the missing view's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
