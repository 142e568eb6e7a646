package com.soldebex.pdf.widget.recyclerview;

import android.util.SparseBooleanArray;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps which rows of a RecyclerView are checked. Rows can be checked in the multiple choice
 * mode only. The adapter reads {@link #isItemChecked} when it binds a row; a
 * change rebinds the rows.
 */
public class ItemSelectionHelper {

    private final SparseBooleanArray checked = new SparseBooleanArray();
    private RecyclerView recyclerView;
    private int choiceMode;

    /** Keeps the checked positions on the same items as rows are removed; new data unchecks all. */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checked.clear();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            SparseBooleanArray old = checked.clone();
            checked.clear();
            for (int i = 0; i < old.size(); i++) {
                int position = old.keyAt(i);
                if (position < positionStart) {
                    checked.put(position, true);
                } else if (position >= positionStart + itemCount) {
                    checked.put(position - itemCount, true);
                }
            }
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Unchecks all rows. */
    public void clearChoices() {
        checked.clear();
        refresh();
    }

    /** The count of checked rows. */
    public int getCheckedItemCount() {
        return checked.size();
    }

    /** The checked positions. */
    public SparseBooleanArray getCheckedItemPositions() {
        return checked;
    }

    /** The observer to register on the adapter. */
    public RecyclerView.AdapterDataObserver getDataObserver() {
        return observer;
    }

    public boolean isItemChecked(int position) {
        return checked.get(position);
    }

    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
    }

    public void setItemChecked(int position, boolean value) {
        if (choiceMode != AbsListView.CHOICE_MODE_MULTIPLE) {
            return;
        }
        if (value) {
            checked.put(position, true);
        } else {
            checked.delete(position);
        }
        refresh();
    }

    private void refresh() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemRangeChanged(0, recyclerView.getAdapter().getItemCount());
        }
    }
}
