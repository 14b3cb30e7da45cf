/*
 * Holds one display row of up to eight strings, filled by position by whichever constructor
 * matches the column count. It only carries values and does no formatting.
 */
package jkb.healthhouse.bean;

import java.io.Serializable;

/**
 * One row of a history list: the time first, then the values in the order of the columns.
 */
public class CommonHistoryTransform implements Serializable {
    private String first;
    private String second;
    private String third;
    private String fourth;
    private String fifth;
    private String sixth;
    private String seventh;
    private String eighth;

    /**
     * Two-column row, for example a time and one value; third to eighth stay null.
     */
    public CommonHistoryTransform(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Three columns; fourth to eighth stay null.
     */
    public CommonHistoryTransform(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Eight columns: the time plus seven values, matching the seven time-of-day sugar fields of
     * CommonHistroyReponse.
     */
    public CommonHistoryTransform(String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }

    public String getFourth() {
        return fourth;
    }

    public String getFifth() {
        return fifth;
    }

    public String getSixth() {
        return sixth;
    }

    public String getSeventh() {
        return seventh;
    }

    public String getEighth() {
        return eighth;
    }
}
