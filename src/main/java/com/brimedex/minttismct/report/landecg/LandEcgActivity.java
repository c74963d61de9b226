/*
 * Shows a recorded ECG as a horizontally scrolling strip, with a heart-rate trend view, a time
 * label, a posture icon and a seek bar that follow the scroll position. rxLoadData loads the
 * record named by the UUID extra into an ECGResultFile. After layout, the strip is split into
 * pages of EcgView inside a pager, and each page is wrapped in an EcgScrollView. Only the current
 * page (count, ecgView, esView) gets scroll callbacks and data: onScroll and onProgressChanged
 * turn pixel offsets into sample positions, and posChange updates the labels and reloads a sample
 * window when the position drifts far enough. Page changes go through initNextPage and
 * initPrePage, which move the scroll listener so that one page at a time drives the position.
 */
package com.brimedex.minttismct.report.landecg;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseSubscriptionRightActivity;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.report.bean.ModifyWave;
import com.brimedex.minttismct.report.landecg.interf.EcgViewScrollListener;
import com.brimedex.minttismct.common.interf.ScrollerListener;
import com.brimedex.minttismct.report.landecg.interf.SignEcgViewScrollListener;
import com.brimedex.minttismct.report.landecg.views.CustomViewPage;
import com.brimedex.minttismct.report.landecg.views.EcgView;
import com.brimedex.minttismct.report.landecg.views.HeartView;
import com.brimedex.minttismct.report.landecg.views.SignEcgView;
import com.brimedex.minttismct.report.landecg.views.VDHLayout;
import com.brimedex.minttismct.report.landecg.views.circularfloating.FloatingActionMenu;
import com.brimedex.minttismct.report.views.EcgScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Receives scroll events from the active page's EcgScrollView (onScroll) and from each EcgView
 * (onEcgViewScroll), seek bar changes, and clicks from each page's previous and next buttons
 * (onClick).
 */
public class LandEcgActivity extends BaseSubscriptionRightActivity implements ScrollerListener
        , EcgViewScrollListener, SeekBar.OnSeekBarChangeListener,
        SignEcgViewScrollListener, View.OnClickListener {
    private static final String TAG = LandEcgActivity.class.getSimpleName();
    @BindView(R.id.tv_type)
    TextView tvHrtType;
    @BindView(R.id.hv_line)
    HeartView heartView;
    @BindView(R.id.sb_bar)
    SeekBar bar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_pose)
    ImageView ivPose;
    @BindView(R.id.vd_layout)
    VDHLayout vdLayout;
    @BindView(R.id.sign_ecg_view)
    SignEcgView signEcgView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.vp_scrollview)
    CustomViewPage vpScrollView;
    protected FloatingActionMenu circleMenu;
    /**
     * Number of pager pages the strip is split into, fixed once in initEcgDataView.
     */
    private int pageCount;
    private int ecgType;
    //ecg文件的key
    public String uuid;
    private ImageView btPre, btNext;

    /**
     * Window sizes in samples, set from SAMPLING in initViews. At 500 samples per second,
     * CACHE_SIZE is 5500 (11 s loaded at once), SCREEN_SIZE is 2000 (4 s across one screen width),
     * OFFSET_SIZE is 750 (1.5 s loaded before the position) and LOAD_SIZE is 400 (the drift that
     * triggers a reload).
     */
    private int CACHE_SIZE;
    private int SCREEN_SIZE;
    private int OFFSET_SIZE;
    public ECGResultFile ecgResultFile;
    private LayoutInflater lf;
    protected EcgView ecgView;
    private EcgScrollView esView;
    /**
     * Unshifted sample position of the last reload in refreshDatas; posChange measures drift
     * against it.
     */
    protected int mCurPos;
    protected int screenWidth;
    /**
     * Scroll offset that shows the final screen of a full-width page; initPrePage uses it to land
     * at the end of the previous page.
     */
    private int scrMax;
    /**
     * Also serves as the current page index: when a page change completes, ecgView and esView are
     * switched to the entries at this index in ecgviews and esviews.
     */
    private int count;//记录当前viewpager当前页滑动个数
    /**
     * Total pixel width of the whole record at the current scale, which is the sample count times
     * step.
     */
    private int temp;
    private MyViewPagerAdapter viewPagerAdapter;
    private int SAMPLING;
    private int LOAD_SIZE;
    private List<View> views = new ArrayList<>();
    private List<EcgScrollView> esviews = new ArrayList<>();
    private List<EcgView> ecgviews = new ArrayList<>();
    private boolean isScrEnd = true;
    /**
     * Pixels per sample, equal to screenWidth / SCREEN_SIZE.
     */
    protected float step = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the screen bounds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    protected void initViews() {
        super.initViews();
        uuid = getIntent().getStringExtra("UUID");
        ecgType = getIntent().getIntExtra("ECG_TYPE", 0);
        // Sample rate per ECG_TYPE: 1 gives 200, 2 gives 125, 3 gives 250, and 4 or any other
        // value gives 500. Every size below is derived from it.
        if (ecgType == 1) {
            SAMPLING = 200;
        } else if (ecgType == 2) {
            SAMPLING = 125;
        } else if (ecgType == 3) {
            SAMPLING = 250;
        } else if (ecgType == 4) {
            SAMPLING = 500;
        } else {
            SAMPLING = 500;
        }
        CACHE_SIZE = SAMPLING * 10 + SAMPLING;
        SCREEN_SIZE = SAMPLING * 4;
        OFFSET_SIZE = (int) (SAMPLING + SAMPLING / 2.f);
        LOAD_SIZE = (int) (SAMPLING * 0.8);

        // The maximum stays 0 until initEcgDataView measures the record and sets the real one.
        bar.setMax(0);
        bar.setOnSeekBarChangeListener(this);
        ivPose.setImageLevel(0);
        vdLayout.setScrollListener(this);
        tvToolsTitle.setText(getString(R.string.report_ecg));

    }


    @OnClick({R.id.ll_back, R.id.tv_tools_title_right, R.id.iv_share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                shareEcg();
                break;
            case R.id.ll_back:
                finish();
                break;

        }
    }

    private void shareEcg() {

        Log.d("haha", "分享");
        String oldPath = FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid + "/raw_data.ecg";
        File share = new File(oldPath);
        // If the raw file is missing, a toast is shown and nothing is shared.
        if (!share.exists()) {
            Toast.makeText(LandEcgActivity.this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        } else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(LandEcgActivity.this, "com.brimedex.minttismct", share));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(share));
            }
            shareIntent.setType("application/octet-stream");
            // setFlags replaces every flag set so far, including the read grant added above, so
            // the grant is added again after it. Swapping these two lines would drop the
            // permission on Android 7 and later.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, uuid));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_land_ecg;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.ecg_detail;
    }


    @Override
    protected boolean isShowBack() {

        return true;
    }

    @Override
    protected void initDatas() {
        Log.d(TAG, ecgType + "");
        // Without a UUID extra, no load starts.
        if (uuid != null) {
            rxLoadData(uuid);
        }

    }


    /**
     * Builds the ECGResultFile inside the subscription, so parsing runs on whatever scheduler
     * applySchedulers selects. A thrown exception reaches the error handler, which shows a failure
     * toast and closes the screen.
     */
    public void rxLoadData(final String filepath) {
        subscription = Observable.create(new Observable.OnSubscribe<ECGResultFile>() {
            @Override
            public void call(Subscriber<? super ECGResultFile> subscriber) {
                try {
                    subscriber.onNext(new ECGResultFile(filepath));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "错误" + e.getMessage());
                    subscriber.onError(e);

                } finally {
                    subscriber.onCompleted();
                }
            }
        }).compose(applySchedulers())
                .subscribe(ecgResultFile -> {
                    // The file is stored before initEcgView runs, because initEcgView reads it.
                    this.ecgResultFile = ecgResultFile;
                    initEcgView();
                }, e -> {
                    showToast(R.string.operation_failed);
                    finish();
                });
    }


    private void initEcgView() {
        if (ecgResultFile != null) {
            // Deferred until after layout, because setDatas and initEcgDataView read heartView's
            // width, which is 0 before that.
            vpScrollView.post(() -> {
                heartView.setDatas(ecgResultFile.hrtTrends, ecgResultFile.hrtDatas);
                initEcgDataView();
            });
            Log.d(TAG, "ECGtype=" + ecgResultFile.ecgLength());
            // The initial label shows position 0 over the total duration, both formatted from
            // sample counts at SAMPLING.
            tvTime.setText(StringUtils.getSampingTimeString(0, SAMPLING) + "/" + StringUtils.getSampingTimeString(ecgResultFile.ecgLength(), SAMPLING));
        }


    }


    private void initEcgDataView() {
        // The heart view's measured width is taken as the width of one ECG screen, so SCREEN_SIZE
        // samples fill it.
        screenWidth = heartView.getMeasuredWidth();
        scrMax = EcgConstant.PERIPHERY - screenWidth;
        Log.d("scrMax", "scrMax=" + scrMax);
        step = screenWidth * 1.0f / SCREEN_SIZE;
        lf = LayoutInflater.from(this);
        // Example: at 500 samples per second with screenWidth 2000, step is 1.0. A 60 s record of
        // 30000 samples is then 30000 px wide, and the seek bar maximum is 28000, the offset where
        // the last screen starts.
        temp = (int) (ecgResultFile.ecgLength() * step);
        // The page count is rounded up, so a partial remainder gets its own narrower page.
        pageCount = (int) Math.ceil((temp / 16776215.0));
        addPage();
        for (EcgView page : ecgviews) page.setEcgViewScrollListener(this);
        bar.setMax(temp - screenWidth);
        initNextAndPreBtn(0);
        // Only page 0 listens for scrolls at first; each page switch moves the listener.
        esView.setScrollerListener(this);//加载第一页数据
        // The first page loads from sample 0 without the backward offset.
        ecgView.setDatas(refreshDatas(0, false), 0, 0);

        viewPagerAdapter = new MyViewPagerAdapter(views);
        vpScrollView.setAdapter(viewPagerAdapter);

    }

    /**
     * Inflates one ecgview_item per page. Every page is PERIPHERY pixels wide except the last,
     * which takes the rest of temp. Each page's EcgView and scroll view are kept in ecgviews and
     * esviews at the page index.
     */
    private void addPage() {
        Log.d("pageCount", "size=" + pageCount + "temp=" + temp + "per=" + EcgConstant.PERIPHERY);
        for (int i = 0; i < pageCount; i++) {
            if (i == pageCount - 1) {
                View inflate = lf.inflate(R.layout.ecgview_item, null);
                EcgView ecgView = (EcgView) inflate.findViewById(R.id.ev_ecgView);
                EcgScrollView esView = (EcgScrollView) inflate.findViewById(R.id.ecg_scrollview);
                ecgView.setSCREEN_SIZE(SCREEN_SIZE);
                ecgView.getLayoutParams().width = temp - i * EcgConstant.PERIPHERY;
                ecgView.setViewWidth(heartView.getMeasuredWidth());
                ecgView.setBeatTypes(ecgResultFile.waveCharses);
                ecgviews.add(ecgView);
                esviews.add(esView);
                views.add(inflate);
            } else {
                View inflate = lf.inflate(R.layout.ecgview_item, null);
                EcgView ecgView = (EcgView) inflate.findViewById(R.id.ev_ecgView);
                EcgScrollView esView = (EcgScrollView) inflate.findViewById(R.id.ecg_scrollview);
                ecgView.setSCREEN_SIZE(SCREEN_SIZE);
                ecgView.getLayoutParams().width = EcgConstant.PERIPHERY;
                ecgView.setViewWidth(heartView.getMeasuredWidth());
                ecgView.setBeatTypes(ecgResultFile.waveCharses);
                ecgviews.add(ecgView);
                esviews.add(esView);
                views.add(inflate);

            }

        }
        // The fields point at page 0, matching count's starting value of 0.
        ecgView = ecgviews.get(0);
        esView = esviews.get(0);
    }

    /**
     * Returns CACHE_SIZE samples from ecgResultFile starting at i, or at i - OFFSET_SIZE when
     * isAdjust is set so the buffer also covers data before the position; the start is clamped to
     * 0. Example at 500 Hz: i = 3000 with isAdjust reads from 2250, and i = 400 with isAdjust
     * reads from 0.
     */
    private short[] refreshDatas(int i, boolean isAdjust) {
        int m = isAdjust ? i - OFFSET_SIZE : i;
        if (m <= 0) {
            m = 0;
        }
        // Records the unshifted i, so posChange measures drift from the requested position rather
        // than the buffer start.
        mCurPos = i;
        Log.d(TAG, "i = " + m);

        return ecgResultFile.refreshData(m, CACHE_SIZE);
    }

    @Override
    public void onEcgViewScroll() {
        // Re-syncs the heart view to the last known sample position.
        heartViewScroll(mWaveCurrentPos);
    }


    @Override
    public void onSignEcgViewScroll() {

    }

    /**
     * Adds the page's pixel start to the scroll offset to get an absolute pixel, converts it to a
     * sample position cpos, and takes dpos as the sample at the page start.
     */
    @Override
    public void onScroll(int scrollX) {
        Log.d("zzz", "index=" + (screenWidth + scrollX));
        int i = scrollX + (count * EcgConstant.PERIPHERY);//滚动到该处，绘制数据的图画
        int cpos = pxToPos(i);
        int dpos = pxToPos((count * EcgConstant.PERIPHERY));
        int all = ecgResultFile.ecgLength();
        // Clamps to the start of the last full screen. At that point posChange is skipped, so the
        // labels and data stop updating at the end of the record.
        if (cpos >= all - SCREEN_SIZE) {
            Log.d("hehe", "达到数据末尾");
            cpos = all - SCREEN_SIZE;

        }
        if (cpos < all - SCREEN_SIZE) {
            //cpos为实际数据坐标
            posChange(cpos, dpos, false);
        }
        this.mWaveCurrentPos = cpos;
        // Progress is in absolute pixels. A setProgress call from code reaches onProgressChanged
        // with fromUser false, so it does not scroll again.
        bar.setProgress((i));
    }


    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Takes the page for the dragged pixel offset, capped at the last page. Pages are
            // stepped one at a time until count matches, then that page is scrolled to the
            // remaining offset.
            int page = Math.min(progress / EcgConstant.PERIPHERY, pageCount - 1);
            while (count < page) initNextPage();
            while (count > page) initPrePage();
            esView.scrollTo(progress - (count * EcgConstant.PERIPHERY), 0);
        }
    }


    /**
     * Moves to the page after count. The old page's listeners are detached first so its scroll
     * events no longer reach onScroll, which now adds the new count's offset. Then the pager is
     * switched, data is loaded from the page's first sample, and scroll and progress are reset to
     * the page start.
     */
    private void initNextPage() {
        count++;
        int dp = (count * EcgConstant.PERIPHERY);
        int dpos = pxToPos(dp);
        if (vpScrollView.getCurrentItem() >= pageCount - 1)
            return;
        esView.setScrollerListener(null);
        btNext.setOnClickListener(null);
        btPre.setOnClickListener(null);
        esView = esviews.get(count);
        ecgView = ecgviews.get(count);
        vpScrollView.setCurrentItem(count);
        initNextAndPreBtn(count);
        esView.setScrollerListener(LandEcgActivity.this);
        ecgView.setDatas(refreshDatas(dpos, false), dpos, dpos);
        esView.scrollTo(0, 0);
        bar.setProgress((count * EcgConstant.PERIPHERY));

    }

    /**
     * Each page has its own previous and next buttons. They are looked up in that page's view,
     * bound to onClick, and hidden on the first and last page, so a single-page record shows
     * neither.
     */
    private void initNextAndPreBtn(int position) {
        btPre = (ImageView) views.get(position).findViewById(R.id.bt_pre);
        btNext = (ImageView) views.get(position).findViewById(R.id.bt_next);
        btNext.setOnClickListener(this);
        btPre.setOnClickListener(this);
        if (position == 0)
            btPre.setVisibility(View.INVISIBLE);
        if (position == pageCount - 1)
            btNext.setVisibility(View.INVISIBLE);
    }

    /**
     * Moves to the page before count and shows its last screen. The target position is that page's
     * start plus scrMax, the data window is shifted back by OFFSET_SIZE so the samples before that
     * screen are loaded, and the scroll view is placed at scrMax.
     */
    private void initPrePage() {
        count--;
        // The clamp keeps count at 0 when already on the first page.
        if (count <= 0) {
            count = 0;
        }
        int mcur = (count * EcgConstant.PERIPHERY) + scrMax;
        int dpos = pxToPos(mcur);
        if (vpScrollView.getCurrentItem() <= 0)
            return;
        esView.setScrollerListener(null);
        esView = esviews.get(count);
        ecgView = ecgviews.get(count);

        vpScrollView.setCurrentItem(count);
        initNextAndPreBtn(count);


        esView.setScrollerListener(LandEcgActivity.this);
        ecgView.setDatas(refreshDatas(dpos, true), dpos - OFFSET_SIZE, pxToPos((count) * EcgConstant.PERIPHERY));
        esView.scrollTo(scrMax, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                initNextPage();
                break;
            case R.id.bt_pre:
                initPrePage();
                break;
        }
    }


    /**
     * Updates everything tied to sample position pos, where dpos is the current page's first
     * sample; when move is set, the current page is also scrolled to pos.
     */
    public void posChange(int pos, int dpos, boolean move) {
        if (pos < 0) {
            pos = 0;
        }
        if (ecgResultFile.sports != null && ecgResultFile.sports.length > 0) {
            // sports is indexed by whole seconds, rounded up. At 500 Hz, pos 1250 gives ceil(2.5)
            // = 3, and the index is capped at the last entry.
            int i = (int) Math.ceil(pos * 1.f / SAMPLING);
            if (i >= ecgResultFile.sports.length) {
                i = ecgResultFile.sports.length - 1;
            }
            changeAttitude(ecgResultFile.sports[i]);
        }
        tvTime.setText(StringUtils.getSampingTimeString(pos, SAMPLING) + "/" + StringUtils.getSampingTimeString(ecgResultFile.ecgLength(), SAMPLING));
        // Reloads only when pos has drifted at least LOAD_SIZE samples from the last reload. At
        // 500 Hz with mCurPos 2000, pos 2300 only moves the heart view, while pos 2450 reloads
        // from 1700.
        if (Math.abs(pos - mCurPos) >= LOAD_SIZE) {
            int me=pxToPos(screenWidth);
            Log.d("ttt", "count=" + "加载数据"+(me+pos));
            // The start passed to setDatas is pos - OFFSET_SIZE, the same shift refreshDatas
            // applies before clamping to 0.
            ecgView.setDatas(refreshDatas(pos, true), pos - OFFSET_SIZE, dpos);
        } else {
            heartViewScroll(mWaveCurrentPos);
        }
        if (move) {
            int px = pos - dpos;
            // The scroll offset inside the current page is the position's pixel minus the page's
            // starting pixel.
            int ecgScrollViewScrollX = posToPx(pos) - count * EcgConstant.PERIPHERY;
            esView.scrollTo(ecgScrollViewScrollX, 0);
        }

    }

    /**
     * Clamps pos to the start of the last full screen, and stores it as the current wave position
     * only in that case. Then it moves the current page there, using the page's first sample as
     * dpos.
     */
    public void posChange(int pos) {

        if (pos > ecgResultFile.ecgLength() - SCREEN_SIZE) {
            pos = ecgResultFile.ecgLength() - SCREEN_SIZE;
            this.mWaveCurrentPos = pos;
        }

        posChange(pos, pxToPos(count * EcgConstant.PERIPHERY), true);
    }

    /**
     * Finds the sample under the centre of signEcgView and steps back half its width. It then
     * passes heartView the index of the last wave in ecgView.waveIndexs whose start is at or
     * before that sample. A result of 0 passes 0 directly, and if no wave qualifies, heartView is
     * not called.
     */
    private void heartViewScroll(final int mWaveCurrentPos) {
        int i = signEcgViewOffsetX(mWaveCurrentPos);
        int k = signEcgViewOffsetXWidth(i);
        if (ecgView != null && ecgView.waveIndexs != null) {
            if (k == 0) {
                heartView.posChange(0);
            } else {
                for (int m = ecgView.waveIndexs.size() - 1; m >= 0; m--) {
                    if (k < ecgView.waveIndexs.get(m).getWaveStartIndex())
                        continue;
                    else {
                        heartView.posChange(ecgView.waveIndexs.get(m).getIndex());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Last sample position stored by onScroll, or by posChange(int) when it clamps; heart view
     * syncing reads it.
     */
    protected int mWaveCurrentPos = 0;
    /**
     * Last applied posture code; the starting value of -1 lets the first call through.
     */
    int mPosture = -1;

    // 将体位数据映射为姿势图片的 level
    protected void changeAttitude(int result) {
        // Repeated codes are skipped, so the image level is set only on a change.
        if (mPosture == result) {
            return;
        }
        mPosture = result;

        int posture = 0;
        switch (result) {
            case 0:
                posture = 0;
                break;
            case 1:
                posture = 4;
                break;
            case 2:
                posture = 3;
                break;
            case 3:
                posture = 5;
                break;
            case 4:
                posture = 1;
                break;
            case 5:
                posture = 2;
                break;
            // Unknown codes show level 0 and are stored as 0, so a later real code 0 is skipped as
            // unchanged.
            default:
                mPosture = 0;
                posture = 0;
                break;

        }
        ivPose.setImageLevel(posture);

    }

    protected int mCurSignViewPoint = -1;

    /**
     * Returns the sample under the horizontal centre of signEcgView, measured from offset plus the
     * view's left edge.
     */
    protected int signEcgViewOffsetX(int offset) {

        return pxToPos(Math.round(posToPx(offset) + signEcgView.getLeft() + signEcgView.getWidth() / 2f));
    }

    /**
     * Shifts offset back by half of signEcgView's width, converted to samples.
     */
    protected int signEcgViewOffsetXWidth(int offset) {
        return pxToPos(Math.round(posToPx(offset) - signEcgView.getWidth() / 2f));
    }

    /**
     * Converts a sample index to a pixel at step pixels per sample, clamping negatives to 0. With
     * screenWidth 1920 and SCREEN_SIZE 2000, pos 1000 gives 960.
     */
    protected int posToPx(int pos) {
        if (pos < 0) {
            pos = 0;
        }
        return Math.round(screenWidth * 1.0f / SCREEN_SIZE * pos);
    }

    /**
     * Inverse of posToPx with the same clamp. With the numbers above, 960 px gives 1000, but
     * rounding means the round trip is not exact for every value.
     */
    protected int pxToPos(int px) {
        if (px < 0) {
            px = 0;
        }
        return Math.round(SCREEN_SIZE * 1.f / screenWidth * px);
    }

    public SparseArray<ModifyWave> modifyWaves = new SparseArray<>();

}
