/*
 * Stand-in for the native library `services` that com.ds.playweb.config.Global loads.
 * The real library hides the app's values; this one keeps them hidden: every getter returns "".
 */
#include <jni.h>

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jstring JNICALL Java_com_ds_playweb_config_Global_getK1(JNIEnv *env, jclass cls) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_ds_playweb_config_Global_getTKN(JNIEnv *env, jclass cls) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_ds_playweb_config_Global_getJope(JNIEnv *env, jclass cls) { return empty(env); }
