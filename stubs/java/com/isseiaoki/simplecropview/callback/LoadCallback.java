/*
 * Working replacement of simplecropview's LoadCallback: told whether CropImageView could load the picture.
 */
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {

    void onSuccess();

    void onError();
}
