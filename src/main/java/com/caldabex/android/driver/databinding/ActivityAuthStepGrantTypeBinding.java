/*
 * Wraps the activity_auth_step_grant_type layout. inflate creates the tree and calls bind, which
 * looks up seven views in a fixed order. bind returns a binding exposing the title, the
 * description, the input field, its input layout and two buttons, or throws a NullPointerException
 * naming the first missing id. The toolbar is required by bind but kept in no field.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for {@code R.layout.activity_auth_step_grant_type}.
 */
public final class ActivityAuthStepGrantTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final Button generateBtn;

  /**
   * Found by its own id, input_et, independently of inputInputlayout; bind fails if either id is
   * missing.
   */
  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextInputLayout inputInputlayout;

  /**
   * An ImageButton, unlike the Button in generateBtn, so it shows an image rather than a text
   * label.
   */
  @NonNull
  public final ImageButton nextBtn;

  @NonNull
  public final TextView titleTv;

  private ActivityAuthStepGrantTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTv, @NonNull Button generateBtn,
      @NonNull EditText inputEt, @NonNull TextInputLayout inputInputlayout,
      @NonNull ImageButton nextBtn, @NonNull TextView titleTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.generateBtn = generateBtn;
    this.inputEt = inputEt;
    this.inputInputlayout = inputInputlayout;
    this.nextBtn = nextBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthStepGrantTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthStepGrantTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the inflated ConstraintLayout for bind, not parent. When
    // attachToParent is true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_auth_step_grant_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthStepGrantTypeBinding bind(@NonNull View rootView) {
    int id;
    // The order description_tv, generate_btn, input_et, input_inputlayout, next_btn, title_tv,
    // toolbar decides which id is reported. If only toolbar is missing, all six earlier lookups
    // succeed and the message names toolbar.
    missingId: {
      id = R.id.description_tv;
      TextView descriptionTv = rootView.findViewById(id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.generate_btn;
      Button generateBtn = rootView.findViewById(id);
      if (generateBtn == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.input_inputlayout;
      TextInputLayout inputInputlayout = rootView.findViewById(id);
      if (inputInputlayout == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageButton nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a different root throws ClassCastException even
      // after all seven ids were found.
      return new ActivityAuthStepGrantTypeBinding((ConstraintLayout) rootView, descriptionTv, generateBtn,
          inputEt, inputInputlayout, nextBtn, titleTv, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
