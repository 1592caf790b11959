package com.zaltano.echeshi.profile.edit.model;

/**
 * 刷新订单数事件
 */

public class RefreshOrderCntEvent {
}
