/*
 * Shows the parent fragment's open document tabs from the TabSwitcherViewModel they share, with
 * the selected tab's title in bold. The selected tag starts from the arguments and then follows
 * the view model's LiveData. Each tap, close or "Close all" goes out as a TabSwitcherEvent, so the
 * parent applies the change. The dialog only drops closed rows from its own copy of the list.
 */
package tabswitcher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.soldebex.pdf.tools.R;

import java.util.ArrayList;

import tabswitcheritem.TabSwitcherItem;

/**
 * Lists the open document tabs of its parent fragment: tapping a tab selects it, its close button
 * closes it and "Close all" closes every tab. Each choice goes to the parent as a
 * {@link TabSwitcherEvent} of the shared {@link TabSwitcherViewModel}.
 */
public class TabSwitcherDialog extends DialogFragment {

    public static final String TAG = "tab_switcher_dialog";

    private static final String BUNDLE_SELECTED_TAG = "selected_tag";

    /**
     * The tag shown in bold; it starts from the arguments and is replaced by each value of the
     * view model's selected tag.
     */
    private String selectedTag;

    public static TabSwitcherDialog newInstance(String selectedTag) {
        TabSwitcherDialog dialog = new TabSwitcherDialog();
        Bundle args = new Bundle();
        args.putString(BUNDLE_SELECTED_TAG, selectedTag);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final TabSwitcherViewModel viewModel =
                new ViewModelProvider(requireParentFragment()).get(TabSwitcherViewModel.class);
        selectedTag = requireArguments().getString(BUNDLE_SELECTED_TAG);
        // A private copy, so the close button's removal changes only these rows, not the view
        // model's list; a null list gives an empty dialog.
        ArrayList<TabSwitcherItem> items = new ArrayList<>();
        if (viewModel.getTabItems().getValue() != null) {
            items.addAll(viewModel.getTabItems().getValue());
        }
        final ArrayAdapter<TabSwitcherItem> adapter = new ArrayAdapter<TabSwitcherItem>(requireContext(),
                R.layout.tab_switcher_item, items) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.tab_switcher_item, parent, false);
                }
                final TabSwitcherItem item = getItem(position);
                TextView title = view.findViewById(R.id.tab_switcher_item_title);
                title.setText(item.title);
                // A null selected tag bolds no row, because equals is called on the item's tag.
                title.setTypeface(null, item.tabTag.equals(selectedTag) ? Typeface.BOLD : Typeface.NORMAL);
                view.findViewById(R.id.tab_switcher_item_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row goes first and the event second, so the list already shrinks
                        // before the parent handles the close.
                        remove(item);
                        viewModel.sendEvent(new TabSwitcherEvent(TabSwitcherEvent.Type.CLOSE_TAB, item.tabTag));
                        // Closing the last row closes the dialog, since nothing is left to choose.
                        if (isEmpty()) {
                            dismiss();
                        }
                    }
                });
                return view;
            }
        };
        // Bound to this fragment's lifecycle: a value already set arrives once the dialog is
        // started, overriding the argument tag, and each later change redraws the bold row.
        viewModel.getSelectedTag().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tag) {
                selectedTag = tag;
                adapter.notifyDataSetChanged();
            }
        });
        return new AlertDialog.Builder(requireContext(), getTheme())
                .setTitle(R.string.tab_switcher_title)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only sends the event: the parent does the selecting, and AlertDialog
                        // closes itself after an adapter item is clicked.
                        viewModel.sendEvent(new TabSwitcherEvent(TabSwitcherEvent.Type.SELECT_TAB,
                                adapter.getItem(which).tabTag));
                    }
                })
                .setNeutralButton(R.string.tab_switcher_close_all, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tag is null because the event covers every tab; the neutral button
                        // also closes the dialog.
                        viewModel.sendEvent(new TabSwitcherEvent(TabSwitcherEvent.Type.CLOSE_ALL_TABS, null));
                    }
                })
                .create();
    }
}
