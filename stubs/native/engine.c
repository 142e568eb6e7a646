/*
 * Stand-in for the PDF engine's native library (libsoldebexstub.so): the handle bookkeeping
 * shared by crypto.c (certificates, through OpenSSL's libcrypto) and reflow.c (page reflow).
 * Each handle is a pointer to a heap object of its own, freed by its class's Destroy.
 */
#include <stdint.h>
#include "engine.h"
#include "com_soldebex_engine_NativeEngine.h"

static int live;

jlong engine_track(void *object)
{
    if (object != NULL) {
        __atomic_add_fetch(&live, 1, __ATOMIC_SEQ_CST);
    }
    return (jlong) (intptr_t) object;
}

void *engine_untrack(jlong handle)
{
    if (handle != 0) {
        __atomic_sub_fetch(&live, 1, __ATOMIC_SEQ_CST);
    }
    return (void *) (intptr_t) handle;
}

void *engine_object(JNIEnv *env, jlong handle)
{
    if (handle == 0) {
        engine_fail(env, "java/lang/IllegalStateException", "released native object");
    }
    return (void *) (intptr_t) handle;
}

void engine_fail(JNIEnv *env, const char *exception, const char *message)
{
    jclass cls = (*env)->FindClass(env, exception);
    if (cls != NULL) {
        (*env)->ThrowNew(env, cls, message);
    }
}

JNIEXPORT jint JNICALL Java_com_soldebex_engine_NativeEngine_LiveObjects(JNIEnv *env, jclass cls)
{
    return __atomic_load_n(&live, __ATOMIC_SEQ_CST);
}
