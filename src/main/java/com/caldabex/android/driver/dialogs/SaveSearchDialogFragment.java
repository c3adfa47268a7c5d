/*
 * Dialog for naming a saved search and toggling its alert. The Search from the arguments prefills
 * a name field and an alert switch held in dialog_save_search_confirm, which the base class
 * inserts during super.onViewCreated, so binding has to follow that call. Dismiss on action is
 * disabled, so cancel still closes the dialog while confirm only reaches the click listener. That
 * listener can read getSearchName and isAlertEnabled and, on bad input, call showEmptyNameError or
 * showNameTooLongError on the still-open dialog.
 */
package com.caldabex.android.driver.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.api.model.Search;
import com.github.zagum.switchicon.SwitchIconView;

public class SaveSearchDialogFragment extends ButtonDialogFragment {

    private Search search;

    private EditText nameEditText;
    private SwitchIconView alertSwitch;
    private LinearLayout alertLayout;

    public static SaveSearchDialogFragment newInstance(Search search) {
        Bundle args = new Bundle();
        args.putParcelable("arg:search", search);

        SaveSearchDialogFragment dialogFragment = new SaveSearchDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before any button exists that could be clicked.
        disableDismissOnAction();
        search = getArguments().getParcelable("arg:search");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleTextView = view.findViewById(R.id.tv_title);
        titleTextView.setText(R.string.offersearches_dialog_save_search_title);
        bindViews(view);
        // Needs bindViews to have run, because it writes to the fields that bindViews assigns.
        bindSearch(search);
    }

    private void bindViews(View content) {
        nameEditText = content.findViewById(R.id.name_et);
        // Appends an asterisk to the hint already defined in the layout.
        nameEditText.setHint(nameEditText.getHint() + "*");
        alertSwitch = content.findViewById(R.id.alert_iconswitch);
        alertLayout = content.findViewById(R.id.alert_layout);
    }

    private void bindSearch(Search search) {
        nameEditText.setText(search.getName());
        alertSwitch.setIconEnabled(search.getEnableNotif());
        // The whole alert row acts as the toggle, not just the switch icon.
        alertLayout.setOnClickListener(this::toggleAlert);
    }

    private void toggleAlert(View view) {
        alertSwitch.setIconEnabled(!alertSwitch.isIconEnabled(), true);
    }

    public boolean isAlertEnabled() {
        return alertSwitch.isIconEnabled();
    }

    public String getSearchName() {
        // Trimmed, so a name made only of spaces yields an empty string.
        return nameEditText.getText().toString().trim();
    }

    public void showEmptyNameError() {
        nameEditText.setError(getString(R.string.all_error_empty_field));
    }

    public void showNameTooLongError() {
        nameEditText.setError(getString(R.string.offersearches_error_name_too_long));
    }

    @Override
    protected int[] getButtonIds() {
        return new int[]{
                R.string.all_action_cancel,
                R.string.all_action_confirm,
        };
    }

    @Override
    protected int getCustomLayoutRes() {
        return R.layout.dialog_save_search_confirm;
    }
}
