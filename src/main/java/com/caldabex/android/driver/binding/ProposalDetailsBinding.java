package com.caldabex.android.driver.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

/**
 * Binds the views of an existing proposal_details tree. There is no inflate here, so the caller
 * must supply a root that is already inflated.
 */
public final class ProposalDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelProposalButton;

  @NonNull
  public final ImageView carriersProposalInfo;

  @NonNull
  public final TextView carriersProposalsText;

  @NonNull
  public final Button editProposalButton;

  @NonNull
  public final Button newProposalButton;

  @NonNull
  public final Group noteGroup;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView proposalDeliveryText;

  @NonNull
  public final TextView proposalExpiryText;

  @NonNull
  public final TextView proposalPickupText;

  @NonNull
  public final TextView proposalPriceText;

  @NonNull
  public final TextView proposalStateText;

  @NonNull
  public final Group proposalsGroup;

  @NonNull
  public final Button renewProposalButton;

  @NonNull
  public final Group sendProposalGroup;

  @NonNull
  public final Group yourProposalGroup;

  /**
   * Arguments such as allBidsSection, carriersProposalsLabel, noteLabel, proposalActionsContainer,
   * proposalStateLabel, view, view2 and view3 are not kept as fields. bind still requires each of
   * these IDs, so removing one from the layout makes bind throw.
   */
  private ProposalDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allBidsSection, @NonNull Button cancelProposalButton,
      @NonNull ImageView carriersProposalInfo, @NonNull TextView carriersProposalsLabel,
      @NonNull TextView carriersProposalsText, @NonNull Button editProposalButton,
      @NonNull Button newProposalButton, @NonNull Group noteGroup, @NonNull TextView noteLabel,
      @NonNull TextView noteText, @NonNull FrameLayout proposalActionsContainer,
      @NonNull TextView proposalDeliveryText, @NonNull TextView proposalExpiryText,
      @NonNull TextView proposalPickupText, @NonNull TextView proposalPriceText,
      @NonNull TextView proposalStateLabel, @NonNull TextView proposalStateText,
      @NonNull Group proposalsGroup, @NonNull Button renewProposalButton,
      @NonNull Group sendProposalGroup, @NonNull View view, @NonNull View view2,
      @NonNull View view3, @NonNull Group yourProposalGroup) {
    this.rootView = rootView;
    this.cancelProposalButton = cancelProposalButton;
    this.carriersProposalInfo = carriersProposalInfo;
    this.carriersProposalsText = carriersProposalsText;
    this.editProposalButton = editProposalButton;
    this.newProposalButton = newProposalButton;
    this.noteGroup = noteGroup;
    this.noteText = noteText;
    this.proposalDeliveryText = proposalDeliveryText;
    this.proposalExpiryText = proposalExpiryText;
    this.proposalPickupText = proposalPickupText;
    this.proposalPriceText = proposalPriceText;
    this.proposalStateText = proposalStateText;
    this.proposalsGroup = proposalsGroup;
    this.renewProposalButton = renewProposalButton;
    this.sendProposalGroup = sendProposalGroup;
    this.yourProposalGroup = yourProposalGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProposalDetailsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Twenty-four lookups run in a fixed order and stop at the first null. If several views are
    // missing, only the earliest ID in this order appears in the exception.
    missingId: {
      id = R.id.all_bids_section;
      TextView allBidsSection = rootView.findViewById(id);
      if (allBidsSection == null) {
        break missingId;
      }
      id = R.id.cancel_proposal_btn;
      Button cancelProposalButton = rootView.findViewById(id);
      if (cancelProposalButton == null) {
        break missingId;
      }
      id = R.id.carriers_proposal_info;
      ImageView carriersProposalInfo = rootView.findViewById(id);
      if (carriersProposalInfo == null) {
        break missingId;
      }
      id = R.id.carriers_proposals_label;
      TextView carriersProposalsLabel = rootView.findViewById(id);
      if (carriersProposalsLabel == null) {
        break missingId;
      }
      id = R.id.carriers_proposals_tv;
      TextView carriersProposalsText = rootView.findViewById(id);
      if (carriersProposalsText == null) {
        break missingId;
      }
      id = R.id.edit_proposal_btn;
      Button editProposalButton = rootView.findViewById(id);
      if (editProposalButton == null) {
        break missingId;
      }
      id = R.id.new_proposal_btn;
      Button newProposalButton = rootView.findViewById(id);
      if (newProposalButton == null) {
        break missingId;
      }
      // Group is a ConstraintLayout helper that draws nothing but is still found by ID like any
      // view. Changing a group's visibility changes the visibility of the views it references.
      id = R.id.note_group;
      Group noteGroup = rootView.findViewById(id);
      if (noteGroup == null) {
        break missingId;
      }
      id = R.id.note_label;
      TextView noteLabel = rootView.findViewById(id);
      if (noteLabel == null) {
        break missingId;
      }
      id = R.id.note_tv;
      TextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }
      id = R.id.proposal_actions_container;
      FrameLayout proposalActionsContainer = rootView.findViewById(id);
      if (proposalActionsContainer == null) {
        break missingId;
      }
      id = R.id.proposal_delivery_tv;
      TextView proposalDeliveryText = rootView.findViewById(id);
      if (proposalDeliveryText == null) {
        break missingId;
      }
      id = R.id.proposal_expiry_tv;
      TextView proposalExpiryText = rootView.findViewById(id);
      if (proposalExpiryText == null) {
        break missingId;
      }
      id = R.id.proposal_pickup_tv;
      TextView proposalPickupText = rootView.findViewById(id);
      if (proposalPickupText == null) {
        break missingId;
      }
      id = R.id.proposal_price_tv;
      TextView proposalPriceText = rootView.findViewById(id);
      if (proposalPriceText == null) {
        break missingId;
      }
      id = R.id.proposal_state_label;
      TextView proposalStateLabel = rootView.findViewById(id);
      if (proposalStateLabel == null) {
        break missingId;
      }
      id = R.id.proposal_state_tv;
      TextView proposalStateText = rootView.findViewById(id);
      if (proposalStateText == null) {
        break missingId;
      }
      id = R.id.proposals_group;
      Group proposalsGroup = rootView.findViewById(id);
      if (proposalsGroup == null) {
        break missingId;
      }
      id = R.id.renew_proposal_btn;
      Button renewProposalButton = rootView.findViewById(id);
      if (renewProposalButton == null) {
        break missingId;
      }
      id = R.id.send_proposal_group;
      Group sendProposalGroup = rootView.findViewById(id);
      if (sendProposalGroup == null) {
        break missingId;
      }
      // view, view2 and view3 are looked up as plain View, so a view of any class under these IDs
      // satisfies the check.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }
      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }
      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }
      id = R.id.your_proposal_group;
      Group yourProposalGroup = rootView.findViewById(id);
      if (yourProposalGroup == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after every lookup has succeeded. A root of another
      // type therefore passes all ID checks and then fails with ClassCastException.
      return new ProposalDetailsBinding((ConstraintLayout) rootView, allBidsSection,
          cancelProposalButton, carriersProposalInfo, carriersProposalsLabel, carriersProposalsText,
          editProposalButton, newProposalButton, noteGroup, noteLabel, noteText,
          proposalActionsContainer, proposalDeliveryText, proposalExpiryText, proposalPickupText,
          proposalPriceText, proposalStateLabel, proposalStateText, proposalsGroup,
          renewProposalButton, sendProposalGroup, view, view2, view3, yourProposalGroup);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the layout ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
