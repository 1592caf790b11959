/* Stand-in for the Baidu map SDK initializer: only lets the code run, there is no map engine to start. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
