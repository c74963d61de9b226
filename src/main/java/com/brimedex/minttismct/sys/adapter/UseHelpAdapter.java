/*
 * Feeds an expandable help list from two parallel string arrays. The group title at index i has
 * exactly one child, whose text is childArray[i]. Ids are simply the group index and are declared
 * unstable. Group rows set their title's selected state from whether the group is expanded.
 */
package com.brimedex.minttismct.sys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.ViewHolder;

public class UseHelpAdapter extends BaseExpandableListAdapter {
    /**
     * This is indexed in parallel with childArray, so childArray needs at least as many entries as
     * groupArray for getChild and getChildView to stay in bounds.
     */
    private String[] groupArray;
    private String[] childArray;
    private LayoutInflater inflater;

    public UseHelpAdapter(String[] groupArray, String[] childArray,  Context context){
        this.groupArray = groupArray;
        this.childArray = childArray;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return groupArray == null ? 0 : groupArray.length;
    }

    // Each group has a single child holding its help text
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null childArray gives every group zero children, so the groups still show but expand
        // to nothing.
        return childArray == null ? 0: 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupArray[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because only child 0 ever exists, and the text is looked up by
        // group index.
        return childArray[groupPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id reuses the group index, which is unique because each group has exactly one
        // child.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The row is inflated with no parent, so the layout root's own layout params are not
        // applied. A recycled view is reused unchanged.
        convertView = convertView == null ? inflater.inflate(R.layout.item_use_help_group, null) : convertView;
        // A null title returns the view without rebinding it, so a recycled row can still show an
        // earlier group's title.
        if(groupArray[groupPosition] == null) return convertView;

        TextView title = ViewHolder.get(convertView, R.id.tv_title);
        title.setText(groupArray[groupPosition]);
        // Setting the selected state on every bind, in both branches, clears a value left over
        // from a recycled row that belonged to another group.
        if(isExpanded){
            title.setSelected(true);
        }else{
            title.setSelected(false);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = convertView == null ? inflater.inflate(R.layout.item_use_help_item, null) : convertView;
        // A null help text returns the row without rebinding it, as group rows do.
        if(childArray[groupPosition] == null) return convertView;

        TextView titleTV = ViewHolder.get(convertView, R.id.tv_content);
        titleTV.setText(childArray[groupPosition]);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves selectable, so taps on help text reach the list's child click
        // handling.
        return true;
    }
}
