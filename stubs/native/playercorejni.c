/* Plain stand-in for the native player that nativeInterface/playerView loads (libraries rtmp,
 * FFMPEG, rmh265dec and playercorejni: a media engine that no registry serves). The build makes
 * libplayercorejni from this file and the other three empty. It plays no media: it keeps each
 * player's state and play clock, and reports through playerView.JNI_Callback what a player would:
 * VPC_START_PLAY when playback starts (VPC_NO_PLAY_OBJECT for an empty URL) and VPC_PLAY_FINISH when
 * the media ends. A live (rtmp) stream has no length and never ends; any other stream has the
 * nominal length LENGTH, and its end is noticed when the app asks for the play position. */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define VPC_NO_PLAY_OBJECT 0x18
#define VPC_START_PLAY 0x36
#define VPC_PLAY_FINISH 0x37
#define LENGTH 600000 /* ms: the nominal length of a stream that is not a live one */

typedef struct {
    int playing, paused, scale;
    long long position, since, length; /* ms: the position at time since (monotonic ms); the length, 0 for a live */
} player;

static player *players;
static int count;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static long long now_ms(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000LL + t.tv_nsec / 1000000;
}

/* The player of this view, by its mInstance; called with lock held. */
static player *of(JNIEnv *env, jobject view) {
    jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, view), "mInstance", "I");
    return &players[(*env)->GetIntField(env, view, f)];
}

static long long position(player *p) {
    long long at = p->playing && !p->paused ? p->position + now_ms() - p->since : p->position;
    return p->length > 0 && at > p->length ? p->length : at;
}

static void report(JNIEnv *env, jobject view, int code) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, view), "JNI_Callback", "(I)V");
    (*env)->CallVoidMethod(env, view, m, code);
}

static void open_media(JNIEnv *env, jobject view, jstring url, jint from, jint scale, int paused) {
    int empty = url == NULL || (*env)->GetStringLength(env, url) == 0;
    const char *chars = empty ? NULL : (*env)->GetStringUTFChars(env, url, NULL);
    int live = chars != NULL && strncmp(chars, "rtmp", 4) == 0;
    if (chars != NULL) {
        (*env)->ReleaseStringUTFChars(env, url, chars);
    }
    pthread_mutex_lock(&lock);
    player *p = of(env, view);
    if (!empty) {
        p->playing = 1;
        p->paused = paused;
        p->position = from > 0 ? from : 0;
        p->since = now_ms();
        p->scale = scale;
        p->length = live ? 0 : LENGTH;
    }
    pthread_mutex_unlock(&lock);
    if (empty || !paused) {
        report(env, view, empty ? VPC_NO_PLAY_OBJECT : VPC_START_PLAY);
    }
}

JNIEXPORT void JNICALL Java_nativeInterface_playerView_nativeOnCreate(JNIEnv *env, jobject view) {
    pthread_mutex_lock(&lock);
    player *grown = realloc(players, (count + 1) * sizeof(player));
    if (grown != NULL) {
        players = grown;
        memset(&players[count], 0, sizeof(player));
        jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, view), "mInstance", "I");
        (*env)->SetIntField(env, view, f, count++);
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_nativeInterface_playerView_nativeOnPause(JNIEnv *env, jobject view) {}
JNIEXPORT void JNICALL Java_nativeInterface_playerView_nativeOnResume(JNIEnv *env, jobject view) {}
JNIEXPORT void JNICALL Java_nativeInterface_playerView_nativeOnDelete(JNIEnv *env, jobject view) {}
JNIEXPORT void JNICALL Java_nativeInterface_playerView_nativeSurfaceChanged(JNIEnv *env, jobject view, jobject surface) {}
JNIEXPORT void JNICALL Java_nativeInterface_playerView_nativeSetSurface(JNIEnv *env, jobject view, jobject surface) {}

/* Opens the media paused at the given position (ms); nativePlayerResume plays it. */
JNIEXPORT void JNICALL Java_nativeInterface_playerView_nativePlayerLoad(JNIEnv *env, jobject view, jstring url, jint from, jint bufTime, jint scale) {
    open_media(env, view, url, from, scale, 1);
}

/* Plays the media from the given position (ms). */
JNIEXPORT void JNICALL Java_nativeInterface_playerView_nativePlayerStart(JNIEnv *env, jobject view, jstring url, jint from, jint bufTime, jint scale) {
    open_media(env, view, url, from, scale, 0);
}

JNIEXPORT void JNICALL Java_nativeInterface_playerView_nativePlayerResume(JNIEnv *env, jobject view) {
    pthread_mutex_lock(&lock);
    player *p = of(env, view);
    if (p->playing && p->paused) {
        p->paused = 0;
        p->since = now_ms();
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_nativeInterface_playerView_nativePlayerPause(JNIEnv *env, jobject view, jint openStatus) {
    pthread_mutex_lock(&lock);
    player *p = of(env, view);
    if (p->playing && !p->paused) {
        p->position = position(p);
        p->paused = 1;
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_nativeInterface_playerView_nativePlayerStop(JNIEnv *env, jobject view) {
    pthread_mutex_lock(&lock);
    player *p = of(env, view);
    p->playing = 0;
    p->paused = 0;
    p->position = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_nativeInterface_playerView_nativePlayerSeek(JNIEnv *env, jobject view, jint to) {
    pthread_mutex_lock(&lock);
    player *p = of(env, view);
    if (p->playing) {
        p->position = to > 0 ? to : 0;
        p->since = now_ms();
    }
    pthread_mutex_unlock(&lock);
}

/* No media, so no picture size and nothing buffered. */
JNIEXPORT jint JNICALL Java_nativeInterface_playerView_nativeGetVideoWidth(JNIEnv *env, jobject view) { return 0; }
JNIEXPORT jint JNICALL Java_nativeInterface_playerView_nativeGetVideoHeight(JNIEnv *env, jobject view) { return 0; }
JNIEXPORT jint JNICALL Java_nativeInterface_playerView_nativePlayerGetBufTime(JNIEnv *env, jobject view) { return 0; }

JNIEXPORT jint JNICALL Java_nativeInterface_playerView_nativePlayerGetLength(JNIEnv *env, jobject view) {
    pthread_mutex_lock(&lock);
    jint length = (jint) of(env, view)->length;
    pthread_mutex_unlock(&lock);
    return length;
}

/* A playing media that has reached its length ends here: it stops at its end and reports it. */
JNIEXPORT jint JNICALL Java_nativeInterface_playerView_nativePlayerGetPlayPos(JNIEnv *env, jobject view) {
    pthread_mutex_lock(&lock);
    player *p = of(env, view);
    jint pos = (jint) position(p);
    int ended = p->playing && p->length > 0 && pos >= p->length;
    if (ended) {
        p->playing = 0;
        p->position = pos;
    }
    pthread_mutex_unlock(&lock);
    if (ended) {
        report(env, view, VPC_PLAY_FINISH);
    }
    return pos;
}

JNIEXPORT jint JNICALL Java_nativeInterface_playerView_nativePlayerVideoScale(JNIEnv *env, jobject view, jint scale) {
    pthread_mutex_lock(&lock);
    of(env, view)->scale = scale;
    pthread_mutex_unlock(&lock);
    return 0;
}
