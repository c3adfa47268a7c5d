/*
 * Data binding for a mission stop detail layout that shows a Step's address, time slot and comment
 * and a StopType in text views, a flag image and an accessibility view. setStep and setStepType
 * store the value, set a dirty bit, notify observers and request a rebind. executeBindings later
 * takes and clears the bits under the lock and pushes the values to the views. Address, time and
 * comment views refresh only on the step bit or a full invalidation. The time slot view also
 * refreshes when only the stop type changes, since it uses both values.
 */
package com.caldabex.android.driver.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldabex.android.driver.R;

/**
 * Dirty bits: 0x1 is stepType, 0x2 is step and 0x4 is a full invalidation. Masks 0x6 and
 * 0x7 therefore also run on invalidation. Bits 0x8 to 0x40 exist only in the local copy during one
 * pass.
 */
public class MissionDetailBinding extends BaseMissionDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The numbers are slots in the bindings array: these IDs fill slots 12 to 26, slot 0 is
        // the root, and slots 1 to 11 are not in this table.
        sViewsWithIds.put(R.id.mission_contact_group, 12);
        sViewsWithIds.put(R.id.handling_layout, 13);
        sViewsWithIds.put(R.id.handling_label_tv, 14);
        sViewsWithIds.put(R.id.handling_value_tv, 15);
        sViewsWithIds.put(R.id.taillift_layout, 16);
        sViewsWithIds.put(R.id.taillift_label_tv, 17);
        sViewsWithIds.put(R.id.taillift_value_tv, 18);
        sViewsWithIds.put(R.id.mission_contact_title, 19);
        sViewsWithIds.put(R.id.mission_contact_tv, 20);
        sViewsWithIds.put(R.id.mission_contact_spacer_view, 21);
        sViewsWithIds.put(R.id.mission_contact_phone_tv, 22);
        sViewsWithIds.put(R.id.mission_reference_title, 23);
        sViewsWithIds.put(R.id.mission_reference_tv, 24);
        sViewsWithIds.put(R.id.mission_reference_group, 25);
        sViewsWithIds.put(R.id.localtime_label, 26);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MissionDetailBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 27 slots cover the root plus the 26 numbered children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private MissionDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by index in the parent constructor's parameter order; a wrong
        // index either throws ClassCastException or silently binds the wrong view.
        super(bindingComponent, root, 0
            , (com.caldabex.android.driver.view.CtkTruckAddressAccessibilityView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.Space) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        // Tags on the views that receive bound values are reset to null, and the root is then
        // tagged via setRootTag.
        this.accessView.setTag(null);
        this.cityTv.setTag(null);
        this.endTimeTv.setTag(null);
        this.flagIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.commentLabelTv.setTag(null);
        this.missionCompanyTv.setTag(null);
        this.starterTv.setTag(null);
        this.missionStreetTv.setTag(null);
        this.streetPostalCodeTv.setTag(null);
        this.startTimeTv.setTag(null);
        this.timeSlotTv.setTag(null);
        setRootTag(root);
        // The field initializer has already set all bits before this body runs; this call narrows
        // them to the full invalidation bit, so the first pass runs both masked blocks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // IDs 14 and 13 are the same ones the setters pass to notifyPropertyChanged; any other ID
        // stores nothing and returns false.
        if (14 == variableId) {
            setStepType((com.caldabex.android.driver.geo.StopType) variable);
        }
        else if (13 == variableId) {
            setStep((com.caldabex.android.driver.offer.Step) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The parameter named searchState holds the StopType.
     */
    @Override
    public void setStepType(@Nullable com.caldabex.android.driver.geo.StopType searchState) {
        this.mStepType = searchState;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass reruns bindTimeSlot alone and leaves the
            // address and comment views as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        // requestRebind schedules a pass; bits set by setter calls made before it runs are ORed
        // together in mDirtyFlags and handled in one executeBindings.
        super.requestRebind();
    }
    @Override
    public void setStep(@Nullable com.caldabex.android.driver.offer.Step viewModel) {
        this.mStep = viewModel;
        synchronized(this) {
            // This bit falls in both masks tested in executeBindings, so a new step refreshes
            // every bound view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so a setter called mid-pass takes effect only
        // in the next pass.
        com.caldabex.android.driver.geo.StopType searchState = mStepType;
        com.caldabex.android.driver.offer.Step viewModel = mStep;
        boolean viewModelCommentNotNull = false;
        boolean viewModelCommentVisible = false;
        int commentVisibility = 0;
        java.lang.String viewModelComment = null;
        com.caldabex.android.driver.api.model.Accessibility viewModelAddressAccessibility = null;
        org.joda.time.LocalTime viewModelTimeSlotEndTime = null;
        java.lang.String viewModelAddressCity = null;
        org.joda.time.LocalTime viewModelTimeSlotStartTime = null;
        java.lang.String viewModelAddressCountry = null;
        java.lang.String viewModelAddressStreetName = null;
        java.lang.String viewModelAddressPostalCode = null;
        com.caldabex.android.driver.api.model.TimeSlot viewModelTimeSlot = null;
        com.caldabex.android.driver.api.model.Address viewModelAddress = null;
        java.lang.String viewModelAddressName = null;

        // With a null step, comment, time slot and address all stay null, and the adapters below
        // receive nulls.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.comment
                    viewModelComment = viewModel.getComment();
                    // read viewModel.timeSlot
                    viewModelTimeSlot = viewModel.getTimeSlot();
                    // read viewModel.address
                    viewModelAddress = viewModel.getAddress();
                }

                // read viewModel.comment != null
                viewModelCommentNotNull = viewModelComment != null;
                // Bits 0x40 and 0x20 record which side of comment != null holds; only 0x40 is
                // tested below.
                if(viewModelCommentNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                if (viewModelTimeSlot != null) {
                    // read viewModel.timeSlot.endTime
                    viewModelTimeSlotEndTime = viewModelTimeSlot.getEndTime();
                    // read viewModel.timeSlot.startTime
                    viewModelTimeSlotStartTime = viewModelTimeSlot.getStartTime();
                }
                if (viewModelAddress != null) {
                    // read viewModel.address.country
                    viewModelAddressCountry = viewModelAddress.getCountry();
                    // read viewModel.address.accessibility
                    viewModelAddressAccessibility = viewModelAddress.getAccessibility();
                    // read viewModel.address.streetName
                    viewModelAddressStreetName = viewModelAddress.getStreetName();
                    // read viewModel.address.postalCode
                    viewModelAddressPostalCode = viewModelAddress.getPostalCode();
                    // read viewModel.address.name
                    viewModelAddressName = viewModelAddress.getName();
                    // read viewModel.address.city
                    viewModelAddressCity = viewModelAddress.getCity();
                }
        }
        // Runs only when the comment is non-null, so the isEmpty call here never sees null.
        if ((dirtyFlags & 0x40L) != 0) {

                // read !viewModel.comment.empty
                viewModelCommentVisible = !(viewModelComment != null ? viewModelComment.isEmpty() : false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read viewModel.comment != null ? !viewModel.comment.empty : false
                viewModelCommentVisible = viewModelCommentNotNull ? viewModelCommentVisible : false;
                // Bits 0x10 and 0x8 are not read again in this method.
                if(viewModelCommentVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                commentVisibility = viewModelCommentVisible ? View.VISIBLE : View.GONE;
        }
        // Same mask as the reads above, so these setters run exactly when the values were
        // recomputed; a change to stepType alone skips them.
        if ((dirtyFlags & 0x6L) != 0) {

            com.caldabex.android.driver.view.TruckAddressBindingAdaptersKt.bindAccessibility(this.accessView, viewModelAddressAccessibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityTv, viewModelAddressCity);
            com.caldabex.android.driver.view.binding.StepBindingAdapters.bindStepTime(this.endTimeTv, viewModelTimeSlotEndTime);
            com.caldabex.android.driver.view.binding.StepBindingAdapters.bindFlagImage(this.flagIv, viewModelAddressCountry);
            // The label and the comment text share commentVisibility, so the label shows only when
            // the comment itself is shown.
            this.commentLabelTv.setVisibility(commentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.missionCompanyTv, viewModelAddressName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.missionStreetTv, viewModelAddressStreetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetPostalCodeTv, viewModelAddressPostalCode);
            com.caldabex.android.driver.view.binding.StepBindingAdapters.bindStepTime(this.startTimeTv, viewModelTimeSlotStartTime);
            this.starterTv.setVisibility(commentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.starterTv, viewModelComment);
        }
        // Mask 0x7 adds the stepType bit, so the time slot text updates when either variable
        // changes; bindTimeSlot gets the whole Step, which may be null.
        if ((dirtyFlags & 0x7L) != 0) {

            com.caldabex.android.driver.view.binding.StepBindingAdapters.bindTimeSlot(this.timeSlotTv, viewModel, searchState);
        }
    }

    /**
     * This initializer runs before the constructor body, where invalidateAll replaces the value
     * with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
