/*
 * Inflates or binds one upload document row: a LinearLayout holding a file picker input, a label
 * and an optional label. inflate builds the row from item_upload_document and then calls bind,
 * which fetches the three views in order and throws naming the first missing ID.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.view.FilePickerInput;

public final class UploadDocumentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilePickerInput filePicker;

  @NonNull
  public final TextView uploadDocumentLabelTv;

  @NonNull
  public final TextView uploadDocumentOptionalLabelTv;

  private UploadDocumentItemBinding(@NonNull LinearLayout rootView,
      @NonNull FilePickerInput filePicker, @NonNull TextView uploadDocumentLabelTv,
      @NonNull TextView uploadDocumentOptionalLabelTv) {
    this.rootView = rootView;
    this.filePicker = filePicker;
    this.uploadDocumentLabelTv = uploadDocumentLabelTv;
    this.uploadDocumentOptionalLabelTv = uploadDocumentOptionalLabelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; the root is attached only after that,
    // and only if requested.
    View root = inflater.inflate(R.layout.item_upload_document, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadDocumentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id still holding the unfound ID, and the lookups after it are
    // skipped.
    missingId: {
      // This ID mixes an underscore prefix with camel case, so it must be referenced exactly as
      // written.
      id = R.id.upload_document_filePicker;
      FilePickerInput filePicker = (FilePickerInput) rootView.findViewById(id);
      if (filePicker == null) {
        break missingId;
      }

      id = R.id.upload_document_label_tv;
      TextView uploadDocumentLabelTv = (TextView) rootView.findViewById(id);
      if (uploadDocumentLabelTv == null) {
        break missingId;
      }

      id = R.id.upload_document_optional_label_tv;
      TextView uploadDocumentOptionalLabelTv = (TextView) rootView.findViewById(id);
      if (uploadDocumentOptionalLabelTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new UploadDocumentItemBinding((LinearLayout) rootView, filePicker, uploadDocumentLabelTv,
          uploadDocumentOptionalLabelTv);
    }
    // A missing view surfaces as NullPointerException carrying the readable resource name, for
    // example the name of upload_document_label_tv when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
