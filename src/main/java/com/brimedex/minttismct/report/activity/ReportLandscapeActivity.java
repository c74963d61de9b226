/*
 * Shows an ECG recording in landscape, with a horizontal scroll view and a seek bar kept in step.
 * loadData opens the local result file through an Rx pipeline, sizes the seek bar and the
 * total-time label to the recording length, then builds the wave view after layout. Samples are
 * read in windows of 5000 that start 500 before the requested position. A window is reloaded only
 * when the position moves 400 or more from the last load. When loading fails, the recording is
 * downloaded, unless the device is offline, state is 1 or the path is empty.
 */
package com.brimedex.minttismct.report.activity;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.storage.ECGResultFile;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.storage.description.DescriptionFile;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.report.views.EcgView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ReportLandscapeActivity extends BaseReportLandscapeActivity {

    /**
     * Kept so that a new loadData call or onDestroy can cancel a load still in progress.
     */
    private Subscription loadDataSubscription;

    @Override
    public void loadData(int state) {
        // Cancels any earlier load, so two pipelines never fill the views at once.
        cancelLoadDataSubscription();
        loadDataSubscription = Observable.create(new Observable.OnSubscribe<DescriptionFile>() {
            @Override
            public void call(Subscriber<? super DescriptionFile> subscriber) {
                try {
                    DescriptionFile desc = loadDatas();
                    subscriber.onNext(desc);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).compose(this.<DescriptionFile>rxLifecycleDestroy())
                .compose(applySchedulers())
                .doOnSubscribe(() -> showProgressDialog(R.string.load_more, false))
                .doOnUnsubscribe(() -> disProgressDialog())
                .subscribe(descriptionFile -> {
                    // The progress is the first sample on screen, so the maximum is length minus
                    // one screen. For example, 10000 samples with a 2000-sample screen give a
                    // maximum of 8000.
                    seekBar.setMax((int) (resultFile.ecgLength() - SCREEN_SIZE));
                    // A recording no longer than one screen leaves nothing to scroll, so the bar
                    // is pinned at 1 and disabled.
                    if (seekBar.getMax() <= 0 && resultFile.ecgLength() <= SCREEN_SIZE) {
                        seekBar.setMax(1);
                        seekBar.setProgress(1);
                        seekBar.setEnabled(false);
                    } else {
                        seekBar.setEnabled(true);
                    }
                    tvTotalTime.setText(StringUtils.getSampingTimeString((int) resultFile.ecgLength(), sampleRate));
                    // Posting delays the build until the scroll view has been measured, because
                    // initEcgViews reads its width.
                    scrollView.post(() -> {
                        initEcgViews();
                    });
                }, e -> {
                    // Clears the file so a failed load leaves no partly opened file for later use.
                    resultFile = null;
                    if (!NetWorkUtils.isNetworkConnected()) {
                        showToast(R.string.file_not_exist);
                    } else {
                        // State 1 or an empty path means the server has no copy, so nothing is
                        // downloaded.
                        if (state == 1 || TextUtils.isEmpty(path)) {
                            //服务器没有文件
                            showToast(R.string.file_not_exist);
                        } else {
                            downloadEcgDataRx();
                        }
                    }
                });
    }

    private DescriptionFile loadDatas() throws Exception {
        // The file is opened from the data root plus the report id.
        resultFile = new ECGResultFile(FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid);
        DescriptionFile desc = null;
        return desc;
    }

    private void initEcgViews() {
        width = scrollView.getMeasuredWidth();
        // step is pixels per sample, so one screen of samples fills the scroll view's width.
        step = (width * 1.0f / SCREEN_SIZE);
        ll = new LinearLayout(this);
        ecgView = new EcgView(this);
        ecgView.setWidth(width, SCREEN_SIZE);
        // The full content width is length times step, capped at 16777215.
        int eachEcgViewLength = (int) (resultFile.ecgLength() * step);
        if (eachEcgViewLength > 16777215) {
            eachEcgViewLength = 16777215;
        }

        ll.addView(ecgView, eachEcgViewLength, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView.removeAllViews();
        scrollView.addView(ll, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Loads the first window before the view is given its data.
        initDatas(0);
        ecgView.setDatas(resultFile.localBinMatrix.data, 0, SCREEN_SIZE);
    }

    private void initDatas(int curPos) {
        // The window starts 500 samples before the position, clamped at 0. For example, 300 gives
        // 0 and 2000 gives 1500, and 5000 samples are then read from there.
        int pos = curPos - 500;
        pos = pos <= 0 ? 0 : pos;
        resultFile.refreshData(pos, 5000);
        // Stores the requested position, not the clamped start; the 400-sample threshold in
        // posChange measures against it.
        mCurPos = curPos;
    }

    public void posChange(int pos) {
        posChange(pos, true);
    }

    public void posChange(int _pos, boolean needScoll) {
        int pos = _pos;
        // Positions past the last full screen are pulled back to length minus one screen, and to 0
        // if that is negative.
        if (pos > resultFile.ecgLength() - SCREEN_SIZE) {
            pos = (int) (resultFile.ecgLength() - SCREEN_SIZE);
            if (pos <= 0) {
                pos = 0;
            }
        }
        tvTime.setText(StringUtils.getSampingTimeString(pos, sampleRate));
        // Moves smaller than 400 samples reuse the loaded window.
        if (Math.abs(pos - mCurPos) >= 400) {
            initDatas(pos);
            ecgView.setDatas(resultFile.localBinMatrix.data, pos - 500, SCREEN_SIZE);
        }
        // needScoll is false when the call comes from onScroll, because the scroll view is already
        // there.
        if (needScoll) {
            int sx = posToPx(pos);
            scrollView.scrollTo(sx, 0);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A progress equal to mWaveCurrentPos is the echo of onScroll's own setProgress, so it is
        // skipped once and the marker reset. Any other change moves the view.
        if (progress == mWaveCurrentPos) mWaveCurrentPos = -1;
        else posChange(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onScroll(int sx) {
        int pos = pxToPos(sx);
        // Scrolling past the last full screen is pinned to length minus one screen.
        if (pos >= (int) resultFile.ecgLength() - SCREEN_SIZE) {
            pos = (int) (resultFile.ecgLength() - SCREEN_SIZE);
        }
        if (pos <= resultFile.ecgLength() - SCREEN_SIZE) {
            posChange(pos, false);
        }
        // The marker must be set before setProgress, so that onProgressChanged sees the value and
        // does not scroll back.
        mWaveCurrentPos = pos;
        seekBar.setProgress(pos);
    }

    private void cancelLoadDataSubscription() {
        if (loadDataSubscription != null && !loadDataSubscription.isUnsubscribed()) {
            loadDataSubscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any load still running when the activity is destroyed.
        cancelLoadDataSubscription();
    }

}
