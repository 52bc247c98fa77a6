package com.sysazo.components.map3.render.ndk.gl;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import app.render.gl.GraphicContext;

/**
 * Static wrappers over fog state kept in native code for each GL context. The boolean results of
 * the native calls are always discarded.
 */
public class NTNvGLFog {

    private static native boolean ndkDisable(long glContext);

    private static native boolean ndkEnable(long glContext, long projectionCamera);

    private static native boolean ndkSetColor(long glContext, float r, float g, float b);

    private static native boolean ndkUpdate(long glContext, long projectionCamera);

    /**
     * フォグを無効にします.
     *
     * @param glContext GLコンテキスト
     */
    public static void Disable(GraphicContext glContext) {
        ndkDisable(glContext.getNative().getInstance());
    }

    /**
     * フォグを有効にします.
     *
     * @param glContext GLコンテキスト
     * @param camera    カメラ
     */
    public static void Enable(GraphicContext glContext, NTNvProjectionCamera camera) {
        // Both the context and the camera must already hold native instances, because only their
        // handles are passed on.
        ndkEnable(glContext.getNative().getInstance(), camera.getNative());
    }

    /**
     * フォグの色を設定します.
     *
     * @param glContext GLコンテキスト
     * @param r         赤カラー設定値
     * @param g         緑カラー設定値
     * @param b         青カラー設定値
     */
    public static void SetColor(GraphicContext glContext, float r, float g, float b) {
        ndkSetColor(glContext.getNative().getInstance(), r, g, b);
    }

    /**
     * フォグの更新をします.
     *
     * @param glContext GLコンテキスト
     * @param camera    カメラ
     */
    public static void Update(GraphicContext glContext, NTNvProjectionCamera camera) {
        // The camera is passed again on every update, so the fog follows whichever camera is given
        // at that call.
        ndkUpdate(glContext.getNative().getInstance(), camera.getNative());
    }

}
