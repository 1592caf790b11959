/*
 * Draws one grid tile per Media entry on the add-info photo screen. The entry whose guid is "1"
 * shows the add-image icon and no delete mark; every other entry loads its media file with the
 * delete mark visible.
 */
package com.zaltano.echeshi.business.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.common.model.Media;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<Media> {
    public ImageAdapter(List<Media> data) {
        super(R.layout.view_item_business_add_info_image, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Media media) {
        ImageView ivImage = baseViewHolder.getView(R.id.iv_image);
        View viewDel = baseViewHolder.getView(R.id.view_del);
        // media_guid "1" marks the "add image" placeholder tile
        if (TextUtils.equals(media.getMedia_guid(), "1")) {
            Glide.with(mContext).load(R.drawable.ic_image_add).placeholder(R.drawable.ic_image_default).into(ivImage);
            // Hiding the delete mark means the placeholder tile offers no delete tap.
            viewDel.setVisibility(View.GONE);
        } else {
            ImageUtils.loadImage(mContext, media.getMedia_file(), ivImage);
            viewDel.setVisibility(View.VISIBLE);
        }
        // Taps on the delete mark reach the adapter's child-click listener, where the fragment
        // asks for confirmation and removes the photo.
        baseViewHolder.setOnClickListener(R.id.view_del, new OnItemChildClickListener());
    }
}
