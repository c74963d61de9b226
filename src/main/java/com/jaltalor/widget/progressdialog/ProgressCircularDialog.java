/*
 * Shows a dialog built from an inflated layout that contains a CircularLayout, a text view and an
 * icon. The constructor fixes the arrow direction once, and the setters forward text and progress
 * to the found views, skipping them if a lookup returned null.
 */
package com.jaltalor.widget.progressdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltalor.widget.R;

/**
 * 弧形进度Dialog
 */

public class ProgressCircularDialog extends Dialog {
    private View contentView;
    private CircularLayout circularView;
    private TextView tvContent;
    private ImageView tvIcon;

    public ProgressCircularDialog(Context context, boolean isUpload) {
        super(context, R.style.progressDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_progress_circular, null);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants, so the content fills the
        // width and wraps its height.
        LinearLayout.LayoutParams contentViewParams = new LinearLayout.LayoutParams(-1,
                -2);
        addContentView(contentView, contentViewParams);
        circularView = contentView.findViewById(R.id.cv_view);
        tvContent = contentView.findViewById(R.id.tv_content);
        tvIcon = contentView.findViewById(R.id.tv_icon);
        circularView.setIsUpload(isUpload);
    }

    /**
     * 设置标题
     *
     * @param content 标题内容
     */
    public void setContent(String content) {
        if (tvContent == null) return;
        tvContent.setText(content);
    }

    /**
     * 设置上传或下载进度
     *
     * @param progress 进度百分比
     */
    public void setProgess(int progress) {
        if (circularView == null) return;
        // The value is clamped to 1..100 by CircularLayout.setProgress.
        circularView.setProgress(progress);
    }
}
