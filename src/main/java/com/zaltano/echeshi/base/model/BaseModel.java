/*
 * Generic server reply envelope holding a message, a numeric status code and a typed result.
 */
package com.zaltano.echeshi.base.model;

public class BaseModel<T> {
    public String msg;
    public int status;
    public T result;
}
