/*
 * Lists titled groups of progress photos. Each row has a horizontal nested strip that loads every
 * URL through ImageUtils. Tapping a photo opens ImagePagerActivity at the tapped position with all
 * of the group's URLs. Nothing is filtered out, so the position and the index match directly.
 */
package com.zaltano.echeshi.accident.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.model.AccidentProgressImage;
import com.zaltano.echeshi.common.view.pictureviewer.ImagePagerActivity;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class AccidentProgressImageAdapter extends BaseQuickAdapter<AccidentProgressImage> {

    public AccidentProgressImageAdapter(List<AccidentProgressImage> data) {
        super(R.layout.view_item_accident_progress_image,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final AccidentProgressImage image) {

        baseViewHolder.setText(R.id.tv_car_master_name,image.title);
        RecyclerView recyclerView= (RecyclerView) baseViewHolder.getView(R.id.rv_car_image);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ImageSubAdapter imageSubAdapter=new ImageSubAdapter(image.images);
        recyclerView.setAdapter(imageSubAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        imageSubAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_index",position);
                // The URLs are copied into a new ArrayList so the extra is stored as a
                // serializable list whatever List type image.images is.
                intent.putExtra("image_urls",new ArrayList<>(image.images));
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Binds each URL string to the image view of one strip cell.
     */
    public static class ImageSubAdapter extends BaseQuickAdapter<String> {

        public ImageSubAdapter(List<String> data) {
            super(R.layout.view_item_accident_sub_image,data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String image) {
            ImageView imageView=baseViewHolder.getView(R.id.iv_car_image);
            ImageUtils.loadImage(mContext,image,imageView);
        }
    }

}
