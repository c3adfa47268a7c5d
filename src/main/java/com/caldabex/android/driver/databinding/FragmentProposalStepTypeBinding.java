/*
 * Wraps an inflated fragment_proposal_step_type layout: inflate builds the view tree and passes it
 * to bind, which looks up every required child by id and fails fast with that id's resource name
 * if one is absent. The offer card child is wrapped in its own OfferCardBinding, so its inner
 * views are reached through offerItemView rather than looked up again. Callers read the radio
 * group and the button straight from the public fields and attach getRoot() to the screen.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.binding.OfferCardBinding;

/**
 * Holds the views of fragment_proposal_step_type. The root must be a ConstraintLayout, and only
 * offerItemView, radiogroup and validButton are kept.
 */
public final class FragmentProposalStepTypeBinding implements ViewBinding {
  /**
   * Layout root exactly as passed to bind; getRoot returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OfferCardBinding offerItemView;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final ImageButton validButton;

  /**
   * Receives all nine views found by bind, so each one must be present, though six of them are
   * dropped here.
   */
  private FragmentProposalStepTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton bothRb, @NonNull RadioButton datesRb,
      @NonNull FrameLayout frameLayout, @NonNull OfferCardBinding offerItemView,
      @NonNull TextView offerSectionTv, @NonNull RadioButton priceRb,
      @NonNull TextView proposalTypeSectionTv, @NonNull RadioGroup radiogroup,
      @NonNull ImageButton validButton) {
    this.rootView = rootView;
    this.offerItemView = offerItemView;
    this.radiogroup = radiogroup;
    this.validButton = validButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProposalStepTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not parent, while
    // parent still lets the root's layout params be resolved. When attachToParent is true, parent
    // must be non-null because it is dereferenced below.
    View root = inflater.inflate(R.layout.fragment_proposal_step_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProposalStepTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view in this order; reaching the return means all nine were found.
    missingId: {
      id = R.id.both_rb;
      RadioButton bothRb = rootView.findViewById(id);
      if (bothRb == null) {
        break missingId;
      }

      id = R.id.dates_rb;
      RadioButton datesRb = rootView.findViewById(id);
      if (datesRb == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.offer_item_view;
      View offerItemView = rootView.findViewById(id);
      if (offerItemView == null) {
        break missingId;
      }
      // Wrapped only after the null check, so OfferCardBinding.bind always receives a found view.
      OfferCardBinding binding_offerItemView = OfferCardBinding.bind(offerItemView);

      id = R.id.offer_section_tv;
      TextView offerSectionTv = rootView.findViewById(id);
      if (offerSectionTv == null) {
        break missingId;
      }

      id = R.id.price_rb;
      RadioButton priceRb = rootView.findViewById(id);
      if (priceRb == null) {
        break missingId;
      }

      id = R.id.proposal_type_section_tv;
      TextView proposalTypeSectionTv = rootView.findViewById(id);
      if (proposalTypeSectionTv == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = rootView.findViewById(id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.valid_button;
      ImageButton validButton = rootView.findViewById(id);
      if (validButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a different root type fails with
      // ClassCastException even when every child exists.
      return new FragmentProposalStepTypeBinding((ConstraintLayout) rootView, bothRb, datesRb, frameLayout,
          binding_offerItemView, offerSectionTv, priceRb, proposalTypeSectionTv, radiogroup,
          validButton);
    }
    // getResourceName gives the full package:type/entry form, for example
    // <package>:id/valid_button when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
