/*
 * Binds bid list rows for several layouts, picking fields, labels and click targets by the layout
 * resource id given to the constructor. Every layout gets car type, plate number, VIN, formatted
 * issue time and bid price. The bidding, participated and own-bidding layouts also show a
 * remaining-time countdown. The participated layout adds win status and the user's own price.
 * Button clicks are routed through the library's child-click listener.
 */
package com.zaltano.echeshi.bid.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.bid.model.BidList;
import com.zaltano.echeshi.utils.DataUtils;

import java.util.List;

public class BidAdapter extends BaseQuickAdapter<BidList.ListBean> {

    /**
     * Chooses the per-layout branch in convert. A layout matched by none of the branches gets only
     * the shared fields.
     */
    private int layoutId;

    public BidAdapter(int layoutResId, List<BidList.ListBean> data) {
        super(layoutResId, data);
        this.layoutId = layoutResId;
    }

    @Override
    protected void convert(BaseViewHolder helper, BidList.ListBean item) {
        helper.setText(R.id.tv_car_brand, item.getBid_car_type());
        helper.setText(R.id.tv_car_num, item.getBid_car_number());
        helper.setText(R.id.tv_car_vin, item.getBid_car_vin_no());
        // bid_issue_time must be a numeric string. It is parsed to a long, turned into a date and
        // formatted as year.month.day hour:minute:second.
        helper.setText(R.id.tv_create_time, DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(item.getBid_issue_time())), "yyyy.MM.dd HH:mm:ss"));
        // Double.parseDouble throws if the price is null or not numeric, so the server value must
        // be a plain number.
        helper.setText(R.id.tv_self_offer, DataUtils.moneyText(Double.parseDouble(item.getBid_price())));
        if (layoutId == R.layout.view_item_biding) {
            helper.setOnClickListener(R.id.btn_detail, new OnItemChildClickListener());
            helper.setOnClickListener(R.id.btn_offer, new OnItemChildClickListener());
            // getSurplus_time is compared with equals, so it must not be null. Exactly "0" shows
            // the all-zero countdown text. Any other value is read as seconds and scaled to
            // milliseconds, so "3600" becomes 3600000 for formatTime.
            if (item.getSurplus_time().equals("0")) {
                helper.setText(R.id.tv_end_time, "00天00小时00分00秒");
            } else {
                helper.setText(R.id.tv_end_time, DataUtils.formatTime(Long.valueOf(item.getSurplus_time()) * 1000));
            }
        }
        if (layoutId == R.layout.view_item_participate) {
            helper.setOnClickListener(R.id.btn_detail, new OnItemChildClickListener());
            helper.setOnClickListener(R.id.btn_offer, new OnItemChildClickListener());
            // Striving status "1" shows the not-won label, and any other value, including unknown
            // ones, shows the won label.
            String status = item.getBid_striving_status().equals("1") ? "未中标" : "已中标";
            helper.setText(R.id.tv_status, status);
            helper.setText(R.id.tv_own_price, DataUtils.moneyText(Double.parseDouble(item.getBid_striving_price())));
            // Bid status "3" hides the whole end-time block. Otherwise the countdown is shown with
            // the same zero rule as the bidding layout.
            if (item.getBid_status().equals("3")) {
                helper.setVisible(R.id.layout_end_time, false);
            } else {
                helper.setVisible(R.id.layout_end_time, true);
                if (item.getSurplus_time().equals("0")) {
                    helper.setText(R.id.tv_end_time, "00天00小时00分00秒");
                } else {
                    helper.setText(R.id.tv_end_time, DataUtils.formatTime(Long.valueOf(item.getSurplus_time()) * 1000));
                }
            }
        }
        if (layoutId == R.layout.view_item_own_bidding) {
            helper.setOnClickListener(R.id.btn_detail, new OnItemChildClickListener());
            helper.setOnClickListener(R.id.btn_offer, new OnItemChildClickListener());
            if (item.getSurplus_time().equals("0")) {
                helper.setText(R.id.tv_end_time, "00天00小时00分00秒");
            } else {
                helper.setText(R.id.tv_end_time, DataUtils.formatTime(Long.valueOf(item.getSurplus_time()) * 1000));
            }
        }
        // This layout also wires the repair-detail button and sets no countdown text.
        if (layoutId == R.layout.view_item_own_choose_bid) {
            helper.setOnClickListener(R.id.btn_offer, new OnItemChildClickListener());
            helper.setOnClickListener(R.id.btn_detail, new OnItemChildClickListener());
            helper.setOnClickListener(R.id.btn_repair_detail, new OnItemChildClickListener());
        }
    }

}
