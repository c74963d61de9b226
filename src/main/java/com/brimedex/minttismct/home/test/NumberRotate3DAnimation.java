package com.brimedex.minttismct.home.test;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view half a turn about its vertical axis around the given centre. Every frame reports
 * the interpolated time to the listener first, so the owner can change the view midway, when it
 * is edge-on (time 0.5).
 */
public class NumberRotate3DAnimation extends Animation {

    public interface InterpolatedTimeListener {
        void interpolatedTime(float interpolatedTime);
    }

    private final float centerX, centerY;
    private final boolean reverse;
    private final Camera camera = new Camera();
    private InterpolatedTimeListener listener;

    public NumberRotate3DAnimation(float centerX, float centerY, boolean reverse) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.reverse = reverse;
        setDuration(500);
    }

    public void setInterpolatedTimeListener(InterpolatedTimeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (listener != null) listener.interpolatedTime(interpolatedTime);
        // The second half turns from the far side back to face-on, so the view is never mirrored.
        float degrees = 180 * (interpolatedTime > 0.5f ? interpolatedTime - 1 : interpolatedTime);
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(reverse ? -degrees : degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
