/*
 * Declares the typed view handles and the Offer model slot for the offer detail screen, and leaves
 * the model's effect to a concrete subclass. The inflate methods hand the layout resource to the
 * data binding library, which builds that subclass. The subclass passes the mapped views and
 * nested include bindings up through the protected constructor. Callers then reach views through
 * the public final fields and supply the model through setModel.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.offer.Offer;
import com.github.florent37.expansionpanel.ExpansionLayout;

public abstract class FragmentOfferDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button bookBtn;

  @NonNull
  public final IncludeContentBinding includeContent;

  @NonNull
  public final LinearLayout itineraryGroupLayout;

  @NonNull
  public final ProposalDetailsBinding proposalInclude;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvItineraryDistance;

  @NonNull
  public final TextView tvItineraryTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final BaseMissionDetailBinding viewDelivery;

  @NonNull
  public final BaseMissionDetailBinding viewPickup;

  /**
   * Views arrive already found and cast by the subclass. Each kept handle is assigned once here
   * and is final, so it stays fixed for the binding's life.
   */
  protected FragmentOfferDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bookBtn, ExpansionLayout expansionLayout, ImageView headerIndicator,
      IncludeContentBinding includeContent, LinearLayout itineraryGroupLayout,
      FrameLayout mapFrame, ProposalDetailsBinding proposalInclude, RecyclerView recyclerview,
      TextView tvExpireTime, TextView tvItineraryDistance, TextView tvItineraryTime,
      TextView tvPrice, BaseMissionDetailBinding viewDelivery,
      BaseMissionDetailBinding viewPickup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookBtn = bookBtn;
    this.includeContent = includeContent;
    this.itineraryGroupLayout = itineraryGroupLayout;
    this.proposalInclude = proposalInclude;
    this.recyclerview = recyclerview;
    this.tvExpireTime = tvExpireTime;
    this.tvItineraryDistance = tvItineraryDistance;
    this.tvItineraryTime = tvItineraryTime;
    this.tvPrice = tvPrice;
    this.viewDelivery = viewDelivery;
    this.viewPickup = viewPickup;
  }

  /**
   * The implementation decides what setting the model does. getModel below returns only what an
   * implementation has written into mModel, or null.
   */
  public abstract void setModel(@Nullable Offer model);

  @Nullable
  public Offer getModel() {
    return mModel;
  }

  @Bindable
  protected Offer mModel;

  @NonNull
  public static FragmentOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_offer_detail and returns the binding the library
    // maps to that layout. The cast is unchecked, so that mapping must produce a subclass of this
    // type.
    return ViewDataBinding.<FragmentOfferDetailBinding>inflateInternal(inflater, R.layout.fragment_offer_detail, root, attachToRoot, component);
  }
}
