package com.soldebex.pdf.controls;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.tools.ToolManager;

import vieweraction.ViewerAction;

/**
 * The legacy document tab: the viewer with a page number indicator, previous and next page
 * buttons and a bottom bar; a tap shows or hides them. Subclasses fill the bottom bar.
 */
public abstract class w_2 extends ViewerTabBaseFragment implements ToolManager.ToolChangedListener {

    /**
     * The viewer configuration as this tab reads it.
     */
    public interface Config {
        /** @return whether the bottom bar (the thumbnail slider) shows */
        boolean Q1();

        /** @return whether the thumbnails can be opened */
        boolean l2();

        /** @return whether the navigation list can be opened */
        boolean P1();

        /** @return whether the navigation list holds the outline */
        boolean N1();

        /** @return whether the navigation list holds the annotations */
        boolean c2();

        /** @return whether the navigation list holds the user bookmarks */
        boolean o2();
    }

    /**
     * The tab host as this tab calls it.
     */
    public interface Host {
        /** Shows the thumbnails. */
        void A(boolean checkEditMode, Object unused);

        /** Shows the navigation list. */
        void D0();

        /** The user moved to another page. */
        void z0();

        /** Shows or hides the host's toolbars. */
        void u(boolean shown);
    }

    private static final long INDICATOR_DELAY_MS = 3000;

    protected View T;
    protected PDFViewCtrl W;
    protected ToolManager X;
    protected Config F;
    protected Host Q0;
    /** the content frame: the viewer, its overlays and the bottom bar */
    protected ViewGroup b;
    /** the bottom bar, shown by {@link #S4()} */
    protected View o;
    /** the page number indicator */
    protected TextView q;
    /** the previous and next page buttons */
    protected View s;
    protected View t;
    /** whether the tab's views are shown */
    protected boolean x0 = true;
    protected int h1;
    private int pageNum;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideIndicator = new Runnable() {
        @Override
        public void run() {
            p1(false);
        }
    };
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            int page = W.getCurrentPage();
            O0(page, page != pageNum);
        }
    };

    /** @return the layout of the tab */
    protected abstract int j2();

    /** @return whether the annotation toolbar shows */
    public abstract boolean H3();

    /** @return whether the tab's views are shown */
    public abstract boolean V3();

    /** Shows or hides the thumbnail slider, with a snackbar when asked. */
    public abstract void S5(boolean visible, boolean showSnackbar);

    /** @return the views that hide with the tab's toolbars */
    protected abstract View[] u2();

    /** The slider reads the viewer again. */
    protected abstract void e6();

    /** The slider runs right to left. */
    protected abstract void f6(boolean rightToLeft);

    protected abstract void g6(int visibility);

    protected abstract void h6(int progress);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabHostFragment host = getTabHost();
        Q0 = host;
        F = host == null ? null : host.viewerConfig;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        T = inflater.inflate(j2(), container, false);
        d4();
        b.addView(super.onCreateView(inflater, b, savedInstanceState), 0);
        W = pdfViewCtrl;
        X1();
        return T;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        X = toolManager;
        X.addToolChangedListener(this);
        W.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                K6();
            }
        });
        W.setFocusable(true);
        W.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return event.getAction() == KeyEvent.ACTION_DOWN && Y2(keyCode, event);
            }
        });
        W.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        A6();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(hideIndicator);
        W.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        X.removeToolChangedListener(this);
        super.onDestroyView();
    }

    @Override
    protected void openDocument() {
        super.openDocument();
        if (documentLoaded) {
            P0();
        }
    }

    /**
     * Finds the tab's views; the previous and next buttons turn the page.
     */
    protected void d4() {
        b = T.findViewById(R.id.pdfviewctrl_tab_content);
        o = T.findViewById(R.id.pdfviewctrl_tab_bottom_bar);
        q = T.findViewById(R.id.page_number_indicator);
        s = T.findViewById(R.id.page_back_button);
        t = T.findViewById(R.id.page_forward_button);
        View.OnClickListener turn = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                D5(pageNum + (v == s ? -1 : 1), true);
            }
        };
        s.setOnClickListener(turn);
        t.setOnClickListener(turn);
    }

    /**
     * Applies the viewer configuration: the slider hides when the bottom bar is off.
     */
    protected void X1() {
        if (F != null && !F.Q1()) {
            g6(View.GONE);
        }
    }

    /**
     * The document is open: the slider takes the page direction and the first page is shown.
     */
    public void P0() {
        f6(W.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        int old = pageNum;
        pageNum = W.getCurrentPage();
        a1(old, pageNum, PDFViewCtrl.r_2.JUMP);
    }

    /**
     * Called on resume: the slider reads the open document again.
     */
    protected void A6() {
        if (documentLoaded) {
            e6();
        }
    }

    /**
     * The viewer scrolled; position is the page at the top, pagesScrolled whether it changed.
     */
    public void O0(int position, boolean pagesScrolled) {
        if (pagesScrolled) {
            int old = pageNum;
            pageNum = position;
            a1(old, position, PDFViewCtrl.r_2.SCROLL);
        }
    }

    /**
     * The page changed: the indicator and the slider follow it.
     */
    public void a1(int oldPage, int newPage, PDFViewCtrl.r_2 newSource) {
        q.setText(getPageNumberText(newPage));
        h6(newPage);
    }

    /**
     * Goes to a page (from 1); out-of-range pages are ignored.
     *
     * @param showIndicator whether the page number indicator shows for a while
     */
    public void D5(int page, boolean showIndicator) {
        if (page < 1 || page > W.getPageCount()) {
            return;
        }
        int old = pageNum;
        pageNum = page;
        W.setCurrentPage(page);
        a1(old, page, PDFViewCtrl.r_2.JUMP);
        if (showIndicator) {
            d5();
        }
    }

    /**
     * Goes to the action's page as the tab's own page buttons do, so the indicator and the slider
     * follow a page chosen in the host's lists.
     */
    @Override
    public void handleViewerAction(ViewerAction action) {
        super.handleViewerAction(action);
        D5(action.pageNumber, true);
    }

    /**
     * A tap on the viewer shows or hides the tab's views and the host's toolbars.
     */
    public void K6() {
        showViews(!V3(), false);
        TabHostFragment host = getTabHost();
        if (host != null) {
            host.onToggleToolbars();
        }
    }

    private void showViews(boolean show, boolean showSnackbar) {
        x0 = show;
        S5(show, showSnackbar);
        if (show) {
            S4();
        } else {
            U4();
            for (View view : u2()) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            y6();
        }
    }

    /** Shows the bottom bar with the tab's views. */
    protected void S4() {
        o.setVisibility(View.VISIBLE);
    }

    /** Hides the bottom bar with the tab's views. */
    protected void U4() {
        o.setVisibility(View.GONE);
    }

    /**
     * Page Up and Page Down turn the page; Escape hides the tab's views.
     *
     * @return whether the key was handled
     */
    public boolean Y2(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_PAGE_UP || keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
            D5(pageNum + (keyCode == KeyEvent.KEYCODE_PAGE_UP ? -1 : 1), true);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ESCAPE && V3()) {
            showViews(false, true);
            return true;
        }
        return false;
    }

    /** Shows or hides the page number indicator. */
    public void p1(boolean visible) {
        q.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the page number indicator for a few seconds. */
    public void d5() {
        p1(true);
        handler.removeCallbacks(hideIndicator);
        handler.postDelayed(hideIndicator, INDICATOR_DELAY_MS);
    }

    /** Keeps the page number indicator shown. */
    public void Y4() {
        p1(true);
        y6();
    }

    /** Stops the timer that hides the page number indicator. */
    public void y6() {
        handler.removeCallbacks(hideIndicator);
    }

    /** Shows the previous and next page buttons. */
    public void w6() {
        s.setVisibility(View.VISIBLE);
        t.setVisibility(View.VISIBLE);
    }

    /** Hides the previous and next page buttons. */
    public void z3() {
        s.setVisibility(View.GONE);
        t.setVisibility(View.GONE);
    }

    /**
     * The tool manager's tool changed; the base tab has nothing to follow.
     */
    @Override
    public void toolChanged(ToolManager.Tool newTool, ToolManager.Tool oldTool) {
    }
}
