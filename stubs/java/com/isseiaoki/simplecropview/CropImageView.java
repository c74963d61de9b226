/*
 * Working replacement of simplecropview's CropImageView: shows a picture loaded from a Uri with a
 * square crop frame the user can drag, rotates it by quarter turns, and crops it (scaled down to
 * the output maximum) into a PNG written to a Uri.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Extends View, while the library's CropImageView extends ImageView, so ImageView methods cannot
 * be called on this one.
 */
public class CropImageView extends View {

    /**
     * Only SQUARE exists here; the library's CropMode also has free, fixed-ratio, fit-image and
     * circle modes.
     */
    public enum CropMode { SQUARE }

    /**
     * Only a quarter turn either way exists here; the library also has half and three-quarter
     * turns.
     */
    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    private static final int MAX_LOAD_SIZE = 2048;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint frameLine = new Paint();
    private final Paint dim = new Paint();
    private final Matrix toView = new Matrix();
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private CropMode cropMode = CropMode.SQUARE;
    private int outputMaxWidth;
    private int outputMaxHeight;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameLine.setStyle(Paint.Style.STROKE);
        frameLine.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        frameLine.setColor(0xFFFFFFFF);
        dim.setColor(0x99000000);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        outputMaxWidth = maxWidth;
        outputMaxHeight = maxHeight;
    }

    /**
     * Loads on the calling thread and calls the callback before returning, where the library loads
     * the picture on a background thread.
     */
    public void startLoad(Uri source, LoadCallback callback) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            try (InputStream in = open(source)) {
                BitmapFactory.decodeStream(in, null, opts);
            }
            opts.inSampleSize = 1;
            while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_LOAD_SIZE) {
                opts.inSampleSize *= 2;
            }
            opts.inJustDecodeBounds = false;
            Bitmap loaded;
            try (InputStream in = open(source)) {
                loaded = BitmapFactory.decodeStream(in, null, opts);
            }
            if (loaded == null) {
                throw new IOException("not a picture: " + source);
            }
            bitmap = loaded;
            resetFrame();
            callback.onSuccess();
        } catch (IOException | RuntimeException e) {
            Log.w("CropImageView", "load failed", e);
            callback.onError();
        }
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees.value);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        resetFrame();
    }

    /**
     * Crops and writes the PNG on the calling thread before returning, where the library does this
     * work in the background.
     */
    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        if (bitmap == null) {
            cropCallback.onError();
            return;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, Math.round(frame.left), Math.round(frame.top),
                Math.round(frame.width()), Math.round(frame.height()));
        float shrink = Math.min(1f, Math.min(outputMaxWidth > 0 ? (float) outputMaxWidth / cropped.getWidth() : 1f,
                outputMaxHeight > 0 ? (float) outputMaxHeight / cropped.getHeight() : 1f));
        if (shrink < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * shrink)),
                    Math.max(1, Math.round(cropped.getHeight() * shrink)), true);
        }
        cropCallback.onSuccess(cropped);
        try (OutputStream out = "file".equals(saveUri.getScheme()) ? new FileOutputStream(new File(saveUri.getPath()))
                : getContext().getContentResolver().openOutputStream(saveUri)) {
            if (out == null || !cropped.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot write " + saveUri);
            }
        } catch (IOException | RuntimeException e) {
            Log.w("CropImageView", "save failed", e);
            saveCallback.onError();
            return;
        }
        saveCallback.onSuccess(saveUri);
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(new File(uri.getPath()))
                : getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    private void resetFrame() {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float side = cropMode == CropMode.SQUARE ? Math.min(w, h) : 0;
        frame.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
        invalidate();
    }

    /**
     * Dragging only moves the frame inside the picture, while the library also resizes the frame
     * by its corner handles.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, (event.getX() - lastX) / scale));
            float dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, (event.getY() - lastY) / scale));
            frame.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        toView.setScale(scale, scale);
        toView.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        canvas.drawBitmap(bitmap, toView, paint);
        RectF shown = new RectF();
        toView.mapRect(shown, frame);
        canvas.drawRect(0, 0, getWidth(), shown.top, dim);
        canvas.drawRect(0, shown.bottom, getWidth(), getHeight(), dim);
        canvas.drawRect(0, shown.top, shown.left, shown.bottom, dim);
        canvas.drawRect(shown.right, shown.top, getWidth(), shown.bottom, dim);
        canvas.drawRect(shown, frameLine);
    }
}
