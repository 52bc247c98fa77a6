/*
 * Holds one value for a fragment and drops it through a lifecycle observer added to that fragment:
 * when the observer's f callback runs, the cached value is set to null. Reading through b before a
 * value is stored, or after it has been cleared, throws IllegalStateException. Writing through a
 * replaces the cached value.
 */
package com.sysazo.travel.ui.util;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.e_2;
import androidx.lifecycle.f_2;

import h.n0.d.r;
import h.p0.c_2;
import h.s0.i_2;

public final class AutoClearedValue<T> implements c_2<Fragment, T> {

    private final Fragment fragment;

    private T cachedValue;

    public AutoClearedValue(Fragment fragment) {
        r.g(fragment, "fragment");
        this.fragment = fragment;
        fragment.getLifecycle().addObserver(new f_2() {
            @Override
            public void a(androidx.lifecycle.LifecycleOwner owner) {
                e_2.d(this, owner);
            }

            @Override
            public void b(androidx.lifecycle.LifecycleOwner owner) {
                e_2.a(this, owner);
            }

            @Override
            public void d(androidx.lifecycle.LifecycleOwner owner) {
                e_2.c(this, owner);
            }

            @Override
            public void e(androidx.lifecycle.LifecycleOwner owner) {
                e_2.f(this, owner);
            }

            @Override
            public void f(androidx.lifecycle.LifecycleOwner owner) {
                e_2.b(this, owner);
                // After this, every read through b throws until a stores a value again.
                cachedValue = null;
            }

            @Override
            public void g(androidx.lifecycle.LifecycleOwner owner) {
                e_2.e(this, owner);
            }
        });
    }

    @Override
    public T b(Fragment thisRef, i_2<?> property) {
        r.g(thisRef, "thisRef");
        r.g(property, "property");
        // A null cache means the value was never set or was already cleared; it is never rebuilt
        // on demand.
        if (cachedValue == null) {
            throw new IllegalStateException("should never call auto-cleared-value get when it might not be available");
        } else {
            return cachedValue;
        }
    }

    @Override
    public void a(Fragment thisRef, i_2<?> property, T value) {
        r.g(thisRef, "thisRef");
        r.g(property, "property");
        r.g(value, "value");
        cachedValue = value;
    }
}
