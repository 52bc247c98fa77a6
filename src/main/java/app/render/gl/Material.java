/*
 * Declares a material instance backed by a native handle. In QuadRenderer, callers first configure
 * it with setters such as mesh, opacity and stencil test, then call bind with the model,
 * model-view and projection matrices, and only then call apply.
 */
package app.render.gl;

import android.graphics.PointF;

import com.sysazo.components.map3.render.ndk.mapengine.NativeIMaterialInstance;

import app.geom.Mat4;

public interface Material {

    void apply(GraphicContext graphicContext);

    void bind(GraphicContext graphicContext, Mat4 modelMatrix, Mat4 modelViewMatrix, Mat4 projectionMatrix);

    NativeIMaterialInstance getNative();

    void setAnchor(PointF anchor);

    void setHeight(float height);

    void setMesh2(IndexedMesh mesh);

    void setOpacity(float opacity);

    void setStencilTestEnable(boolean enabled);

    void setWidth(float width);
}
