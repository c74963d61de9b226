/*
 * Shows a price list whose first position is always a header row and whose other positions are
 * price rows; getItemViewType picks the type and onCreateViewHolder inflates the matching layout.
 * Price rows show the money through a decimal price format and a title derived from the item's
 * name, with its hour markers turned into localized text. When the app's locale language is
 * English, the marker is stripped and the rest is passed into a format string. Otherwise, the
 * marker is replaced in place.
 */
package com.brimedex.minttismct.pay.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.base.BaseListAdapter;
import com.brimedex.minttismct.common.base.BaseListViewHolder;
import com.brimedex.minttismct.common.utils.StringUtils;
import com.brimedex.minttismct.pay.bean.Price;

import java.util.Locale;

public class PriceListAdapter extends BaseListAdapter<Price, BaseListViewHolder> {

    @Override
    public BaseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 comes only from position 0, per getItemViewType.
        if (viewType == 0) {
            return new ItemHeadViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_head, parent, false));

        } else {
            return new ItemListViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseListViewHolder holder, int position) {
        // Header rows have nothing to bind and are skipped.
        if (holder instanceof ItemListViewHolder) {
            ItemListViewHolder itemHolder = (ItemListViewHolder) holder;
            Price price = getItem(position);
            itemHolder.tvMoney.setText(StringUtils.formatString(R.string.text_price_unit_decimal, price.getMoney()));
            // The locale is read from the application's resources on every bind, so a language
            // change shows on rows bound afterwards.
            Locale locale = AppContext.getInstance().getResources().getConfiguration().locale;
            // English path. For example, the name "2小时以内" becomes "2" with the marker removed, and
            // that is formatted through text_balance_1.
            if (locale != null && TextUtils.equals(locale.getLanguage(), "en")) {
                // A null name clears the title so a recycled row does not keep its old text.
                try {
                    if (price.getName() == null) {
                        itemHolder.tvTitle.setText("");
                    } else if (price.getName().contains("小时以内")) {
                        itemHolder.tvTitle.setText(
                                StringUtils.formatString(R.string.text_balance_1, price.getName()
                                        .replace("小时以内", "")));
                    } else if (price.getName().contains("小时以上")) {
                        itemHolder.tvTitle.setText(
                                StringUtils.formatString(R.string.text_balance_3, price.getName()
                                        .replace("小时以上", "")));
                    } else {
                        itemHolder.tvTitle.setText(
                                price.getName().replace("小时",
                                        AppContext.string(R.string.text_balance_2)));
                    }
                } catch (Exception e) {
                    // A failure while building the title is only printed, and the title keeps
                    // whatever text it had.
                    e.printStackTrace();
                }
                // Ends the bind so the non-English replacement below never runs on this path.
                return;
            }

            // A null or empty name clears the title, so a recycled row does not keep its old text.
            if (TextUtils.isEmpty(price.getName())) {
                itemHolder.tvTitle.setText("");
                return;
            }

            // For example, "2小时以上" keeps "2" and has the marker replaced in place by the
            // text_balance_3 string.
            if (price.getName().contains("小时以内")) {
                itemHolder.tvTitle.setText(price.getName()
                        .replace("小时以内", AppContext.string(R.string.text_balance_1)));
            } else if (price.getName().contains("小时以上")) {
                itemHolder.tvTitle.setText(price.getName()
                        .replace("小时以上", AppContext.string(R.string.text_balance_3)));
            } else {
                // Names with neither specific marker have each "小时" replaced by the text_balance_2
                // string; a name without it is shown unchanged.
                itemHolder.tvTitle.setText(
                        price.getName().replace("小时", AppContext.string(R.string.text_balance_2)));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header; every other position is a price row.
        return position == 0 ? 0 : 1;
    }

    /**
     * The header holder binds no views and gets no data.
     */
    class ItemHeadViewHolder extends BaseListViewHolder {

        public ItemHeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemListViewHolder extends BaseListViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public ItemListViewHolder(View itemView) {
            // Unlike the combo rows, no click listener is passed to the base holder.
            super(itemView);
        }
    }
}
