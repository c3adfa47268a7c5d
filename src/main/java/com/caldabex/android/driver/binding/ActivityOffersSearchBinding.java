package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.view.CtkDivisionsStepView;
import com.caldabex.android.driver.view.CtkLoadingButton;
import com.caldabex.android.driver.view.CtkRangeSeekBar;
import com.caldabex.android.driver.view.CtkSeekBar;
import com.caldabex.android.driver.view.CtkToggleView;
import com.caldabex.android.driver.view.CtkTruckSizePickerView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of activity_offers_search. bind requires all 18 ids to be present and fails on
 * the first one missing.
 */
public final class ActivityOffersSearchBinding implements ViewBinding {
  @NonNull

  private final LinearLayout rootView;

  @NonNull
  public final CtkToggleView alertToggle;

  @NonNull
  public final CtkLoadingButton applyButton;

  @NonNull
  public final CtkDivisionsStepView deliveryStepsView;

  @NonNull
  public final CtkSeekBar heightSeekBar;

  @NonNull
  public final CtkRangeSeekBar lengthSeekBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView pickupDescriptionTv;

  @NonNull
  public final CtkDivisionsStepView pickupStepsView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText searchNameEdit;

  @NonNull
  public final TextInputLayout searchNameLayout;

  @NonNull
  public final Switch searchToggle;

  @NonNull
  public final LinearLayout searchZoneLayout;

  @NonNull
  public final CtkToggleView taillftToggle;

  @NonNull
  public final CtkTruckSizePickerView truckSizePicker;

  @NonNull
  public final CtkSeekBar weightSeekBar;

  @NonNull
  public final CtkSeekBar widthSeekBar;

  /**
   * The arguments follow the same order as the lookups in bind. Several share a type (three
   * CtkSeekBar, two CtkDivisionsStepView, two CtkToggleView, two LinearLayout), so swapping two of
   * them still compiles but binds the wrong views to the fields.
   */
  private ActivityOffersSearchBinding(@NonNull LinearLayout rootView,
      @NonNull CtkToggleView alertToggle, @NonNull CtkLoadingButton applyButton,
      @NonNull CtkDivisionsStepView deliveryStepsView, @NonNull CtkSeekBar heightSeekBar,
      @NonNull CtkRangeSeekBar lengthSeekBar, @NonNull LinearLayout contentLayout,
      @NonNull TextView pickupDescriptionTv, @NonNull CtkDivisionsStepView pickupStepsView,
      @NonNull Button saveButton, @NonNull EditText searchNameEdit,
      @NonNull TextInputLayout searchNameLayout, @NonNull Switch searchToggle,
      @NonNull LinearLayout searchZoneLayout, @NonNull CtkToggleView taillftToggle,
      @NonNull Toolbar toolbar, @NonNull CtkTruckSizePickerView truckSizePicker,
      @NonNull CtkSeekBar weightSeekBar, @NonNull CtkSeekBar widthSeekBar) {
    this.rootView = rootView;
    this.alertToggle = alertToggle;
    this.applyButton = applyButton;
    this.deliveryStepsView = deliveryStepsView;
    this.heightSeekBar = heightSeekBar;
    this.lengthSeekBar = lengthSeekBar;
    this.contentLayout = contentLayout;
    this.pickupDescriptionTv = pickupDescriptionTv;
    this.pickupStepsView = pickupStepsView;
    this.saveButton = saveButton;
    this.searchNameEdit = searchNameEdit;
    this.searchNameLayout = searchNameLayout;
    this.searchToggle = searchToggle;
    this.searchZoneLayout = searchZoneLayout;
    this.taillftToggle = taillftToggle;
    this.truckSizePicker = truckSizePicker;
    this.weightSeekBar = weightSeekBar;
    this.widthSeekBar = widthSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOffersSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so layout params declared on the XML root are not applied to
    // the inflated view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOffersSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root. Passing true for attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_offers_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOffersSearchBinding bind(@NonNull View rootView) {
    int id;
    // The order of these lookups decides which id gets reported when several views are absent at
    // once.
    missingId: {
      id = R.id.alert_toggleview;
      // The target type is inferred from the variable. A view with this id but another type throws
      // ClassCastException here rather than the missing-view exception.
      CtkToggleView alertToggle = rootView.findViewById(id);
      if (alertToggle == null) {
        break missingId;
      }

      id = R.id.apply_btn;
      CtkLoadingButton applyButton = rootView.findViewById(id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.delivery_divisionsstepview;
      CtkDivisionsStepView deliveryStepsView = rootView.findViewById(id);
      if (deliveryStepsView == null) {
        break missingId;
      }

      id = R.id.heigth_seekbar;
      CtkSeekBar heightSeekBar = rootView.findViewById(id);
      if (heightSeekBar == null) {
        break missingId;
      }

      // The length uses a range bar while height, weight and width use single seek bars, so its
      // field type differs from theirs.
      id = R.id.length_range_seekbar;
      CtkRangeSeekBar lengthSeekBar = rootView.findViewById(id);
      if (lengthSeekBar == null) {
        break missingId;
      }

      // The contentLayout field comes from the id ll.
      id = R.id.ll;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pickup_delivery_description_tv;
      TextView pickupDescriptionTv = rootView.findViewById(id);
      if (pickupDescriptionTv == null) {
        break missingId;
      }

      id = R.id.pickup_divisionsstepview;
      CtkDivisionsStepView pickupStepsView = rootView.findViewById(id);
      if (pickupStepsView == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.search_name_edittext;
      EditText searchNameEdit = rootView.findViewById(id);
      if (searchNameEdit == null) {
        break missingId;
      }

      id = R.id.search_name_inputlayout;
      TextInputLayout searchNameLayout = rootView.findViewById(id);
      if (searchNameLayout == null) {
        break missingId;
      }

      id = R.id.search_toggle;
      Switch searchToggle = rootView.findViewById(id);
      if (searchToggle == null) {
        break missingId;
      }

      id = R.id.search_zone_ll;
      LinearLayout searchZoneLayout = rootView.findViewById(id);
      if (searchZoneLayout == null) {
        break missingId;
      }

      id = R.id.taillift_toggle;
      CtkToggleView taillftToggle = rootView.findViewById(id);
      if (taillftToggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.truck_size_picker;
      CtkTruckSizePickerView truckSizePicker = rootView.findViewById(id);
      if (truckSizePicker == null) {
        break missingId;
      }

      id = R.id.weight_seekbar;
      // The weight and width bars share a type, so each field must take its value from its own id.
      CtkSeekBar weightSeekBar = rootView.findViewById(id);
      if (weightSeekBar == null) {
        break missingId;
      }

      id = R.id.width_seekbar;
      CtkSeekBar widthSeekBar = rootView.findViewById(id);
      if (widthSeekBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityOffersSearchBinding((LinearLayout) rootView, alertToggle, applyButton,
          deliveryStepsView, heightSeekBar, lengthSeekBar, contentLayout, pickupDescriptionTv,
          pickupStepsView, saveButton, searchNameEdit, searchNameLayout, searchToggle,
          searchZoneLayout, taillftToggle, toolbar, truckSizePicker, weightSeekBar, widthSeekBar);
    }
    // getResourceName returns the full package:id/name form, which makes the message identify the
    // exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
