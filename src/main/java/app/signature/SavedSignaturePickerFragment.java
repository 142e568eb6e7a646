/*
 * Shows saved signature files in a one-column list where a tap hands the file's absolute path to
 * the listener, and where a long press or the toolbar's edit item opens a multi-select edit mode
 * for deleting several signatures at once. The view model's signature list is mapped to files and
 * fed to the adapter, and each update also shows or hides the create button against the signature
 * limit. Edit mode is a toolbar action mode kept in the actionMode field, which every click
 * handler checks; null means normal mode. The listener is told when edit mode starts and ends, and
 * setToolbars supplies the two toolbars the action mode uses.
 */
package app.signature;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.utils.LocaleUtils;
import com.soldebex.pdf.utils.ToolbarActionMode;
import com.soldebex.pdf.utils.ViewUtils;
import com.soldebex.pdf.widget.recyclerview.ItemClickHelper;
import com.soldebex.pdf.widget.recyclerview.ItemSelectionHelper;
import com.soldebex.pdf.widget.recyclerview.SimpleRecyclerView;

import listeners.SignatureListener;
import adapters.SignatureAdapter;
import viewmodels.SignatureViewModel;
import models.SignatureItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class SavedSignaturePickerFragment extends Fragment {

    private SignatureAdapter adapter;
    private ItemSelectionHelper selectionHelper;
    private ToolbarActionMode actionMode;
    private ThemeStyle themeStyle;
    private Toolbar toolbar;
    private Toolbar editToolbar;
    private Button createButton;
    private SignatureListener listener;
    /**
     * Stays null when the fragment has no activity at creation; the list is then never filled from
     * the view model.
     */
    private SignatureViewModel viewModel = null;

    /**
     * Edit mode callbacks: they notify the listener on entry and exit, delete checked items after
     * confirmation, and keep the title showing the checked count.
     */
    private ToolbarActionMode.Callback actionModeCallback = new ToolbarActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ToolbarActionMode actionMode, Menu menu) {
            actionMode.inflateMenu(R.menu.cab_fragment_saved_signature);

            if (listener != null) {
                listener.onEditModeChanged(true);
            }

            return true;
        }

        @Override
        public void onDestroyActionMode(ToolbarActionMode actionMode) {
            // Clearing the field first makes refreshViews skip invalidation and sends later taps
            // back to the pick-a-signature path.
            SavedSignaturePickerFragment.this.actionMode = null;
            refreshViews();
            if (listener != null) {
                listener.onEditModeChanged(false);
            }
        }

        @Override
        public boolean onActionItemClicked(ToolbarActionMode actionMode, MenuItem item) {
            int itemId = item.getItemId();
            // Only positions whose value is true are collected as selected.
            SparseBooleanArray selectedItems = selectionHelper.getCheckedItemPositions();
            final int size = selectedItems.size();
            final List<Integer> selected = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                if (selectedItems.valueAt(i)) {
                    selected.add(selectedItems.keyAt(i));
                }
            }

            // With nothing checked no action runs and the click is reported as unhandled.
            if (selected.size() == 0) {
                return false;
            }

            // delete actionMode items
            if (itemId == R.id.controls_signature_action_delete) {
                // Deletion waits for the user to confirm in a dialog; cancelling leaves the
                // selection as it is.
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.signature_dialog_delete_message)
                        .setTitle(R.string.signature_dialog_delete_title)
                        .setPositiveButton(R.string.tools_misc_yes, new
                                DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Duplicates are dropped and positions sorted so removal
                                        // runs from the highest index down; removing 1 then 3 from
                                        // a,b,c,d ascending would leave a,c,d and index 3 out of
                                        // range, while 3 then 1 leaves a,c.
                                        HashSet<Integer> hs = new HashSet<>(selected);
                                        selected.clear();
                                        selected.addAll(hs);
                                        Collections.sort(selected);
                                        for (int j = selected.size() - 1; j >= 0; j--) {
                                            final int i = selected.get(j);
                                            adapter.removeAt(i);
                                            // Each removal is reported by position, so registered
                                            // observers, including the selection helper's, see
                                            // every removed item.
                                            adapter.notifyItemRemoved(i);
                                        }
                                        // The create button comes back once the remaining count no
                                        // longer reaches the limit.
                                        createButton.setVisibility(SignatureLimits.isLimitReached(adapter.getItemCount()) ? View.GONE : View.VISIBLE);
                                        // Checks are cleared because the checked positions no
                                        // longer match the shortened list; edit mode itself stays
                                        // open.
                                        refreshViews();
                                    }
                                })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .create()
                        .show();
            }

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ToolbarActionMode actionMode, Menu menu) {
            // context title
            int itemCount = selectionHelper.getCheckedItemCount();
            String itemCountStr = LocaleUtils.toLocaleDigits(Integer.toString(itemCount));
            String title;
            // Large screens and landscape have room for the full selected-count phrase; otherwise
            // only the localized number is shown.
            if (ViewUtils.isLargeScreen(getContext()) || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                title = getString(R.string.controls_thumbnails_view_selected, itemCountStr);
            } else {
                title = itemCountStr;
            }

            actionMode.setTitle(title);

            return true;
        }

    };

    /**
     * Back is consumed only when the fragment is attached and edit mode is active, which then
     * ends; otherwise the event passes on to other handlers.
     */
    private boolean handleBack() {
        boolean isConsumed = false;
        if (!isAdded()) {
            return isConsumed;
        }

        if (actionMode != null) {
            isConsumed = finishActionMode();
        }

        return isConsumed;
    }

    public static SavedSignaturePickerFragment newInstance() {
        SavedSignaturePickerFragment fragment = new SavedSignaturePickerFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Scoped to the activity, so the same view model instance is returned to anything else
            // that asks for it from that activity.
            viewModel = ViewModelProviders.of(getActivity()).get(SignatureViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_saved_signature_picker, container, false);
        return v;
    }

    @Override
    public void onStop() {
        super.onStop();
        // adapter is set in onViewCreated, which runs before onStop here because onCreateView
        // always returns a view.
        adapter.onFragmentStop();
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        final Context context = v.getContext();

        themeStyle = ThemeStyle.create2(context);

        createButton = v.findViewById(R.id.create_new_signature_btn);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCreateSignatureClicked();
                }
            }
        });

        final SimpleRecyclerView recyclerView = v.findViewById(R.id.stamp_list);
        // A grid with a span count of 1 lays the items out in a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(layoutManager);

        ItemClickHelper helper = new ItemClickHelper();
        helper.attachToRecyclerView(recyclerView);
        helper.setOnItemClickListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull RecyclerView recyclerView, @NonNull View itemView, int position,
                    long id) {
                // In normal mode a tap picks the signature; in edit mode it toggles that item's
                // check and invalidates the action mode so it reflects the new count.
                if (actionMode == null) {
                    File item = adapter.getItem(position);
                    // A null item is skipped so the listener only receives a real file path.
                    if(listener != null && item != null) {
                        listener.onSignatureSelected(item.getAbsolutePath());
                    }
                } else {
                    selectionHelper.setItemChecked(position, !selectionHelper.isItemChecked(position));
                    actionMode.invalidate();
                }
            }
        });
        helper.setOnItemLongClickListener(new ItemClickHelper.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull RecyclerView recyclerView, @NonNull View itemView, int position, long id) {
                // A long press starts edit mode with the pressed item already checked; while edit
                // mode is open it returns false and leaves the press unconsumed.
                if (actionMode == null) {
                    selectionHelper.setItemChecked(position, true);
                    actionMode = new ToolbarActionMode(context, editToolbar);
                    actionMode.setMainToolbar(toolbar);
                    actionMode.start(actionModeCallback);
                    return true;
                }
                return false;
            }
        });

        selectionHelper = new ItemSelectionHelper();
        selectionHelper.attachToRecyclerView(recyclerView);
        // Multiple choice lets several items be checked at once for batch deletion.
        selectionHelper.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

        adapter = new SignatureAdapter(context, selectionHelper);
        // The selection helper is notified of every insert and removal the adapter reports.
        adapter.registerAdapterDataObserver(selectionHelper.getDataObserver());

        if (viewModel != null) {
            // This fragment is passed as the lifecycle owner; each emitted list replaces the
            // adapter's items wholesale after each path is wrapped in a File.
            viewModel.observeSignatures(this, new Observer<List<SignatureItem>>() {
                @Override
                public void onChanged(List<SignatureItem> signatureItemList) {

                    List<File> fileList = new ArrayList<>();
                    for(SignatureItem item: signatureItemList) {
                        fileList.add(new File(item.getFilePath()));
                    }
                    adapter.setItems(fileList);
                    // The create button is hidden while SignatureLimits reports the limit reached
                    // for the saved count.
                    createButton.setVisibility(SignatureLimits.isLimitReached(signatureItemList.size()) ? View.GONE : View.VISIBLE);
                }
            });
        }
        recyclerView.setAdapter(adapter);

        TextView warningTextView = v.findViewById(R.id.new_custom_stamp_guide_text_view);
        warningTextView.setText(R.string.signature_new_guide);

        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Exit edit mode on device BACK button click.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    return handleBack();
                }
                return false;
            }
        });

    }

    /**
     * Unchecks every item and, when edit mode is open, invalidates it so it matches the empty
     * selection.
     */
    private void refreshViews() {
        if (selectionHelper != null) {
            selectionHelper.clearChoices();
        }
        if (actionMode != null) {
            actionMode.invalidate();
        }
    }

    /**
     * Returns true only when an action mode was open; the field is nulled after finish and checks
     * are always cleared, so calling it outside edit mode does no harm.
     */
    private boolean finishActionMode() {
        boolean isConsumed = false;
        if (actionMode != null) {
            isConsumed = true;
            actionMode.finish();
            actionMode = null;
        }
        refreshViews();

        return isConsumed;
    }

    /**
     * Does nothing until setToolbars has supplied a toolbar; it first leaves any open edit mode,
     * then makes the toolbar's edit item open edit mode while both toolbars are present.
     */
    public void setupToolbarMenu(final Context context) {
        if (toolbar != null) {
            finishActionMode();
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    final int itemId = item.getItemId();
                    if (toolbar != null && editToolbar != null) {
                        if (itemId == R.id.controls_action_edit) {
                            actionMode = new ToolbarActionMode(context, editToolbar);
                            actionMode.setMainToolbar(toolbar);
                            actionMode.start(actionModeCallback);
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Holds the item background color resolved from the current theme.
     */
    static class ThemeStyle {

        @ColorInt
        public final int color;
        ThemeStyle(@ColorInt int color) {
            this.color = color;
        }

        /**
         * Reads the color from the picker's style attribute with the default style behind it, and
         * falls back to a fixed color resource when the theme sets none; the TypedArray is
         * recycled once read.
         */
        public static ThemeStyle create2(@NonNull Context context) {
            int[] attrs = R.styleable.SavedSignaturePickerDialogTheme;
            int defStyle = R.style.PTSavedSignaturePickerDialogTheme;
            TypedArray a = context.obtainStyledAttributes(null, attrs, R.attr.pt_saved_signature_picker_dialog_style, defStyle);
            int backgroundColor = a.getColor(R.styleable.SavedSignaturePickerDialogTheme_itemBackgroundColor,
                    context.getResources().getColor(R.color.pt_utility_variant_color) );
            a.recycle();

            return new ThemeStyle(backgroundColor);
        }
    }

    /**
     * The listener is read at each event, so it may be set or replaced at any time and null simply
     * skips notifications.
     */
    public void setListener(SignatureListener listener) {
        this.listener = listener;
    }

    /**
     * Both toolbars must be set before the edit item can start edit mode; a long press uses them
     * as they stand.
     */
    public void setToolbars(Toolbar toolbar, Toolbar editToolbar) {
        this.toolbar = toolbar;
        this.editToolbar = editToolbar;
    }
}
