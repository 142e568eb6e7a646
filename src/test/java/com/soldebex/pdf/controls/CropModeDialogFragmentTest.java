/*
 * Checks the crop mode dialog. A tap on one of its three rows reports the row to the listener,
 * closes the dialog and logs an analytics event, while cancelling reports only the dismissal.
 * Events are read from Robolectric's log under the analytics tag.
 */
package com.soldebex.pdf.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.AnalyticsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import example.ExampleActivity;

@RunWith(RobolectricTestRunner.class)
public class CropModeDialogFragmentTest {

    private final ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
    /**
     * Listener calls as strings, in call order.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Opens a dialog with a recording listener. Idling runs its creation, then calls and logs are
     * cleared so each test sees only what its own action causes.
     */
    private CropModeDialogFragment show() {
        CropModeDialogFragment fragment = CropModeDialogFragment.newInstance();
        fragment.setCallback(new CropModeDialogFragment.CropModeListener() {
            @Override
            public void onDismissed() {
                calls.add("dismissed");
            }

            @Override
            public void onCropModeSelected(int viewMode) {
                calls.add("selected " + viewMode);
            }
        });
        fragment.show(activity.getSupportFragmentManager(), "crop");
        shadowOf(Looper.getMainLooper()).idle();
        calls.clear();
        ShadowLog.clear();
        return fragment;
    }

    private static ListView list(CropModeDialogFragment fragment) {
        // The list of crop modes inside the dialog's view.
        return fragment.getDialog().findViewById(R.id.fragment_user_crop_slection_dialog_listview);
    }

    private static List<String> events() {
        List<String> events = new ArrayList<>();
        // Robolectric keeps android.util.Log calls; each analytics event is one message under
        // AnalyticsManager.TAG.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AnalyticsManager.TAG)) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void tapReportsPositionDismissesAndSendsEvent() {
        // Row 0 logs crop_mode 1, row 1 logs nothing and row 2 logs crop_mode 3.
        List<?>[] expected = {Arrays.asList("event 56 {crop_mode=1}"), Arrays.asList(),
                Arrays.asList("event 56 {crop_mode=3}")};
        for (int position = 0; position < 3; position++) {
            // A fresh dialog for each row, since each tap closes it.
            CropModeDialogFragment fragment = show();
            ListView list = list(fragment);
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
            shadowOf(Looper.getMainLooper()).idle();
            // The listener hears the dismissal before the picked position.
            assertEquals(Arrays.asList("dismissed", "selected " + position), calls);
            assertNull(fragment.getDialog());
            assertEquals(expected[position], events());
        }
    }

    @Test
    public void closingWithoutTapReportsDismissedAndParam4() {
        // Cancelling without a tap reports the dismissal but no selection, and logs crop_mode 4.
        show().getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("dismissed"), calls);
        assertEquals(Arrays.asList("event 56 {crop_mode=4}"), events());
    }

    @Test
    public void rowsShowTextOnly() {
        ListView list = list(show());
        String[] texts = {"Auto crop", "Manual crop", "Remove crop"};
        View row = null;
        for (int position = 0; position < 3; position++) {
            // Passing the previous row back as convertView checks that a reused row gets the next
            // text and still hides the extras.
            row = list.getAdapter().getView(position, row, list);
            assertEquals(texts[position], ((TextView) row.findViewById(R.id.item_view_mode_picker_list_text)).getText().toString());
            for (int id : new int[] {R.id.item_view_mode_picker_list_icon,
                    R.id.item_view_mode_picker_list_radiobutton, R.id.item_view_mode_picker_list_switch}) {
                // Icon, radio button and switch stay hidden, so each row shows its text only.
                assertEquals(View.GONE, row.findViewById(id).getVisibility());
            }
        }
    }
}
