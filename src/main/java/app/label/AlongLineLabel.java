/*
 * Places a map feature's main and sub names along its polylines and draws them, either as one text
 * sprite anchored at a candidate vertex (label-index mode) or as single-character sprites laid out
 * along the line. The constructor parses the candidate vertex indices from the data's JSON and
 * computes each line's rectangle and length. Each frame, layoutLabels looks up paints, checks
 * visibility and places the sub name and then the main name. Each name keeps a PlacementState
 * across frames, so the last successful spot is retried first and the grow-in animation carries
 * on. Sprites come from the caller's LruCache, and collisions are checked against the caller's
 * polyR and, for glyph layout, this label's own polygonReductor.
 */
package app.label;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.gson.reflect.TypeToken;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTGeoRect;
import com.sysazo.components.map3.render.manager.annotationalongline.NTAnnotationAlongLineData;
import com.sysazo.components.map3.render.ndk.NTNvPolygonReductor;
import com.sysazo.components.map3.render.ndk.palette.INTNvPalette;
import com.sysazo.components.map3.render.ndk.palette.NTNvPaletteAnnotationPaint;
import com.sysazo.components.map3.render.ndk.palette.NTNvPalettePolylinePaint;
import com.sysazo.components.map3.util.LruCache;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.bitmap.BitmapUtil;
import app.bitmap.TextureSprite2;
import app.geom.Point2F;
import app.render.gl.GraphicContext;
import mb.JsonEncoder;
import app.map.MapCamera;
import app.map.RenderContext;

public class AlongLineLabel
{
    /**
     * When text is rotated for a near-vertical line, these characters get an extra -90 degrees at
     * draw time.
     */
    private static final char SEPARATOR_CHARS[] = {
            '(',')','ー', '～'
    };

    /**
     * Per-name placement memory kept between frames; -1 in either index means "not placed", and
     * alpha is fed to setScale, so it acts as a grow-in factor rather than opacity.
     */
    private class PlacementState
    {

        public boolean isMain;
        public float alpha = 0;
        public int lineIndex = -1;
        public int pointIndex = -1;

        public PlacementState(boolean isMain)
        {
            this.isMain = isMain;
        }

        public boolean isPlaced() {
            return lineIndex != -1 && pointIndex != -1;
        }
    }

    private NTAnnotationAlongLineData data;

    private PlacementState mainState;
    private PlacementState subState;

    // 全体を囲む範囲
    private NTGeoRect bounds;
    /**
     * One rectangle per entry of lines, in the same order, used to skip lines that do not touch
     * the camera rectangle.
     */
    private List<NTGeoRect> lineRects;

    // 線の長さ
    private List<Float> lengths;

    private String mainName;
    private String subName;
    /**
     * These codes serve both as the palette key for the annotation paint and, cast to int, as the
     * font part of each GlyphKey.
     */
    private long mainNameCode;
    private long subNameCode;

    // ラベルを配置する線の座標
    private List<List<NTGeoLocation>> lines;

    // ラベルを配置できる線の頂点インデックス
    private List<List<Integer>> targetIndices;

    /**
     * Stays -1 until layoutLabels copies the palette layer, so glyph keys built before that call
     * use layer -1.
     */
    private int layer;

    private NTNvPaletteAnnotationPaint mainPaint;
    private NTNvPaletteAnnotationPaint subPaint;

    /**
     * Private to this label and separate from the shared polyR, it collects the per-glyph boxes of
     * one candidate placement and is cleared between candidates.
     */
    private NTNvPolygonReductor polygonReductor;

    /**
     * Copied from layoutLabels on every call, so the placement methods read the current frame's
     * setting.
     */
    private boolean fadeIn;

    /**
     * Target indices must be loaded before geometry; both need lines, and layoutLabels later
     * requires targetIndices to have exactly one entry per line.
     */
    public AlongLineLabel(List<List<NTGeoLocation>> lines, NTAnnotationAlongLineData data)
    {
        this.lines = lines;
        this.data = data;

        mainState = new PlacementState(true);
        subState = new PlacementState(false);

        mainName = data.getMainName();
        subName = data.getSubName();
        mainNameCode = data.getMainNameNtjCode();
        subNameCode = data.getSubNameNtjCode();

        polygonReductor = new NTNvPolygonReductor();

        layer = -1;

        loadTargetIndices();
        computeGeometry();
    }

    /**
     * 領域などの座標計算
     */
    private void computeGeometry()
    {
        // With no lines, bounds, lineRects and lengths stay null; layoutLabels returns before
        // reading them in that case.
        if (lines.isEmpty()) {
            return;
        }

        // 領域を初期化
        bounds = new NTGeoRect();
        lineRects = new ArrayList<>();

        lengths = new ArrayList<>();

        // 領域の更新と線の長さの計算
        for (List<NTGeoLocation> line : lines) {

            NTGeoRect lineRect = new NTGeoRect();

            // Each line must hold at least one vertex. Because prevLocation starts at the first
            // point, the first step adds 0; for (0,0),(3,4),(3,10), the length is 0 + 5 + 6 = 11
            // in world coordinate units.
            NTGeoLocation prevLocation = line.get(0);
            float lineLength = 0;

            for (NTGeoLocation location : line) {

                // Each vertex is folded into both the overall bounds and this line's own rectangle
                // through NTGeoRect.intersect.
                bounds.intersect(location);
                lineRect.intersect(location);

                lineLength += Math.sqrt((location.x - prevLocation.x) * (location.x - prevLocation.x) + (location.y - prevLocation.y) * (location.y - prevLocation.y));

                prevLocation = location;
            }

            lineRects.add(lineRect);
            lengths.add(lineLength);
        }
    }

    /**
     * 指定した配置基準の座標から左上基準の座標を計算する
     */
    private PointF applyOrigin(PointF srcPosition, float width, float height, float offsetX, float offsetY, int origin)
    {
        PointF point = new PointF(srcPosition.x, srcPosition.y);

        // The origin codes form a 3×3 grid: 1–3 top, 4–6 middle and 7–9 bottom, with left, centre
        // and right in each row. Example: origin 5 with a 40×20 sprite anchored at (100,100) gives
        // (80,90) before the offset is added; code 1 or an unknown code leaves the point as the
        // top-left corner.
        switch (origin) {
            case 4: // left_center
            case 5: // center
            case 6: // right_center
                point.y -= height / 2.0f;
                break;
            case 7: // left_bottom
            case 8: // center_bottom
            case 9: // right_bottom
                point.y -= height;
                break;
            default:
                break;
        }

        switch (origin) {
            case 2: // center_top
            case 5: // center
            case 8: // center_bottom
                point.x -= width / 2.0f;
                break;
            case 3: // right_top
            case 6: // right_center
            case 9: // right_bottom
                point.x -= width;
                break;
            default:
                break;
        }

        point.offset(offsetX, offsetY);
        return point;
    }

    /**
     * 文字が区切り文字か判定
     */
    private boolean isSeparator(char c)
    {
        for (char sep : SEPARATOR_CHARS) {

            if (sep == c) {
                return true;
            }
        }

        return false;
    }

    /**
     * 文字列を画像に描く
     */
    private Bitmap renderText(NTNvPaletteAnnotationPaint paint, String text)
    {
        Canvas canvas = new Canvas();

        float width = paint.getDrawWidth(text);
        float height = paint.getDrawHeight(text);

        // Bitmap.createBitmap rejects a zero width, so a glyph that measures zero wide, such as a
        // blank, gets a square bitmap of its height.
        width = width == 0 ? height : width;

        Bitmap bitmap = Bitmap.createBitmap(Math.round(width), Math.round(height), BitmapUtil.defaultConfig);

        canvas.setBitmap(bitmap);

        paint.drawText(canvas, text, 0, 0);

        return bitmap;
    }

    /**
     * 1文字のグリフを生成 or 取得
     */
    private TextureSprite2 getCharGlyph(LruCache<GlyphKey, TextureSprite2> glyphCache, char c, long fontCode, GraphicContext context, NTNvPaletteAnnotationPaint paint)
    {
        // The key combines the character, the current palette layer and the font code, so the same
        // character is cached separately per layer and per font.
        GlyphKey glyphKey = new GlyphKey(String.valueOf(c), layer, (int)fontCode);

        if (!glyphCache.containsKey(glyphKey)) {

            Bitmap textBitmap = renderText(paint, String.valueOf(c));

            glyphCache.put(glyphKey, new TextureSprite2(context, textBitmap));
        }

        return glyphCache.get(glyphKey);
    }

    /**
     * 文字列全体のグリフを生成/取得
     */
    private TextureSprite2 getTextGlyph(LruCache<GlyphKey, TextureSprite2> glyphCache, String str, long fontCode, GraphicContext context, NTNvPaletteAnnotationPaint paint) {

        GlyphKey glyphKey = new GlyphKey(String.valueOf(str), layer, (int)fontCode);

        if (!glyphCache.containsKey(glyphKey)) {

            Bitmap textBitmap = renderText(paint, str);

            glyphCache.put(glyphKey, new TextureSprite2(context, textBitmap));
        }

        return glyphCache.get(glyphKey);
    }

    /**
     * NTJ側のJSONにある targetIndex を復元
     */
    private void loadTargetIndices()
    {
        JsonEncoder encoder = new JsonEncoder();
        Type type = new TypeToken<List<List<Integer>>>() {}.getType();

        // The result is one list of vertex indices per line, giving the candidate anchor points in
        // search order.
        targetIndices = encoder.fromJson(data.getTargetIndex(), type);
    }

    /**
     * A best effort approach to label placement
     */
    private void placeByIndex(GraphicContext context, MapCamera camera, boolean isMain, LruCache<GlyphKey, TextureSprite2> glyphCache, NTNvPolygonReductor polyR)
    {
        // The label is drawn again at its previous anchor when it still fits, which keeps it
        // stable between frames.
        PlacementState thisState = isMain ? mainState : subState;

        if (thisState.isPlaced() && placeWhole(context, camera, isMain, glyphCache, polyR)) {
            return;
        }

        // Any move to a new spot restarts the grow-in animation from zero.
        thisState.alpha = 0;

        PlacementState otherState = isMain ? subState : mainState;

        // The previous anchor has just failed, so the scan below skips it.
        int startLine = thisState.lineIndex;
        int startPoint = thisState.pointIndex;

        // 最適インデックスのリストを走査して配置を試みる
        for (int li = 0; li < lines.size(); li++) {

            thisState.lineIndex = li;

            List<Integer> indices = targetIndices.get(li);

            for (int idx : indices) {

                // The scan runs line by line in targetIndices order, and the first candidate that
                // placeWhole accepts wins and is drawn during the search.
                if (li == startLine && idx == startPoint) {
                    continue;
                }

                // もう一方のラベルが配置されている位置には配置しない
                if (otherState.lineIndex == li && otherState.pointIndex == idx) {
                    continue;
                }

                thisState.pointIndex = idx;

                if (placeWhole(context, camera, isMain, glyphCache, polyR)) {
                    return;
                }
            }
        }

        // 配置できなかった
        thisState.alpha = 0;
        // Resetting both indices makes isPlaced false, so the next frame does a full scan and
        // isDone ignores this name.
        thisState.lineIndex = -1;
        thisState.pointIndex = -1;
    }

    /**
     * LabelIndexを使用しない場合
     * 線に沿って文字を描画する
     */
    private void searchAlongPath(GraphicContext context, MapCamera camera, boolean isMain, float lengthRatioThreshold, float glyphSpacing, LruCache<GlyphKey, TextureSprite2> glyphCache, NTNvPolygonReductor polyR)
    {
        PlacementState thisState = isMain ? mainState : subState;

        // 既に配置されていたら、配置のみ試みる
        if (thisState.isPlaced() && placeGlyphsAlongLine(context, camera, isMain, lengthRatioThreshold, glyphSpacing, glyphCache, polyR)) {
            return;
        }

        // A failed retry may have left glyph boxes in polygonReductor; clearing it gives each
        // candidate a fresh overlap check.
        polygonReductor.clear();

        thisState.alpha = 0;

        int startLine = thisState.lineIndex;
        int startPoint = thisState.pointIndex;

        // 全体を走査
        for (int li = 0; li < lines.size(); li++) {

            thisState.lineIndex = li;

            List<Integer> indices = targetIndices.get(li);

            for (int idx : indices) {

                // Unlike placeByIndex, this search does not skip the vertex held by the other
                // name; overlap between them is left to the collision checks.
                if (li == startLine && idx == startPoint) {
                    continue;
                }

                thisState.pointIndex = idx;

                // 1つでも配置できたら、抜ける
                if (placeGlyphsAlongLine(context, camera, isMain, lengthRatioThreshold, glyphSpacing, glyphCache, polyR)) {
                    return;
                }

                // 交差描画判定用のPolyRをクリア
                polygonReductor.clear();
            }
        }

        // 配置できなかったので、アルファ値をリセット
        thisState.alpha = 0;
        thisState.lineIndex = -1;
        thisState.pointIndex = -1;
    }

    /**
     * ラベル全体を配置することを試みる
     */
    private boolean placeWhole(GraphicContext context, MapCamera camera, boolean isMain, LruCache<GlyphKey, TextureSprite2> glyphCache, NTNvPolygonReductor polyR)
    {
        String name = isMain ? mainName : subName;
        long code = isMain ? mainNameCode : subNameCode;

        NTNvPaletteAnnotationPaint paint = isMain ? mainPaint : subPaint;
        PlacementState thisState = isMain ? mainState : subState;

        // The whole name is one cached sprite, keyed by the full string.
        TextureSprite2 glyph = getTextGlyph(glyphCache, name, code, context, paint);

        List<NTGeoLocation> line = lines.get(thisState.lineIndex);
        NTGeoLocation ntGeoLocation = line.get(thisState.pointIndex);
        // The candidate vertex is converted to screen coordinates; all later rectangles are in the
        // same client space.
        PointF tempClientPoint = camera.worldToClient(ntGeoLocation);

        PointF offset = paint.getOffset();
        int origin = paint.getOrigin();

        // 配置基準を左上を基準としたものに変更する
        PointF pos = applyOrigin(tempClientPoint, glyph.getWidth(), glyph.getHeight(), offset.x, offset.y, origin);

        // 配置できるか判定
        RectF rect = new RectF(pos.x, pos.y, pos.x + glyph.getWidth(), pos.y + glyph.getHeight());

        // The label is placed only if its top-left-based rectangle is in view and free in the
        // shared polyR.
        if ((!camera.isRectInView(rect) || !polyR.isSpace(rect))) {
            return false;
        }

        // 配置できるならフェードイン処理
        if (fadeIn) {
            // With fade-in, the first accepted frame goes 0 → 0.5 → 0.55, and each later frame
            // adds 0.05 until the value passes 1; isDone waits for that.
            if (thisState.alpha == 0.0f) {
                thisState.alpha = 0.5f;
            }

            if (thisState.alpha <= 1.f) {
                thisState.alpha += 0.05f;
            }

        } else {
            thisState.alpha = 1.0f;
        }

        glyph.setScale(thisState.alpha);

        // The collision rectangle was computed with applyOrigin, but the draw call gets the raw
        // anchor plus offset together with the origin code.
        glyph.drawOrthoAligned(context, camera, tempClientPoint.x + offset.x, tempClientPoint.y + offset.y, 0, origin);

        return true;
    }

    /**
     * One character's screen position, rotation and text, kept for every character before any
     * drawing, so a late collision can reject the whole name.
     */
    private class GlyphPlacement
    {
        public float x;
        public float y;
        public float angle;
        public String text;

        public GlyphPlacement(float x, float y, float angle, String text)
        {
            this.x = x;
            this.y = y;
            this.angle = angle;
            this.text = text;
        }
    }

    /**
     * 線に沿って文字を配置して描画
     */
    private boolean placeGlyphsAlongLine(GraphicContext context, MapCamera camera, boolean isMain, float lengthRatioThreshold, float SPACE_BETWEEN_CHARACTERS, LruCache<GlyphKey, TextureSprite2> glyphCache, NTNvPolygonReductor polyR)
    {
        PlacementState thisState = isMain ? mainState : subState;

        // 線の範囲と画面が重なるか判定
        if (!camera.getBoundingRect().intersects(lineRects.get(thisState.lineIndex))) {
            return false;
        }

        String name = isMain ? mainName : subName;
        long code = isMain ? mainNameCode : subNameCode;

        NTNvPaletteAnnotationPaint paint = isMain ? mainPaint : subPaint;

        char[] nameChars = name.toCharArray();

        // 1文字あたりの幅を計算
        float charWidth = 0;
        float charHeight = 0;

        // This pass also fills the cache for every character; the largest width and height set a
        // uniform cell size.
        for (char c : nameChars) {

            TextureSprite2 glyph = getCharGlyph(glyphCache, c, code, context, paint);

            if (charWidth < glyph.getWidth()) {
                charWidth = glyph.getWidth();
            }

            if (charHeight < glyph.getHeight()) {
                charHeight = glyph.getHeight();
            }
        }

        float charSize = Math.max(charHeight, charWidth);

        // Example: 4 characters with the largest glyph 20×24 give charSize 24 and maxNameWidth 96;
        // with a line length of 200 and a threshold of 0.5, 96 ≤ 100 passes.
        float maxNameWidth = name.length() * charSize;

        // ラベルの幅が線の長さより短いか判定
        if (maxNameWidth > (lengths.get(thisState.lineIndex) * lengthRatioThreshold)) {
            return false;
        }

        // ラベルの開始地点が、画面範囲内か判定(線の向き問わず)
        List<NTGeoLocation> line = lines.get(thisState.lineIndex);
        PointF start = camera.worldToClient(line.get(thisState.pointIndex));

        RectF viewRect = camera.getClientRect();
        // Negative insets grow the view by half the name width on every side: for a 0–1080 view
        // and width 96, an anchor anywhere from -48 to 1128 is accepted.
        viewRect.inset(-maxNameWidth/2, -maxNameWidth/2);

        if (!viewRect.contains(start.x, start.y)) {
            return false;
        }

        int startIdx = thisState.pointIndex;
        int maxIndex = line.size();

        // At least one vertex after the anchor is needed to get the first segment's direction.
        if (startIdx + 1 >= maxIndex) {
            return false;
        }

        // 折り返した時の基準にするための、文字列の中央を保持しておく
        int centerChrIdx = name.length() / 2;
        int numGlyphs = name.length();

        GlyphPlacement[] placements = new GlyphPlacement[numGlyphs];

        // 描画する文字列
        char[] renderChars = name.toCharArray();

        PointF p1 = camera.worldToClient(line.get(startIdx));
        PointF p2 = camera.worldToClient(line.get(startIdx + 1));
        Point2F lineVec = new Point2F(p2.x - p1.x, p2.y - p1.y);
        // Screen y grows downward, so the angle is negated before the range tests below.
        float angleDegree = -lineVec.angleDegrees();

        boolean needFlip = false, needRotate = false;

        // 90度＜角度＜270度の場合、上下反転された状態で描画される
        if (Math.abs(angleDegree) >= 225 && Math.abs(angleDegree) < 315) {
            // 上下反転を防ぐため、角度を-90でさらにマイナス補正
            angleDegree -= 90f;
            // 文字列を後ろから描画させる
            renderChars = new StringBuilder(name).reverse().toString().toCharArray();
            // The chained assignment sets both flags, so later glyphs get +180 and +90 on top of
            // their segment angle.
            needRotate =
            needFlip = true;
        }

        // 角度が上下反転状態の場合の補正
        if (Math.abs(angleDegree) >= 135 && Math.abs(angleDegree) < 225) {
            // The tests run in order on the updated angle. Example: 200 becomes 380, and the
            // string is reversed so it still reads left to right; -170 becomes 10.
            angleDegree += 180.0f;
            renderChars = new StringBuilder(name).reverse().toString().toCharArray();
            needFlip = true;
        }

        // 線が縦向きに近い場合は文字を90度回転させる
        if (Math.abs(angleDegree) >= 45 && Math.abs(angleDegree) < 135) {
            // Example: 100 becomes 190, and glyphs are turned a quarter turn to follow a steep
            // line.
            angleDegree += 90.0f;
            needRotate = true;
        }

        // After a reversal, renderChars[centerChrIdx] can differ from the original middle
        // character; that reversed character is what sits at the anchor.
        TextureSprite2 glyph = getCharGlyph(glyphCache, renderChars[centerChrIdx], code, context, paint);

        // 囲まれるか判定
        RectF polyRCol = new RectF(p1.x, p1.y, p1.x, p1.y);
        // The collision box is a quarter of the glyph size on each side of the point: a 20×24
        // glyph gives a 10×12 box centred on p1.
        polyRCol.inset(-glyph.getWidth()/4, -glyph.getHeight()/4);

        if (!polygonReductor.isSpace(polyRCol, polyRCol.centerX(), polyRCol.centerY(), angleDegree)) {
            return false;
        }

        // 中央の文字を開始地点に配置
        placements[centerChrIdx] = new GlyphPlacement(p1.x, p1.y, angleDegree, String.valueOf(renderChars[centerChrIdx]));

        // 囲み判定用のRectFを作成して、Polygonが囲まれていないかチェック
        RectF polyRect = new RectF(p1.x, p1.y, p1.x, p1.y);

        // curPointIdx is the last vertex passed, and nextPointIdx is the vertex the next glyph
        // walks toward.
        int curPointIdx = startIdx;

        // The characters after the centre are placed toward higher vertex indices, each measured
        // from the previous glyph's position.
        for (int i=centerChrIdx+1; i < renderChars.length; ++i) {

            int nextPointIdx = curPointIdx + 1;

            if (nextPointIdx >= maxIndex) {
                return false;
            }

            // 文字グリフ取得
            glyph = getCharGlyph(glyphCache, renderChars[i], code, context, paint);

            // The step between glyph centres is the glyph width minus the spacing passed in.
            float glyphWidth = glyph.getWidth() - SPACE_BETWEEN_CHARACTERS;

            GlyphPlacement prevGlyph = placements[i - 1];

            PointF pStart = new PointF(prevGlyph.x, prevGlyph.y);

            PointF pNext = camera.worldToClient(line.get(nextPointIdx));

            lineVec.set(pNext.x - pStart.x, pNext.y - pStart.y);

            // If the step fits before the next vertex, the glyph stays on this segment and
            // curPointIdx does not move.
            if (glyphWidth < lineVec.length()) {
                PointF pos = lineVec.normalize().scale(glyphWidth);
                angleDegree = -lineVec.angleDegrees();

                if (needFlip) {
                    angleDegree += 180.0;
                }

                if (needRotate) {
                    angleDegree += 90.0f;
                }

                pos.set(pStart.x + pos.x, pStart.y + pos.y);

                polyRCol.set(pos.x, pos.y, pos.x, pos.y);
                polyRCol.inset(-glyph.getWidth()/4, -glyph.getHeight()/4);

                if (!polygonReductor.isSpace(polyRCol, polyRCol.centerX(), polyRCol.centerY(), angleDegree)) {
                    return false;
                }

                placements[i] = new GlyphPlacement(pos.x, pos.y, angleDegree, String.valueOf(renderChars[i]));
                polyRect.union(pos.x, pos.y);
            }
            // 次の線へ進む必要がある
            else {

                // Otherwise the leftover is used up segment by segment. Example: step 20 and 8 to
                // the vertex leave 12; a following 30-long segment drives it to -18, and remain =
                // -18 + 30 = 12 puts the glyph 12 along that segment.
                float nextCharLength = glyphWidth - lineVec.length();

                while (nextCharLength > 0) {

                    nextPointIdx++;

                    if (nextPointIdx >= maxIndex) {
                        return false;
                    }

                    // 頂点の1ホップ前座標
                    pStart = camera.worldToClient(line.get(nextPointIdx - 1));
                    // 1ホップ後の頂点
                    pNext = camera.worldToClient(line.get(nextPointIdx));

                    lineVec.set(pNext.x - pStart.x, pNext.y - pStart.y);

                    nextCharLength -= lineVec.length();
                }

                // The final value of nextCharLength is zero or negative, so adding back the last
                // segment length gives the distance from that segment's start vertex.
                float remain = nextCharLength + lineVec.length();

                PointF pos = lineVec.normalize().scale(remain);

                angleDegree = -lineVec.angleDegrees();

                if (needFlip) {
                    angleDegree += 180.0;
                }

                if (needRotate) {
                    angleDegree += 90.0f;
                }

                pos.set(pStart.x + pos.x, pStart.y + pos.y);

                polyRCol.set(pos.x, pos.y, pos.x, pos.y);
                polyRCol.inset(-glyph.getWidth()/4, -glyph.getHeight()/4);

                if (!polygonReductor.isSpace(polyRCol, polyRCol.centerX(), polyRCol.centerY(), angleDegree)) {
                    return false;
                }

                placements[i] = new GlyphPlacement(pos.x, pos.y, angleDegree, String.valueOf(renderChars[i]));

                polyRect.union(pos.x, pos.y);

                // curPointIdx becomes the end vertex of the segment the glyph landed on, so the
                // next glyph measures from itself toward the vertex after that one.
                curPointIdx = nextPointIdx;
            }
        }

        // The characters before the centre walk toward lower vertex indices from the same anchor.
        curPointIdx = startIdx;

        // Each glyph is measured from placements[i + 1], which the previous iteration or the
        // centre placement has already filled.
        for (int i=centerChrIdx-1; i >= 0; --i) {

            int nextPointIdx = curPointIdx - 1;

            if (nextPointIdx < 0) {
                return false;
            }

            glyph = getCharGlyph(glyphCache, renderChars[i], code, context, paint);

            float glyphWidth = glyph.getWidth() - SPACE_BETWEEN_CHARACTERS;

            GlyphPlacement nextGlyph = placements[i + 1];

            PointF pStart = new PointF(nextGlyph.x, nextGlyph.y);

            PointF pNext = camera.worldToClient(line.get(nextPointIdx));

            lineVec.set(pNext.x - pStart.x, pNext.y - pStart.y);

            if (glyphWidth < lineVec.length()) {

                PointF pos = lineVec.normalize().scale(glyphWidth);

                angleDegree = -lineVec.angleDegrees();

                // Walking backward reverses the segment direction, so the 180-degree correction is
                // the opposite of the forward loop.
                if (!needFlip) {
                    angleDegree += 180.0;
                }

                if (needRotate) {
                    angleDegree += 90.0f;
                }

                pos.set(pStart.x + pos.x, pStart.y + pos.y);

                polyRCol.set(pos.x, pos.y, pos.x, pos.y);
                polyRCol.inset(-glyph.getWidth()/4, -glyph.getHeight()/4);

                if (!polygonReductor.isSpace(polyRCol, polyRCol.centerX(), polyRCol.centerY(), angleDegree)) {
                    return false;
                }

                placements[i] = new GlyphPlacement(pos.x, pos.y, angleDegree, String.valueOf(renderChars[i]));

                polyRect.union(pos.x, pos.y);
            }
            // さらに次の線へ移る必要がある
            else {

                // Example: from vertex 5 with 8 to vertex 4 and step 20, remaining is 12 and
                // curPointIdx becomes 4; a 30-long segment 4→3 gives -18, and the glyph lands 12
                // from vertex 4 with curPointIdx at 3.
                float remaining = glyphWidth - lineVec.length();
                curPointIdx--;
                while (remaining > 0) {
                    nextPointIdx = curPointIdx - 1;
                    if (nextPointIdx < 0) {
                        return false;
                    }
                    pStart = camera.worldToClient(line.get(curPointIdx));
                    pNext = camera.worldToClient(line.get(nextPointIdx));
                    lineVec.set(pNext.x - pStart.x, pNext.y - pStart.y);
                    remaining = remaining - lineVec.length();
                    curPointIdx--;
                }

                float nextCharLength = remaining + lineVec.length();

                PointF pos = lineVec.normalize().scale(nextCharLength);

                angleDegree = -lineVec.angleDegrees();

                if (!needFlip) {
                    angleDegree += 180.0;
                }

                if (needRotate) {
                    angleDegree += 90.0f;
                }

                pos.set(pStart.x + pos.x, pStart.y + pos.y);

                polyRCol.set(pos.x, pos.y, pos.x, pos.y);
                polyRCol.inset(-glyph.getWidth()/4, -glyph.getHeight()/4);

                if (!polygonReductor.isSpace(polyRCol, polyRCol.centerX(), polyRCol.centerY(), angleDegree)) {
                    return false;
                }

                placements[i] =  new GlyphPlacement(pos.x, pos.y, angleDegree, String.valueOf(renderChars[i]));

                polyRect.union(pos.x, pos.y);
            }
        }

        // The union covers the anchor and every glyph position; half a cell is added on each side
        // before the shared collision test.
        polyRect.inset(-charSize/2, -charSize/2);

        // The shared polyR is checked only once every character has a spot, so a partial label is
        // never drawn.
        if (!polyR.isSpace(polyRect)) {
            return false;
        }

        // 配置できるならフェードイン処理
        if (thisState.alpha == 0.0f) {
            thisState.alpha = 0.5f;
        }

        // Here alpha starts at 0.5 even without fade-in, and the else branch then sets it straight
        // to 1.
        if (fadeIn && thisState.alpha <= 1.f) {
            thisState.alpha += 0.05f;
        } else {
            thisState.alpha = 1.0f;
        }

        // 実際に描画する
        for (int i=0; i < numGlyphs; ++i) {

            GlyphPlacement placement = placements[i];

            String text = placement.text;

            char chr = text.charAt(0);

            glyph = getCharGlyph(glyphCache, chr, code, context, paint);

            glyph.setScale(thisState.alpha);

            // On rotated text, separator characters are turned back 90 degrees.
            if (needRotate && isSeparator(placement.text.charAt(0))) {
                glyph.drawOrtho2D(context, camera, placement.x, placement.y, placement.angle - 90);
            } else {
                glyph.drawOrtho2D(context, camera, placement.x, placement.y, placement.angle);
            }
        }

        return true;
    }

    public String getMainName() {
        return mainName;
    }

    public String getSubName() {
        return subName;
    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof AlongLineLabel)) {
            return false;
        }

        AlongLineLabel other = (AlongLineLabel)obj;

        // Equality is by the identity of the data object, and hashCode uses that object's hash, so
        // equal labels always hash alike.
        return other.data == data;
    }

    @Override
    public int hashCode() {
        // The hash comes from data alone, matching equals.
        return data.hashCode();
    }

    public boolean isDone() {

        // A name that is not placed does not hold this back; a placed one must have grown to full
        // scale.
        if (subState.isPlaced() && subState.alpha < 1.0f) {
            return false;
        }

        if (mainState.isPlaced() && mainState.alpha < 1.0f) {
            return false;
        }

        return true;
    }

    public synchronized boolean layoutLabels(GraphicContext context, RenderContext renderContext, INTNvPalette palette, boolean useLabelIndex, boolean fadeIn, float lengthRatioThreshold, float SIZE, float SPACE_BETWEEN_CHARACTERS, final LruCache<GlyphKey, TextureSprite2> glyphCache, NTNvPolygonReductor polyR)
    {
        // These guards also keep the placement methods from indexing targetIndices or lengths past
        // the number of lines.
        if (lines == null || lines.isEmpty()) {
            return false;
        }

        if (targetIndices == null || targetIndices.isEmpty() || lines.size() != targetIndices.size()) {
            return false;
        }

        if (mainName.isEmpty() && subName.isEmpty()) {
            return false;
        }

        // ラインに内側の描画設定がない場合は描画しない
        NTNvPalettePolylinePaint palettePaint = palette.getPolylinePaint(data.getLineNtjCode());

        if (palettePaint == null || !palettePaint.hasInPaint()) {
            return false;
        }

        // Both paints are rebuilt every call from the current size and spacing, and placement
        // reads them from the fields.
        mainPaint = palette.getAnnotationPaint(mainNameCode, SIZE, null, SPACE_BETWEEN_CHARACTERS);
        subPaint = palette.getAnnotationPaint(subNameCode, SIZE, null, SPACE_BETWEEN_CHARACTERS);

        if (!mainPaint.isValid() && !subPaint.isValid()) {
            return false;
        }

        // The layer is refreshed before any glyph lookup, so cache keys follow the palette's
        // current layer.
        layer = palette.getLayer();

        MapCamera camera = renderContext.getCamera();

        // bounds covers all lines, so this one test skips the label when nothing is near the view.
        if (!camera.getBoundingRect().intersects(bounds)) {
            return false;
        }

        this.fadeIn = fadeIn;

        // The sub name is laid out first; in index mode, the main name's scan then skips the
        // vertex the sub name has just taken.
        if (!subName.isEmpty() && subPaint.isValid()) {

            if (useLabelIndex) {
                placeByIndex(context, camera, false, glyphCache, polyR);
            } else {
                searchAlongPath(context, camera, false, lengthRatioThreshold, SPACE_BETWEEN_CHARACTERS, glyphCache, polyR);
                polygonReductor.clear();
            }
        }

        if (!mainName.isEmpty() && mainPaint.isValid()) {

            if (useLabelIndex) {
                placeByIndex(context, camera, true, glyphCache, polyR);
            } else {
                searchAlongPath(context, camera, true, lengthRatioThreshold, SPACE_BETWEEN_CHARACTERS, glyphCache, polyR);
                polygonReductor.clear();
            }

        }

        // The result is true when at least one name holds a spot after this call.
        return mainState.isPlaced() || subState.isPlaced();
    }

    /**
     * 名称が含まれているかチェック
     */
    public boolean containsNamesOf(AlongLineLabel label) {

        // Both names of the given label must be substrings here; an empty name always matches, as
        // String.contains returns true for "".
        if (!subName.contains(label.getSubName())) {
            return false;
        }

        if (!mainName.contains(label.getMainName())) {
            return false;
        }

        return true;
    }
}
