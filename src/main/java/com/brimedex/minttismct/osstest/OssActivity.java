/*
 * A test screen that sends requests for one fixed patient id under ORG_ID and then uploads a
 * bundled data file. The upload-info button posts a PatientInfos record built in code. The query
 * button fetches auto-diagnosis reports and logs each decoded DiagJson. On HTTP 200 either path
 * continues into uploadFileToFtp, which copies the raw data resource into a fresh local file and
 * passes its path to OSSUtil. handleFile and handleFos are the state that createStorageFile and
 * uploadFileToFtp share. The copy writes to the stream and closes it before the upload starts, and
 * every failure branch dismisses the progress dialog and shows a toast.
 */
package com.brimedex.minttismct.osstest;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.brimedex.common.utils.GsonUtlis;
import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.network.HttpClient;
import com.brimedex.minttismct.common.oss.OSSUtil;
import com.brimedex.minttismct.common.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OssActivity extends BaseSubscriptionActivity implements View.OnClickListener {

    private static final String TAG = OssActivity.class.getSimpleName();
    /**
     * Patient id sent with both requests and passed to the file upload; nothing here reassigns it.
     */
    private String uuid = "080494cf-20bb-4710-baa2-528877f912e2";
    private Button btUploadInfo, btUploadFile, btQueryInfo;
    /**
     * Set by createStorageFile and read by uploadFileToFtp; handleFos is left null when the last
     * file creation failed.
     */
    private File handleFile;
    private FileOutputStream handleFos;

    private static final String ORG_ID = "YOUR_ORG_ID";
    private static final String DATA_TYPE = "单导联心电";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_oss;
    }

    @Override
    protected void initViews() {
        btUploadInfo = findViewById(R.id.btUpLoadInfo);
        btUploadFile = findViewById(R.id.btUploadFile);
        btQueryInfo = findViewById(R.id.btQueryInfo);

        btUploadInfo.setOnClickListener(this);
        btUploadFile.setOnClickListener(this);
        btQueryInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id with no matching case falls to default and
        // nothing happens.
        switch (v.getId()) {
            case R.id.btUpLoadInfo:
                Log.d(TAG, "上传用户信息");
                uploadPatientInfo();
                break;
            case R.id.btQueryInfo:
                getAutoDiagResulte();
                break;
            default:
                break;
        }
    }

    /**
     * Builds an OssId query and requests the reports. The body is a JSON array of ReportPojo
     * entries, and the autoDiagJson field of each entry is a JSON string in its own right, so
     * every entry is decoded twice.
     */
    private void getAutoDiagResulte() {
        OssId ossId = new OssId();
        ossId.setOrgid(ORG_ID);
        ossId.setPatientId(uuid);
        String JsonOssId = GsonUtlis.getGson().toJson(ossId);

        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // dialog and toast calls are made.
        subscription = HttpClient.getAutoDiagResulte(ossId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(applySchedulers())
                .subscribe(result -> {
                    // Only status 200 counts as success; any other code takes the failure branch
                    // below.
                    if (result.code() == 200) {
                        // The body must be a JSON array; getAsJsonArray throws for any other JSON
                        // shape.
                        JsonArray jsonArray = new JsonParser().parse(result.body()).getAsJsonArray();
                        for (JsonElement jsonObject : jsonArray) {
                            ReportPojo reportPojo = GsonUtlis.getGson().fromJson(jsonObject, ReportPojo.class);
                            Log.d(TAG, "获取上传信息成功" + reportPojo.getAutoDiagJson());
                            // The nested JSON text is decoded again, this time into DiagJson.
                            DiagJson diagJson = GsonUtlis.getGson().fromJson(reportPojo.getAutoDiagJson(), DiagJson.class);
                            // toString is called on each section, so each of these sections must
                            // be present in the decoded JSON.
                            Log.d(TAG, "xmlHeartRate=" + diagJson.getXmlHeartRate().toString());
                            Log.d(TAG, "xmlHrvTimeDomain=" + diagJson.getXmlHrvTimeDomain().toString());
                            Log.d(TAG, "xmlHrvFrequencyDomain=" + diagJson.getXmlHrvFrequencyDomain().toString());
                            Log.d(TAG, "xmlVentricularEvents=" + diagJson.getXmlVentricularEvents().toString());
                            Log.d(TAG, "xmlSupraventricularEvents=" + diagJson.getXmlSupraventricularEvents().toString());
                            Log.d(TAG, "xmlBradycardiaEvents=" + diagJson.getXmlBradycardiaEvents().toString());
                            Log.d(TAG, "xmlAtrialFlutterAtrialFibrillationEvents=" + diagJson.getXmlAtrialFlutterAtrialFibrillationEvents().toString());
                            Log.d(TAG, "diagResulte=" + diagJson.getDiagResulte());
                        }
                        // Runs once, after all reports are logged, so a successful query also
                        // leads to the file upload.
                        uploadFileToFtp();
                    } else {
                        disProgressDialog();
                        showToast(getString(R.string.failed_upload_patient_information));
                        Log.d(TAG, "获取上传信息失败" + result.code());
                    }
                }, throwable -> {
                    disProgressDialog();
                    showToast(getString(R.string.failed_upload_patient_information));
                    Log.d(TAG, "获取上传信息失败" + throwable.getMessage());
                });
        addSubscription("GET_PATIENT_INFO", subscription);
    }

    /**
     * Fills a PatientInfos with fixed values, logs its JSON, and posts it. On 200 it goes on to
     * upload the data file.
     */
    private void uploadPatientInfo() {
        PatientInfos patientInfo = new PatientInfos();
        patientInfo.setOrgid(ORG_ID);
        patientInfo.setPatientId(uuid);
        patientInfo.setPatientName("美糯爱自动分析测试");
        patientInfo.setSex(getString(R.string.man));
        patientInfo.setBirthday("1979-06-25");
        // The one value computed at run time: the current time, formatted with the format_date_9
        // pattern.
        patientInfo.setCreateDate(StringUtils.getDateFormatString(System.currentTimeMillis(), R.string.format_date_9));
        patientInfo.setPdTime("2022-01-19 12:04:01");
        patientInfo.setDataType(DATA_TYPE);
        patientInfo.setAnalysisType("1");
        String JsonPatientInfo = GsonUtlis.getGson().toJson(patientInfo);
        Log.d(TAG, JsonPatientInfo);
        subscription = HttpClient.uploadPatientInfos(patientInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(applySchedulers())
                .subscribe(result -> {
                    // A 200 response moves on to the file upload; any other code ends the flow
                    // with a toast.
                    if (result.code() == 200) {
                        Log.d(TAG, "上传患者信息成功" + result);
                        uploadFileToFtp();
                    } else {
                        disProgressDialog();
                        showToast(getString(R.string.failed_upload_patient_information));
                        Log.d(TAG, "上传患者信息失败" + result.code());
                    }
                }, throwable -> {
                    disProgressDialog();
                    showToast(getString(R.string.failed_upload_patient_information));
                    Log.d(TAG, "上传患者信息失败" + throwable.getMessage());
                });
        addSubscription("UPLOAD_PATIENT_INFO", subscription);
    }

    /**
     * Deletes and recreates oss.ecg under the app's external "storage" directory so each copy
     * starts from an empty file. On an IOException it logs and sets handleFos to null.
     */
    private void createStorageFile() {
        try {
            handleFile = new File(getExternalFilesDir("storage"), "oss.ecg");
            if (handleFile.exists()) {
                handleFile.delete();
            }
            handleFile.createNewFile();
            // If the file cannot be opened, FileOutputStream throws FileNotFoundException, which
            // is an IOException, so the catch below handles it.
            handleFos = new FileOutputStream(handleFile);
        } catch (IOException e) {
            handleFos = null;
            Log.d(TAG, "文件创建失败" + e.getMessage());
        }
    }

    /**
     * Recreates the local file and copies the raw resource into it. It then closes both streams
     * and uploads the file through OSSUtil with uuid, and the callbacks report the result.
     */
    private void uploadFileToFtp() {
        Log.d(TAG, "uuid" + uuid);
        createStorageFile();
        // createStorageFile left no stream to write to, so the flow stops here with a toast.
        if (handleFos == null) {
            disProgressDialog();
            showToast(getString(R.string.failed_upload_ecg_data));
            return;
        }
        // 将 raw 资源中的数据复制到本地文件后再上传
        InputStream is = getResources().openRawResource(R.raw.data);
        // The copy runs in 1024-byte chunks. For a 2500-byte resource, read returns 1024, 1024 and
        // 452, then -1, and only len bytes of each chunk are written.
        byte[] buffer = new byte[1024];
        try {
            int len;
            while ((len = is.read(buffer, 0, 1024)) != -1) {
                handleFos.write(buffer, 0, len);
            }
        } catch (Exception e) {
            // A failed copy returns without uploading; the finally block still closes both
            // streams.
            e.printStackTrace();
            disProgressDialog();
            showToast(getString(R.string.failed_upload_ecg_data));
            return;
        } finally {
            // The file's stream is closed here, before its path is handed to the uploader below.
            if (handleFos != null) {
                try {
                    handleFos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        // Gets the absolute path of the closed file and uuid. Both callbacks dismiss the progress
        // dialog, and only the failure callback shows a toast.
        OSSUtil ossUtil = new OSSUtil(this);
        ossUtil.uploadFile(handleFile.getAbsolutePath(), uuid, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d(TAG, "UploadSuccess");
                Log.d(TAG, result.getETag());
                Log.d(TAG, result.getRequestId());
                disProgressDialog();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.d(TAG, "UploadFail");
                disProgressDialog();
                showToast(getString(R.string.failed_upload_ecg_data));
                // Either exception may be null. clientException covers local or network errors,
                // and serviceException covers an error reply from the server.
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e(TAG, "ErrorCode" + serviceException.getErrorCode());
                    Log.e(TAG, "RequestId" + serviceException.getRequestId());
                    Log.e(TAG, "HostId" + serviceException.getHostId());
                    Log.e(TAG, "RawMessage" + serviceException.getRawMessage());
                }
            }
        });
    }
}
