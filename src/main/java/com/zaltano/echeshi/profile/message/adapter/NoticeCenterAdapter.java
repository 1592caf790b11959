/*
 * Binds each NoticeCenterType to a row: icon, title and time come straight from its fields. An
 * unread badge has capped text and is shown only for a positive count.
 */
package com.zaltano.echeshi.profile.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.profile.message.model.NoticeCenterType;

import java.util.List;

/**
 * 消息中心的分类列表：图标、名称、最近时间、未读数
 */
public class NoticeCenterAdapter extends BaseQuickAdapter<NoticeCenterType> {

    public NoticeCenterAdapter(List<NoticeCenterType> data) {
        super(R.layout.view_item_notice_center, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NoticeCenterType item) {
        baseViewHolder.setImageResource(R.id.iv_icon, item.icon);
        baseViewHolder.setText(R.id.tv_title, item.title);
        baseViewHolder.setText(R.id.tv_time, item.time);
        // 未读数超过99显示99+
        baseViewHolder.setText(R.id.tv_unread_count, item.unReadCount > 99 ? "99+" : String.valueOf(item.unReadCount));
        // Only a positive count shows the badge, so 0 hides it even though its text is still set
        // to "0".
        baseViewHolder.setVisible(R.id.tv_unread_count, item.unReadCount > 0);
    }
}
