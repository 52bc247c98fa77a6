/*
 * One 3D landmark model placed on the map, holding its location, bounds, rotation, scale, two zoom
 * thresholds and the model bytes in an NTNvGlb. render scales the model from the camera's mesh
 * scale and zoom. renderTilted instead uses currentZoom, which only getScreenRect sets, so
 * getScreenRect must run first in each frame; before that call currentZoom is 0, which gives a
 * scale of 0.
 */
package app.landmark;

import android.graphics.PointF;
import android.graphics.RectF;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTGeoRect;
import com.sysazo.components.map3.options.access.loader.common.value.landmark.parse.NTLandmarkPlacementParseData;
import com.sysazo.components.map3.render.ndk.gl.landmark.NTNvGlb;
import com.sysazo.components.map3.render.ndk.tile.NTNvTile;

import app.map.MapCamera;

import app.render.gl.GraphicContext;

public class LandmarkPlacement {
	private NTGeoLocation location;
	private NTGeoRect locationRect;

	private float rotation;
	private float scale;
	private float appear;
	private float emphasize;

	private String glbType;
	private byte[] glbData;
	private NTNvGlb glb;

	private float currentZoom;

	public LandmarkPlacement(NTLandmarkPlacementParseData parseData, byte[] data) {
		location = parseData.getGeoLocation();
		locationRect = parseData.getLocationRect();

		rotation = parseData.getRotation();
		scale = parseData.getScale();
		appear = parseData.getAppear();
		emphasize = parseData.getEmphasize();

		glbType = "glb";

		glbData = data;
		currentZoom = 0;

		// The model is built from the data at once; render recreates it from glbData whenever the
		// field is null.
		glb = new NTNvGlb(glbData);
	}

	public void release() {
		if (glb != null) {
			glb.destroy();
		}
	}

	public void dispose(GraphicContext gc) {
		if (glb != null) {
			glb.dispose(gc);
		}
	}

	public void render(GraphicContext gc, MapCamera camera) {
		if (glb == null) {
			glb = new NTNvGlb(glbData);
		}

		PointF position = camera.worldToGround(location);
		float meshScaleZoom = scaleForZoom(camera.getMeshScale(), camera.getMeshZoom());
		float finalScale = scale * meshScaleZoom;
		float finalRotate = rotation - camera.getDirection();
		glb.render(gc, camera, position, finalScale, finalRotate, 0);
	}

	public void renderTilted(GraphicContext gc, MapCamera camera) {
		PointF position = camera.worldToGround(location);
		float finalScale = scale * currentZoom;
		float finalRotate = rotation - camera.getDirection();
		float finalTilt;
		NTNvGlb glb2rend = this.glb;

		float cameraTilt = camera.getTilt();
		// Below a camera tilt of 45 the model is tilted by the difference (a camera tilt of 30
		// gives 15). At 45 or more it gets 0.
		if(45f > cameraTilt) {
			finalTilt = 45f - cameraTilt;
		} else {
			glb2rend = this.glb;
			finalTilt = 0;
		}

		glb2rend.render(gc, camera, position, finalScale, finalRotate, finalTilt);
	}

	/**
	 * Divides meshZoom by a fixed weight for each mesh scale from -4 to 3; for example, mesh scale
	 * 0 with zoom 800 gives 2.0. Any other mesh scale returns meshZoom unchanged.
	 */
	private static float scaleForZoom(int meshScale, float meshZoom)
	{
		float meshScaleWeight;
		switch (meshScale) {
			case 3:
				meshScaleWeight = 5.0f;
				break;
			case 2:
				meshScaleWeight = 16.666666f;
				break;
			case 1:
				meshScaleWeight = 66.666664f;
				break;
			case 0:
				meshScaleWeight = 400.0f;
				break;
			case -1:
				meshScaleWeight = 2000.0f;
				break;
			case -2:
				meshScaleWeight = 4000.0f;
				break;
			case -3:
				meshScaleWeight = 12000.0f;
				break;
			case -4:
				meshScaleWeight = 36000.0f;
				break;
			default:
				return meshZoom;
		}
		return meshZoom / meshScaleWeight;
	}

	public RectF getScreenRect(MapCamera camera) {
		// Stores the zoom that renderTilted later uses as its scale factor.
		currentZoom = NTNvTile.calcZoom(4, emphasize, camera.getTileSize());
		float meshScaleZoom = scaleForZoom(camera.getMeshScale(), camera.getMeshZoom());
		float zoomScale = 1.f / meshScaleZoom;
		// Growth factor for the bounds. With meshScaleZoom 0.5 and currentZoom 1, the factor is 2
		// * 1 - 1 = 1, so each side grows by half the span and both width and height double. A
		// factor of 0 leaves the bounds unchanged.
		float zoom = zoomScale * currentZoom - 1.0f;

		float lon = locationRect.getDelataLon() / 2 * zoom;
		float lan = locationRect.getDeltaLan() / 2 * zoom;

		RectF rect = new RectF();
		rect.left = locationRect.mMinLocation.x - lon;
		rect.top = locationRect.mMinLocation.y - lan;
		rect.right = locationRect.mMaxLocation.x + lon;
		rect.bottom = locationRect.mMaxLocation.y + lan;
		return rect;
	}

	public boolean isAppearedAt(float zoom) {
		// The test is inclusive: a landmark with appear 14 is shown at zoom 14.
		return appear <= zoom;
	}

	public boolean isEmphasized(float zoom) {
		// Equivalent to zoom <= emphasize, so the threshold itself counts as emphasized.
		return !(emphasize < zoom);
	}

	public void setAlpha(float alpha) {
		glb.setAlpha(alpha);
	}

	public void setAmbient(float ambient) {
		glb.setAmbient(ambient);
	}

	public void unload() {
		glb.unload();
	}
}
