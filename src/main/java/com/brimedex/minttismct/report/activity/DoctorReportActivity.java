/*
 * Shows a doctor's PDF report for one record and lets the user share it. onCreate reads UUID, PATH
 * and PDF_DIR and builds the local path PDF_DIR/uuid.pdf. initDatas opens that file when it is
 * already on disk. Otherwise it downloads the file from PATH into PDF_DIR and opens it on
 * completion. The share button in the title bar sends the same file through a chooser.
 */
package com.brimedex.minttismct.report.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionRightActivity;
import com.brimedex.minttismct.common.event.ReportStateEvent;
import com.brimedex.minttismct.common.utils.BusUtils;

import java.io.File;

import rx.Subscriber;

import zlc.season.rxdownload.RxDownload;
import zlc.season.rxdownload.entity.DownloadStatus;

public class DoctorReportActivity extends BaseSubscriptionRightActivity {
    private String pdfDir;
    private String pdfPath;
    private String uuid;
    /**
     * Remote URL of the PDF, used as given.
     */
    private String downloadPath;

    @BindView(R.id.pdfView)
    PDFView pdfView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        uuid = getIntent().getStringExtra("UUID");
        downloadPath = getIntent().getStringExtra("PATH");
        pdfDir = getIntent().getStringExtra("PDF_DIR");
        Log.d("haha","downloadPath+++++++++++++"+downloadPath+"++++++++++++++++++");
        Log.d("haha","uuid+++++++++++++"+uuid+"++++++++++++++++++");
        // Both extras are required, and without them super.onCreate still runs before the screen
        // finishes.
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(downloadPath)) {
            super.onCreate(savedInstanceState);
            showToast(R.string.operation_failed);
            finish();
            return;
        }
        pdfPath = pdfDir + "/" + uuid + ".pdf";
        if (TextUtils.isEmpty(pdfPath)) {
            showToast(R.string.operation_failed);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_activity;
    }

    @Override
    protected int getToolsRightTitle() {
        return R.string.share;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.report_doctor;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Without the extras onCreate closes the screen and there is no file to open.
        if (TextUtils.isEmpty(pdfPath)) return;
        try {
            File localDirectory = new File(pdfDir);
            // The download target folder must exist before RxDownload writes into it.
            if (!localDirectory.exists()) {
                localDirectory.mkdirs();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        File pdfFile = new File(pdfPath);
        // A file already on disk is reused, so each report is downloaded again only after a failed
        // download has removed it.
        if (pdfFile.exists()) {
            openReportPDF();
        } else {
            downLoadReportPDF(downloadPath, pdfDir);
        }
    }

    private void openReportPDF() {
        File pdfFile = new File(pdfPath);
        Log.e("DoctorReportActivity", "openReportPDF: " + pdfPath);
        // This method is also called when a download completes, so the file is checked here too.
        if (!pdfFile.exists()) {
            showToast(R.string.operation_failed);
            Log.e("DoctorReportActivity", "openReportPDF: 文件不存在");
            return;
        }

        try {
            // Renders from page 0 with swiping, annotations, a scroll handle and antialiasing.
            // Exceptions thrown while building the loader are only printed.
            pdfView.fromFile(pdfFile)
                    .defaultPage(0)
                    .enableSwipe(true)
                    .enableAnnotationRendering(true) // 于是否绘制注解
                    .onError(throwable->{

                        }
                    ) // 当 PDF 加载错误时调用
                    .scrollHandle(new DefaultScrollHandle(this))
                    .enableAntialiasing(true) // 提升在低分辨率设备上呈现的质量
                    .load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downLoadReportPDF(String url, String saveName) {
        // Drops a previous download under the same key so only one runs at a time.
        removeSubscription("DOWNLOAD_REPORT_PDF");
        subscription = RxDownload.getInstance()
                .maxRetryCount(3)
                .download(url, uuid+".pdf", saveName)
                .compose(applySchedulers())
                .doOnSubscribe(() -> showProgressDialog(R.string.text_docter_download, false))
                .doOnUnsubscribe(() -> disProgressDialog())
                .subscribe(new Subscriber<DownloadStatus>() {
                    @Override
                    public void onCompleted() {
                        Log.d("haha","下载完成");
                        // Posts the new report state on the event bus before the file is shown.
                        BusUtils.post(new ReportStateEvent(3));
                        openReportPDF();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("haha","下载失败");
                        showToast(R.string.text_docter_download_error);
                        File pdfFile = new File(pdfPath);
                        // A partial file is removed so the next visit downloads again instead of
                        // opening it, and then the screen closes.
                        if (pdfFile.exists()) {
                            pdfFile.delete();
                        }
                        finish();
                    }

                    @Override
                    public void onNext(DownloadStatus downloadStatus) {
                        // Only logs progress and updates no progress bar.
                        Log.d("haha","下载完成"+downloadStatus.getFormatStatusString());
                    }
                });
        addSubscription("DOWNLOAD_REPORT_PDF", subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gc();
    }

    @OnClick(R.id.tv_tools_title_right)
    public void onShare() {
        sharePdf();
    }

    private void sharePdf(){
        File r = new File(pdfPath);
        if (r.exists()){
            Intent share = new Intent(Intent.ACTION_SEND);
            // 判断版本大于等于7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(this, "com.brimedex.minttismct", r);
                // 给目标应用一个临时授权
                share.putExtra(Intent.EXTRA_STREAM,  contentUri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                share.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(r));
            }
            share.setType("application/pdf");
            // setFlags replaces every flag set so far, including the read grant, so the next line
            // adds that grant again.
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// Grant
            startActivity(Intent.createChooser(share, AppContext.string(R.string.share_doctor_report)));
        }else{
            // Sharing is refused with a toast when the PDF is missing.
            Toast.makeText(this, AppContext.string(R.string.file_no_exist), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
