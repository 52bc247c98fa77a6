/*
 * Builds paint creators for a walking route in screen pixels. createRoutePaintSelector scales
 * fixed widths by the display density and returns a new list of two creators. The first is the
 * wide outer stroke in the walk outer color; the second is the narrower inner stroke, which takes
 * the walk center and inner colors.
 */
package com.sysazo.travel.map.feature;

import android.content.Context;

import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;
import com.sysazo.components.map3.render.ndk.gl.NTNvGLStrokeGradualPainter;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvRoutePaintCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * ルート描画設定クラス
 */
public class FeatureUtils {

    private static final float MAIN_IN_WIDTH = 4.0f;
    private static final float MAIN_OUT_WIDTH = 8.0f;

    public static List<NTNvRoutePaintCreator> createRoutePaintSelector(Context context) {
        // E.g. density 2.0 gives 8 * 2 = 16 px out and 4 * 2 = 8 px in, so the inner stroke stays
        // half the outer width on any screen.
        final float density = context.getResources().getDisplayMetrics().density;
        // アウトのstrokeの太さ
        final float outWidth = MAIN_OUT_WIDTH * density;
        // インのstrokeの太さ
        final float inWidth = density * MAIN_IN_WIDTH;

        // Both creators capture the computed widths as final locals, so every painter they create
        // later uses the density of the Context passed here.
        List<NTNvRoutePaintCreator> paintCreators = new ArrayList<>();
        // 徒歩ルートのアウト
        paintCreators.add(new NTNvRoutePaintCreator() {
            @Override
            protected INTNvGLStrokePainter onCreatePainter() {
                int color = FeatureColorData.WalkColorType.DEFAULT.outColor;
                return new NTNvGLStrokeGradualPainter(outWidth, color);
            }
        });

        // 徒歩ルートのイン
        paintCreators.add(new NTNvRoutePaintCreator() {
            @Override
            protected INTNvGLStrokePainter onCreatePainter() {
                FeatureColorData.WalkColorType type = FeatureColorData.WalkColorType.DEFAULT;
                int centerColor = type.centerColor;
                int color = type.inColor;
                return new NTNvGLStrokeGradualPainter(inWidth, centerColor, color);
            }
        });

        return paintCreators;
    }
}
