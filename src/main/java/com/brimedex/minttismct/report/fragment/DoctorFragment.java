/*
 * Shows the doctor's conclusion report for one ECG recording, identified by the UUID argument, or
 * an empty panel with a request button while no report is ready. initDatas uses the state from the
 * arguments to choose a panel, then starts a network request for the report. onResponseMessage
 * receives the ConclusionReportEvent on the main thread, fills the views through refrashView and
 * moves the state to 2. ReportStateEvent messages can switch the panel at any time, and the button
 * opens the payment screen only when the local record counts as uploaded. The state field and
 * isLoadSuccess are shared by these handlers and by the retry on visibility.
 */
package com.brimedex.minttismct.report.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionFragment;
import com.brimedex.minttismct.common.bean.EcgAnalysis;
import com.brimedex.minttismct.common.db.EcgAnalysisDaoHelper;
import com.brimedex.minttismct.common.event.ReportStateEvent;
import com.brimedex.minttismct.common.network.AppService;
import com.brimedex.minttismct.common.network.HttpClientEvent;
import com.brimedex.minttismct.common.network.event.ConclusionReportEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.utils.TDevice;
import com.brimedex.minttismct.pay.activity.PayDetailsActivity;
import com.brimedex.minttismct.report.bean.ConclusionReport;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle.FragmentEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.rx.RxQuery;

/**
 * 说明： 医生诊断结论
 */
public class DoctorFragment extends BaseSubscriptionFragment {
    /**
     * DoctorFragment_ViewBinding assigns these views and sets them to null in unbind, so they can
     * be used only while the binding is live.
     */
    @BindView(R.id.iv_head)         CircleImageView ivHead;
    @BindView(R.id.tv_name)         TextView        tvName;
    @BindView(R.id.tv_date)         TextView        tvDate;
    @BindView(R.id.tv_age)          TextView        tvAge;
    @BindView(R.id.tv_sex)          TextView        tvSex;
    @BindView(R.id.tv_date_lenght)  TextView        tvDescLenght;
    @BindView(R.id.tv_total_hrt)    TextView        tvTotalHrt;
    @BindView(R.id.tv_avg_hrt)      TextView        tvAvgHrt;
    @BindView(R.id.tv_slowest_hrt)  TextView        tvSlowestHrt;
    @BindView(R.id.tv_fastest_hrt)  TextView        tvFastestHrt;
    @BindView(R.id.tv_avg_rr)       TextView        tvAvgRR;
    @BindView(R.id.tv_avg_qrs)      TextView        tvAvgQRS;
    @BindView(R.id.tv_avg_p)        TextView        tvAvgP;
    @BindView(R.id.tv_avg_pr)       TextView        tvAvgPR;
    @BindView(R.id.tv_avg_qt)       TextView        tvAvgQT;
    @BindView(R.id.tv_apb)          TextView        tvApb;
    @BindView(R.id.tv_vpc)          TextView        tvVpc;
    @BindView(R.id.tv_doctor)       TextView        tvDoctor;
    @BindView(R.id.tv_doctor_time)  TextView        tvDiagnosisTime;
    @BindView(R.id.tv_content)      TextView        tvContent;
    @BindView(R.id.ll_empty)        RelativeLayout  llEmpty;
    @BindView(R.id.ll_report)       LinearLayout    llReport;
    @BindView(R.id.btn_doctor_report)
    Button btnReport;
    @BindView(R.id.scrollView)      ScrollView      scrollView;
    /**
     * Rebuilt on every button click and kept in a field, so only the query from the latest click
     * is referenced.
     */
    protected RxQuery<EcgAnalysis>  ecgAnalysisQuery;
    private String uuid;
    /**
     * 0 shows the empty panel with an enabled button and suppresses failure toasts, 1 shows it
     * with the button disabled, and 2 shows the report; any other value acts like 0 in the view
     * but still lets failure toasts appear.
     */
    private int state = 0 ;        // 报告状态码
    private ConclusionReport conclusionReport;
    /**
     * Set only after a successful response; while it is false, becoming visible sends the request
     * again.
     */
    private boolean isLoadSuccess = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // An empty UUID counts as missing; without it nothing can be queried, so the host activity
        // is finished after a toast.
        if(bundle != null && !TextUtils.isEmpty(bundle.getString("UUID", ""))) {
            uuid = bundle.getString("UUID", "");
            state = bundle.getInt("STATE", 0);
        } else {
            showToast(R.string.operation_failed);
            getActivity().finish();
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Focus goes to the ScrollView before its children, and every touch moves focus back to
        // it; returning false from the listener still lets the touch scroll normally.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener((v, event) -> {
            v.requestFocusFromTouch();
            return false;
        });
    }


    @Override
    protected void initDatas() {
        super.initDatas();
        // 按报告状态切换视图，然后执行网络请求
        if(state == 0){
            changeView(0);
        } else {
            changeView(state);
            conclusionReport = new ConclusionReport();
            refrashView();
        }
        requestNetwork();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_doctor;
    }

    @OnClick({R.id.btn_doctor_report})
    protected void onClick() {
        // The check runs before any query or dialog, so offline clicks only show a toast.
        if(!NetWorkUtils.isNetworkConnected()) {
            showToast(R.string.network_not_available);
            return;
        }
        ecgAnalysisQuery = EcgAnalysisDaoHelper.queryRxByUUid(uuid);
        ecgAnalysisQuery.list()
                .map(ecgAnalysises -> {
                    // A missing local record counts as uploaded and opens the payment screen; only
                    // a first row whose isUpload is not 1 blocks it.
                    if(ecgAnalysises != null && ecgAnalysises.size() > 0) {
                        return ecgAnalysises.get(0).getIsUpload() == 1;
                    } else {
                        return true;
                    }
                })
                .compose(applySchedulers())
                .doOnUnsubscribe(()-> disProgressDialog())
                .doOnSubscribe(() -> showProgressDialog(R.string.load_more))
                .subscribe(isUpload -> {
                    if(isUpload) {
                        Intent intent = new Intent();
                        intent.putExtra("UUID", uuid);
                        startActivity(intent, PayDetailsActivity.class);
                    } else {
                        showToast(R.string.file_please_upload);
                    }
                }, e -> showToast(R.string.operation_failed));
    }

    // 网络请求
    private void requestNetwork() {
        // onResponseMessage closes this dialog; the request is bound through RxLifecycle to end at
        // DESTROY_VIEW.
        showProgressDialog();
        HttpClientEvent.conclusionReport(uuid, bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(ReportStateEvent event) {
        // This also handles the ReportStateEvent(2) that onResponseMessage posts, if the bus
        // delivers it to this registered fragment.
        state = event.getState();
        changeView(state);
    }
    private void changeView(int state) {
        // Both panels are hidden first, so exactly one of them ends up visible.
        llEmpty.setVisibility(View.GONE);
        llReport.setVisibility(View.GONE);
        switch (state) {
            case 2:
                llReport.setVisibility(View.VISIBLE);
                break;
            default:
                llEmpty.setVisibility(View.VISIBLE);
                changeBtn(state);
        }

    }
    private void changeBtn(int state) {
        // Only state 1 disables the button and shows the interpretation text; every other state
        // reaches here with an enabled request button.
        if(state == 1) {
            btnReport.setEnabled(false);
            btnReport.setText(R.string.docter_report_interpretation);
        } else {
            btnReport.setEnabled(true);
            btnReport.setText(R.string.get_docter_report);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(ConclusionReportEvent<ConclusionReport> event) {
        disProgressDialog();
        // A resultSate of 0 means success; any other value goes to the failure branch.
        if(event.getResultSate() == 0) {
            // The change to 2 is broadcast and stored only when the state differs, so a report
            // already in state 2 posts nothing.
            if(state != 2) {
                BusUtils.post(new ReportStateEvent(2));
                // 更新缓存报告状态
                EcgAnalysisDaoHelper.updateReportSateByUuid(uuid, 2L);
            }
            EcgAnalysisDaoHelper.updateReportSateByUuid(uuid, state);
            conclusionReport = event.getData();
            refrashView();
            isLoadSuccess = true;
        } else {
            // In state 0 a failed fetch shows no toast, because the empty panel already offers the
            // request button.
            if(state != 0) {
                showToast(event.getMsg());
            }
        }
    }

    private void refrashView() {
        // 头像
        if(!TextUtils.isEmpty(conclusionReport.getFace())) {
            Picasso.with(AppContext.getInstance())
                    .load(AppService.HEAD_IP + conclusionReport.getFace())
                    .placeholder(R.mipmap.icon_mine_head)
                    .into(ivHead);
        }
        // 测量时间
        Date date = StringUtils.toDate(conclusionReport.getStartTime(), R.string.format_date_9);

        // 姓名,性别，年龄，测量时间,测量时长，
        tvName.setText(conclusionReport.getNickname());
        tvSex.setText(StringUtils.formatString(R.string.text_sex_format,
                StringUtils.convertSex(conclusionReport.getSex())));
        // Ages of zero or less are shown as 0.
        tvAge.setText(StringUtils.formatString(R.string.text_age_format,
                conclusionReport.getAge() <= 0 ? 0 : conclusionReport.getAge()));
        // When the start time fails to parse, date is null and the date label gets an empty
        // string.
        tvDate.setText(StringUtils.formatString(R.string.text_summary_date,
                date == null ? "" : StringUtils.getDateFormatString(date.getTime(), R.string.format_date_5)));
        // The time difference is divided by 1000 before formatting, e.g. a difference of 90000
        // becomes 90.
        int pointCount = (int) (TDevice.calcTime(conclusionReport.getStartTime(), conclusionReport.getEndTime()) / 1000);
        tvDescLenght.setText(StringUtils.formatString(R.string.text_summary_date_length,
                StringUtils.getSampingTimeString(pointCount)));

        // 总心跳，平均心跳
        tvTotalHrt.setText(StringUtils.formatString(R.string.text_summary_1,
                conclusionReport.getPulsesum() < 0 ? 0 : conclusionReport.getPulsesum()));
        tvAvgHrt.setText(StringUtils.formatString(R.string.text_summary_2,
                conclusionReport.getAvgHeart() < 0 ? 0 : conclusionReport.getAvgHeart()));

        // Without a start date no clock time can be computed, so both extremes get the zero-time
        // string instead.
        if(date == null) {
            tvSlowestHrt.setText(StringUtils.formatString(R.string.text_summary_3, "" + conclusionReport.getMinHeart() ,
                    StringUtils.getSampingTimeString(0, 500)));
            tvFastestHrt.setText(StringUtils.formatString(R.string.text_summary_3, "" + conclusionReport.getMaxHeart() ,
                    StringUtils.getSampingTimeString(0, 500)));
        } else {
            // The index is divided by 500 and turned into milliseconds after the start, e.g. index
            // 1500 adds 3000 ms.
            long time = date.getTime() + (conclusionReport.getMinHeartIndex() / 500) * 1000;
            // 最慢心跳
            tvSlowestHrt.setText(StringUtils.formatString(R.string.text_summary_3, "" + conclusionReport.getMinHeart() ,
                    StringUtils.getDateFormatString(time, R.string.format_date_8)));
            time = date.getTime() + (conclusionReport.getMaxHeartIndex() / 500) * 1000;
            // 最快心跳
            tvFastestHrt.setText(StringUtils.formatString(R.string.text_summary_3, "" + conclusionReport.getMaxHeart() ,
                    StringUtils.getDateFormatString(time, R.string.format_date_8)));
        }

        // 平均RR，QRS，P, PR, QT
        tvAvgRR.setText(StringUtils.formatString(R.string.text_summary_4,
                conclusionReport.getAvgRr() < 0 ? 0 : conclusionReport.getAvgRr()));
        tvAvgQRS.setText(StringUtils.formatString(R.string.text_summary_4,
                conclusionReport.getAvgQrs() < 0 ? 0 : conclusionReport.getAvgQrs()));
        tvAvgP.setText(StringUtils.formatString(R.string.text_summary_4,
                conclusionReport.getAvgP() < 0 ? 0 : conclusionReport.getAvgP()));
        tvAvgPR.setText(StringUtils.formatString(R.string.text_summary_4,
                conclusionReport.getAvgPr() < 0 ? 0 : conclusionReport.getAvgPr()));
        tvAvgQT.setText(StringUtils.formatString(R.string.text_summary_4,
                conclusionReport.getAvgQt() < 0 ? 0 : conclusionReport.getAvgQt()));
        // APB, VPC
        tvApb.setText(StringUtils.formatString(R.string.text_summary_1,
                conclusionReport.getApbNum() < 0 ? 0 : conclusionReport.getApbNum()));
        tvVpc.setText(StringUtils.formatString(R.string.text_summary_1,
                conclusionReport.getVpcNum() < 0 ? 0 : conclusionReport.getVpcNum()));
        // 诊断医生
        tvDoctor.setText(StringUtils.formatString(R.string.text_diagnosis_doctor, conclusionReport.getDname()));
        // 诊断时间
        if(TextUtils.isEmpty(conclusionReport.getAnalysisTime())){
            // A missing diagnosis time shows the current time instead.
            tvDiagnosisTime.setText(StringUtils.getDateFormatString(new Date().getTime(), R.string.format_date_5));
        } else {
            try {
                // If toDate throws or returns null, getTime fails inside the try, and the catch
                // also falls back to the current time.
                date = StringUtils.toDate(conclusionReport.getAnalysisTime());
                tvDiagnosisTime.setText(StringUtils.getDateFormatString(date.getTime(), R.string.format_date_5));
            } catch (Exception e) {
                tvDiagnosisTime.setText(StringUtils.getDateFormatString(new Date().getTime(), R.string.format_date_5));
            }
        }
        // 内容
        tvContent.setText(conclusionReport.getContent());
    }

    /**
     * 如果一直没有得到数据那么就再请求一次
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded guards against calls made before the fragment is attached, when no request can
        // be sent yet.
        if(isAdded() && isVisibleToUser && !isLoadSuccess) {
            requestNetwork();
        }
    }

    @Override
    protected boolean isEventBusRegister() {
        // This opts into bus registration, which both @Subscribe handlers need in order to receive
        // events.
        return true;
    }

    @Override
    protected boolean isOnDestroyUnBus() {
        return true;
    }

    @Override
    protected boolean isViewpagerFragment() {
        return true;
    }
}
