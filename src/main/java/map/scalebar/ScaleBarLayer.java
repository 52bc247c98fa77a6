/*
 * Draws a map scale bar by choosing, from a list of round distances sorted largest first, the
 * first one whose on-screen length falls inside the style's minimum and maximum. If none fits, it
 * builds a fallback distance in the unit of a nearby step, sized to the maximum length.
 * rebuildEntries, drawScaleBar, findScaleForLocation and onUnload all lock on the entries list.
 * Replaced entries wait in removedEntries until the next draw, which disposes their textures and
 * creates any missing label textures, because both steps need the GraphicContext passed to
 * drawContent.
 */
package map.scalebar;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.sysazo.components.common.location.NTGeoLocation;

import app.eventbus.TouchState;
import app.render.gl.GraphicContext;
import layer.BaseLayer;
import app.map.MapCamera;
import app.map.RenderContext;
import app.map.overlay.Distance;
import app.map.overlay.DistanceValue;
import callout.TrafficTypes.Alignment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScaleBarLayer extends BaseLayer {

    /**
     * Listed largest first, which matches the order entryComparator restores after sorting.
     */
    private static final Distance[] SCALE_STEPS = {
            new Distance(new BigDecimal(2000), Distance.Unit.KILOMETER),
            new Distance(new BigDecimal(1000), Distance.Unit.KILOMETER),
            new Distance(new BigDecimal(500), Distance.Unit.KILOMETER),
            new Distance(new BigDecimal(200), Distance.Unit.KILOMETER),
            new Distance(new BigDecimal(100), Distance.Unit.KILOMETER),
            new Distance(new BigDecimal(50), Distance.Unit.KILOMETER),
            new Distance(new BigDecimal(20), Distance.Unit.KILOMETER),
            new Distance(new BigDecimal(10), Distance.Unit.KILOMETER),
            new Distance(new BigDecimal(5), Distance.Unit.KILOMETER),
            new Distance(new BigDecimal(2), Distance.Unit.KILOMETER),
            new Distance(new BigDecimal(1), Distance.Unit.KILOMETER),
            new Distance(new BigDecimal(500), Distance.Unit.METER),
            new Distance(new BigDecimal(200), Distance.Unit.METER),
            new Distance(new BigDecimal(100), Distance.Unit.METER),
            new Distance(new BigDecimal(50), Distance.Unit.METER),
            new Distance(new BigDecimal(20), Distance.Unit.METER),
            new Distance(new BigDecimal(10), Distance.Unit.METER),
            new Distance(new BigDecimal(5), Distance.Unit.METER),
            new Distance(new BigDecimal(1), Distance.Unit.METER)
    };
    private final Context context;
    private final ScaleBarStyle style;
    private final List<ScaleBarEntry> entries;
    private final List<ScaleBarEntry> removedEntries;
    private Paint fillPaint = null;
    private Paint strokePaint = null;
    /**
     * Sorts by meters, largest first, so the first in-range entry found by a forward scan is the
     * longest distance that still fits. Equal distances return 0 and keep their insertion order,
     * since Collections.sort is stable.
     */
    private final Comparator<ScaleBarEntry> entryComparator = new Comparator<ScaleBarEntry>() {
        @Override
        public int compare(final ScaleBarEntry obj1, final ScaleBarEntry obj2) {
            if (obj1.getScale().toMeters() > obj2.getScale().toMeters()) {
                return -1;
            } else if (obj1.getScale().toMeters() < obj2.getScale().toMeters()) {
                return 1;
            } else {
                return 0;
            }
        }
    };
    /**
     * Built only when no fixed step fits, and built again on every such draw.
     */
    private ScaleBarEntry fallbackEntry;

    public ScaleBarLayer(final Context context, RenderContext renderContext) {
        super(renderContext);
        this.context = context;

        this.style = new ScaleBarStyle(context);
        
        this.entries = new ArrayList<ScaleBarEntry>();
        this.removedEntries = new ArrayList<ScaleBarEntry>();
     
        this.fillPaint = this.style.createTextPaint();
        // Starts as a copy of the fill paint, so the outline keeps the same text size and
        // anti-aliasing.
        this.strokePaint = this.style.createOutlinePaint(this.fillPaint);

        rebuildEntries(SCALE_STEPS);
    }

    /**
     * Runs only from drawScaleBar while it holds the entries lock. Stale textures are disposed
     * before new ones load, so the textures of a full rebuild are never both alive at once.
     */
    private void drawEntries(final GraphicContext context) {
        if (this.removedEntries.size() > 0) {
            for (final ScaleBarEntry entry : this.removedEntries) {
                if (entry.hasBitmap()) {
                    entry.disposeTexture(context);
                }
            }
            this.removedEntries.clear();
        }

        for (final ScaleBarEntry entry : this.entries) {
            if (!entry.hasBitmap()) {
                entry.loadBitmap(context, this.fillPaint, this.strokePaint);
            }
        }
    }

    private void drawEntry(final GraphicContext gl, final MapCamera context, final ScaleBarEntry entry,
            final float lengthPixels) {
        final RectF boxRect = this.style.computeBoxRect(context.getClientWidth(), context.getClientHeight(), entry);
        final RectF barRect = this.style.computeBarRect(boxRect, lengthPixels);
        this.style.drawBorder(gl, context, barRect);

        final PointF position = this.style.computeTextPosition(boxRect, entry);
        entry.drawTexture(gl, context, position);
    }

    /**
     * Old entries go to removedEntries instead of being disposed here, because disposeTexture
     * needs a GraphicContext, which only the draw path has.
     */
    private void rebuildEntries(Distance[] scaleSteps) {
        synchronized (this.entries) {
            this.removedEntries.addAll(this.entries);
            this.entries.clear();
            for (Distance scaleStep: scaleSteps) {
                final ScaleBarEntry newItem = new ScaleBarEntry(context, scaleStep);
                this.entries.add(newItem);
            }
            try {
                // If sorting throws IllegalArgumentException, the entries keep the order of
                // scaleSteps.
                Collections.sort(this.entries, this.entryComparator);
            } catch (final IllegalArgumentException e) {
                // sorting failures are ignored
            }
        }

        // Asks for a redraw so the queued disposals and the new label textures are handled on the
        // next draw.
        super.requestRedraw();
    }

    private void drawScaleBar(final GraphicContext gl, final MapCamera context) {
        synchronized (this.entries) {
            drawEntries(gl);

            // ground distance covered by one pixel at the current location and zoom
            float pixelSizeInMeters = com.sysazo.components.map3.util.d_2.e(context.getLocation(),
                    context.getTileZoomLevel(), context.getTileSize());
            float pixelLengthForMax = 0.f;
            ScaleBarEntry nearestEntry = null;
            // Too-short or too-long entries reset nearestEntry to null and the scan goes on; the
            // first in-range entry ends it. Example with density 1 (40 to 120 px) and 10 m per
            // pixel: every kilometer step from 2000 down to 2 is too long (2 km gives 200 px), and
            // 1 km gives 100 px, so 1 km is chosen.
            for (ScaleBarEntry entry : this.entries) {
                nearestEntry = entry;
    			pixelLengthForMax = this.style.computeBarLength(pixelSizeInMeters, nearestEntry);
    			if (pixelLengthForMax == ScaleBarStyle.NOT_VISIBLE_TO_SHORT || pixelLengthForMax == ScaleBarStyle.NOT_VISIBLE_TO_LONG) {
    				nearestEntry = null;
    				continue;
    			}
                break;
            }
            if (nearestEntry != null) {
            	drawEntry(gl, context, nearestEntry, pixelLengthForMax);
            } else {
            	// find fallback, scalebar vary in size
            	DistanceValue scaleValue =  findScaleForLocation(context.getLocation(), context.getTileZoomLevel(), context
                        .getTileSize());
            	if (scaleValue != null) {
                    // The field is overwritten just below, so the previous fallback's texture must
                    // be released here or nothing will release it later.
                    if (this.fallbackEntry != null) {
                        // remove previous texture
                        this.fallbackEntry.disposeTexture(gl);
                    }
                    this.fallbackEntry = new ScaleBarEntry(this.context, scaleValue.getDistance());
                    if (!this.fallbackEntry.hasBitmap()) {
                        this.fallbackEntry.loadBitmap(gl, this.fillPaint, this.strokePaint);
                    }

                    // The value carried in the DistanceValue is the bar length in pixels.
                    drawEntry(gl, context, this.fallbackEntry, scaleValue.getValue());
            	}
            	return;
            }
        }
    }

	@Override
	public void update2(GraphicContext gc) {
	}

	@Override
	protected void drawContent(GraphicContext gl, RenderContext context) {
        MapCamera c = context.getCamera();
        // Drawing uses screen-pixel coordinates, so the projection is switched to orthographic and
        // back to perspective when done.
        c.setProjectionOrtho2D();
		drawScaleBar(gl, c);
        c.setProjectionPerspective();
	}

	@Override
	protected boolean handleGesture(TouchState e) {
		return false;
	}
	   @Override
	    public void setEnabled(final boolean enabled) {
	        super.setEnabled(enabled);
	        super.requestRedraw();
	    }
	   
	    /**
	     * Scans the entries the same way drawScaleBar does, but builds a fallback when a step
	     * falls out of range. If every entry is too long, it builds one from the last entry. At
	     * the first too-short entry it steps back one entry, staying at index 0 if already there,
	     * and builds one in that entry's unit, sized to the maximum length.
	     */
	    public DistanceValue findScaleForLocation(final NTGeoLocation coord, final float zoom, final float size) {
	        final float pixelSizeInMeters = com.sysazo.components.map3.util.d_2.e(coord, zoom, size);
	        synchronized (this.entries) {
	            float pixelLengthForMax = 0.f;
	            ScaleBarEntry nearestEntry = null;
	            for (ScaleBarEntry entry : this.entries) {
	            	nearestEntry = entry;
	            	int index = this.entries.indexOf(nearestEntry);
	    			pixelLengthForMax = this.style.computeBarLength(pixelSizeInMeters, nearestEntry);
	    			if (pixelLengthForMax == ScaleBarStyle.NOT_VISIBLE_TO_LONG) {
	    				if (index == this.entries.size() - 1) {
	    					return this.style.createScaleForLength(pixelSizeInMeters, nearestEntry);
	    				} 
	    				continue;
	    			}
	    			if (pixelLengthForMax == ScaleBarStyle.NOT_VISIBLE_TO_SHORT) {
	    				// Example: a too-short entry at index 0 gives max(0,1)-1 = 0, so the first
	    				// entry itself is used.
	    				index = Math.max(index, 1) - 1;
	    				nearestEntry = this.entries.get(index);
	    				return this.style.createScaleForLength(pixelSizeInMeters, nearestEntry);
	    			}
	    			break;
	            }
	            // Reached with null only when entries is empty: every other path either returns
	            // inside the loop or breaks with an entry set.
	            if (nearestEntry == null) {
	            	return null;
	            }
	        	// In-range case: returns the fixed step's own distance and its computed pixel
	        	// length.
	        	DistanceValue scaleValue = new DistanceValue(nearestEntry.getScale(), pixelLengthForMax);
	        	return scaleValue;
	        }
	    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onUnload() {
        // Only drops texture references without disposing them through a GraphicContext. hasBitmap
        // then returns false, so the next draw loads fresh label textures.
        synchronized (this.entries) {
            this.removedEntries.clear();
            for (final ScaleBarEntry entry : this.entries) {
                entry.release();
            }
            if (this.fallbackEntry != null) {
                this.fallbackEntry.release();
                this.fallbackEntry = null;
            }
        }
    }

    /**
     * Sets the anchor location of the ScaleBar
     * 
     * @param anchor
     *            Location where the ScaleBar is displayed
     */
    public void setAnchor(final Alignment anchor) {
        // Anchor and range changes only affect style state, so each setter requests a redraw to
        // show the change.
        this.style.setAnchor(anchor);
        super.requestRedraw();
    }
    
	/**
	 * establishes the range of lengths of the scale bar, in pixels.
	 * @param minLength the minimum scale bar length, in pixels
	 * @param maxLength the maximum scale bar length, in pixels
	 */
	public void setLengthRange(float minLength, float maxLength) {
		// The style ignores the call when minLength is greater than maxLength, but a redraw is
		// still requested.
		this.style.setLengthRange(minLength, maxLength);
		super.requestRedraw();
	}
	
   /**
     * establishes the offset (in pixels) applied to the anchored position of the scale bar
     * @param position the x,y offset applied to the anchored position
     */
    public void setAnchorPoint(final PointF position) {
        // The style copies the coordinates into its own point, so later changes to the caller's
        // PointF have no effect.
        this.style.setAnchorPoint(position);
        super.requestRedraw();
    }

}
