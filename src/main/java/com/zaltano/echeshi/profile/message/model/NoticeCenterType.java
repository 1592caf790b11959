/*
 * Plain record of an int icon, title, time text and unread count, with no behavior.
 */
package com.zaltano.echeshi.profile.message.model;

public class NoticeCenterType {
    public int icon;
    public String title;
    public String time;
    public int unReadCount;
}
