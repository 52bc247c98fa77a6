/*
 * Groups location segments into one native multi-segment so they are drawn and hit-tested
 * together. Segments come from outside through addSegment, or are built from a location list by
 * addLocationList, which also records them in mOwnedSegmentList. clear frees only the owned
 * segments, while destroy frees every listed segment and then the native object. All public
 * methods are synchronized on the instance. intersects walks the segments newest first and can
 * hand each hit to a listener that decides whether to stop.
 */
package com.sysazo.components.map3.render.ndk.gl.route;

import android.graphics.PointF;
import android.graphics.RectF;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTGeoRect;
import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import app.map.overlay.GeoBounds;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import app.render.gl.GraphicContext;

public class NTNvMultiSegment {

	public interface NTMultiSegmentIntersectsListener {
		/**
		 * Returning true stops the search; returning false moves on to older segments.
		 */
		public boolean notifyIntersects(NTNvLocationSegment segment);
	}

	static {
		System.loadLibrary("NvShared");
		System.loadLibrary("NvRenderer");
		System.loadLibrary("TIAccess");
		System.loadLibrary("RS6");
		System.loadLibrary("NvRendererUtil");
	}

	private final List<NTNvLocationSegment> mSegmentList = new LinkedList<NTNvLocationSegment>();
	/**
	 * A subset of mSegmentList: the segments created by addLocationList, which clear frees.
	 */
	private final List<NTNvLocationSegment> mOwnedSegmentList = new LinkedList<NTNvLocationSegment>();
	private long mInstance;

	public NTNvMultiSegment() {
		mInstance = ndkCreate();
	}

	public synchronized void addLocationList(List<NTGeoLocation> locationList) {
		NTNvLocationSegment routeSegment = new NTNvLocationSegment();
		routeSegment.setLocationList(locationList);
		addSegment(routeSegment);
		// The segment is linked through addSegment first, so it ends up in both lists.
		mOwnedSegmentList.add(routeSegment);
	}

	public synchronized void addSegment(NTNvLocationSegment segment) {
		mSegmentList.add(segment);
		// The Java list and the native object receive segments in the same order.
		ndkAdd(mInstance, segment.getNative());
	}

	public synchronized void clear() {
		// Unlinks the segments. Only the ones created by addLocationList are freed here.
		mSegmentList.clear();
		ndkClear(mInstance);
		for (NTNvLocationSegment segment : mOwnedSegmentList) {
			segment.destroy();
		}
		mOwnedSegmentList.clear();
	}

	public synchronized void destroy() {
		for (NTNvLocationSegment segment : mSegmentList) {
			segment.destroy();
		}
		mSegmentList.clear();
		mOwnedSegmentList.clear();
		ndkDestroy(mInstance);
		// Handle zeroed after the native object is freed; later calls pass 0.
		mInstance = 0;
	}

	public synchronized boolean intersects(GeoBounds bounds, NTMultiSegmentIntersectsListener listener) {
		if (bounds == null) {
			// A null bounds counts as no intersection.
			return false;
		}
		boolean isIntersects = false;
		// Iterates from the end of the list. With A, B and C added in that order and only B and C
		// hitting, C is tested first, and with no listener the search stops there. A listener that
		// returns false for C also gets B.
		for (ListIterator<NTNvLocationSegment> iterator = mSegmentList.listIterator(mSegmentList.size()); iterator.hasPrevious();) {
			NTNvLocationSegment segment = iterator.previous();
			if (segment.intersects(bounds)) {
				isIntersects = true;
				if (listener != null) {
					if (listener.notifyIntersects(segment)) {
						break;
					}
				} else {
					break;
				}
			}
		}
		// True if any segment was hit, even when the listener never asked to stop.
		return isIntersects;
	}

	public synchronized long intersectsByGround(NTNvCamera camera, RectF rect, float tolerance, PointF result) {
		// Camera and rect must be non-null; native fills result and the long it returns is passed
		// back unchanged.
		return ndkIntersectsByGround(mInstance, camera.getNative(), rect.left, rect.top, rect.right, rect.bottom, tolerance, result);
	}

	public synchronized boolean isInGeoRect(NTGeoRect rect) {
		// It uses each segment's cached rectangle.
		for (NTNvLocationSegment segment : mSegmentList) {
			if (segment.isInGeoRect(rect)) {
				return true;
			}
		}
		return false;
	}

	public synchronized void render(GraphicContext gc, NTNvProjectionCamera camera, INTNvGLStrokePainter painter) {
		if (camera == null || painter == null) {
			return;
		}
		painter.preRender(gc);
		// This overload always renders with a depth of 0.
		ndkRender(mInstance, gc.getNative().getInstance(), camera.getNative(), painter.getNative(), 0);
	}

	public synchronized void render(GraphicContext gc, NTNvProjectionCamera camera, INTNvGLStrokePainter painter, float depth) {
		if (camera == null || painter == null) {
			return;
		}
		painter.preRender(gc);
		ndkRender(mInstance, gc.getNative().getInstance(), camera.getNative(), painter.getNative(), depth);
	}

	private static native long ndkCreate();
	private static native boolean ndkAdd(long instance, long ndkLocationSegemnt);
	private static native boolean ndkClear(long instance);
	private static native boolean ndkDestroy(long instance);
	private static native long ndkIntersectsByGround(long instance, long camera, float left, float top, float right, float bottom, float tolerance, PointF result);
	private static native boolean ndkRender(long instance, long gc, long camera, long painter, float depth);
}
