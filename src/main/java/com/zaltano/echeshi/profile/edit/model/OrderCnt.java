/*
 * Holds the user's order counts for three states as strings: awaiting payment, awaiting use and
 * awaiting review. The presenter fills it from the order-count reply and passes it to the view's
 * requestUserOrderCntSuccess callback.
 */
package com.zaltano.echeshi.profile.edit.model;

/**
 * 订单数量的model
 */

public class OrderCnt {
    /*待付款*/
    private String no_pay_number;
    /*待使用*/
    private String no_use_number;
    /*待评价*/
    private String no_evaluate_number;

    public String getNo_pay_number() {
        return no_pay_number;
    }

    public void setNo_pay_number(String no_pay_number) {
        this.no_pay_number = no_pay_number;
    }

    public String getNo_use_number() {
        return no_use_number;
    }

    public void setNo_use_number(String no_use_number) {
        this.no_use_number = no_use_number;
    }

    public String getNo_evaluate_number() {
        return no_evaluate_number;
    }

    public void setNo_evaluate_number(String no_evaluate_number) {
        this.no_evaluate_number = no_evaluate_number;
    }
}
