/*
 * Caches one stroke painter per stroke style and destroys the painters that a frame did not use.
 * preDraw marks every cached style for removal. Each pullPainter call during drawing unmarks its
 * style and returns the cached painter, or creates and caches a new one. postDraw then destroys
 * and evicts whatever is still marked. dispose destroys every painter and empties the cache, while
 * onUnload only unloads them and keeps the cache intact. No method is synchronized.
 */
package com.sysazo.components.map3.render.manager.busroute.tool;

import android.content.Context;

import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import app.layer.StrokeStyle;
import app.layer.StrokeStyleUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.render.gl.GraphicContext;

/**
 * 鉄道・バス路線ラインに関するPainterを保持、保持したものに関して提供するHelper.
 */
public class NTBusRoutePainterHelper {
    private final Context mContext;
    private Map<StrokeStyle, INTNvGLStrokePainter> mPainterMap;
    private Set<StrokeStyle> mRemoveStrokeStyleSet;

    /**
     * コンストラクタ.
     *
     * @param context コンテキスト.
     */
    public NTBusRoutePainterHelper(Context context) {
        mContext = context;
        mPainterMap = new HashMap<>();
        mRemoveStrokeStyleSet = new HashSet<>();
    }

    /**
     * Painter破棄.
     *
     * @param graphicContext GL描画用コンテキスト.
     * @param strokeAnim     ストロークアニメーションPainter.
     */
    private void destroyPainter(GraphicContext graphicContext, INTNvGLStrokePainter strokeAnim) {
        if (strokeAnim == null) {
            return;
        }

        strokeAnim.destroy(graphicContext);
    }

    /**
     * Painterのアンロード.
     *
     * @param strokeAnim ストロークアニメーションPainter.
     */
    private void unloadPainter(INTNvGLStrokePainter strokeAnim) {
        if (strokeAnim == null) {
            return;
        }

        strokeAnim.onUnload();
    }

    /**
     * 保持するPainter群を破棄.
     *
     * @param graphicContext GL描画用コンテキスト.
     */
    public void dispose(GraphicContext graphicContext) {
        for (INTNvGLStrokePainter strokeAnim : mPainterMap.values()) {
            destroyPainter(graphicContext, strokeAnim);
        }
        mPainterMap.clear();
    }

    /**
     * 保持するPainter群をアンロード.
     */
    public void onUnload() {
        for (INTNvGLStrokePainter strokeAnim : mPainterMap.values()) {
            unloadPainter(strokeAnim);
        }
    }

    /**
     * 描画後の処理.
     *
     * @param graphicContext GL描画用コンテキスト.
     */
    public void postDraw(GraphicContext graphicContext) {
        // When every cached style was pulled this frame, there is nothing to destroy.
        if (mRemoveStrokeStyleSet.isEmpty()) {
            return;
        }

        // The marked set is not cleared here; the next preDraw clears and rebuilds it.
        for (StrokeStyle key : mRemoveStrokeStyleSet) {
            destroyPainter(graphicContext, mPainterMap.get(key));
            mPainterMap.remove(key);
        }
    }

    /**
     * 描画前の処理.
     */
    public void preDraw() {
        // 一旦削除フラグを立て、実描画時に削除フラグを外す.
        mRemoveStrokeStyleSet.clear();
        // Example: painters for styles A and B are cached, and the frame pulls only A. postDraw
        // then finds B still marked, destroys its painter and removes it from the map.
        mRemoveStrokeStyleSet.addAll(mPainterMap.keySet());
    }

    /**
     * Painterを取り出す.
     *
     * @param strokeStyle ストロークスタイル.
     * @return 保持しているストロークアニメーションPainter.
     */
    public INTNvGLStrokePainter pullPainter(StrokeStyle strokeStyle) {
        // Unmarking first keeps a reused painter alive through postDraw, whether it was cached or
        // is created below.
        mRemoveStrokeStyleSet.remove(strokeStyle);

        if (mPainterMap.containsKey(strokeStyle)) {
            // 既に描画ずみのものはそのまま取り出し.
            return mPainterMap.get(strokeStyle);
        }

        // 新規Painterを生成.
        INTNvGLStrokePainter gualStrokeAnim = StrokeStyleUtils.painterOf(strokeStyle);
        // The result is stored whatever it is, so later calls for the same style return it without
        // calling painterOf again.
        mPainterMap.put(strokeStyle, gualStrokeAnim);
        return gualStrokeAnim;
    }
}
