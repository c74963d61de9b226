/*
 * Help screen that shows grouped help text from two string arrays in an expandable list and keeps
 * at most one group open at a time. The activity handles every group tap itself: it tracks the
 * open group in sign and expands, collapses and scrolls to groups directly.
 */
package com.brimedex.minttismct.sys.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity;
import com.brimedex.minttismct.common.base.ViewHolder;
import com.brimedex.minttismct.sys.adapter.UseHelpAdapter;

/**
 * 使用帮助
 */
public class UseHelpActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener {

    @BindView(R.id.lv_content)
    ExpandableListView lvContent;

    private UseHelpAdapter useHelpAdapter;
    private String[] arrayGroup;
    private String[] arrayItem;
    /**
     * Position of the open group, or -1 when no group is open.
     */
    private int sign = -1;// 记录当前展开的组

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_help;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.mine_user_manual;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewHolder.clearViewHolder();
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        arrayGroup = getResources().getStringArray(R.array.use_help_group);
        arrayItem = getResources().getStringArray(R.array.use_help_item);
        useHelpAdapter = new UseHelpAdapter(arrayGroup, arrayItem, this);
        lvContent.setAdapter(useHelpAdapter);
        lvContent.setOnGroupClickListener(this);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (sign == -1) {
            // 展开被选的group
            lvContent.expandGroup(groupPosition);
            // 设置被选中的group置于顶端
            lvContent.setSelectedGroup(groupPosition);
            sign = groupPosition;
        } else if (sign == groupPosition) {
            lvContent.collapseGroup(sign);
            sign = -1;
            return true;
        } else {
            // 收缩之前展开的group
            lvContent.collapseGroup(sign);
            // 展开被选的group
            lvContent.expandGroup(groupPosition);
            // 设置被选中的group置于顶端
            lvContent.setSelectedGroup(groupPosition);
            sign = groupPosition;
        }
        if(arrayGroup[groupPosition] != null && groupPosition >= arrayGroup.length){
        }
        return true;
    }
}
