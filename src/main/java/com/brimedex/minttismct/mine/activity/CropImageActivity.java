/*
 * Crops the image at the launching intent's data URI to a square of at most 320 by 320 pixels,
 * using SimpleCropView's CropImageView. Buttons rotate the image, pick a replacement through
 * ACTION_GET_CONTENT, or crop and save it to a fixed file in the cache directory. Load, crop and
 * save run asynchronously and report back through the three callback fields, which dismiss the
 * progress dialog. A successful save returns the output URI with result code 2 and closes the
 * screen.
 */
package com.brimedex.minttismct.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;

public class CropImageActivity extends BaseActivity {

    /**
     * Request code that ties onActivityResult back to pickImage.
     */
    private final int REQUEST_PICK_IMAGE = 10011;
    /**
     * Taken from the launching intent; without one, onCreate finishes at once.
     */
    Uri sourceUri;

    @BindView(R.id.civ_crop)
    CropImageView mCropView;

    /**
     * Dismisses the progress dialog after every load, and also shows a toast when the load fails.
     */
    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {
            disProgressDialog();
        }

        @Override
        public void onError() {
            disProgressDialog();
            showToast(R.string.operation_failed);
        }
    };

    /**
     * A successful crop needs no action here because the save callback that follows ends the flow;
     * only a failure dismisses the dialog and shows a toast.
     */
    private final CropCallback mCropCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap cropped) {
        }

        @Override
        public void onError() {
            disProgressDialog();
            showToast(R.string.operation_failed);
        }
    };

    /**
     * On success the saved file's URI goes back as the result data with result code 2, which is
     * not RESULT_OK, so the caller must check for 2.
     */
    private final SaveCallback mSaveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
            disProgressDialog();
            Intent data = new Intent();
            data.setData(outputUri);
            setResult(2, data);
            finish();
        }

        @Override
        public void onError() {
            disProgressDialog();
            showToast(R.string.operation_failed);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceUri = getIntent().getData();
        // Without a data URI there is nothing to crop, so the activity closes without setting a
        // result.
        if (sourceUri == null) {
            finish();
            return;
        }
        mCropView.startLoad(sourceUri, mLoadCallback);
        // Uses a square crop frame, and output is scaled down to at most 320x320.
        mCropView.setCropMode(CropImageView.CropMode.SQUARE);
        mCropView.setOutputMaxSize(320, 320);
    }

    @OnClick({R.id.btn_done, R.id.btn_rotate_left, R.id.btn_rotate_right, R.id.btn_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_done:
                // The dialog stays up until a crop or save callback dismisses it.
                showProgressDialog(R.string.text_saveing);
                // The same cache file name is used every time, so each save overwrites the
                // previous crop.
                final Uri uri = createSaveUri();
                mCropView.startCrop(uri, mCropCallback, mSaveCallback);
                break;
            case R.id.btn_rotate_left:
                // ROTATE_M90D turns the image 90 degrees left, and ROTATE_90D turns it 90 degrees
                // right.
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.btn_rotate_right:
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.btn_image:
                pickImage();
                break;
        }
    }

    public Uri createSaveUri() {
        return Uri.fromFile(new File(getCacheDir(), "cropped"));
    }

    public void pickImage() {
        // Lets the user pick any image; the choice comes back in onActivityResult under
        // REQUEST_PICK_IMAGE.
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // A cancelled pick leaves the current image in place; only RESULT_OK loads the new
                // URI, with the progress dialog shown until mLoadCallback runs.
                if (resultCode == RESULT_OK) {
                    showProgressDialog();
                    mCropView.startLoad(data.getData(), mLoadCallback);
                }
                break;
        }
    }
}
