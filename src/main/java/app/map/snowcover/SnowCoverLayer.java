/*
 * Draws snow cover observations as textured markers, one texture per CoverThickness level.
 * setCounts queues texture counts that drawContent applies on its next run, where a GraphicContext
 * is available to release old textures and make new ones; setSnowCover supplies the points. Each
 * frame, points are projected to screen and kept only if their rectangle is in view and passes
 * labelTracker, then drawn with alpha blending and a fade-in; a point still fading requests
 * another redraw. onUnload drops textures and queues the last applied counts so they are rebuilt
 * on the next draw.
 */
package app.map.snowcover;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.sysazo.components.map3.util.RectCollisionChecker;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.map.MapCamera;
import app.map.RenderContext;

import app.render.gl.BlendFactor;
import app.render.gl.GraphicContext;
import app.render.gl.Texture.TextureOptions;
import app.render.gl.TextureFilter;
import app.render.gl.TextureWrap;

import app.bitmap.BaseTexture;
import app.bitmap.TextureCache;

import app.eventbus.TouchState;

import callout.TrafficTypes.CoverThickness;

import layer.BaseLayer;

public class SnowCoverLayer extends BaseLayer {

    private final Context context;

    /**
     * Holds only levels that have a texture; empty until the first rebuild after setCounts.
     */
    private final Map<CoverThickness, BaseTexture> textures = new EnumMap<>(CoverThickness.class);

    private SnowCoverMap snowCover;
    /**
     * Reset at the start of each frame's collection, so reservations compete only within one
     * frame.
     */
    private RectCollisionChecker labelTracker = new RectCollisionChecker(360);

    /**
     * Refilled every frame for every level, so drawLevel always finds a list.
     */
    private final Map<CoverThickness, List<SnowCoverMap.SnowCoverPoint>> visiblePoints = new EnumMap<>(CoverThickness.class);

    /**
     * Non-null means textures must be rebuilt on the next draw; null means nothing changed.
     */
    private Map<CoverThickness, Integer> pendingCounts;

    /**
     * The counts last turned into textures, kept so onUnload can queue them again.
     */
    private Map<CoverThickness, Integer> appliedCounts;

    public SnowCoverLayer(final Context context, RenderContext renderContext) {
        super(renderContext);
        // The layer starts disabled.
        super.setEnabled(false);

        this.context = context;
    }

    /**
     * A level without a texture gets an empty list from collectVisiblePoints, so a null texture is
     * never drawn; any point still fading requests another frame.
     */
    private void drawLevel(GraphicContext graphicContext, MapCamera camera, CoverThickness level) {
        BaseTexture texture = textures.get(level);
        //For each location
        for (SnowCoverMap.SnowCoverPoint coveredPoint : visiblePoints.get(level))
            if (coveredPoint.draw(graphicContext, camera, texture))
                super.requestRedraw();
    }

    /**
     * Example: a 64 by 32 texture gives width 32 and height 16, so a point projected to (100, 200)
     * tests the rect from (84, 192) to (116, 208), a quarter of the texture's area.
     */
    private List<SnowCoverMap.SnowCoverPoint> collectVisiblePoints(MapCamera camera, CoverThickness level) {
        List<SnowCoverMap.SnowCoverPoint> results = new LinkedList<>();
        BaseTexture texture = textures.get(level);
        if (texture == null)
            return results;

        for (SnowCoverMap.SnowCoverPoint point : snowCover.get(level)) {
            PointF screenPoint = camera.worldToClient(point);
            float width = texture.getWidth() / 2;
            float height = texture.getHeight() / 2;
            RectF labelRect = new RectF(screenPoint.x - width / 2, screenPoint.y - height / 2,
                    screenPoint.x + width / 2, screenPoint.y + height / 2);

            if (camera.isRectInView(labelRect) && labelTracker.tryReserve(labelRect)) {
                // Stamped only when the point becomes visible, so its fade starts then; a point
                // that drops out resets to 0 and fades in again when it reappears.
                if (0 == point.lastSeen)
                    point.lastSeen = System.currentTimeMillis();

                results.add(point);
            } else
                point.lastSeen = 0;
        }
        return results;
    }

    /**
     * Runs only when setCounts or onUnload left pendingCounts set; old textures are released with
     * the graphic context before clearing, then one BaseTexture is made per entry with the entry's
     * integer handed to it.
     */
    private void rebuildTextures(GraphicContext graphicContext, TextureCache textureCache) {
        //If no changes are pending, dont change
        if (pendingCounts == null)
            return;

        //Delete old
        for (BaseTexture texture : textures.values())
            texture.release(graphicContext);
        textures.clear();

        TextureOptions options = new TextureOptions(TextureWrap.CLAMP_TO_EDGE, TextureWrap.CLAMP_TO_EDGE, TextureFilter.NEAREST, TextureFilter.NEAREST);

        //Create new
        for (Map.Entry<CoverThickness, Integer> entry : pendingCounts.entrySet()) {
            BaseTexture texture = new BaseTexture(context, graphicContext, entry.getValue(), textureCache, options);

            textures.put(entry.getKey(), texture);
        }

        // Clearing pendingCounts stops a rebuild every frame, and appliedCounts keeps the map for
        // onUnload.
        appliedCounts = pendingCounts;
        pendingCounts = null;
    }

    @Override
    public void update2(final GraphicContext gc) {

    }

    @Override
    protected synchronized void drawContent(final GraphicContext graphicContext, RenderContext renderContext) {
        // Without snow cover data nothing is drawn and any pending counts stay pending.
        if (snowCover == null)
            return;

        rebuildTextures(graphicContext, renderContext.getTextureCache());

        if (!textures.isEmpty()) {
            // Levels are then collected in CoverThickness.values() order, so points of earlier
            // levels reserve screen space first and can exclude overlapping points of later ones.
            labelTracker.reset();
            MapCamera camera = renderer.getCamera();
            camera.setProjectionOrtho2D();

            //Collect locations in sight
            for (CoverThickness level : CoverThickness.values())
                visiblePoints.put(level, collectVisiblePoints(camera, level));

            graphicContext.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);

            //Draw levels in reverse order
            for (CoverThickness level : CoverThickness.reversedValues)
                drawLevel(graphicContext, camera, level);

            // Switches back to ONE, ONE_MINUS_SRC_ALPHA after drawing so later drawing does not
            // keep this layer's SRC_ALPHA mode.
            graphicContext.setBlendFunc(BlendFactor.ONE, BlendFactor.ONE_MINUS_SRC_ALPHA);
        }
    }

    @Override
    protected boolean handleGesture(final TouchState gesture) {
        return false;
    }

    public synchronized boolean hasSnowCover() {
        return null != snowCover;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public synchronized void onUnload() {
        // Textures are dropped here; copying appliedCounts back makes the next drawContent rebuild
        // them, and if none were ever applied pendingCounts is left as is.
        textures.clear();
        if (appliedCounts != null) {
            pendingCounts = appliedCounts;
        }
    }

    /**
     * The map is stored as given and applied at the next draw; a later call before that draw
     * replaces it.
     */
    public synchronized void setCounts(Map<CoverThickness, Integer> set) {
        pendingCounts = set;
        super.requestRedraw();
    }

    public synchronized void setSnowCover(SnowCoverMap snowCover) {
        this.snowCover = snowCover;
        super.requestRedraw();
    }


}
