package com.soldebex.pdf;

/**
 * Reflow class producing HTML for reflow of page content.
 * <p>
 * Accessibility annotations may be read with {@link #getAnnot(String)} and applied using
 * {@link #applyAnnot(String)}.
 */
public class Reflow implements AutoCloseable {
    /**
     * Native handle used by every setter and getter. It is zero once released.
     */
    private long impl;

    public Reflow(long impl) {
        this.impl = impl;
    }

    /**
     * Native method names differ from the Java ones: SetAnnot backs applyAnnot, and
     * SetHTMLOutputTextMarkup backs setHtmlOutputTextMarkup.
     */
    static native void Destroy(long impl);

    static native String GetAnnot(long impl, String accessibility_json);

    static native String GetHtml(long impl);

    static native String SetAnnot(long impl, String annot_json);

    static native void SetDoNotReflowTextOverImages(long impl, boolean redundant_content);

    static native void SetHTMLOutputTextMarkup(long impl, boolean include_text_markup);

    static native void SetHideBackgroundImages(long impl, boolean hide_background_images);

    static native void SetHideImagesUnderInvisibleText(long impl, boolean hide_images);

    static native void SetHideImagesUnderText(long impl, boolean hide_images);

    static native void SetIncludeImages(long impl, boolean flag);

    static native void SetMessageWhenNoReflowContent(long impl, String message);

    static native void SetMessageWhenReflowFailed(long impl, String message);

    /**
     * Set whether to not output text over images.
     *
     * @param redundant_content boolean Whether to not output text over images.
     */
    public void setDoNotReflowTextOverImages(boolean redundant_content) {
        // Setters keep no state in Java. Each one forwards its value straight to the native
        // object.
        SetDoNotReflowTextOverImages(impl, redundant_content);
    }

    /**
     * Set whether to include text markup in HTML output.
     *
     * @param include_text_markup boolean Whether to include text markup in HTML output.
     */
    public void setHtmlOutputTextMarkup(boolean include_text_markup) {
        // The Java name spells Html, while the native name spells HTML.
        SetHTMLOutputTextMarkup(impl, include_text_markup);
    }

    @Override
    public void close() {
        release();
    }

    /**
     * Frees the native object; further calls do nothing.
     */
    public void release() {
        // The zero check plus the reset makes this idempotent, so close() and finalize() can both
        // call it.
        if (impl != 0) {
            Destroy(impl);
            impl = 0;
        }
    }

    /**
     * Set whether to hide background images in HTML output.
     *
     * @param hide_background_images boolean Whether to hide background images in HTML output.
     */
    public void setHideBackgroundImages(boolean hide_background_images) {
        SetHideBackgroundImages(impl, hide_background_images);
    }

    /**
     * Set whether to hide images found under invisible text in HTML output.
     *
     * @param hide_images boolean Whether to hide images found under invisible text in HTML output.
     */
    public void setHideImagesUnderInvisibleText(boolean hide_images) {
        SetHideImagesUnderInvisibleText(impl, hide_images);
    }

    /**
     * Fallback for when close() is never called. Because release() is idempotent, an earlier
     * close() makes this a no-op.
     */
    @Override
    protected void finalize() {
        release();
    }

    /**
     * Set whether to hide images found under text in HTML output.
     *
     * @param hide_images boolean Whether to hide images found under text in HTML.
     */
    public void setHideImagesUnderText(boolean hide_images) {
        SetHideImagesUnderText(impl, hide_images);
    }

    /**
     * Extract the accessibility annotations as JSON.
     *
     * @param accessibility_json String JSON passed to the extraction.
     * @return String JSON result of the extraction.
     */
    public String getAnnot(String accessibility_json) {
        // The JSON argument and the returned string pass through unchanged.
        return GetAnnot(impl, accessibility_json);
    }

    /**
     * Get HTML for reflow of the current content.
     *
     * @return String HTML string
     */
    public String getHtml() {
        return GetHtml(impl);
    }

    /**
     * Set whether to include images in HTML output.
     *
     * @param flag boolean Whether to include images in HTML.
     */
    public void setIncludeImages(boolean flag) {
        SetIncludeImages(impl, flag);
    }

    /**
     * Set the message to show when the current page contains no reflow content.
     *
     * @param message String Message to show when the current page contains no reflow content.
     */
    public void setMessageWhenNoReflowContent(String message) {
        SetMessageWhenNoReflowContent(impl, message);
    }

    /**
     * Set the message to show when reflow fails.
     *
     * @param message String Message to show when reflow failed.
     */
    public void setMessageWhenReflowFailed(String message) {
        SetMessageWhenReflowFailed(impl, message);
    }

    /**
     * Applies accessibility annotations.
     *
     * @param accessibility_json String JSON serialized annotations to apply.
     * @return String result of applying the annotations.
     */
    public String applyAnnot(String accessibility_json) {
        // Routed to native SetAnnot, not to a method named ApplyAnnot. The native result string is
        // returned unchanged.
        return SetAnnot(impl, accessibility_json);
    }
}
