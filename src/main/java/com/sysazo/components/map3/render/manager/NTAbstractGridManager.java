/*
 * Grid-data manager that picks which set of display mesh codes to read from the render context.
 * The choice depends on the data type given at construction and on the current datum setting.
 */
package com.sysazo.components.map3.render.manager;

import com.sysazo.components.common.location.NTDatum;

import callout.TrafficTypes;

import app.map.RenderContext;
import app.map.MapLayerController;

public abstract class NTAbstractGridManager extends NTAbstractGLManager {

    protected TrafficTypes.InfoLayer mDataType;

    /**
     * コンストラクタ.
     *
     * @param context  MapGLContext
     *                 このレイヤーが所属するMapGLContext.
     * @param dataType InfoLayer データの種類.
     */
    public NTAbstractGridManager(MapLayerController context, TrafficTypes.InfoLayer dataType) {
        super(context);
        mDataType = dataType;
    }

    public String[] getDisplayMesh(RenderContext renderContext) {
        String[] mesh = null;
        // Example: RAINFALL under WGS84 gives the WGS84 meshes, CROWD_INFO under TOKYO gives the
        // Tokyo meshes, and any other type or datum gives the default meshes. A null mDataType
        // throws NullPointerException at this switch.
        switch (mDataType) {
            case RAINFALL:
            case POLLEN:
            case ELEVATION:
                if (renderContext.getDatumSetting().getDatum().equals(NTDatum.WGS84)) {
                    mesh = renderContext.getWgs84DisplayMeshes();
                } else {
                    mesh = renderContext.getDisplayMeshes();
                }
                break;
            case CROWD_INFO:
            case WINDBLOW:
                if (renderContext.getDatumSetting().getDatum().equals(NTDatum.TOKYO)) {
                    mesh = renderContext.getTokyoDisplayMeshes();
                } else {
                    mesh = renderContext.getDisplayMeshes();
                }
                break;
            default:
                mesh = renderContext.getDisplayMeshes();
                break;
        }
        return mesh;
    }
}
