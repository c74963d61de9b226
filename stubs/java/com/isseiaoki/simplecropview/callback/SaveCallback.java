/*
 * Working replacement of simplecropview's SaveCallback: told where the cropped picture was saved, or an error.
 */
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {

    void onSuccess(Uri outputUri);

    void onError();
}
