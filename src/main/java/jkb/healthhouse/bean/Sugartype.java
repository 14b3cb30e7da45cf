/*
 * Write-only: values go in through setters. sugarType is a String here, while CommonHealthData
 * keeps sugarType as an int.
 */
package jkb.healthhouse.bean;

import java.io.Serializable;

/**
 * Blood sugar sent to the sugar page.
 */
public class Sugartype implements Serializable {
    private double bloodSugar;
    private String sugarType;

    public void setBloodSugar(double bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public void setSugarType(String sugarType) {
        this.sugarType = sugarType;
    }
}
