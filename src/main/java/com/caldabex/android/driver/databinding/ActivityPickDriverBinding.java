/*
 * Binds the views of the activity_pick_driver layout to typed fields. Either inflate method builds
 * the view tree from the layout and passes its root to bind. bind looks up five required children
 * by id and then builds the binding. If a child is absent, bind throws with the name of the first
 * id it could not find. The root must be a CoordinatorLayout, because bind casts it before
 * construction.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds one final reference per required view. Instances are made only through bind, because the
 * constructor is private.
 */
public final class ActivityPickDriverBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's root container.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final SwipeRefreshLayout driversSwipeLl;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView selectedDriverText;

  @NonNull
  public final FloatingActionButton submitFab;

  private ActivityPickDriverBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addFab, @NonNull SwipeRefreshLayout driversSwipeLl,
      @NonNull RecyclerView recyclerview, @NonNull TextView selectedDriverText,
      @NonNull FloatingActionButton submitFab) {
    this.rootView = rootView;
    this.addFab = addFab;
    this.driversSwipeLl = driversSwipeLl;
    this.recyclerview = recyclerview;
    this.selectedDriverText = selectedDriverText;
    this.submitFab = submitFab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout attributes
    // against, and attaching is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, passing parent only so the root gets layout parameters generated
    // from it. Attaching is done separately below, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.activity_pick_driver, parent, false);
    // With attachToParent true and a null parent, this calls addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickDriverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so a break leaves id at the first missing view and
    // later lookups never run. For example, if add_fab exists but drivers_swipe_ll does not,
    // control leaves the block with id equal to R.id.drivers_swipe_ll.
    missingId: {
      id = R.id.add_fab;
      FloatingActionButton addFab = rootView.findViewById(id);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.drivers_swipe_ll;
      SwipeRefreshLayout driversSwipeLl = rootView.findViewById(id);
      if (driversSwipeLl == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.selected_driver_tv;
      TextView selectedDriverText = rootView.findViewById(id);
      if (selectedDriverText == null) {
        break missingId;
      }

      id = R.id.submit_fab;
      FloatingActionButton submitFab = rootView.findViewById(id);
      if (submitFab == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a CoordinatorLayout, even
      // after all five lookups succeed.
      return new ActivityPickDriverBinding((CoordinatorLayout) rootView, addFab, driversSwipeLl,
          recyclerview, selectedDriverText, submitFab);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // id. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
