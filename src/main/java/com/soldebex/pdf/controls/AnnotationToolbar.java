package com.soldebex.pdf.controls;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.tools.ToolManager;
import com.soldebex.pdf.tools.ToolManager.ToolMode;

/**
 * The legacy annotation toolbar: the page it was opened for, a button per tool (ink, form fill;
 * keys I and F) that follows the tool manager's tool, and a close button (key Escape).
 */
public class AnnotationToolbar extends LinearLayout implements ToolManager.ToolChangedListener {

    /**
     * Hears the toolbar show and close.
     */
    public interface AnnotationToolbarListener {
        /** The toolbar closed. */
        void onAnnotationToolbarClosed();

        /** The toolbar shows. */
        void onAnnotationToolbarShown();

        /**
         * The toolbar closed; the viewer had this page view mode (a PDFViewCtrl.PageViewMode
         * ordinal) before.
         */
        void onRestoreViewMode(int prevViewMode);
    }

    private static final ToolMode[] TOOLS = {ToolMode.INK_CREATE, ToolMode.FORM_FILL};
    private static final int[] LABELS = {R.string.annotation_toolbar_ink, R.string.annotation_toolbar_form_fill};
    private static final int[] KEYS = {KeyEvent.KEYCODE_I, KeyEvent.KEYCODE_F};

    private final TextView title;
    private final Button[] buttons = new Button[TOOLS.length];
    private ToolManager toolManager;
    private AnnotationToolbarHost.Tab host;
    private AnnotationToolbarListener listener;
    private boolean buttonStayDown;
    private PDFViewCtrl.PageViewMode prevViewMode;

    public AnnotationToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 0, 24, 0);
        addView(title);
        for (int i = 0; i < TOOLS.length; i++) {
            buttons[i] = addButton(LABELS[i], i);
        }
        addButton(R.string.annotation_toolbar_close, -1);
        updateHeight();
    }

    private Button addButton(int label, final int tool) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setTextColor(Color.WHITE);
        button.setBackgroundResource(R.drawable.annotation_toolbar_button);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tool < 0) {
                    close();
                } else {
                    selectTool(TOOLS[tool]);
                }
            }
        });
        addView(button);
        return button;
    }

    /**
     * Binds the toolbar to a viewer's tool manager and to the tab it opens in.
     */
    public void bind(ToolManager toolManager, AnnotationToolbarHost.Tab host) {
        this.toolManager = toolManager;
        this.host = host;
        toolManager.addToolChangedListener(this);
    }

    /**
     * @param stayDown whether a tapped tool button stays down when tapped again (otherwise it
     *                 goes back to pan)
     */
    public void setButtonStayDown(boolean stayDown) {
        buttonStayDown = stayDown;
    }

    public void setAnnotationToolbarListener(AnnotationToolbarListener listener) {
        this.listener = listener;
    }

    private void selectTool(ToolMode mode) {
        ToolManager.Tool tool = toolManager.getTool();
        if (tool.getToolMode() == mode && !buttonStayDown) {
            mode = ToolMode.PAN;
        }
        toolManager.setTool(toolManager.createTool(mode, tool));
    }

    /**
     * Opens the toolbar for an annotation on a page, with the tool for it selected.
     *
     * @param selectFirstElement whether the first tool button takes the focus
     */
    public void show(int pageNum, Annot annot, int pdfViewCtrlPaneId, ToolMode toolMode, boolean selectFirstElement) {
        title.setText(getContext().getString(R.string.annotation_toolbar_title, pageNum));
        toolManager.setTool(toolManager.createTool(toolMode, toolManager.getTool()));
        if (selectFirstElement) {
            buttons[0].requestFocus();
        }
        if (getVisibility() == VISIBLE) {
            return;
        }
        prevViewMode = toolManager.getPdfViewCtrl().getPageViewMode();
        setVisibility(VISIBLE);
        host.onAnnotationToolbarOpened();
        // heard once laid out, so the listener sees the toolbar's height
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAnnotationToolbarShown();
                }
            }
        });
    }

    /**
     * Closes the toolbar and goes back to pan.
     */
    public void close() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        setVisibility(GONE);
        toolManager.deselectAll();
        if (listener != null) {
            listener.onAnnotationToolbarClosed();
            listener.onRestoreViewMode(prevViewMode.ordinal());
        }
    }

    /**
     * While shown, Escape closes the toolbar and the tool keys pick their tool.
     *
     * @return whether the key was used
     */
    public boolean handleKey(int keyCode, KeyEvent event) {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
            close();
            return true;
        }
        for (int i = 0; i < KEYS.length; i++) {
            if (keyCode == KEYS[i]) {
                selectTool(TOOLS[i]);
                return true;
            }
        }
        return false;
    }

    @Override
    public void toolChanged(ToolManager.Tool newTool, ToolManager.Tool oldTool) {
        for (int i = 0; i < TOOLS.length; i++) {
            buttons[i].setSelected(newTool != null && newTool.getToolMode() == TOOLS[i]);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateHeight();
    }

    /** The toolbar is as high as the action bar, which depends on the orientation. */
    private void updateHeight() {
        TypedValue value = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            setMinimumHeight(TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics()));
        }
    }
}
