/*
 * Stand-in for libgamesdk-jni.so, the native library of JniUtils. It implements only the two calls
 * that Java makes: getSdkSecurity gives the SHA-256 (in hex) of its three arguments joined, and
 * getAuthToken gives the token that the host keeps in the file "authToken" in the directory that it
 * is given, or an empty string where there is none.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static jstring join(JNIEnv *env, jstring a, jstring b) {
	jclass stringClass = (*env)->FindClass(env, "java/lang/String");
	jmethodID concat = (*env)->GetMethodID(env, stringClass, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
	if (a == NULL) {
		a = (*env)->NewStringUTF(env, "");
	}
	if (b == NULL) {
		return a;
	}
	return (jstring) (*env)->CallObjectMethod(env, a, concat, b);
}

JNIEXPORT jstring JNICALL Java_com_sdk_commplatform_dynamic_android_utils_JniUtils_getSdkSecurity(
		JNIEnv *env, jclass cls, jstring uri, jstring simNumber, jstring timeStamp) {
	jstring data = join(env, join(env, uri, simNumber), timeStamp);
	jclass stringClass = (*env)->FindClass(env, "java/lang/String");
	jmethodID getBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
	jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, data, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
	jclass digestClass = (*env)->FindClass(env, "java/security/MessageDigest");
	jmethodID getInstance = (*env)->GetStaticMethodID(env, digestClass, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;");
	jmethodID digest = (*env)->GetMethodID(env, digestClass, "digest", "([B)[B");
	jobject sha256 = (*env)->CallStaticObjectMethod(env, digestClass, getInstance, (*env)->NewStringUTF(env, "SHA-256"));
	if ((*env)->ExceptionCheck(env)) {
		return NULL;
	}
	jbyteArray hash = (jbyteArray) (*env)->CallObjectMethod(env, sha256, digest, bytes);
	jbyte raw[32];
	char hex[65];
	(*env)->GetByteArrayRegion(env, hash, 0, 32, raw);
	for (int i = 0; i < 32; i++) {
		sprintf(hex + 2 * i, "%02x", (unsigned char) raw[i]);
	}
	return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jstring JNICALL Java_com_sdk_commplatform_dynamic_android_utils_JniUtils_getAuthToken(
		JNIEnv *env, jclass cls, jstring dbDirPath) {
	char path[4096];
	char token[1024] = "";
	const char *dir = (*env)->GetStringUTFChars(env, dbDirPath, NULL);
	snprintf(path, sizeof(path), "%s/authToken", dir);
	(*env)->ReleaseStringUTFChars(env, dbDirPath, dir);
	FILE *file = fopen(path, "r");
	if (file != NULL) {
		if (fgets(token, sizeof(token), file) == NULL) {
			token[0] = '\0';
		}
		fclose(file);
		token[strcspn(token, "\r\n")] = '\0';
	}
	return (*env)->NewStringUTF(env, token);
}
