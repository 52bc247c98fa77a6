// Shared by the native stand-ins: a handle is a small heap record of named values, valid until released.
#ifndef NV_HANDLE_H
#define NV_HANDLE_H

#include <jni.h>
#include <stdlib.h>
#include <stdint.h>
#include <string.h>

#define NV_MAGIC 0x4e764864u
#define NV_SLOTS 32

typedef struct {
    const char *key;
    int index;
    double value;
} nv_slot;

typedef struct {
    unsigned magic;
    int used;
    nv_slot slots[NV_SLOTS];
} nv_handle;

static inline jlong nv_new(void) {
    nv_handle *h = calloc(1, sizeof(nv_handle));
    h->magic = NV_MAGIC;
    return (jlong) (intptr_t) h;
}

static inline nv_handle *nv_ref(jlong handle) {
    nv_handle *h = (nv_handle *) (intptr_t) handle;
    return (h != NULL && h->magic == NV_MAGIC) ? h : NULL;
}

static inline void nv_free(jlong handle) {
    nv_handle *h = nv_ref(handle);
    if (h != NULL) {
        h->magic = 0;
        free(h);
    }
}

/* Keys are the string literals of the generated functions, so equal names share one pointer or compare equal. */
static inline void nv_set(jlong handle, const char *key, int index, double value) {
    nv_handle *h = nv_ref(handle);
    if (h == NULL) {
        return;
    }
    for (int i = 0; i < h->used; i++) {
        if (h->slots[i].index == index && strcmp(h->slots[i].key, key) == 0) {
            h->slots[i].value = value;
            return;
        }
    }
    if (h->used < NV_SLOTS) {
        h->slots[h->used++] = (nv_slot) {key, index, value};
    }
}

static inline double nv_get(jlong handle, const char *key, int index) {
    nv_handle *h = nv_ref(handle);
    if (h == NULL) {
        return 0;
    }
    for (int i = 0; i < h->used; i++) {
        if (h->slots[i].index == index && strcmp(h->slots[i].key, key) == 0) {
            return h->slots[i].value;
        }
    }
    return 0;
}

#endif
