package com.soldebex.pdf.controls;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A toolbar dialog that tells its listener when it has closed.
 */
public class ToolbarDialogFragment extends DialogFragment {

    /**
     * Hears the dialog closing.
     */
    public interface OnClosedListener {
        void onClosed();
    }

    private OnClosedListener onClosedListener;

    public void setOnClosedListener(OnClosedListener listener) {
        onClosedListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onClosedListener != null) {
            onClosedListener.onClosed();
        }
    }
}
