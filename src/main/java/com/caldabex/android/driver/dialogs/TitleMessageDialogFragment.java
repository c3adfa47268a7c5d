/*
 * Message dialog that takes its title and body as plain strings rather than resources. newInstance
 * stores them with the button ids under the keys title, content and actions. The base class turns
 * actions into buttons, and then onViewCreated fills the title and message views.
 */
package com.caldabex.android.driver.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.caldabex.android.driver.R;

public class TitleMessageDialogFragment extends ButtonDialogFragment {

    public interface DialogActionListener {
        void onConfirm();
        void onCancel();
    }

    public static TitleMessageDialogFragment newInstance(String title, String content, @StringRes int... buttonIds) {
        TitleMessageDialogFragment dialog = new TitleMessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putIntArray("actions", buttonIds);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args == null) return;

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(args.getString("title"));
        TextView tvContent = view.findViewById(R.id.tv_message);
        // A missing string passed to setText shows as empty text.
        tvContent.setText(args.getString("content"));
    }

    @Override
    protected int[] getButtonIds() {
        // Read by the base class during super.onViewCreated to build the buttons.
        return getArguments().getIntArray("actions");
    }

}
