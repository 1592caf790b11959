/*
 * Exposes the app's custom JPush message permission name as a constant.
 */
package com.zaltano.echeshi;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zaltano.echeshi.permission.JPUSH_MESSAGE";
    }
}
