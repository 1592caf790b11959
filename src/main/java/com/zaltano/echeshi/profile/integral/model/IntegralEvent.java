/*
 * Empty class with no fields or methods, so its only content is its type.
 */
package com.zaltano.echeshi.profile.integral.model;

public class IntegralEvent {
}
