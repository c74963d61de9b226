/*
 * Shows one heart-beat ECG report and lets the user upload its recording, open the ECG view, pay
 * for a doctor report or open one of nine explanation screens. initDatas loads the report from the
 * local database or, when online, asks the server, whose reply arrives as an HBReportDataEvent on
 * the main thread. Uploading zips the recording folder, then sends the archive together with the
 * shared ecgAnalysis, and the outcome arrives as an UploadEcgEvent. isUploading is true from the
 * moment that request is sent until the result event arrives.
 */
package com.brimedex.minttismct.report.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.event.DocterReportEvent;
import com.brimedex.minttismct.common.event.UploadEcgEvent;
import com.brimedex.minttismct.common.network.HttpClientEvent;
import com.brimedex.minttismct.common.network.event.HBReportDataEvent;
import com.brimedex.minttismct.common.storage.EcgFileUtils;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.pay.activity.PayDetailsActivity;
import com.brimedex.minttismct.report.activity.ReportLandscapeActivity;
import com.brimedex.minttismct.report.bean.HBReport;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;

public class HBReportFragment extends BaseHBReportFragment {

    private final static String TAG = "HBReportFragment";
    //是否正在上传ECG文件
    private boolean isUploading = false;

    @Override
    protected void initDatas() {
        super.initDatas();
        // Cleared on each load so the upload button starts unblocked.
        isUploading = false;
        // When flg is 1 the report is read from the database with argument 1. Any other flg tries
        // the network first. With no connection it falls back to the database with argument 0, as
        // a failed network reply also does.
        if (flg == 1) {
            requestDataByDB(1);
        } else {
            if (NetWorkUtils.isNetworkConnected()) {
                showProgressDialog();
                // The reply is handled by onResponseMessage(HBReportDataEvent), which closes the
                // progress dialog opened here.
                HttpClientEvent.ecgDetail(uuid, rxLifecycleDestroyView());
            } else {
                requestDataByDB(0);
            }
        }

    }

    @OnClick({R.id.tv_upload, R.id.tv_view_ecg, R.id.btn_doctor_report, R.id.ll_total, R.id.ll_resp,
            R.id.ll_avg_hert, R.id.ll_fastest, R.id.ll_slowest, R.id.ll_tachycardia, R.id.ll_bradycardia,
            R.id.ll_apb, R.id.ll_vpc})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_upload:    //上传按钮
                // Blocks a second upload while a request is in flight; the flag is raised in the
                // success callback inside uploadingEcgData.
                if (isUploading) {
                    showToast(R.string.hb_uploading);
                    return;
                }
                uploadingEcgData();
                break;
            case R.id.tv_view_ecg:  //查看ECG
                if (hbReport == null) {
                    showToast(R.string.operation_failed);
                    return;
                }
                openEcgDesc();
                break;
            case R.id.btn_doctor_report:    //支付查看报告按钮
                // Checks run in order: report loaded, already uploaded (upload 0 means not), then
                // network. PayDetailsActivity opens with the record's UUID only when all three
                // pass.
                if (hbReport == null) {
                    showToast(R.string.operation_failed);
                    return;
                } else if (hbReport.getUpload() == 0) {
                    showToast(R.string.file_please_upload);
                    return;
                } else if (!NetWorkUtils.isNetworkConnected()) {
                    showToast(R.string.network_not_available);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("UUID", uuid);
                startActivity(intent, PayDetailsActivity.class);
                break;
            // Each row maps to a fixed index for skipExplainActivity, from 0 for ll_total to 8 for
            // ll_vpc, following the order of the ids in the annotation.
            case R.id.ll_total:
                skipExplainActivity(0);
                break;
            case R.id.ll_resp:
                skipExplainActivity(1);
                break;
            case R.id.ll_avg_hert:
                skipExplainActivity(2);
                break;
            case R.id.ll_fastest:
                skipExplainActivity(3);
                break;
            case R.id.ll_slowest:
                skipExplainActivity(4);
                break;
            case R.id.ll_tachycardia:
                skipExplainActivity(5);
                break;
            case R.id.ll_bradycardia:
                skipExplainActivity(6);
                break;
            case R.id.ll_apb:
                skipExplainActivity(7);
                break;
            case R.id.ll_vpc:
                skipExplainActivity(8);
                break;
        }
    }

    /**
     * 获取异常解析
     *
     * @param hbReportDataEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(HBReportDataEvent<HBReport> hbReportDataEvent) {
        disProgressDialog();
        // Result state 0 means success; any other state falls back to the local database with
        // argument 0.
        if (hbReportDataEvent.getResultSate() == 0) {    //请求网络成功
            hbReport = hbReportDataEvent.getData();
            // Marked uploaded because the server returned it, which lets the doctor-report button
            // pass its upload check.
            hbReport.setUpload(1);
            // 如果网络解析呼吸率为0，从本地获取
            if (hbReport.getRespiratory() <= 0) {
                // Looked up by the report's own uuid, and this also replaces the shared
                // ecgAnalysis that a later upload sends; if no local analysis exists the value
                // stays at or below zero.
                ecgAnalysis = EcgAnalysisDaoHelper.queryByUUid(hbReport.getUuid());
                if(ecgAnalysis != null){
                    hbReport.setRespiratory(ecgAnalysis.getAvgRespRate());
                }
            }
            refrashViewDatas();
            refrashScore((int) hbReport.getScore());
            // Both the uploaded flag and the report are written back, so later loads from the
            // database show the server data.
            EcgAnalysisDaoHelper.updateUploadByUuid(uuid);
            EcgAnalysisDaoHelper.updateReport(hbReport);
        } else {
            requestDataByDB(0);
        }
    }

    /**
     * 上传ecg
     *
     * @param uploadEcgEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(UploadEcgEvent uploadEcgEvent) {
        disProgressDialog();
        // The temporary archive is deleted whatever the outcome.
        EcgFileUtils.deleteZip(uuid);
        isUploading = false;
        if (uploadEcgEvent.getResultSate() == 0) {   //上传状态已成功
            showToast(R.string.measure_upload_success);
            // 更新当前标记为已上传
            EcgAnalysisDaoHelper.updateUploadByUuid(uuid);
            changeUploadView(true);
            hbReport.setUpload(1);
        } else if (uploadEcgEvent.getCode() == 221 && !TextUtils.isEmpty(uuid)) {
            EcgAnalysisDaoHelper.updateUploadByUuid(uuid);
            changeUploadView(true);
            hbReport.setUpload(1);
        } else {
            // Otherwise the server message is shown and the upload view is reset to not uploaded.
            showToast(uploadEcgEvent.getMsg());
            changeUploadView(false);
        }
    }

    /**
     * 选择查看诊断
     *
     * @param docterReportEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DocterReportEvent docterReportEvent) {
        state = 1;
        showDocterReport();
    }

    /**
     * 上传ecg相关文件
     */
    public void uploadingEcgData() {

        // Every early return re-enables the upload control so the user can retry.
        if (!NetWorkUtils.isNetworkConnected()) {
            showToast(R.string.network_not_available);
            changeEnableUpload(true);
            return;
        }
        // For uuid "abc" the recording folder is <root>/abc and the archive below is its sibling
        // <root>/abc.zip.
        File floder = new File(FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid);
        if (!floder.exists() || !floder.isDirectory()) {
            changeEnableUpload(true);
            showToast(R.string.file_not_exist);
            return;
        }
        final String dataPath = FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid + ".zip";
        final File dataFile = new File(dataPath);
        // An empty archive file, and its parent folder, is created if absent; if creation fails
        // the upload aborts with a file-missing message.
        if (!dataFile.exists()) {
            File dir;
            try {
                dir = new File(dataFile.getParent());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                dataFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                showToast(R.string.file_not_exist);
                changeEnableUpload(true);
                return;
            }
        }

        // The folder itself is the only entry passed to zip.
        final List<File> files = new ArrayList<>();
        files.add(floder);

        subscription = Observable
                .create(new Observable.OnSubscribe<File>() {

                    @Override
                    public void call(Subscriber<? super File> subscriber) {
                        // zip runs before ecgAnalysis is checked, so with no analysis the archive
                        // is still built and then removed by the error callback.
                        try {
                            zip(files, dataFile);
                            if(ecgAnalysis == null){
                                throw new Exception();
                            }
                            subscriber.onNext(dataFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        } finally {
                            subscriber.onCompleted();
                        }

                    }
                })
                .compose(applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialog(R.string.measure_uploading, false);
                    }
                })
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File temp) {
                        // Raised only here, once the archive exists and the request is issued; the
                        // UploadEcgEvent handler lowers it.
                        isUploading = true;
                        // The reply to this request comes back as UploadEcgEvent.
                        HttpClientEvent.uploadEcg(ecgAnalysis, dataFile, rxLifecycleDestroyView());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any zip or missing-analysis error undoes the whole attempt: the dialog
                        // closes, the control is re-enabled and the archive is removed.
                        isUploading = false;
                        disProgressDialog();
                        showToast(R.string.operation_failed);
                        changeEnableUpload(true);
                        EcgFileUtils.deleteZip(uuid);
                    }
                });

        // Registered with the base class under the key "zip".
        addUnsubscription("zip", subscription);
    }

    //查看ECG描述
    private void openEcgDesc() {
        // Passes the record's UUID and the report's data path to the landscape ECG screen; the
        // caller has already checked that hbReport is non-null.
        Intent intent = new Intent();
        intent.putExtra("UUID", uuid);
        intent.putExtra("PATH", hbReport.getDataPath());
        startActivity(intent, ReportLandscapeActivity.class);
    }
}
