/*
 * Stand-in for the PDF engine's native certificate objects behind com.soldebex.crypto, done by
 * OpenSSL's libcrypto. Handles: X509Certificate an X509, X501DistinguishedName an X509_NAME,
 * X501AttributeTypeAndValue an X509_NAME_ENTRY, ObjectIdentifier an ASN1_OBJECT; each one a copy
 * of its own, freed by its Destroy.
 */
#include <openssl/err.h>
#include <openssl/pem.h>
#include <openssl/x509.h>
#include "engine.h"
#include "com_soldebex_engine_NativeEngine.h"
#include "com_soldebex_crypto_X509Certificate.h"
#include "com_soldebex_crypto_X501DistinguishedName.h"
#include "com_soldebex_crypto_X501AttributeTypeAndValue.h"
#include "com_soldebex_crypto_ObjectIdentifier.h"

JNIEXPORT jlong JNICALL Java_com_soldebex_engine_NativeEngine_CreateCertificate(JNIEnv *env, jclass cls,
        jbyteArray data)
{
    if (data == NULL) {
        engine_fail(env, "java/lang/NullPointerException", "certificate bytes");
        return 0;
    }
    jsize len = (*env)->GetArrayLength(env, data);
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    BIO *bio = BIO_new_mem_buf(bytes, len);
    /* DER starts with a SEQUENCE tag; anything else is read as PEM text */
    X509 *cert = len > 0 && bytes[0] == 0x30 ? d2i_X509_bio(bio, NULL) : PEM_read_bio_X509(bio, NULL, NULL, NULL);
    BIO_free(bio);
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    if (cert == NULL) {
        ERR_clear_error();
        engine_fail(env, "java/lang/IllegalArgumentException", "not a DER or PEM X.509 certificate");
    }
    return engine_track(cert);
}

JNIEXPORT void JNICALL Java_com_soldebex_crypto_X509Certificate_Destroy(JNIEnv *env, jclass cls, jlong impl)
{
    X509_free(engine_untrack(impl));
}

JNIEXPORT jlong JNICALL Java_com_soldebex_crypto_X509Certificate_GetSubjectField(JNIEnv *env, jclass cls, jlong impl)
{
    X509 *cert = engine_object(env, impl);
    return cert == NULL ? 0 : engine_track(X509_NAME_dup(X509_get_subject_name(cert)));
}

JNIEXPORT jstring JNICALL Java_com_soldebex_crypto_X509Certificate_ToString(JNIEnv *env, jclass cls, jlong impl)
{
    X509 *cert = engine_object(env, impl);
    if (cert == NULL) {
        return NULL;
    }
    BIO *bio = BIO_new(BIO_s_mem());
    char *text;
    X509_print_ex(bio, cert, (XN_FLAG_ONELINE & ~ASN1_STRFLGS_ESC_MSB) | ASN1_STRFLGS_UTF8_CONVERT, 0);
    BIO_write(bio, "", 1);
    BIO_get_mem_data(bio, &text);
    jstring result = (*env)->NewStringUTF(env, text);
    BIO_free(bio);
    return result;
}

JNIEXPORT void JNICALL Java_com_soldebex_crypto_X501DistinguishedName_Destroy(JNIEnv *env, jclass cls, jlong impl)
{
    X509_NAME_free(engine_untrack(impl));
}

JNIEXPORT jlongArray JNICALL Java_com_soldebex_crypto_X501DistinguishedName_GetAllAttributesAndValues(JNIEnv *env,
        jclass cls, jlong impl)
{
    X509_NAME *name = engine_object(env, impl);
    if (name == NULL) {
        return NULL;
    }
    int count = X509_NAME_entry_count(name);
    jlongArray result = (*env)->NewLongArray(env, count);
    for (int i = 0; result != NULL && i < count; i++) {
        jlong entry = engine_track(X509_NAME_ENTRY_dup(X509_NAME_get_entry(name, i)));
        (*env)->SetLongArrayRegion(env, result, i, 1, &entry);
    }
    return result;
}

JNIEXPORT void JNICALL Java_com_soldebex_crypto_X501AttributeTypeAndValue_Destroy(JNIEnv *env, jclass cls,
        jlong impl)
{
    X509_NAME_ENTRY_free(engine_untrack(impl));
}

JNIEXPORT jlong JNICALL Java_com_soldebex_crypto_X501AttributeTypeAndValue_GetAttributeTypeOID(JNIEnv *env,
        jclass cls, jlong impl)
{
    X509_NAME_ENTRY *entry = engine_object(env, impl);
    if (entry == NULL) {
        return 0;
    }
    /* a new object from the encoded arcs: known OIDs would otherwise share OpenSSL's static ones */
    const ASN1_OBJECT *type = X509_NAME_ENTRY_get_object(entry);
    return engine_track(ASN1_OBJECT_create(NID_undef, (unsigned char *) OBJ_get0_data(type), OBJ_length(type),
            NULL, NULL));
}

JNIEXPORT jstring JNICALL Java_com_soldebex_crypto_X501AttributeTypeAndValue_GetStringValue(JNIEnv *env, jclass cls,
        jlong impl)
{
    X509_NAME_ENTRY *entry = engine_object(env, impl);
    unsigned char *utf8 = NULL;
    if (entry == NULL || ASN1_STRING_to_UTF8(&utf8, X509_NAME_ENTRY_get_data(entry)) < 0) {
        return NULL;
    }
    jstring result = (*env)->NewStringUTF(env, (char *) utf8);
    OPENSSL_free(utf8);
    return result;
}

JNIEXPORT void JNICALL Java_com_soldebex_crypto_ObjectIdentifier_Destroy(JNIEnv *env, jclass cls, jlong impl)
{
    ASN1_OBJECT_free(engine_untrack(impl));
}

JNIEXPORT jintArray JNICALL Java_com_soldebex_crypto_ObjectIdentifier_GetRawValue(JNIEnv *env, jclass cls, jlong impl)
{
    ASN1_OBJECT *oid = engine_object(env, impl);
    if (oid == NULL) {
        return NULL;
    }
    /* base-128 subidentifiers; the first one holds the first two arcs as 40 * a + b */
    const unsigned char *der = OBJ_get0_data(oid);
    int len = OBJ_length(oid), count = 0;
    jint arcs[len + 1];
    unsigned long long value = 0;
    for (int i = 0; i < len; i++) {
        value = (value << 7) | (der[i] & 0x7f);
        if (!(der[i] & 0x80)) {
            if (count == 0) {
                arcs[count++] = value < 80 ? value / 40 : 2;
                value = value < 80 ? value % 40 : value - 80;
            }
            arcs[count++] = (jint) value;
            value = 0;
        }
    }
    jintArray result = (*env)->NewIntArray(env, count);
    if (result != NULL) {
        (*env)->SetIntArrayRegion(env, result, 0, count, arcs);
    }
    return result;
}
