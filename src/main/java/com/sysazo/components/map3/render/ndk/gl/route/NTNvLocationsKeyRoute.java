/*
 * A route whose points each carry an integer key, drawn once for each painter cache in a selector
 * list. A new list is staged in mNextSelectorList and adopted at the next render, which first
 * disposes the old caches with the graphics context. During each pass mCurrentSelector holds the
 * cache being drawn. When native code calls ndkCallbackChangeKey for a key, it gets that cache's
 * painter for the key, or 0. render, dispose and the list setter are synchronized.
 */
package com.sysazo.components.map3.render.ndk.gl.route;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import java.util.List;

import map.route.PainterCache;

import app.render.gl.GraphicContext;

public class NTNvLocationsKeyRoute extends NTNvRoute {

	private List<PainterCache> mSelectorList;
	private List<PainterCache> mNextSelectorList;
	private PainterCache mCurrentSelector;

	public NTNvLocationsKeyRoute(List<PainterCache> painterSelectorList) {
		super(ndkCreate());
		// Registers this object with native right after creation, so that native code can make its
		// key callbacks.
		ndkSetCallbackMethod(getNative());
		// Stored as the staged list, so the first render disposes nothing and adopts it.
		mNextSelectorList = painterSelectorList;
	}

	public void addLocation(NTGeoLocation location, int key) {
		if (location == null) {
			return;
		}
		ndkAddLocation(getNative(), location.getLongitudeMillSec(), location.getLatitudeMillSec(), key);
	}

	public void clearLocation() {
		ndkClearLocation(getNative());
	}

	@Override
	public synchronized void destroy() {
		if (mNextSelectorList != null) {
			mNextSelectorList = null;
		}
	}

	public synchronized void dispose(GraphicContext gc) {
		// A second call does nothing, because the list is set to null after its caches are
		// destroyed.
		if (mSelectorList == null) {
			return;
		}
		for (PainterCache cache : mSelectorList) {
			cache.destroyAll(gc);
		}
		mSelectorList = null;
	}

	// Called from native code.
	@SuppressWarnings("unused")
	public long ndkCallbackChangeKey(int key) {
		PainterCache painterSelector = mCurrentSelector;
		// Returns 0 outside a render pass, when no selector is current, and also when the cache
		// has no painter for the key.
		if (painterSelector == null) {
			return 0;
		}
		INTNvGLStrokePainter painter = painterSelector.getPainter(key);
		if (painter == null) {
			return 0;
		}
		return painter.getNative();
	}

	public void onUnLoad() {
		// Works on a local copy and is not synchronized; each cache unloads but stays in the list.
		List<PainterCache> selectorList = mSelectorList;
		if (selectorList == null) {
			return;
		}
		for (PainterCache cache : selectorList) {
			cache.unloadAll();
		}
	}

	@Override
	public synchronized boolean render(GraphicContext gc, NTNvProjectionCamera camera) {
		// This is a reference comparison, so staging the same list again leaves the caches alone.
		if (mSelectorList != mNextSelectorList) {
			dispose(gc);
			mSelectorList = mNextSelectorList;
		}
		if (mSelectorList != null) {
			for (PainterCache selector : mSelectorList) {
				mCurrentSelector = selector;
				mCurrentSelector.preRenderAll(gc);
				// The base render runs once per selector; this method returns true whatever those
				// calls return.
				super.render(gc, camera);
			}
		}
		// Cleared so that key callbacks arriving after the pass get 0.
		mCurrentSelector = null;
		return true;
	}

	public synchronized void setRoutePaintSelectorList(List<PainterCache> painterSelectorList) {
		mNextSelectorList = painterSelectorList;
	}

	private static native long ndkCreate();
	private native boolean ndkAddLocation(long instance, int lon, int lat, int key);
	private native boolean ndkClearLocation(long instance);
	private native boolean ndkSetCallbackMethod(long instance);
}
