/*
 * Binds fragment_upload_registration_documents, a layout rooted at a NestedScrollView. bind finds
 * the document list, the send button, two text views and a fifth view by id, and throws naming the
 * first one missing; inflate just inflates and then calls bind. Only the first four children are
 * exposed as fields.
 */
package com.caldabex.android.driver.databinding;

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

public final class FragmentUploadRegistrationDocumentsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button registrationSendDocBtn;

  /**
   * Bound from id registration_send_doc_info_tv and typed as a TextView.
   */
  @NonNull
  public final TextView infoButton;

  /**
   * Bound from id registration_upload_document_contact_tv.
   */
  @NonNull
  public final TextView contactTv;

  /**
   * view4 is passed in only so that bind requires it; no field keeps a reference to it.
   */
  private FragmentUploadRegistrationDocumentsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerView, @NonNull Button registrationSendDocBtn,
      @NonNull TextView infoButton, @NonNull TextView contactTv,
      @NonNull View view4) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.registrationSendDocBtn = registrationSendDocBtn;
    this.infoButton = infoButton;
    this.contactTv = contactTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadRegistrationDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated root itself; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_upload_registration_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadRegistrationDocumentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.registration_send_doc_btn;
      Button registrationSendDocBtn = rootView.findViewById(id);
      if (registrationSendDocBtn == null) {
        break missingId;
      }

      id = R.id.registration_send_doc_info_tv;
      TextView infoButton = rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.registration_upload_document_contact_tv;
      TextView contactTv = rootView.findViewById(id);
      if (contactTv == null) {
        break missingId;
      }

      // Checked last, so a layout missing both view4 and an earlier view reports the earlier one.
      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a NestedScrollView.
      return new FragmentUploadRegistrationDocumentsBinding((NestedScrollView) rootView, recyclerView, registrationSendDocBtn,
          infoButton, contactTv, view4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
