/*
 * Abstract base for the app's fragments. onCreateView inflates getLayoutId either fresh on every
 * call or once into the cached mRoot, chosen by isRepeatRefreshView. ButterKnife binding,
 * initViews and initDatas then run either in onViewCreated each time or once on first inflation.
 * currentFragmentIsTop tracks visibility, from onResume/onPause for ordinary fragments or from
 * setUserVisibleHint for pager fragments, and showToast checks it unless isInvisibleShows is true.
 * Event-bus registration starts in onViewCreated and ends in onDestroyView or onDestroy, depending
 * on isOnDestroyUnBus. Helpers cover a reusable progress dialog, toasts, starting activities,
 * closing the keyboard and clearing InputMethodManager view references.
 */
package com.brimedex.minttismct.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.utils.BusUtils;
import com.brimedex.minttismct.common.widget.ToastUtils;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.lang.reflect.Field;

public abstract class BaseFragment extends RxFragment{

    /**
     * Optional toolbar title. The binding looks it up optionally, so it stays null in layouts
     * without tv_tools_title and initViews then skips it.
     */
    @BindView(R.id.tv_tools_title)
    protected TextView tvToolsTitle;

    /**
     * Optional back area, looked up optionally like the title; null when the layout lacks ll_back.
     */
    @BindView(R.id.ll_back)
    protected LinearLayout llBack;

    /**
     * Set in onAttach by casting the host activity, so any host must be a BaseActivity or the cast
     * throws ClassCastException.
     */
    protected BaseActivity mContext;
    /**
     * Cached root, used only when isRepeatRefreshView returns false; cleared in onDestroy.
     */
    protected View mRoot;
    /**
     * Checked by showToast. It is written either by onResume/onPause or by setUserVisibleHint,
     * never both, according to isViewpagerFragment.
     */
    protected boolean currentFragmentIsTop = false;//当前fragment是否处于可见状态
    /**
     * Created lazily on the UI thread and reused across calls; disProgressDialog drops it after
     * dismissing.
     */
    protected ProgressDialog mProgressDialog;// loading加载框

    private long lastShowTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = (BaseActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pager fragments take their visibility from setUserVisibleHint instead, so resume state
        // is ignored for them.
        if (!isViewpagerFragment()){
            currentFragmentIsTop = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isViewpagerFragment()){
            currentFragmentIsTop = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fresh mode returns a new view here; binding and initialization happen afterwards in
        // onViewCreated.
        if (isRepeatRefreshView()) {
            return inflater.inflate(getLayoutId(), container, false);
        }else {
            // The cached root may still be attached to the previous container, and adding a view
            // that already has a parent throws IllegalStateException, so it is detached first.
            if (mRoot != null) {
                ViewGroup mViewGroup = (ViewGroup) mRoot.getParent();
                if (mViewGroup != null) {
                    mViewGroup.removeView(mRoot);
                }
                // On reuse only initCacheView runs; initViews and initDatas ran on first inflation
                // and are not repeated.
                initCacheView();
            } else {
                mRoot = inflater.inflate(getLayoutId(), container, false);
                // Binding happens once against the cached root, so in cached mode the bound fields
                // keep pointing at the same views across view recreation.
                ButterKnife.bind(this, mRoot);

                initViews(mRoot);
                initDatas();
            }
            return mRoot;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The isReg check avoids registering twice, for example when isOnDestroyUnBus keeps the
        // registration alive across a destroyed and recreated view.
        if (isEventBusRegister() && !BusUtils.isReg(this)){
            BusUtils.reg(this);
        }

        // In fresh mode views are bound and initialized here, once for every newly created view.
        if (isRepeatRefreshView()){
            ButterKnife.bind(this, view);

            initViews(view);
            initDatas();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    protected void initCacheView() {}

    protected abstract int getLayoutId();

    /**
     * 是否每次都重新创建界面，返回 false 时缓存根布局，避免界面重复加载
     */
    protected boolean isRepeatRefreshView() {
        return true;
    }

    protected void initDatas() {}

    /**
     * A getToolsTitle of 0 means no title and hides the view; any other value is used as a string
     * resource id. With isShowBack true, a tap on the back area finishes the host activity unless
     * interceptBackListaner supplies a replacement listener.
     */
    protected void initViews(View view){
        if (this.tvToolsTitle != null) {
            if (getToolsTitle() == 0){
                this.tvToolsTitle.setVisibility(View.GONE);
            }else {
                this.tvToolsTitle.setText(getToolsTitle());
            }
        }

        if (this.llBack != null) {
            if (isShowBack()){
                this.llBack.setVisibility(View.VISIBLE);
                if (interceptBackListaner() == null){
                    this.llBack.setOnClickListener(v -> getActivity().finish());
                }else {
                    this.llBack.setOnClickListener(interceptBackListaner());
                }
            }else {
                this.llBack.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 返回重写点击事件
     */
    protected View.OnClickListener interceptBackListaner() {
        return null;
    }

    protected int getToolsTitle() {
        return 0;
    }

    protected boolean isShowBack() {
        return false;
    }

    /**
     * Subclasses inside a ViewPager return true so that visibility follows setUserVisibleHint.
     */
    protected boolean isViewpagerFragment() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Non-pager fragments ignore the hint; their flag follows onResume/onPause.
        if (!isViewpagerFragment()){
            return;
        }
        if (isVisibleToUser) { // fragment可见
            currentFragmentIsTop = true;
        }else { // fragment不可见
            currentFragmentIsTop = false;
        }
    }

    @Override
    public void onDestroyView() {
        // By default the bus registration ends with the view; subclasses returning true from
        // isOnDestroyUnBus keep it until onDestroy.
        if (!isOnDestroyUnBus()) {
            BusUtils.unReg(this);
        }

        // Any loading dialog still showing is dismissed before the view goes away.
        disProgressDialog();

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isOnDestroyUnBus()){
            BusUtils.unReg(this);
        }
        // Dropping the cached root makes the next onCreateView inflate afresh.
        mRoot = null;
    }

    /**
     * 是否在onDestroy 方法取消 EventBus 注册
     */
    protected boolean isOnDestroyUnBus() {
        return false;
    }


    /**
     * 是否使用 EventBus
     */
    protected boolean isEventBusRegister() {
        return false;
    }

    /**
     * Returning true lets showToast display even when currentFragmentIsTop is false.
     */
    protected boolean isInvisibleShows() {
        return false;
    }

    /*************************************************************
     *********************   Dialog / Activity   *******************
     *************************************************************
     **/

    protected void showProgressDialog() {
        this.showProgressDialog(R.string.network_loading);
    }

    protected void showProgressDialog(int resId) {
        this.showProgressDialog(resId, true);
    }

    protected void showProgressDialog(int resId, boolean cancel) {
        // A resource id of 0 counts as no message and shows nothing.
        if (resId == 0) return;
        this.showProgressDialog(AppContext.resources().getString(resId), cancel);
    }

    protected void showProgressDialog(String message) {
        this.showProgressDialog(message, true);
    }

    /**
     * Null or empty messages are ignored. The dialog is created and updated inside runOnUiThread,
     * so this may be called from a background thread. A call while the dialog is showing only
     * updates the message and the cancel flag. The cancel flag only controls cancelling by
     * touching outside.
     */
    protected void showProgressDialog(final String message, final boolean cancel) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (isAdded()) {
            getActivity().runOnUiThread(() -> {
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(getActivity());
                }
                mProgressDialog.setMessage(message);
                mProgressDialog.setCanceledOnTouchOutside(cancel);

                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            });
        }
    }

    /**
     * Only a showing dialog is dismissed and released; one that was created but is hidden is kept
     * for reuse.
     */
    protected void disProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    protected void showToast(@StringRes int resToast) {
        if (resToast == 0){ return; }
        showToast(AppContext.string(resToast));
    }

    protected void showToastLong(@StringRes int resToast) {
        if (resToast == 0){ return; }
        showToast(AppContext.string(resToast), Toast.LENGTH_LONG, false);
    }

    protected void showToastLongUserLayout(@StringRes int resToast) {
        if (resToast == 0){ return; }
        showToast(AppContext.string(resToast), Toast.LENGTH_LONG, true);
    }

    protected void showToast(final String text) {
        this.showToast(text, Toast.LENGTH_SHORT, false);
    }

    /**
     * Nothing is shown for empty text or when the fragment is detached. Nothing is shown when the
     * fragment is not on top, unless isInvisibleShows allows it. The toast uses the application
     * context rather than the activity.
     */
    protected void showToast(final String text, final int length, final boolean isUseLayout) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (isAdded()) {
            if (isInvisibleShows() || currentFragmentIsTop){
                ToastUtils.showToast(AppContext.getInstance(), text, length, isUseLayout);
            }
        }
    }

    /**
     * setClass replaces the intent's component with target, while any extras already on the intent
     * are kept.
     */
    public void startActivity(final Intent intent,final Class target){
        if (intent == null){
            return;
        }

        if (isAdded()){
            intent.setClass(getActivity(), target);

            getActivity().startActivity(intent);
        }
    }

    /**
     * Builds an explicit intent and routes it through the two-argument overload, which sets the
     * same class again.
     */
    public void startActivity(final Class target){
        if (target == null){
            return;
        }

        if (isAdded()){
            startActivity(new Intent(getActivity(), target));
        }
    }

    /**
     * Starts target and then finishes the host. The second getActivity check covers the fragment
     * losing its activity in between.
     */
    public void startActivityFinish(final Class target){
        if (target == null){
            return;
        }

        if (isAdded()){
            startActivity(target);

            if (getActivity() == null){
                return;
            }
            getActivity().finish();
        }
    }

    /**
     * 修复 InputMethodManager 输入法服务 内存泄漏
     */
    public void fixInputMethodManagerLeak() {
        // Reads the private InputMethodManager fields named in arr through reflection and nulls
        // each one holding a View whose context is this activity, so the manager no longer
        // references it. The loop stops at the first field holding a view from another activity,
        // leaving later fields untouched. Any reflection failure, such as a field missing on some
        // platform version, is printed and the loop moves on.
        if (!isAdded() || getActivity() == null) {
            return;
        }

        final InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        String param;
        Field field;
        for (int i = 0; i < arr.length; i++) {
            param = arr[i];
            try {
                field = imm.getClass().getDeclaredField(param);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object obj_get = field.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    if (((View) obj_get).getContext() == getActivity()) {
                        field.set(imm, null);// 置空，破坏掉path to gc节点
                    } else {
                        return;// 不是同一个activity，则不执行
                    }
                }
            }catch (Throwable throwable) {
                // 防止出现不可知的情况出现，所以需要全面捕获异常
                throwable.printStackTrace();
            }
        }


    }

    protected void closeKeyboard() {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        // peekDecorView returns null when the window has no decor yet; in that case there is no
        // window token and nothing to hide.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
