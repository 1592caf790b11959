/*
 * Holds one public boolean, isDel, set when the object is built.
 */
package com.zaltano.echeshi.order.common.model;

public class RefreshEvent {
    public boolean isDel;
    public RefreshEvent(boolean isDel){
        this.isDel=isDel;
    }
}
