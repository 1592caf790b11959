/*
 * Empty class with no members; only its type carries meaning.
 */
package com.zaltano.echeshi.bid.model;

public class BidRefreshEvent {

}
