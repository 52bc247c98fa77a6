/*
 * Lays out and draws one map spot's label group: an optional main label button, an optional
 * origin-point marker and addition lettering items sorted by ascending priority. computeBounds
 * must run first each frame, because it stores the spot position and builds the shared bounds
 * rectangle. updateSpace then places every addition at an anchor of that rectangle and hides it
 * where the reductor reports no free space. draw renders negative-priority additions, the origin
 * point, the main label and the remaining additions, in that order. release2 frees the drawing
 * resources.
 */
package app.map.spot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringAdditionStyle;
import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringLabelStyle;
import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringStyleInfoModifier;
import com.sysazo.components.map3.render.manager.mapspot.data.NTMapSpotData;
import com.sysazo.components.map3.render.ndk.NTNvPolygonReductor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.bitmap.BaseTexture;
import app.bitmap.TextureSprite2;
import app.eventbus.TouchState;
import app.geom.Point2F;
import app.geom.SizedRect;
import callout.TrafficTypes.Alignment;
import app.map.MapCamera;
import app.map.RenderContext;
import app.overlay.OverlayButton;
import app.render.gl.GraphicContext;

public class SpotLabelStyle {

    private OverlayButton mainLabel;
    private List<LetteringItem> additionLabels;
    private BaseTexture originPoint;
    private int originPointColor;
    private float labelScale;

    /**
     * Position and union rectangle written by computeBounds and read by updateSpace and draw; the
     * returned RectF is this same object, so the next call overwrites what a caller holds.
     */
    private Point2F position2 = new Point2F();
    private RectF bounds = new RectF();

    /**
     * Leaves every part null, so draw and updateSpace do nothing and computeBounds yields an
     * all-zero rectangle.
     */
    public SpotLabelStyle() {
    }

    public SpotLabelStyle(Context context, NTMapSpotData spot,
                      NTMapSpotLetteringLabelStyle style,
                      TextureSprite2 sprite,
                      BaseTexture originPoint) {
        if (sprite != null) {
            mainLabel = new OverlayButton(0f, 0f);
            mainLabel.setImage(sprite, OverlayButton.ButtonState.NORMAL);
            mainLabel.setAnchor(style.getGravity());
            mainLabel.setOffset(style.getOffset());
            labelScale = style.getLabelScale();
        }

        if (style.getOriginPointEnable()) {
            this.originPoint = originPoint;
            this.originPointColor = style.getOriginPointColor();
        }

        List<NTMapSpotLetteringAdditionStyle> styleList = style.getAdditionStyleList();
        if (styleList != null) {
            List<LetteringItem> items = new ArrayList<>();
            for (NTMapSpotLetteringAdditionStyle additionStyle : styleList) {
                LetteringItem item = additionStyle.create(context, spot);
                // Every addition takes the style's label scale as its margin, even when there is
                // no sprite and labelScale stays 0.
                item.setMargin(style.getLabelScale());
                items.add(item);
            }
            // Collections.sort is stable, so additions of equal priority keep the order of the
            // style list.
            Collections.sort(items, sortComparator);
            additionLabels = items;
        }
    }

    /**
     * 矩形上の配置位置の座標を返す.
     * @param box 矩形
     * @param alignment 配置
     * @return 配置位置の座標
     */
    private Point2F anchorPoint(RectF box, Alignment alignment) {
        // Example: for the box (10, 20, 30, 60), RIGHT gives (30, 40) and BOTTOM_LEFT gives (10,
        // 60); any unmatched constant falls through to (0, 0).
        switch (alignment) {
            case TOP_LEFT:      return new Point2F(box.left,        box.top);
            case LEFT:          return new Point2F(box.left,        box.centerY());
            case BOTTOM_LEFT:   return new Point2F(box.left,        box.bottom);
            case TOP:           return new Point2F(box.centerX(),   box.top);
            case CENTER:        return new Point2F(box.centerX(),   box.centerY());
            case BOTTOM:        return new Point2F(box.centerX(),   box.bottom);
            case TOP_RIGHT:     return new Point2F(box.right,       box.top);
            case RIGHT:         return new Point2F(box.right,       box.centerY());
            case BOTTOM_RIGHT:  return new Point2F(box.right,       box.bottom);
        }
        return new Point2F(0, 0);
    }

    private static final Comparator<LetteringItem> sortComparator = new Comparator<LetteringItem>() {
        @Override
        public int compare(LetteringItem lhs, LetteringItem rhs) {
            // Subtraction orders items by ascending priority, so negative priorities come first.
            return lhs.getPriority() - rhs.getPriority();
        }
    };

    private void drawAddition(GraphicContext gc, RenderContext renderContext, LetteringItem me, NTMapSpotLetteringStyleInfoModifier modifier, float alpha) {
        // The fade alpha is handed to the item as its scale before it draws itself.
        me.setScale(alpha);
        me.draw(gc, renderContext, modifier);
    }

    void updateSpace(NTNvPolygonReductor reductor) {
        if (additionLabels == null) return;
        for (LetteringItem item : additionLabels) {
            Alignment align = item.getAlignment();
            // bounds must already hold this frame's rectangle from computeBounds, otherwise items
            // are placed against a stale or zero box.
            Point2F origin = anchorPoint(bounds, align);
            item.setPosition(origin);
            RectF box = item.getBounds();
            // Items that report no bounds keep their previous visibility.
            if (box == null) continue;
            item.setVisible(reductor.isSpace(box));
        }
    }

    void release2(GraphicContext gc) {
        if (mainLabel != null) {
            mainLabel.dispose(gc);
        }
        if (additionLabels != null) {
            for (LetteringItem item : additionLabels) {
                item.release(gc);
            }
            // The list is emptied but kept, so later draw and updateSpace calls loop over nothing.
            additionLabels.clear();
        }
    }

    void draw(GraphicContext gc,
              RenderContext renderContext,
              float alpha,
              NTMapSpotLetteringStyleInfoModifier modifier) {
        MapCamera camera = renderContext.getCamera();

        if (mainLabel != null) {
            // Both axes get labelScale times the modifier scale, e.g. 1.5 × 2 = 3.
            float dy = labelScale;
            if (modifier != null) dy *= modifier.getScale();
            float dx = labelScale;
            if (modifier != null) dx *= modifier.getScale();
            mainLabel.setScale(dx, dy);
        }

        // 優先度が負の付加ラベルは本体より先に描画する
        if (additionLabels != null) {
            for (LetteringItem item : additionLabels) {
                if (item.getPriority() < 0) {
                    drawAddition(gc, renderContext, item, modifier, alpha);
                }
            }
        }

        if (originPoint != null) {
            // Channels 0–255 are normalised, e.g. 0xFF8000 becomes (1, ≈0.502, 0); the color's
            // alpha byte is ignored and the fade alpha goes through setScale instead.
            originPoint.setColor(
                    (float) Color.red(originPointColor) / 255f,
                    (float) Color.green(originPointColor) / 255f,
                    (float) Color.blue(originPointColor) / 255f);
            originPoint.setScale(alpha);
            originPoint.drawAt(gc, camera, position2.x, position2.y, true);
        }

        if (mainLabel != null) {
            mainLabel.setAlpha(alpha);
            mainLabel.draw(gc, camera);
        }

        if (additionLabels != null) {
            for (LetteringItem lettering : additionLabels) {
                if (lettering.getPriority() >= 0) {
                    drawAddition(gc, renderContext, lettering, modifier, alpha);
                }
            }
        }
    }

    void setState(boolean state, OverlayButton.Listener listener) {
        if (mainLabel != null) {
            mainLabel.setTouchable(state);
            mainLabel.setListener(listener);
        }
    }

    boolean isHit(TouchState ts) {
        // Without a main label a touch never hits.
        return mainLabel != null
                && mainLabel.onTouch(ts);
    }

    RectF computeBounds(Point2F position, NTMapSpotLetteringStyleInfoModifier modifier) {
        position2.copyFrom(position);
        // Reset so that, without a main label, the RectF.union below replaces the empty rectangle
        // instead of growing from (0, 0).
        bounds.set(0, 0, 0, 0);
        if (mainLabel != null) {
            mainLabel.setPosition(position2.x, position2.y);
            float dy = labelScale;
            if (modifier != null) dy *= modifier.getScale();
            float dx = labelScale;
            if (modifier != null) dx *= modifier.getScale();
            mainLabel.setScale(dx, dy);
            SizedRect box = mainLabel.getBounds();
            bounds.set(box.origin.x, box.origin.y, box.origin.x + box.width, box.origin.y + box.height);
        }
        if (originPoint != null) {
            float dx = originPoint.getWidth();
            float dy = originPoint.getHeight();
            // The marker extends its full width and height on each side: position (100, 50) with
            // an 8×6 texture adds (92, 44, 108, 56).
            bounds.union(position2.x - dx, position2.y - dy,
                    position2.x + dx, position2.y + dy);
        }
        return bounds;
    }
}
