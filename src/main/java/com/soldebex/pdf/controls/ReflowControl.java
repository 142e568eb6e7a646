package com.soldebex.pdf.controls;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soldebex.engine.NativeEngine;
import com.soldebex.pdf.Reflow;
import com.soldebex.pdf.tools.R;

/**
 * Shows a page as reflowed text: the page's HTML from the engine's {@link Reflow}, in a
 * scrolling view.
 */
public class ReflowControl extends FrameLayout {

    private final ScrollView scrollView;
    private final TextView textView;
    private String html;

    public ReflowControl(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        scrollView = new ScrollView(context);
        textView = new TextView(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.BLACK);
        scrollView.addView(textView);
        addView(scrollView);
    }

    /**
     * Shows the reflow of a page given as its text, one paragraph a line.
     */
    public void showPage(String pageText) {
        try (Reflow reflow = NativeEngine.reflow(pageText)) {
            reflow.setMessageWhenNoReflowContent(getContext().getString(R.string.reflow_no_content));
            html = reflow.getHtml();
        }
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        scrollView.scrollTo(0, 0);
    }

    /**
     * @return the HTML shown, or null before a page is shown
     */
    public String getHtml() {
        return html;
    }

    public void scrollContentBy(int dx, int dy) {
        scrollView.scrollBy(dx, dy);
    }
}
