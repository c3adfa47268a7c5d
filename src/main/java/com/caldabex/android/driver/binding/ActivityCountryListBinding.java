/*
 * Wraps the activity_country_list layout. inflate builds the view tree and hands its root to bind,
 * which looks up the footer, the list and the toolbar by id. bind then returns a binding holding
 * them, or throws a NullPointerException naming the first id it could not find. The root must be a
 * LinearLayout, since bind casts it.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class ActivityCountryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryListFooter;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind looks up the toolbar and requires it, but no field keeps it, so callers reach only the
   * footer and the list.
   */
  private ActivityCountryListBinding(@NonNull LinearLayout rootView, @NonNull TextView countryListFooter,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.countryListFooter = countryListFooter;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root rather than the parent, so bind
    // always receives the layout root while parent still supplies layout params. Attaching is done
    // by hand afterwards, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.country_list_footer;
      TextView countryListFooter = rootView.findViewById(id);
      if (countryListFooter == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCountryListBinding((LinearLayout) rootView, countryListFooter, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
