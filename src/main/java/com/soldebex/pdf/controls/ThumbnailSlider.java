package com.soldebex.pdf.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.material.snackbar.Snackbar;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.tools.R;

/**
 * The legacy tab's page slider: a seek bar over the pages of a {@link PDFViewCtrl}, between two
 * menu items (0: thumbnails, 1: navigation list).
 */
public class ThumbnailSlider extends LinearLayout {

    /**
     * Hears a tap on a menu item.
     */
    public interface OnMenuItemClickedListener {
        void onMenuItemClicked(int itemId);
    }

    /**
     * Hears the slider being dragged.
     */
    public interface ThumbSliderListener {
        /** The user started dragging. */
        void onThumbSliderStartTracking();

        /** The user let go on a page (from 1). */
        void onThumbSliderStopTracking(int pageNum);
    }

    private final SeekBar seekBar;
    private final View[] items = new View[2];
    private PDFViewCtrl pdfViewCtrl;
    private ThumbSliderListener listener;
    private OnMenuItemClickedListener menuListener;
    private boolean tracking;

    public ThumbnailSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        items[0] = addItem(0, R.string.action_thumbnails);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        items[1] = addItem(1, R.string.action_outline);
        setGravity(Gravity.CENTER_VERTICAL);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
                if (listener != null) {
                    listener.onThumbSliderStartTracking();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                if (listener != null) {
                    listener.onThumbSliderStopTracking(bar.getProgress() + 1);
                }
            }
        });
    }

    private View addItem(final int index, int label) {
        Button item = new Button(getContext());
        item.setText(label);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onMenuItemClicked(index);
                }
            }
        });
        addView(item);
        return item;
    }

    public void setPdfViewCtrl(PDFViewCtrl pdfViewCtrl) {
        this.pdfViewCtrl = pdfViewCtrl;
    }

    public void setThumbSliderListener(ThumbSliderListener listener) {
        this.listener = listener;
    }

    public void setOnMenuItemClickedListener(OnMenuItemClickedListener listener) {
        menuListener = listener;
    }

    /** Reads the viewer's pages and current page. */
    public void refresh() {
        refreshPageCount();
        setProgress(pdfViewCtrl.getCurrentPage());
    }

    /** Reads the viewer's page count again. */
    public void refreshPageCount() {
        seekBar.setMax(Math.max(pdfViewCtrl.getPageCount() - 1, 0));
    }

    /** @return whether the user is dragging the slider */
    public boolean isTracking() {
        return tracking;
    }

    /** Shows the slider, with a snackbar when asked. */
    public void show(boolean showSnackbar) {
        show(View.VISIBLE, showSnackbar, R.string.thumbnail_slider_shown);
    }

    /** Hides the slider, with a snackbar when asked. */
    public void hide(boolean showSnackbar) {
        show(View.GONE, showSnackbar, R.string.thumbnail_slider_hidden);
    }

    private void show(int visibility, boolean showSnackbar, int message) {
        setVisibility(visibility);
        if (showSnackbar) {
            Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    /** Sets the visibility of menu item 0 or 1. */
    public void setMenuItemVisibility(int index, int visibility) {
        items[index].setVisibility(visibility);
    }

    /** Moves the slider to a page (from 1). */
    public void setProgress(int page) {
        seekBar.setProgress(page - 1);
    }

    public void setReversed(boolean reversed) {
        seekBar.setLayoutDirection(reversed ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
    }
}
