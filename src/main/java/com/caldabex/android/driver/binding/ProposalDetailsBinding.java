/*
 * Binds an already-inflated proposal-details view tree under a ConstraintLayout root, exposing the
 * buttons, text views and ConstraintLayout Groups used to show a proposal's state and actions.
 * Only bind creates instances, so the layout is inflated elsewhere and its root passed in. bind
 * requires 24 IDs to resolve in a fixed order. Sixteen of the found views become public fields,
 * and the rest only decide whether binding succeeds. Any missing ID aborts with a
 * NullPointerException naming it, and no partial binding is returned.
 */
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

public final class ProposalDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelProposalBtn;

  @NonNull
  public final ImageView carriersProposalInfo;

  @NonNull
  public final TextView carriersProposalsTv;

  @NonNull
  public final Button editProposalBtn;

  @NonNull
  public final Button newProposalBtn;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling this
   * field shows or hides its members together.
   */
  @NonNull
  public final Group noteGroup;

  @NonNull
  public final TextView noteTv;

  @NonNull
  public final TextView proposalDeliveryTv;

  @NonNull
  public final TextView proposalExpiryTv;

  @NonNull
  public final TextView proposalPickupTv;

  @NonNull
  public final TextView proposalPriceTv;

  @NonNull
  public final TextView proposalStateText;

  @NonNull
  public final Group proposalsGroup;

  @NonNull
  public final Button renewProposalBtn;

  @NonNull
  public final Group sendProposalGroup;

  @NonNull
  public final Group yourProposalGroup;

  /**
   * Takes 25 parameters in the exact order bind passes them; only the 17 assigned below, root
   * included, remain reachable after construction.
   */
  private ProposalDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allBidsSection, @NonNull Button cancelProposalBtn,
      @NonNull ImageView carriersProposalInfo, @NonNull TextView carriersProposalsLabel,
      @NonNull TextView carriersProposalsTv, @NonNull Button editProposalBtn,
      @NonNull Button newProposalBtn, @NonNull Group noteGroup, @NonNull TextView noteLabel,
      @NonNull TextView noteTv, @NonNull FrameLayout proposalActionsContainer,
      @NonNull TextView proposalDeliveryTv, @NonNull TextView proposalExpiryTv,
      @NonNull TextView proposalPickupTv, @NonNull TextView proposalPriceTv,
      @NonNull TextView proposalStateLabel, @NonNull TextView proposalStateText,
      @NonNull Group proposalsGroup, @NonNull Button renewProposalBtn,
      @NonNull Group sendProposalGroup, @NonNull View view, @NonNull View view2,
      @NonNull View view3, @NonNull Group yourProposalGroup) {
    // Callers can reach only these references and getRoot; the labels, proposalActionsContainer
    // and the plain views view, view2 and view3 found by bind are not kept.
    this.rootView = rootView;
    this.cancelProposalBtn = cancelProposalBtn;
    this.carriersProposalInfo = carriersProposalInfo;
    this.carriersProposalsTv = carriersProposalsTv;
    this.editProposalBtn = editProposalBtn;
    this.newProposalBtn = newProposalBtn;
    this.noteGroup = noteGroup;
    this.noteTv = noteTv;
    this.proposalDeliveryTv = proposalDeliveryTv;
    this.proposalExpiryTv = proposalExpiryTv;
    this.proposalPickupTv = proposalPickupTv;
    this.proposalPriceTv = proposalPriceTv;
    this.proposalStateText = proposalStateText;
    this.proposalsGroup = proposalsGroup;
    this.renewProposalBtn = renewProposalBtn;
    this.sendProposalGroup = sendProposalGroup;
    this.yourProposalGroup = yourProposalGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view passed to bind, not a copy.
    return rootView;
  }

  /**
   * Works on any view whose subtree contains these IDs, since findViewById searches rootView and
   * its descendants.
   */
  @NonNull
  public static ProposalDetailsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure; all_bids_section is
      // required even though no field holds it.
      id = R.id.all_bids_section;
      TextView allBidsSection = rootView.findViewById(id);
      if (allBidsSection == null) {
        break missingId;
      }
      id = R.id.cancel_proposal_btn;
      Button cancelProposalBtn = rootView.findViewById(id);
      if (cancelProposalBtn == null) {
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
      TextView carriersProposalsTv = rootView.findViewById(id);
      if (carriersProposalsTv == null) {
        break missingId;
      }
      id = R.id.edit_proposal_btn;
      Button editProposalBtn = rootView.findViewById(id);
      if (editProposalBtn == null) {
        break missingId;
      }
      id = R.id.new_proposal_btn;
      Button newProposalBtn = rootView.findViewById(id);
      if (newProposalBtn == null) {
        break missingId;
      }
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
      TextView noteTv = rootView.findViewById(id);
      if (noteTv == null) {
        break missingId;
      }
      // proposal_actions_container must exist as a FrameLayout; a view of another type under that
      // ID throws ClassCastException at this assignment.
      id = R.id.proposal_actions_container;
      FrameLayout proposalActionsContainer = rootView.findViewById(id);
      if (proposalActionsContainer == null) {
        break missingId;
      }
      id = R.id.proposal_delivery_tv;
      TextView proposalDeliveryTv = rootView.findViewById(id);
      if (proposalDeliveryTv == null) {
        break missingId;
      }
      id = R.id.proposal_expiry_tv;
      TextView proposalExpiryTv = rootView.findViewById(id);
      if (proposalExpiryTv == null) {
        break missingId;
      }
      id = R.id.proposal_pickup_tv;
      TextView proposalPickupTv = rootView.findViewById(id);
      if (proposalPickupTv == null) {
        break missingId;
      }
      id = R.id.proposal_price_tv;
      TextView proposalPriceTv = rootView.findViewById(id);
      if (proposalPriceTv == null) {
        break missingId;
      }
      id = R.id.proposal_state_label;
      TextView proposalStateLabel = rootView.findViewById(id);
      if (proposalStateLabel == null) {
        break missingId;
      }
      // The field proposalStateText is filled from R.id.proposal_state_tv, so the ID and the field
      // names differ; renaming the ID means editing this lookup.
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
      Button renewProposalBtn = rootView.findViewById(id);
      if (renewProposalBtn == null) {
        break missingId;
      }
      id = R.id.send_proposal_group;
      Group sendProposalGroup = rootView.findViewById(id);
      if (sendProposalGroup == null) {
        break missingId;
      }
      // view, view2 and view3 are typed only as View, so any widget with these IDs is accepted;
      // they must still exist for bind to succeed.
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
      // your_proposal_group is the last required ID; if it alone is missing, the 23 views already
      // found are discarded when the exception is thrown.
      id = R.id.your_proposal_group;
      Group yourProposalGroup = rootView.findViewById(id);
      if (yourProposalGroup == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all 24 lookups succeed, so a wrong root
      // type fails here rather than earlier.
      return new ProposalDetailsBinding((ConstraintLayout) rootView, allBidsSection,
          cancelProposalBtn, carriersProposalInfo, carriersProposalsLabel, carriersProposalsTv,
          editProposalBtn, newProposalBtn, noteGroup, noteLabel, noteTv,
          proposalActionsContainer, proposalDeliveryTv, proposalExpiryTv, proposalPickupTv,
          proposalPriceTv, proposalStateLabel, proposalStateText, proposalsGroup,
          renewProposalBtn, sendProposalGroup, view, view2, view3, yourProposalGroup);
    }
    // id still holds the ID whose lookup failed. For example, if every view up to note_group
    // resolves but note_label does not, the message names note_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
