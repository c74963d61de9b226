/*
 * Shows and edits the signed-in user's profile. On start it shows the stored user at once, then
 * asks the server for fresh data, which arrives as an EventBus event matched by pageType. The
 * gender, birthday, height and weight pickers write straight into the working userInfo, while the
 * name is copied from its field only on save. A picked image goes through CropImageActivity and is
 * held as headPhoto for upload with the profile. A successful save stores the profile, tells other
 * screens to refresh and closes the screen. Back compares the edits against the stored record and
 * offers to save any unsaved changes.
 */
package com.brimedex.minttismct.user.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionRightActivity;
import com.brimedex.minttismct.common.bean.UserInfo;
import com.brimedex.minttismct.common.dialog.AppDialogManager;
import com.brimedex.minttismct.common.event.RefreshUserinfoEvent;
import com.brimedex.minttismct.common.event.UpdateUserInfoHistoryEvent;
import com.brimedex.minttismct.common.network.AppService;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.UpdateUserInfoDataEvent;
import com.brimedex.minttismct.common.network.event.UserInfoDataEvent;
import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.common.utils.TDevice;
import com.brimedex.minttismct.mine.activity.CropImageActivity;
import com.brimedex.minttismct.mine.activity.MedicalHistoryActivity;
import com.jaltalor.widget.dialog.CommonDialog;
import com.jaltalor.widget.mpicker.pop.DatePickerPopView;
import com.jaltalor.widget.mpicker.pop.NumberPickerPopView;
import com.jaltalor.widget.mpicker.pop.StringPickerPopView;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserinfoActivity extends BaseSubscriptionRightActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_history)
    TextView tvHistory;

    /**
     * Cropped avatar bitmap taken from ivHead in getImageToView; it stays null until a crop
     * succeeds and is passed as-is to updateUserInfo.
     */
    private Bitmap headPhoto;

    /**
     * Working copy of the profile that the pickers edit; it is replaced wholesale when the
     * server's profile response arrives.
     */
    private UserInfo userInfo;
    private DatePickerPopView datePickerPopView;
    private CommonDialog backDialog;
    private CommonDialog selectDialog;
    private NumberPickerPopView weightPopView;
    private NumberPickerPopView heightPopView;
    private StringPickerPopView sexPopView;

    /**
     * The three request codes tell onActivityResult which step returned: gallery pick, camera
     * capture, or crop.
     */
    private final int IMAGE_REQUEST_CODE = 0;
    private final int CAMERA_REQUEST_CODE = 1;
    private final int RESULT_REQUEST_CODE = 2;
    /**
     * Temporary capture file kept under FileConfig.PROGRAM_ROOT_PATH; the camera branch of
     * onActivityResult rebuilds the same path to find it.
     */
    private final String IMAGE_FILE_NAME = "temp_head_image.jpg";

    /**
     * Set once a crop result is shown; from then on back always counts as having unsaved changes.
     */
    private boolean isPhoto = false;

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_userinfo_title;
    }

    @Override
    protected int getToolsRightTitle() {
        return R.string.text_save;
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    /**
     * Stored data is drawn first so the screen is not empty while waiting; the progress dialog
     * shown here is closed by onResponseMessage(UserInfoDataEvent).
     */
    @Override
    protected void initDatas() {
        super.initDatas();
        userInfo = AppContext.getInstance().readUser();
        refreshData();
        showProgressDialog();
        HttpClientUserEvent.userInfo(pageType, rxLifecycleDestroy());
    }

    /**
     * With either record missing there is nothing to compare, so the screen closes without asking.
     */
    @Override
    protected void backCall() {
        UserInfo user = AppContext.getInstance().readUser();
        if (user == null || userInfo == null) {
            finish();
            return;
        }
        if (checkChangeUnserInfo(user)) {
            showSaveDialog();
        } else {
            finish();
        }
    }

    /**
     * Returns true at the first difference, checking in this order: new photo, age, height, sex,
     * weight, birthday, nickname. The nickname is read from the text field because userInfo only
     * receives it on save. Example: stored weight 60, picker set to 65, so the weight check
     * returns true and the save dialog appears.
     */
    private boolean checkChangeUnserInfo(UserInfo user) {
        String nickName = etName.getText().toString().trim();
        if (isPhoto) {
            return true;
        }
        if (user.getAge() != userInfo.getAge()) {
            return true;
        }
        if (user.getHeight() != userInfo.getHeight()) {
            return true;
        }
        if (user.getSex() != userInfo.getSex()) {
            return true;
        }
        if (user.getWeight() != userInfo.getWeight()) {
            return true;
        }
        if (!user.getBirthday().equals(userInfo.getBirthday())) {
            return true;
        }
        return !user.getNickname().equals(nickName);
    }


    @OnClick({R.id.rl_avatar, R.id.rl_gender, R.id.rl_height, R.id.rl_weight, R.id.rl_history, R.id.rl_pass, R.id.rl_birth, R.id.rl_name, R.id.tv_tools_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_avatar:
                closeIME();
                // If CAMERA is already granted the content picker opens at once; otherwise a
                // reminder dialog is shown first, the permission is requested from it, and the
                // picker opens only when it is granted.
                final RxPermissions rxPermissions = RxPermissions.getInstance(AppContext.getInstance());
                if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), IMAGE_REQUEST_CODE);
                } else {
                    AppDialogManager.getInstance().showPermissionRemindDialog(this, StringUtils.getString(R.string.permission_remind_for_camera), new AppDialogManager.DialogClickCallback() {
                        @Override
                        public void onClick() {
                            rxPermissions
                                    .request(Manifest.permission.CAMERA)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), IMAGE_REQUEST_CODE);
                                        } else {
                                            showToast(R.string.external_camera_permission);
                                        }
                                    });
                        }
                    });
                }
                break;
            case R.id.rl_gender:
                showGenderPop();
                break;
            case R.id.rl_birth:
                showBirthdayPop();
                break;
            case R.id.rl_height:
                showHeightPop();
                break;
            case R.id.rl_weight:
                showWeightPop();
                break;
            case R.id.rl_history:
                startActivity(MedicalHistoryActivity.class);
                break;
            // A password change is refused while AppContext.isMeasuring() is true; the return also
            // skips the break.
            case R.id.rl_pass:
                if (AppContext.isMeasuring()) {
                    showToast(R.string.text_stop_measurement);
                    return;
                }
                startActivity(ModifyPassActivity.class);
                break;
            // The name must be non-empty after trimming; it is written into userInfo only at this
            // point. headPhoto is null when no new avatar was cropped. The server's answer arrives
            // as UpdateUserInfoDataEvent.
            case R.id.tv_tools_title_right:
                if (userInfo == null) {
                    showToast(R.string.operation_failed);
                } else {
                    String name = etName.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        showToast(R.string.patient_not_name);
                        return;
                    }
                    userInfo.setNickname(name);
                    showProgressDialog();
                    HttpClientUserEvent.updateUserInfo(userInfo, null, headPhoto, pageType, rxLifecycleDestroy());
                }
                break;
        }
    }


    /**
     * Events carrying another pageType are ignored, so responses to other screens neither close
     * this dialog nor overwrite data. A result state of 0 is success: the profile is cached,
     * replaces the working copy and is redrawn; anything else shows the server message. Picker
     * edits made before this response arrives are lost when userInfo is replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(UserInfoDataEvent<UserInfo> event) {
        if (!checkCurrentPageType(event.getType())) {
            return;
        }
        disProgressDialog();
        if (event.getResultSate() == 0) {
            AppContext.getInstance().saveUserInfo(event.getData());
            userInfo = event.getData();
            refreshData();
        } else {
            showToast(event.getMsg());
        }
    }

    /**
     * On success the edited userInfo, not server data, is saved locally, and RefreshUserinfoEvent
     * lets other screens reload before this one closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(UpdateUserInfoDataEvent<String> event) {
        if (!checkCurrentPageType(event.getType())) {
            return;
        }
        disProgressDialog();
        if (event.getResultSate() == 0) {
            AppContext.getInstance().saveUserInfo(userInfo);
            showToast(R.string.text_save_success);
            BusUtils.post(new RefreshUserinfoEvent());
            finish();
        } else {
            showToast(event.getMsg());
        }
    }

    /**
     * A non-empty history updates both the label and userInfo, so the next save includes it; an
     * empty history changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(UpdateUserInfoHistoryEvent event) {
        if (!TextUtils.isEmpty(event.getHistory())) {
            tvHistory.setText(event.getHistory());
            userInfo.setCaseHistory(event.getHistory());
        }
    }

    /**
     * Does nothing without a profile. The avatar loads only when a face path exists, from
     * AppService.HEAD_IP followed by that path, with a placeholder shown until then.
     */
    private void refreshData() {
        if (userInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(userInfo.getFace())) {
            Picasso.with(AppContext.getInstance()).load(AppService.HEAD_IP + userInfo.getFace()).placeholder(R.mipmap.icon_mine_head).into(ivHead);
        }

        etName.setText(userInfo.getNickname() == null ? "" : userInfo.getNickname());
        // Moves the cursor to the end of the restored name so typing appends to it.
        if (!TextUtils.isEmpty(etName.getText())) {
            int len = etName.length();
            if (len > 0) {
                etName.setSelection(len);
            }
        }
        tvGender.setText(StringUtils.convertSex(userInfo.getSex()));
        tvBirth.setText(userInfo.getBirthday() == null ? "" : userInfo.getBirthday());

        // Height and weight go through resource format strings here, while the picker listeners
        // append "cm" or "kg" directly.
        tvHeight.setText(StringUtils.formatString(R.string.text_height_unit_format, userInfo.getHeight()));
        tvWeight.setText(StringUtils.formatString(R.string.text_weight_unit_format, userInfo.getWeight()));

        tvHistory.setText(userInfo.getCaseHistory() != null ? userInfo.getCaseHistory() : "");
    }

    /**
     * The date range runs from 200 years ago to the current year.
     */
    private void showBirthdayPop() {
        Calendar calendar = Calendar.getInstance();
        String year = getString(R.string.format_year);
        String month = getString(R.string.format_month);
        String day = getString(R.string.format_day);
        datePickerPopView = new DatePickerPopView(this, year, month, day);
        datePickerPopView.setTopLineVisible(false);
        datePickerPopView.show();
        datePickerPopView.getDatePickerView().setRange(calendar.get(Calendar.YEAR) - 200, calendar.get(Calendar.YEAR));
        datePickerPopView.getDatePickerView().setMode(0);
        // Preselects the day parsed from a "year-month-day" birthday, for example "1985-3-7" gives
        // 1985, 3, 7. Any exception, such as a null birthday, a non-number or more than three
        // parts, falls back to January 1st of 100 years ago. A shorter string leaves the missing
        // entries at 0.
        int[] select = new int[3];
        try {
            String[] array = userInfo.getBirthday().split("-");
            int i = 0;
            for (String str : array) {
                select[i++] = Integer.valueOf(str);
            }
        } catch (Exception e) {
            select[0] = calendar.get(Calendar.YEAR) - 100;
            select[1] = 1;
            select[2] = 1;
        }
        datePickerPopView.getDatePickerView().setSelectedItem(select[0], select[1], select[2]);
        // The chosen parts are joined back into "year-month-day", and the label is updated through
        // runOnUiThread.
        datePickerPopView.setDatePickerPopViewListener((yearStr, monthStr, dayStr) -> {
            userInfo.setBirthday(yearStr + "-" + monthStr + "-" + dayStr);
            runOnUiThread(() -> tvBirth.setText(userInfo.getBirthday()));
        });
    }

    /**
     * Range 1 to 200 kg. A missing profile or a weight of 0 preselects 60, and a value that will
     * not parse as a short is stored as 60.
     */
    private void showWeightPop() {
        weightPopView = new NumberPickerPopView(this);
        weightPopView.setTopLineVisible(false);
        weightPopView.show();
        weightPopView.getNumberPickerView().setOffet(2);
        weightPopView.getNumberPickerView().setRange(1, 200);
        weightPopView.getNumberPickerView().setLabel(AppContext.string(R.string.text_modify_weight) + "(kg)");
        short weightValue = userInfo != null ? userInfo.getWeight() : (short) 60;
        weightValue = weightValue != 0 ? weightValue : (short) 60;
        weightPopView.getNumberPickerView().setSelectedItem(weightValue);
        weightPopView.setPickerPopViewListener(value -> {
            try {
                userInfo.setWeight(Short.parseShort(value));
            } catch (Exception e) {
                userInfo.setWeight((short) 60);
            }
            runOnUiThread(() -> tvWeight.setText(userInfo.getWeight() + "kg"));
        });
    }

    /**
     * Same pattern as weight, with the keyboard closed first, a range of 1 to 250 cm and 175 as
     * the default both for preselection and for parse failures.
     */
    private void showHeightPop() {
        closeIME();
        heightPopView = new NumberPickerPopView(this);
        heightPopView.setTopLineVisible(false);
        heightPopView.show();
        heightPopView.getNumberPickerView().setOffet(2);
        heightPopView.getNumberPickerView().setRange(1, 250);
        heightPopView.getNumberPickerView().setLabel(AppContext.string(R.string.text_modify_height) + "(cm)");
        short heightValue = userInfo != null ? userInfo.getHeight() : (short) 175;
        heightValue = heightValue != 0 ? heightValue : (short) 175;
        heightPopView.getNumberPickerView().setSelectedItem(heightValue);
        heightPopView.setPickerPopViewListener(value -> {
            try {
                userInfo.setHeight(Short.parseShort(value));
            } catch (Exception e) {
                userInfo.setHeight((short) 175);
            }
            runOnUiThread(() -> tvHeight.setText(userInfo.getHeight() + "cm"));
        });
    }

    /**
     * Sex codes 1 and 2 map to picker positions 0 and 1, so the preselected index is sex minus 1
     * and position 0 is saved as 1, any other position as 2.
     */
    private void showGenderPop() {
        sexPopView = new StringPickerPopView(this);
        sexPopView.setTopLineVisible(false);
        sexPopView.show();
        sexPopView.getStringPickerView().setLabel(AppContext.string(R.string.text_modify_gender));
        sexPopView.getStringPickerView().setItems(Arrays.asList(AppContext.string(R.string.text_man), AppContext.string(R.string.text_female)));
        sexPopView.getStringPickerView().setSelectedIndex(userInfo.getSex() - 1);
        sexPopView.setPickerPopViewListener(position -> {
            try {
                userInfo.setSex((short) (position == 0 ? 1 : 2));
            } catch (Exception e) {
                userInfo.setSex((short) 1);
            }
            runOnUiThread(() -> tvGender.setText(StringUtils.convertSex(userInfo.getSex())));
        });
    }

    private void showSelectDialog() {
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
        selectDialog = new CommonDialog.Builder(this)
                .isWrapContent(true)
                .items(R.array.picture_select)
                .itemsCallback((dialog, itemView, which, text) -> {
                    if (which == 0) {
                        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), IMAGE_REQUEST_CODE);
                    } else {
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        if (TDevice.hasSdcard()) {
                            File file = new File(FileConfig.PROGRAM_ROOT_PATH + "/" + IMAGE_FILE_NAME);
                            try {
                                if (file.exists()) {
                                    file.delete();
                                }
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Uri uri = getImageContentUri(this, file);
                            if (uri == null) {
                                showToast(R.string.operation_failed);
                                return;
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, CAMERA_REQUEST_CODE);
                        }
                    }
                    dialog.dismiss();
                })
                .build();
        selectDialog.show();
    }

    /**
     * Dismisses any picker or dialog still open so none outlives the activity window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (datePickerPopView != null) {
            datePickerPopView.dismiss();
        }
        if (weightPopView != null) {
            weightPopView.dismiss();
        }
        if (heightPopView != null) {
            heightPopView.dismiss();
        }
        if (sexPopView != null) {
            sexPopView.dismiss();
        }
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
        disSaveDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED, so an aborted pick, capture or crop changes nothing.
        if (resultCode == 0)
            return;
        switch (requestCode) {
            // Gallery result: the picked content URI goes straight to cropping.
            case IMAGE_REQUEST_CODE:
                startPhotoZoom(data.getData());
                break;
            case CAMERA_REQUEST_CODE:
                // Camera result: the photo was written to the temp file, so its file URI is sent
                // to crop, which needs external storage to be present.
                if (TDevice.hasSdcard()) {
                    File tempFile = new File(FileConfig.PROGRAM_ROOT_PATH + "/" + IMAGE_FILE_NAME);
                    startPhotoZoom(Uri.fromFile(tempFile));
                } else {
                    showToast(R.string.no_sd_card);
                }
                break;
            // Crop result: only a returned URI can be shown; anything else is reported as a
            // failure.
            case RESULT_REQUEST_CODE:
                if (data != null && data.getData() != null) {
                    getImageToView(data);
                } else {
                    showToast(R.string.operation_failed);
                }
                break;
        }
    }

    /**
     * 图片路径转换
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        // Looks up the MediaStore row whose DATA column equals the file's absolute path. If a row
        // is found, returns the images collection URI with that row's _ID appended. If the row
        // lacks an _ID column, returns null. If no row is found but the file exists, inserts a new
        // row and returns its URI; otherwise returns null. The cursor is closed on every path.
        String path = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            if (columnIndex >= 0) {
                int id = cursor.getInt(columnIndex);
                cursor.close();
                Uri baseUri = Uri.parse("content://media/external/images/media");
                return Uri.withAppendedPath(baseUri, "" + id);
            } else {
                cursor.close();
                return null;
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // The camera flow creates the file just before calling this, so a new file usually
            // takes this insert branch.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoom(Uri uri) {
        // The image is handed over as the intent data, and the crop result returns under
        // RESULT_REQUEST_CODE.
        Intent intent = new Intent(this, CropImageActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * 保存裁剪之后的图片数据
     */
    private void getImageToView(Intent picdata) {
        // Clearing the drawable first resets the view's stored URI, so a crop result at the same
        // URI as before is loaded again. The bitmap is then read back from the view for upload,
        // and isPhoto marks the change.
        ivHead.setImageDrawable(null);
        ivHead.setImageURI(picdata.getData());
        BitmapDrawable drawable = (BitmapDrawable) ivHead.getDrawable();
        if (drawable != null) {
            headPhoto = drawable.getBitmap();
            isPhoto = true;
        } else {
            showToast(R.string.operation_failed);
        }
    }

    /**
     * 退出保存弹框
     */
    private void showSaveDialog() {
        // Any earlier save dialog is dismissed before a new one is built. Cancel leaves without
        // saving; OK starts the save and closes this dialog, while the screen itself closes only
        // after a successful save response.
        disSaveDialog();
        backDialog = new CommonDialog.Builder(this)
                .content(R.string.patient_save_userinfo)
                .dividerVisible(true)
                .contentGravity(Gravity.CENTER)
                .negativeText(R.string.cancel, item -> {
                    finish();
                })
                .positiveText(R.string.ok, item -> {
                    // Triggers the toolbar right-title click rather than calling save code
                    // directly, so the name check in its click handling still applies.
                    tvTitleRight.performClick();
                    item.dismiss();
                })
                .build();
        backDialog.show();
    }

    private void disSaveDialog() {
        if (backDialog != null) {
            backDialog.dismiss();
        }
    }

    /**
     * Routes the system back key through the toolbar back view's click so it gets the same
     * handling as tapping it, and falls back to the default only when that view is absent.
     */
    @Override
    public void onBackPressed() {
        if (llBack != null) {
            llBack.performClick();
        } else {
            super.onBackPressed();
        }
    }

}
