/*
 * Base dialog fragment with one optional ActionListener that subclasses fire through
 * notifyListener; back presses are refused unless a subclass overrides allowsBackPress.
 */
package com.soldebex.pdf.controls;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

    protected ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    protected void notifyListener() {
        // Read once into a local so the null check and the call use the same reference.
        ActionListener listener = this.listener;
        if (listener != null) {
            listener.onAction();
        }
    }

    public boolean allowsBackPress() {
        return false;
    }

    public interface ActionListener {
        void onAction();
    }
}
