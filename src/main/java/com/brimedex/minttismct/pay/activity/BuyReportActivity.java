/*
 * Shows three ways to read one recorded heart report and runs the request chains behind two of
 * them. The free read opens the stored report URL when analysis is done; otherwise it uploads
 * patient info with AI analysis on, fetches the auto-diagnosis JSON, adds a report header and
 * uploads it, then opens the returned path in DoctorReportActivity. The doctor read opens a cached
 * PDF if there is one; otherwise the server decides if a paid use is needed, the user may confirm,
 * and then patient info is uploaded without AI and the report state is queried. User info comes
 * back through EventBus and sets the remaining doctor count (remCont), which the confirm and
 * deduct steps read. The uuid and hbReport taken in onCreate are used by every request.
 */
package com.brimedex.minttismct.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.brimedex.common.utils.GsonUtlis;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BasePayActivity;
import com.brimedex.minttismct.common.bean.UserInfo;
import com.brimedex.minttismct.common.event.UpdateHBReportEvent;
import com.brimedex.minttismct.common.network.AppService;
import com.brimedex.minttismct.common.network.HttpClient;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.bean.PatientId;
import com.brimedex.minttismct.common.network.bean.ReportState;
import com.brimedex.minttismct.common.network.event.NotProcessedOrderEvent;
import com.brimedex.minttismct.common.network.event.UserInfoDataEvent;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.osstest.AiReportParams;
import com.brimedex.minttismct.osstest.OssId;
import com.brimedex.minttismct.osstest.ReportPojo;
import com.brimedex.minttismct.report.activity.DoctorReportActivity;
import com.brimedex.minttismct.report.bean.HBReport;
import com.brimedex.minttismct.report.bean.PatientInfo;
import com.brimedex.minttismct.report.views.ReportCheckItemView;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.jaltalor.widget.dialog.CommonDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Also acts as the pull-to-refresh listener, so a pull-down fetches user info again and updates
 * the remaining count.
 */
public class BuyReportActivity extends BasePayActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = BuyReportActivity.class.getSimpleName();
    @BindView(R.id.rcv_ai_read)
    ReportCheckItemView rcvAiRead;
    @BindView(R.id.rcv_doctor_read)
    ReportCheckItemView rcvDoctorRead;
    @BindView(R.id.rcv_free_read)
    ReportCheckItemView rcvFreeRead;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Recording id taken from hbReport; it is the patient id in every request and the base of the
     * PDF file name.
     */
    private String uuid;
    /**
     * Last known user profile. It is set by the user-info event, read from AppContext as a
     * fallback in uploadPatientInfo, and overwritten in uploadAiParam.
     */
    private UserInfo userInfo;
    private boolean isChecking=false;
    private boolean isBuy=false;
    private final static int docCount=10;
    private CommonDialog commonDialog;
    /**
     * Report passed in under the extra "hbreport". Its analysis status and URL choose the
     * free-read path, and its times feed both uploads.
     */
    private HBReport hbReport;
    /**
     * Organisation id sent in both the patient-info upload and the auto-diagnosis query.
     */
    private static final String ORG_ID = "YOUR_ORG_ID";
    /**
     * Data type label sent with the patient info.
     */
    private static final String DATA_TYPE = "单导联心电";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // uuid must be set here because every click handler and request below builds on it.
        hbReport = (HBReport) getIntent().getExtras().getSerializable("hbreport");
        uuid=hbReport.getUuid();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " );
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Each card text puts its label in black HTML font tags and a line break before the usage
        // line; Html.fromHtml turns that into styled text.
        String aiContent="<font color='#000000'>"+getString(R.string.ai_full_report)+"</font> "+getString(R.string.ai_content)+"<br/><font color='#000000'>"+getString(R.string.period_of_use)+"</font> "+getString(R.string.unlimited_time);
        rcvAiRead.setContent(Html.fromHtml(aiContent));
        String docContent="<font color='#000000'>"+getString(R.string.doctor_interpretation)+"</font> "+getString(R.string.doctor_content)+"<br/><font color='#000000'>"+getString(R.string.usage_count)+"</font> "+getString(R.string.unlimit_base_pur);
        rcvDoctorRead.setContent(Html.fromHtml(docContent));
        String freeContent="<font color='#000000'>"+getString(R.string.free_interpretation)+"</font> "+getString(R.string.free_content)+"<br/><font color='#000000'>"+getString(R.string.usage_count)+"</font> "+getString(R.string.unlimited_times);
        rcvFreeRead.setContent(Html.fromHtml(freeContent));

        // The AI card only shows a not-open toast and starts no request.
        rcvAiRead.setOnBtCheckClickListener(() -> {
            showToast(getString(R.string.not_yet_open));
        });
        rcvDoctorRead.setOnBtCheckClickListener(() -> {
            // A cached doctor PDF named <uuid>.pdf in the doctor directory means the report was
            // fetched before. For uuid "abc" the file is "abc.pdf", and the viewer opens with the
            // remote PATIENT_PDF path, skipping the network and count checks.
            File pdfFile = new File(FileConfig.DOCTOR_PDF_PATIENT_PATH, uuid +".pdf");
            if (pdfFile.exists()){
                Log.e(TAG, "onCheck: 报告存在" );
                String basePath=AppService.PATIENT_PDF;
                String path = basePath + uuid +".pdf";
                skipDocterActivity(path,FileConfig.DOCTOR_PDF_PATIENT_PATH);
            }else {
                // Network is checked before the wait dialog is shown, so an offline click never
                // leaves a spinner up.
                if (!NetWorkUtils.isNetworkConnected()) {
                    showToast(getString(R.string.network_error));
                    return;
                }
                // The dialog cannot be cancelled. It stays until a later callback calls
                // WaitDialog.dismiss or getReportFail, or until the 225 branch closes it.
                WaitDialog.show(getString(R.string.getting_report)).setCancelable(false);
                getVipUserResult();
                Log.e(TAG, "onCheck: 医生解读" );
            }
        });
        rcvFreeRead.setOnBtCheckClickListener(() -> {
            Log.e(TAG, "onCheck: 获取报告"+hbReport.getAnalysisStatus()+" url="+hbReport.getReportUrl() );
            // Any status other than 2, or a null URL, starts the AI chain: uploadPatientInfo with
            // aiAnalysis true, then getAutoDiagResulte, then uploadAiParam.
            if (hbReport.getAnalysisStatus()==2&&hbReport.getReportUrl()!=null){
                //报告已生成且地址不为空，直接打开
                skipDocterActivity(hbReport.getReportUrl(), FileConfig.AI_PDF_PATIENT_PATH);
            }else {
                if (!NetWorkUtils.isNetworkConnected()) {
                    showToast(getString(R.string.network_error));
                    return;
                }
                WaitDialog.show(R.string.getting_report);
                getReport(true,false);
            }
        });
        // Fetches user info on start so remCont is filled before the doctor card is pressed; the
        // result arrives in onResponseMessage(UserInfoDataEvent).
        checkUserIdentity();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.common_text_second);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_report;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.report_details;
    }


    /**
     * Both paths go through the patient upload. aiAnalysis picks the follow-up request, and reduce
     * is passed along so a use is deducted only after the user confirmed.
     */
    @Override
    protected void getReport(boolean aiAnalysis,boolean reduce){
        uploadPatientInfo(aiAnalysis,reduce);
    }

    /**
     * Puts spaces around the number: a count of 3 shows the remaining text, " 3 ", then the times
     * text.
     */
    @Override
    protected void refreshCount(int count) {
        remCont=count;
        rcvDoctorRead.setTitleNote(getString(R.string.remaining)+" "+remCont +" "+getString(R.string.times));
    }

    /**
     * 确认是否使用医生解读次数，确认后拉取报告
     */

    private void showGetDocReportDialog(){
        // Dismisses any earlier confirm dialog first so repeated clicks don't stack dialogs.
        disAllDialog();
        // The button labelled cancel only closes the dialog. The "ok" button calls
        // getReport(false, true), the only call here that passes reduce as true.
        commonDialog = new CommonDialog.Builder(this)
                .content(R.string.is_use_doc_inter)
                .contentGravity(Gravity.CENTER)
                .dividerVisible(true)
                .positiveText(R.string.cancel)
                .negativeText(R.string.ok, dialog -> {
                    dialog.dismiss();
                    getReport(false,true);
                })
                .build();
        commonDialog.show();
    }


    private void disAllDialog() {
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
    }

    /**
     * 获取用户信息
     */
    private void checkUserIdentity() {
        // The reply comes later as a UserInfoDataEvent tagged with pageType, and the request is
        // tied to the activity's destroy lifecycle.
        HttpClientUserEvent.userInfo(pageType, rxLifecycleDestroy());
    }

    /**
     * 判断能否请求医生解读报告
     */

    private void getVipUserResult() {
        Log.e(TAG, "getVipUserResult: uid="+ AppContext.getInstance().getUid()+"uuid="+uuid );
        // The server answers whether this recording needs a paid doctor read: 225 means a use
        // would be deducted, 200 means go on without deduction, and any other code fails.
        subscription = HttpClient.getVipUserResult(AppContext.getInstance().getUid(),AppContext.getInstance().getToken(),uuid)
                .compose(applySchedulers())
                .subscribe(result -> {
                    // On 225 the wait dialog closes because the flow moves into a dialog. Zero
                    // remaining opens the combo purchase dialog; a positive count asks the user to
                    // confirm spending one.
                    if (result.getCode()==225){
                        WaitDialog.dismiss();
                        //没次数了
                        if (remCont==0){
                            comboDialog.show(getFragmentManager(), "combo", 2);
                        }
                        //存在次数，提示是否使用
                        if (remCont>0){
                            showGetDocReportDialog();
                        }
                    }else if (result.getCode()==200){
                        //无次数扣除
                        getReport(false,false);
                    }else {
                        // Any other code, or a request error, ends in the shared failure tip.
                        getReportFail(getString(R.string.get_report_fail));
                    }
                    Log.e(TAG, "getVipUserResult: "+result );

                }, error -> {
                    getReportFail(getString(R.string.get_report_fail));
                });
        addSubscription("GET_VIP_USER_RESULT", subscription);
    }
    /**
     * Shared failure exit. It always dismisses the wait dialog before showing the error tip, so no
     * spinner is left behind.
     */
    private void getReportFail(String msg){
        WaitDialog.dismiss();
        TipDialog.show(msg,WaitDialog.TYPE.ERROR);
    }

    /**
     * Second step of the AI path, run only after a successful patient upload with aiAnalysis true.
     * It queries the auto-diagnosis records for this uuid and organisation.
     */
    private void getAutoDiagResulte(){
        OssId patientId=new OssId();
        patientId.setOrgid(ORG_ID);
        patientId.setPatientId(uuid);
        Log.e(TAG, "UUID="+uuid );
        String s= GsonUtlis.getGson().toJson(patientId);
        subscription= HttpClient.getAutoDiagResulte(patientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(applySchedulers())
                .subscribe(retrofitResponse -> {
                    Log.e(TAG, "CODE="+retrofitResponse.code() );
                    if (retrofitResponse.code()==200){
                        // The body is a JSON array. Each element maps to a ReportPojo whose
                        // AutoDiagJson string is itself JSON for AiReportParams.
                        JsonArray jsonArray = new JsonParser().parse(retrofitResponse.body()).getAsJsonArray();
                        // An empty array means there is nothing to upload, so the chain stops with
                        // the no-information tip.
                        if (jsonArray==null||jsonArray.size()==0){
                            getReportFail(getString(R.string.no_report_information));
                            return;
                        }
                        // Every element is handled in turn. Each one with diagnosis JSON starts
                        // its own uploadAiParam, and each one without it shows the failure tip.
                        for (JsonElement item : jsonArray) {
                            ReportPojo reportPojo = GsonUtlis.getGson().fromJson(item, ReportPojo.class);
                            if (reportPojo.getAutoDiagJson()==null){
                                getReportFail(getString(R.string.no_report_information));
                            }else{
                                Log.e(TAG, "获取上传信息成功"+reportPojo.getAutoDiagJson() );
                                AiReportParams aiReportParams =GsonUtlis.getGson().fromJson(reportPojo.getAutoDiagJson(), AiReportParams.class);
                                uploadAiParam(aiReportParams);
                            }
                        }
                    }else {
                        //获取上传信息失败
                        getReportFail(getString(R.string.generating_report_please_wait));
                        Log.e(TAG, "正在生成报告请稍后"+retrofitResponse.code() );
                    }
                },error -> {
                    //请求上传信息失败
                    getReportFail(getString(R.string.generating_report_please_wait));
                    Log.e(TAG, "获取上传信息失败" +error.getMessage());
                });
        addSubscription("GET_PATIENT_INFO",subscription);
    }
    /**
     * Stops the refresh spinner. The null check guards against calls while the layout is not
     * bound.
     */
    protected void setSwipeRefreshLoadedState() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Parses heart-rate and premature-beat counts from strings into hbReport, then posts
     * UpdateHBReportEvent. A parse failure or a missing section lands in the catch, shows a toast
     * and skips the post; fields set before the failure keep their new values.
     */
    private void updateHbReport(AiReportParams aiReportParams){
        try {
            hbReport.setAvgHeart(Integer.parseInt(aiReportParams.getXmlHeartRate().getAvgHeartRate()));// 平均心率
            hbReport.setMaxHeart(Integer.parseInt(aiReportParams.getXmlHeartRate().getMaxHeartRate())); //最大心率
            hbReport.setMinHeart(Integer.parseInt(aiReportParams.getXmlHeartRate().getMinHeartRate()));//最小心率
            hbReport.setTotal(Integer.parseInt(aiReportParams.getXmlHeartRate().getCountHeartRate()));//总心跳数
            hbReport.setApbNum(Integer.parseInt(aiReportParams.getXmlSupraventricularEvents().getSupraventricularHeartRateCount()));//房性早搏数
            hbReport.setVpcNum(Integer.parseInt(aiReportParams.getXmlVentricularEvents().getVentricularHeartRateCount()));//室性早搏数
            BusUtils.post(new UpdateHBReportEvent(hbReport));
        }catch (Exception e){
            showToast(getString(R.string.failed_update_report_data));
        }
    }

    /**
     * Last step of the AI path. It fills the report header from the stored user and the recording,
     * posts the params as JSON with uid, uuid and token, and on 200 opens the returned path in the
     * AI PDF directory.
     */
    private void uploadAiParam(AiReportParams aiReportParams){
        AiReportParams.ReportInfoDTO reportInfo=new AiReportParams.ReportInfoDTO();
        // Reads the stored user again, replacing any userInfo set by the event.
        userInfo = AppContext.getInstance().readUser();
        reportInfo.setNickName(userInfo.getNickname());
        // Sex 1 maps to the man label; any other value maps to the woman label.
        if (userInfo.getSex()==1){
            reportInfo.setSex(getString(R.string.man));
        }else {
            reportInfo.setSex(getString(R.string.woman));
        }
        reportInfo.setAge((int)userInfo.getAge());
        reportInfo.setStartTime(hbReport.getStartTime());
        reportInfo.setEndTime(hbReport.getEndTime());
        long time= hbReport.getEcgTime();
        // ecgTime is split as minutes: 135 gives "2 hours 15 minutes", using the localized unit
        // strings.
        reportInfo.setDurationTime(time/60+" "+getString(R.string.hours)+" "+time%60+" "+getString(R.string.minutes));
        aiReportParams.setReportInfo(reportInfo);
        Map<String,String> param=new HashMap<>();
        param.put("uid",String.valueOf(AppContext.getInstance().getUid()));
        param.put("uuid",uuid);
        param.put("token",AppContext.getInstance().getToken());
        // The whole params object, including the reportInfo just set, goes as one JSON string
        // under "param".
        param.put("param",GsonUtlis.getGson().toJson(aiReportParams));
        Log.e(TAG, "diagJson:"+ GsonUtlis.getGson().toJson(aiReportParams));
        subscription= HttpClient.uploadAiParam(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(applySchedulers())
                .subscribe(result -> {
                    if (result.getCode()==200){
                        Log.e(TAG, "请求成功"+result.getData() );
                        WaitDialog.dismiss();
                        // The response data's string form is used as the report path for the
                        // viewer.
                        skipDocterActivity(result.getData().toString(),FileConfig.AI_PDF_PATIENT_PATH);
                    }else {
                        getReportFail(getString(R.string.get_report_fail));
                        Log.e(TAG, "请求失败"+result.getCode() );

                    }
                },error -> {
                    getReportFail(getString(R.string.get_report_fail));
                    Log.e(TAG, "请求失败" +error.getMessage());
                });
        addSubscription("UPLOAD_PARAM",subscription);
    }

    /**
     * 跳转页面
     */
    protected void skipDocterActivity(String path,String type) {
        Intent intent=new Intent();
        intent.putExtra("UUID",uuid);
        intent.putExtra("PATH",path);
        intent.putExtra("PDF_DIR",type);
        startActivity(intent, DoctorReportActivity.class);
    }
    /**
     * 接收用户信息
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(UserInfoDataEvent<UserInfo> event) {
        // The spinner is stopped before the page-type check, so a pull-to-refresh ends even when
        // the event is for another page.
        setSwipeRefreshLoadedState();
        if (!checkCurrentPageType(event.getType())) {
            return;
        }
        // Result 0 is success. The profile is saved, and the counts are parsed from strings ("5"
        // gives remCont 5) and shown without the spaces refreshCount adds. Then unprocessed orders
        // are queried.
        if (event.getResultSate() == 0) {
            AppContext.getInstance().saveUserInfo(event.getData());//保存用户数据信息
            Log.e(TAG, "userInfo="+event.getData().toString() );
            userInfo = event.getData();
            totalCont=Integer.parseInt(userInfo.getDoctor_total_count());
            remCont=Integer.parseInt(userInfo.getDoctor_remain_count());
            rcvDoctorRead.setTitleNote(getString(R.string.remaining)+remCont +getString(R.string.times));
            //查询未处理订单
            checkOrderNotProcessed();
        } else {
            // Any other result only shows the server message; the counts stay as they were.
            showToast(event.getMsg());
        }
    }

    /**
     * 上传个人信息接口
     */
    private void uploadPatientInfo(boolean aiAnalysis,boolean reduce) {
        Log.d("hehe", "uuid="+uuid);
        // Drops any earlier subscription under the same key before a new upload is stored under
        // it.
        removeSubscription("UPLOAD_PATIENT_INFO");
        // The user-info event may not have arrived yet, so the stored profile is used instead.
        if (userInfo == null) {
            userInfo = AppContext.getInstance().readUser();
        }
        PatientInfo patientInfo = new PatientInfo();
        patientInfo.setOrgid(ORG_ID);
        patientInfo.setPatientId(uuid);
        // A missing nickname is sent as "user" so the name is never null.
        if (userInfo.getNickname() == null) {
            patientInfo.setPatientName("user");
        } else {
           patientInfo.setPatientName(userInfo.getNickname());
        }
        if (userInfo.getSex() == 1) {
            patientInfo.setSex(getString(R.string.man));
        } else {
            patientInfo.setSex(getString(R.string.woman));
        }

        patientInfo.setBirthday(userInfo.getBirthday());

        // The creation date is the current time in format_date_9, while pdTime is the recording
        // start.
        String createDate = StringUtils.getDateFormatString(System.currentTimeMillis(),R.string.format_date_9);
        patientInfo.setCreateDate(createDate);
        patientInfo.setPdTime(hbReport.getStartTime());
        patientInfo.setDataType(DATA_TYPE);
        patientInfo.setAnalysisType(aiAnalysis?"1":"0"); //自动分析为1，否则为0

        Log.d("json", GsonUtlis.getGson().toJson(patientInfo));
        Log.e(TAG, "uploadPatientInfo: uid="+AppContext.getInstance().getUid() );

        subscription = HttpClient.uploadPatientInfo(patientInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(applySchedulers())
                .subscribe(retrofitResponse -> {
                    if (retrofitResponse.code() == 200) {
                        Log.e(TAG, "上传患者信息成功" + retrofitResponse);
                        // aiAnalysis true goes on to the auto-diagnosis fetch. False goes to the
                        // report-state query and carries reduce through.
                        if (aiAnalysis){
                            getAutoDiagResulte();
                        }else {
                            //走医生解读
                            getReportState(uuid,reduce);
                        }

                    } else {
                        getReportFail(getString(R.string.failed_upload_patient_information));
                        Log.e(TAG, "上传患者信息失败" + retrofitResponse.code());
                    }
                }, error -> {
                    getReportFail(getString(R.string.failed_upload_patient_information));
                    Log.e(TAG, "上传患者信息失败" +error.getMessage());
                });
        addSubscription("UPLOAD_PATIENT_INFO",subscription);

    }
    /**
     * 获取报告状态接口
     *
     */
    private void getReportState(String patientId,boolean reduce) {
        PatientId patientIdlsit = new PatientId();
        patientIdlsit.setPatientId(patientId);
        subscription = HttpClient.getReportState(patientIdlsit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(applySchedulers())
                .subscribe(retrofitResponse -> {
                    if (retrofitResponse.code() == 200) {
                        JsonArray jsonArray = new JsonParser().parse(retrofitResponse.body()).getAsJsonArray();
                        // The wait dialog is dismissed before the body is checked, so every 200
                        // outcome ends the spinner.
                        WaitDialog.dismiss();
                        if (jsonArray==null){
                            showToast(getString(R.string.no_report_information));
                            return;
                        }
                        // Only the last element counts as the current state; for states [1, 4] the
                        // state is 4.
                        JsonElement item = jsonArray.get(jsonArray.size() - 1);
                        ReportState reportState = GsonUtlis.getGson().fromJson(item, ReportState.class);
                        Log.e(TAG, "获取报告状态成功" + reportState.getStateId());
                        // States 1 to 4 each call reduceDoctorHelpCount, which deducts only when
                        // reduce is true, and show a message. State 4 opens the doctor PDF with
                        // isDoc true so the empty-URL check is bypassed. State 5 and unknown
                        // states deduct nothing.
                        if (reportState.getStateId().trim().equals("1")) {
                            reduceDoctorHelpCount(reduce);
                            showToastUserLayout(getString(R.string.data_been_submitted));
                        } else if (reportState.getStateId().trim().equals("2")) {
                            reduceDoctorHelpCount(reduce);
                            showToast(getString(R.string.data_interpretation));
                        } else if (reportState.getStateId().trim().equals("3")) {
                            reduceDoctorHelpCount(reduce);
                            showToast(getString(R.string.uploading_report));
                        } else if (reportState.getStateId().trim().equals("4")) {
                            reduceDoctorHelpCount(reduce);
                            String basePath=AppService.PATIENT_PDF;
                            String path = basePath + uuid +".pdf";
                            skipDocterActivity(path,FileConfig.DOCTOR_PDF_PATIENT_PATH,true);
                            showToast(getString(R.string.getting_report));
                        } else if (reportState.getStateId().trim().equals("5")) {
                            showToast(getString(R.string.connot_generate_report));
                        }else {
                            showToast(getString(R.string.get_report_exception));
                        }

                    }else {
                        getReportFail(getString(R.string.failed_upload_patient_information));
                        Log.e(TAG, "获取报告状态失败" + retrofitResponse);
                    }
                }, e -> {
                    getReportFail(getString(R.string.failed_upload_patient_information));
                    Log.e(TAG, "获取报告状态失败" +e.getMessage());
                });
        addSubscription("GET_REPORT_STATE",subscription);
    }

    /**
     * 医生解读获取报告扣除
     */
    private void reduceDoctorHelpCount(boolean reduce){
        if (!reduce){
            return;
        }
        String basePath=AppService.PATIENT_PDF;
        String path =basePath+uuid+".pdf";
        HttpClient.reduceDoctorHelpCount(AppContext.getInstance().getUid(),AppContext.getInstance().getToken(),uuid,path).compose(applySchedulers())
                .subscribe(result -> {
                    if (result.code()==200){
                        Log.e(TAG, "reduceDoctorHelpCount: 次数减少成功"+result );
                        remCont=remCont-1;
                        if (remCont>=0){
                            rcvDoctorRead.setTitleNote(getString(R.string.remaining)+remCont +getString(R.string.times));
                        }else {
                            rcvDoctorRead.setTitleNote(getString(R.string.remaining)+"0"+getString(R.string.times));
                        }
                    }else {
                        // A failed deduction only logs; remCont and the title stay unchanged.
                        Log.e(TAG, "reduceDoctorHelpCount: 次数减少失败"+result );
                    }
                }, error -> {
                    Log.e(TAG, "reduceDoctorHelpCount: 次数减少失败"+error.getMessage() );
                });



    }

    /**
     * 处理未处理订单的查询结果
     *
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(NotProcessedOrderEvent<List<String>> event) {
        // Result 0 hands the returned order ids to reProcessOrder. Code 207 clears isVip, and any
        // other result shows the message.
        if (event.getResultSate() == 0) {
            Log.e(TAG, "返回是否有未处理订单数据成功"+event.getData().toString());
            //主动拉取一次
            reProcessOrder(event.getData());

        } else if (event.getCode() == 207) {
            isVip=false;

        } else {
            showToast(event.getMsg());
        }
    }
    /**
     * 跳转页面
     */
    protected void skipDocterActivity(String path,String type,boolean isDoc) {
        if (hbReport==null||(TextUtils.isEmpty(hbReport.getReportUrl())&&!isDoc)){
            Log.d("hehe", ""+hbReport.getReportUrl());
            showToast(R.string.text_docter_open_error);
            return;
        }else{
            if (!NetWorkUtils.isNetworkConnected()){
                showToast(R.string.network_not_available);
                return;
            }
            Intent intent=new Intent();
            intent.putExtra("UUID",uuid);
            intent.putExtra("PATH",path);
            intent.putExtra("PDF_DIR",type);
            startActivity(intent, DoctorReportActivity.class);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the refresh spinner when the page is left, so it isn't still spinning on return.
        setSwipeRefreshLoadedState();
    }

    @Override
    public void onRefresh() {
        // Pull-down fetches user info again; the spinner stops when the user-info event arrives.
        checkUserIdentity();
    }


}
