package com.drasato.hypnotizeapp.player;

/**
 * How the player moves on when a song ends; stored by name under "lastMode".
 */
public enum PlayMode {
    /**
     * The next song plays, and after the last the first.
     */
    LOOP
}
