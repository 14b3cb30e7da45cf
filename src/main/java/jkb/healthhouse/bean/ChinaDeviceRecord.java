/*
 * Gson-filled row of the partner device report list, keyed by reportRid, with a display name, a
 * time string and a float score.
 */
package jkb.healthhouse.bean;

import java.io.Serializable;

/**
 * A report of the partner device. score is out of 10.
 */
public class ChinaDeviceRecord implements Serializable {
    private String reportRid;
    private String name;
    private String time;
    private float score;

    public String getReportRid() {
        return reportRid;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public float getScore() {
        return score;
    }
}
