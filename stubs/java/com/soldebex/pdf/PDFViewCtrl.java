// Stands in for the page renderer (the native PDF view). It opens a PDF file, counts its page
// objects and draws each page as a blank numbered sheet; it renders no page content. It keeps each
// page's text (the strings its content stream shows with Tj) for reflow, search and redaction, and
// the document's outline (each item's /Title and /Dest page) and each page's /Annots (subtype and
// /Contents) for the navigation list.
package com.soldebex.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the pages of a PDF file, one under another, as blank sheets numbered in order.
 */
public class PDFViewCtrl extends View {

    /**
     * Where a page change comes from.
     */
    public enum PageChangeSource {
        SCROLL, JUMP
    }

    /**
     * How pages are sized in the view.
     */
    public enum PageViewMode {
        ZOOM, FIT_WIDTH
    }

    private static final Pattern OBJECT = Pattern.compile("(?s)(\\d+)\\s+\\d+\\s+obj(.*?)endobj");
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*[-\\d.]+\\s+[-\\d.]+\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    private static final int GAP = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PointF mousePosition = new PointF();
    private float pageRatio = 11f / 8.5f;
    private PageViewMode pageViewMode = PageViewMode.ZOOM;

    public PDFViewCtrl(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x9E, 0x9E, 0x9E));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Reads the file's page objects, their text and annotations, and the outline; the first
     * MediaBox gives the pages' shape.
     *
     * @throws IOException when the file can't be read or holds no page
     */
    public void openDocument(String path) throws IOException {
        String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.ISO_8859_1);
        LinkedHashMap<Integer, String> objects = new LinkedHashMap<>();
        ArrayList<Integer> pages = new ArrayList<>();
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            objects.put(Integer.valueOf(object.group(1)), object.group(2));
            if (PAGE.matcher(object.group(2)).find()) {
                pages.add(Integer.valueOf(object.group(1)));
            }
        }
        if (pages.isEmpty()) {
            throw new IOException("no page in " + path);
        }
        Matcher box = MEDIA_BOX.matcher(text);
        if (box.find() && Float.parseFloat(box.group(1)) > 0) {
            pageRatio = Float.parseFloat(box.group(2)) / Float.parseFloat(box.group(1));
        }
        pageObjects = pages;
        pageTexts = readPageTexts(objects, pages);
        readEntries(objects, pages);
        scrollTo(0, 0);
        invalidate();
    }

    public int getPageCount() {
        return pageTexts.size();
    }

    private int pageWidth() {
        return Math.max(getWidth() - 2 * GAP, 0);
    }

    private int pageHeight() {
        return Math.round(pageWidth() * pageRatio);
    }

    /**
     * @return the height of all pages and the gaps between them
     */
    public int getViewCanvasHeight() {
        return getPageCount() * (pageHeight() + GAP) + GAP;
    }

    public void setPageViewMode(PageViewMode mode) {
        pageViewMode = mode;
        invalidate();
    }

    public PageViewMode getPageViewMode() {
        return pageViewMode;
    }

    /**
     * @return the page (from 1) at the top of the view, or 0 with no document
     */
    public int getCurrentPage() {
        int pageCount = getPageCount();
        return pageCount == 0 ? 0 : Math.min(getScrollY() / (pageHeight() + GAP), pageCount - 1) + 1;
    }

    /**
     * Scrolls so that the page (from 1) starts at the top of the view.
     */
    public void setCurrentPage(int page) {
        scrollTo(0, (page - 1) * (pageHeight() + GAP));
    }

    /**
     * Fills pos with the bottom-left corner of the last page.
     */
    public void getLastPageBottomLeft(int[] pos) {
        pos[0] = GAP;
        pos[1] = getViewCanvasHeight() - GAP;
    }

    /**
     * Scrolls by (dx, dy); the stand-in jumps even when asked to animate.
     */
    public void scrollBy(int dx, int dy, boolean animate) {
        scrollBy(dx, dy);
    }

    /**
     * Keeps the same place in the pages when the width, and so the page size, changes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int oldPitch = Math.round(Math.max(oldw - 2 * GAP, 0) * pageRatio) + GAP;
        scrollTo(0, getScrollY() * (pageHeight() + GAP) / oldPitch);
    }

    public PointF getCurrentMousePosition() {
        return mousePosition;
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        mousePosition.set(event.getX(), event.getY());
        return super.onHoverEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = pageWidth();
        int height = pageHeight();
        paint.setTextSize(height / 8f);
        for (int i = 0; i < getPageCount(); i++) {
            int top = GAP + i * (height + GAP);
            paint.setColor(Color.WHITE);
            canvas.drawRect(GAP, top, GAP + width, top + height, paint);
            paint.setColor(Color.GRAY);
            canvas.drawText(String.valueOf(i + 1), GAP + width / 2f, top + height / 2f, paint);
        }
    }

    // pages: the text of each, the one shown, edits and search

    private static final Pattern CONTENTS = Pattern.compile("/Contents\\s+(\\d+)\\s+0\\s+R");
    private static final Pattern STREAM = Pattern.compile("(?s)stream(.*?)endstream");
    private static final Pattern SHOWN_TEXT = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)\\s*Tj");

    private ArrayList<String> pageTexts = new ArrayList<>();
    // the object number of each page, 0 for an inserted blank page
    private ArrayList<Integer> pageObjects = new ArrayList<>();
    private String searchQuery;

    /**
     * @return each page's text, one shown string a line ("" for a page with no content stream)
     */
    private static ArrayList<String> readPageTexts(LinkedHashMap<Integer, String> objects, List<Integer> pages) {
        ArrayList<String> texts = new ArrayList<>();
        for (int page : pages) {
            Matcher contents = CONTENTS.matcher(objects.get(page));
            StringBuilder lines = new StringBuilder();
            if (contents.find()) {
                String content = objects.get(Integer.valueOf(contents.group(1)));
                Matcher stream = STREAM.matcher(content == null ? "" : content);
                Matcher shown = SHOWN_TEXT.matcher(stream.find() ? stream.group(1) : "");
                while (shown.find()) {
                    lines.append(lines.length() > 0 ? "\n" : "").append(unescape(shown.group(1)));
                }
            }
            texts.add(lines.toString());
        }
        return texts;
    }

    public String getPageText(int pageNum) {
        return pageTexts.get(pageNum - 1);
    }

    public void setPageText(int pageNum, String text) {
        pageTexts.set(pageNum - 1, text);
    }

    /**
     * Inserts a blank page so that it becomes page pageNum.
     */
    public void insertBlankPage(int pageNum) {
        pageTexts.add(pageNum - 1, "");
        pageObjects.add(pageNum - 1, 0);
        invalidate();
    }

    public void removePage(int pageNum) {
        pageTexts.remove(pageNum - 1);
        pageObjects.remove(pageNum - 1);
        setCurrentPage(Math.min(getCurrentPage(), getPageCount()));
    }

    /**
     * Goes to the first page from the current one on (then from the first) whose text holds the
     * query, ignoring case; the query given last time starts after the current page.
     *
     * @return the page found, or 0
     */
    public int findText(String query) {
        int start = query.equals(searchQuery) ? getCurrentPage() : getCurrentPage() - 1;
        searchQuery = query;
        int pageCount = getPageCount();
        for (int i = 0; i < pageCount; i++) {
            int pageNum = (start + i) % pageCount + 1;
            if (getPageText(pageNum).toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                setCurrentPage(pageNum);
                return pageNum;
            }
        }
        return 0;
    }

    /**
     * @return the last query given to {@link #findText}, or null
     */
    public String getSearchQuery() {
        return searchQuery;
    }

    // the navigation list: the outline and each page's annotations

    private static final Pattern TITLE = Pattern.compile("/Title\\s*\\(((?:\\\\.|[^\\\\)])*)\\)");
    private static final Pattern DEST = Pattern.compile("/Dest\\s*\\[\\s*(\\d+)\\s+0\\s+R");
    private static final Pattern ANNOTS = Pattern.compile("/Annots\\s*\\[([^\\]]*)\\]");
    private static final Pattern REFERENCE = Pattern.compile("(\\d+)\\s+0\\s+R");
    private static final Pattern SUBTYPE = Pattern.compile("/Subtype\\s*/(\\w+)");
    private static final Pattern SHOWN_CONTENTS = Pattern.compile("/Contents\\s*\\(((?:\\\\.|[^\\\\)])*)\\)");

    private ArrayList<Entry> outline = new ArrayList<>();
    private ArrayList<Entry> annotations = new ArrayList<>();

    /**
     * An outline item (its title) or an annotation (its subtype and contents), on a page.
     */
    public class Entry {
        public final String name;
        /** the annotation's contents, or null where none is given */
        public final String contents;
        private final int pageObject;

        Entry(String name, String contents, int pageObject) {
            this.name = name;
            this.contents = contents;
            this.pageObject = pageObject;
        }

        /**
         * @return the page (from 1) the entry is on, or 0 when that page is gone
         */
        public int getPage() {
            return pageObjects.indexOf(pageObject) + 1;
        }
    }

    /**
     * Reads the outline items, those objects with a /Title and a /Dest page, in the file's order,
     * and the annotations that each page's /Annots names.
     */
    private void readEntries(LinkedHashMap<Integer, String> objects, List<Integer> pages) {
        outline = new ArrayList<>();
        annotations = new ArrayList<>();
        for (String object : objects.values()) {
            Matcher title = TITLE.matcher(object);
            Matcher dest = DEST.matcher(object);
            if (title.find() && dest.find()) {
                outline.add(new Entry(unescape(title.group(1)), null, Integer.parseInt(dest.group(1))));
            }
        }
        for (int page : pages) {
            Matcher annots = ANNOTS.matcher(objects.get(page));
            Matcher annot = REFERENCE.matcher(annots.find() ? annots.group(1) : "");
            while (annot.find()) {
                String object = objects.get(Integer.valueOf(annot.group(1)));
                Matcher subtype = SUBTYPE.matcher(object == null ? "" : object);
                if (subtype.find()) {
                    Matcher contents = SHOWN_CONTENTS.matcher(object);
                    annotations.add(new Entry(subtype.group(1), contents.find() ? unescape(contents.group(1)) : null, page));
                }
            }
        }
    }

    private static String unescape(String pdfString) {
        return pdfString.replaceAll("\\\\(.)", "$1");
    }

    /**
     * @return the document's outline items, in order
     */
    public List<Entry> getOutline() {
        return outline;
    }

    /**
     * @return the annotations of the pages still in the document, in page order (they are read in
     * that order, and inserting or removing a page keeps it)
     */
    public List<Entry> getAnnotations() {
        ArrayList<Entry> onPages = new ArrayList<>();
        for (Entry annotation : annotations) {
            if (annotation.getPage() > 0) {
                onPages.add(annotation);
            }
        }
        return onPages;
    }
}
