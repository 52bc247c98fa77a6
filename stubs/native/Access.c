// Stand-in for the Access library: the JNI functions of the file loaders; handles are kept, no file is read.
// One function for each native method that the Java and Kotlin classes declare.
#include "nv_handle.h"

JNIEXPORT jlong JNICALL Java_com_sysazo_components_common_internal_access_NTNvAmsExtLoader_create(JNIEnv *env, jobject self, jlong a0, jstring a1, jlong a2) { return nv_new(); }
JNIEXPORT jlong JNICALL Java_com_sysazo_components_common_internal_access_NTNvAmsLoader_create(JNIEnv *env, jobject self, jlong a0, jstring a1, jint a2) { return nv_new(); }
JNIEXPORT jint JNICALL Java_com_sysazo_components_common_internal_access_NTNvLoader_ndkNvLoaderLoad(JNIEnv *env, jobject self, jlong a0, jstring a1, jbyteArray a2, jint a3, jint a4) { return 0; }
JNIEXPORT jboolean JNICALL Java_com_sysazo_components_common_internal_access_NTNvLoader_ndkNvLoaderGetVersion(JNIEnv *env, jobject self, jlong a0, jbyteArray a1) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_sysazo_components_common_internal_access_NTNvLoader_ndkNvLoaderExists(JNIEnv *env, jobject self, jlong a0, jstring a1) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL Java_com_sysazo_components_common_internal_access_NTNvLoader_ndkNvLoaderDestroy(JNIEnv *env, jobject self, jlong a0) { nv_free(a0); return JNI_TRUE; }
