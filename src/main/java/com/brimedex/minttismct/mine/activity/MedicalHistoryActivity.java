/*
 * Lets the user choose a medical history from a radio group, or type one into a free-text box that
 * is editable only while the rb_other button is checked, and saves it through HttpClientUserEvent.
 * initDatas preselects the button whose label equals the stored "user.case_history" property, or
 * else checks rb_other and puts the stored text in the box. saveContent and backCall read the
 * current choice into the content field. The main-thread response handler persists that same value
 * and closes the page on success. backCall compares the choice with the stored property and offers
 * a save dialog whose OK button clicks the toolbar save title.
 */
package com.brimedex.minttismct.mine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionRightActivity;
import com.brimedex.minttismct.common.event.UpdateUserInfoHistoryEvent;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.UpdateUserInfoDataEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.jaltalor.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MedicalHistoryActivity extends BaseSubscriptionRightActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.rg_content)
    RadioGroup gpContent;

    /**
     * Character limit enforced by the text watcher: with 40 characters already in the box, a 41st
     * typed character is deleted again in afterTextChanged.
     */
    int num = 40;

    /**
     * Filled by saveContent or backCall and read by onResponseMessage, which stores it on success
     * and resets it to empty on failure, so the stored value is whatever was chosen when save was
     * tapped.
     */
    private String content = "";
    private CommonDialog saveDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disSaveDialog();
    }

    @Override
    protected void initViews() {
        super.initViews();

        initEtContent();
        // Sets the counter from the edit box's current length. After that, afterTextChanged keeps it
        // in step with the edit box.
        refreshTag(etContent.getText().length());
        // The box starts disabled; only the listener below, or initDatas, enables it, and only
        // when rb_other is the chosen option.
        etContent.setEnabled(false);
        gpContent.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_other) {
                etContent.setEnabled(true);
            }else {
                etContent.setEnabled(false);
            }
        });
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        String getContent = AppContext.getInstance().getProperty("user.case_history");
        // With nothing stored, the free-text option is preselected with an empty, editable box.
        if (TextUtils.isEmpty(getContent)) {
            RadioButton rbOther = findViewById(R.id.rb_other);
            if (rbOther == null)
                return;

            rbOther.setChecked(true);
            etContent.setEnabled(true);
        }else {
            int i;
            // Compares the stored text with each child's label; a match checks that button and
            // breaks, which leaves i below the child count.
            for (i = 0; i < gpContent.getChildCount(); i++) {
                RadioButton rbButton = (RadioButton) gpContent.getChildAt(i);
                if (rbButton == null)
                    continue;

                if (getContent.equals(rbButton.getText())) {
                    rbButton.setChecked(true);
                    break;
                }
            }
            // i equals the child count only when the loop ran to the end without a match, so the
            // stored text is shown as custom text under rb_other.
            if (i == gpContent.getChildCount()) {
                RadioButton rbOther = findViewById(R.id.rb_other);
                rbOther.setChecked(true);
                etContent.setEnabled(true);
                etContent.setText(getContent);
            }
        }
    }

    private void initEtContent() {
        etContent.addTextChangedListener(new TextWatcher() {
            // Holds the sequence last seen in onTextChanged; afterTextChanged uses its length for
            // the limit check.
            private CharSequence text;
            private int selectionStart, selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text is trimmed below, setText runs this watcher again, so the counter
                // ends up showing the trimmed length.
                refreshTag(s.length());
                //编辑框的光标位置
                selectionStart = etContent.getSelectionStart();
                selectionEnd = etContent.getSelectionEnd();

                // Over the limit, removes the text from just before the cursor start to the cursor
                // end. For example, with 41 characters and the cursor at 41, range 40 to 41 is
                // deleted, and the cursor is moved to the end.
                if (text.length() > num) {
                    s.delete(selectionStart - 1, selectionEnd);
                    etContent.setText(s);
                    if (s.length() > 0) {
                        etContent.setSelection(s.length());
                    }
                }
            }
        });
    }


    private void refreshTag(int length) {
        // The counter is the number followed by a string resource, e.g. 12 followed by that
        // suffix.
        String str = length + AppContext.resources().getString(R.string.text_medical_history_lenght);
        tvTag.setText(str);
    }

    @OnClick(R.id.tv_tools_title_right)
    public void saveContent() {

        // getCheckedRadioButtonId gives -1 when no button is checked, findViewById then finds no
        // view, and the null branch asks the user to pick one.
        RadioButton rbButton = findViewById(gpContent.getCheckedRadioButtonId());
        if (rbButton == null) {
            showToast(R.string.patient_hit_medical_history_);
            return;
        }

        // Free text is trimmed and must not be empty; a preset button sends its own label.
        if (rbButton.getId() == R.id.rb_other) {
            content = etContent.getText().toString().trim();

            if (TextUtils.isEmpty(content)) {
                showToast(R.string.patient_hit_medical_history);
                return;
            }
        }else {
            content = rbButton.getText().toString();
        }

        showProgressDialog();
        // pageType travels with the request so that checkCurrentPageType in the handler can ignore
        // responses for other pages.
        HttpClientUserEvent.updateUserInfo(content, pageType, rxLifecycleDestroy());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(UpdateUserInfoDataEvent<String> event) {
        if (!checkCurrentPageType(event.getType()))
            return;

        disProgressDialog();
        // A result of 0 stores the value, notifies subscribers and closes the page; any other
        // result shows the server message and clears content.
        if (event.getResultSate() == 0) {
            AppContext.getInstance().setProperty("user.case_history", content);
            BusUtils.post(new UpdateUserInfoHistoryEvent(content));
            showToast(R.string.text_save_success);
            finish();
        } else {
            showToast(event.getMsg());
            content = "";
        }
    }

    private void showSaveDialog() {
        disSaveDialog();

        // Cancel leaves without saving. OK clicks the toolbar right title, which runs saveContent,
        // and then dismisses the dialog.
        saveDialog = new CommonDialog.Builder(this)
                .content(R.string.patient_save_userinfo)
                .dividerVisible(true)
                .contentGravity(Gravity.CENTER)
                .negativeText(R.string.cancel, dialog -> finish())
                .positiveText(R.string.ok, dialog -> {
                    tvTitleRight.performClick();
                    dialog.dismiss();
                })
                .build();

        saveDialog.show();
    }

    private void disSaveDialog() {
        if (saveDialog != null && saveDialog.isShowing())
            saveDialog.dismiss();
    }

    @Override
    protected void backCall() {

        RadioButton rbButton = findViewById(gpContent.getCheckedRadioButtonId());
        if (rbButton == null) {
            super.backCall();
            return;
        }

        if (rbButton.getId() == R.id.rb_other) {
            content = etContent.getText().toString().trim();
        }else {
            content = rbButton.getText().toString();
        }
        String str = AppContext.getInstance().getProperty("user.case_history");
        // Nothing stored and nothing chosen means there is nothing to lose, so the page closes at
        // once.
        if (TextUtils.isEmpty(str) && TextUtils.isEmpty(content)) {
            super.backCall();
            return;
        }

        // A stored value that differs from the choice, or no stored value but a non-empty choice,
        // prompts to save; otherwise the page closes.
        if (str != null) {
            if (!str.equals(content)) {
                showSaveDialog();
                return;
            }
        } else {
            if (!TextUtils.isEmpty(content)) {
                showSaveDialog();
                return;
            }
        }
        super.backCall();
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through the toolbar back view's click when that view exists, so both
        // exits take the same path.
        if (llBack != null) {
            llBack.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getToolsRightTitle() {
        return R.string.text_save;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_history;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_modify_medical_history;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }
}
