/*
 * Carries two counts, traceCount and courseCount, each paired with a String counterpart. The bean
 * does no arithmetic or formatting of its own. Every field is 0 or null until a setter stores a
 * value.
 */
package com.torrofen.golf.bean;

/**
 * Description: The statistics of the bean
 */
public class TraceStatisticsBean {

    private int traceCount;
    private int courseCount;
    /**
     * These are held as Strings rather than numbers, so each is returned exactly as it was set,
     * with no rounding or parsing here.
     */
    private String traceOverPercentFormat;
    private String courseOverPercentFormat;

    public int getTraceCount() {
        return traceCount;
    }

    public void setTraceCount(int traceCount) {
        this.traceCount = traceCount;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public String getTraceOverPercentFormat() {
        return traceOverPercentFormat;
    }

    public void setTraceOverPercentFormat(String traceOverPercentFormat) {
        this.traceOverPercentFormat = traceOverPercentFormat;
    }

    public String getCourseOverPercentFormat() {
        return courseOverPercentFormat;
    }

    public void setCourseOverPercentFormat(String courseOverPercentFormat) {
        this.courseOverPercentFormat = courseOverPercentFormat;
    }
}
