/*
 * Changes the signed-in user's password. The finish button validates the trimmed old and new
 * passwords, shows progress and sends the update request. The result arrives later as a
 * ModifyPassEvent delivered on the main thread, which is why EventBus registration is turned on.
 * Success shows a message and posts an AuthFailureEvent; failure shows the server's message.
 */
package com.brimedex.minttismct.user.activity;

import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseSubscriptionActivity;
import com.brimedex.minttismct.common.event.AuthFailureEvent;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.ModifyPassEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.TDevice;
import com.jaltalor.widget.edittext.ShowHidePasswordEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyPassActivity extends BaseSubscriptionActivity {

    @BindView(R.id.et_old_pass)
    ShowHidePasswordEditText etOldPass;
    @BindView(R.id.et_new_pass)
    ShowHidePasswordEditText etNewPass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_modify_pass_title;
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @OnClick(R.id.btn_finish)
    public void onClick() {
        // Both inputs are trimmed, so an entry of only spaces counts as empty and surrounding
        // spaces never reach the request.
        String oldPass = etOldPass.getText().toString().trim();
        String newPass = etNewPass.getText().toString().trim();

        if(TextUtils.isEmpty(oldPass)) { showToast(R.string.text_old_password); return;}
        if(TextUtils.isEmpty(newPass)) { showToast(R.string.text_new_password); return;}
        // A true result from the length check rejects the new password. The request is sent only
        // after all three checks pass.
        if(TDevice.passwordLengthVerify(newPass)) { showToast(R.string.text_password_length_error); return;}

        showProgressDialog();
        // The outcome is not returned here; it comes back through onResponseMessage.
        HttpClientUserEvent.updatePassword(oldPass, newPass, rxLifecycleDestroy());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(ModifyPassEvent<String> event){
        // The progress dialog is dismissed for both success and failure.
        disProgressDialog();
        // A result state of 0 means success, and any other value shows the event's message.
        if(event.getResultSate() == 0){
            showToast(R.string.text_update_pass_success);
            // Success posts the same AuthFailureEvent type that is used for authentication
            // failures, to whichever subscribers handle it.
            BusUtils.post(new AuthFailureEvent());
        }else{
            showToast(event.getMsg());
        }
    }
}
