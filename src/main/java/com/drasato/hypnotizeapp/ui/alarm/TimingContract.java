/*
 * Pairs the timer screen with its presenter. The View exposes UI callbacks for starting,
 * cancelling and updating the close and wake-up countdowns, and the Presenter stores the chosen
 * times and drives those callbacks.
 */
package com.drasato.hypnotizeapp.ui.alarm;

import com.drasato.hypnotizeapp.base.BasePresenter;
import com.drasato.hypnotizeapp.base.BaseView;

public interface TimingContract {

    interface Presenter extends BasePresenter {

        void startCloseTimeCountDown();

        void startWakeUpTimeCountDown();

        void cancelCloseTimeCountDown();

        void cancelWakeUpTimeCountDown();

        void setCloseTime(int minutes);

        /**
         * The array holds hour, then minute. In TimingPresenter a first element of -1 clears the
         * stored time.
         */
        void setWakeUpTime(int[] wakeUpTimes);
    }

    interface View extends BaseView<Presenter> {

        void onCloseTimeCountDownStart();

        void onCloseTimeCountDownCancel();

        void onWakeUpTimeCountDownStart();

        void onWakeUpTimeCountDownCancel();

        void updateCloseTimeCountDown(String time);

        void updateWakeUpTimeCountDown(String[] time);

        int getCloseTime();

        int[] getWakeUpTime();
    }
}
