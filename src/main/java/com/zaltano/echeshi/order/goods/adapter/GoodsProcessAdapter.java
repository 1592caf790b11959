/*
 * Binds each GoodsProcess row of a progress timeline. It fills in the description and a formatted
 * timestamp, and gives the row at layout position 0 different text colours from every other row.
 * It also builds a horizontal image strip from the row's media list. Tapping an image in that
 * strip opens ImagePagerActivity with the tapped index and every media file string of that row, so
 * the viewer can page through all of them.
 */
package com.zaltano.echeshi.order.goods.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.adapter.AccidentProgressImageAdapter;
import com.zaltano.echeshi.common.view.pictureviewer.ImagePagerActivity;
import com.zaltano.echeshi.order.goods.model.GoodsProcess;
import com.zaltano.echeshi.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsProcessAdapter extends BaseQuickAdapter<GoodsProcess> {

    public GoodsProcessAdapter(List<GoodsProcess> data) {

        // Every row is inflated from this one layout, and the list passed in becomes the adapter's
        // data.
        super(R.layout.view_item_goods_process, data);
    }

    /**
     * Called for each bound row. The progress time string must parse as a long, or Long.valueOf
     * throws NumberFormatException. That value is turned into a date and shown as yyyy.MM.dd
     * HH:mm:ss. Both colour branches set both views, so a recycled holder never keeps the
     * position-0 highlight.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsProcess goodsProcess) {

        // 进度描述
        baseViewHolder.setText(R.id.tv_process_content, goodsProcess.getOrder_progress_desc());
        // 进度时间
        baseViewHolder.setText(R.id.tv_process_time, DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(goodsProcess.getOrder_progress_time())), "yyyy.MM.dd HH:mm:ss"));
        // 第一条数据特殊处理

        if (baseViewHolder.getLayoutPosition() == 0) {
            // 进度描述文字颜色
            baseViewHolder.setTextColor(R.id.tv_process_content, Color.parseColor("#f09030"));
            // 进度时间颜色
            baseViewHolder.setTextColor(R.id.tv_process_time, Color.parseColor("#f09030"));

        } else {
            // 进度描述文字颜色
            baseViewHolder.setTextColor(R.id.tv_process_content, Color.parseColor("#212121"));
            // 进度时间颜色
            baseViewHolder.setTextColor(R.id.tv_process_time, Color.parseColor("#727272"));
        }

        // The nested RecyclerView gets a fresh layout manager and adapter on every bind, so a
        // recycled row never shows the images of an earlier item.
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_images);// 图片区域
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);// 设置横向显示
        // Final because the click listener below captures it. It holds each media entry's
        // media_file in media order, so the click index i is also the index into this list; an
        // empty media list gives an empty strip.
        final ArrayList<String> images = new ArrayList<>();
        for (int i = 0, length = goodsProcess.getMedia().size(); i < length; i++) {
            GoodsProcess.MediaBean mediaBean = goodsProcess.getMedia().get(i);
            images.add(mediaBean.getMedia_file());
        }

        AccidentProgressImageAdapter.ImageSubAdapter imageSubAdapter = new AccidentProgressImageAdapter.ImageSubAdapter(images);
        recyclerView.setAdapter(imageSubAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        // 图片点击事件处理
        imageSubAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int i) {

                // The viewer gets the tapped position and the whole list. For example, tapping the
                // second of three images sends image_index 1 together with all three strings.
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                // 图片的位置
                intent.putExtra("image_index", i);
                // 图片的地址
                intent.putExtra("image_urls", images);
                mContext.startActivity(intent);
            }
        });
    }
}
