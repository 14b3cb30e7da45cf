package com.torrofen.golf.event;

/**
 * Posted after a moment is published; moment lists reload.
 */
public class PublishSuccessEvent {
}
