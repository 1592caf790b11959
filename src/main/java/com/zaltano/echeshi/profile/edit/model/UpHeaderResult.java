/*
 * Holds the server's reply to an avatar upload: only the stored image file name, with a getter and
 * a setter.
 */
package com.zaltano.echeshi.profile.edit.model;

/**
 * 上传头像的结果
 */

public class UpHeaderResult {
    /*上传后的头像文件名*/
    private String image_name;

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }
}
