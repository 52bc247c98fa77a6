/*
 * Turns parsed annotation data for one mesh into renderable annotation objects: text labels and
 * icons grouped into sets, bitmap marks, and one-way decorations. A caller stores one pending
 * NTMapAnnotationRendererTask with addRendererTask. createAnnotationTask then walks the task's
 * per-region main info, asks the listener for each region's current and draw palettes, builds one
 * NTMapAnnotationObjectsData per region, and clears the slot. Text and marks are rasterized into
 * Android bitmaps with the draw palette's paints, while icon and decoration entries carry only
 * anchor, pixel offset, size and alpha. The synchronized methods share the single task slot and
 * the text ratio.
 */
package com.sysazo.components.map3.render.manager.annotation.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;

import com.sysazo.components.map3.options.access.loader.common.value.annotation.NTMapAnnotationMainInfo;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.parse.NTMapAnnotationDecoration;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.parse.NTMapAnnotationMark;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.parse.NTMapAnnotationNote;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.parse.NTMapAnnotationNoteGroup;
import com.sysazo.components.map3.options.access.loader.common.value.annotation.parse.NTMapAnnotationRootData;
import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;
import com.sysazo.components.map3.render.manager.annotation.type.NTMapAnnotationObjects;
import com.sysazo.components.map3.render.manager.annotation.type.NTMapAnnotationObjectsData;
import com.sysazo.components.map3.render.ndk.NTNvMesh;
import com.sysazo.components.map3.render.ndk.palette.INTNvPalette;
import com.sysazo.components.map3.render.ndk.palette.NTNvPaletteAnnotationPaint;
import com.sysazo.components.map3.render.ndk.palette.NTNvPaletteIconPaint;
import com.sysazo.components.map3.render.ndk.palette.NTNvPaletteMarkPaint;
import com.sysazo.components.map3.render.ndk.palette.NTNvPaletteMatPaint;

import annotation.ScaledAnnotation;

import annotation.BitmapAnnotation;

import annotation.AnnotationSet;

import annotation.IconAnnotation;

import annotation.PlainAnnotation;

import app.map.overlay.MeshKey;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.bitmap.BitmapUtil;

public class NTMapAnnotationRenderer {

    /**
     * Supplies palettes per region; if either method returns null for a region,
     * createAnnotationTask skips that region.
     */
    public interface NTMapAnnotationRendererListener {
        INTNvPalette getCurrentPalette(NTMapRegion region);

        INTNvPalette getDrawPalette(NTMapRegion region);
    }

    /**
     * Bounds used by checkIconPos: a coordinate at or below -1, or equal to 65535, marks an icon
     * position as unusable.
     */
    private static final int MINUS_ICON_POS = -1;
    private static final int INVALID_ICON_POS = 65535;

    private Typeface mExternalCharTypeface;
    /**
     * Text scale ratio passed to getAnnotationPaint; it is read under the object lock while labels
     * are built.
     */
    private float mRatio = 1.0f;
    /**
     * Single slot for the pending job; non-null means a job is waiting, and createAnnotationTask
     * or destroy empties it.
     */
    private NTMapAnnotationRendererTask mRendererTask = null;

    private NTMapAnnotationRendererListener mListener;

    public synchronized void changeStringRatio(float ratio) {
        mRatio = ratio;
    }

    /**
     * Drops any pending task, so a later createAnnotationTask returns null until a new task is
     * added.
     */
    public synchronized void destroy() {
        mRendererTask = null;
    }

    /**
     * Returns null when no task is pending; otherwise it consumes the task, so each task yields
     * one result list. The listener must be set first, because it is dereferenced for every
     * non-empty region.
     */
    public synchronized List<NTMapAnnotationObjectsData> createAnnotationTask(long requestId) {
        if (mRendererTask == null) {
            return null;
        }

        // The mesh id of the task's key feeds NTNvMesh.getScale, and that value decides whether
        // text labels get the external typeface.
        String baseId = mRendererTask.getMeshPaletteLevel().getMeshId();
        List<NTMapAnnotationObjectsData> objectsDataList = new ArrayList<NTMapAnnotationObjectsData>();
        for (Map.Entry<NTMapRegion, NTMapAnnotationMainInfo> entry : mRendererTask.getMainInfoGroup().getAnnotationMainInfoMap().entrySet()) {
            NTMapRegion region = entry.getKey();
            if (!region.isEmpty()) {
                INTNvPalette currentPalette = mListener.getCurrentPalette(region);
                INTNvPalette drawPalette = mListener.getDrawPalette(region);
                // The region is skipped entirely and produces no entry in the result list.
                if (currentPalette == null || drawPalette == null) {
                    continue;
                }
                // The draw palette is set to the task's scale and zoom before any paint is looked
                // up, so the paints match this mesh's level.
                drawPalette.updateLayer(mRendererTask.getMeshScale(), mRendererTask.getMeshZoom());
                NTMapAnnotationRootData annotationRootData = entry.getValue().getAnnotationRoot();
                NTMapAnnotationObjects objects = new NTMapAnnotationObjects();
                // Each of the three builders returns an empty list for null or empty input, so the
                // objects never hold null lists from here.
                objects.setNoteList(createNoteAnnotationObjectList(NTNvMesh.getScale(baseId), annotationRootData.getNoteList(), region, currentPalette, drawPalette));
                objects.setMarkList(createMarkAnnotationObjectList(annotationRootData.getMarkList(), region, currentPalette, drawPalette));
                objects.setOneWayList(createOneWayAnnotationObjectList(annotationRootData.getDecorationList(), region, currentPalette, drawPalette));
                objectsDataList.add(new NTMapAnnotationObjectsData(requestId, objects, mRendererTask.getMeshPaletteLevel(), region));
            } else {
                NTMapAnnotationObjects objects = new NTMapAnnotationObjects();
                objects.setNoteList(new ArrayList<AnnotationSet>());
                objects.setMarkList(new ArrayList<BitmapAnnotation>());
                objects.setOneWayList(new ArrayList<PlainAnnotation>());
                objectsDataList.add(new NTMapAnnotationObjectsData(requestId, objects, mRendererTask.getMeshPaletteLevel(), region));
                break;
            }
        }
        // Clearing the slot lets addRendererTask accept the next job.
        mRendererTask = null;
        return objectsDataList;
    }

    public void setListener(NTMapAnnotationRendererListener listener) {
        mListener = listener;
    }

    /**
     * 渡されたMeshKeyのアノテーションの生成処理が行われるかチェック.<br>
     *
     * @return < true : 生成処理が行われる.<br>
     * < false : 生成処理が行われない.<br>
     */
    public synchronized boolean isWaitingRendererTask(MeshKey meshKey) {
        // Compares with MeshKey.equals and is false when no task is pending.
        return mRendererTask != null && mRendererTask.getMeshPaletteLevel().equals(meshKey);
    }

    /**
     * アノテーションのデータ生成ジョブの設定を行う. <br>
     *
     * @param meshLoadingData アノテーションのデータ生成ジョブ
     * @return < true : 保留可能、かつデータセット終了.<br>
     * < false : 既に保留中.<br>
     */
    public synchronized boolean addRendererTask(NTMapAnnotationRendererTask meshLoadingData) {
        // Single-slot rule: a pending task is never replaced, so the caller gets false and must
        // offer the task again later.
        if (mRendererTask != null) {
            return false;
        }
        mRendererTask = meshLoadingData;
        return true;
    }

    public synchronized boolean hasRendererTask() {
        return mRendererTask != null;
    }

    /**
     * The typeface is used only for text labels whose scale value is 4.
     */
    public void setExternalCharTypeface(Typeface typeface) {
        this.mExternalCharTypeface = typeface;
    }

    private List<BitmapAnnotation> createMarkAnnotationObjectList(List<NTMapAnnotationMark> annotationMarkList, NTMapRegion region, INTNvPalette currentPalette, INTNvPalette drawPalette) {
        // Null or empty input returns a new empty ArrayList; otherwise results collect in a
        // LinkedList.
        if (annotationMarkList == null || annotationMarkList.isEmpty()) {
            return new ArrayList<BitmapAnnotation>();
        }
        List<BitmapAnnotation> annotationObjectList = new LinkedList<BitmapAnnotation>();
        for (NTMapAnnotationMark mark : annotationMarkList) {
            // The lock is taken once per mark, so other synchronized calls such as
            // changeStringRatio can run between marks.
            synchronized (this) {
                if (currentPalette == null || drawPalette == null) {
                    return new ArrayList<BitmapAnnotation>();
                }
                NTNvPaletteMarkPaint paint = drawPalette.getMarkPaint(mark.getNtjCode());
                // Marks with an invalid paint or an unusable icon position are dropped silently.
                if (!paint.isValid()) {
                    continue;
                }
                if (checkIconPos(paint.getIconPos())) {
                    continue;
                }
                // The mark's appearance text is rasterized with the mark paint. Size and margin
                // come from the width and height of one cell of the current palette's mark image,
                // and alpha comes from the paint scale.
                BitmapAnnotation annotationObject = new BitmapAnnotation.Builder()
                        .setBitmap(createMarkTextBitmap(paint, mark.getAppearance()))
                        .setAnchor(paint.getOffset())
                        .setPixelOffset(paint.getIconPos())
                        .setSize(currentPalette.getMarkImage().getOneWidth())
                        .setMargin(currentPalette.getMarkImage().getOneHeight())
                        .setAlpha(paint.getScale())
                        .setRegion(region)
                        .setAnnotationData(mark)
                        .build();
                // contains compares with BitmapAnnotation.equals, so a mark equal to one already
                // collected is not added twice; the check is a linear scan per mark.
                if (!annotationObjectList.contains(annotationObject)) {
                    annotationObjectList.add(annotationObject);
                }
            }
        }
        return annotationObjectList;
    }

    private List<AnnotationSet> createNoteAnnotationObjectList(int render, List<NTMapAnnotationNoteGroup> annotationNoteList, NTMapRegion region, INTNvPalette currentPalette, INTNvPalette drawPalette) {
        if (annotationNoteList == null || annotationNoteList.isEmpty()) {
            return new ArrayList<AnnotationSet>();
        }
        List<AnnotationSet> groupObjectList = new LinkedList<AnnotationSet>();
        for (NTMapAnnotationNoteGroup group : annotationNoteList) {
            AnnotationSet annotationObject = new AnnotationSet();
            // Each group becomes one AnnotationSet named by its grouping id written as a decimal
            // string.
            annotationObject.setName(String.valueOf(group.getGroupingId()));
            final List<NTMapAnnotationNote> groupList = group.getGroupList();
            // A group with no notes still appears in the result as an empty, named set.
            if (groupList == null || groupList.isEmpty()) {
                groupObjectList.add(annotationObject);
                continue;
            }
            List<IconAnnotation> labelList = new LinkedList<IconAnnotation>();
            List<ScaledAnnotation> iconSymbolList = new LinkedList<ScaledAnnotation>();
            for (NTMapAnnotationNote note : groupList) {
                // Only the types "text" and "icon" produce objects; notes of any other type are
                // ignored.
                if (note.getType().equals("text")) {
                    long code = note.getNtjCode();
                    synchronized (this) {
                        if (currentPalette == null || drawPalette == null) {
                            return new ArrayList<AnnotationSet>();
                        }
                        // The paint depends on the current ratio and on the external typeface,
                        // which is passed only when render equals 4 and one is set; otherwise null
                        // is passed.
                        NTNvPaletteAnnotationPaint paint = drawPalette.getAnnotationPaint(code, mRatio,getExternalCharTypeface(render));
                        if (!paint.isValid()) {
                            continue;
                        }
                        // In createTextBitmap, the validity of the mat paint decides whether the
                        // label is drawn on a padded mat.
                        NTNvPaletteMatPaint matPaint = drawPalette.getMatPaint(note.getNtjCode());
                        // Visibility follows the paint's bullet flag and the enabled state follows
                        // its force flag; padding comes from the paint origin.
                        labelList.add(new IconAnnotation.Builder()
                                .setBitmap(createTextBitmap(paint, matPaint, note))
                                .setAnchor(paint.getOffset())
                                .setPadding(paint.getOrigin())
                                .setVisible(paint.isBullet())
                                .setEnabled(paint.isForce())
                                .setRegion(region)
                                .setAnnotationData(note)
                                .build());
                    }
                } else if (note.getType().equals("icon")) {
                    synchronized (this) {
                        if (drawPalette == null) {
                            return new ArrayList<AnnotationSet>();
                        }
                        NTNvPaletteIconPaint paint = drawPalette.getIconPaint(note.getNtjCode());
                        if (!paint.isValid()) {
                            continue;
                        }
                        if (checkIconPos(paint.getIconPos())) {
                            continue;
                        }
                        // Icons with zero or negative scale are skipped, because the scale becomes
                        // the alpha.
                        if (paint.getScale() <= 0) {
                            continue;
                        }
                        // Icons are not rasterized here; the object carries only placement, the
                        // size of one symbol image cell, and alpha.
                        iconSymbolList.add(new ScaledAnnotation.Builder()
                                .setAnchor(paint.getOffset())
                                .setPixelOffset(paint.getIconPos())
                                .setSize(currentPalette.getSymbolImage().getOneWidth())
                                .setMargin(currentPalette.getSymbolImage().getOneHeight())
                                .setAlpha(paint.getScale())
                                .setRegion(region)
                                .setAnnotationData(note)
                                .build());
                    }
                }
            }
            // Text labels go into the set as markers and icons as its annotations.
            annotationObject.setMarkers(labelList);
            annotationObject.setAnnotations(iconSymbolList);
            groupObjectList.add(annotationObject);
        }
        return groupObjectList;
    }

    /**
     * Decorations use the icon paint for their code and the same validity and position filters as
     * marks, with no scale check and no duplicate check.
     */
    private List<PlainAnnotation> createOneWayAnnotationObjectList(List<NTMapAnnotationDecoration> annotationDecorationList, NTMapRegion region, INTNvPalette currentPalette, INTNvPalette drawPalette) {
        if (annotationDecorationList == null || annotationDecorationList.isEmpty()) {
            return new ArrayList<PlainAnnotation>();
        }
        List<PlainAnnotation> annotationObjectList = new LinkedList<PlainAnnotation>();
        for (NTMapAnnotationDecoration decoration : annotationDecorationList) {
            synchronized (this) {
                if (currentPalette == null || drawPalette == null) {
                    return new ArrayList<PlainAnnotation>();
                }
                NTNvPaletteIconPaint paint = drawPalette.getIconPaint(decoration.getNtjCode());
                if (!paint.isValid()) {
                    continue;
                }
                if (checkIconPos(paint.getIconPos())) {
                    continue;
                }
                annotationObjectList.add(new PlainAnnotation.Builder()
                        .setAnchor(paint.getOffset())
                        .setPixelOffset(paint.getIconPos())
                        .setSize(currentPalette.getSymbolImage().getOneWidth())
                        .setMargin(currentPalette.getSymbolImage().getOneHeight())
                        .setAlpha(paint.getScale())
                        .setRegion(region)
                        .setAnnotationData(decoration)
                        .build());
            }
        }
        return annotationObjectList;
    }

    /**
     * Returns true when the position is unusable. E.g. (12, 65535) gives true, (-1, 5) gives true,
     * and (0, 0) gives false, so that item is kept.
     */
    private boolean checkIconPos(Point iconPos) {
        return iconPos.x == INVALID_ICON_POS
                || iconPos.y == INVALID_ICON_POS
                || iconPos.x <= MINUS_ICON_POS
                || iconPos.y <= MINUS_ICON_POS;
    }

    // マークのBitmap作成メソッド.
    private Bitmap createMarkTextBitmap(NTNvPaletteMarkPaint paint, String text) {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(paint.getFontSize());
        textPaint.setColor(paint.getColor());
        Canvas canvas = new Canvas();
        Paint.FontMetrics metric = textPaint.getFontMetrics();
        // Width is the measured text width rounded up, e.g. 30.2 becomes 31 px; height spans the
        // font metrics from top to bottom, also rounded up.
        int w = (int) Math.ceil(textPaint.measureText(text));
        int h = (int) Math.ceil(metric.bottom - metric.top);
        Bitmap bitmap = Bitmap.createBitmap(w, h, BitmapUtil.defaultConfig);
        canvas.setBitmap(bitmap);
        // The baseline is placed at y equal to the font size, not at -metric.top.
        canvas.drawText(text, 0, paint.getFontSize(), textPaint);
        return bitmap;
    }

    private Bitmap createTextMatBitmap(NTNvPaletteAnnotationPaint annotationPaint, NTNvPaletteMatPaint matPaint, String text) {
        // Padding is added on both sides: text measuring 50 by 20 with padding 4 gives a 58 by 28
        // bitmap, with the text drawn at (4, 4). The int cast truncates fractional sizes.
        float w = annotationPaint.getDrawWidth(text);
        float h = annotationPaint.getDrawHeight(text);
        int padding = matPaint.getPadding();
        float mh = padding * 2.0f;
        h = h + mh;
        w = w + mh;
        Bitmap bitmap = Bitmap.createBitmap((int) w, (int) h, BitmapUtil.defaultConfig);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        // The mat is drawn first so the text lies on top of it.
        matPaint.draw(canvas, 0, 0, w, h);
        annotationPaint.drawText(canvas, text, padding, padding);
        return bitmap;
    }

    private Bitmap createTextBitmap(final NTNvPaletteAnnotationPaint annotationPaint, final NTNvPaletteMatPaint matPaint, final NTMapAnnotationNote note) {
        final String text = note.getAppearance();
        if (matPaint.isValid()) {
            return createTextMatBitmap(annotationPaint, matPaint, text);
        }

        //MATフォントが存在しない場合は、簡易的なBitmap作成処理で対応
        float w;
        float h;
        Canvas canvas = new Canvas();
        // Horizontal notes use the normal width and height; other notes use the vertical
        // measurements and drawVirticalText. Sizes are rounded, e.g. 20.5 becomes 21.
        if (note.isHorizon()) {
            w = annotationPaint.getDrawWidth(text);
            h = annotationPaint.getDrawHeight(text);
            Bitmap bitmap = Bitmap.createBitmap(Math.round(w), Math.round(h), BitmapUtil.defaultConfig);
            canvas.setBitmap(bitmap);
            annotationPaint.drawText(canvas, text, 0, 0);
            return bitmap;
        } else {
            w = annotationPaint.getDrawVirticalWidth(text);
            h = annotationPaint.getDrawVirticalHeight(text);
            Bitmap bitmap = Bitmap.createBitmap(Math.round(w), Math.round(h), BitmapUtil.defaultConfig);
            canvas.setBitmap(bitmap);
            annotationPaint.drawVirticalText(canvas, text, 0, 0);
            return bitmap;
        }
    }

    private Typeface getExternalCharTypeface(int render) {
        // Any render value other than 4, or a missing typeface, yields null.
        if (mExternalCharTypeface != null && render == 4) {
            return mExternalCharTypeface;
        }
        return null;
    }

}
