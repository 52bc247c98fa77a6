// Stand-in for the NvSearcher library (searcher used by the route guide arrow): its functions are not called from Java, so it only loads.
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
