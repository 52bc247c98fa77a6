/*
 * A map layer that lays out and draws a list of AlongLineLabel items each frame, keeping their
 * rendered sprites in an LRU cache keyed by GlyphKey. Sprites that leave the cache are queued and
 * released during the next draw, which is where a GraphicContext is available. Changes to width,
 * scale, label visibility or palette set a dirty flag, and the next draw then empties the whole
 * cache. Each pass puts the items drawn last time first, skips items whose names a drawn item
 * already covers, and asks for another frame while a drawn item is not done.
 */
package app.label;

import android.content.Context;

import com.sysazo.components.map3.render.ndk.NTNvPolygonReductor;
import com.sysazo.components.map3.render.ndk.palette.INTNvPalette;
import com.sysazo.components.map3.util.LruCache;
import com.sysazo.components.map3.util.c_2;
import com.sysazo.components.map3.util.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.map.MapCamera;

import app.map.RenderContext;

import app.render.gl.GraphicContext;

import app.bitmap.TextureSprite2;

import app.eventbus.TouchState;

import layer.BaseLayer;

public class PolygonOverlay extends BaseLayer
{

    /**
     * Sprites waiting for release; filled by the cache leave listener and flushCache, emptied only
     * by drainPending once a render target is at hand.
     */
    private final List<TextureSprite2> pendingEntries;
    private float scale;
    private float widthDp;
    private List<AlongLineLabel> items;
    private boolean overlapAllowed;
    private boolean labelsVisible;
    private Context context;
    /**
     * Set by the width, scale, label-visibility and palette setters; the next drawContent sees it
     * and calls flushCache, which resets it.
     */
    private boolean dirty;
    private INTNvPalette palette;
    private final NTNvPolygonReductor polygonReductor;
    /**
     * Items that got a label in the latest pass; the comparator reads it before it is cleared, so
     * sorting reflects the previous pass.
     */
    private List<AlongLineLabel> drawnItems;
    private LruCache<GlyphKey, TextureSprite2> cache;
    private final Comparator<AlongLineLabel> priorityComparator;
    private final c_2 pointBuffer;
    private final c_2 lineBuffer;

    public PolygonOverlay(final Context context, final RenderContext renderContext, final NTNvPolygonReductor polygonReductor, final c_2 pointBuffer, final c_2 lineBuffer)
    {
        super(renderContext);
        this.scale = 1;
        this.widthDp = 2;
        this.pendingEntries = new LinkedList<TextureSprite2>();
        // Items drawn in the previous pass are sorted first
        this.priorityComparator = new Comparator<AlongLineLabel>()
        {
            @Override
            public int compare(final AlongLineLabel lhs, final AlongLineLabel rhs)
            {
                // contains is a linear scan, so each comparison walks drawnItems twice. Example:
                // previous drawn [B], items [A, B, C] gives [B, A, C], since Collections.sort
                // keeps ties in order.
                if (drawnItems.contains(lhs) && !drawnItems.contains(rhs))
                {
                    return -1;
                }
                else if (!drawnItems.contains(lhs) && drawnItems.contains(rhs))
                {
                    return +1;
                }
                return 0;
            }
        };
        this.context = context;
        this.cache = new LruCache<GlyphKey, TextureSprite2>(1024);
        // Evicted sprites are only queued here, not released, because releasing needs the
        // GraphicContext passed to a draw.
        this.cache.setListener(this.createLeaveListener());
        this.drawnItems = new ArrayList<AlongLineLabel>();
        this.items = new ArrayList<AlongLineLabel>();
        this.dirty = false;
        this.polygonReductor = polygonReductor;
        this.pointBuffer = pointBuffer;
        this.lineBuffer = lineBuffer;
        this.labelsVisible = false;
        this.overlapAllowed = false;
    }

    private LruCache.LeaveListener<GlyphKey, TextureSprite2> createLeaveListener()
    {
        return new LruCache.LeaveListener<GlyphKey, TextureSprite2>()
        {

            @Override
            public void onLeavedEntry(final Map.Entry<GlyphKey, TextureSprite2> entry)
            {
                pendingEntries.add(entry.getValue());
            }
        };
    }


    private synchronized void flushCache(final GraphicContext renderTarget)
    {
        // Cached sprites are copied to the pending list before the cache is cleared, so each still
        // gets released.
        for (final Map.Entry<GlyphKey, TextureSprite2> entry : cache.entrySet())
        {
            pendingEntries.add(entry.getValue());
        }
        this.cache.clear();
        this.drainPending(renderTarget);
        this.dirty = false;
    }

    private synchronized void drainPending(final GraphicContext renderTarget)
    {
        for (final TextureSprite2 entry : pendingEntries)
        {
            entry.release(renderTarget);
        }
        pendingEntries.clear();
    }

    @Override
    public void update2(GraphicContext graphics)
    {

    }

    @Override
    protected synchronized void drawContent(final GraphicContext renderTarget, final RenderContext renderContext2)
    {
        final MapCamera camera = renderContext2.getCamera();
        // The projection is set before the empty check, so the camera switches to perspective even
        // when there is nothing to draw.
        camera.setProjectionPerspective();
        if (this.items.isEmpty())
        {
            return;
        }
        // Without a palette or reductor nothing is laid out and the pending queue is not drained
        // either.
        if (this.palette != null && polygonReductor != null)
        {
            if (!pendingEntries.isEmpty())
            {
                drainPending(renderTarget);
            }
            if (dirty)
            {
                flushCache(renderTarget);
            }
            try
            {
                // If the sort throws IllegalArgumentException, the pass goes on with the list in
                // its current order.
                Collections.sort(this.items, priorityComparator);
            }
            catch (final IllegalArgumentException e)
            {
            }
            // Computed once per pass from the camera location, tile zoom and tile size, then
            // passed unchanged to every item's layout.
            final float baseLength = (float) (1.0d / (d_2.b(camera.getLocation(), camera.getTileZoomLevel(), camera.getTileSize()) * 3600000d));

            pointBuffer.a(polygonReductor);
            lineBuffer.a(polygonReductor);

            this.drawnItems.clear();

            // Converts the dp width to pixels, e.g. widthDp 2 at density 3 gives 6 px.
            final float marginPx = widthDp * context.getResources().getDisplayMetrics().density;

            // Skip items that overlap an item already drawn in this pass
            item:
            for (final AlongLineLabel item : items)
            {
                boolean hit = false;
                for (final AlongLineLabel drawn : drawnItems)
                {
                    if (drawn.containsNamesOf(item))
                    {
                        hit = true;
                        break;
                    }
                }
                if (hit)
                {
                    continue item;
                }
                // Only items that report a label join drawnItems, so they block later items in
                // this pass and are sorted first in the next.
                final boolean hasLabel = item.layoutLabels(renderTarget, renderContext2, palette, labelsVisible, overlapAllowed, baseLength, scale, marginPx, cache, polygonReductor);
                if (hasLabel)
                {
                    drawnItems.add(item);
                }
            }
            // With overlap disallowed, any drawn item that is not done needs another frame; one
            // request is enough, hence the break.
            if (!overlapAllowed)
            {
                for (final AlongLineLabel drawn : drawnItems)
                {
                    if (!drawn.isDone())
                    {
                        requestRedraw();
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected boolean handleGesture(final TouchState touch)
    {
        return false;
    }

    public synchronized void addItem(final AlongLineLabel newItem)
    {
        // Runs under the same lock as drawContent, so the list never changes during a pass.
        this.items.add(newItem);
        this.requestRedraw();
    }

    @Override
    public synchronized void onDestroy()
    {
        // With the palette null, drawContent skips layout until setPalette is called again.
        this.palette = null;
        this.cache.clear();
        this.pendingEntries.clear();
    }

    @Override
    public synchronized void onUnload()
    {
        this.pendingEntries.clear();
        this.cache.clear();
    }

    public synchronized void setWidthDp(final float width)
    {
        // Equal values return early, so repeated calls neither flush the cache nor request a
        // frame; the same holds in setScale.
        if (this.widthDp == width)
        {
            return;
        }
        this.widthDp = width;
        this.dirty = true;
        this.requestRedraw();
    }

    public synchronized void setScale(final float scale)
    {
        if (this.scale == scale)
        {
            return;
        }
        this.scale = scale;
        this.dirty = true;
        this.requestRedraw();
    }

    public synchronized void removeItem(final AlongLineLabel item)
    {
        this.items.remove(item);
        this.requestRedraw();
    }

    /**
     * Changes only a layout flag, so unlike the other setters it keeps cached sprites and leaves
     * dirty alone.
     */
    public void setOverlapAllowed(final boolean overlapAllowed)
    {
        if (this.overlapAllowed == overlapAllowed)
        {
            return;
        }
        this.overlapAllowed = overlapAllowed;
        this.requestRedraw();
    }

    public void setLabelsVisible(final boolean labelsVisible)
    {
        if (this.labelsVisible == labelsVisible)
        {
            return;
        }
        this.labelsVisible = labelsVisible;
        this.dirty = true;
        this.requestRedraw();
    }

    public synchronized void setPalette(final INTNvPalette palette)
    {
        // There is no equality check, so setting the same palette again still flushes the cache at
        // the next draw.
        this.palette = palette;
        this.dirty = true;
        this.requestRedraw();
    }

}
