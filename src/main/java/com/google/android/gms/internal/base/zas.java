/*
 * Builds executor services on a ThreadPoolExecutor whose core and maximum sizes are equal, whose
 * queue is unbounded, and whose threads, core ones included, exit after 60 idle seconds; zaa
 * delegates to zac.
 */
package com.google.android.gms.internal.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import threadpool.ThreadPoolConfig;

final class zas implements zaq {


    zas(ThreadPoolConfig config) {

    }

    @Override
    public final ExecutorService zaa(ThreadFactory threadFactory, int maxConnectionPerExecutor) {
        // The connection argument plays no part; a single-thread pool is always requested.
        return this.zac(1, threadFactory, 1);
    }

    @Override
    public final ExecutorService zac(int maxIdleThread, ThreadFactory threadFactory, int maxConnectionPerExecutor) {
        // With an unbounded queue, extra tasks wait rather than add threads, so only the core size
        // matters.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(maxIdleThread, maxIdleThread, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Lets even core threads exit when idle, so an unused pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        // Hides the ThreadPoolExecutor setters so callers cannot resize the pool.
        return Executors.unconfigurableExecutorService(executor);
    }
}
