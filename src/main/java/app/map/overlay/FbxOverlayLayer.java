/*
 * Draws a 3D model that a subclass builds in createFbxes, and shows a spinning ring sprite until
 * that model is ready. The first draw call goes through isReady, which moves state from INIT to
 * PRE_CREATE and starts a background thread. That thread runs createModel, which ends in COMPLETE
 * or FAILED. state and fbxes are volatile because that thread writes them while the render thread
 * reads them. reset returns to INIT so the next draw builds the model again, and setAnchor must be
 * called before draw, since both drawing paths read the anchor.
 */
package app.map.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.NTNvGLFog;
import com.sysazo.components.map3.render.ndk.gl.objes.NTNvFbxes;

import app.eventbus.NavigationState;
import app.geom.Point2F;
import app.geom.SizedRect;
import app.map.MapCamera;
import app.map.RenderContext;
import app.bitmap.TextureSprite2;
import marker.CompassRingIcon;
import app.overlay.OverlayButton;
import app.render.gl.GraphicContext;

public abstract class FbxOverlayLayer {

    /**
     * Never assigned here; it must be set before the spinner is first drawn, because createTexture
     * reads display density from it.
     */
    protected Context context;

    private enum State { INIT, PRE_CREATE, CREATING, COMPLETE, FAILED }
    private volatile State state = State.INIT;
    private OverlayButton sprite = new OverlayButton(0f, 0f);
    private volatile NTNvFbxes fbxes;
    private NavigationState anchor;
    private float scale = 1.0f;
    /**
     * Counts spinner frames drawn in a row and sets the ring's rotation; draw sets it back to 0
     * once the model draws.
     */
    private int frame;


    protected abstract NTNvFbxes createFbxes();


    /**
     * Synchronized with reset, so a reset waits for a creation in progress. The PRE_CREATE check
     * makes a thread that starts after a reset do nothing.
     */
    private synchronized void createModel() {
        if (state != State.PRE_CREATE)
            return;
        state = State.CREATING;
        fbxes = createFbxes();
        // FAILED is final until reset: isReady then keeps returning false, and only the spinner is
        // drawn.
        state = (fbxes != null) ? State.COMPLETE : State.FAILED;
    }


    private TextureSprite2 createTexture(GraphicContext gc) {
        // Passing screen density lets the ring bitmap scale with pixel density.
        float density = context.getResources().getDisplayMetrics().density;
        Bitmap bitmap = CompassRingIcon.createGradientRing(density);

        TextureSprite2 sprite = new TextureSprite2(gc, bitmap);
        bitmap.recycle();
        return sprite;
    }


    // Placeholder spinner drawn while the model is still being created
    private void drawSprite(GraphicContext gc, RenderContext rc, boolean perspective) {

        MapCamera camera = rc.getCamera();

        // Builds the ring texture lazily on the first spinner draw, and again after unload clears
        // the images.
        if (sprite.getImage(OverlayButton.ButtonState.NORMAL) == null)
            sprite.setImage(createTexture(gc), OverlayButton.ButtonState.NORMAL);
        // Turns the ring 6 degrees per frame, so 60 frames make one full turn.
        sprite.setRotation(frame * 6.0f);

        PointF point;
        // In perspective mode the point is projected onto the ground plane under a perspective
        // projection; otherwise it is taken in client coordinates.
        if (perspective) {
            point = camera.worldToGround(anchor.getLocation());
            camera.setProjectionPerspective();
        } else {
            point = camera.worldToClient(anchor.getLocation());
        }

        Point2F offset = new Point2F(anchor.getPivot().x, anchor.getPivot().y);
        // Rotates the pivot by the anchor angle minus the camera heading, so the offset follows
        // the map rotation.
        offset.rotate(anchor.getOffsetX() - camera.getDirection());

        sprite.setPosition(point.x + offset.x, point.y + offset.y);
        sprite.draw(gc, camera);
        // Restores the 2D projection so later overlays are not drawn with the perspective
        // projection.
        camera.setProjectionOrtho2D();
    }


    private void drawModel(GraphicContext gc, RenderContext rc) {
        if (fbxes == null)
            return;
        // Skips drawing while the anchor reports invalid, leaving the model's previous settings in
        // place.
        if (!anchor.isValid())
            return;

        NTNvProjectionCamera camera = rc.getCamera();

        fbxes.setLocation(anchor.getLocation());
        fbxes.setOffset(anchor.getPivot());
        fbxes.setAngle(anchor.getOffsetX());
        fbxes.setTilt(anchor.getOffsetY());
        fbxes.setWorldScale(anchor.getScaleX());
        // The layer's own scale factor multiplies the anchor value, so both apply together.
        fbxes.setScale(anchor.getScaleY() * scale);
        fbxes.setAlpha(anchor.getScaleZ());
        fbxes.setAmbient(anchor.getThreshold());
        if (anchor.getLabel() != null)
            fbxes.setMotion(anchor.getLabel());
        if (anchor.getCaption() != null)
            fbxes.setThemeColor(anchor.getCaption());

        // Fog is turned off only around the model render and turned back on with the camera.
        NTNvGLFog.Disable(gc);
        fbxes.render(gc, camera);
        NTNvGLFog.Enable(gc, camera);

        camera.setProjectionOrtho2D();
    }


    private void startCreating() {
        // Sets PRE_CREATE before the thread starts, so a second isReady call does not start
        // another thread.
        state = State.PRE_CREATE;

        new Thread(new Runnable() {
            @Override
            public void run() {
                createModel();
            }
        }).start();
    }


    protected boolean isReady() {
        if (state == State.COMPLETE)
            return true;
        if (state == State.INIT)
            startCreating();
        return false;
    }


    public SizedRect getBounds() {
        // Falls back to an empty rectangle at the origin when no model exists yet or after reset.
        if (fbxes != null) {
            RectF rect = fbxes.getDisplayRect();
            return new SizedRect(
                    rect.left, rect.top,
                    rect.width(), rect.height());
        }
        return new SizedRect(0f, 0f, 0f, 0f);
    }


    public boolean isAnimating() {
        // Reports animating during loading and after failure too, so the spinner keeps being
        // redrawn.
        return state != State.COMPLETE || fbxes.hasAnimation();
    }


    public synchronized void reset(GraphicContext gc) {
        if (fbxes != null) {
            fbxes.dispose(gc);
            fbxes.destroy();
            fbxes = null;
        }
        sprite.dispose(gc);
        state = State.INIT;
    }


    public void draw(GraphicContext gc, RenderContext rc, boolean perspective) {

        if (isReady()) {

            drawModel(gc, rc);
            frame = 0;

        } else {

            drawSprite(gc, rc, perspective);
            ++frame;
        }
    }


    public void unload() {
        // Leaves state as it is, so isReady still reports COMPLETE after an unload.
        if (fbxes != null)
            fbxes.unload();
        sprite.clearImages();
    }


    public final void setAnchor(NavigationState anchor) {
        this.anchor = anchor;
    }


}
