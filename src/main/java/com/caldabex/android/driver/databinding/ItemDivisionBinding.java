/*
 * Declares the data-binding base for item_division, holding a checkbox, two text views and a
 * bindable Division. inflate always goes through ViewDataBinding.inflateInternal with the
 * item_division layout, optionally using a given binding component.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.geo.Division;

/**
 * Base binding for item_division. A subclass's setDivision fills checkbox, nameTv and
 * codeTv from the Division.
 */
public abstract class ItemDivisionBinding extends ViewDataBinding {

    /**
     * The three views are assigned once here and are final, so they stay tied to this one inflated
     * row.
     */
    protected ItemDivisionBinding(Object _bindingComponent, View _root, int _localFieldCount
                                  , CheckBox checkbox
                                  , TextView nameTv
                                  , TextView codeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.nameTv = nameTv;
        this.codeTv = codeTv;
    }

    /**
     * Returns mDivision, which is null until a subclass stores one.
     */
    @Nullable
    public Division getDivision() {
        return mDivision;
    }

    public abstract void setDivision(@Nullable Division division);

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView codeTv;

    @Bindable
    protected Division mDivision;

    @NonNull
    public static ItemDivisionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which is null unless one was registered through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemDivisionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is the parent view group, and attachToRoot says whether the inflated row is added
        // to it.
        return ViewDataBinding.<ItemDivisionBinding>inflateInternal(inflater, R.layout.item_division, root, attachToRoot, component);
    }
}
