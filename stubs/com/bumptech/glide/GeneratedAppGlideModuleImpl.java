// Stand-in for the module Glide's annotation processor generates for an app: Glide.with hands out the app's AppRequestManager.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import app.util.AppRequestManager;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * Ignores the context and creates no app module, whereas the generated class instantiates the
     * app's AppGlideModule here.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return (glide, lifecycle, treeNode, context) ->
                new AppRequestManager(new c_2(glide), lifecycle(lifecycle), treeNode::getDescendants, context);
    }

    private static y3.h_2 lifecycle(Lifecycle lifecycle) {
        return new y3.h_2() {
            @Override
            public void addListener(@NonNull LifecycleListener listener) {
                lifecycle.addListener(listener);
            }

            @Override
            public void removeListener(@NonNull LifecycleListener listener) {
                lifecycle.removeListener(listener);
            }
        };
    }
}
