/* Stand-in for RongCloud IMLib's MessageContent: only lets the code run (base of every message body). */
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    /** Returns the body as it is sent on the wire. */
    public abstract byte[] encode();
}
