/*
 * Write-only holder built with setters and serialized as a whole; type, koten and date stay 0 or
 * null until set.
 */
package jkb.healthhouse.bean;

import java.io.Serializable;

/**
 * The trend request sent to the chart page.
 */
public class CommonTrend implements Serializable {
    private int type;
    private String koten;
    private String date;

    public void setType(int type) {
        this.type = type;
    }

    public void setKoten(String koten) {
        this.koten = koten;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
