/*
 * Working replacement of simplecropview's CropCallback: receives the cropped picture, or an error.
 */
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {

    void onSuccess(Bitmap cropped);

    void onError();
}
