/*
 * Shows the report for one ECG recording, chosen by the UUID intent extra: a health score,
 * heart-rate figures, measuring time, and counts of fast and slow rhythm and premature beat
 * events. initDatas first paints a placeholder HBReport. requestDataByDB then loads the stored
 * EcgAnalysis row, replaces hbReport and refreshes every view. Event parsing reads an abnormal.abn
 * file in the recording's folder under FileConfig.PROGRAM_DATA_ROOT_PATH; if that fails, the
 * activity may download the recording's zip, unzip it, parse again, and run the CloudAnalysis
 * algorithm on raw_data.ecg in a background thread. Every refresh method reads hbReport and clamps
 * it in place, so hbReport must be set before any of them runs.
 */
package com.brimedex.minttismct.report.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimedex.algo.CloudAnalysis;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionRightActivity;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.network.AppService;
import com.brimedex.minttismct.common.storage.DataTypeConstant;
import com.brimedex.minttismct.common.storage.EcgFileUtils;
import com.brimedex.minttismct.common.storage.EcgStorage;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.storage.ZipUtils;
import com.brimedex.minttismct.common.storage.bean.Abnormal;
import com.brimedex.minttismct.common.utils.FilesUtils;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.utils.TDevice;
import com.brimedex.minttismct.common.utils.TimeUtils;
import com.brimedex.minttismct.home.activity.SplashActivity;
import com.brimedex.minttismct.report.bean.EventInfoModle;
import com.brimedex.minttismct.report.bean.EventModule;
import com.brimedex.minttismct.report.bean.HBReport;
import com.brimedex.minttismct.report.views.HeartGraphView;
import com.brimedex.minttismct.report.views.event.EventGraphLayout;
import com.jaltalor.widget.dialog.CommonDialog;
import com.jaltalor.widget.progressdialog.ProgressCircularDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.rx.RxQuery;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import zlc.season.rxdownload.RxDownload;
import zlc.season.rxdownload.entity.DownloadStatus;

public class BaseReportActivity extends BaseSubscriptionRightActivity {

    private static final String TAG = BaseReportActivity.class.getSimpleName();

    @BindView(R.id.ll_check)
    LinearLayout llCheck;

    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_hr_note)
    TextView tvHrNote;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.hg_max_hrt)
    HeartGraphView hgMaxHrt;
    @BindView(R.id.hg_min_hrt)
    HeartGraphView hgMinHrt;
    @BindView(R.id.tv_avg_hrt)
    TextView tvAvgHrt;
    @BindView(R.id.tv_min_hrt)
    TextView tvMinHrt;
    @BindView(R.id.tv_max_hrt)
    TextView tvMaxHrt;
    @BindView(R.id.tv_bradycardia)
    TextView tvBradycardia;
    @BindView(R.id.tv_tachycardia)
    TextView tvTachycardia;
    @BindView(R.id.eg_speed)
    EventGraphLayout egSpeed;
    @BindView(R.id.tv_apb)
    TextView tvApb;
    @BindView(R.id.tv_vpb)
    TextView tvVpb;
    @BindView(R.id.eg_beats)
    EventGraphLayout egBeats;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_measure_time)
    TextView tvMeasureTime;
    @BindView(R.id.tv_hrt_total)
    TextView tvHrtTotal;
    @BindView(R.id.tv_speed_v1)
    TextView tvSpeedV1;
    @BindView(R.id.tv_speed_v2)
    TextView tvSpeedV2;
    @BindView(R.id.tv_beats_v1)
    TextView tvBeatsV1;
    @BindView(R.id.tv_beats_v2)
    TextView tvBeatsV2;
    @BindView(R.id.tv_del)
    TextView tvDele;
    /**
     * Generic dialog; onDestroy dismisses it through disAllDialog if it is still showing.
     */
    protected CommonDialog commonDialog;

    /**
     * Shared report model that all refresh methods read and adjust; initDatas sets a placeholder
     * and requestDataByDB replaces it.
     */
    protected HBReport hbReport;

    /**
     * Database row behind the report, kept after requestDataByDB finds a match for uuid.
     */
    protected EcgAnalysis ecgAnalysis;
    /**
     * Recording id from the UUID extra; it names the data folder, the zip file and the database
     * lookup.
     */
    protected String uuid;

    protected int flg;

    /**
     * Subscription of the running download; cancelProgressSubscription ends it and deletes the
     * partial zip.
     */
    protected Subscription progressSubscription;
    /**
     * Circular progress dialog shared by download and upload; showDownloadOrUploadDialog replaces
     * any earlier instance.
     */
    protected ProgressCircularDialog progressCircularDialog;

    /**
     * Upload subscription; onDestroy unsubscribes it if still active.
     */
    protected Subscription uploadSubscription;

    protected RxQuery<EcgAnalysis> ecgAnalysisQuery;

    /**
     * Value of the STATE intent extra, 0 when absent.
     */
    protected int state = 0;

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so that they are already set when the base class
        // builds the screen.
        flg = getIntent().getIntExtra("FLG", 0);
        uuid = getIntent().getStringExtra("UUID");
        Log.e("uuid","uuid = : "+uuid);
        state = getIntent().getIntExtra("STATE", 0);
        // super.onCreate is still called on this path, because Android requires it even for an
        // activity that finishes at once.
        if (TextUtils.isEmpty(uuid)) {
            super.onCreate(savedInstanceState);
            showToast(R.string.operation_failed);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {
        // hbReport starts as a placeholder: upload -1 keeps the upload button disabled, score -10
        // marks "no score" and hides the score note, and start time "init" makes the measuring
        // time show as zero.
        super.initDatas();
        hbReport = new HBReport();
        hbReport.setUuid(uuid);
        hbReport.setUpload(-1);
        hbReport.setScore(-10f);
        hbReport.setStartTime("init");

        refrashViewDatas();
        // Draws the event charts from the placeholder's counts, which are zero at this point.
        refrashEventViewDatas(new EventInfoModle());
    }



    /**
     * Refreshes the score, the base figures, the favorite icon, the doctor label and the upload
     * button from hbReport; it does nothing while hbReport is null.
     */
    void refrashViewDatas() {

        if (hbReport == null) return;

        // The minimum is clamped to the maximum before any view reads it, so the min/max pair
        // never shows an inverted range.
        if (hbReport.getMinHeart() > hbReport.getMaxHeart())
            hbReport.setMinHeart(hbReport.getMaxHeart());

        refrashHealthyViewDatas();
        refrashBaseViewDatas();
        refrashFavoriteView(hbReport.isFavorite());
        refrashDoctorView(hbReport.getAnalysisStatus());
        refreshUploadView(hbReport.getUpload());
    }

    /**
     * Normalizes hbReport's score to 0..4.9 in place before showing it: for example, 86 becomes
     * 86/20 = 4.3 (band "good", 4 stars), and a stored 5 or 100 becomes 4.9.
     */
    protected void refrashHealthyViewDatas() {

        String formatTxt = AppContext.resources().getString(R.string.text_unit_3);
        // -10 is the placeholder sentinel from initDatas; any other value of zero or below is
        // raised to 1.
        if (hbReport.getScore() <= 0 && hbReport.getScore() != -10) {
            hbReport.setScore(1f);
        } else if (hbReport.getScore() > 5) {//大于5的分数按20缩小
            hbReport.setScore(hbReport.getScore() / 20);
        }
        if (hbReport.getScore() >= 5) {
            hbReport.setScore(4.9f);
        }

        tvHrNote.setVisibility(View.VISIBLE);
        // The sentinel hides the score note and shows 0. Scores below 3 count as poor, below 4 as
        // general, and the rest as good.
        if (hbReport.getScore() == -10) {
            tvHrNote.setVisibility(View.GONE);
            hbReport.setScore(0f);
        } else if (hbReport.getScore() < 3) {
            tvHrNote.setText(R.string.hb_health_score_poor);
        } else if (hbReport.getScore() < 4) {
            tvHrNote.setText(R.string.hb_health_score_general);
        } else {
            tvHrNote.setText(R.string.hb_health_score_good);
        }

        // Truncates rather than rounds to one decimal, for example 4.37 * 10 = 43.7, cast to 43,
        // giving 4.3.
        hbReport.setScore((int) (hbReport.getScore() * 10) / 10f);  //保留一位小数

        SpannableString value = new SpannableString(StringUtils.formatString(R.string.text_one, hbReport.getScore()) + formatTxt);
        // Shrinks only the unit suffix to the small text style by spanning the last
        // formatTxt.length() characters.
        value.setSpan(new TextAppearanceSpan(AppContext.getInstance(), R.style.text_size_12), value.length() - formatTxt.length(), value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvScore.setText(value);

        // The star image level is the integer part of the score, 0 to 4.
        ivStar.setImageLevel((int) hbReport.getScore());

    }

    /**
     * Writes average, min and max heart rate, measuring time and total beats. Negative rates are
     * stored back as 0, min is kept at or below max, and max is capped at 200.
     */
    protected void refrashBaseViewDatas() {

        tvAvgHrt.setText(new StringBuilder().append(hbReport.getAvgHeart() < 0 ? 0 : hbReport.getAvgHeart()).append("").toString());

        if (hbReport.getAvgHeart() < 0) hbReport.setAvgHeart(0);
        if (hbReport.getMinHeart() < 0) hbReport.setMinHeart(0);
        if (hbReport.getMaxHeart() < 0) hbReport.setMaxHeart(0);
        if (hbReport.getMinHeart() > hbReport.getMaxHeart())
            hbReport.setMinHeart(hbReport.getMaxHeart());

        if (hbReport.getMaxHeart() > 200) hbReport.setMaxHeart(200);

        String formatTxt = AppContext.resources().getString(R.string.text_unit_4);
        SpannableString value = new SpannableString(hbReport.getAvgHeart() + formatTxt);
        value.setSpan(new TextAppearanceSpan(AppContext.getInstance(), R.style.text_size_12), value.length() - formatTxt.length(), value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvAvgHrt.setText(value);

        int measureTime = 0;
        // The "init" placeholder skips the calculation, so the measuring time shows 0h 0min until
        // real data is loaded.
        if (!"init".equals(hbReport.getStartTime()))
            measureTime = TDevice.calcMearsureTime(hbReport.getEcgTime(), hbReport.getStartTime(), hbReport.getEndTime());
        // The value is divided by 60 into whole minutes and then split into hours and minutes, for
        // example 5430 becomes 90, shown as 1h 30min.
        measureTime = measureTime / 60;
        long hour = measureTime / 60;
        long minute = measureTime % 60;
        String sMeasureTime = hour + "h " + minute + "min";
        value = new SpannableString(sMeasureTime);
        // Shrinks the "h" and the trailing three characters "min", leaving the numbers at full
        // size.
        value.setSpan(new TextAppearanceSpan(AppContext.getInstance(), R.style.text_size_12), sMeasureTime.indexOf("h"), sMeasureTime.indexOf("h") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        value.setSpan(new TextAppearanceSpan(AppContext.getInstance(), R.style.text_size_12), value.length() - 3, value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvMeasureTime.setText(value);


        // Totals of 10000 or more are shown in ten-thousand units truncated to one decimal, for
        // example 123456 becomes 12.3.
        if(hbReport.getTotal() >= 10000){
            float hrtTotal = (int) ((hbReport.getTotal() / 10000f) * 10)/10f;
            formatTxt = AppContext.resources().getString(R.string.text_unit_2);
            value = new SpannableString(StringUtils.formatString(R.string.text_one, hrtTotal) + formatTxt);
        }else{
            formatTxt = AppContext.resources().getString(R.string.text_unit_once);
            value = new SpannableString(hbReport.getTotal() + formatTxt);
        }
        // If the span range does not fit the text, the plain total without a unit is shown.
        try {
            value.setSpan(new TextAppearanceSpan(AppContext.getInstance(), R.style.text_size_12), value.length() - formatTxt.length(), value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }catch (Exception e){
            value = new SpannableString("" + hbReport.getTotal());
        }
        tvHrtTotal.setText(value);

        formatTxt = AppContext.resources().getString(R.string.text_unit_4);
        value = new SpannableString(hbReport.getMaxHeart() + formatTxt);
        value.setSpan(new TextAppearanceSpan(AppContext.getInstance(), R.style.text_size_12), value.length() - formatTxt.length(), value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvMaxHrt.setText(value);

        value = new SpannableString(hbReport.getMinHeart() + formatTxt);
        value.setSpan(new TextAppearanceSpan(AppContext.getInstance(), R.style.text_size_12), value.length() - formatTxt.length(), value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvMinHrt.setText(value);

        // Graph values are set inside post() so that they are applied once the views have been
        // laid out.
        hgMinHrt.post(()->{
            hgMaxHrt.setValue(hbReport.getMaxHeart());
        });

        hgMinHrt.post(()->{
            hgMinHrt.setValue(hbReport.getMinHeart());
        });
    }

    /**
     * Fills the event counts and the two bar charts from hbReport's counts. The argument is not
     * read, so callers pass null or an empty model.
     */
    protected void refrashEventViewDatas(EventInfoModle eventInfoModle) {

        refrashEventTextViewDatas(tvBradycardia, R.string.text_bradycardia_unit, R.string.text_bradycardia_unit_, hbReport.getBraNum());
        refrashEventTextViewDatas(tvTachycardia, R.string.text_tachycardia_unit, R.string.text_tachycardia_unit_, hbReport.getTachNum());

        List<EventModule> egModules = new ArrayList<>();
        EventModule eventModule = new EventModule();
        eventModule.setValue1(hbReport.getTachNum());
        eventModule.setValue2(hbReport.getBraNum());
        egModules.add(eventModule);
        // Each chart gets a single module, with tachycardia as value1 and bradycardia as value2
        // here, and APB and VPB below.
        egSpeed.refreshDataViews(egModules, 10, 0, 0);


        refrashEventTextViewDatas(tvApb, R.string.text_apb_unit, R.string.text_apb_unit_, hbReport.getApbNum());
        refrashEventTextViewDatas(tvVpb, R.string.text_vpb_unit, R.string.text_vpb_unit_, hbReport.getVpcNum());

        List<EventModule> egModules1 = new ArrayList<>();
        eventModule = new EventModule();
        eventModule.setValue1(hbReport.getApbNum());
        eventModule.setValue2(hbReport.getVpcNum());
        egModules1.add(eventModule);
        egBeats.refreshDataViews(egModules1, 10, 0, 0);

        egBeats.invalidate();
        egSpeed.invalidate();

    }

    /**
     * Values above 10000 use the ten-thousand format with one truncated decimal, for example 25678
     * becomes 2.5. Exactly 10000 still uses the plain format, and a null view is ignored.
     */
    protected void refrashEventTextViewDatas(TextView textView, int resIdUnit, int resIdUnitWan, int value){
        if(textView == null) return;
        if (value > 10000) {
            float bradycardic = (int) ((value / 10000f) * 10) / 10f;
            textView.setText(StringUtils.formatString(resIdUnitWan, bradycardic));
        } else {
            textView.setText(StringUtils.formatString(resIdUnit, value));
        }
    }

    /**
     * 用来获取本地数据库的对应文件
     */
    protected void requestDataByDB(int mode) {


        // The query result is kept in a field, and only the first row found for uuid is used.
        ecgAnalysisQuery = EcgAnalysisDaoHelper.queryRxByUUid(uuid);
        ecgAnalysisQuery.list()
                .map(ecgAnalysises -> {
                    // Returns null when no row exists; the subscriber then chooses its toast from
                    // network state.
                    if (ecgAnalysises != null && ecgAnalysises.size() > 0) {

                        ecgAnalysis = ecgAnalysises.get(0);
                        Log.e(TAG, "requestDataByDB: " + ecgAnalysises);
                        HBReport hbReport = new HBReport();
                        hbReport.setApbNum(ecgAnalysis.getApbNum());
                        Log.d("hehe", "apbNum:"+ecgAnalysis.getApbNum());
                        hbReport.setVpcNum(ecgAnalysis.getVpcNum());
                        hbReport.setBraNum(ecgAnalysis.getBraNum());
                        hbReport.setTachNum(ecgAnalysis.getTachNum());
                        hbReport.setDataPath(ecgAnalysis.getPathUrl());
                        hbReport.setMaxHeart(ecgAnalysis.getFastestHrt());
                        hbReport.setMinHeart(ecgAnalysis.getSlowestHrt());
                        hbReport.setRespiratory(ecgAnalysis.getAvgRespRate());
                        hbReport.setTotal(ecgAnalysis.getHrTotal());
                        // intValue drops the fraction before the score is normalized for display.
                        // A null score, measure time or favorite throws inside map, which reaches
                        // the error handler that closes the dialog and tells the user.
                        hbReport.setScore(ecgAnalysis.getScore().intValue());
                        hbReport.setStartTime(ecgAnalysis.getStartTime());
                        hbReport.setEndTime(ecgAnalysis.getEndTime());
                        hbReport.setEcgTime(ecgAnalysis.getMeasureTime().intValue());
                        hbReport.setAvgHeart(ecgAnalysis.getAvgHeart());
                        hbReport.setUpload(ecgAnalysis.getIsUpload());
                        hbReport.setFavorite(ecgAnalysis.getFavorite().intValue() == 1);
                        hbReport.setAnalysisStatus(ecgAnalysis.getReportState());
                        hbReport.setEcg_type(ecgAnalysis.getEcgType());

                        return hbReport;
                    }
                    return null;
                })
                .compose(applySchedulers())
                .doOnSubscribe(() -> showProgressDialog(R.string.load_more))
                .subscribe(hbReport -> {
                    disProgressDialog();
                    if (hbReport != null) {
                        BaseReportActivity.this.hbReport = hbReport;
                        refrashViewDatas();

                        // Mode 1 parses events without falling back to a download and then
                        // triggers the upload button's click handler. Other modes make sure the
                        // algorithm has run and allow the download fallback.
                        if (mode == 1) {
                            analyticAnomalyRx(1);
                            tvUpload.performClick();
                        } else {
                            checkEcgAnalysis();
                            analyticAnomalyRx(0);
                        }

                    } else {

                        if (!NetWorkUtils.isNetworkConnected()) {
                            showToast(R.string.network_not_available);
                        } else {
                            showToast(R.string.file_not_exist);
                        }
                    }

                }, (Throwable throwable) -> {
                    disProgressDialog();
                    Log.e(TAG, "requestDataByDB: " + throwable);
                    showToast(R.string.operation_failed);
                });
    }


    /**
     * The report URL is required unless origin is true, and network access is checked before the
     * doctor report screen opens with the UUID, PATH and PDF_DIR extras.
     */
    protected void skipDocterActivity(String path, String outputPath, boolean origin) {

        if (this.hbReport == null || (TextUtils.isEmpty(this.hbReport.getReportUrl()) && !origin)) {
            showToast(R.string.text_docter_open_error);
            return;
        }

        if (!NetWorkUtils.isNetworkConnected()) {
            showToast(R.string.network_not_available);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("UUID", uuid);
        intent.putExtra("PATH", path);
        intent.putExtra("PDF_DIR", outputPath);
        startActivity(intent, DoctorReportActivity.class);
    }

    /**
     * Parses abnormal.abn off the subscriber and refreshes the event views. The subscription is
     * registered under "analyticAnomalyRx" so the base class can track it.
     */
    protected void analyticAnomalyRx(int mode) {

        subscription = Observable.create(subscriber -> {
            try {
                EventInfoModle eventInfoModle = analyticAnomaly();
                subscriber.onNext(eventInfoModle);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        })
                .compose(applySchedulers())
                .doOnSubscribe(() -> {
                    showProgressDialog(R.string.load_more, false);
                })
                .doOnUnsubscribe(() -> {
                    disProgressDialog();
                }).subscribe(eventInfoModle -> {
                    disProgressDialog();
                    if (eventInfoModle != null) {
                        refrashEventViewDatas((EventInfoModle) eventInfoModle);
                    }else{
                        refrashEventViewDatas(null);
                    }
                }, ex -> {
                    disProgressDialog();

                    // Only mode 0 or below may start a download, and only when the recording
                    // folder is absent and the network is up. uzip calls this with mode 1, so a
                    // failed parse after an unzip cannot start another download.
                    if (mode <= 0) {
                        if (checkEcgDataExist()) {
                            Log.e(TAG, "analyticAnomalyRx: " + "数据存在");
                            refrashEventViewDatas(null);
                        } else {
                            //检测网络
                            if (!NetWorkUtils.isNetworkConnected()) {
                                showToast(R.string.network_not_available);
                            } else {
                                Log.e(TAG, "analyticAnomalyRx: " + "下载数据");
                                downloadEcgDataRx();
                            }
                        }
                    } else {
                        Log.e(TAG, "analyticAnomalyRx: " + "数据存在2");
                        refrashEventViewDatas(null);
                    }
                });
        addSubscription("analyticAnomalyRx", subscription);
    }

    /**
     * Reads abnormal.abn as 5-byte records, sorts them by time and counts each type into time
     * buckets that start at the recording's start minute. It returns null when the start or end
     * time cannot be parsed, and throws when the file cannot be opened.
     */
    protected EventInfoModle analyticAnomaly() throws Exception {

        String strEcgPath = FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid + "/" + "abnormal.abn";

        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(strEcgPath, "r");
        } catch (Exception e) {
            throw e;
        }
        List<Abnormal> abnormals = new ArrayList<>();
        int maxBeat = 0;
        try {
            // Trailing bytes beyond a whole 5-byte record are ignored.
            int count = (int) (randomAccessFile.length() / 5);
            byte[] btBuff = new byte[5];
            for (int i = 0; i < count; i++) {
                randomAccessFile.seek(i * 5);
                randomAccessFile.read(btBuff);
                abnormals.add(new Abnormal(btBuff, 0));
            }
        } finally {
            randomAccessFile.close();
        }

        Date start = StringUtils.toDate(hbReport.getStartTime());
        Date end = StringUtils.toDate(hbReport.getEndTime());

        if (null == start || end == null) {
            return null;
        }

        // timeStart is the start in seconds, floored to the minute, and timeEnd is the end in
        // whole seconds. For example, start 3,725,000 ms gives 3720, and end 4,930,400 ms gives
        // 4930.
        int timeStart = (int) (start.getTime() / 1000 / 60) * 60;
        int timeEnd = (int) Math.ceil(end.getTime() / 1000 / 60.0 * 60.0);

        // For the example, min = 82 - 62 = 20. Spans under 10 minutes use one bucket. Longer spans
        // use five buckets of ceil(min/5) minutes, so 20 gives value 4 and starts 3720, 3960,
        // 4200, 4440 and 4680.
        int min = (int) (timeEnd / 60 - timeStart / 60);
        if (min <= 0) min = 1;
        int num = 0;
        int value = 0;
        if (min < 10) {
            num = 1;
            value = 1;
        } else {
            value = (int) Math.ceil(min / 5f);  //分成5份，向上取整
            num = value * 5 / value;
        }

        Map<Integer, EventModule> listeHr = new HashMap<>();
        Map<Integer, EventModule> listeBeat = new HashMap<>();
        int[] times = new int[num];
        for (int i = 0; i < num; i++) {
            times[i] = value * i * 60 + timeStart;
            listeHr.put(times[i], new EventModule(times[i]));
            listeBeat.put(times[i], new EventModule(times[i]));
        }

        Collections.sort(abnormals, (o1, o2) -> {
            if (o1 == null || o2 == null) {
                return 0;
            }
            return o1.getTime() - o2.getTime();
        });
        EventInfoModle eventInfoModle = new EventInfoModle();

        eventInfoModle.setStartTime(timeStart);
        eventInfoModle.setEndTime(timeEnd);

        for (Abnormal abnormal : abnormals) {
            if (abnormal == null) break;

            // Scanning from the last bucket down puts each event in the latest bucket that starts
            // at or before it. Events earlier than timeStart match no bucket and are not counted,
            // and types other than the four alarms are ignored.
            for (int i = num - 1; i >= 0; i--) {
                if (abnormal.getTime() >= times[i]) {
                    if (abnormal.getType() == DataTypeConstant.HRT_FAST_ALARM || abnormal.getType() == DataTypeConstant.HRT_SLOW_ALARM) {//心律过快, 心律过慢
                        EventModule eventModule = listeHr.get(times[i]);
                        if (eventModule != null) {
                            if (abnormal.getType() == DataTypeConstant.HRT_FAST_ALARM) {
                                eventModule.setValue1(eventModule.getValue1() + 1);
                                eventInfoModle.setTachycardia(eventInfoModle.getTachycardia() + 1);
                            } else {
                                eventModule.setValue2(eventModule.getValue2() + 1);
                                eventInfoModle.setBradycardia(eventInfoModle.getBradycardia() + 1);
                            }
                            break;
                        }

                    } else if (abnormal.getType() == DataTypeConstant.APB_AMOUNT || abnormal.getType() == DataTypeConstant.VPB_AMOUNT) {//早博，室早
                        EventModule eventModule = listeBeat.get(times[i]);

                        if (eventModule != null) {
                            if (abnormal.getType() == DataTypeConstant.APB_AMOUNT) {
                                eventModule.setValue1(eventModule.getValue1() + 1);
                                eventInfoModle.setApb(eventInfoModle.getApb() + 1);
                            } else {
                                eventModule.setValue2(eventModule.getValue2() + 1);
                                eventInfoModle.setVpb(eventInfoModle.getVpb() + 1);
                            }
                            break;
                        }
                    }
                }
            }
        }
        // The HashMap loses bucket order, so both lists are sorted back by start time before being
        // stored.
        List<EventModule> list1 = new ArrayList<>(listeHr.values());
        Collections.sort(list1, (o1, o2) -> {
            if (o1 == null || o2 == null) return 0;
            return o1.getTime() - o2.getTime();
        });

        List<EventModule> list2 = new ArrayList<>(listeBeat.values());
        Collections.sort(list2, (lhs, rhs) -> {
            if (lhs == null || rhs == null) return 0;
            return lhs.getTime() - rhs.getTime();
        });
        eventInfoModle.setEventModules1(list1);
        eventInfoModle.setEventModules2(list2);

        int maxHrt = 0;
        for (EventModule eventModule : list1) {
            if (eventModule == null) continue;
            if (eventModule.getValue1() > maxHrt) maxHrt = eventModule.getValue1();
            if (eventModule.getValue2() > maxHrt) maxHrt = eventModule.getValue2();
        }
        for (EventModule eventModule : list2) {
            if (eventModule == null) continue;
            if (eventModule.getValue1() > maxBeat) maxBeat = eventModule.getValue1();
            if (eventModule.getValue2() > maxBeat) maxBeat = eventModule.getValue2();
        }

        // Chart maxima have a floor of 10, so small counts still get a usable axis.
        if (maxHrt < 10) maxHrt = 10;
        eventInfoModle.setHrtEventMax(maxHrt);

        if (maxBeat < 10) maxBeat = 10;
        eventInfoModle.setBeatEventMax(maxBeat);

        return eventInfoModle;

    }

    public void refrashFavoriteView(boolean favorite) {

        if (favorite) {
            compoundDrawablesLeft(tvCollection, R.mipmap.icon_collection);
        } else {
            compoundDrawablesLeft(tvCollection, R.mipmap.icon_collection_un);
        }
    }

    /**
     * Sets the same doctor-view label whatever status is passed.
     */
    public void refrashDoctorView(int statusDocter) {

        tvCheck.setText(R.string.text_report_docter_view);
    }

    /**
     * Status 1 shows "uploaded" and disables the button. -1, the placeholder value, disables it
     * with "not uploaded". Any other value enables it.
     */
    public void refreshUploadView(int statusUpload) {
        if (statusUpload == 1) {
            tvUpload.setText(R.string.hb_uploaded);
            tvUpload.setEnabled(false);
            hbReport.setUpload(1);
        } else if (statusUpload == -1) {
            tvUpload.setEnabled(false);
            tvUpload.setText(R.string.hb_not_uploaded);
        } else {
            tvUpload.setEnabled(true);
            tvUpload.setText(R.string.hb_not_uploaded);
        }
    }

    /**
     * Zips the files with ZipUtils using the "hb" argument and returns an empty string on success.
     * IOExceptions are printed and rethrown to the caller.
     */
    protected String zip(List<File> filePath, File zipPath) throws IOException {


        try {
            ZipUtils.zipFiles(filePath, zipPath, "hb");
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }


    public void compoundDrawablesLeft(TextView textView, int resId) {
        if (textView == null) {
            return;
        }
        Drawable drawableLeft = getResources().getDrawable(resId);
        if (drawableLeft == null) {
            return;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
    }


    /**
     * Closes the common dialog and the download/upload progress dialog; onDestroy uses it.
     */
    protected void disAllDialog() {
        if (commonDialog != null && commonDialog.isShowing())
            commonDialog.dismiss();

        disDownloadOrUploadDialog();
    }


    /**
     * 下载数据
     */
    public void downloadEcgDataRx() {

        // Any running download is cancelled first, which also deletes its partial zip, so two
        // downloads never write the same file.
        cancelProgressSubscription();
        String zipPath = FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid + ".zip";
        File zipFile = new File(zipPath);
        // An existing zip skips the download and goes straight to unzipping.
        if (!zipFile.exists()) {

            File parent = new File(zipFile.getParent());
            if (!parent.exists()) {
                parent.mkdirs();
            }

            // Without a data path on the report there is nothing to download, and the event views
            // are redrawn as they are.
            if (hbReport != null && !TextUtils.isEmpty(hbReport.getDataPath())) {
                progressSubscription = RxDownload.getInstance()
                        .maxRetryCount(3)//最大重试次数
                        .download(AppService.ECG_IP + hbReport.getDataPath(), uuid+".zip", FileConfig.PROGRAM_DATA_ROOT_PATH)
                        .compose(applySchedulers())
                        .doOnSubscribe(() -> {
                            showDownloadOrUploadDialog(false);
                        })
                        .doOnUnsubscribe(() -> {
                            disDownloadOrUploadDialog();
                        })
                        .subscribe(new Subscriber<DownloadStatus>() {
                            @Override
                            public void onCompleted() {
                                Log.d("ReportActivity", "准备解压");

                                //下载完成后解压文件
                                uzip();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // A failed download deletes the zip so the next attempt starts
                                // fresh instead of unzipping a partial file.
                                showToast(R.string.text_download_failure);
                                if (TextUtils.isEmpty(uuid)) {
                                    return;
                                }
                                EcgFileUtils.deleteZip(uuid);
                                refrashEventViewDatas(null);

                            }

                            @Override
                            public void onNext(DownloadStatus downloadStatus) {

                                // Percent done, for example 512 of 2048 bytes gives 25.
                                int rate = (int) (downloadStatus.getDownloadSize() * 100.0f / downloadStatus.getTotalSize());
                                updateDownloadOrUploadProgressDialog(rate, false);
                            }
                        });
            } else {
                refrashEventViewDatas(null);
            }

        } else {

            Log.d("ReportActivity", "压缩包已存在");
            uzip();
        }
    }

    /**
     * Unzips uuid.zip on the io scheduler. On success it parses events with mode 1, checks the
     * algorithm output and deletes the zip. On failure it redraws the event views and also deletes
     * the zip.
     */
    public void uzip() {

        Log.d("ReportActivity", "解压文件");
        String zipPath = FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid + ".zip";
        File zipFilePath = new File(zipPath);
        if (!zipFilePath.exists()) {
            refrashEventViewDatas(null);
            return;
        }
        subscription = Observable.create(subscriber -> {
            try {
                String rsp = uzip(zipFilePath);
                subscriber.onNext(rsp);
            } catch (IOException e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgressDialog(R.string.load_more, false))
                .doOnUnsubscribe(() -> disProgressDialog())
                .subscribe(o -> {
                    analyticAnomalyRx(1);
                    checkEcgAnalysis();
                    EcgFileUtils.deleteZip(uuid);
                }, e -> {
                    refrashEventViewDatas(null);
                    EcgFileUtils.deleteZip(uuid);
                });
        // Registered under the "unzip" key so the base class can track the subscription.
        addUnsubscription("unzip", subscription);
    }

    /**
     * Extracts into the data root and rethrows IOExceptions to the Observable in uzip().
     */
    private String uzip(File zipPath) throws IOException {

        try {
            ZipUtils.upZipFile(zipPath, FileConfig.PROGRAM_DATA_ROOT_PATH);
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Does nothing if no progress dialog was ever created.
     */
    protected void updateDownloadOrUploadProgressDialog(int progress, boolean upload) {
        if (progressCircularDialog == null) return;
        progressCircularDialog.setProgess(progress);
        progressCircularDialog.setContent(StringUtils.formatString(upload ? R.string.text_upload_percent : R.string.text_download_percent, progress));
    }

    protected void showDownloadOrUploadDialog(boolean upload) {
        // Any earlier dialog is dismissed first, so only one progress dialog is on screen.
        disDownloadOrUploadDialog();
        progressCircularDialog = new ProgressCircularDialog(this, upload);
        progressCircularDialog.setContent(StringUtils.formatString(upload ? R.string.text_upload_percent : R.string.text_download_percent, 0));
        progressCircularDialog.setCanceledOnTouchOutside(false);
        progressCircularDialog.show();
    }


    protected void disDownloadOrUploadDialog() {

        if (progressCircularDialog != null && progressCircularDialog.isShowing()) {
            progressCircularDialog.dismiss();
        }
    }

    /**
     * Waits 500 ms before dismissing, so the final progress value stays visible briefly.
     */
    protected void disDownloadOrUploadDialogDelay() {
        TimeUtils.delayed(500, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    if (progressCircularDialog != null && progressCircularDialog.isShowing()) {
                        progressCircularDialog.dismiss();
                    }
                });
    }

    /**
     * Deletes the zip only when an active download was cancelled; it also runs from onDestroy, so
     * leaving mid-download removes the partial file.
     */
    protected void cancelProgressSubscription() {
        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
            EcgFileUtils.deleteZip(uuid);
        }
    }

    protected void cancleUploadSubscription() {
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
    }

    /**
     * Checks only that the recording's folder exists, not that abnormal.abn or raw_data.ecg is
     * inside it.
     */
    protected boolean checkEcgDataExist() {
        String ecgDataPath = FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid;
        File strEcgPath = new File(ecgDataPath);
        return strEcgPath.exists();
    }

    /**
     * Opens the explanation screen for the given TAG with a slide-from-bottom transition.
     */
    protected void skipExplainActivity(int tag) {

        Intent intent = new Intent();
        intent.putExtra("TAG", tag);
        intent.setClass(this, ProfessionalExplainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        disAllDialog();
        cancelProgressSubscription();
        cancleUploadSubscription();
        // gc() comes from the base class.
        gc();
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Looks for a task whose top and base activities both belong to the app's own package.
            // If none is found, SplashActivity is started. Any failure here is only printed.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
            boolean isAppRunning = true;
            for (ActivityManager.RunningTaskInfo task : tasks) {

                if (task.topActivity.getPackageName().equals("com.brimedex.minttismct") &&
                        task.baseActivity.getPackageName().equals("com.brimedex.minttismct")) {
                    isAppRunning = false;
                    break;
                }
            }
            if (isAppRunning) {
                startActivity(SplashActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断数据是否进行计算
     */
    protected void checkEcgAnalysis() {

        Log.e(TAG, "准备分析文件");
        if (!FilesUtils.checkAlgoEcgFiles(uuid)) {
            rxEcgDataAnalysis();
        } else {
            Log.e(TAG, "ecg文件已经分析过了");
        }
    }

    /**
     * Runs calcEcgDataAnalysis on a plain thread. Failures are only logged, and no view is
     * refreshed when it ends.
     */
    protected void rxEcgDataAnalysis() {

        Log.e(TAG, "分析文件");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    calcEcgDataAnalysis();
                } catch (Exception e) {
                    Log.d("ReportActivity", "分析文件失败" + e.getMessage());
                    e.printStackTrace();

                }
            }
        }).start();
    }


    /**
     * Needs raw_data.ecg in the recording folder. EcgStorage.removeFileHead returns the path of
     * the file given to CloudAnalysis, and a FileNotFoundException is thrown if either file is
     * missing.
     */
    protected void calcEcgDataAnalysis() throws Exception {

        String pathZip = FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid + "/raw_data.ecg";
        String strEcgRoot = FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid;
        File file = new File(pathZip);
        if (!file.exists()) {
            throw new FileNotFoundException();
        }

        String filePath = EcgStorage.removeFileHead(file, uuid);
        if (filePath == null || !new File(filePath).exists()) {
            throw new FileNotFoundException();
        }

        FilesUtils.createNewFileDir(strEcgRoot);
        FilesUtils.createNewFileDir(FileConfig.JNI_LOG_PATH_THREAD_PATH);

        //调用算法
        CloudAnalysis mCalcECGDataAnalysis = new CloudAnalysis();
        Log.d("ReportActivity", "====>开始计算");
        long start = System.currentTimeMillis();
        // Sampling rate from the ECG type: 1 gives 200, 2 gives 125, 3 gives 250, and 4 or any
        // other type gives 500. hbReport is read from the worker thread here.
        int sample = 500;
        if (hbReport.getEcg_type() == 1) {
            sample = 200;
        } else if (hbReport.getEcg_type() == 2) {
            sample = 125;
        } else if (hbReport.getEcg_type() == 3) {
            sample = 250;
        } else if (hbReport.getEcg_type() == 4) {
            sample = 500;
        }
        Log.d("ReportActivity", "采样率为：" + sample);
        // Output goes to the recording folder, with a trailing slash, and logs go to
        // FileConfig.JNI_LOG_PATH_THREAD_PATH.
        mCalcECGDataAnalysis.initParam(filePath, strEcgRoot + "/", FileConfig.JNI_LOG_PATH_THREAD_PATH, sample);
        int count = mCalcECGDataAnalysis.MainProcess();
        Log.d("ReportActivity", "====>计算结束" + count + "==>" + (System.currentTimeMillis() - start));
        Log.d("HighestHeartRate","最大心率为：" + mCalcECGDataAnalysis.GetHighestHeartRate());
        // A non-zero return from MainProcess is turned into an exception, which rxEcgDataAnalysis
        // logs.
        if (count != 0) {
            throw new Exception("algo exception");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.report_title;
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    protected int getToolsRightTitle() {
        return R.string.report_ecg;
    }

}
