/*
 * Supplies the setup every activity subclass inherits. onCreate inflates getLayoutId, binds views
 * with ButterKnife, and registers with AppManager, plus BusUtils when isEventBusRegister is true.
 * It then runs initViews and initDatas in that order. Subclasses steer the shared toolbar through
 * hooks (getToolsTitle, isShowBack, getBackImage, backCall) whose defaults hide the title and back
 * button. onDestroy undoes the registrations and dismisses the one ProgressDialog that the
 * showProgressDialog overloads create lazily and reuse.
 */
package com.brimedex.minttismct.common.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.AppManager;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.utils.NetWorkUtils;
import com.brimedex.minttismct.common.widget.ToastUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.lang.reflect.Field;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * The toolbar views are looked up as optional, so each stays null when the layout has no view
     * with that id; initViews checks for null before touching them.
     */
    @BindView(R.id.tv_tools_title)
    protected TextView tvToolsTitle;
    /**
     * 返回按钮
     */
    @BindView(R.id.ll_back)
    protected LinearLayout llBack;

    @BindView(R.id.iv_back)
    protected ImageView ivBack;

    @BindView(R.id.tv_tools_title_right)
    protected TextView tvTitleRight;

    /**
     * 第一次进入时间
     **/
    private long firstTime = 0;

    /*
    * 等待进度条
    * **/
    private ProgressDialog mProgressDialog;

    /**
     * 设置状态栏透明
     *
     * @param isOn
     */
    private void setTranslucentStatus(boolean isOn) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (isOn) {
            // OR sets only the translucent-status bit and the AND with its complement clears only
            // that bit, leaving the other window flags as they were; the change reaches the window
            // through setAttributes.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since it finds the toolbar views in the layout just
        // set. initViews and initDatas come after both so they see bound fields.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        if (isEventBusRegister()) {
            // reg is called only when BusUtils reports this activity as not yet registered.
            if (!BusUtils.isReg(this)) {
                BusUtils.reg(this);
            }
        }
        initViews();
        initDatas();
    }

    /**
     * Returning 0 keeps the back icon from the layout; any other value is used as a drawable
     * resource id for ivBack.
     */
    protected int getBackImage(){
        return 0;
    }


    protected void initViews() {
        if (tvToolsTitle != null) {
            // A title resource of 0 means no title, so the view is hidden rather than set to empty
            // text.
            if (getToolsTitle() == 0) {
                tvToolsTitle.setVisibility(View.GONE);
            } else {
                tvToolsTitle.setText(getToolsTitle());
            }
        }
        if (llBack != null) {
            if (isShowBack()) {
                llBack.setVisibility(View.VISIBLE);
                // Clicks go through backCall, so subclasses change back-button behaviour by
                // overriding that.
                llBack.setOnClickListener(view -> backCall());
                if(ivBack != null){
                    if(getBackImage() != 0){
                        ivBack.setImageResource(getBackImage());
                    }
                }
            } else {
                llBack.setVisibility(View.GONE);
            }
        }

    }


    protected boolean isShowBack(){
        return false;
    }
    protected int getToolsTitle() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        BusUtils.unReg(this);
        AppManager.getAppManager().remove(this);
        // onDestroy runs on the main thread, so the runOnUiThread inside disProgressDialog runs at
        // once and the dialog is gone before super.onDestroy.
        disProgressDialog();
        closeIME();
        super.onDestroy();
    }

    protected boolean isEventBusRegister() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected String getUmengEventKey() {
        return "";
    }

    protected abstract int getLayoutId();

    protected void initDatas() {
    }

    protected void backCall(){
        finish();
    }

    /**
     * 简单的提示
     *
     * @param msg
     */
    public void showToast(String msg) {
        ToastUtils.showToast(AppContext.getInstance(), msg);
    }


    /**
     * 简单的提示
     *
     * @param msg
     */
    public void showToastUserLayout(String msg) {
        ToastUtils.showToast(AppContext.getInstance(), msg, true);
    }

    /**
     * 简单的提示
     *
     * @param msg
     */
    public void showToast(int msg) {
        ToastUtils.showToast(AppContext.getInstance(), msg);
    }

    protected void appExit() {
        AppManager.getAppManager().AppExit();
    }

    public void onBackPressed() {
        if (!isInterceptBack()) {
            super.onBackPressed();
        } else {
            // Example: with firstTime 0, a press at 10000 gives 10000 > 2000, which shows the hint
            // and sets firstTime to 10000. A press at 11500 gives 1500, which calls appExit. A
            // press at 12500 instead gives 2500 and shows the hint again.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                showToast(R.string.app_exit);
                firstTime = secondTime;
            } else {
                appExit();
            }
        }
    }

    protected boolean isInterceptBack() {
        return false;
    }

    protected void onCreateAfter() {

    }

    /**
     * 修复内存泄漏
     */
    public void fixInputMethodManagerLeak() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Reads the private mCurRootView field of InputMethodManager by reflection and clears it
        // only when it holds a view of this activity, so the input manager no longer keeps this
        // activity reachable. When the view belongs to another context, the loop stops and the
        // field is left alone.
        String[] arr = new String[]{"mCurRootView"};
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == this) { //被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); //置空，破坏掉path to gc节点
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                // Catching Throwable means a platform without this field, or one that forbids the
                // access, only logs the stack trace.
                t.printStackTrace();
            }
        }
    }

    public void showProgressDialog() {
        showProgressDialog(R.string.network_loading);
    }

    protected void showProgressDialog(boolean outside) {
        showProgressDialog(R.string.network_loading, outside);
    }

    /**
     * An id of 0 shows nothing. This overload defaults cancel-on-outside-touch to true, while
     * showProgressDialog(String) defaults it to false.
     */
    protected void showProgressDialog(@StringRes int msg) {
        if (msg == 0) {
            return;
        }
        showProgressDialog(AppContext.resources().getString(msg), true);
    }

    protected void showProgressDialog(@StringRes int msg, boolean outside) {
        if (msg == 0) {
            return;
        }
        showProgressDialog(AppContext.resources().getString(msg), outside);
    }

    protected void showProgressDialog(String msg) {
        showProgressDialog(msg, false);
    }

    protected void showProgressDialog(String msg, boolean outside) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Posting to the UI thread makes this callable from any thread.
        runOnUiThread(() -> {
            // One dialog is kept and reused, so a call while it is showing only changes its
            // message and touch setting.
            if (null == mProgressDialog) {
                mProgressDialog = new ProgressDialog(BaseActivity.this);
            }
            mProgressDialog.setMessage(msg);
            mProgressDialog.setCanceledOnTouchOutside(outside);
            mProgressDialog.show();
        });
    }

    protected void disProgressDialog() {
        runOnUiThread(() -> {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                // Clearing the field makes the next show create a new dialog instead of reusing
                // the dismissed one.
                mProgressDialog = null;
            }
        });
    }

    public void startActivityAndFinish(Intent intent) {
        // A null intent is ignored and the activity stays open.
        if (null == intent) {
            return;
        }
        startActivity(intent);
        finish();
    }

    public void startActivity(Intent intent, Class cls) {
        if (null == intent) {
            return;
        }
        // setClass replaces any component already set on the intent; its extras and flags are
        // kept.
        intent.setClass(this, cls);
        super.startActivity(intent);
    }

    public void startActivityAndFinish(Class cls) {
        // finish runs even when cls is null, because startActivity(Class) just returns on null.
        startActivity(cls);
        finish();
    }

    public void startActivity(Class cls) {
        if (null == cls) {
            return;
        }
        startActivity(new Intent(this, cls));
    }

    public void startActivityNetWork(Class cls) {
        // With no network, only a toast is shown and nothing is started.
        if (!NetWorkUtils.isNetworkConnected()) {
            showToast(R.string.network_not_available);
            return;
        }
        startActivity(cls);
    }

    /**
     * 关闭键盘事件
     */
    protected void closeIME() {
        // peekDecorView returns null when the window has no decor yet, so hiding the keyboard
        // never forces one to be created.
        View localView = getWindow().peekDecorView();
        if (localView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    /**
     * 用来触发GC操作
     */
    protected void gc() {
        System.runFinalization();
        System.gc();
    }
}
