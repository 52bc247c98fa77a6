// Stand-in for the RS6 library (route search data used by the route renderers): its functions are not called from Java, so it only loads.
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
