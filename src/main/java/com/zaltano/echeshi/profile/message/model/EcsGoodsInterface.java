/*
 * Declares an empty class with no fields or methods.
 */
package com.zaltano.echeshi.profile.message.model;

public class EcsGoodsInterface {

}
