/*
 * Declares a data-binding holder for the answer item layout. It exposes the layout's icon and
 * label along with three bindable variables: an Answer and the expanded and selected flags.
 * Setters are left to a concrete subclass, and each getter returns the value last set, or null
 * before any set.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.registration.model.RegistrationStatus.Answer;

public abstract class ItemAnswerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView labelTv;

  @Bindable
  protected Answer mAnswer;

  /**
   * A boxed Boolean, so the flag can be null, distinct from false, until a value is set.
   */
  @Bindable
  protected Boolean mExpanded;

  @Bindable
  protected Boolean mSelected;

  protected ItemAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextView labelTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.labelTv = labelTv;
  }

  @Nullable
  public Answer getAnswer() {
    return mAnswer;
  }

  public abstract void setAnswer(@Nullable Answer answer);

  @Nullable
  public Boolean getExpanded() {
    return mExpanded;
  }

  public abstract void setExpanded(@Nullable Boolean expanded);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default binding component, so callers of this overload never pass
    // one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_answer and returns a ViewDataBinding; the cast
    // assumes that layout's binding is this type.
    return (ItemAnswerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_answer, root, attachToRoot, component);
  }
}
