/*
 * Holds typed references to an upload screen's four views, a PDF viewer, an image preview, a
 * progress bar and a send button, under a ConstraintLayout root. inflate builds the
 * activity_upload_picture layout without attaching it, optionally adds it to the parent, and then
 * passes it to bind. bind finds each view by ID and throws a NullPointerException naming the first
 * one that is missing.
 */
package com.caldabex.android.driver.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class UploadPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ImageView previewIv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FloatingActionButton sendFab;

  private UploadPictureBinding(@NonNull ConstraintLayout rootView, @NonNull PDFView pdfView,
      @NonNull ImageView previewIv, @NonNull ProgressBar progressBar,
      @NonNull FloatingActionButton sendFab) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.previewIv = previewIv;
    this.progressBar = progressBar;
    this.sendFab = sendFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here and is added to afterwards, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_upload_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadPictureBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a break leaves it holding the missing view. For
    // example, a layout without a send button exits at the last check with id equal to
    // R.id.send_fab.
    int id;
    missingId: {
      id = R.id.pdf_view;
      PDFView pdfView = (PDFView) rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.preview_iv;
      ImageView previewIv = (ImageView) rootView.findViewById(id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.send_fab;
      FloatingActionButton sendFab = (FloatingActionButton) rootView.findViewById(id);
      if (sendFab == null) {
        break missingId;
      }

      // Reached only when all four views exist. The root must be a ConstraintLayout or the cast
      // fails.
      return new UploadPictureBinding((ConstraintLayout) rootView, pdfView, previewIv,
          progressBar, sendFab);
    }
    // Turns the numeric ID into its resource name so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
