package app.map;

import android.content.Context;
import android.content.res.Resources;

import com.sysazo.components.common.location.NTFloorData;

import java.util.List;

import app.bitmap.TextureCache;
import app.map.overlay.DatumStatus;
import app.map.overlay.TileCoordinate;

/**
 * What a layer reads while it draws: the camera, the meshes and tiles in view, the datum, the
 * floor and the shared caches. The second names are the forms the layers call the same things by.
 */
public interface RenderContext {

    Context getContext();

    MapCamera getCamera();

    DatumStatus getDatumStatus();

    NTFloorData getFloorData();

    String[] getMeshArray();

    String[] getDrawRectMeshArray();

    String[] getWgs84MeshArray();

    String[] getTokyoMeshArray();

    List<TileCoordinate> getTileList();

    TextureCache getTextureCache();

    void requestRefresh();

    default Resources getResources() {
        return getContext().getResources();
    }

    default MapCamera getMapCamera() {
        return getCamera();
    }

    default MapCamera getProjectionCamera() {
        return getCamera();
    }

    default DatumStatus getDatumInfo() {
        return getDatumStatus();
    }

    default DatumStatus getDatumSetting() {
        return getDatumStatus();
    }

    default DatumStatus getDatumSettings() {
        return getDatumStatus();
    }

    default String[] getMeshNames() {
        return getMeshArray();
    }

    default String[] getMeshIds() {
        return getMeshArray();
    }

    default String[] getDisplayMeshes() {
        return getMeshArray();
    }

    default String[] getWgs84DisplayMeshes() {
        return getWgs84MeshArray();
    }

    default String[] getTokyoDisplayMeshes() {
        return getTokyoMeshArray();
    }

    default String[] getDrawRectMesh() {
        return getDrawRectMeshArray();
    }

    default TileCoordinate[] getMeshTiles() {
        return getTileList().toArray(new TileCoordinate[0]);
    }

    default List<TileCoordinate> getTileCoordinates() {
        return getTileList();
    }

    default TextureCache getTextureLoader() {
        return getTextureCache();
    }

    default TextureCache getTextureHandler() {
        return getTextureCache();
    }

    default TextureCache getTextureOption() {
        return getTextureCache();
    }

    default TextureCache getTextureOptions() {
        return getTextureCache();
    }

    default TextureCache getDisplayScale() {
        return getTextureCache();
    }

    default void requestRender() {
        requestRefresh();
    }

    /** Whether the world repeats along x in the view: once the view is wider than the world. */
    default boolean isRepeatX() {
        MapCamera camera = getCamera();
        return camera.getClientWidth() > camera.getTileSize() * Math.pow(2.0, camera.getTileZoomLevel());
    }
}
