/*
 * Generic bookkeeping for a data loader: a queue of wanted request params, a list of params
 * already being fetched, and a cache of fetched data keyed by param. The methods fit a cycle:
 * queue params with addRequestQueue, take those neither cached nor in flight from
 * createRequireRequestList, mark them with addAllRequestingList, then store results with addCache
 * and unmark them with removeRequestingList. The cache strategy is fixed at construction:
 * ON_SCREEN stores entries in a MypageFragment whose maxSize only grows, and ONE_FRAME keeps a
 * plain map that reductionCache prunes to the current queue.
 */
package com.sysazo.components.map3.options.access.loader.common.helper;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import t.MypageFragment;

public class NTLoaderRequestHelper<PARAM extends NTBaseRequestParams, DATA> {

    public enum CacheType {
        ONE_FRAME,
        ON_SCREEN
    }

    /**
     * Sentinel for mMaxQueueSize meaning no limit; any other value, including 0, is treated as a
     * cap.
     */
    public static final int NONE_MAX_QUEUE_SIZE = -1;

    /**
     * [JA] キャッシュ情報
     */
    private RequestCache<PARAM, DATA> mCache;

    /**
     * [JA] リクエストキュー
     */
    private List<PARAM> mRequestQueue = Collections.synchronizedList(new ArrayList<PARAM>());

    /**
     * [JA] リクエスト中リスト
     */
    private List<PARAM> mRequestingList = new ArrayList<>();

    /**
     * [JA] リクエスト中リスト更新時のロック
     */
    private Lock mLockRequestingList = new ReentrantLock();

    /**
     * [JA] 最大リクエストキュー件数
     */
    private int mMaxQueueSize = NONE_MAX_QUEUE_SIZE;

    public NTLoaderRequestHelper() {
        this(CacheType.ONE_FRAME);
    }

    public NTLoaderRequestHelper(CacheType cacheType) {
        switch (cacheType) {
            case ON_SCREEN:
                mCache = new OnScreenCache<>();
                break;
            // Any type other than ON_SCREEN, which here means ONE_FRAME, gets the map-based cache.
            default:
                mCache = new OneFrameCache<>();
                break;
        }
    }

    public void addAllCache(Map<PARAM, DATA> map) {
        mCache.addAllCache(map);
    }

    public void addAllRequestingList(List<PARAM> list) {
        mLockRequestingList.lock();
        mRequestingList.addAll(list);
        mLockRequestingList.unlock();
    }

    public void addCache(PARAM param, DATA data) {
        mCache.addCache(param, data);
    }

    public boolean addRequestQueue(PARAM param) {
        // The cap is checked first: with a limit of 2 and two queued params, a third is refused
        // even if it is a duplicate. NONE_MAX_QUEUE_SIZE skips the check, and a limit of 0 refuses
        // everything.
        if (mMaxQueueSize != NONE_MAX_QUEUE_SIZE && mMaxQueueSize <= mRequestQueue.size()) {
            // [JA] 超過分は追加しない
            return false;
        }
        // Duplicates are found by PARAM.equals, so equal but distinct param objects count as one
        // entry.
        if (mRequestQueue.contains(param)) {
            // [JA] すでに同じものが入っている場合追加しない
            return false;
        }
        mRequestQueue.add(param);
        return true;
    }

    public void clearCache() {
        mCache.clearCache();
    }

    public void clearRequestQueue() {
        mRequestQueue.clear();
    }

    /**
     * [JA] キャッシュにも要求中リストにも存在しない要求リストを生成します。
     *
     * @return 要求リスト
     */
    public List<PARAM> createRequireRequestList() {
        // Works on a copy so the filtering below never removes anything from the shared queue; the
        // queue still holds every param afterwards.
        List<PARAM> resultList = new ArrayList<>(mRequestQueue);
        for (Iterator<PARAM> iterator = resultList.iterator(); iterator.hasNext(); ) {
            final PARAM requestParam = iterator.next();
            // A param is dropped if its data is already cached or it is already being fetched; for
            // example, a queue of A, B, C with A cached and B requesting yields only C. Nothing
            // here marks C as requesting, so a second call returns C again until
            // addAllRequestingList is called.
            if (containsCacheKey(requestParam) || containsRequestingList(requestParam)) {
                iterator.remove();
            }
        }
        return resultList;
    }

    public DATA getCacheData(final PARAM key) {
        return getCache(key);
    }

    public int getCacheSize() {
        return mCache.size();
    }

    public int getMaxQueueSize() {
        return mMaxQueueSize;
    }

    public int getRequestQueueCount() {
        return mRequestQueue.size();
    }

    public boolean isCacheEmpty() {
        return mCache.isEmpty();
    }

    /**
     * What codes does depends on the cache type: ON_SCREEN uses only its length to size capacity,
     * while ONE_FRAME ignores it and prunes by the request queue.
     */
    public void reductionCache(final String[] codes) {
        mCache.reductionCache(codes);
    }

    public void removeAllRequestingList(List<PARAM> list) {
        mLockRequestingList.lock();
        mRequestingList.removeAll(list);
        mLockRequestingList.unlock();
    }

    public void removeRequestingList(PARAM param) {
        mLockRequestingList.lock();
        mRequestingList.remove(param);
        mLockRequestingList.unlock();
    }

    public void setMaxQueueSize(int maxQueueSize) {
        mMaxQueueSize = maxQueueSize;
    }

    /**
     * [JA] リクエスト中リストにリクエストが存在するかを取得します。
     *
     * @param param リクエストパラメータ
     * @return 存在した場合、true
     */
    private boolean containsRequestingList(PARAM param) {
        mLockRequestingList.lock();
        boolean contains = mRequestingList.contains(param);
        mLockRequestingList.unlock();
        return contains;
    }

    /**
     * [JA] キャッシュに存在するキーかをチェックします。
     *
     * @param param キャッシュキー
     * @return キャッシュキーに存在した場合、true
     */
    private boolean containsCacheKey(PARAM param) {
        return mCache.containsCacheKey(param);
    }

    private DATA getCache(final PARAM requestParam) {
        return mCache.getCache(requestParam);
    }

    private interface RequestCache<P extends NTBaseRequestParams, D> {
        void addAllCache(Map<P, D> cacheMap);

        void addCache(P key, D data);

        void clearCache();

        boolean containsCacheKey(P key);

        D getCache(P key);

        boolean isEmpty();

        void reductionCache(final String[] codes);

        int size();
    }

    /**
     * Static nested class, so unlike OneFrameCache it cannot see the helper's request queue and
     * never prunes by it.
     */
    private static class OnScreenCache<P extends NTBaseRequestParams, D> implements RequestCache<P, D> {

        private static final int DEFAULT_MESH_SIZE = 30;
        private static final int CAPACITY_MARGIN = 3;
        private static final int CAPACITY_MAX = 100;

        /**
         * Built with DEFAULT_MESH_SIZE; reductionCache can only raise its maxSize through resize.
         */
        private final MypageFragment<P, D> mCache = new MypageFragment<>(DEFAULT_MESH_SIZE);

        @Override
        public void addAllCache(Map<P, D> cacheMap) {
            // A null map is ignored rather than raising an error.
            if (cacheMap == null) {
                return;
            }
            for (Map.Entry<P, D> entry : cacheMap.entrySet()) {
                mCache.put(entry.getKey(), entry.getValue());
            }
        }

        @Override
        public void addCache(P key, D data) {
            // Null keys are dropped silently; the data value is passed on as given.
            if (key == null) {
                return;
            }
            mCache.put(key, data);
        }

        @Override
        public void clearCache() {
            mCache.evictAll();
        }

        @Override
        public boolean containsCacheKey(P key) {
            final Map<P, D> snapshot = mCache.snapshot();
            return snapshot.containsKey(key);
        }

        @Override
        public D getCache(P key) {
            return mCache.get(key);
        }

        @Override
        public boolean isEmpty() {
            return (mCache.size() == 0);
        }

        @Override
        public void reductionCache(String[] codes) {
            // For example, 10 codes give 30, no more than a maxSize still at 30, so nothing
            // changes; 20 codes give 60, so the cache grows to 60; 50 codes give 150, capped at
            // CAPACITY_MAX to 100.
            int size = Math.round(codes.length * CAPACITY_MARGIN);
            size = Math.min(size, CAPACITY_MAX);
            // Only grows the cache; a smaller computed size never shrinks it, so maxSize stays at
            // the largest value reached.
            if (mCache.maxSize() < size) {
                mCache.resize(size);
            }
        }

        @Override
        public int size() {
            return mCache.size();
        }
    }

    /**
     * Inner, not static, so reductionCache can read the outer mRequestQueue; its own P and D are
     * bound to PARAM and DATA when the constructor creates it.
     */
    private class OneFrameCache<P extends NTBaseRequestParams, D> implements RequestCache<P, D> {

        private final Map<P, D> mCache = new HashMap<>();
        private final List<P> mRemoveCacheKeyList = new ArrayList<>();
        private final Lock mCacheLock = new ReentrantLock();

        @Override
        public void addAllCache(Map<P, D> cacheMap) {
            mCacheLock.lock();
            try {
                mCache.putAll(cacheMap);
            } finally {
                mCacheLock.unlock();
            }
        }

        @Override
        public void addCache(P key, D data) {
            mCacheLock.lock();
            mCache.put(key, data);
            mCacheLock.unlock();
        }

        @Override
        public void clearCache() {
            mCacheLock.lock();
            mCache.clear();
            mCacheLock.unlock();
        }

        @Override
        public boolean containsCacheKey(P key) {
            mCacheLock.lock();
            boolean contains = mCache.containsKey(key);
            mCacheLock.unlock();
            return contains;
        }

        @Override
        public D getCache(P key) {
            mCacheLock.lock();
            D data = mCache.get(key);
            mCacheLock.unlock();
            return data;
        }

        @Override
        public boolean isEmpty() {
            return mCache.isEmpty();
        }

        @Override
        public void reductionCache(final String[] codes) {
            if (mCache.size() == 0) {
                return;
            }
            mCacheLock.lock();
            mRemoveCacheKeyList.clear();
            // Keys are collected first and removed in a second loop, since removing from mCache
            // while iterating its keySet would throw ConcurrentModificationException. For example,
            // a cache holding A and B with a queue of B and C removes only A.
            for (P key : mCache.keySet()) {
                if (!mRequestQueue.contains(key)) {
                    mRemoveCacheKeyList.add(key);
                }
            }
            for (P key : mRemoveCacheKeyList) {
                mCache.remove(key);
            }
            mCacheLock.unlock();
        }

        @Override
        public int size() {
            return mCache.size();
        }
    }
}
