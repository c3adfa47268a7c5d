/*
 * Binds the fragment_expedition_step_upload_bl layout, whose root is a FrameLayout. inflate builds
 * the tree and hands it to bind. bind requires eight child ids in order and stores every one of
 * them, throwing with the first missing id's name if any is absent. The fields cover two
 * constraint layouts, camera and gallery rows with their container, an info icon and two buttons.
 * The binding sets no visibility or listeners on them.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class FragmentExpeditionStepUploadBlBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout blDeliveredLayout;

  @NonNull
  public final LinearLayout cameraLl;

  @NonNull
  public final LinearLayout galleryLl;

  @NonNull
  public final LinearLayout galleryOrCameraLayout;

  @NonNull
  public final ImageView infoIv;

  @NonNull
  public final Button modifyPodButton;

  @NonNull
  public final ConstraintLayout plannedLayout;

  @NonNull
  public final Button showPodButton;

  /**
   * Every argument is assigned, one per lookup in bind, so all eight found views stay reachable.
   */
  private FragmentExpeditionStepUploadBlBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout blDeliveredLayout, @NonNull LinearLayout cameraLl,
      @NonNull LinearLayout galleryLl, @NonNull LinearLayout galleryOrCameraLayout,
      @NonNull ImageView infoIv, @NonNull Button modifyPodButton,
      @NonNull ConstraintLayout plannedLayout, @NonNull Button showPodButton) {
    this.rootView = rootView;
    this.blDeliveredLayout = blDeliveredLayout;
    this.cameraLl = cameraLl;
    this.galleryLl = galleryLl;
    this.galleryOrCameraLayout = galleryOrCameraLayout;
    this.infoIv = infoIv;
    this.modifyPodButton = modifyPodButton;
    this.plannedLayout = plannedLayout;
    this.showPodButton = showPodButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpeditionStepUploadBlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, passing parent only so the root gets layout parameters, then attaches by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_expedition_step_upload_bl, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpeditionStepUploadBlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bl_delivered_layout;
      ConstraintLayout blDeliveredLayout = rootView.findViewById(id);
      if (blDeliveredLayout == null) {
        break missingId;
      }

      id = R.id.camera_ll;
      LinearLayout cameraLl = rootView.findViewById(id);
      if (cameraLl == null) {
        break missingId;
      }

      id = R.id.gallery_ll;
      LinearLayout galleryLl = rootView.findViewById(id);
      if (galleryLl == null) {
        break missingId;
      }

      id = R.id.gallery_or_camera_layout;
      LinearLayout galleryOrCameraLayout = rootView.findViewById(id);
      if (galleryOrCameraLayout == null) {
        break missingId;
      }

      id = R.id.info_iv;
      ImageView infoIv = rootView.findViewById(id);
      if (infoIv == null) {
        break missingId;
      }

      // The id resource is modifypod_button while the field is modifyPodButton. A missing view is
      // reported by the resource name, not the field name.
      id = R.id.modifypod_button;
      Button modifyPodButton = rootView.findViewById(id);
      if (modifyPodButton == null) {
        break missingId;
      }

      id = R.id.planned_layout;
      ConstraintLayout plannedLayout = rootView.findViewById(id);
      if (plannedLayout == null) {
        break missingId;
      }

      // Last lookup: getting past it means all eight views were found.
      id = R.id.showpod_button;
      Button showPodButton = rootView.findViewById(id);
      if (showPodButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout. For example, a
      // layout rooted in a ConstraintLayout passes all eight lookups and still fails here.
      return new FragmentExpeditionStepUploadBlBinding((FrameLayout) rootView, blDeliveredLayout, cameraLl,
          galleryLl, galleryOrCameraLayout, infoIv, modifyPodButton, plannedLayout, showPodButton);
    }
    // The message holds the full resource name. For example, a missing planned_layout yields the
    // package followed by :id/planned_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
