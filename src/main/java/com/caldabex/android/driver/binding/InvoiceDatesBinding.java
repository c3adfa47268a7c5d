/*
 * Maps the invoice dates view tree, rooted at a ConstraintLayout, to typed fields for issue, due
 * and paid dates, the payment reference and the invoice lines list. bind looks up fourteen IDs in
 * order, including a barrier and three date labels that must be present but get no field. It
 * builds the binding only when every lookup succeeds and otherwise throws, naming the first ID it
 * could not find. Callers show or hide the due and paid date parts through their Group fields
 * rather than by touching each view.
 */
package com.caldabex.android.driver.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class InvoiceDatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so
   * callers can hide the due date views as a unit.
   */
  @NonNull
  public final Group dueDateGroup;

  @NonNull
  public final TextView dueDateTv;

  @NonNull
  public final TextView issueDateTv;

  /**
   * Bound from the ID lines_rv, not from an ID that matches this field name, so a search by field
   * name will not find the layout entry.
   */
  @NonNull
  public final RecyclerView linesList;

  @NonNull
  public final TextView linesSectionLabel;

  @NonNull
  public final Group paidDateGroup;

  @NonNull
  public final TextView paidDateTv;

  @NonNull
  public final TextView refPayementLabel;

  @NonNull
  public final TextView refPayementTv;

  /**
   * Takes every view that bind resolved, in lookup order, but stores only the ten views that have
   * fields, the root included.
   */
  private InvoiceDatesBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier4,
      @NonNull Group dueDateGroup, @NonNull TextView dueDateLabel,
      @NonNull TextView dueDateTv, @NonNull TextView issueDateLabel,
      @NonNull TextView issueDateTv, @NonNull RecyclerView linesList,
      @NonNull TextView linesSectionLabel, @NonNull Group paidDateGroup,
      @NonNull TextView paidDateLabel, @NonNull TextView paidDateTv,
      @NonNull TextView refPayementLabel, @NonNull TextView refPayementTv) {
    this.rootView = rootView;
    this.dueDateGroup = dueDateGroup;
    this.dueDateTv = dueDateTv;
    this.issueDateTv = issueDateTv;
    this.linesList = linesList;
    this.linesSectionLabel = linesSectionLabel;
    this.paidDateGroup = paidDateGroup;
    this.paidDateTv = paidDateTv;
    this.refPayementLabel = refPayementLabel;
    this.refPayementTv = refPayementTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceDatesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to the missing ID and jumps past the block. For example, if
    // due_date_label is missing, id is R.id.due_date_label when the exception is built, and
    // nothing after it is searched.
    missingId: {
      // The barrier is required to be present even though no field keeps it.
      id = R.id.barrier4;
      Barrier barrier4 = (Barrier) rootView.findViewById(id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.due_date_group;
      Group dueDateGroup = (Group) rootView.findViewById(id);
      if (dueDateGroup == null) {
        break missingId;
      }

      id = R.id.due_date_label;
      TextView dueDateLabel = (TextView) rootView.findViewById(id);
      if (dueDateLabel == null) {
        break missingId;
      }

      id = R.id.due_date_tv;
      TextView dueDateTv = (TextView) rootView.findViewById(id);
      if (dueDateTv == null) {
        break missingId;
      }

      id = R.id.issue_date_label;
      TextView issueDateLabel = (TextView) rootView.findViewById(id);
      if (issueDateLabel == null) {
        break missingId;
      }

      id = R.id.issue_date_tv;
      TextView issueDateTv = (TextView) rootView.findViewById(id);
      if (issueDateTv == null) {
        break missingId;
      }

      // FragmentMissionBillingBinding also looks up lines_rv. findViewById returns the first match under
      // rootView, so nesting both layouts in one tree would make this lookup depend on tree order.
      id = R.id.lines_rv;
      RecyclerView linesList = (RecyclerView) rootView.findViewById(id);
      if (linesList == null) {
        break missingId;
      }

      id = R.id.lines_section_label;
      TextView linesSectionLabel = (TextView) rootView.findViewById(id);
      if (linesSectionLabel == null) {
        break missingId;
      }

      id = R.id.paid_date_group;
      Group paidDateGroup = (Group) rootView.findViewById(id);
      if (paidDateGroup == null) {
        break missingId;
      }

      id = R.id.paid_date_label;
      TextView paidDateLabel = (TextView) rootView.findViewById(id);
      if (paidDateLabel == null) {
        break missingId;
      }

      id = R.id.paid_date_tv;
      TextView paidDateTv = (TextView) rootView.findViewById(id);
      if (paidDateTv == null) {
        break missingId;
      }

      id = R.id.ref_payement_label;
      TextView refPayementLabel = (TextView) rootView.findViewById(id);
      if (refPayementLabel == null) {
        break missingId;
      }

      id = R.id.ref_payement_tv;
      TextView refPayementTv = (TextView) rootView.findViewById(id);
      if (refPayementTv == null) {
        break missingId;
      }

      // Runs only when all fourteen lookups returned a view. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new InvoiceDatesBinding((ConstraintLayout) rootView, barrier4, dueDateGroup,
          dueDateLabel, dueDateTv, issueDateLabel, issueDateTv, linesList, linesSectionLabel,
          paidDateGroup, paidDateLabel, paidDateTv, refPayementLabel, refPayementTv);
    }
    // The resource name gives the message a readable ID instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
