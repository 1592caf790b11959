/*
 * Feeds information items to a vertical banner. Each item becomes an inflated text row showing its
 * title. The item itself is stored as the row's tag, so one shared click listener can tell which
 * item was tapped.
 */
package com.zaltano.echeshi.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.main.model.HomeResult;
import com.zaltano.echeshi.main.view.VerticalBannerView;

import java.util.List;

public class TopBannerAdapter extends
        com.zaltano.echeshi.main.adapter.BaseBannerAdapter<HomeResult.InformationBean.ResultBean.ListBean> {

    private View.OnClickListener onItemTapClick;

    public void setOnItemTapClick(View.OnClickListener onItemTapClick) {
        this.onItemTapClick = onItemTapClick;
    }

    public TopBannerAdapter(List<HomeResult.InformationBean.ResultBean.ListBean> mData) {
        super(mData);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflating with a null parent means the row's root element keeps no layout parameters
        // from the banner.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_top_banner,
                null);
    }

    @Override
    public void setItem(View view, HomeResult.InformationBean.ResultBean.ListBean data) {
        TextView tv = (TextView) view.findViewById(R.id.tv_top_banner);
        tv.setText(data.getInformation_title());
        // A listener set through setOnItemTapClick can read the tapped item back with getTag.
        tv.setTag(data);
        // The listener field is read when the row is bound, so it must be set before items are
        // bound for their rows to respond.
        tv.setOnClickListener(onItemTapClick);
    }

}
