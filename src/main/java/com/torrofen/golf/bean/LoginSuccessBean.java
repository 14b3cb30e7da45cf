/*
 * Carries one flag from a login reply; read-only and false unless filled from outside.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * Result of a login.
 */
public class LoginSuccessBean implements Serializable {
    private boolean shouldRegister;

    public boolean isShouldRegister() {
        return shouldRegister;
    }
}
