package com.torrofen.golf.event;

/**
 * Posted after the identity form is submitted; the member tab reloads the user info.
 */
public class IdentityEvent {
}
