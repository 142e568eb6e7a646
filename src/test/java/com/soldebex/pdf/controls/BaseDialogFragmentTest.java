/*
 * Checks that notifyListener does nothing with no listener set, and calls the set listener's
 * onAction once per call.
 */
package com.soldebex.pdf.controls;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BaseDialogFragmentTest {

    @Test
    public void notifiesTheListenerThatIsSetAndNothingWithNone() {
        BaseDialogFragment fragment = new BaseDialogFragment();
        // Called before any listener is set, it returns without a call.
        fragment.notifyListener();
        final int[] actions = {0};
        fragment.setListener(new BaseDialogFragment.ActionListener() {
            @Override
            public void onAction() {
                actions[0]++;
            }
        });
        fragment.notifyListener();
        assertEquals(1, actions[0]);
    }
}
