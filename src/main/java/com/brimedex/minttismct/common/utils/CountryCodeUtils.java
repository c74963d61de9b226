/*
 * Looks up country data in the R.array.CountryCodes string array. Each entry is a comma-separated
 * record: the first field is the phone area code, the second is stored as the country name and is
 * also compared with the SIM country code, and the third is a sort key. getCountryZipCode maps the
 * SIM's country to an area code. getCountryInfo maps an area code to a CountryModel.
 * getAllCountrysInfo builds a model for every entry and sorts the list with MyComparator.
 */
package com.brimedex.minttismct.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.user.bean.CountryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CountryCodeUtils {

    /**
     * Orders models by their sort key. When the left key ends with the stroke suffix, both keys
     * are compared by the number before their last character, so "12劃" against "3劃" compares 12
     * with 3 and puts "3劃" first. Any other keys are compared by the code of their first
     * character.
     */
    static class MyComparator implements Comparator<CountryModel> {
        @Override
        public int compare(CountryModel lhs, CountryModel rhs) {
            Integer chrA;
            Integer chrB;
            // 以"劃"结尾的按笔画数排序，否则按首字符排序
            if (lhs.getNameSort().endsWith("\u5283")) {
                int indexA = lhs.getNameSort().length() - 1;
                chrA = Integer.valueOf(lhs.getNameSort().substring(0, indexA));
                int indexB = rhs.getNameSort().length() - 1;
                chrB = Integer.valueOf(rhs.getNameSort().substring(0, indexB));
            } else {
                chrA = (int) lhs.getNameSort().charAt(0);
                chrB = (int) rhs.getNameSort().charAt(0);
            }
            return chrA - chrB;
        }
    }

    /*
    根据sim卡信息获取国家手机区号
    * */
    public static String getCountryZipCode() {
        String CountryZipCode = "";
        //获取手机所在国家代码
        TelephonyManager mTelephonyMgr = (TelephonyManager) AppContext.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM ISO code is uppercased, for example "cn" to "CN", before it is compared with the
        // trimmed second field of each entry. The first match wins, and no match returns "".
        String regionID = mTelephonyMgr.getSimCountryIso().toUpperCase();
        //根据国家代码获取手机区号
        String[] CountryArray = AppContext.getInstance().getResources().getStringArray(R.array.CountryCodes);

        if (TextUtils.isEmpty(regionID)) {
            return "";
        } else {
            for (int i = 0; i < CountryArray.length; i++) {
                String[] mCountryArray = CountryArray[i].split(",");
                if (mCountryArray[1].trim().equals(regionID.trim())) {
                    CountryZipCode = mCountryArray[0];
                    break;
                }
            }
            return CountryZipCode;
        }
    }

    /*
  根据手机区号获取国家信息
  * */

    public static CountryModel getCountryInfo(String areaCode) {
        CountryModel countryModel = new CountryModel();
        String[] CountryArray = AppContext.getInstance().getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < CountryArray.length; i++) {
            String[] mCountryArray = CountryArray[i].split(",");
            // Matches the first field exactly, without trimming. Returns null rather than an empty
            // model when no entry matches.
            if (mCountryArray[0].equals(areaCode)) {
                countryModel.setAreaCode(mCountryArray[0]);
                countryModel.setCountryName(mCountryArray[1]);
                countryModel.setNameSort(mCountryArray[2]);
                return countryModel;
            }
        }
        return null;
    }

    /*
   获取所以国家信息
   * */

    public static ArrayList<CountryModel> getAllCountrysInfo() {
        ArrayList<CountryModel> countryModelList = new ArrayList<>();
        String[] CountryArray = AppContext.getInstance().getResources().getStringArray(R.array.CountryCodes);
        for (int i = 0; i < CountryArray.length; i++) {
            CountryModel countryModel = new CountryModel();
            String[] mCountryArray = CountryArray[i].split(",");
            countryModel.setAreaCode(mCountryArray[0]);
            countryModel.setCountryName(mCountryArray[1]);
            countryModel.setNameSort(mCountryArray[2]);
            countryModelList.add(countryModel);
        }
        Collections.sort(countryModelList, new MyComparator());
        return countryModelList;
    }
}
