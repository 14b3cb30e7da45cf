/*
 * Gson-filled item of the history lists. Every value is kept as a String, so numbers must be
 * parsed by the reader, and absent keys stay null rather than 0.
 */
package jkb.healthhouse.bean;

import java.io.Serializable;

/**
 * One measurement of the history lists; only the values of the requested type are set.
 */
public class CommonHistroyReponse implements Serializable {
    private String time;
    /**
     * Blood pressure comes as two separate strings, systolic then diastolic.
     */
    private String systolicPressure;
    private String diastolicPressure;
    private String height;
    private String weight;
    private String waist;
    private String temperature;
    private String heartRate;
    /**
     * oxygen and bloodOxygen are distinct keys; each stays null unless the server sends that exact
     * name.
     */
    private String oxygen;
    private String bloodOxygen;
    /**
     * sugar and sugarState describe one reading. The seven fields from fastingSugar to
     * beforeSleepSugar hold one reading per time of day, which fits an eight-column row together
     * with the time.
     */
    private String sugar;
    private String sugarState;
    private String fastingSugar;
    private String afterBreakfastSugar;
    private String beforeLunchSugar;
    private String afterLunchSugar;
    private String beforeDinnerSugar;
    private String afterDinnerSugar;
    private String beforeSleepSugar;

    public String getTime() {
        return time;
    }

    public String getSystolicPressure() {
        return systolicPressure;
    }

    public String getDiastolicPressure() {
        return diastolicPressure;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getWaist() {
        return waist;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public String getOxygen() {
        return oxygen;
    }

    public String getBloodOxygen() {
        return bloodOxygen;
    }

    public String getSugar() {
        return sugar;
    }

    public String getSugarState() {
        return sugarState;
    }

    public String getFastingSugar() {
        return fastingSugar;
    }

    public String getAfterBreakfastSugar() {
        return afterBreakfastSugar;
    }

    public String getBeforeLunchSugar() {
        return beforeLunchSugar;
    }

    public String getAfterLunchSugar() {
        return afterLunchSugar;
    }

    public String getBeforeDinnerSugar() {
        return beforeDinnerSugar;
    }

    public String getAfterDinnerSugar() {
        return afterDinnerSugar;
    }

    public String getBeforeSleepSugar() {
        return beforeSleepSugar;
    }
}
