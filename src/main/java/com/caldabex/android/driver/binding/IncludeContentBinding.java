/*
 * Holds eight text views and one bound Load for a data-binding layout, while a subclass supplies
 * the binding logic. The subclass constructor passes in the views, which stay fixed in final
 * fields for the life of the binding. getLoad only reads mLoad, so the subclass's setLoad must
 * assign that field for getLoad to return the value.
 */
package com.caldabex.android.driver.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caldabex.android.driver.api.model.Load;

/**
 * Base binding for include_offer_detail_content_info, the load of an offer or a mission;
 * IncludeOfferDetailContentInfoBindingImpl binds load to it.
 */
public abstract class IncludeContentBinding extends ViewDataBinding {

    protected IncludeContentBinding(Object _bindingComponent, View _root, int _localFieldCount
                                    , TextView loadDescription
                                    , TextView loadDescriptionText
                                    , TextView loadTextView
                                    , TextView loadHeightTextView
                                    , TextView palletsLabel
                                    , TextView loadPalletsDetailTv
                                    , TextView loadTypeTextview
                                    , TextView loadWeightTextview) {
        // Passes the subclass's count of observable fields so the base class can size its listener
        // slots before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadDescription = loadDescription;
        this.loadDescriptionText = loadDescriptionText;
        this.loadTextView = loadTextView;
        this.loadHeightTextView = loadHeightTextView;
        this.palletsLabel = palletsLabel;
        this.loadPalletsDetailTv = loadPalletsDetailTv;
        this.loadTypeTextview = loadTypeTextview;
        this.loadWeightTextview = loadWeightTextview;
    }

    @NonNull
    public final TextView loadDescription;

    @NonNull
    public final TextView loadDescriptionText;

    @NonNull
    public final TextView loadTextView;

    @NonNull
    public final TextView loadHeightTextView;

    @NonNull
    public final TextView palletsLabel;

    @NonNull
    public final TextView loadPalletsDetailTv;

    @NonNull
    public final TextView loadTypeTextview;

    @NonNull
    public final TextView loadWeightTextview;

    /**
     * Returns null until mLoad has been assigned.
     */
    @Nullable
    public Load getLoad() {
        return mLoad;
    }

    public abstract void setLoad(@Nullable Load load);

    @Bindable
    protected Load mLoad;
}
