/*
 * Binds rows of merchants offering on a bid: name, phone, address, offer price, remark, image and
 * distance. The option button's label is chosen by layout. The option button, navigation area and
 * contact view are registered as child click targets on every row.
 */
package com.zaltano.echeshi.bid.adapter;

import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.bid.model.BidBusinessList;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.List;

public class BidChooseBusinessAdapter extends BaseQuickAdapter<BidBusinessList.ListBean> {

    /**
     * Decides the option button label. The choose-business layout shows the select label, and any
     * other layout shows the repair-details label.
     */
    private int layoutResId;

    public BidChooseBusinessAdapter(int layoutResId, List<BidBusinessList.ListBean> data) {
        super(layoutResId, data);
        this.layoutResId = layoutResId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BidBusinessList.ListBean item) {
        //商家名称
        helper.setText(R.id.tv_store_name, item.getStore_name());
        //商家电话
        helper.setText(R.id.tv_store_phone, item.getStore_physical_linktel());
        //商家地址
        helper.setText(R.id.tv_store_address, item.getStore_physical_province() + item.getStore_physical_city() + item.getStore_physical_area() + item.getStore_physical_addr());
        //商家出价
        helper.setText(R.id.tv_store_offer, DataUtils.moneyText(Double.parseDouble(item.getBid_striving_price())));
        helper.setText(R.id.tv_remark, item.getBid_striving_desc());
        //商家图片
        ImageUtils.loadImage(mContext, item.getMedia_file(), (ImageView) helper.getView(R.id.iv_store_image));
        Button btnOption = helper.getView(R.id.btn_option);


        // The distance is divided by 1000 and shown with a km suffix, appended as a raw double.
        // For example, 2500 gives "2.5km" and 3000 gives "3.0km". Parsing throws if the value is
        // not numeric.
        double distance = Double.parseDouble(String.valueOf(item.getDistance())) / 1000;
        helper.setText(R.id.tv_store_distance, distance+"km");
        if (layoutResId == R.layout.view_item_bid_choose_business) {
            btnOption.setText("选择");
        } else {
            btnOption.setText("维修详情");
        }
        // Registered the same way for both layouts, so the option button is clickable whether it
        // reads select or repair details.
        helper.setOnClickListener(R.id.btn_option, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.layout_nav, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.tv_conn_server, new OnItemChildClickListener());

    }
}
