/*
 * Shows accident cars for confirmation, one row per car with its title, phone and a horizontal
 * strip of its photos in a nested adapter. isFile decides how photos load: local paths go through
 * Glide, other paths go through ImageUtils. Tapping a photo opens ImagePagerActivity with only the
 * non-empty paths, so the tapped position is moved down by the number of empty slots before it.
 */
package com.zaltano.echeshi.accident.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.model.AccidentCar;
import com.zaltano.echeshi.accident.model.AccidentImage;
import com.zaltano.echeshi.common.view.pictureviewer.ImagePagerActivity;
import com.zaltano.echeshi.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AccidentConfirmImageAdapter extends BaseQuickAdapter<AccidentCar> {

    private boolean isFile;

    public AccidentConfirmImageAdapter(List<AccidentCar> data,boolean isFile) {
        super(R.layout.view_item_accident_confirm,data);
        this.isFile=isFile;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final AccidentCar accidentCar) {

        baseViewHolder.setText(R.id.tv_car_master_name,accidentCar.title+"车信息");
        baseViewHolder.setText(R.id.tv_car_master_phone,accidentCar.tel);

        RecyclerView recyclerView= (RecyclerView) baseViewHolder.getView(R.id.rv_car_image);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A new nested adapter is built for each bind, so the strip always shows the list of the
        // car being bound.
        final ImageSubAdapter imageSubAdapter=new ImageSubAdapter(accidentCar.mAccidentImageList,isFile);
        recyclerView.setAdapter(imageSubAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        imageSubAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArrayList<String> arrayList=new ArrayList<>();
                String prefix="";
                if (isFile) {
                    prefix="file://";
                }

                // Example: paths [a, "", b] with a tap at position 2 give one empty slot before
                // it, so index becomes 1. The list passed is [a, b], and index 1 opens b.
                int index=position;
                for (int i=0;i<position;i++) {
                    if (TextUtils.isEmpty(accidentCar.mAccidentImageList.get(i).imagePath)) {
                        index--;
                    }
                }
                for (AccidentImage image:accidentCar.mAccidentImageList) {
                    if (!TextUtils.isEmpty(image.imagePath)) {
                        arrayList.add(prefix+image.imagePath);
                    }
                }

                Intent intent=new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_index",index);
                intent.putExtra("image_urls",arrayList);
                mContext.startActivity(intent);
            }
        });

    }


    class ImageSubAdapter extends BaseQuickAdapter<AccidentImage> {

        private boolean isFile;

        public ImageSubAdapter(List<AccidentImage> data,boolean isFile) {
            super(R.layout.view_item_accident_sub_image,data);
            this.isFile=isFile;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, AccidentImage accidentImage) {

            ImageView imageView=baseViewHolder.getView(R.id.iv_car_image);
            // Empty slots load nothing, so only the layout's own content shows.
            if (!TextUtils.isEmpty(accidentImage.imagePath)) {
                if (isFile) {
                    Glide.with(mContext).load(new File(accidentImage.imagePath)).centerCrop().placeholder(R.drawable.ic_image_default).into(imageView);
                }else{
                    ImageUtils.loadImage(mContext,accidentImage.imagePath,imageView);
                }
            }
        }
    }

}
