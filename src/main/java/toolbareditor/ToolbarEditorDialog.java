/*
 * Lists one toolbar's buttons as rows with Up and Remove buttons, working on a local copy of the
 * ViewModel's toolbar items. Edits touch only that copy until Save posts it back through
 * setToolbarItems. Reset instead sends a RESET event through the ViewModel, and Cancel drops the
 * edits. Both Save and Reset set the flag that the host reads with isSaved.
 */
package toolbareditor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.soldebex.pdf.controls.ToolbarDialogFragment;
import com.soldebex.pdf.tools.R;

import java.util.ArrayList;

import editoritem.EditorButtonItem;
import editoritem.EditorItem;

/**
 * Edits the buttons of one toolbar: moves them up or removes them, then saves them; or resets
 * the toolbar to its built-in buttons. The items come from the parent fragment's
 * {@link ToolbarEditorViewModel}.
 */
public class ToolbarEditorDialog extends ToolbarDialogFragment {

    public static final String TAG = "toolbar_editor_dialog";

    /**
     * Header items are left out of this list, so every entry is an EditorButtonItem.
     */
    private final ArrayList<EditorItem> items = new ArrayList<>();
    /**
     * A plain field set only by Save and Reset; it is not put into the arguments bundle.
     */
    private boolean saved;

    /**
     * The toolbar name goes into the arguments and is read back as the dialog title.
     */
    public static ToolbarEditorDialog newInstance(String toolbarName) {
        ToolbarEditorDialog dialog = new ToolbarEditorDialog();
        Bundle args = new Bundle();
        args.putString("toolbar_name", toolbarName);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * @return whether the edits were saved or the toolbar reset
     */
    public boolean isSaved() {
        return saved;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ToolbarEditorViewModel viewModel = ViewModelProviders.of(requireParentFragment()).get(ToolbarEditorViewModel.class);
        final ArrayAdapter<EditorItem> adapter = new ArrayAdapter<EditorItem>(requireContext(), 0, items) {
            @NonNull
            @Override
            public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
                LinearLayout row = new LinearLayout(getContext());
                TextView title = new TextView(getContext());
                title.setText(((EditorButtonItem) items.get(position)).title);
                row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                for (final int action : new int[]{R.string.toolbar_editor_up, R.string.toolbar_editor_remove}) {
                    Button button = new Button(getContext());
                    button.setText(action);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the row's index when the row was last drawn.
                            // notifyDataSetChanged redraws all rows, so each click uses the
                            // current index. Up on row 2 reinserts the item at 1. On row 0,
                            // max(-1, 0) puts it back at 0 and leaves the order unchanged.
                            EditorItem item = items.remove(position);
                            if (action == R.string.toolbar_editor_up) {
                                items.add(Math.max(position - 1, 0), item);
                            }
                            notifyDataSetChanged();
                        }
                    });
                    row.addView(button);
                }
                return row;
            }
        };
        // Each ViewModel value replaces the local copy, so a value posted while the dialog is open
        // discards unsaved moves and removals.
        viewModel.getToolbarItemsData().observe(this, new Observer<ArrayList<EditorItem>>() {
            @Override
            public void onChanged(ArrayList<EditorItem> editorItems) {
                items.clear();
                for (EditorItem item : editorItems) {
                    if (item instanceof EditorButtonItem) {
                        items.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        ListView list = new ListView(requireContext());
        list.setId(android.R.id.list);
        list.setAdapter(adapter);
        return new AlertDialog.Builder(requireContext(), getTheme())
                .setTitle(requireArguments().getString("toolbar_name"))
                .setView(list)
                .setPositiveButton(R.string.toolbar_editor_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saved = true;
                        // Posts a copy so that later changes to the local list do not alter the
                        // ViewModel's value.
                        viewModel.setToolbarItems(new ArrayList<>(items));
                    }
                })
                .setNeutralButton(R.string.toolbar_editor_reset, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saved = true;
                        // Leaves the local list as is; what the RESET event does is up to the
                        // subscribers of getEvents.
                        viewModel.reset();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
