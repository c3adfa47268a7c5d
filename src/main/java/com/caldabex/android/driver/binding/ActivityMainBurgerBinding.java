/*
 * Wraps the activity_main_burger layout, whose root is itself the DrawerLayout. bind takes the
 * root as the drawer, wraps the main_app_bar include in a MissionsFilterBinding and finds the
 * navigation view. It then returns the binding, or throws naming the first missing id. Only two
 * ids are looked up, so a failure can name only main_app_bar or nav_view.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBurgerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView, since bind casts the root rather than searching for a child.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final MissionsFilterBinding mainAppBar;

  @NonNull
  public final NavigationView navView;

  private ActivityMainBurgerBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull MissionsFilterBinding mainAppBar, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainAppBar = mainAppBar;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBurgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBurgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_burger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBurgerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // No lookup happens for the drawer, so id is first assigned below. Each break follows an
      // assignment, which is what lets the code after the block read id.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.main_app_bar;
      View mainAppBar = rootView.findViewById(id);
      if (mainAppBar == null) {
        break missingId;
      }
      // Child views of the include are reached through mainAppBarBinding; this runs before
      // nav_view is checked.
      MissionsFilterBinding mainAppBarBinding = MissionsFilterBinding.bind(mainAppBar);

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainBurgerBinding((DrawerLayout) rootView, drawerLayout, mainAppBarBinding,
          navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
