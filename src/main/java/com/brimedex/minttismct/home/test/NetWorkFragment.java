/*
 * A test tab for the user network calls. The login button shows a progress dialog and starts
 * HttpClientUserEvent.login with fixed credentials, passing bindToLifecycle. The result arrives as
 * a LoginDataEvent on the main thread; it closes the dialog and writes either the login data or
 * the error message into tvContent. On success the token and uid are saved in AppContext. The
 * search, password and users buttons only show the dialog.
 */
package com.brimedex.minttismct.home.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.TabFragment;
import com.brimedex.minttismct.common.network.HttpClientUserEvent;
import com.brimedex.minttismct.common.network.bean.LoginData;
import com.brimedex.minttismct.common.network.event.LoginDataEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Test
 */
public class NetWorkFragment extends TabFragment implements View.OnClickListener
{
    private static final String TAG = "NetWorkFragment";

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.tv_content)
    TextView tvContent;

    //=========================================================================
    // Override Method
    //=========================================================================

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Replaces the text view's whole content; callers pass either the data's toString or the
     * server message.
     */
    protected void refreshContent(String content) {
        tvContent.setText(content);
    }

    @OnClick({R.id.btn_login, R.id.btn_userinfo, R.id.btn_userinfo_update,
              R.id.btn_update_password, R.id.btn_search, R.id.btn_users})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_login:
            showProgressDialog();
            HttpClientUserEvent.login("13000000000", "PASSWORD_PLACEHOLDER", bindToLifecycle());
            break;
        case R.id.btn_search:
            showProgressDialog();
            break;
        case R.id.btn_update_password:
            showProgressDialog();
            break;
        case R.id.btn_users:
            showProgressDialog();
            break;
        }
    }

    //=========================================================================
    // EventBus
    //=========================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseMessage(LoginDataEvent<LoginData> event) {
        // The dialog is closed before branching, so both outcomes dismiss it.
        disProgressDialog();
        // Result state 0 is treated as success. Any other value takes the message branch, and
        // getData is read only on the 0 path.
        if(event.getResultSate() == 0) {
            refreshContent(event.getData().toString());
            LoginData data = event.getData();
            AppContext.getInstance().setTokenAndUid(data.getToken(), data.getUid());
        } else {
            refreshContent(event.getMsg());
        }
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_network;
    }

    /**
     * The tab title comes from the index tab string resource.
     */
    @Override
    protected int getToolsTitle()
    {
        return R.string.tab_index;
    }

    @Override
    protected boolean isEventBusRegister()
    {
        return true;
    }
}
