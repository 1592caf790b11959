/*
 * Empty type with no fields or methods; any use relies only on the type itself.
 */
package com.zaltano.echeshi.profile.coupons.model;

public class CouponEvent {
}
