/*
 * One advice entry with a type string and its content, as listed in HealthAssess.
 */
package jkb.healthhouse.bean;

import java.io.Serializable;

/**
 * One piece of advice.
 */
public class Suggest implements Serializable {
    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
