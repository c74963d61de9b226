/*
 * Shows one recording's report and starts its actions as HttpClientEvent calls, whose results
 * reach the onResponseMessage handlers as bus events. initDatas chooses between the database and
 * the server, and a failed server answer falls back to the database. Upload zips the recording's
 * folder in the background before sending it. Delete goes to the server first for uploaded
 * records, and the favourite flag flips only after the server confirms. hbReport, uuid, flg,
 * pageType and ecgAnalysis come from the base class and are shared by every handler.
 */
package com.brimedex.minttismct.report.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.Constant;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.event.DeleChangeEvent;
import com.brimedex.minttismct.common.event.FavoriteChangeEvent;
import com.brimedex.minttismct.common.event.UploadChangeEvent;
import com.brimedex.minttismct.common.event.UploadEcgEvent;
import com.brimedex.minttismct.common.network.AppService;
import com.brimedex.minttismct.common.network.HttpClientEvent;
import com.brimedex.minttismct.common.network.event.FavoriteDataEvent;
import com.brimedex.minttismct.common.network.event.HBReportDataEvent;
import com.brimedex.minttismct.common.network.event.ReportDeleEvent;
import com.brimedex.minttismct.common.storage.EcgFileUtils;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.FilesUtils;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.pay.activity.BuyReportActivity;
import com.brimedex.minttismct.report.bean.HBReport;
import com.brimedex.minttismct.report.landecg.LandEcgActivity;
import com.jaltalor.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.Collections;

import rx.Observable;

/**
 * The report of one recording (extras UUID, FLG, STATE, FAVORITE): FLG 1 comes straight from a
 * measurement, is read from the database and uploaded; otherwise the server's copy is asked for
 * when online. Upload, favourite, delete, the explanation sheets, the full ECG and the doctor's
 * report hang off its buttons.
 */
public class ReportActivity extends BaseReportActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips the intent's favourite flag when no report is loaded or the activity is already
        // finishing.
        if (hbReport != null && !isFinishing()) {
            hbReport.setFavorite(getIntent().getBooleanExtra("FAVORITE", false));
            refrashFavoriteView(hbReport.isFavorite());
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This screen hides the report tab bar that the inherited layout provides.
        findViewById(R.id.ll_report_tabs).setVisibility(View.GONE);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // flg 1 reads the database with argument 1. Other records go to the server when online and
        // answer in onResponseMessage(HBReportDataEvent); offline they read the database with
        // argument 0.
        if (flg == 1) {
            requestDataByDB(1);
        } else if (NetWorkUtils.isNetworkConnected()) {
            showProgressDialog();
            HttpClientEvent.ecgDetail(uuid, rxLifecycleDestroy());
        } else {
            requestDataByDB(0);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tools_title_right:
                // The full trace needs the processed ECG files. When they are absent the user gets
                // a processing message and checkEcgAnalysis runs instead.
                if (!FilesUtils.checkAlgoEcgFiles(uuid)) {
                    showToast(R.string.processing_data);
                    checkEcgAnalysis();
                    return;
                }
                Intent ecg = new Intent();
                ecg.putExtra("UUID", uuid);
                ecg.putExtra("ECG_TYPE", hbReport.getEcg_type());
                startActivity(ecg, LandEcgActivity.class);
                break;
            case R.id.ll_check:
                // Analysis status 2 opens the PDF at PATIENT_PDF + uuid + ".pdf"; any other status
                // opens hbReport's report URL. Each goes with its own local path constant.
                if (hbReport.getAnalysisStatus() == 2) {
                    skipDocterActivity(AppService.PATIENT_PDF + uuid + ".pdf", FileConfig.DOCTOR_PDF_PATIENT_PATH, true);
                } else {
                    skipDocterActivity(hbReport.getReportUrl(), FileConfig.AI_PDF_PATIENT_PATH, false);
                }
                break;
            case R.id.ll_collection:
                showProgressDialog();
                // Asks for the inverse of the current state. hbReport is flipped only when
                // FavoriteDataEvent reports success, and pageType lets that handler recognise its
                // own reply.
                HttpClientEvent.favorite(uuid, hbReport.isFavorite() ? 0 : 1, -1, pageType, rxLifecycleDestroy());
                break;
            case R.id.ll_buy:
                // Buying requires upload == 1. uuid is copied into hbReport before it goes into
                // the intent.
                if (hbReport.getUpload() != 1) {
                    showToast(R.string.file_please_upload);
                    return;
                }
                hbReport.setUuid(uuid);
                Intent buy = new Intent();
                buy.putExtra(Constant.HB_REPORT, hbReport);
                startActivity(buy, BuyReportActivity.class);
                break;
            case R.id.ll_del:
                disAllDialog();
                commonDialog = new CommonDialog.Builder(this)
                        .content(R.string.report_delete_asked)
                        .contentGravity(Gravity.CENTER)
                        .dividerVisible(true)
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.ok, dialog -> {
                            dialog.dismiss();
                            // Dismisses before deleting, because a local delete finishes the
                            // activity.
                            deleteReport();
                        })
                        .build();
                commonDialog.show();
                break;
            case R.id.tv_upload:
                uploadEcgData();
                break;
            case R.id.iv_minmax:
                skipExplainActivity(0);
                break;
            case R.id.iv_event:
                skipExplainActivity(1);
                break;
        }
    }

    /** A record the server has goes there first; the local copy goes once the server agrees. */
    private void deleteReport() {
        if (hbReport.getUpload() == 1) {
            showProgressDialog();
            HttpClientEvent.batchDelete(uuid, rxLifecycleDestroy());
        } else {
            deleteLocal();
        }
    }

    /**
     * Removes the database row and every file for uuid, then posts DeleChangeEvent so other
     * subscribers learn of the deletion before this screen closes.
     */
    private void deleteLocal() {
        EcgAnalysisDaoHelper.deleteByUuid(uuid);
        EcgFileUtils.deleteAllFile(uuid);
        BusUtils.post(new DeleChangeEvent(uuid));
        finish();
    }

    private void uploadEcgData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            showToast(R.string.network_not_available);
            return;
        }
        // Both ecgAnalysis and the directory PROGRAM_DATA_ROOT_PATH/uuid must exist; the zip goes
        // beside it as uuid.zip.
        File folder = new File(FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid);
        if (ecgAnalysis == null || !folder.isDirectory()) {
            showToast(R.string.file_not_exist);
            return;
        }
        File zipFile = new File(FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid + ".zip");
        // The previous uploadSubscription goes to cancleUploadSubscription before the field is
        // overwritten.
        cancleUploadSubscription();
        // Zipping runs inside fromCallable on the schedulers from applySchedulers. Success starts
        // the upload, whose result arrives in onResponseMessage(UploadEcgEvent). A zip error hides
        // the progress dialog, shows a failure toast and deletes the zip.
        uploadSubscription = Observable.fromCallable(() -> zip(Collections.singletonList(folder), zipFile))
                .compose(applySchedulers())
                .doOnSubscribe(() -> showProgressDialog(R.string.measure_uploading, false))
                .subscribe(s -> HttpClientEvent.uploadEcg(ecgAnalysis, zipFile, rxLifecycleDestroy()), e -> {
                    disProgressDialog();
                    showToast(R.string.operation_failed);
                    EcgFileUtils.deleteZip(uuid);
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(HBReportDataEvent<HBReport> event) {
        disProgressDialog();
        // Any non-zero result state falls back to the database copy with argument 0.
        if (event.getResultSate() != 0) {
            requestDataByDB(0);
            return;
        }
        hbReport = event.getData();
        hbReport.setUuid(uuid);
        // A report the server returned is on the server, so upload is forced to 1 and the database
        // row is marked to match.
        hbReport.setUpload(1);
        EcgAnalysis local = EcgAnalysisDaoHelper.queryByUUid(uuid);
        // The local row's ECG type, when present, overrides the server's value.
        if (local != null && local.getEcgType() != null) hbReport.setEcg_type(local.getEcgType());
        EcgAnalysisDaoHelper.updateUploadByUuid(uuid);
        EcgAnalysisDaoHelper.updateReport(hbReport);
        refrashViewDatas();
        checkEcgAnalysis();
        analyticAnomalyRx(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(UploadEcgEvent event) {
        disProgressDialog();
        // The zip is deleted whatever the outcome.
        EcgFileUtils.deleteZip(uuid);
        // 221: the server has this record already, so it counts as uploaded.
        if (event.getResultSate() == 0 || event.getCode() == 221) {
            // Only a real success shows the success toast; code 221 is marked uploaded without
            // one.
            if (event.getResultSate() == 0) showToast(R.string.measure_upload_success);
            EcgAnalysisDaoHelper.updateUploadByUuid(uuid);
            refreshUploadView(1);
            BusUtils.post(new UploadChangeEvent(uuid));
        } else {
            showToast(event.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(FavoriteDataEvent<String> event) {
        // Events with another page type are ignored and the progress dialog is left as is.
        if (!checkCurrentPageType(event.getType())) return;
        disProgressDialog();
        if (event.getResultSate() == 0) {
            hbReport.setFavorite(!hbReport.isFavorite());
            refrashFavoriteView(hbReport.isFavorite());
            // The database stores 1 or 0, and FavoriteChangeEvent is posted only when the
            // favourite is removed.
            EcgAnalysisDaoHelper.updateFavoriteByUuid(uuid, hbReport.isFavorite() ? 1L : 0L);
            if (!hbReport.isFavorite()) BusUtils.post(new FavoriteChangeEvent(uuid));
        } else if (event.getCode() == 227) {
            showToast(R.string.check_data_upload);
        } else {
            showToast(event.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(ReportDeleEvent<String> event) {
        disProgressDialog();
        // Local data goes only after the server confirms; on failure the record stays in both
        // places.
        if (event.getResultSate() == 0) {
            deleteLocal();
        } else {
            showToast(event.getMsg());
        }
    }
}
