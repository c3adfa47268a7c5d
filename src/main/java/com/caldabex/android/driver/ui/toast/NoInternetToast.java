/*
 * Shows the R.string.all_dialog_no_internet_content message as a long toast. The static method
 * needs only a Context, so no injected instance is required to call it.
 */
package com.caldabex.android.driver.ui.toast;

import android.content.Context;
import android.widget.Toast;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.utils.ApiErrorParser;

import javax.inject.Inject;

public class NoInternetToast {

  @Inject
  public NoInternetToast(ApiErrorParser failChecker) {
    // The parameter is unused; the constructor only exists for injection.
  }

  public static void showNoInternetToast(Context context) {
    Toast.makeText(context, context.getString(R.string.all_dialog_no_internet_content), Toast.LENGTH_LONG).show();
  }
}
