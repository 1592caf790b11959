/* Stand-in for OkGo 2.x's BitmapCallback (com.lzy.okgo.callback): real; decodes the reply body with BitmapFactory. */
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.Response;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    @Override
    public Bitmap parse(Response response) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        if (bitmap == null) {
            throw new IOException("Reply is not a decodable image: " + response.request().url());
        }
        return bitmap;
    }
}
