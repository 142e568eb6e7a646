/*
 * Shows a dialog that lists three crop choices (auto, manual, remove) and reports the tapped row's
 * position to a CropModeListener. onCreateDialog inflates the layout and fills its ListView
 * through CropModeAdapter, using the maps that buildCropModeItems returns. A tap marks a
 * selection, dismisses the dialog and notifies the listener. onDismiss runs for every close and
 * tells the listener; it also uses the cropSelected flag to log a separate analytics event when
 * the dialog closed without a choice. The listener is a plain field, so it must be set through
 * setCallback before the dialog is shown.
 */
package com.soldebex.pdf.controls;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.AnalyticsManager;
import com.soldebex.pdf.utils.AnalyticsParams;
import com.soldebex.pdf.widget.InertSwitch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CropModeDialogFragment extends DialogFragment {

    public static CropModeDialogFragment newInstance() {
        return new CropModeDialogFragment();
    }

    private CropModeListener callback = null;
    /**
     * Set only by a row tap and read in onDismiss to tell a dialog closed by a selection from one
     * closed without a choice.
     */
    private boolean cropSelected = false;

    /**
     * List order fixes the positions passed to onCropModeSelected: 0 is auto, 1 is manual and 2 is
     * remove. Each map holds only the label, under the key that CropModeAdapter reads back.
     * getActivity() must be non-null, so this works only while the fragment is attached.
     */
    private List<HashMap<String, Object>> buildCropModeItems() {
        List<HashMap<String, Object>> sItemsList = new ArrayList<>();
        HashMap<String, Object> auto = new HashMap<>();
        auto.put("item_crop_mode_picker_list_text", getActivity().getResources().getString(R.string.user_crop_selection_auto_crop));
        sItemsList.add(auto);

        HashMap<String, Object> manual = new HashMap<>();
        manual.put("item_crop_mode_picker_list_text", getActivity().getResources().getString(R.string.user_crop_selection_manual_crop));
        sItemsList.add(manual);

        HashMap<String, Object> removeM = new HashMap<>();
        removeM.put("item_crop_mode_picker_list_text", getActivity().getResources().getString(R.string.user_crop_selection_remove_crop));
        sItemsList.add(removeM);

        return sItemsList;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.fragment_user_crop_selection_dialog, null);

        builder.setView(view);

        ListView listView = view.findViewById(R.id.fragment_user_crop_slection_dialog_listview);
        listView.setItemsCanFocus(false);
        listView.setAdapter(new CropModeAdapter(getActivity(), buildCropModeItems()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Set before dismiss() so the onDismiss that follows sees a selection and skips
                // the no-choice event.
                cropSelected = true;

                dismiss();

                if (callback != null) {
                    callback.onCropModeSelected(position);
                }

                // Only positions 0 and 2 log here, with mode values 1 and 3; a tap on position 1
                // sends no event from this method.
                if (position == 0) {
                    AnalyticsManager.getInstance().sendEvent(56, AnalyticsParams.cropModeParam(1));
                } else if (position == 2) {
                    AnalyticsManager.getInstance().sendEvent(56, AnalyticsParams.cropModeParam(3));
                }
            }
        });

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every close, whether by selection or by cancel, so the listener gets onDismissed
        // in both cases.
        if (callback != null) {
            callback.onDismissed();
        }
        super.onDismiss(dialog);

        if (!cropSelected) {
            AnalyticsManager.getInstance().sendEvent(56, AnalyticsParams.cropModeParam(4));
        }
    }

    public void setCallback(CropModeListener callback) {
        this.callback = callback;
    }

    private class CropModeAdapter extends ArrayAdapter<HashMap<String, Object>> {
        private Context context;
        private List<HashMap<String, Object>> items;

        CropModeAdapter(Context context, List<HashMap<String, Object>> items) {
            // Resource id 0 because getView inflates its own row layout instead of relying on
            // ArrayAdapter's default binding.
            super(context, 0, items);
            this.context = context;
            this.items = items;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder view;
            // A new row inflates the layout and stores a ViewHolder in its tag; a recycled row
            // reads that holder back and skips the findViewById calls.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.listview_item_view_mode_picker_list, parent, false);
                // Initialize a new ViewHolder instance.
                view = new ViewHolder();
                view.icon = convertView.findViewById(R.id.item_view_mode_picker_list_icon);
                view.text = convertView.findViewById(R.id.item_view_mode_picker_list_text);
                view.radioButton = convertView.findViewById(R.id.item_view_mode_picker_list_radiobutton);
                view.toggleSwitch = convertView.findViewById(R.id.item_view_mode_picker_list_switch);

                convertView.setTag(view);

            } else {
                // get the ViewHolder back to get fast access
                view = (ViewHolder) convertView.getTag();
            }

            HashMap<String, Object> item = this.items.get(position);
            // The shared row layout also has an icon, a radio button and a switch; all three are
            // hidden on every bind, so even recycled rows show text only.
            view.icon.setVisibility(View.GONE);
            view.text.setText((String) item.get("item_crop_mode_picker_list_text"));
            view.radioButton.setVisibility(View.GONE);
            view.toggleSwitch.setVisibility(View.GONE);

            return convertView;
        }

        private class ViewHolder {
            protected ImageView icon;
            protected TextView text;
            protected RadioButton radioButton;
            protected InertSwitch toggleSwitch;
        }

    }

    /**
     * onCropModeSelected receives the list position, not a separate mode constant.
     */
    public interface CropModeListener {
        void onDismissed();

        void onCropModeSelected(int viewMode);
    }
}
