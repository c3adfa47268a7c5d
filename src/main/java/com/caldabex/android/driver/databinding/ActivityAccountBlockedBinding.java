/*
 * Wraps the activity_account_blocked layout. inflate creates the tree and passes its root to bind,
 * which requires four views by id. bind returns a binding that exposes only the contacts text, or
 * throws a NullPointerException naming the first missing id. The image, text1 and the toolbar are
 * required by bind but kept in no field.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class ActivityAccountBlockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id blocked_account_contacts_tv, so the field name and the layout id differ.
   */
  @NonNull
  public final TextView contactsText;

  private ActivityAccountBlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactsText, @NonNull ImageView imageView3, @NonNull TextView text1,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contactsText = contactsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated root for bind rather than parent. When
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBlockedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in this order, so with both the contacts text and the toolbar missing, the
      // message names blocked_account_contacts_tv.
      id = R.id.blocked_account_contacts_tv;
      TextView contactsText = rootView.findViewById(id);
      if (contactsText == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException after every lookup passed.
      return new ActivityAccountBlockedBinding((ConstraintLayout) rootView, contactsText, imageView3, text1,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
