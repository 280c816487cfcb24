/*
 * Contract for presenters, with paired subscribe and unsubscribe lifecycle calls.
 */
package com.drasato.hypnotizeapp.base;

public interface BasePresenter {
    void subscribe();

    void unsubscribe();
}
