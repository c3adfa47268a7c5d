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

/**
 * Binds activity_country_list with a LinearLayout root. The toolbar must exist for bind to
 * succeed, but it is not kept as a field.
 */
public final class CountryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryListFooter;

  @NonNull
  public final RecyclerView countryRecyclerView;

  private CountryListBinding(@NonNull LinearLayout rootView, @NonNull TextView countryListFooter,
      @NonNull RecyclerView countryRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.countryListFooter = countryListFooter;
    this.countryRecyclerView = countryRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root itself. Attaching to a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.country_list_footer;
      TextView countryListFooter = rootView.findViewById(id);
      if (countryListFooter == null) {
        break missingId;
      }

      // The field is countryRecyclerView, but the id is recycler_view, and that is the name
      // reported when it is missing.
      id = R.id.recycler_view;
      RecyclerView countryRecyclerView = rootView.findViewById(id);
      if (countryRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new CountryListBinding((LinearLayout) rootView, countryListFooter, countryRecyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
