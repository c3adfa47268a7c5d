/*
 * Binds the onboarding question layout: a ConstraintLayout root with an answer button, a
 * multiple-answer label, a separator view, a question text and a RecyclerView. bind looks up five
 * IDs in order and throws with the name of the first one missing. The constructor is private, so
 * bind is the only way to obtain an instance, and every public field is then non-null.
 */
package com.caldabex.android.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.caldabex.android.driver.R;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button answerBtn;

  @NonNull
  public final TextView multipleAnswerLabel;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull Button answerBtn,
      @NonNull TextView multipleAnswerLabel, @NonNull View questionSeparatorView,
      @NonNull TextView questionTv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.answerBtn = answerBtn;
    this.multipleAnswerLabel = multipleAnswerLabel;
    this.questionTv = questionTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true with a null parent makes addView throw, so callers that pass
    // null must pass false.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID answerBtn is camel case, unlike the snake_case IDs that follow.
      id = R.id.answerBtn;
      Button answerBtn = (Button) rootView.findViewById(id);
      if (answerBtn == null) {
        break missingId;
      }

      id = R.id.multiple_answer_label;
      TextView multipleAnswerLabel = (TextView) rootView.findViewById(id);
      if (multipleAnswerLabel == null) {
        break missingId;
      }

      id = R.id.question_separator_view;
      // Looked up as a plain View, so a view of any type with this ID passes the check; it is
      // still required, and a layout without it makes bind throw.
      View questionSeparatorView = rootView.findViewById(id);
      if (questionSeparatorView == null) {
        break missingId;
      }

      id = R.id.question_tv;
      TextView questionTv = (TextView) rootView.findViewById(id);
      if (questionTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the root cast requires a ConstraintLayout.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, answerBtn, multipleAnswerLabel,
          questionSeparatorView, questionTv, recyclerView);
    }
    // For example, if question_tv is absent, the break leaves id at R.id.question_tv, and the
    // message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
