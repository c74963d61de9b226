/*
 * Base for landscape ECG report screens. onCreate reads the record uuid, the server path and the
 * ECG type from the intent, then fixes the screen size and sample rate before the layout is built.
 * Data reaches the screen in two steps. downloadEcgData or downloadEcgDataRx fetch uuid.zip into
 * the program data folder, and uzip() then extracts it off the main thread and calls the
 * subclass's loadData(1). initDatas first calls loadData(0). The dialogs and the download
 * subscription live in fields that these steps share, and onDestroy releases them.
 */
package com.brimedex.minttismct.report.activity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.brimedex.common.utils.LogUtil;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.interf.ScrollerListener;
import com.brimedex.minttismct.common.network.AppService;
import com.brimedex.minttismct.common.network.HttpClient;
import com.brimedex.minttismct.common.storage.ECGResultFile;
import com.brimedex.minttismct.common.storage.EcgFileUtils;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.storage.FileUtils;
import com.brimedex.minttismct.common.storage.ZipUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.report.views.EcgScrollView;
import com.brimedex.minttismct.report.views.EcgView;
import com.jaltalor.widget.progressdialog.ProgressCircularDialog;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import zlc.season.rxdownload.RxDownload;
import zlc.season.rxdownload.entity.DownloadStatus;

/**
 * Subclasses supply loadData and the ECG view, and this class leaves the SeekBar and scroll
 * callbacks of the two listener interfaces to them.
 */
public abstract class BaseReportLandscapeActivity extends BaseSubscriptionActivity implements SeekBar.OnSeekBarChangeListener, ScrollerListener {

    @BindView(R.id.scroll_view)
    protected EcgScrollView scrollView;
    /**
     * This field is not bound by id, unlike its neighbours, so it must be assigned before the gain
     * hint is tapped, because the click handler reads it.
     */
    protected EcgView ecgView;

    @BindView(R.id.sb_bar)
    protected SeekBar seekBar;
    @BindView(R.id.tv_time)
    protected TextView tvTime;
    @BindView(R.id.tv_total_time)
    protected TextView tvTotalTime;

    /**
     * When set, it is closed in onDestroy.
     */
    protected ECGResultFile resultFile;
    /**
     * path is the full download URL, made of AppService.ECG_IP followed by the PATH extra.
     */
    protected String path, uuid;
    protected int ecgType = -1;
    /**
     * Number of sample positions spread over the view width, used as the scale in posToPx and
     * pxToPos. Both settings chosen in onCreate keep SCREEN_SIZE / sampleRate at 4 (2000/500 and
     * 800/200).
     */
    protected int SCREEN_SIZE = 2000;
    protected int sampleRate = 500;

    @BindView(R.id.tv_ecg_gain_land)
    TextView tvEcgGain;
    @BindView(R.id.tv_ecg_speed_land)
    TextView tvEcgSpeed;

    /**
     * Kept so that a new download, cancelDownSubscription and onDestroy can stop the download in
     * flight.
     */
    private Subscription downSubscription;
    protected ProgressDialog downProgressDialog;
    protected ProgressCircularDialog progressCircularDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fullscreen is requested before super.onCreate builds the window content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getIntent() == null) {
            showToast(R.string.operation_failed);
            finish();
            return;
        }
        this.uuid = getIntent().getStringExtra("UUID");
        this.path = AppService.ECG_IP + getIntent().getStringExtra("PATH");
        // A missing ECG_TYPE counts as 0, which takes the 2000/500 branch.
        this.ecgType = getIntent().getIntExtra("ECG_TYPE", 0);
        if (this.ecgType == 1) {
            SCREEN_SIZE = 800;
            sampleRate = 200;
        } else {
            SCREEN_SIZE = 2000;
            sampleRate = 500;
        }
        LogUtil.i("BaseReportLandscapeActivity", "path : " + path);

        // super.onCreate still runs before finishing because Android requires it of every
        // onCreate. The uuid is required because every zip file name below is built from it.
        if (TextUtils.isEmpty(uuid)) {
            super.onCreate(savedInstanceState);
            showToast(R.string.operation_failed);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected int getBackImage() {
        return R.mipmap.icon_close;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_ecg_desc;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_landscape;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A max of 0 keeps the bar inert until a subclass knows the data length.
        seekBar.setProgress(0);
        seekBar.setMax(0);
        seekBar.setOnSeekBarChangeListener(this);
        scrollView.setScrollerListener(this);
        llEcgHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap moves the gain 5 → 10 → 20 → 5 mm/mV, and any other current gain resets
                // to 5.
                if (ecgView.getGain() == 5) {
                    ecgView.setGain(10);
                    tvEcgGain.setText("10mm/mv");
                } else if (ecgView.getGain() == 10) {
                    ecgView.setGain(20);
                    tvEcgGain.setText("20mm/mv");
                } else {
                    ecgView.setGain(5);
                    tvEcgGain.setText("5mm/mv");
                }
            }
        });
    }

    /**
     * Called with 0 from initDatas and with 1 after a zip has been extracted. The subclass decides
     * what the position means.
     */
    protected abstract void loadData(int pos);

    @Override
    protected void initDatas() {
        super.initDatas();
        loadData(0);
    }

    @Override
    protected void onDestroy() {
        // First the download is stopped, which also deletes a partial zip, then both download
        // dialogs are closed, and finally the result file is released.
        super.onDestroy();
        cancelDownSubscription();
        disDownProgressDialog();
        disDownloadDialog();
        if (resultFile != null)
            resultFile.closeEcg();
        gc();
    }

    protected float step = 0;

    /**
     * 加载Ecg数据文件
     */
    public void downloadEcgData() {
        // Drops any earlier download so that two downloads from this method don't write to the
        // same uuid.zip.
        if (downSubscription != null)
            downSubscription.unsubscribe();
        String fileName = uuid + ".zip";
        File root = new File(FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + fileName);
        //开始下载zip包
        downSubscription = HttpClient
                .downloadEcgData(path)
                .map(responseBody -> responseBody.byteStream())
                .doOnNext(ins -> {
                    try {
                        // The whole body is written inside doOnNext. An IOException is rethrown
                        // unchecked so RxJava sends it to the error callback below, which deletes
                        // the partial file.
                        FileUtils.writeFile(ins, root);
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new RuntimeException(e);
                    }
                })
                .doOnSubscribe(() -> showProgressDialog(R.string.text_downloading, false))
                .doOnUnsubscribe(() -> disProgressDialog()).compose(applySchedulers())
                .subscribe(ins -> {
                    // Unsubscribing fires doOnUnsubscribe, which closes the progress dialog before
                    // extraction opens its own.
                    if (downSubscription != null)
                        downSubscription.unsubscribe();
                    //下载成功之后开始解压
                    uzip();
                }, error -> {
                    if (downSubscription != null)
                        downSubscription.unsubscribe();
                    showToast(R.string.text_download_failure);
                    if (root != null)
                        root.delete();
                });
    }

    public void downloadEcgDataRx() {
        cancelDownSubscription();
        String fileName = uuid + ".zip";
        // Set only when uuid.zip is absent. An existing zip is taken as already downloaded and
        // goes straight to extraction.
        boolean mission_flag = false;
        File root = new File(FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + fileName);
        if (!root.exists()) {
            File parent = new File(root.getParent());
            if (!parent.exists()) {
                // RxDownload writes into this folder, so it is created first.
                parent.mkdirs();
            }
            mission_flag = true;
        }
        if (mission_flag) {
            // Up to three retries are made before onError. Progress goes to the circular dialog,
            // which is dismissed on unsubscribe.
            downSubscription = RxDownload.getInstance()
                    .maxRetryCount(3)
                    .download(path, fileName, FileConfig.PROGRAM_DATA_ROOT_PATH)
                    .compose(applySchedulers())
                    .doOnSubscribe(() -> showDownloadDialog())
                    .doOnUnsubscribe(() -> disDownloadDialog())
                    .subscribe(new Subscriber<DownloadStatus>() {
                        @Override
                        public void onCompleted() {
                            uzip();
                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast(R.string.text_download_failure);
                            if (TextUtils.isEmpty(uuid))
                                return;
                            // The partial zip is removed so the next call downloads again instead
                            // of extracting a broken file, since an existing zip skips the
                            // download.
                            EcgFileUtils.deleteZip(uuid);
                        }

                        @Override
                        public void onNext(DownloadStatus downloadStatus) {
                            // Percent done, truncated; for example, 512 of 2048 bytes gives 25.
                            int progress = (int) ((float) downloadStatus.getDownloadSize() * 100
                                    / (float) downloadStatus.getTotalSize());
                            updateDownloadProgressDialog(progress);
                        }
                    });
        } else {
            uzip();
        }
    }

    public void uzip() {
        String fileName = uuid + ".zip";
        String rootPath = FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + fileName;
        File rootFile = new File(rootPath);
        // Without the zip there is nothing to extract, and the caller only gets a toast.
        if (!rootFile.exists()) {
            showToast(R.string.file_not_exist);
            return;
        }
        // Extraction runs on an io thread. The unzip path is emitted, but the subscriber below
        // does not read it.
        Observable<Object> observable = Observable.create(subscriber -> {
            try {
                String unZipPath = uzip(rootFile);
                subscriber.onNext(unZipPath);
            } catch (IOException e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
            subscriber.onCompleted();
        });
        subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgressDialog(R.string.load_more, false))
                .doOnUnsubscribe(() -> disProgressDialog())
                .subscribe(obj -> {
                    // The zip is deleted after success and after failure alike, so the archive
                    // does not stay behind either way.
                    loadData(1);
                    EcgFileUtils.deleteZip(uuid);
                }, error -> {
                    showToast(R.string.operation_failed);
                    EcgFileUtils.deleteZip(uuid);
                });
        // Registered under the key "unzip" with the base class's subscription tracking.
        addUnsubscription("unzip", subscription);
    }

    private String uzip(File rootFile) throws IOException {
        String unZipPath = "";
        try {
            // Files are extracted straight into PROGRAM_DATA_ROOT_PATH, the folder that also holds
            // the zip, and the returned string stays empty.
            ZipUtils.upZipFile(rootFile, FileConfig.PROGRAM_DATA_ROOT_PATH);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return unZipPath;
    }

    private void showDownloadDialog() {
        // Dismisses any dialog still showing before a new one replaces the reference.
        disDownloadDialog();
        progressCircularDialog = new ProgressCircularDialog(this, false);
        progressCircularDialog.setContent(StringUtils.formatString(R.string.text_download_percent, 0));
        progressCircularDialog.setCanceledOnTouchOutside(false);
        progressCircularDialog.show();
    }

    private void disDownloadDialog() {
        if (progressCircularDialog != null && progressCircularDialog.isShowing()) {
            progressCircularDialog.dismiss();
        }
    }

    private void updateDownloadProgressDialog(int progress) {
        // Does nothing when no dialog has been created yet.
        if (progressCircularDialog == null)
            return;
        progressCircularDialog.setProgess(progress);
        progressCircularDialog.setContent(StringUtils.formatString(R.string.text_download_percent, progress));
    }

    protected void showDownProgressDialog(int strId) {
        // One dialog is reused across calls, and each call resets it to 0 of 100.
        if (downProgressDialog == null)
            downProgressDialog = new ProgressDialog(this);
        downProgressDialog.setMessage(AppContext.string(strId));
        downProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downProgressDialog.setProgress(0);
        downProgressDialog.setMax(100);
        downProgressDialog.setCanceledOnTouchOutside(false);
        // A null format hides the count text, which leaves the bar and the percentage.
        downProgressDialog.setProgressNumberFormat(null);
        downProgressDialog.show();
    }

    protected void updateDownProgressDialog(int progress) {
        if (downProgressDialog != null) {
            // Values above 100 are clamped to the bar maximum.
            if (progress > 100) {
                progress = 100;
            }
            downProgressDialog.setProgress(progress);
        }
    }

    protected void disDownProgressDialog() {
        if (downProgressDialog != null && downProgressDialog.isShowing()) {
            downProgressDialog.cancel();
            downProgressDialog.dismiss();
        }
    }

    protected void cancelDownSubscription() {
        // The zip is deleted only when a download was still running, since in that case it may be
        // incomplete.
        if (this.downSubscription != null && !this.downSubscription.isUnsubscribed()) {
            this.downSubscription.unsubscribe();
            EcgFileUtils.deleteZip(uuid);
        }
    }

    @BindView(R.id.ll_ecg_hint)
    LinearLayout llEcgHint;

    protected int width;

    /**
     * Converts a sample position to a pixel, truncated; with width 1000 and SCREEN_SIZE 2000, pos
     * 500 gives 250.
     */
    protected int posToPx(int pos) {
        double result = 1.0 * width * pos / SCREEN_SIZE;
        return (int) result;
    }

    /**
     * Inverse of posToPx, so width must be set first. With width 0 the double division gives
     * Infinity, and the cast yields Integer.MAX_VALUE, or 0 for px 0 (from NaN).
     */
    protected int pxToPos(int px) {
        double result = 1.0 * SCREEN_SIZE * px / width;
        return (int) result;
    }

    protected LinearLayout ll;
    /**
     * Only mWaveCurrentPos starts at -1, while mCurPos starts at 0.
     */
    protected int mCurPos, mWaveCurrentPos = -1;

}
