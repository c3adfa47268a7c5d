/*
 * Binds an answer card's three views, a LinearLayout root, an icon and a label, to three
 * variables: expanded, answer and selected. Each setter stores its value, marks one dirty bit and
 * requests a rebind. executeBindings later takes and clears those bits under a lock and recomputes
 * only the groups of view properties whose bit, or the shared invalidate-all bit, is set. Expanded
 * drives layout shape, alignment and padding, answer drives icon visibility and label text, and
 * selected drives colours and the card background.
 */
package com.caldabex.android.driver.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.registration.model.RegistrationStatus.Answer;
import com.caldabex.android.driver.view.binding.SizeBindingAdapters;

public class StepCardBinding extends ItemAnswerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;

    public StepCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the three bound views into an array: index 0 is the root
        // LinearLayout, 1 the icon and 2 the label. The private constructor then unpacks that
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StepCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the icon and label to the superclass constructor; the icon and labelTv fields
        // read below are not declared in this class.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tags of the bound views, then ties the binding to the root and schedules a
        // first full bind.
        this.icon.setTag(null);
        this.labelTv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8, the bit that every mask in executeBindings includes,
                // so the next pass recomputes all three groups.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning a setter or invalidateAll has run since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 6, 1 and 12 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (6 == variableId) {
            setExpanded((Boolean) variable);
        }
        else if (1 == variableId) {
            setAnswer((Answer) variable);
        }
        else if (12 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            // Bit 0x1 marks expanded as changed, so only masks containing that bit recompute.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setAnswer(@Nullable Answer Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step, so a setter that runs during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean expanded = this.mExpanded;
        Answer answer = this.mAnswer;
        Boolean selected = this.mSelected;
        String answerAnswerResponse = null;
        boolean expandedValue = false;
        int orientation = 0;
        int textAlignment = 0;
        float padding = 0;
        int gravity = 0;
        boolean notExpanded = false;
        int iconVisibility = 0;
        int iconTint = 0;
        Drawable background = null;
        int textColor = 0;

        // Mask 0x9 is expanded plus the invalidate-all bit. For example, after setSelected alone
        // the flags are 0x4, and 0x4 & 0x9 is 0. That skips this block and the answer block, while
        // the 0xc block still runs.
        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset expanded lays the card out as
            // not expanded.
            expandedValue = ViewDataBinding.safeUnbox(expanded);
            if((dirtyFlags & 0x9L) != 0) {
                if(expandedValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
            }
            // horizontal (0) when expanded, vertical (1) otherwise
            orientation = expandedValue ? 0 : 1;
            textAlignment = expandedValue ? 5 : 4;
            // Padding is zero when expanded and the horizontal widget padding otherwise. Both
            // values are read from dimension resources through the icon's resources.
            padding = expandedValue ? icon.getResources().getDimension(R.dimen.zero_dp)
                    : icon.getResources().getDimension(R.dimen.widget_horizontal_padding);
            gravity = expandedValue ? 8388611 : 17;
            // notExpanded is the inverse of expandedValue, so the icon matches its parent's width
            // when collapsed and its parent's height when expanded.
            notExpanded = ViewDataBinding.safeUnbox(Boolean.valueOf(!expandedValue));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            String answerIconValue = null;
            // A null answer leaves both the icon value and the text null, which gives the no-icon
            // visibility and passes null text to the label.
            if (answer != null) {
                answerIconValue = answer.getIcon();
                answerAnswerResponse = answer.getText();
            }
            boolean hasIcon = answerIconValue != null;
            if((dirtyFlags & 0xaL) != 0) {
                if(hasIcon) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            iconVisibility = hasIcon ? 0 : 8;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null selected unboxes to false, which gives dark grey icon and text on the white
            // card background.
            boolean selectedValue = ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0xcL) != 0) {
                if(selectedValue) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }
            // Colours are resolved through the view each one is applied to: the icon tint through
            // icon, the text colour through labelTv.
            iconTint = selectedValue ? getColorFromResource(icon, R.color.white) : getColorFromResource(icon, R.color.darkGrey);
            background = AppCompatResources.getDrawable(mboundView0.getContext(), selectedValue ? R.drawable.bg_blue_card : R.drawable.bg_white_card_without_padding);
            textColor = selectedValue ? getColorFromResource(labelTv, R.color.white) : getColorFromResource(labelTv, R.color.darkGrey);
        }

        // Views are written only after every value has been computed, and each group sits behind
        // the same mask that computed it.
        if ((dirtyFlags & 0x9L) != 0) {
            SizeBindingAdapters.setMatchParentWidth(this.icon, notExpanded);
            SizeBindingAdapters.setMatchParentHeight(this.icon, expandedValue);
            ViewBindingAdapter.setPadding(this.icon, padding);
            this.mboundView0.setGravity(gravity);
            this.mboundView0.setOrientation(orientation);
            // setTextAlignment needs API 17 and setImageTintList needs API 21; on older builds
            // those properties are left as they were.
            if(getBuildSdkInt() >= 17) {
                this.labelTv.setTextAlignment(textAlignment);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if(getBuildSdkInt() >= 21) {
                this.icon.setImageTintList(Converters.convertColorToColorStateList(iconTint));
            }
            this.labelTv.setTextColor(textColor);
            ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
        // Icon visibility and label text change together, since both come from the same answer.
        if ((dirtyFlags & 0xaL) != 0) {
            this.icon.setVisibility(iconVisibility);
            TextViewBindingAdapter.setText(this.labelTv, answerAnswerResponse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expanded
        flag 1 (0x2L): answer
        flag 2 (0x4L): selected
        flag 3 (0x8L): null
    flag mapping end*/
}
