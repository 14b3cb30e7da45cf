/*
 * Holds the key strings for five stored values; changing a string leaves values saved under the
 * old key unreadable.
 */
package com.torrofen.golf.constant;

public interface SPKeys {
    @SuppressWarnings("SpellCheckingInspection")
    String COOKIE = "cookie";
    String IS_LOGIN = "is_login";
    String IS_SHOW_LOGIN = "is_show_login";
    String SERVER_TYPE = "server_type";
    @SuppressWarnings("SpellCheckingInspection")
    String REGISTRATION_ID = "REGISTRATION_ID";
}
