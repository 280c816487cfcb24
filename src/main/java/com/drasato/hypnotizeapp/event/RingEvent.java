package com.drasato.hypnotizeapp.event;

/**
 * Posted when the wake-up alarm rings.
 */
public class RingEvent {
}
