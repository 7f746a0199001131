/*
 * Generic reply envelope holding a status code, a typed payload, a message and an update flag;
 * ApiService wraps every result type in it.
 */
package com.fentedex.baselib.net;

public class HttpResult<T> {
    public int code;
    public T result;
    public String msg;
    public int isUpdate;
}
