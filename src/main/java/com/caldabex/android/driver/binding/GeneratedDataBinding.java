/*
 * Abstract base for a data binding that passes the binding component, the root view and the local
 * field count straight to the constructor of ViewDataBinding.
 */
package com.caldabex.android.driver.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GeneratedDataBinding extends ViewDataBinding {
  protected GeneratedDataBinding(Object bindingComponent, View root, int localFieldCount,
      CheckBox bePaidCheckbox, TextView totalTextview) {
    super(bindingComponent, root, localFieldCount);
  }
}
