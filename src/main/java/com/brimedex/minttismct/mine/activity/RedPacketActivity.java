/*
 * Shows a coupon list in a window sized to 80% of the screen in each direction, with a title and a
 * close icon. onCreate resizes the window after the base setup, and initViews sets the title.
 * initDatas attaches a vertical RecyclerView with a RedListAdapter and fills it with three coupons
 * built in code. Tapping the close icon acts like the Back key.
 */
package com.brimedex.minttismct.mine.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity;
import com.brimedex.minttismct.common.network.bean.CouponList;
import com.brimedex.minttismct.mine.adapter.RedListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包弹窗
 */
public class RedPacketActivity extends BaseActivity {



    /**
     * Created in initDatas, after the views are bound, and used only there.
     */
    RedListAdapter redListAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Display d = getWindowManager().getDefaultDisplay();
        //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The cast drops fractions: a 1920 px tall screen gives 1536, and a 1081 px wide one gives
        // 864.
        p.height = (int) (d.getHeight() * 0.8);   //高度设置为屏幕的0.8
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        getWindow().setAttributes(p);     //设置生效


    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTitle.setText(R.string.text_red_title);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        redListAdapter = new RedListAdapter();
        rvContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvContent.setAdapter(redListAdapter);
        // Builds three coupons: 8 off with a 25 threshold, 20 off with a 45 threshold, and one of
        // coupon type 3 worth 25 with no threshold set.
        List<CouponList> couponLists = new ArrayList<>();
        CouponList couponList = new CouponList();
        couponList.setEnoughMoney(25);
        couponList.setFaceValue(8);
        couponLists.add(couponList);

        couponList = new CouponList();
        couponList.setEnoughMoney(45);
        couponList.setFaceValue(20);
        couponLists.add(couponList);

        couponList = new CouponList();
        couponList.setCouponTypeId(3);
        couponList.setFaceValue(25);
        couponLists.add(couponList);
        // The list is handed to the adapter only after the RecyclerView has its layout manager and
        // adapter.
        redListAdapter.addDatas(couponLists);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet;
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        // Only the close icon leads to onBackPressed, which closes this screen.
        if (view.getId() == R.id.iv_close) {
            onBackPressed();
        }
    }



}
