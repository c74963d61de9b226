/*
 * Loads the country list once in initViews, and the adapter and the letter index share that same
 * list, so a position from either points to the same entry. A letter touch scrolls the list to the
 * first entry whose sort name starts with that letter.
 */
package com.brimedex.minttismct.user.activity;

import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity;
import com.brimedex.minttismct.common.utils.CountryCodeUtils;
import com.brimedex.minttismct.common.widget.LetterIndexListView;
import com.brimedex.minttismct.user.bean.CountryModel;
import com.brimedex.minttismct.user.bean.CountrysAdpter;

import java.util.List;

/**
 * Country picker: the CountryCodes entries grouped by letter, with a letter column that jumps to a
 * group. A tap returns the area code as extra "code" with result code 1.
 */
public class CountryListActivity extends BaseActivity {

    @BindView(R.id.countryLetterListView)
    LetterIndexListView letterListView;
    @BindView(R.id.country_list)
    ListView countryListView;

    /**
     * The same list the adapter shows; item-click positions index into it directly.
     */
    private List<CountryModel> countrys;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_list;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getToolsTitle() {
        return R.string.text_country_title;
    }

    @Override
    protected void initViews() {
        super.initViews();
        countrys = CountryCodeUtils.getAllCountrysInfo();
        countryListView.setAdapter(new CountrysAdpter(this, countrys));
        countryListView.setOnItemClickListener((parent, view, position, id) -> {
            // Result code 1 is not Activity.RESULT_OK (-1), so the caller must compare against 1.
            setResult(1, new Intent().putExtra("code", countrys.get(position).getAreaCode()));
            finish();
        });
        letterListView.setOnTouchingLetterChangedListener(letter -> {
            // The scan runs in list order and the first match wins. A letter with no matching
            // entry leaves the list where it is.
            for (int i = 0; i < countrys.size(); i++) {
                if (countrys.get(i).getNameSort().startsWith(letter)) {
                    countryListView.setSelection(i);
                    return;
                }
            }
        });
    }
}
