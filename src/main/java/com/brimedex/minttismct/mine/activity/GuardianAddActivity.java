/*
 * Lets the user add a guardian, or edit one passed in the intent under "GUARDIAN", by filling in
 * name, relation note, phone and country code. The country comes from the passed guardian, from
 * CountryListActivity's result, or from a default worked out in onResume. Name and phone can be
 * filled from a picked contact, which needs READ_CONTACTS permission. Saving validates the three
 * fields, sends an add or update request, then waits for a ModifyGuardianEvent on the main thread;
 * on success it posts GuardianMpdifyEvent and closes the screen. A non-null guardian selects edit
 * mode throughout: it sets the title, the form prefill and which request is sent.
 */
package com.brimedex.minttismct.mine.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseSubscriptionRightActivity;
import com.brimedex.minttismct.common.dialog.AppDialogManager;
import com.brimedex.minttismct.common.event.GuardianMpdifyEvent;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.event.ModifyGuardianEvent;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.CountryCodeUtils;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.mine.bean.ContractBean;
import com.brimedex.minttismct.mine.bean.Guardian;
import com.brimedex.minttismct.user.activity.CountryListActivity;
import com.brimedex.minttismct.user.bean.CountryModel;
import com.jaltalor.widget.dialog.CommonDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuardianAddActivity extends BaseSubscriptionRightActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_country_name)
    TextView tvCountryName;
    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;

    /**
     * These request codes tell the two sources of onActivityResult apart, so they must differ from
     * each other.
     */
    private final int REQUEST_CONTACTS_CODE = 100;

    private final int REQUEST_COUNTRY_CODE = 101;

    /**
     * Null in add mode; in edit mode it is the instance that is changed and sent by
     * updateGuardian.
     */
    private Guardian guardian;

    /**
     * Kept so a previous number chooser can be dismissed before a new one opens and when the
     * activity is destroyed.
     */
    CommonDialog contacteDialog;
    /**
     * The country whose area code is shown and saved. It stays null until set from the guardian, a
     * picked country or the onResume default.
     */
    CountryModel countryInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set if the base creation path calls
        // initViews or getToolsTitle, both of which read it.
        guardian = (Guardian) getIntent().getSerializableExtra("GUARDIAN");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_guardian;
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (null != guardian){
            etName.setText(guardian.getName());
            etNote.setText(guardian.getRelations());
            etPhone.setText(guardian.getPhone());
            // Edit mode resolves the stored country code, so onResume skips the default lookup
            // unless this lookup returns null.
            countryInfo = CountryCodeUtils.getCountryInfo(guardian.getCountryCode());
        }
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isEventBusRegister() {
        return true;
    }

    @Override
    protected int getToolsTitle() {
        return guardian == null ? R.string.guardian_add_title : R.string.guardian_modify_title;
    }

    @Override
    protected int getBackImage() {
        return R.mipmap.icon_close;
    }

    @Override
    protected int getToolsRightTitle() {
        return R.string.guardian_contacts;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The default is chosen in this order: the code from getCountryZipCode, then "86" if that
        // code is empty or has no entry. A code taken from the guardian or the country list is
        // kept as it is.
        if (null == countryInfo){
            String countryZipCode = CountryCodeUtils.getCountryZipCode();
            if (!countryZipCode.equals(""))
                countryInfo = CountryCodeUtils.getCountryInfo(countryZipCode);
            if (countryZipCode.equals("") || countryInfo == null) {
                countryInfo = CountryCodeUtils.getCountryInfo("86");
            }
        }
        // Runs on every resume, so a country chosen in CountryListActivity shows up, because
        // onActivityResult sets countryInfo before onResume. An area code of "1" is shown as "+1".
        if (null != countryInfo){
            tvCountryName.setText(countryInfo.getCountryName());
            tvCountryCode.setText("+" + countryInfo.getAreaCode());
        }
    }

    @OnClick({R.id.ll_country, R.id.tv_tools_title_right, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_country:
                Intent intent = new Intent(this, CountryListActivity.class);
                startActivityForResult(intent, REQUEST_COUNTRY_CODE);
                break;
            case R.id.tv_tools_title_right: {
                // The permission is checked on each tap; if it is already granted, the picker
                // opens at once without the reminder dialog.
                RxPermissions rxPermissions = RxPermissions.getInstance(AppContext.getInstance());
                if (rxPermissions.isGranted(Manifest.permission.READ_CONTACTS)){
                    Intent intentContacts = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intentContacts, REQUEST_CONTACTS_CODE);
                }else {
                    // Explains the need first. The system request runs only after the user
                    // confirms the reminder, and a denial ends with a toast instead of opening the
                    // picker.
                    AppDialogManager.getInstance().showPermissionRemindDialog(this,
                            StringUtils.getString(R.string.permission_remind_for_contacts),
                            new AppDialogManager.DialogClickCallback() {
                                @Override
                                public void onClick() {
                                    rxPermissions.request(Manifest.permission.READ_CONTACTS)
                                            .subscribe(granted -> {
                                                if (granted) {
                                                    Intent intentContacts = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                                                    startActivityForResult(intentContacts, REQUEST_CONTACTS_CODE);
                                                } else {
                                                    showToast(R.string.permission_contacts_storage);
                                                }
                                            });
                                }
                            });
                }
                break;
            }
            case R.id.btn_save:
                addOrModify();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(ModifyGuardianEvent<String> event){
        disProgressDialog();
        // Result state 0 is success, and the bus event tells other subscribers that a guardian was
        // saved before this screen closes. On failure the form stays open and shows the server
        // message.
        if (event.getResultSate() == 0){
            showToast(R.string.text_save_success);
            BusUtils.post(new GuardianMpdifyEvent());
            finish();
        }else {
            showToast(event.getMsg());
        }
    }

    private void addOrModify(){
        // Fields are trimmed, so input made only of spaces counts as empty.
        String name = etName.getText().toString().trim();
        String note = etNote.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Checks run in the order name, note, phone and stop at the first empty field, showing
        // only its toast.
        if (TextUtils.isEmpty(name)){
            showToast(R.string.guardian_name_empty);
            return;
        }
        if (TextUtils.isEmpty(note)){
            showToast(R.string.guardian_note_empty);
            return;
        }
        if (TextUtils.isEmpty(phone)){
            showToast(R.string.guardian_phone_empty);
            return;
        }
        // The progress dialog is closed again in onResponseMessage.
        showProgressDialog();
        if (guardian == null){
            // This local variable shadows the field, so the field stays null; a missing
            // countryInfo sends an empty country code.
            Guardian guardian = new Guardian(name, note, phone, countryInfo != null ? countryInfo.getAreaCode() : "");
            HttpClientUserEvent.addGuardian(guardian, rxLifecycleDestroy());
        }else {
            // Edit mode changes the passed guardian in place, so the instance sent by
            // updateGuardian keeps its other fields unchanged.
            guardian.setName(name);
            guardian.setRelations(note);
            guardian.setPhone(phone);
            guardian.setCountryCode(countryInfo != null ? countryInfo.getAreaCode() : "");
            HttpClientUserEvent.updateGuardian(guardian, rxLifecycleDestroy());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches return on null data before reaching super.
        if (requestCode == REQUEST_CONTACTS_CODE){
            if (data == null) return;
            getPhoneContacte(data.getData());
        }else if (requestCode == REQUEST_COUNTRY_CODE){
            if (data == null) return;
            String code = data.getStringExtra("code");
            // The picked code replaces countryInfo, and the onResume that follows refreshes the
            // labels.
            countryInfo = CountryCodeUtils.getCountryInfo(code);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void refreshData(ContractBean bean){
        if (bean == null) return;
        // A null or empty nick or phone becomes empty text. Spaces are removed from the phone, so
        // "555 0100" becomes "5550100", but other separators stay.
        etName.setText(TextUtils.isEmpty(bean.getNick()) ? "" : bean.getNick());
        etPhone.setText(TextUtils.isEmpty(bean.getPhone()) ? "" : bean.getPhone().replaceAll(" ",""));
    }

    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            contact[0] = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            String contractID = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            Cursor cursorPhone = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + "=" + contractID, null, null);
            if (cursorPhone != null) {
                cursorPhone.moveToFirst();
                contact[1] = cursorPhone
                        .getString(cursorPhone
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            cursorPhone.close();
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }


    /**
     * Fills the form from the contact at uri. It reads the contact's display name (null becomes
     * "") and _ID, then queries the phone table for every number with that contact ID, making one
     * ContractBean per number with the shared name.
     */
    private void getPhoneContacte(Uri uri){
        final ContentResolver cr = getContentResolver();// 获得内容提供者
        Cursor cursor = cr.query(uri, null, null, null, null);// 获取游标
        // A result with no rows closes the cursor and leaves the form unchanged.
        if (!cursor.moveToFirst()) {// 游标移动到第一项
            if (cursor != null) cursor.close();
            return;
        }
        String nick = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        if (nick == null){
            nick = "";
        }

        String contactId = cursor
                .getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

        Cursor phone = cr.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
        List<ContractBean> contractBeanList = new ArrayList<>();
        // The cursor starts before the first row, so moveToNext visits each number once.
        while (phone.moveToNext()){
            if (!phone.isAfterLast()) {// 如果游标没有到达尾部
                ContractBean bean = new ContractBean();
                String number = phone.getString(phone
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                bean.setPhone(number);
                bean.setNick(nick);
                contractBeanList.add(bean);
            }
        }
        // Several numbers open a chooser that lists them in list order, so position indexes
        // contractBeanList directly, and null numbers appear as empty items. A single number fills
        // the form at once; no numbers shows a toast.
        if (contractBeanList.size() > 1){
            // Dismisses any chooser still open from an earlier pick.
            disContacteDialog();
            String[] value = new String[contractBeanList.size()];
            for (int i = 0;i < contractBeanList.size();i++){
                value[i] = contractBeanList.get(i).getPhone() == null ? "" : contractBeanList.get(i).getPhone();
            }
            contacteDialog = new CommonDialog.Builder(this)
                    .title(R.string.choose_number)
                    .items(value)
                    .isWrapContent(true)
                    .itemsCallback((dialog1, itemView, position, text) -> {
                        refreshData(contractBeanList.get(position));
                        dialog1.dismiss();
                    })
                    .build();
            contacteDialog.show();
        } else if (contractBeanList.size() == 1){
            refreshData(contractBeanList.get(0));
        } else {
            showToast(R.string.number_is_null);
        }
        // Both cursors are closed here, after the list is built; the chooser callback uses only
        // the list in memory.
        if (phone != null) {
            phone.close();
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a chooser that is still showing, so it is not left attached to the destroyed
        // window.
        disContacteDialog();
    }

    private void disContacteDialog(){
        if (contacteDialog != null){
            contacteDialog.dismiss();
        }
    }
}
