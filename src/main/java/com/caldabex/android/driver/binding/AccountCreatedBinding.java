/*
 * Wraps the inflated account-created layout. inflate builds the view tree from
 * R.layout.activity_account_created and hands it to bind, which looks up four required child views
 * by ID and fails if any is absent. Only the root and the access-account button are kept for
 * callers; the other three views are checked for presence and then dropped.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class AccountCreatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accessAccountButton;

  /**
   * Takes all four looked-up views so bind can pass them together, but stores only the root and
   * the button; the text and image views are not retained.
   */
  private AccountCreatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button accessAccountButton, @NonNull TextView activateAccountText,
      @NonNull ImageView imageView6, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.accessAccountButton = accessAccountButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCreatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view by hand when attachToParent is true, so
    // parent must be non-null in that case or addView throws.
    View root = inflater.inflate(R.layout.activity_account_created, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCreatedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first writes its ID into id, so a break leaves id naming the first view that was
    // not found, and the code after the block turns that ID into the resource name used in the
    // exception message.
    missingId: {
      id = R.id.access_account_btn;
      Button accessAccountButton = rootView.findViewById(id);
      if (accessAccountButton == null) {
        break missingId;
      }

      id = R.id.activate_account_tv;
      TextView activateAccountText = rootView.findViewById(id);
      if (activateAccountText == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.welcome_tv;
      TextView welcomeText = rootView.findViewById(id);
      if (welcomeText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, even when all
      // four children were found.
      return new AccountCreatedBinding((ConstraintLayout) rootView, accessAccountButton,
          activateAccountText, imageView6, welcomeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
