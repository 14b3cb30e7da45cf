/*
 * Carries only an action string, which is null when the message has no action.
 */
package jkb.healthhouse.bean;

import java.io.Serializable;

/**
 * A message of the report page.
 */
public class JumpBean implements Serializable {
    private String action;

    public String getAction() {
        return action;
    }
}
