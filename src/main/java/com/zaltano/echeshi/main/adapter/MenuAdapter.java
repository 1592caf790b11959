/*
 * Home menu adapter. Each platform business entry becomes a row showing its icon, loaded through
 * ImageUtils from the entry's home icon value, and its business name.
 */
package com.zaltano.echeshi.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.main.model.HomeResult;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<HomeResult.PlatformBusinessBean.ResultBean> {
    public MenuAdapter(List<HomeResult.PlatformBusinessBean.ResultBean> data) {
        // The base adapter inflates this layout for every row, so it must contain both iv_menu and
        // tv_menu_text.
        super(R.layout.view_component_home_menu_child, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeResult.PlatformBusinessBean.ResultBean item) {
        final ImageView iv = (ImageView) holder.getView(R.id.iv_menu);
        ImageUtils.loadImage(mContext, item.getPlatform_business_home_icon(), iv);
        holder.setText(R.id.tv_menu_text, item.getPlatform_business_name());
    }
}
