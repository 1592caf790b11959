/*
 * Pairs a request to upload an image from a file path with a view told either the resulting Media
 * or a failure.
 */
package com.zaltano.echeshi.base.presenter;

import com.zaltano.echeshi.common.model.Media;

public interface UploadContract {
    interface UploadView {
        void requestUploadImageSuccess(Media media);

        void requestUploadImageFail();
    }

    interface UploadPresenter extends BasePresenter {
        void requestUploadImage(String path);
    }
}
