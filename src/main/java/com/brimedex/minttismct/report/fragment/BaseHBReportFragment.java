/*
 * Shows a stored report for one record, picked by the UUID fragment argument, and can upload that
 * record. onCreate reads UUID, FLG and STATE from the arguments, and initViews resets every widget
 * to zero. requestDataByDB then loads the matching EcgAnalysis row through an RxQuery, copies it
 * into an HBReport, and fills the text views and the animated score from it. The state field
 * controls whether the doctor-report button shows; a ReportStateEvent changes it and writes it
 * back to the database. uploadEcg sends the record's fields and a file as a multipart request,
 * shows byte progress in a horizontal dialog, and reports the outcome as an UploadEcgEvent;
 * onDestroyView cancels the upload and closes the dialog.
 */
package com.brimedex.minttismct.report.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brimedex.common.utils.LogUtil;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.TabFragment;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.event.ReportStateEvent;
import com.brimedex.minttismct.common.event.UploadEcgEvent;
import com.brimedex.minttismct.common.network.HttpClient;
import com.brimedex.minttismct.common.network.HttpClientEvent;
import com.brimedex.minttismct.common.network.bean.ResponseResult;
import com.brimedex.minttismct.common.network.interceptor.UploadRequestBody;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.storage.ZipUtils;
import com.brimedex.minttismct.common.utils.RxUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.report.activity.ProfessionalExplainActivity;
import com.brimedex.minttismct.report.bean.HBReport;
import com.jaltalor.widget.textcounter.CounterView;
import com.jaltalor.widget.textcounter.formatters.SpannableStringFormatter;
import com.trello.rxlifecycle.LifecycleTransformer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.rx.RxQuery;

import rx.Subscription;

public class BaseHBReportFragment extends TabFragment {
    private static final String TAG = "BaseHBReportFragment";
    @BindView(R.id.tv_score)
    protected CounterView tvScore;
    @BindView(R.id.tv_hr_note)
    protected TextView tvHrNote;
    @BindView(R.id.tv_fastest)
    protected TextView tvFastest;
    @BindView(R.id.tv_slowest)
    protected TextView tvSlowest;
    @BindView(R.id.tv_tachycardia)
    protected TextView tvTachycardia;
    @BindView(R.id.tv_bradycardia)
    protected TextView tvBradycardia;
    @BindView(R.id.tv_apb)
    protected TextView tvApb;
    @BindView(R.id.tv_vpc)
    protected TextView tvVpc;
    @BindView(R.id.tv_avg_hert)
    protected TextView tvAvgHert;
    @BindView(R.id.tv_resp)
    protected TextView tvReps;
    @BindView(R.id.tv_total)
    protected TextView tvTotal;
    @BindView(R.id.iv_avg_hert)
    protected ImageView ivAvgHert;
    @BindView(R.id.iv_resp)
    protected ImageView ivReps;
    @BindView(R.id.iv_total)
    protected ImageView ivTotal;
    @BindView(R.id.btn_doctor_report)
    protected Button btnBottom;
    @BindView(R.id.tv_upload)
    protected TextView tvUpload;

    /**
     * Rebuilt on each requestDataByDB call for the current uuid.
     */
    protected RxQuery<EcgAnalysis> ecgAnalysisQuery;

    /**
     * 0 shows the doctor-report button and any other value hides it; it comes from the STATE
     * argument and later from ReportStateEvent.
     */
    protected int state = 0;
    //文件uuid
    protected String uuid;
    protected int flg;
    /**
     * The first row matching uuid, set during requestDataByDB; null until a load has found a row.
     */
    protected EcgAnalysis ecgAnalysis;
    /**
     * Starts as an empty HBReport so refrashViewDatas has an object before any load; it is
     * replaced by the loaded report.
     */
    protected HBReport hbReport;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments or an empty UUID, the activity is finished and the method returns
        // early, so uuid, flg and state keep their defaults.
        if (bundle == null || TextUtils.isEmpty(bundle.getString("UUID", ""))) {
            showToast(R.string.operation_failed);
            getActivity().finish();
            return;
        }
        uuid = bundle.getString("UUID", "");
        flg = bundle.getInt("FLG", 0);
        state = bundle.getInt("STATE", 0);
        hbReport = new HBReport();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_hb;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // These are placeholders until requestDataByDB delivers real values.
        tvScore.setText("0");
        tvHrNote.setText(R.string.hb_health_score_good);
        tvFastest.setText("0");
        tvSlowest.setText("0");
        tvTachycardia.setText("0");
        tvBradycardia.setText("0");
        tvApb.setText("0");
        tvVpc.setText("0");
        tvAvgHert.setText("0");
        tvReps.setText("0");
        tvTotal.setText("0");
        ivAvgHert.setSelected(false);
        tvReps.setSelected(false);
        ivTotal.setVisibility(View.INVISIBLE);
        // Upload stays disabled until a load calls changeUploadView, which enables it only for a
        // record not yet uploaded.
        changeEnableUpload(false);
        changeUploadValue(false);
        showDocterReport();
    }

    /**
     * 设置上传按钮是否有效
     */
    protected void changeEnableUpload(boolean isEnable) {
        tvUpload.setEnabled(isEnable);
    }

    protected void changeUploadValue(boolean isUpload) {
        tvUpload.setText(isUpload ? R.string.hb_uploaded : R.string.hb_not_uploaded);
    }

    protected void showDocterReport() {
        // Re-run whenever state changes so the button tracks it.
        btnBottom.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * When isUpload is 1, a successful load ends by clicking tvUpload, so whatever click listener
     * is attached starts the upload.
     */
    protected void requestDataByDB(int isUpload) {
        ecgAnalysisQuery = EcgAnalysisDaoHelper.queryRxByUUid(uuid);
        // Only the first row is used; a null or empty list maps to null, which the subscriber
        // reports as a file-not-exist toast.
        ecgAnalysisQuery.list().map(ecgAnalysisList -> {
            if (ecgAnalysisList != null && ecgAnalysisList.size() > 0) {
                ecgAnalysis = ecgAnalysisList.get(0);
                HBReport hbReportTemp = new HBReport();
                hbReportTemp.setApbNum(ecgAnalysis.getApbNum());
                hbReportTemp.setVpcNum(ecgAnalysis.getVpcNum());
                hbReportTemp.setBraNum(ecgAnalysis.getBraNum());
                hbReportTemp.setTachNum(ecgAnalysis.getTachNum());
                hbReportTemp.setDataPath(ecgAnalysis.getPathUrl());
                hbReportTemp.setMaxHeart(ecgAnalysis.getFastestHrt());
                hbReportTemp.setMinHeart(ecgAnalysis.getSlowestHrt());
                hbReportTemp.setRespiratory(ecgAnalysis.getAvgRespRate());
                hbReportTemp.setTotal(ecgAnalysis.getHrTotal());
                // The score is unboxed here, so a null score throws inside map and ends in the
                // error handler's operation-failed toast.
                hbReportTemp.setScore(ecgAnalysis.getScore().intValue());
                hbReportTemp.setAvgHeart(ecgAnalysis.getAvgHeart());
                hbReportTemp.setUpload(ecgAnalysis.getIsUpload());
                // Favorite is true only when the stored value is exactly 1.
                hbReportTemp.setFavorite(ecgAnalysis.getFavorite() == 1);
                return hbReportTemp;
            } else return null;
        }).compose(applySchedulers()).doOnSubscribe(() -> {
            showProgressDialog(R.string.load_more);
        }).subscribe(hbReport -> {
            disProgressDialog();
            if (hbReport != null) {
                this.hbReport = hbReport;
                refrashViewDatas();
                refrashScore((int) this.hbReport.getScore());
                if (isUpload == 1) {
                    tvUpload.performClick();
                }
            } else {
                showToast(R.string.file_not_exist);
            }
        }, throwable -> {
            disProgressDialog();
            LogUtil.i(TAG, "requestDataByDB:" + throwable);
            showToast(R.string.operation_failed);
        });
    }

    /**
     * Writes the current hbReport into the views; negative counts and rates show as 0.
     */
    void refrashViewDatas() {
        if (hbReport == null) return;
        // Changes only the in-memory report, not the database; with min 120 and max 90, both
        // become 90.
        if (hbReport.getMinHeart() > hbReport.getMaxHeart()) {//修复异常数据
            hbReport.setMinHeart(hbReport.getMaxHeart());
        }
        tvFastest.setText((hbReport.getMaxHeart() < 0 ? 0 : hbReport.getMaxHeart()) + "");
        tvSlowest.setText((hbReport.getMinHeart() < 0 ? 0 : hbReport.getMinHeart()) + "");
        tvTachycardia.setText((hbReport.getTachNum() < 0 ? 0 : hbReport.getTachNum()) + "");
        tvBradycardia.setText((hbReport.getBraNum() < 0 ? 0 : hbReport.getBraNum()) + "");
        tvApb.setText((hbReport.getApbNum() < 0 ? 0 : hbReport.getApbNum()) + "");
        tvVpc.setText((hbReport.getVpcNum() < 0 ? 0 : hbReport.getVpcNum()) + "");
        tvAvgHert.setText((hbReport.getAvgHeart() < 0 ? 0 : hbReport.getAvgHeart()) + "");
        tvReps.setText((hbReport.getRespiratory() < 0 ? 0 : hbReport.getRespiratory()) + "");

        // Totals of 10000 or more are shown in units of 10000 with a smaller-font unit suffix, so
        // 25000 becomes 2.5 before text_one formats it; if the span fails, the raw number is shown
        // instead.
        if (hbReport.getTotal() >= 10000) {
            float total = (float) hbReport.getTotal() / 10000;
            String strTU = AppContext.resources().getString(R.string.text_unit_2);
            SpannableString static_sp = new SpannableString(StringUtils.formatString(R.string.text_one, total) + strTU);
            try {
                static_sp.setSpan(new TextAppearanceSpan(AppContext.getInstance(), R.style.text_size_14),
                        static_sp.length() - strTU.length(), static_sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                static_sp = new SpannableString(hbReport.getTotal() + "");
            }
            tvTotal.setText(static_sp);
        } else {
            tvTotal.setText((hbReport.getTotal() < 0 ? 0 : hbReport.getTotal()) + "");
        }
        // Flags the average only when it is positive and outside 60..100: 55 and 101 are flagged,
        // 0, 60 and 100 are not.
        if (hbReport.getAvgHeart() > 0 && (hbReport.getAvgHeart() > 100 || hbReport.getAvgHeart() < 60)) {
            ivAvgHert.setSelected(true);
        } else {
            ivAvgHert.setSelected(false);
        }

        // Unlike the average, a rate of 0 counts here and is flagged, since 0 is below 12; 12 to
        // 25 is not flagged.
        if (hbReport.getRespiratory() >= 0 && (hbReport.getRespiratory() > 25 || hbReport.getRespiratory() < 12)) {
            ivReps.setSelected(true);
        } else {
            ivReps.setSelected(false);
        }
        // An upload value of 1 means uploaded: the button is disabled and shows the uploaded text.
        changeUploadView(hbReport.getUpload() == 1);
    }

    @Override
    protected boolean isViewpagerFragment() {
        return true;
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    protected boolean isOnDestroyUnBus() {
        return true;
    }

    /**
     * Below 60 is poor, 60 to 79 is general and 80 or more is good, so 75 gives the general note.
     */
    protected void refrashScore(int score) {
        String strS = AppContext.resources().getString(R.string.text_unit_3);
        if (score < 60) {
            tvHrNote.setText(R.string.hb_health_score_poor);
        } else if (score < 80) {
            tvHrNote.setText(R.string.hb_health_score_general);
        } else {
            tvHrNote.setText(R.string.hb_health_score_good);
        }


        // Each animated value shows as an integer followed by the text_unit_3 suffix, with the
        // suffix in the size-16 style.
        tvScore.setFormatter(new SpannableStringFormatter() {
            @Override
            public CharSequence format(String prefix, String suffix, float value) {
                SpannableString static_sp = new SpannableString((int) value + strS);
                static_sp.setSpan(new TextAppearanceSpan(AppContext.getInstance(), R.style.text_size_16),
                        static_sp.length() - strS.length(), static_sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                return static_sp;
            }
        });
        // Auto-start is off, so the counter runs only when start is called, counting up from 0
        // toward score in steps of 5.
        tvScore.setAutoStart(false);
        tvScore.setStartValue(0);
        tvScore.setEndValue(score);
        tvScore.setIncrement(5f);
        tvScore.setTimeInterval(5);
        tvScore.start(100);

    }


    /**
     * Runs on the main thread; it saves the new state to the database by uuid, then updates the
     * button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(ReportStateEvent reportStateEvent) {
        state = reportStateEvent.getState();
        EcgAnalysisDaoHelper.updateReportSateByUuid(uuid, state);
        showDocterReport();
    }

    /**
     * The upload button is enabled exactly when the record is not yet uploaded.
     */
    protected void changeUploadView(boolean isUpload) {
        changeEnableUpload(!isUpload);
        changeUploadValue(isUpload);
    }

    /**
     * Zips the given files together with reportPic, using the "hb" argument; an IOException is
     * printed and rethrown, and on success the result is always an empty string.
     */
    protected String zip(List<File> streams, File reportPic) throws IOException {
        try {
            ZipUtils.zipFiles(streams, reportPic, "hb");
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return "";
    }

    /**
     * True when a file named uuid plus ".zip" exists directly under PROGRAM_DATA_ROOT_PATH.
     */
    protected boolean isExsitZip() {
        String zipFile = FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid + ".zip";
        File file = new File(zipFile);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Does nothing when the fragment is detached, so getActivity is not null below; the position
     * is passed as the "TAG" extra.
     */
    protected void skipExplainActivity(int position) {
        if (!isAdded()) return;
        Intent intent = new Intent();
        intent.putExtra("TAG", position);
        intent.setClass(getActivity(), ProfessionalExplainActivity.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }


    /*****************************上传ECG********************************************/
    protected ProgressDialog uoloadProgressDialog;
    /**
     * Holds the upload in flight; uploadEcg cancels it before starting a new one.
     */
    protected Subscription uploadSubscription;

    @Override
    public void onDestroyView() {
        // Unsubscribing stops further progress and result callbacks, and through doOnUnsubscribe
        // also closes the dialog.
        super.onDestroyView();
        cancelUploadSubscription();
        disUploadProgressDialog();
    }

    /**
     * The form fields are the token parameters plus uuid, sdate, edate and score, each sent as a
     * text part; a null score is sent as the text "null".
     */
    public void uploadEcg(EcgAnalysis ecgAnalysis, File file, LifecycleTransformer<ResponseResult<String>> lifecycleTransformer) {
        cancelUploadSubscription();
        Map<String, String> pairs = HttpClientEvent.getTokenParams();
        pairs.put("uuid", ecgAnalysis.getUuid());
        pairs.put("sdate", ecgAnalysis.getStartTime());//数据开始时间
        pairs.put("edate", ecgAnalysis.getEndTime());//数据结束时间
        pairs.put("score", ecgAnalysis.getScore() + "");
        Map<String, RequestBody> parts = new HashMap<>();
        Set<String> strings = pairs.keySet();
        for (String key : strings) {
            RequestBody requestBody = RequestBody.create(MultipartBody.FORM, (String) pairs.get(key));
            parts.put(key, requestBody);
        }
        // A null or missing file is reported as a failed UploadEcgEvent without sending a request
        // or showing the dialog.
        if (file == null || !file.exists()) {
            HttpClientEvent.resultFailureConvert(new Throwable("wen"), new UploadEcgEvent());
            return;
        }
        RequestBody fileRQ = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // Progress is posted to the UI thread and skipped once the fragment has no activity; 512
        // of 2048 bytes gives 25.
        RequestBody filepadingRequestBody = new UploadRequestBody(fileRQ, (bytesWritten, contentLength, isDone) -> {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                // If contentLength is 0, the float division gives NaN or Infinity, and the int
                // cast turns these into 0 or Integer.MAX_VALUE; updateUploadProgressDialog caps
                // the latter at 100.
                final int rate = (int) (bytesWritten * 100.0f / contentLength);
                updateUploadProgressDialog(rate);
            });
        });
        // Sent under the form field "file", using the file's own name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), filepadingRequestBody);
        // The dialog opens on subscribe and closes on unsubscribe, and both success and failure
        // are turned into an UploadEcgEvent by HttpClientEvent.
        uploadSubscription = RxUtils.httpRequestAndMap(
                HttpClient.uploadEcg(parts, filePart), lifecycleTransformer)
                .doOnUnsubscribe(() -> {
                    LogUtil.i(TAG, "uploadEcg:unsubscribe");
                    disUploadProgressDialog();

                })
                .doOnSubscribe(() -> {
                    showUploadProgressDialog(R.string.text_uploading);

                })
                .subscribe(result -> {
                            HttpClientEvent.resultSuccessConvert(result, new UploadEcgEvent<>());
                        }
                        , throwable -> {
                            HttpClientEvent.resultFailureConvert(throwable, new UploadEcgEvent());

                        });
    }

    /**
     * Shown only while the fragment is attached; on each show the dialog is reset to 0 of 100,
     * with no count text and no dismissal by touching outside.
     */
    protected void showUploadProgressDialog(int resId) {
        if (isAdded() && getActivity() != null) {
            if (uoloadProgressDialog == null) {
                uoloadProgressDialog = new ProgressDialog(getActivity());
            }

            uoloadProgressDialog.setMessage(AppContext.string(resId));
            uoloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            uoloadProgressDialog.setProgress(0);
            uoloadProgressDialog.setMax(100);
            uoloadProgressDialog.setCanceledOnTouchOutside(false);
            uoloadProgressDialog.setProgressNumberFormat(null);
            uoloadProgressDialog.show();
        }
    }

    /**
     * Caps values above 100 but leaves low values as they are; it does nothing until the dialog
     * exists.
     */
    protected void updateUploadProgressDialog(int progress) {
        if (uoloadProgressDialog != null) {
            progress = progress > 100 ? 100 : progress;
            uoloadProgressDialog.setProgress(progress);
        }
    }

    /**
     * Acts only while the dialog is showing, so repeated calls, such as from onDestroyView after
     * an unsubscribe, do no harm.
     */
    protected void disUploadProgressDialog() {
        if (uoloadProgressDialog != null && uoloadProgressDialog.isShowing()) {
            uoloadProgressDialog.cancel();
            uoloadProgressDialog.dismiss();
        }
    }

    protected void cancelUploadSubscription() {
        if (uploadSubscription != null) {
            uploadSubscription.unsubscribe();
        }
    }
}
