/*
 * Binds RingActivity's stop view into its field and sends its debounced clicks to onViewClicked;
 * unbind clears the field and listener once and throws on a second call.
 */
package com.drasato.hypnotizeapp.ui.ring;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasato.hypnotizeapp.R;

/**
 * Binds the stop control and routes its clicks to onViewClicked.
 */
public class RingActivity_ViewBinding implements Unbinder {
  private RingActivity target;

  /**
   * Held so unbind can detach the click listener.
   */
  private View viewStop;

  @UiThread
  public RingActivity_ViewBinding(RingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RingActivity_ViewBinding(final RingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; it fails with the quoted description if
    // tv_stop is absent.
    view = Utils.findRequiredView(source, R.id.tv_stop, "field 'tvStop' and method 'onViewClicked'");
    // castView fails if the view found is not a TextView.
    target.tvStop = Utils.castView(view, R.id.tv_stop, "field 'tvStop'", TextView.class);
    viewStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStop = null;

    viewStop.setOnClickListener(null);
    viewStop = null;
  }
}
