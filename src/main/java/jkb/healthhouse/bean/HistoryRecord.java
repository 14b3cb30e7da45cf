/*
 * Gson-filled archive row with a long id, a display name, an int type and a time string; missing
 * numbers stay 0.
 */
package jkb.healthhouse.bean;

import java.io.Serializable;

/**
 * A record of the history archive. type 1 health house, 2 check-up centre, 3 partner pharmacy.
 */
public class HistoryRecord implements Serializable {
    private long id;
    private String name;
    private int type;
    private String time;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }
}
