/*
 * Stand-in for the PDF engine's page reflow behind com.soldebex.pdf.Reflow. A handle is a Page:
 * the page's text and image sources it was made from, the options its setters pass and the
 * accessibility-annotation JSON held with it. GetHtml writes each non-blank text line as a
 * paragraph, then each image when images are included; the options about image positions and
 * text markup are kept but a page given this way has nothing for them to act on.
 */
#include <stdlib.h>
#include <string.h>
#include "engine.h"
#include "com_soldebex_engine_NativeEngine.h"
#include "com_soldebex_pdf_Reflow.h"

typedef struct {
    char *text, **images, *annot, *no_content_message, *failed_message;
    int image_count;
    jboolean include_images, text_markup, hide_background_images, hide_images_under_text,
            hide_images_under_invisible_text, do_not_reflow_text_over_images;
} Page;

/* A growing UTF-8 string; failed once memory ran out. */
typedef struct {
    char *s;
    size_t len, cap;
    int failed;
} Buf;

static char *copy_string(JNIEnv *env, jstring string)
{
    if (string == NULL) {
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, string, NULL);
    char *copy = chars == NULL ? NULL : strdup(chars);
    if (chars != NULL) {
        (*env)->ReleaseStringUTFChars(env, string, chars);
    }
    return copy;
}

static void set_string(JNIEnv *env, char **field, jstring string)
{
    free(*field);
    *field = copy_string(env, string);
}

static void put(Buf *b, const char *s, size_t n)
{
    if (!b->failed && b->len + n + 1 > b->cap) {
        size_t cap = (b->len + n + 1) * 2;
        char *s2 = realloc(b->s, cap);
        b->failed = s2 == NULL;
        b->s = s2 == NULL ? b->s : s2;
        b->cap = s2 == NULL ? b->cap : cap;
    }
    if (!b->failed) {
        memcpy(b->s + b->len, s, n);
        b->len += n;
        b->s[b->len] = 0;
    }
}

static void put_escaped(Buf *b, const char *s, size_t n)
{
    for (size_t i = 0; i < n; i++) {
        const char *e = s[i] == '<' ? "&lt;" : s[i] == '>' ? "&gt;" : s[i] == '&' ? "&amp;"
                : s[i] == '"' ? "&quot;" : NULL;
        put(b, e != NULL ? e : s + i, e != NULL ? strlen(e) : 1);
    }
}

static void put_message(Buf *b, const char *message)
{
    b->len = 0;
    put(b, "<html><body><p>", 15);
    put_escaped(b, message == NULL ? "" : message, message == NULL ? 0 : strlen(message));
    put(b, "</p></body></html>", 18);
}

JNIEXPORT jlong JNICALL Java_com_soldebex_engine_NativeEngine_CreateReflow(JNIEnv *env, jclass cls, jstring text,
        jobjectArray images)
{
    Page *page = calloc(1, sizeof(Page));
    int count = images == NULL ? 0 : (*env)->GetArrayLength(env, images);
    if (page == NULL || (page->images = calloc(count + 1, sizeof(char *))) == NULL) {
        free(page);
        engine_fail(env, "java/lang/OutOfMemoryError", "reflow page");
        return 0;
    }
    page->text = copy_string(env, text);
    for (; page->image_count < count; page->image_count++) {
        jobject image = (*env)->GetObjectArrayElement(env, images, page->image_count);
        page->images[page->image_count] = copy_string(env, image);
        (*env)->DeleteLocalRef(env, image);
    }
    page->include_images = JNI_TRUE;
    return engine_track(page);
}

JNIEXPORT void JNICALL Java_com_soldebex_pdf_Reflow_Destroy(JNIEnv *env, jclass cls, jlong impl)
{
    Page *page = engine_untrack(impl);
    if (page != NULL) {
        for (int i = 0; i < page->image_count; i++) {
            free(page->images[i]);
        }
        free(page->images);
        free(page->text);
        free(page->annot);
        free(page->no_content_message);
        free(page->failed_message);
        free(page);
    }
}

JNIEXPORT jstring JNICALL Java_com_soldebex_pdf_Reflow_GetHtml(JNIEnv *env, jclass cls, jlong impl)
{
    Page *page = engine_object(env, impl);
    if (page == NULL) {
        return NULL;
    }
    Buf b = {0};
    int blocks = 0;
    put(&b, "<html><body>\n", 13);
    for (const char *line = page->text; line != NULL && *line != 0; ) {
        size_t n = strcspn(line, "\n");
        if (strspn(line, " \t\r") < n) {
            put(&b, "<p>", 3);
            put_escaped(&b, line, n);
            put(&b, "</p>\n", 5);
            blocks++;
        }
        line += n + (line[n] != 0);
    }
    for (int i = 0; page->include_images && i < page->image_count; i++) {
        if (page->images[i] != NULL) {
            put(&b, "<img src=\"", 10);
            put_escaped(&b, page->images[i], strlen(page->images[i]));
            put(&b, "\"/>\n", 4);
            blocks++;
        }
    }
    put(&b, "</body></html>", 14);
    if (blocks == 0) {
        put_message(&b, page->no_content_message);
    }
    if (b.failed) {
        b.failed = 0;
        put_message(&b, page->failed_message);
    }
    jstring html = (*env)->NewStringUTF(env, b.failed ? "" : b.s);
    free(b.s);
    return html;
}

JNIEXPORT jstring JNICALL Java_com_soldebex_pdf_Reflow_GetAnnot(JNIEnv *env, jclass cls, jlong impl,
        jstring accessibility_json)
{
    /* the annotations held with the page; the given JSON when the page holds none */
    Page *page = engine_object(env, impl);
    if (page == NULL || page->annot == NULL) {
        return page == NULL ? NULL : accessibility_json;
    }
    return (*env)->NewStringUTF(env, page->annot);
}

JNIEXPORT jstring JNICALL Java_com_soldebex_pdf_Reflow_SetAnnot(JNIEnv *env, jclass cls, jlong impl,
        jstring annot_json)
{
    /* the page now holds the given annotations; the result is what it holds */
    Page *page = engine_object(env, impl);
    if (page == NULL) {
        return NULL;
    }
    set_string(env, &page->annot, annot_json);
    return page->annot == NULL ? NULL : (*env)->NewStringUTF(env, page->annot);
}

#define SET_FLAG(method, field) \
    JNIEXPORT void JNICALL Java_com_soldebex_pdf_Reflow_##method(JNIEnv *env, jclass cls, jlong impl, jboolean on) \
    { \
        Page *page = engine_object(env, impl); \
        if (page != NULL) { \
            page->field = on; \
        } \
    }

SET_FLAG(SetDoNotReflowTextOverImages, do_not_reflow_text_over_images)
SET_FLAG(SetHTMLOutputTextMarkup, text_markup)
SET_FLAG(SetHideBackgroundImages, hide_background_images)
SET_FLAG(SetHideImagesUnderInvisibleText, hide_images_under_invisible_text)
SET_FLAG(SetHideImagesUnderText, hide_images_under_text)
SET_FLAG(SetIncludeImages, include_images)

JNIEXPORT void JNICALL Java_com_soldebex_pdf_Reflow_SetMessageWhenNoReflowContent(JNIEnv *env, jclass cls, jlong impl,
        jstring message)
{
    Page *page = engine_object(env, impl);
    if (page != NULL) {
        set_string(env, &page->no_content_message, message);
    }
}

JNIEXPORT void JNICALL Java_com_soldebex_pdf_Reflow_SetMessageWhenReflowFailed(JNIEnv *env, jclass cls, jlong impl,
        jstring message)
{
    Page *page = engine_object(env, impl);
    if (page != NULL) {
        set_string(env, &page->failed_message, message);
    }
}
