// Stand-in for the NvShared library (shared engine runtime that NvRenderer builds on): its functions are not called from Java, so it only loads.
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
