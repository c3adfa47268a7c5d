/*
 * Wraps a spinner-style ProgressDialog in a DialogFragment. newInstance stores the title and
 * message in the arguments, and onCreate copies them into fields. onCreateDialog then builds a
 * fresh ProgressDialog from those fields each time the dialog is created, so onCreate must have
 * run first.
 */
package com.caldabex.android.driver.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {

    private String title;
    private String message;
    private int progress = 0;

    private ProgressDialog progressDialog;

    public static ProgressDialogFragment newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
        message = getArguments().getString("message");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setProgress(progress);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Touching outside does not cancel the dialog; other cancel handling is left at the
        // default.
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }
}
