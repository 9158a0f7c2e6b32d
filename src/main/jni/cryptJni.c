/*
 * cryptJni: the native half of SecLayers. AES-256/CBC with PKCS#7 padding through OpenSSL's
 * libcrypto. The key is the SHA-256 of the key name; each ciphertext is a random 16-byte IV
 * followed by the encrypted data.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/evp.h>
#include <openssl/rand.h>
#include <openssl/sha.h>

#define KEY_LEN 32
#define IV_LEN 16
#define MAX_KEYS 64
#define CHUNK 4096

/* Keys by handle: handle h is slot h - 1, as a pointer does not fit the int handle. */
static unsigned char keys[MAX_KEYS][KEY_LEN];
static int used[MAX_KEYS];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* Copies the key of a handle into key; 0 when the handle is not open. */
static int key_of(jint handle, unsigned char *key) {
    int found = 0;
    pthread_mutex_lock(&lock);
    if (handle > 0 && handle <= MAX_KEYS && used[handle - 1]) {
        memcpy(key, keys[handle - 1], KEY_LEN);
        found = 1;
    }
    pthread_mutex_unlock(&lock);
    return found;
}

/* Encrypts (enc 1) or decrypts (enc 0) len bytes of in into out, which holds len + IV_LEN + 16. */
static int crypt_buffer(const unsigned char *key, int enc, const unsigned char *in, int len,
                        unsigned char *out) {
    unsigned char iv[IV_LEN];
    int written = 0, n = 0, ok;
    if (enc) {
        if (RAND_bytes(iv, IV_LEN) != 1) return -1;
        memcpy(out, iv, IV_LEN);
        written = IV_LEN;
    } else {
        if (len < IV_LEN) return -1;
        memcpy(iv, in, IV_LEN);
        in += IV_LEN;
        len -= IV_LEN;
    }
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    if (ctx == NULL) return -1;
    ok = EVP_CipherInit_ex(ctx, EVP_aes_256_cbc(), NULL, key, iv, enc) == 1
         && EVP_CipherUpdate(ctx, out + written, &n, in, len) == 1;
    if (ok) {
        written += n;
        ok = EVP_CipherFinal_ex(ctx, out + written, &n) == 1;
        written += n;
    }
    EVP_CIPHER_CTX_free(ctx);
    return ok ? written : -1;
}

static jbyteArray crypt_array(JNIEnv *env, jbyteArray data, jint length, jint handle, int enc) {
    unsigned char key[KEY_LEN];
    if (data == NULL || length < 0 || length > (*env)->GetArrayLength(env, data)
        || !key_of(handle, key)) {
        return NULL;
    }
    unsigned char *out = malloc((size_t) length + IV_LEN + 16);
    jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
    jbyteArray result = NULL;
    if (out != NULL && in != NULL) {
        int n = crypt_buffer(key, enc, (unsigned char *) in, length, out);
        if (n >= 0 && (result = (*env)->NewByteArray(env, n)) != NULL) {
            (*env)->SetByteArrayRegion(env, result, 0, n, (jbyte *) out);
        }
    }
    if (in != NULL) (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    free(out);
    return result;
}

/* Streams the file src through the key of this SecLayers into des: 0 on success, -1 on failure. */
static jint crypt_file(JNIEnv *env, jobject self, jstring src, jstring des, int enc) {
    unsigned char key[KEY_LEN], iv[IV_LEN], in[CHUNK], out[CHUNK + 16];
    jfieldID field = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "aesHandle", "I");
    if (src == NULL || des == NULL || field == NULL
        || !key_of((*env)->GetIntField(env, self, field), key)) {
        return -1;
    }
    const char *src_path = (*env)->GetStringUTFChars(env, src, NULL);
    const char *des_path = (*env)->GetStringUTFChars(env, des, NULL);
    FILE *fin = fopen(src_path, "rb");
    FILE *fout = fin != NULL ? fopen(des_path, "wb") : NULL;
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    int ok = fin != NULL && fout != NULL && ctx != NULL, n = 0;
    size_t got;
    if (ok && enc) {
        ok = RAND_bytes(iv, IV_LEN) == 1 && fwrite(iv, 1, IV_LEN, fout) == IV_LEN;
    } else if (ok) {
        ok = fread(iv, 1, IV_LEN, fin) == IV_LEN;
    }
    ok = ok && EVP_CipherInit_ex(ctx, EVP_aes_256_cbc(), NULL, key, iv, enc) == 1;
    while (ok && (got = fread(in, 1, CHUNK, fin)) > 0) {
        ok = EVP_CipherUpdate(ctx, out, &n, in, (int) got) == 1
             && fwrite(out, 1, (size_t) n, fout) == (size_t) n;
    }
    ok = ok && !ferror(fin) && EVP_CipherFinal_ex(ctx, out, &n) == 1
         && fwrite(out, 1, (size_t) n, fout) == (size_t) n;
    if (fout != NULL && fclose(fout) != 0) ok = 0;
    if (fin != NULL) fclose(fin);
    if (fout != NULL && !ok) remove(des_path);
    EVP_CIPHER_CTX_free(ctx);
    (*env)->ReleaseStringUTFChars(env, src, src_path);
    (*env)->ReleaseStringUTFChars(env, des, des_path);
    return ok ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_nq_enterprise_sdk_SecLayers_initAesCBC(JNIEnv *env, jobject self,
                                                                      jstring keyName) {
    unsigned char key[KEY_LEN];
    jint handle = 0;
    if (keyName == NULL) return 0;
    const char *name = (*env)->GetStringUTFChars(env, keyName, NULL);
    SHA256((const unsigned char *) name, strlen(name), key);
    (*env)->ReleaseStringUTFChars(env, keyName, name);
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_KEYS && handle == 0; i++) {
        if (!used[i]) {
            used[i] = 1;
            memcpy(keys[i], key, KEY_LEN);
            handle = i + 1;
        }
    }
    pthread_mutex_unlock(&lock);
    return handle;
}

JNIEXPORT jbyteArray JNICALL Java_com_nq_enterprise_sdk_SecLayers_encryptAesCBC(
        JNIEnv *env, jobject self, jbyteArray plaintext, jint length, jint handle) {
    return crypt_array(env, plaintext, length, handle, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_nq_enterprise_sdk_SecLayers_decryptAesCBC(
        JNIEnv *env, jobject self, jbyteArray ciphertext, jint length, jint handle) {
    return crypt_array(env, ciphertext, length, handle, 0);
}

JNIEXPORT jint JNICALL Java_com_nq_enterprise_sdk_SecLayers_encryptoFile(JNIEnv *env, jobject self,
                                                                        jstring src, jstring des) {
    return crypt_file(env, self, src, des, 1);
}

JNIEXPORT jint JNICALL Java_com_nq_enterprise_sdk_SecLayers_decryptoFile(JNIEnv *env, jobject self,
                                                                        jstring src, jstring des) {
    return crypt_file(env, self, src, des, 0);
}

JNIEXPORT void JNICALL Java_com_nq_enterprise_sdk_SecLayers_closeAesCBC(JNIEnv *env, jobject self,
                                                                       jint handle) {
    pthread_mutex_lock(&lock);
    if (handle > 0 && handle <= MAX_KEYS) {
        used[handle - 1] = 0;
        memset(keys[handle - 1], 0, KEY_LEN);
    }
    pthread_mutex_unlock(&lock);
}
