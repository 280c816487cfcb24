/*
 * Looks up the two text views and the three clickable views under a root view, stores the text
 * views into MainActivity's fields, and wires each click through a debouncing listener to
 * onViewClicked. unbind undoes this once: it clears the fields and listeners, and a second call
 * throws.
 */
package com.drasato.hypnotizeapp.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasato.hypnotizeapp.R;

/**
 * Binds the song and play views and routes the three clicks to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listeners set here.
   */
  private View viewPlay;

  private View viewAllMusic;

  private View viewTime;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if tv_song is missing or not a TextView.
    target.tvSong = Utils.findRequiredViewAsType(source, R.id.tv_song, "field 'tvSong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_play, "field 'tvPlay' and method 'onViewClicked'");
    target.tvPlay = Utils.castView(view, R.id.tv_play, "field 'tvPlay'", TextView.class);
    viewPlay = view;
    // ButterKnife's debouncing listener drops further clicks until a runnable it posts to the main
    // thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.tv_all_music, "method 'onViewClicked'");
    viewAllMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "method 'onViewClicked'");
    viewTime = view;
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
    MainActivity target = this.target;
    // A second unbind fails, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSong = null;
    target.tvPlay = null;

    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewAllMusic.setOnClickListener(null);
    viewAllMusic = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
  }
}
