/*
 * Shows a doctor's profile screen. It first fills the views from an empty DocterInfo, then puts
 * the empty layout into state 2 and requests the profile. The result arrives as a
 * DocterInfoDataEvent on the main thread through EventBus and is rendered in onResponseMessage. On
 * success the views are refilled, the empty layout moves to state 4 and llBottom is hidden. On
 * failure llBottom is shown and the empty layout moves to state 3 for codes 207 and 236, or to
 * state 1 with a toast of the message for any other code.
 */
package com.brimedex.minttismct.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.DocterInfoDataEvent;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.utils.UiUtils;
import com.brimedex.minttismct.common.widget.EmptyLayout;
import com.brimedex.minttismct.mine.bean.DocterInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 医生的详细信息
 */

public class DocterInfoActivity extends BaseSubscriptionActivity {
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.tv_services)
    TextView tvServices;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_jobs)
    TextView tvJobs;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_skilful)
    TextView tvSkilful;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_introduce_title)
    TextView tvIntroduceTitle;
    @BindView(R.id.tv_research)
    TextView tvResearch;
    @BindView(R.id.el_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dcoter;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.mine_docter;
    }

    @Override
    protected void initViews() {
        super.initViews();
        changeView(false);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        tvPraise.setText("100%");
        // Runs the full view fill on a blank bean, so the fields start from its values while the
        // request is still pending.
        refreshData(new DocterInfo());
        // A tap on the empty layout retries the request; with no connection it shows state 1 and a
        // toast instead of sending anything.
        emptyLayout.setOnLayoutClickListener(v -> {
            if (!NetWorkUtils.isNetworkConnected()){
                emptyLayout.setErrorType(1);
                showToast(R.string.network_not_available);
                return;
            }
            refreshData();
        });
        refreshData();
    }


    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isEventBusRegister() {
        // Must stay true: onResponseMessage can only receive the response events if this activity
        // is registered on the bus.
        return true;
    }

    /**
     * Puts the empty layout into state 2 and starts the profile request; the outcome is handled in
     * onResponseMessage, not here.
     */
    private void refreshData(){
        emptyLayout.setErrorType(2);
        HttpClientUserEvent.docterInfo(rxLifecycleDestroy());
    }

    @OnClick(R.id.ll_back1)
    protected void onBackClick(){
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(DocterInfoDataEvent<DocterInfo> event){
        disProgressDialog();
        // A result state of 0 counts as success; any other value is an error, and its code chooses
        // between state 3 and a toast.
        if (event.getResultSate() == 0){
            refreshData(event.getData());
            emptyLayout.setErrorType(4);
            changeView(true);
        }else {
            changeView(false);
            if (event.getCode() == 207 || event.getCode() == 236){
                emptyLayout.setErrorType(3);
            }else {
                emptyLayout.setErrorType(1);
                showToast(event.getMsg());
            }
        }
    }

    private void refreshData(DocterInfo docterInfo){
        // A null bean leaves every view as it was.
        if (docterInfo == null) return;
        if (TextUtils.isEmpty(docterInfo.getDoctorLevel())){
            tvGrade.setVisibility(View.GONE);
        }else {
            tvGrade.setVisibility(View.VISIBLE);
            tvGrade.setText(docterInfo.getDoctorLevel());
        }
        // Praise is all-or-nothing: a service count of 5 shows "100%", while 0 or -3 shows "0%".
        if (docterInfo.getServiceCount() <= 0){
            tvPraise.setText("0%");
        } else {
            tvPraise.setText("100%");
        }
        tvName.setText(docterInfo.getName());
        tvJobs.setText(docterInfo.getPosition());
        tvHospital.setText(docterInfo.getHospital());
        // Negative counts are shown as "0", so -3 gives "0" and 5 gives "5".
        tvServices.setText(docterInfo.getServiceCount() < 0 ? "0" : "" + docterInfo.getServiceCount());
        tvSkilful.setText(docterInfo.getSkilledTerritory());
        // An empty or null background hides the introduction text and its title together.
        if (TextUtils.isEmpty(docterInfo.getBackdrop())){
            UiUtils.viewsVisibility(View.GONE,tvIntroduce,tvIntroduceTitle);
        }else {
            UiUtils.viewsVisibility(View.VISIBLE,tvIntroduce,tvIntroduceTitle);
            tvIntroduce.setText(docterInfo.getBackdrop());
        }
        tvResearch.setText(docterInfo.getStudyDirection());
    }

    /**
     * True hides the bottom bar and false shows it; success passes true, while failure and
     * initViews pass false.
     */
    private void changeView(boolean isLoading){
        llBottom.setVisibility(isLoading?View.GONE:View.VISIBLE);
    }
}
