/*
 * Binds CountryModel rows into a list, showing each country's name and its area code prefixed with
 * "+". It inserts a letter header wherever an item's NameSort differs from the one before it.
 * Headers only group neighbours, so the data list must already be ordered by NameSort for each
 * letter to get a single header.
 */
package com.brimedex.minttismct.user.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseListViewAdapter;
import com.brimedex.minttismct.common.base.ViewHolder;

import java.util.List;

public class CountrysAdpter extends BaseListViewAdapter<CountryModel> {

    /**
     * These view fields are overwritten on each bindView call and hold only the row bound last.
     */
    private TextView alpha;
    private View line;
    private TextView countryName;
    private TextView countryCode;
    private CountryModel country;

    public CountrysAdpter(Context context, List<CountryModel> lsDatas) {
        super(context, lsDatas);
    }

    @Override
    public View bindView(int position, View view, ViewGroup viewGroup) {
        if (view == null){
            view = mLayoutInflater.inflate(R.layout.country_list_item, viewGroup, false);
        }

        alpha = ViewHolder.get(view,R.id.alpha);
        line = ViewHolder.get(view,R.id.view_item_top_line);
        countryName = ViewHolder.get(view, R.id.name);
        countryCode = ViewHolder.get(view, R.id.code);

        country = getItem(position);
        String code = "+" + country.getAreaCode();

        countryName.setText(country.getCountryName());
        countryCode.setText(code);

        //首字母
        String sortKey = country.getNameSort();
        //初始化得到首字母前一个位置的属性  (如A  ，第一个的position 前面不存在   所以默认一个字符串空格返回）
        String preSortKey = (position-1 >= 0 ? getItem(position-1).getNameSort(): " ");
        // Example with keys A, A, B: position 0 compares against " " and shows header A; position
        // 1 matches A, so it hides the header and shows the divider line; position 2 shows header
        // B.
        if (!preSortKey.equals(sortKey)){
            alpha.setVisibility(View.VISIBLE);
            alpha.setText(sortKey);
            line.setVisibility(View.GONE);
        } else {
            alpha.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
