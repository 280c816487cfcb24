package com.drasato.hypnotizeapp.event;

/**
 * Posted when the sleep countdown starts (true) or is cancelled (false).
 */
public class StartCountDownCloseTimeEvent {
    /**
     * When true, the end time must already be stored under TimingPresenter.CLOSE_TIME_PATH.
     */
    public final boolean start;

    public StartCountDownCloseTimeEvent(boolean start) {
        this.start = start;
    }
}
