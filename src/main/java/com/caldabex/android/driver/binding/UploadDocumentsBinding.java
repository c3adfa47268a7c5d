package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

/**
 * Binds R.layout.fragment_upload_registration_documents, whose root must be a NestedScrollView.
 */
public final class UploadDocumentsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button sendDocButton;

  @NonNull
  public final TextView sendDocInfoTv;

  @NonNull
  public final TextView uploadDocumentContactTv;

  private UploadDocumentsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerView, @NonNull Button sendDocButton,
      @NonNull TextView sendDocInfoTv, @NonNull TextView uploadDocumentContactTv,
      @NonNull View view4) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sendDocButton = sendDocButton;
    this.sendDocInfoTv = sendDocInfoTv;
    this.uploadDocumentContactTv = uploadDocumentContactTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the parent only supplies layout params. Attaching is done by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upload_registration_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadDocumentsBinding bind(@NonNull View rootView) {
    // Keeps the current id, so after a break the error names the first view not found.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Field names differ from the layout ids here, for example sendDocButton comes from
      // registration_send_doc_btn. Renaming a layout id means changing this lookup too.
      id = R.id.registration_send_doc_btn;
      Button sendDocButton = rootView.findViewById(id);
      if (sendDocButton == null) {
        break missingId;
      }

      id = R.id.registration_send_doc_info_tv;
      TextView sendDocInfoTv = rootView.findViewById(id);
      if (sendDocInfoTv == null) {
        break missingId;
      }

      id = R.id.registration_upload_document_contact_tv;
      TextView uploadDocumentContactTv = rootView.findViewById(id);
      if (uploadDocumentContactTv == null) {
        break missingId;
      }

      // view4 is required: if it is absent from the layout, bind throws.
      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a NestedScrollView.
      return new UploadDocumentsBinding((NestedScrollView) rootView, recyclerView, sendDocButton,
          sendDocInfoTv, uploadDocumentContactTv, view4);
    }
    // Names the missing view by its resource name instead of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
