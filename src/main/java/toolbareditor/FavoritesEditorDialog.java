/*
 * Shows the ViewModel's favorite list in a ListView inside an AlertDialog, with bold group headers
 * and checkboxes. A tap toggles every entry sharing the tapped id and posts a copy of the list to
 * the ViewModel. The dialog's observer then refills its own list from that value and redraws, so
 * the ViewModel holds the shown state.
 */
package toolbareditor;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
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
import editoritem.EditorHeaderItem;
import editoritem.EditorItem;

/**
 * Picks the favorite buttons among every toolbar's buttons, listed under their toolbar's name.
 * Each tap updates the parent fragment's {@link ToolbarEditorViewModel}.
 */
public class FavoritesEditorDialog extends ToolbarDialogFragment {

    public static final String TAG = "favorites_editor_dialog";

    /**
     * The local list behind the adapter, replaced wholesale on each ViewModel update.
     */
    private final ArrayList<EditorItem> items = new ArrayList<>();

    public static FavoritesEditorDialog newInstance() {
        return new FavoritesEditorDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The ViewModel is scoped to the parent fragment, so the dialog and the parent share its
        // values.
        final ToolbarEditorViewModel viewModel = ViewModelProviders.of(requireParentFragment()).get(ToolbarEditorViewModel.class);
        final ArrayAdapter<EditorItem> adapter = new ArrayAdapter<EditorItem>(requireContext(), 0, items) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A new view is made for each row and convertView is never reused. Any item that
                // is not a header is cast to EditorButtonItem.
                EditorItem item = items.get(position);
                if (item instanceof EditorHeaderItem) {
                    TextView header = new TextView(getContext());
                    header.setText(((EditorHeaderItem) item).groupName);
                    header.setTypeface(Typeface.DEFAULT_BOLD);
                    return header;
                }
                final EditorButtonItem button = (EditorButtonItem) item;
                CheckBox box = new CheckBox(getContext());
                box.setText(button.title);
                box.setChecked(button.checked);
                box.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new state is computed once, before the loop, because the loop also
                        // flips the tapped item itself. A button listed under two toolbars gets
                        // both of its copies set.
                        boolean checked = !button.checked;
                        for (EditorItem other : items) {
                            if (other instanceof EditorButtonItem && ((EditorButtonItem) other).id == button.id) {
                                ((EditorButtonItem) other).checked = checked;
                            }
                        }
                        // The copy is shallow and holds the same item objects.
                        viewModel.setFavoriteItems(new ArrayList<>(items));
                    }
                });
                return box;
            }
        };
        // Bound to the dialog's lifecycle; it also fires with the current value once the dialog
        // starts.
        viewModel.getFavoriteItemsData().observe(this, new Observer<ArrayList<EditorItem>>() {
            @Override
            public void onChanged(ArrayList<EditorItem> editorItems) {
                items.clear();
                items.addAll(editorItems);
                adapter.notifyDataSetChanged();
            }
        });
        ListView list = new ListView(requireContext());
        list.setId(android.R.id.list);
        list.setAdapter(adapter);
        return new AlertDialog.Builder(requireContext(), getTheme())
                .setTitle(R.string.favorites_editor_title)
                .setView(list)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
