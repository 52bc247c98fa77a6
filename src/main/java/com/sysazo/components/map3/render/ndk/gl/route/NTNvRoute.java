/*
 * Abstract base that wraps a native route handle supplied by the subclass constructor. Most
 * methods forward to native with that handle. Getters for locations and rectangles create a fresh
 * object and let native fill it in place. render skips invisible routes and notifies an optional
 * listener before and after the native draw. It returns true only when a listener exists and its
 * onEndRender returns true. getRs6RoutePointer returns -1 here.
 */
package com.sysazo.components.map3.render.ndk.gl.route;

import android.graphics.Point;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTGeoRect;
import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import app.map.overlay.GeoBounds;

import app.render.gl.GraphicContext;

public abstract class NTNvRoute {

	static {
		System.loadLibrary("NvShared");
		System.loadLibrary("NvRenderer");
		System.loadLibrary("TIAccess");
		System.loadLibrary("RS6");
		System.loadLibrary("NvRendererUtil");
	}

	public interface OnRenderListener {
		public void onStartRender();
		/**
		 * Its result becomes the result of render.
		 */
		public boolean onEndRender();
	}

	private long mInstance;
	private OnRenderListener mListener;

	/**
	 * Takes an already created native handle, such as the one NTNvLocationsKeyRoute gets from its
	 * own ndkCreate.
	 */
	public NTNvRoute(long instance) {
		mInstance = instance;
		mListener = null;
	}

	public void addPainter(INTNvGLStrokePainter painter) {
		// A null painter is ignored.
		if (painter == null) {
			return;
		}
		ndkAddPainter(mInstance, painter.getNative());
	}

	public void clearMaxVertexData() {
        ndkClearMaxVertexData(mInstance);
    }

	public void clearMinVertexData() {
        ndkClearMinVertexData(mInstance);
    }

	public void clearPainter() {
		ndkClearPainter(mInstance);
	}

	public void destroy() {
		ndkDestroy(mInstance);
		// After this the handle is 0 and later calls pass that to native.
		mInstance = 0;
	}

	public NTGeoRect getBoundingBox() {
		NTGeoRect bb = new NTGeoRect();
		// Native fills the rectangle's min and max points in place.
		ndkGetBoundingBox(mInstance, bb.mMinLocation, bb.mMaxLocation);
		return bb;
	}

	public NTGeoLocation getEndLocation() {
		NTGeoLocation result = new NTGeoLocation();
		// NTGeoLocation is passed where native expects a Point, so native writes the coordinates
		// straight into the returned object.
		ndkGetEndLocation(mInstance, result);
		return result;
	}

	public NTGeoLocation getFirstLocation() {
		NTGeoLocation result = new NTGeoLocation();
		ndkGetFirstLocation(mInstance, result);
		return result;
	}

	public NTGeoLocation getInViewRouteLocation(NTNvCamera camera) {
		NTGeoLocation result = new NTGeoLocation();
		// The camera must be non-null, since its native handle is read here.
		ndkGetInRectRouteLocation(mInstance, result, camera.getNative());
		return result;
	}

	public float getManhattanReduction() {
		return ndkGetManhattanReduction(mInstance);
	}

	public int getMaxLevel() {
		return ndkGetMaxLevel(mInstance);
	}

	public float getMaxVertexData() {
        return ndkGetMaxVertexData(mInstance);
    }

	public float getMinVertexData() {
        return ndkGetMinVertexData(mInstance);
    }

	public long getNative() {
		return mInstance;
	}

	public OnRenderListener getOnRenderListener() {
		return mListener;
	}

	public int getPriority() {
		return ndkGetPriority(mInstance);
	}

	public long getRs6RoutePointer() {
		return -1;
	}

	public boolean isVisible() {
		return ndkGetVisible(mInstance);
	}

	public boolean render(GraphicContext gc, NTNvProjectionCamera camera) {
		// Visibility is read from native on every call.
		if (!isVisible()) {
			return false;
		}
		if (mListener != null) {
			mListener.onStartRender();
		}
		ndkRender(mInstance, gc.getNative().getInstance(), camera.getNative());
		// With no listener this returns false even though the route was drawn.
		return (mListener != null && mListener.onEndRender());
	}

	public void setManhattanReduction(float reduction) {
		ndkSetManhattanReduction(mInstance, reduction);
	}

	public void setMaxLevel(int maxlevel) {
		ndkSetMaxLevel(mInstance, maxlevel);
	}

	public void setMaxVertexData(float vertex) {
        ndkSetMaxVertexData(mInstance, vertex);
    }

	public void setMinVertexData(float vertex) {
        ndkSetMinVertexData(mInstance, vertex);
    }

	public void setOnRenderListener(OnRenderListener listener) {
		mListener = listener;
	}

	public void setPriority(int num) {
		ndkSetPriority(mInstance, num);
	}

	public void setVisible(boolean visible) {
		ndkSetVisible(mInstance, visible);
	}

	public boolean touch(GeoBounds bounds) {
		if (bounds == null) {
			// A null bounds counts as not touching.
			return false;
		}
		NTGeoLocation minLoc = bounds.getMinCorner();
		NTGeoLocation maxLoc = bounds.getMaxCorner();
		// Coordinates go to native as min corner longitude and latitude, then max corner longitude
		// and latitude, in the order of its four parameters.
		return ndkTouch(mInstance,
				minLoc.getLongitudeMillSec(), minLoc.getLatitudeMillSec(),
				maxLoc.getLongitudeMillSec(), maxLoc.getLatitudeMillSec());
	}

	private native boolean ndkAddPainter(long instance, long painter);
	private native boolean ndkClearMaxVertexData(long instance);
	private native boolean ndkClearMinVertexData(long instance);
	private native boolean ndkClearPainter(long instance);
	private native boolean ndkDestroy(long instance);
	private native boolean ndkGetBoundingBox(long instance, Point west_north, Point east_south);
	private native boolean ndkGetEndLocation(long instance, Point resultPoint);
	private native boolean ndkGetFirstLocation(long instance, Point resultPoint);
	private native boolean ndkGetInRectRouteLocation(long instance, Point resultPoint, long camera);
	private native float ndkGetManhattanReduction(long instance);
	private native int ndkGetMaxLevel(long instance);
	private native float ndkGetMaxVertexData(long instance);
	private native float ndkGetMinVertexData(long instance);
	private native int ndkGetPriority(long instance);
	private native boolean ndkGetVisible(long instance);
	private native boolean ndkRender(long instance, long gc, long camera);
	private native boolean ndkSetManhattanReduction(long instance, float manhattanReduction);
	private native boolean ndkSetMaxLevel(long instance, int maxlevel);
	private native boolean ndkSetMaxVertexData(long instance, float vertex);
	private native boolean ndkSetMinVertexData(long instance, float vertex);
	private native boolean ndkSetPriority(long instance, int priority);
	private native boolean ndkSetVisible(long instance, boolean flag);
	private native boolean ndkTouch(long instance, int west, int north, int east, int south);
}
