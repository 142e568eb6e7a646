package com.soldebex.pdf.controls;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.fragment.app.FragmentActivity;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.tools.R;
import com.soldebex.pdf.tools.ToolManager;
import com.soldebex.pdf.utils.j0;

import java.util.ArrayList;

/**
 * Subclass of {@link w_2} that adds the annotation toolbar and the thumbnail slider.
 */
@Deprecated
public class x_2 extends w_2 implements
        ThumbnailSlider.f_2,
        m0_2.c_2 {
    private static final String V1 = x_2.class.getName();

    // sub-views
    protected ThumbnailSlider S1;
    protected AnnotationToolbar T1;

    // views state
    protected ArrayList<AnnotationToolbar.g_2> U1;

    @Override
    protected void A6() {
        super.A6();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // d5 runs here only on tablets.
            boolean isTablet = j0.O(activity);
            if (isTablet) {
                d5();
            }
        }
    }

    @Override
    public boolean H3() {
        return T1 != null && T1.getVisibility() == View.VISIBLE;
    }

    @Override
    public void K6() {
        d5();
        super.K6();
    }

    @Override
    public void M() {
        Y4();
    }

    public void N6(AnnotationToolbar.g_2 listener) {
        // Created on first registration; a listener already present is not added twice.
        if (U1 == null) {
            U1 = new ArrayList<>();
        }
        if (!U1.contains(listener)) {
            U1.add(listener);
        }
    }

    @Override
    public void O0(int position, boolean pagesScrolled) {
        d5();
        super.O0(position, pagesScrolled);
    }

    public void O6() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return;
        }

        if (T1 == null) {
            T1 = T.findViewById(R.id.annotation_toolbar);
            T1.X(X, this);
            T1.setButtonStayDown(j0.q(fragmentActivity));
            // Each callback fans out to registered listeners first. Y0 then runs U6(false) and N
            // runs U6(true); r only forwards.
            T1.setAnnotationToolbarListener(new AnnotationToolbar.g_2() {
                @Override
                public void Y0() {
                    if (U1 != null) {
                        for (AnnotationToolbar.g_2 listener : U1) {
                            listener.Y0();
                        }
                    }
                    U6(false);
                }

                @Override
                public void N() {
                    if (U1 != null) {
                        for (AnnotationToolbar.g_2 listener : U1) {
                            listener.N();
                        }
                    }
                    U6(true);
                }

                @Override
                public void r(int prevViewMode) {
                    if (U1 != null) {
                        for (AnnotationToolbar.g_2 listener : U1) {
                            listener.r(prevViewMode);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void P0() {
        if (getActivity() != null) {
            PDFViewCtrl pdfViewCtrl = W;
            if (pdfViewCtrl == null) {
                return;
            }
            ThumbnailSlider localThumbnailSlider = S1;
            if (localThumbnailSlider != null) {
                // The slider is bound to the PDFViewCtrl before super.P0 runs, and d5 runs
                // afterwards.
                localThumbnailSlider.setPdfViewCtrl(pdfViewCtrl);
                localThumbnailSlider.setThumbSliderListener(this);
                localThumbnailSlider.r();
            }

            super.P0();

            d5();
        }
    }

    public void P6() {
        if (T1 != null) {
            T1.D();
        }
    }

    public boolean Q6() {
        return S1 != null && S1.getVisibility() == View.VISIBLE;
    }

    public boolean R6() {
        return S1 != null && !S1.v();
    }

    @Override
    protected void S4() {

    }

    @Override
    protected void U4() {

    }

    @Override
    public void S5(boolean visible, boolean showSnackbar) {
        if (getActivity() == null) {
            return;
        }
        View thumbSlider = S1;
        if (thumbSlider == null) {
            return;
        }

        boolean mIsVisible = thumbSlider.getVisibility() == View.VISIBLE;
        if (visible) {
            if (!mIsVisible) {
                // The slider is shown only when F is null or F.Q1() is true, but w6 runs either
                // way.
                if (F == null || F.Q1()) {
                    S1.E(showSnackbar);
                }
                w6();
            }
        } else {
            // Hiding only acts on a visible slider, so repeated calls are harmless.
            if (mIsVisible) {
                S1.p(showSnackbar);
            }
        }
    }

    public void S6(AnnotationToolbar.g_2 listener) {
        // Removing when nothing was registered does nothing.
        if (U1 != null) {
            U1.remove(listener);
        }
    }

    public void T6(int offset) {
        View view = W;
        if (view == null) {
            return;
        }

        // Only margin-capable layout params can take the offset; otherwise the call has no effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) W.getLayoutParams();
            lp.topMargin = offset;
            W.setLayoutParams(lp);
            W.requestLayout();
        }
    }

    /**
     * Shifts the page scroll by the toolbar height and animates the view back to zero translation
     * over 300 ms. A non-positive translation returns right after scrolling, with no animation.
     */
    public void U6(boolean isSelectionView) {
        PDFViewCtrl view = W;
        View toolbar = T1;
        if (view == null || toolbar == null) {
            return;
        }

        int pdfCanvasHeight = view.getViewCanvasHeight();
        int pdfViewHeight = view.getHeight();
        int pdfViewScrollY = view.getScrollY();
        view.setPageViewMode(PDFViewCtrl.u_2.ZOOM);
        int toolbarHeight = toolbar.getHeight();

        if (isSelectionView) {
            // translate down
            int visibleHeight = pdfViewHeight - toolbarHeight;

            int[] pos = new int[2];
            if (pdfCanvasHeight > pdfViewHeight) {
                pos[1] = pdfCanvasHeight;
            } else {
                view.G2(pos);
            }
            // Scroll so the target position sits at the bottom of the visible area, but never by
            // more than one toolbar height. With view 1000, toolbar 100, canvas 3000, scrollY
            // 2500: scrollToY = min(2100, 2600) = 2100, translation = (100 + 400) / 2 = 250.
            int scrollToY = Math.max(pos[1] - visibleHeight, 0);
            scrollToY = Math.min(scrollToY, pdfViewScrollY + toolbarHeight);
            int translationY = toolbarHeight - (scrollToY - pdfViewScrollY);
            translationY /= 2;  // reduce the jumpiness
            view.Y4(0, scrollToY - pdfViewScrollY, true);
            // Nothing to animate back, so the view is left untranslated.
            if (translationY <= 0) {
                return;
            }
            view.setTranslationY(-translationY);
        } else {
            // translate up
            int offsetPdfViewScrollY = Math.max(pdfViewHeight + toolbarHeight - pdfCanvasHeight, 0);
            int extraScrollY = 0;
            if (pdfCanvasHeight > pdfViewHeight) {
                // Content left below the viewport; extraScrollY is the part of the toolbar height
                // it cannot absorb.
                int visibleHeight = pdfCanvasHeight - (pdfViewHeight + pdfViewScrollY);
                extraScrollY = Math.max(0, toolbarHeight - visibleHeight);
            }
            int scrollToY = Math.max(pdfViewScrollY - toolbarHeight, 0);
            int translationY = toolbarHeight - pdfViewScrollY + scrollToY - offsetPdfViewScrollY / 2;
            view.Y4(0, scrollToY - pdfViewScrollY + extraScrollY, true);
            if (translationY <= 0) {
                return;
            }
            view.setTranslationY(translationY);
        }
        ViewPropertyAnimator replyAnimator = view.animate();
        replyAnimator.translationY(0);
        replyAnimator.setDuration(300);
        replyAnimator.start();
    }

    @Override
    public void V0() {
        p1(false);
        z3();
        y6();
    }

    @Override
    public boolean V3() {
        return x0;
    }

    public void V6(int annotPageNum, Annot annot, int pdfViewCtrlPaneId, ToolManager.ToolMode annotType, boolean selectFirstElement) {
        if (getActivity() == null) {
            return;
        }
        X.deselectAll();
        O6();
        // O6 must run first so T1 exists before Y is called on it.
        T1.Y(annotPageNum, annot, pdfViewCtrlPaneId, annotType, selectFirstElement);
        h1 = annotPageNum;
    }

    @Override
    protected void X1() {
        super.X1();
        if (S1 != null && F != null) {
            // Item 1 is hidden unless F.P1() and one of N1, c2 or o2 hold; item 0 is hidden unless
            // F.l2(). Indices match those in the menu listener in d4.
            boolean pageLabelVisible = F.P1() && (F.N1() || F.c2() || F.o2());
            if (!pageLabelVisible) {
                S1.C(1, View.GONE);
            }
            if (!F.l2()) {
                S1.C(0, View.GONE);
            }
        }
    }

    @Override
    public boolean Y2(int keyCode, KeyEvent event) {
        if (T1 == null) {
            O6();
        }
        // The toolbar gets the first chance to consume the key; only unhandled keys reach the
        // superclass.
        if (T1.e(keyCode, event)) {
            return true;
        }
        return super.Y2(keyCode, event);
    }

    @Override
    public void a1(int oldPage, int newPage, PDFViewCtrl.r_2 newSource) {
        FragmentActivity activity = getActivity();
        if (activity == null || W == null) {
            return;
        }
        super.a1(oldPage, newPage, newSource);

        // d5 follows a page change only on tablets, and only when an activity and W exist.
        boolean isTablet = j0.O(activity);
        if (isTablet) {
            d5();
        }
    }

    /*
     * Description: Initialize thumbnail slider.
     */
    @Override
    protected void d4() {
        super.d4();

        // thumbnail slider
        if (b == null) {
            return;
        }
        S1 = b.findViewById(R.id.thumbseekbar);
        S1.setOnMenuItemClickedListener(new ThumbnailSlider.e_2() {
            @Override
            public void a(int itemId) {
                // Item 0 calls Q0.A(false, null); any other id calls Q0.D0().
                if (itemId == 0) {
                    if (Q0 != null) {
                        Q0.A(false, null);
                    }
                } else {
                    if (Q0 != null) {
                        Q0.D0();
                    }
                }
            }
        });

        o.setVisibility(View.VISIBLE);

        p1(false);
    }

    @Override
    protected void e6() {
        S1.w();
    }

    @Override
    protected void f6(boolean rightToLeft) {
        if (S1 != null) {
            S1.setReversed(rightToLeft);
        }
    }

    @Override
    protected void g6(int visibility) {
        if (S1 != null) {
            S1.setVisibility(visibility);
        }
    }

    @Override
    protected void h6(int progress) {
        if (S1 != null) {
            S1.setProgress(progress);
        }
    }

    @Override
    public void j0(int pageNum) {
        if (Q0 != null) {
            Q0.z0();
        }
        d5();
        D5(pageNum, false);
    }

    /**
     * Returns the layout for this fragment
     */
    @Override
    protected int j2() {
        return R.layout.controls_fragment_tabbed_pdfviewctrl_tab_content;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded only while the toolbar is visible.
        if (H3()) {
            T1.onConfigurationChanged(newConfig);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Toolbar state is saved only while h1 is 0; V6 sets h1 to the annotation page, so a
        // toolbar opened for an annotation is not restored.
        boolean isAnnotToolbarShowing = (h1 == 0 && H3());
        outState.putBoolean("bundle_annotation_toolbar_show", isAnnotToolbarShowing);

        if (isAnnotToolbarShowing) {
            outState.putString("bundle_annotation_toolbar_tool_mode", X.getTool().getToolMode().toString());
        }
    }

    @Override
    public void toolChanged(ToolManager.Tool newTool, ToolManager.Tool oldTool) {
        super.toolChanged(newTool, oldTool);
        if (newTool != null) {
            ToolManager.ToolMode newToolMode = newTool.getToolMode();
            // Entering form-fill mode calls Q0.u(false).
            if (newToolMode.equals(ToolManager.ToolMode.FORM_FILL)) {
                if (Q0 != null) {
                    Q0.u(false);
                }
            }
        }
    }

    @Override
    protected View[] u2() {
        return new View[]{
            S1,
            q,
            s,
            t,
        };
    }
}
