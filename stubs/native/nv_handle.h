// Shared by the native stand-ins: a handle is a small heap record of named values, valid until released.
// A released record goes on a free list and is never given back to malloc, so a handle the Java side
// still holds after its release stays readable (its magic is cleared) instead of pointing into freed
// memory; one lock serialises every access, as the map's threads may call in at once.
#ifndef NV_HANDLE_H
#define NV_HANDLE_H

#include <jni.h>
#include <stdlib.h>
#include <stdint.h>
#include <string.h>
#include <pthread.h>

#define NV_MAGIC 0x4e764864u
#define NV_SLOTS 32

typedef struct {
    const char *key;
    int index;
    double value;
} nv_slot;

typedef struct nv_handle {
    unsigned magic;
    int used;
    nv_slot slots[NV_SLOTS];
    struct nv_handle *next_free;
} nv_handle;

static pthread_mutex_t nv_lock = PTHREAD_MUTEX_INITIALIZER;
static nv_handle *nv_free_list = NULL;

static inline jlong nv_new(void) {
    pthread_mutex_lock(&nv_lock);
    nv_handle *h = nv_free_list;
    if (h != NULL) {
        nv_free_list = h->next_free;
        memset(h, 0, sizeof(nv_handle));
    } else {
        h = calloc(1, sizeof(nv_handle));
    }
    h->magic = NV_MAGIC;
    pthread_mutex_unlock(&nv_lock);
    return (jlong) (intptr_t) h;
}

static inline nv_handle *nv_ref(jlong handle) {
    nv_handle *h = (nv_handle *) (intptr_t) handle;
    return (h != NULL && h->magic == NV_MAGIC) ? h : NULL;
}

static inline void nv_free(jlong handle) {
    pthread_mutex_lock(&nv_lock);
    nv_handle *h = nv_ref(handle);
    if (h != NULL) {
        h->magic = 0;
        h->next_free = nv_free_list;
        nv_free_list = h;
    }
    pthread_mutex_unlock(&nv_lock);
}

/* Keys are the string literals of the generated functions, so equal names share one pointer or compare equal. */
static inline void nv_set(jlong handle, const char *key, int index, double value) {
    pthread_mutex_lock(&nv_lock);
    nv_handle *h = nv_ref(handle);
    if (h != NULL) {
        int i = 0;
        while (i < h->used && !(h->slots[i].index == index && strcmp(h->slots[i].key, key) == 0)) {
            i++;
        }
        if (i < h->used) {
            h->slots[i].value = value;
        } else if (h->used < NV_SLOTS) {
            h->slots[h->used++] = (nv_slot) {key, index, value};
        }
    }
    pthread_mutex_unlock(&nv_lock);
}

static inline double nv_get(jlong handle, const char *key, int index) {
    double value = 0;
    pthread_mutex_lock(&nv_lock);
    nv_handle *h = nv_ref(handle);
    for (int i = 0; h != NULL && i < h->used; i++) {
        if (h->slots[i].index == index && strcmp(h->slots[i].key, key) == 0) {
            value = h->slots[i].value;
            break;
        }
    }
    pthread_mutex_unlock(&nv_lock);
    return value;
}

#endif
