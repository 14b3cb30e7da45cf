/*
 * Generic envelope that Gson fills per endpoint; HTCallback checks data for null to choose between
 * onEmpty and onSuccess.
 */
package jkb.healthhouse.bean;

import java.io.Serializable;

/**
 * The envelope of every health-house response.
 */
public class BaseResponse<T> implements Serializable {
    private boolean success;
    private T data;

    public T getData() {
        return data;
    }

    public boolean getSuccess() {
        return success;
    }
}
