/*
 * Binds the document-preview layout. inflate builds the tree from
 * R.layout.activity_preview_document, and bind resolves an image view, a PDFView and a progress
 * bar by ID. It exposes all three as public fields alongside the ConstraintLayout root and throws
 * if any of them is missing.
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

public final class PreviewDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  private PreviewDocumentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull PDFView pdfView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so that attaching is done explicitly below; when attachToParent
    // is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_preview_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewDocumentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order image_view, pdf_view, progress_bar. id is updated before each one,
    // so a break reports the first missing ID and later views are not searched.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout's root is not a ConstraintLayout, even
      // when all three children were found.
      return new PreviewDocumentBinding((ConstraintLayout) rootView, imageView, pdfView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
