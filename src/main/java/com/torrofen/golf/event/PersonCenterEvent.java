package com.torrofen.golf.event;

/**
 * Posted after the personal info changes; the member tab reloads the user info.
 */
public class PersonCenterEvent {
}
