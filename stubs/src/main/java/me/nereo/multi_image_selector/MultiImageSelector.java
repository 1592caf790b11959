/*
 * Stand-in for the multi-image-selector picker (me.nereo.multi_image_selector.MultiImageSelector): only lets the code run.
 * The picker answers the fragment on the main thread with the path in the system property "ecs.pick.image"
 * under the extra "select_result", or RESULT_CANCELED with no data when that setting is absent.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class MultiImageSelector {

    private static final String EXTRA_RESULT = "select_result";

    private boolean single;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    public MultiImageSelector single() {
        single = true;
        return this;
    }

    public void start(final Fragment fragment, final int requestCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isAdded()) {
                    return;
                }
                String path = System.getProperty("ecs.pick.image");
                if (path == null) {
                    fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
                    return;
                }
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path);
                Intent data = new Intent();
                data.putStringArrayListExtra(EXTRA_RESULT, paths);
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
            }
        });
    }
}
