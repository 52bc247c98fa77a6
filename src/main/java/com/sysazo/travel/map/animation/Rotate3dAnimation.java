/*
 * Android view animation that turns a view about the horizontal axis through a 3D camera, from a
 * start angle to an end angle. initialize creates the Camera that applyTransformation uses on
 * every frame, so initialize must run first. Each frame interpolates the angle, writes the
 * camera's rotation into the transformation matrix, and shifts that matrix so the turn pivots on
 * the given center point.
 */
package com.sysazo.travel.map.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {
    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private final float mDepthZ;
    private Camera mCamera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees,
            float centerX, float centerY, float depthZ) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        final float from = mFromDegrees;
        final float to = mToDegrees;

        // Linear blend of the two angles; e.g. from 0 to 90 with interpolatedTime 0.5 gives 0 + 90
        // * 0.5 = 45 degrees.
        float degrees = from + (to - from) * interpolatedTime;

        final float centerX = mCenterX;
        final float centerY = mCenterY;
        final Camera camera = mCamera;

        final Matrix matrix = transformation.getMatrix();

        // save and restore bracket the rotation so the camera returns to its neutral state and
        // angles don't pile up from frame to frame.
        camera.save();
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Moving the center to the origin before the rotation and back after it makes the view
        // turn about (centerX, centerY) instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }
}
