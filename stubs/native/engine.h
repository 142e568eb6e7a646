/*
 * Stand-in for the PDF engine's native library: what its files share (see engine.c).
 */
#include <jni.h>

/* Counts a new native object and returns it as a handle (0 for NULL). */
jlong engine_track(void *object);
/* For a Destroy: uncounts the object and returns it (NULL for handle 0). */
void *engine_untrack(jlong handle);
/* The object of a handle, or NULL with an IllegalStateException pending for a released one. */
void *engine_object(JNIEnv *env, jlong handle);
/* Leaves an exception of the given class pending. */
void engine_fail(JNIEnv *env, const char *exception, const char *message);
