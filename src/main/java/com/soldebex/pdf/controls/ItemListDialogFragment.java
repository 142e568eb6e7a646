package com.soldebex.pdf.controls;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A titled list of items: a tap tells the item listener its position and closes the list; the
 * closed listener hears it close however it closes. Shown as a dialog, or in a container of a
 * viewer tab (the side panel) when it does not show as a dialog.
 */
public class ItemListDialogFragment extends DialogFragment {

    private static final String BUNDLE_TITLE = "title";
    private static final String BUNDLE_ITEMS = "items";

    private DialogInterface.OnClickListener onItemClickListener;
    private ToolbarDialogFragment.OnClosedListener onClosedListener;

    public static ItemListDialogFragment newInstance(int titleRes, String[] items) {
        ItemListDialogFragment fragment = new ItemListDialogFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_TITLE, titleRes);
        args.putStringArray(BUNDLE_ITEMS, items);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnItemClickListener(DialogInterface.OnClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnClosedListener(ToolbarDialogFragment.OnClosedListener listener) {
        onClosedListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(requireContext(), getTheme());
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        final ListView list = new ListView(inflater.getContext());
        TextView title = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, list, false);
        title.setText(requireArguments().getInt(BUNDLE_TITLE));
        title.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Title);
        list.addHeaderView(title, null, false);
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1,
                requireArguments().getStringArray(BUNDLE_ITEMS)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(getDialog(), position - list.getHeaderViewsCount());
                }
                dismiss();
            }
        });
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onClosedListener != null) {
            onClosedListener.onClosed();
        }
    }
}
