/*
 * Picks a fog colour from a SkyStyle by day/night mode, keeps it as three 0–1 floats and supplies
 * it to the GL clear colour and the native fog each frame. setTimeMode and setFogConfig can arrive
 * in either order. Each reruns applyFog, which waits until both are set, then tells the
 * FogListener the chosen style.
 */
package app.map;

import android.graphics.Color;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.NTNvGLFog;

import app.render.gl.GraphicContext;
import sky.SkyStyle;
import callout.TrafficTypes;

public class FogController {
    private FogListener listener;
    private TrafficTypes.DayNightMode timeMode = null;
    /**
     * Stays black, with all channels 0, until applyFog has run with both a config and a mode.
     */
    private float[] fogColor = new float[3];
    private SkyStyle fogConfig;

    public FogController(FogListener listener) {
        this.listener = listener;
    }

    /**
     * A mode other than DAY or NIGHT falls through to a freshly built default Colors.
     */
    private SkyStyle.Colors resolveFogStyle() {
        SkyStyle.Colors colors = new SkyStyle.Colors();
        TrafficTypes.DayNightMode mode = timeMode;
        if (mode == TrafficTypes.DayNightMode.DAY) {
            colors = fogConfig.getDayStyle();
        } else if (mode == TrafficTypes.DayNightMode.NIGHT) {
            colors = fogConfig.getNightStyle();
        }

        return colors;
    }

    private void applyFog() {
        if (fogConfig == null) {
            return;
        }

        if (timeMode == null) {
            return;
        }

        SkyStyle.Colors style = this.resolveFogStyle();
        // Scales 0–255 channels to 0–1 for GL; a red of 128 gives 128 / 255 ≈ 0.502.
        fogColor[0] = Color.red(style.getFogColor()) / 255.0F;
        fogColor[1] = Color.green(style.getFogColor()) / 255.0F;
        fogColor[2] = Color.blue(style.getFogColor()) / 255.0F;
        listener.onFogChanged(style);
    }

    public void applyClearColor(GraphicContext graphicContext) {
        graphicContext.setClearColor(fogColor[0], fogColor[1], fogColor[2], 1.0F);
    }

    public void setTimeMode(TrafficTypes.DayNightMode mode) {
        timeMode = mode;
        this.applyFog();
    }

    public void renderFog(GraphicContext graphicContext, NTNvProjectionCamera projectionCamera) {
        NTNvGLFog.SetColor(graphicContext, fogColor[0], fogColor[1], fogColor[2]);
        NTNvGLFog.Enable(graphicContext, projectionCamera);
        NTNvGLFog.Update(graphicContext, projectionCamera);
    }

    public void setFogConfig(SkyStyle fog) {
        fogConfig = fog;
        this.applyFog();
    }

    public interface FogListener {

        void onFogChanged(SkyStyle.Colors colors);
    }
}
