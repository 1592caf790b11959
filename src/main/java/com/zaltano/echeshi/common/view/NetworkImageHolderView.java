/*
 * Supplies each ConvenientBanner page. createView builds one center-cropped ImageView and keeps it
 * in a field, and UpdateUI then loads the page's address into that same view.
 */
package com.zaltano.echeshi.common.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.utils.ImageUtils;

//轮播图的一页：按地址加载网络图片
public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;
    /**
     * Set this before UpdateUI runs. It only chooses which placeholder drawable is handed to the
     * image loader.
     */
    private boolean isHome;

    //首页轮播图用广告占位图
    public void setHome(boolean home) {
        isHome = home;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageUtils.loadImage(context, data, imageView, isHome ? R.drawable.ic_placeholder_ad : R.drawable.ic_image_default);
    }
}
