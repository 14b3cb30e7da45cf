/*
 * Posted as the JSON body of the history list calls, with field names as keys. Only type can
 * change after construction, so one request can be sent again for another type.
 */
package jkb.healthhouse.bean;

import java.io.Serializable;

/**
 * Request of one page of a history list.
 */
public class HistoryCheckRequest implements Serializable {
    private String koten;
    private int type;
    private int page;
    private int size;

    public HistoryCheckRequest(String koten, int type, int page, int size) {
        this.koten = koten;
        this.type = type;
        this.page = page;
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }
}
