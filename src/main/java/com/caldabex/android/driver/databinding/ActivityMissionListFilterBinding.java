/*
 * Binds a layout whose root view is itself the RecyclerView, so getRoot() and recyclerView return
 * the same object. No id lookups are made; bind only checks the given view for null and casts it.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class ActivityMissionListFilterBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMissionListFilterBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissionListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissionListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mission_list_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissionListFilterBinding bind(@NonNull View rootView) {
    // The explicit check is needed because no findViewById call would fail first. A null root
    // throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because the root itself is cast, a view that is not a RecyclerView throws ClassCastException
    // rather than a missing-id error.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ActivityMissionListFilterBinding((RecyclerView) rootView, recyclerView);
  }
}
