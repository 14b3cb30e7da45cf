/*
 * Defines five event names, four refresh events and a map-loaded signal, as shared String
 * constants so the code that posts an event and the code that listens for it use identical text.
 */
package com.torrofen.golf.constant;

public interface EventKey {

    /**
     * The annotation only silences the IDE's spell-check inspection on the constant and has no
     * effect at runtime.
     */
    @SuppressWarnings("SpellCheckingInspection")
    String REFRESH_BALL_GAME = "refresh_ball_game";
    @SuppressWarnings("SpellCheckingInspection")
    String REFRESH_HOME_BALL_GAME = "refresh_home_ball_game";
    @SuppressWarnings("SpellCheckingInspection")
    String REFRESH_NOTICE = "refresh_notice";
    @SuppressWarnings("SpellCheckingInspection")
    String MAP_LOADED = "mapLoaded";
    @SuppressWarnings("SpellCheckingInspection")
    String REFRESH_FOLLOW = "refresh_follow";
}
