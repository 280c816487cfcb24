/*
 * Connects TimeActivity's annotated fields and click handler to its layout. The constructor looks
 * up each required view by id in the source view, casts it and assigns it to the activity. It
 * attaches debouncing click listeners to the close-time button, the alarm button and the back
 * image, and all three route to onViewClicked. unbind reverses this: it clears the fields and
 * listeners and refuses a second call.
 */
package com.drasato.hypnotizeapp.ui.alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasato.hypnotizeapp.R;
import com.drasato.hypnotizeapp.ui.widget.CircleRoundView;
import com.drasato.hypnotizeapp.ui.widget.WaveView;
import com.ycuwq.datepicker.WheelPicker;

public class TimeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here means the binding has already been undone.
   */
  private TimeActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener later.
   */
  private View viewSetCloseTime;

  private View viewSetAlarm;

  private View viewImgBack;

  @UiThread
  public TimeActivity_ViewBinding(TimeActivity target) {
    // The window's decor view is used as the root so that any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeActivity_ViewBinding(final TimeActivity target, View source) {
    this.target = target;

    View view;
    // The ButterKnife helper throws IllegalStateException, naming the quoted field, if the id is
    // missing or the view has the wrong type.
    target.vWave = Utils.findRequiredViewAsType(source, R.id.v_wave, "field 'vWave'", WaveView.class);
    target.vRoll = Utils.findRequiredViewAsType(source, R.id.v_roll, "field 'vRoll'", CircleRoundView.class);
    target.vPickerClose = Utils.findRequiredViewAsType(source, R.id.v_picker_close, "field 'vPickerClose'", WheelPicker.class);
    target.layoutCircle = Utils.findRequiredViewAsType(source, R.id.layout_circle, "field 'layoutCircle'", ConstraintLayout.class);
    target.vPickerHour = Utils.findRequiredViewAsType(source, R.id.v_picker_hour, "field 'vPickerHour'", WheelPicker.class);
    target.vPickerMinute = Utils.findRequiredViewAsType(source, R.id.v_picker_minute, "field 'vPickerMinute'", WheelPicker.class);
    target.layoutAlarmWheel = Utils.findRequiredViewAsType(source, R.id.layout_alarm_wheel, "field 'layoutAlarmWheel'", LinearLayout.class);
    // The lookup and the cast are separate steps here because the same view needs both a field and
    // a click listener.
    view = Utils.findRequiredView(source, R.id.tv_set_close_time, "field 'tvSetCloseTime' and method 'onViewClicked'");
    target.tvSetCloseTime = Utils.castView(view, R.id.tv_set_close_time, "field 'tvSetCloseTime'", TextView.class);
    viewSetCloseTime = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after one it has just
    // handled. onViewClicked tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_alarm, "field 'tvSetAlarm' and method 'onViewClicked'");
    target.tvSetAlarm = Utils.castView(view, R.id.tv_set_alarm, "field 'tvSetAlarm'", TextView.class);
    viewSetAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'tvCloseTime'", TextView.class);
    target.tvWakeTime = Utils.findRequiredViewAsType(source, R.id.tv_wake_time, "field 'tvWakeTime'", TextView.class);
    target.tvWakeTimeCountDown = Utils.findRequiredViewAsType(source, R.id.tv_wake_time_count_down, "field 'tvWakeTimeCountDown'", TextView.class);
    target.layoutAlarm = Utils.findRequiredView(source, R.id.layout_alarm, "field 'layoutAlarm'");
    // The back image has only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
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
    TimeActivity target = this.target;
    // Taking the target and then nulling it makes a second unbind throw instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vWave = null;
    target.vRoll = null;
    target.vPickerClose = null;
    target.layoutCircle = null;
    target.vPickerHour = null;
    target.vPickerMinute = null;
    target.layoutAlarmWheel = null;
    target.tvSetCloseTime = null;
    target.tvSetAlarm = null;
    target.tvCloseTime = null;
    target.tvWakeTime = null;
    target.tvWakeTimeCountDown = null;
    target.layoutAlarm = null;

    // Removing the listeners drops their captured reference to the activity.
    viewSetCloseTime.setOnClickListener(null);
    viewSetCloseTime = null;
    viewSetAlarm.setOnClickListener(null);
    viewSetAlarm = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
