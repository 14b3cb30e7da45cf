/*
 * Wraps each server reply with its status code, message and payload of type T; it has only
 * getters, so nothing in this class sets the fields.
 */
package com.library.http.bean;

/**
 * The server's envelope for every answer: code 200 means success and data holds the result;
 * any other code comes with a message.
 */
public class BaseData<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
