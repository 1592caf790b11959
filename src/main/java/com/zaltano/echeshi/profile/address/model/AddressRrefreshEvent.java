/*
 * Carries no data; posting one tells the address list to reload.
 */
package com.zaltano.echeshi.profile.address.model;

public class AddressRrefreshEvent {
}
