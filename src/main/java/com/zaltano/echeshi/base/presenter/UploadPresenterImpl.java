/*
 * Uploads one image to the server and reports the result to its view. The image at the given path
 * is turned into base64 by DataUtils, using the width and height limits below. It is wrapped in a
 * JSON object, encoded with CipherUtils and posted through HttpUtils. A status-200 response hands
 * the parsed Media to requestUploadImageSuccess. A non-200 status, a parse error or a transport
 * error calls requestUploadImageFail.
 */
package com.zaltano.echeshi.base.presenter;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.common.model.Media;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片：压缩后转Base64提交，成功返回Media
 */
public class UploadPresenterImpl implements UploadContract.UploadPresenter {

    private static final String URL_UPLOAD_IMAGE = "http://api.example/home/data/uploadImage";
    // 压缩尺寸
    private static final int IMAGE_WIDTH = 720;
    /**
     * Passed with IMAGE_WIDTH to DataUtils.image2Base64String as the target size.
     */
    private static final int IMAGE_HEIGHT = 1280;

    private UploadContract.UploadView mUploadView;

    public UploadPresenterImpl(UploadContract.UploadView uploadView) {
        this.mUploadView = uploadView;
    }

    @Override
    public void requestUploadImage(String path) {
        // The body is built synchronously here on the calling thread before the request is sent.
        HttpUtils.post(URL_UPLOAD_IMAGE, getRequestUploadImageData(path), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<Media> model = GsonUtils.fromJson(s, new TypeToken<BaseModel<Media>>() {
                    });
                    // Success requires both a parsed model and status 200; the view receives
                    // model.result.
                    if (model != null && model.status == 200) {
                        mUploadView.requestUploadImageSuccess(model.result);
                    } else {
                        mUploadView.requestUploadImageFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mUploadView.requestUploadImageFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Calls the parent handler first, then notifies the view.
                super.onError(call, response, e);
                mUploadView.requestUploadImageFail();
            }
        });
    }

    private String getRequestUploadImageData(String path) {
        JSONObject jsonObject = new JSONObject();
        try {
            /*转Base64*/
            jsonObject.put("image_base64", DataUtils.image2Base64String(path, IMAGE_WIDTH, IMAGE_HEIGHT));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The encoded JSON string is what HttpUtils.post sends as the body.
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void requestData(String url, String params) {

    }

    @Override
    public void cancelAllRequest() {
        // Cancels OkGo requests whose tag is the upload URL.
        OkGo.getInstance().cancelTag(URL_UPLOAD_IMAGE);
    }
}
