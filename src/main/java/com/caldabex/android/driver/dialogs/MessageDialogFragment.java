/*
 * Builds a message dialog from string resources. The factory methods store the title, message and
 * button ids, plus an optional driver name, in the arguments bundle. onViewCreated reads them back
 * after the base class has inflated the layout and added the buttons. When a driver name is
 * present, the message is rendered through TextHighlighter with the accent colour instead of being
 * set as plain text. Unlike the base dialog, it can be cancelled by touching outside.
 */
package com.caldabex.android.driver.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.caldabex.android.driver.R;
import com.caldabex.android.driver.utils.format.TextHighlighter;

public class MessageDialogFragment extends ButtonDialogFragment {

    /**
     * Same as newInstance, but also stores the driver name that onViewCreated highlights inside
     * the message.
     */
    public static MessageDialogFragment newInstanceWithDriverName(@StringRes int titleRes, @StringRes int text, String driverFullname, @StringRes int... buttonRes) {
        Bundle args = new Bundle();
        args.putInt("arg:title", titleRes);
        args.putInt("arg:message", text);
        args.putString("arg:driver_fullname", driverFullname);
        args.putIntArray("arg:buttons_text", buttonRes);

        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Passing no button ids stores an empty array, which makes the base class hide the button row.
     */
    public static MessageDialogFragment newInstance(@StringRes int titleRes, @StringRes int text, @StringRes int... buttonRes) {
        Bundle args = new Bundle();
        args.putInt("arg:title", titleRes);
        args.putInt("arg:message", text);
        args.putIntArray("arg:buttons_text", buttonRes);

        MessageDialogFragment dialog = new MessageDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Overrides the false value set in super.onCreateDialog, so this must come after that
        // call.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_message);
        Bundle args = getArguments();
        tvTitle.setText(args.getInt("arg:title"));
        final String driverFullname = args.getString("arg:driver_fullname");
        // A missing name, as with dialogs made by newInstance, selects the plain message path.
        if ( driverFullname == null) {
            tvContent.setText(args.getInt("arg:message"));
        } else {

            final CharSequence message = TextHighlighter.highlight(getContext(),
                    args.getInt("arg:message"),
                    driverFullname,
                    R.color.accent,
                    true);

            tvContent.setText(message);
        }
    }

    @Override
    protected int[] getButtonIds() {
        return getArguments().getIntArray("arg:buttons_text");
    }
}
