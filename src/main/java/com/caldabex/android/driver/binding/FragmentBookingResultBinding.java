/*
 * Declares the view fields and the bindable showResults variable for a booking result screen; a
 * concrete subclass supplies the binding logic. The constructor receives the views from the data
 * binding runtime and stores eight of them as public fields. inflate goes through
 * ViewDataBinding.inflateInternal, which returns the binding class for fragment_booking_result,
 * and casts that result to this type. The getter only reads the protected field, while
 * setShowResults must be implemented by the subclass.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.view.PagerNavigationView;

public abstract class FragmentBookingResultBinding extends ViewDataBinding {
  @NonNull
  public final Button closeBtn;

  @NonNull
  public final Button missionDetailBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Group suggestionsGroup;

  @NonNull
  public final PagerNavigationView pagerNavigation;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final Button offersBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Marked bindable so that the subclass can announce changes to it; it stays null until
   * setShowResults runs.
   */
  @Bindable
  protected Boolean mShowResults;

  protected FragmentBookingResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeBtn, ImageView imageView, LinearLayout emptyLayout, Button missionDetailBtn,
      Button offersBtn, PagerNavigationView pagerNavigation, RecyclerView resultsList,
      View include, Group suggestionsGroup, TextView emptyMessage, TextView titleTv) {
    // The local field count is passed up unchanged; the runtime uses it to size the observable
    // field slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.imageView = imageView;
    this.missionDetailBtn = missionDetailBtn;
    this.offersBtn = offersBtn;
    this.pagerNavigation = pagerNavigation;
    this.resultsList = resultsList;
    this.suggestionsGroup = suggestionsGroup;
    this.titleTv = titleTv;
  }

  @Nullable
  public Boolean getShowResults() {
    // Returns the stored Boolean as is, so null means the value was never set.
    return mShowResults;
  }

  public abstract void setShowResults(@Nullable Boolean showResults);

  @NonNull
  public static FragmentBookingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default component, so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast holds only because the runtime builds the binding class that belongs to this
    // layout.
    return (FragmentBookingResultBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_booking_result, parent, attachToParent, component);
  }
}
