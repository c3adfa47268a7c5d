/*
 * Binds the missions pager layout, a ConstraintLayout root holding a BadgedTabLayout and a
 * ViewPager2. inflate builds the tree from R.layout.fragment_missions_pager and passes it to bind,
 * which requires both IDs under the root and throws naming the first one absent.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.caldabex.android.driver.R;
import com.rahimlis.badgedtablayout.BadgedTabLayout;

public final class FragmentMissionsPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BadgedTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentMissionsPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgedTabLayout tabLayout, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_missions_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionsPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The ID is tablayout, all in lower case, while the field is tabLayout.
      id = R.id.tablayout;
      BadgedTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Both views were found; the root cast throws ClassCastException if the layout's root is not
      // a ConstraintLayout.
      return new FragmentMissionsPagerBinding((ConstraintLayout) rootView, tabLayout, viewpager);
    }
    // id is R.id.tablayout or R.id.viewpager, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
