/*
 * Holds typed references to the views of the offer search form, a LinearLayout root with seek
 * bars, a range seek bar, step views, toggles, a truck size picker, a name field, a switch and two
 * buttons. Callers get an instance from inflate or from bind on an existing view. bind finds each
 * required child by ID in a fixed sequence and either builds the binding or throws, naming the
 * first ID it could not find. The fields are final and set once in the constructor, so they keep
 * pointing at the views found when bind ran.
 */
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

public final class ActivityOffersSearchBinding implements ViewBinding {
  @NonNull

  private final LinearLayout rootView;

  @NonNull
  public final CtkToggleView alertToggleview;

  @NonNull
  public final CtkLoadingButton applyBtn;

  @NonNull
  public final CtkDivisionsStepView deliveryDivisionsstepview;

  @NonNull
  public final CtkSeekBar heigthSeekbar;

  @NonNull
  public final CtkRangeSeekBar lengthRangeSeekbar;

  /**
   * Filled from the view with ID ll.
   */
  @NonNull
  public final LinearLayout ll;

  /**
   * Filled from the view with ID pickup_delivery_description_tv, whose name differs from the
   * field's.
   */
  @NonNull
  public final TextView pickupDescriptionTv;

  @NonNull
  public final CtkDivisionsStepView pickupDivisionsstepview;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final EditText searchNameEdittext;

  @NonNull
  public final TextInputLayout searchNameInputlayout;

  @NonNull
  public final Switch searchToggle;

  /**
   * Filled from the view with ID search_zone_ll.
   */
  @NonNull
  public final LinearLayout searchZoneLayout;

  @NonNull
  public final CtkToggleView tailliftToggle;

  @NonNull
  public final CtkTruckSizePickerView truckSizePicker;

  @NonNull
  public final CtkSeekBar weightSeekbar;

  @NonNull
  public final CtkSeekBar widthSeekbar;

  /**
   * Arguments must keep the order used by the single call at the end of bind: several share a
   * type, such as the three CtkSeekBar and two CtkToggleView values, so a swap would still compile
   * and bind the wrong view.
   */
  private ActivityOffersSearchBinding(@NonNull LinearLayout rootView,
      @NonNull CtkToggleView alertToggleview, @NonNull CtkLoadingButton applyBtn,
      @NonNull CtkDivisionsStepView deliveryDivisionsstepview, @NonNull CtkSeekBar heigthSeekbar,
      @NonNull CtkRangeSeekBar lengthRangeSeekbar, @NonNull LinearLayout ll,
      @NonNull TextView pickupDescriptionTv, @NonNull CtkDivisionsStepView pickupDivisionsstepview,
      @NonNull Button saveBtn, @NonNull EditText searchNameEdittext,
      @NonNull TextInputLayout searchNameInputlayout, @NonNull Switch searchToggle,
      @NonNull LinearLayout searchZoneLayout, @NonNull CtkToggleView tailliftToggle,
      @NonNull Toolbar toolbar, @NonNull CtkTruckSizePickerView truckSizePicker,
      @NonNull CtkSeekBar weightSeekbar, @NonNull CtkSeekBar widthSeekbar) {
    this.rootView = rootView;
    this.alertToggleview = alertToggleview;
    this.applyBtn = applyBtn;
    this.deliveryDivisionsstepview = deliveryDivisionsstepview;
    this.heigthSeekbar = heigthSeekbar;
    this.lengthRangeSeekbar = lengthRangeSeekbar;
    this.ll = ll;
    this.pickupDescriptionTv = pickupDescriptionTv;
    this.pickupDivisionsstepview = pickupDivisionsstepview;
    this.saveBtn = saveBtn;
    this.searchNameEdittext = searchNameEdittext;
    this.searchNameInputlayout = searchNameInputlayout;
    this.searchToggle = searchToggle;
    this.searchZoneLayout = searchZoneLayout;
    this.tailliftToggle = tailliftToggle;
    this.truckSizePicker = truckSizePicker;
    this.weightSeekbar = weightSeekbar;
    this.widthSeekbar = widthSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOffersSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOffersSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with the parent used only for layout params; attaching happens
    // below.
    View root = inflater.inflate(R.layout.activity_offers_search, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOffersSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path, leaving id set to the
    // ID that was not found.
    missingId: {
      // Lookups run in this fixed sequence, so when several views are absent, only the first in
      // the sequence is reported.
      id = R.id.alert_toggleview;
      // findViewById is generic, so the result is cast to the declared type on assignment; a view
      // of another type under this ID throws ClassCastException here instead of a missing-view
      // error.
      CtkToggleView alertToggleview = rootView.findViewById(id);
      if (alertToggleview == null) {
        break missingId;
      }

      id = R.id.apply_btn;
      CtkLoadingButton applyBtn = rootView.findViewById(id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.delivery_divisionsstepview;
      CtkDivisionsStepView deliveryDivisionsstepview = rootView.findViewById(id);
      if (deliveryDivisionsstepview == null) {
        break missingId;
      }

      // The ID is spelled heigth_seekbar, matching the field name.
      id = R.id.heigth_seekbar;
      CtkSeekBar heigthSeekbar = rootView.findViewById(id);
      if (heigthSeekbar == null) {
        break missingId;
      }

      id = R.id.length_range_seekbar;
      CtkRangeSeekBar lengthRangeSeekbar = rootView.findViewById(id);
      if (lengthRangeSeekbar == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      // Looked up by pickup_delivery_description_tv, not by an ID matching the variable name.
      id = R.id.pickup_delivery_description_tv;
      TextView pickupDescriptionTv = rootView.findViewById(id);
      if (pickupDescriptionTv == null) {
        break missingId;
      }

      id = R.id.pickup_divisionsstepview;
      CtkDivisionsStepView pickupDivisionsstepview = rootView.findViewById(id);
      if (pickupDivisionsstepview == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.search_name_edittext;
      EditText searchNameEdittext = rootView.findViewById(id);
      if (searchNameEdittext == null) {
        break missingId;
      }

      id = R.id.search_name_inputlayout;
      TextInputLayout searchNameInputlayout = rootView.findViewById(id);
      if (searchNameInputlayout == null) {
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
      CtkToggleView tailliftToggle = rootView.findViewById(id);
      if (tailliftToggle == null) {
        break missingId;
      }

      // The toolbar is required like every other view here: if it is absent, bind throws.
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
      CtkSeekBar weightSeekbar = rootView.findViewById(id);
      if (weightSeekbar == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 18 lookups found their view.
      id = R.id.width_seekbar;
      CtkSeekBar widthSeekbar = rootView.findViewById(id);
      if (widthSeekbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if bind is given a root
      // of another type.
      return new ActivityOffersSearchBinding((LinearLayout) rootView, alertToggleview, applyBtn,
          deliveryDivisionsstepview, heigthSeekbar, lengthRangeSeekbar, ll, pickupDescriptionTv,
          pickupDivisionsstepview, saveBtn, searchNameEdittext, searchNameInputlayout, searchToggle,
          searchZoneLayout, tailliftToggle, toolbar, truckSizePicker, weightSeekbar, widthSeekbar);
    }
    // getResourceName returns a name of the form package:id/entry for the failed ID, so the
    // message says which view is missing; it throws Resources.NotFoundException if the ID is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
