/*
 * Base dialog fragment that inflates a button layout, fills its button row from string resource
 * ids supplied by subclasses, and can splice a subclass layout into the root view. onViewCreated
 * adds buttons first, then custom content. Each button is coloured by its id, reports clicks to a
 * ButtonClickListener and then dismisses, unless dismissal on action was turned off.
 * setVerticalButtons must be called before onCreateView to take effect. The fragment is retained
 * across configuration changes, and its dialog has no title and ignores outside touches.
 */
package com.caldabex.android.driver.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.caldabex.android.driver.R;

public abstract class ButtonDialogFragment extends DialogFragment {

    protected ButtonClickListener clickListener;
    protected CancelListener cancelListener;

    /**
     * Layouts for the whole dialog and for each button; setVerticalButtons swaps both together so
     * the root layout and the buttons stay matched.
     */
    private int dialogLayoutRes = R.layout.dialog_with_horizontal_buttons;
    private int buttonLayoutRes = R.layout.dialog_button_horizontal;
    /**
     * Colour state list and background resources for the next button, -1 until applyButtonStyle
     * sets them from buttonStyle.
     */
    private int buttonTextColor = -1;
    private int buttonBackground = -1;
    private int buttonStyle = 0;

    /**
     * When false, only the cancel button dismisses; the other buttons just notify the listener.
     */
    private boolean dismissOnAction = true;

    public ButtonDialogFragment setButtonClickListener(ButtonClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its listeners and flags, across configuration changes;
        // onDestroyView checks for this.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before the dialog gets its content view, which
        // DialogFragment sets after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(dialogLayoutRes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addButtons(view);
        addCustomContent(view);
    }

    /**
     * String resource ids, one per button, in display order; null or empty hides the button row.
     */
    protected abstract int[] getButtonIds();

    protected void disableDismissOnAction() {
        dismissOnAction = false;
    }

    private void addButtons(View dialogView) {
        LinearLayout container = dialogView.findViewById(R.id.ll_buttons);
        // Layouts without an ll_buttons view get no buttons and raise no error.
        if (container == null) return;
        int[] buttonIds = getButtonIds();
        if (buttonIds == null || buttonIds.length <= 0) {
            container.setVisibility(View.GONE);
            return;
        }
        LayoutInflater inflater = getActivity().getLayoutInflater();
        for (int buttonId : buttonIds) {
            Button button = (Button) inflater.inflate(buttonLayoutRes, container, false);
            // The style is picked per button from its id, so any value given earlier to
            // setButtonStyle is replaced; e.g. all_action_back gives style 5 (grey), while
            // all_action_confirm falls to style 4 (green).
            switch (buttonId) {
                case R.string.all_action_cancel:
                case R.string.all_action_back:
                case R.string.all_action_close:
                case R.string.all_action_later:
                case R.string.all_action_leave:
                    setButtonStyle(5);
                    break;
                default:
                    setButtonStyle(4);
                    break;
            }
            // Must follow setButtonStyle so that buttonTextColor and buttonBackground hold real
            // resources before they are read below.
            applyButtonStyle();
            // The id serves both as the button text and as the value passed to onButtonClicked.
            button.setText(buttonId);
            button.setTextColor(ContextCompat.getColorStateList(getContext(), buttonTextColor));
            button.setBackgroundResource(buttonBackground);
            button.setAllCaps(true);
            button.setOnClickListener(view -> {
                onButtonClicked(buttonId, view);
            });
            container.addView(button);
        }
    }

    /**
     * applyButtonStyle knows only 4 (green) and 5 (grey).
     */
    public ButtonDialogFragment setButtonStyle( @IntRange(from = 0, to = 5) int buttonStyle) {
        this.buttonStyle = buttonStyle;
        return this;
    }

    public ButtonDialogFragment setVerticalButtons(boolean verticaly) {
        if (verticaly) {
            dialogLayoutRes = R.layout.dialog_with_vertical_buttons;
            buttonLayoutRes = R.layout.dialog_button_vertical;
        } else {
            dialogLayoutRes = R.layout.dialog_with_horizontal_buttons;
            buttonLayoutRes = R.layout.dialog_button_horizontal;
        }
        return this;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // A set cancelListener replaces the default cancel handling rather than adding to it.
        if (cancelListener != null) {
            cancelListener.onCancel();
        } else {
            super.onCancel(dialog);
        }
    }

    /**
     * -1 means no custom layout; subclasses return a layout id to add content.
     */
    protected int getCustomLayoutRes() {
        return -1;
    }

    private void addCustomContent(View dialogView) {
        int customLayoutRes = getCustomLayoutRes();
        // The root view must be a ViewGroup for the insertion below.
        if (customLayoutRes == -1) return;
        ViewGroup container = (ViewGroup) dialogView;
        // Custom content goes right after the first child of the dialog layout
        container.addView(LayoutInflater.from(dialogView.getContext()).inflate(customLayoutRes, container, false), 1);
    }

    @Override
    public void onDestroyView() {
        // With a retained instance, clearing the dismiss message keeps the teardown of the view
        // from being delivered as a dismissal of the dialog.
        if (getDialog() != null && getRetainInstance()){
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    private void applyButtonStyle() {
        switch (buttonStyle) {
            case 4:
                buttonTextColor = R.drawable.text_button_dialog_green;
                buttonBackground = R.drawable.bg_button_dialog_green;
                break;
            case 5:
                buttonTextColor = R.drawable.text_button_dialog_grey;
                buttonBackground = R.drawable.bg_button_dialog_grey;
                break;
            default:
                // addButtons never reaches this, because it always sets 4 or 5 first.
                throw new IllegalArgumentException("Style: " + buttonStyle + " is unknown");
        }
    }

    private void onButtonClicked(int buttonId, View button) {
        if (clickListener != null) {
            clickListener.onButtonClick(buttonId);
        }
        // The listener runs before dismissal; cancel dismisses even when dismissOnAction is false.
        if (buttonId == R.string.all_action_cancel || dismissOnAction) dismiss();
    }

    public interface ButtonClickListener {
        void onButtonClick(@StringRes int buttonId);
    }

    public interface CancelListener {
        void onCancel();
    }
}
