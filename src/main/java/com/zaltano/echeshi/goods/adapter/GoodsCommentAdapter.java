/*
 * Binds each comment into a row with a masked phone number, the content, the star rating, the
 * creation date, a round avatar and the first reply when there is one.
 */
package com.zaltano.echeshi.goods.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.order.common.model.CommentList;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.List;

public class GoodsCommentAdapter extends BaseQuickAdapter<CommentList.ListBean> {
    public GoodsCommentAdapter(List<CommentList.ListBean> data) {
        super(R.layout.view_item_goods_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentList.ListBean listBean) {
        String phone = listBean.getCuser_mobile_number();
        // The prefix length works out to length minus (length minus 3), which is 3. So
        // "abcdefghijk" becomes "abc****hijk", and any number shorter than 7 characters throws.
        phone = phone.substring(0, phone.length() - phone.substring(3).length()) + "****" + phone.substring(7);
        baseViewHolder.setText(R.id.tv_comment_phone,phone);
        baseViewHolder.setText(R.id.tv_comment,listBean.getEvaluate_content());
        RatingBar ratingBar = baseViewHolder.getView(R.id.rb_comment_score);
        // The star count arrives as a string and is parsed as a float, so "4.5" gives a rating of
        // 4.5.
        ratingBar.setRating(Float.valueOf(listBean.getEvaluate_star_quantum()));
        // The creation time string is parsed as a long timestamp, converted to a date and
        // formatted as year.month.day with dots.
        baseViewHolder.setText(R.id.tv_comment_date,DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(listBean.getEvaluate_create_time())),
                                 "yyyy.MM.dd"));
        ImageView imageView = baseViewHolder.getView(R.id.iv_comment_header);
        ImageUtils.loadRoundHeaderImage(mContext,listBean.getCuser_personal_avatar(),imageView);
        // 有回复
        if (listBean.getReplay().size() != 0) {
            baseViewHolder.setVisible(R.id.layout_reply,true);
            baseViewHolder.setVisible(R.id.layout_line,true);
            baseViewHolder.setText(R.id.tv_reply,listBean.getReplay().get(0).getEvaluate_content());
        } else {
            baseViewHolder.setVisible(R.id.layout_reply,false);
            baseViewHolder.setVisible(R.id.layout_line,false);
        }
    }
}
