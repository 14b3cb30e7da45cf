/*
 * Gson-filled values of one measurement returned for a record and type; fields missing from the
 * JSON stay 0, and suggestion stays null.
 */
package jkb.healthhouse.bean;

import java.io.Serializable;

/**
 * The values of one measurement and the advice on them.
 */
public class CommonHealthData implements Serializable {
    /**
     * Blood pressure comes as two ints; bloodSugar is the only fractional value, and sugarType is
     * an int code beside it.
     */
    private int highPressure;
    private int lowPressure;
    private double bloodSugar;
    private int sugarType;
    private int bloodOxygen;
    private int heartRate;
    private String suggestion;

    public int getHighPressure() {
        return highPressure;
    }

    public int getLowPressure() {
        return lowPressure;
    }

    public double getBloodSugar() {
        return bloodSugar;
    }

    public int getSugarType() {
        return sugarType;
    }

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public String getSuggestion() {
        return suggestion;
    }
}
