/*
 * Contract for views that receive their presenter through setPresenter, typed by T.
 */
package com.drasato.hypnotizeapp.base;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
