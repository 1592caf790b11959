/*
 * Shows images full screen on a black pager built entirely in code, with a "current/total" label
 * pinned to the bottom center. The URL list is read once in onCreate and feeds both the adapter's
 * page count and the label text. Each page is a new ImageView that closes the activity when
 * tapped.
 */
package com.zaltano.echeshi.common.view.pictureviewer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：extra "image_urls" 为图片地址列表，"image_index" 为先显示的一张。点击图片关闭。
 */
public class ImagePagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty list, so getCount and the label still work. The extra
        // is read twice: once for the null check and once for the value.
        final List<String> urls = getIntent().getStringArrayListExtra("image_urls") == null
                ? new ArrayList<String>() : getIntent().getStringArrayListExtra("image_urls");
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        root.addView(pager);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough to match them.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                ImageUtils.loadImage(ImagePagerActivity.this, urls.get(position), imageView, R.drawable.ic_image_default);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The adapter must add the page to the container itself, because ViewPager only
                // tracks the returned object. destroyItem later removes that same view.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the third of five pages reads 3/5.
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        // The label is also set directly here, so it shows a value even if no page-change callback
        // fires for the starting page. If the extra is absent, the first image is shown; with
        // index 2 and four URLs the label reads 3/4.
        int index = getIntent().getIntExtra("image_index", 0);
        pager.setCurrentItem(index);
        indicator.setText((index + 1) + "/" + urls.size());
    }
}
