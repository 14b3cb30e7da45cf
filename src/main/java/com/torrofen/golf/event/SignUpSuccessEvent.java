package com.torrofen.golf.event;

/**
 * Posted after signing up for an event; event lists reload.
 */
public class SignUpSuccessEvent {
}
