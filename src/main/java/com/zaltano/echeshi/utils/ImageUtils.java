/*
 * Wraps Glide loads into an ImageView, with an optional placeholder, a thumbnail URL for lists, or
 * a RoundTransform that clips the bitmap to rounded corners or a circle. The corner helpers
 * convert dp to pixels through ViewUtils.dip2px before building the transform, and the avatar
 * helper passes -1 to get a circle. RoundTransform's getId includes the radius, so Glide keeps a
 * separate cached result for each radius.
 */
package com.zaltano.echeshi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zaltano.echeshi.R;

//图片加载（Glide）
public class ImageUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }

    //列表用 150x150 的缩略图
    public static void loadListImage(Context context, String url, ImageView imageView) {
        // A null URL goes to Glide as it is instead of being rewritten by DataUtils.
        Glide.with(context).load(url == null ? null : DataUtils.getListImageUrl(url)).into(imageView);
    }

    //圆角图片，radius 为 dp
    public static void loadRadiusImage(Context context, String url, int radius, ImageView imageView) {
        // Example: radius 8 at density 2.0 gives (int)(16 + 0.5) = 16 pixels of corner.
        Glide.with(context).load(url).transform(new RoundTransform(context, ViewUtils.dip2px(context, radius))).into(imageView);
    }

    //团购卡片上的圆角商品图
    public static void loadRadiusImageWithCoupons(Context context, String url, int radius, ImageView imageView) {
        loadRadiusImage(context, url, radius, imageView);
    }

    //圆形头像
    public static void loadRoundHeaderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.ic_default_avatar)
                .transform(new RoundTransform(context, -1)).into(imageView);
    }

    //radius 为 -1 时裁成圆形
    private static class RoundTransform extends BitmapTransformation {
        private final int radius;

        RoundTransform(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // A negative radius selects the circle. The output is a square the size of the shorter
            // side, so a 300x200 bitmap becomes 200x200 with a corner radius of 100.
            float r = radius;
            if (radius < 0) {
                width = height = Math.min(width, height);
                r = width / 2f;
            }
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Centres the source in the output: for 300x200 cropped to 200x200 the shader shifts
            // by (-50, 0), which keeps the middle of the image; when nothing is cropped the shift
            // is zero.
            matrix.setTranslate((width - toTransform.getWidth()) / 2f, (height - toTransform.getHeight()) / 2f);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The radius is part of the id, so round-16 and round--1 results are cached apart.
            return "round-" + radius;
        }
    }
}
