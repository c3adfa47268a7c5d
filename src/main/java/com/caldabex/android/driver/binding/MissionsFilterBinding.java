/*
 * Holds typed references to the views of a missions filter screen whose root is a
 * ConstraintLayout. The static bind method looks up seven views by ID in a fixed order. It stops
 * at the first view it cannot find and reports that view's ID by name in a NullPointerException.
 * Only when all seven are found does it build the binding, and getRoot then returns the root that
 * was passed to bind.
 */
package com.caldabex.android.driver.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.view.CtkBlockedAccountButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class MissionsFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CtkBlockedAccountButton ctkBlockedAccountBtn;

  @NonNull
  public final MaterialButton searchBtn;

  @NonNull
  public final Spinner spinnerInvoices;

  @NonNull
  public final Spinner spinnerMissions;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes every view that bind looked up, including the app bar and the frame layout, but keeps
   * fields only for the root and the five public views.
   */
  private MissionsFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CtkBlockedAccountButton ctkBlockedAccountBtn,
      @NonNull FrameLayout frames, @NonNull MaterialButton searchBtn,
      @NonNull Spinner spinnerInvoices, @NonNull Spinner spinnerMissions,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ctkBlockedAccountBtn = ctkBlockedAccountBtn;
    this.searchBtn = searchBtn;
    this.spinnerInvoices = spinnerInvoices;
    this.spinnerMissions = spinnerMissions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionsFilterBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a break leaves the block it still holds the
    // view that was missing. For example, a layout without a search button exits at the fourth
    // check with id equal to R.id.search_btn.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ctk_blocked_account_btn;
      CtkBlockedAccountButton ctkBlockedAccountBtn =
          (CtkBlockedAccountButton) rootView.findViewById(id);
      if (ctkBlockedAccountBtn == null) {
        break missingId;
      }

      id = R.id.frames;
      FrameLayout frames = (FrameLayout) rootView.findViewById(id);
      if (frames == null) {
        break missingId;
      }

      id = R.id.search_btn;
      MaterialButton searchBtn = (MaterialButton) rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.spinner_invoices;
      Spinner spinnerInvoices = (Spinner) rootView.findViewById(id);
      if (spinnerInvoices == null) {
        break missingId;
      }

      id = R.id.spinner_missions;
      Spinner spinnerMissions = (Spinner) rootView.findViewById(id);
      if (spinnerMissions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the passed root itself to
      // be a ConstraintLayout.
      return new MissionsFilterBinding((ConstraintLayout) rootView, appbar, ctkBlockedAccountBtn,
          frames, searchBtn, spinnerInvoices, spinnerMissions, toolbar);
    }
    // Turns the numeric ID into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
