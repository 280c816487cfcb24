/*
 * Binds AllMusicActivity's annotated fields to views found under a source view and routes clicks
 * on all nine clickable views to onViewClicked, which dispatches on the clicked view's id. The
 * one-argument constructor uses the window's decor view as the source. Each clickable view is also
 * kept in a field of its own so unbind can detach its listener. unbind nulls the activity's view
 * fields and these listeners, and may run only once per binding.
 */
package com.drasato.hypnotizeapp.ui.allmusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasato.hypnotizeapp.R;
import com.drasato.hypnotizeapp.ui.widget.SimpleCircleRoundView;

public class AllMusicActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private AllMusicActivity target;

    /**
     * These fields exist only so unbind can remove the listeners, including the back view, which
     * has no activity field.
     */
    private View viewMusicLight;
    private View viewMusicNature;
    private View viewMusicThink;
    private View viewMusicWhite;
    private View viewPlayNature;
    private View viewPlayLight;
    private View viewPlayWhite;
    private View viewPlayThink;
    private View viewBack;

    @UiThread
    public AllMusicActivity_ViewBinding(AllMusicActivity target) {
        // Views are looked up under the decor view, so the layout holding these ids must already
        // be set on the window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllMusicActivity_ViewBinding(final AllMusicActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's lookup throws an IllegalStateException naming the field when the id is
        // missing or the view has a different type; tvPlayingList is bound without a click
        // listener.
        target.tvPlayingList = Utils.findRequiredViewAsType(source, R.id.tv_playing_list, "field 'tvPlayingList'", TextView.class);
        // The description string is what appears in the error message if this view is not found.
        view = Utils.findRequiredView(source, R.id.img_music_white, "field 'imgMusicWhite' and method 'onViewClicked'");
        target.imgMusicWhite = Utils.castView(view, R.id.img_music_white, "field 'imgMusicWhite'", SimpleCircleRoundView.class);
        viewMusicWhite = view;
        // A debouncing listener ignores further clicks on any debounced view until its reset runs
        // on the main thread, so a fast double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is handed on unchanged so onViewClicked can tell circles, play
                // buttons and back apart by id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_music_nature, "field 'imgMusicNature' and method 'onViewClicked'");
        target.imgMusicNature = Utils.castView(view, R.id.img_music_nature, "field 'imgMusicNature'", SimpleCircleRoundView.class);
        viewMusicNature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_music_light, "field 'imgMusicLight' and method 'onViewClicked'");
        target.imgMusicLight = Utils.castView(view, R.id.img_music_light, "field 'imgMusicLight'", SimpleCircleRoundView.class);
        viewMusicLight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_music_think, "field 'imgMusicThink' and method 'onViewClicked'");
        target.imgMusicThink = Utils.castView(view, R.id.img_music_think, "field 'imgMusicThink'", SimpleCircleRoundView.class);
        viewMusicThink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_play_white, "field 'imgPlayWhite' and method 'onViewClicked'");
        target.imgPlayWhite = Utils.castView(view, R.id.img_play_white, "field 'imgPlayWhite'", ImageView.class);
        viewPlayWhite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_play_nature, "field 'imgPlayNature' and method 'onViewClicked'");
        target.imgPlayNature = Utils.castView(view, R.id.img_play_nature, "field 'imgPlayNature'", ImageView.class);
        viewPlayNature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_play_light, "field 'imgPlayLight' and method 'onViewClicked'");
        target.imgPlayLight = Utils.castView(view, R.id.img_play_light, "field 'imgPlayLight'", ImageView.class);
        viewPlayLight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_play_think, "field 'imgPlayThink' and method 'onViewClicked'");
        target.imgPlayThink = Utils.castView(view, R.id.img_play_think, "field 'imgPlayThink'", ImageView.class);
        viewPlayThink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The back view is looked up only for its click; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewBack = view;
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
        AllMusicActivity target = this.target;
        // A second call to unbind fails here with the message shown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest makes any later call hit the check above.
        this.target = null;

        // Activity code that reads these fields after unbind sees null.
        target.tvPlayingList = null;
        target.imgMusicWhite = null;
        target.imgMusicNature = null;
        target.imgMusicLight = null;
        target.imgMusicThink = null;
        target.imgPlayWhite = null;
        target.imgPlayNature = null;
        target.imgPlayLight = null;
        target.imgPlayThink = null;

        // Removing each listener drops the view's reference, held through the anonymous class,
        // back to the activity.
        viewMusicWhite.setOnClickListener(null);
        viewMusicWhite = null;
        viewMusicNature.setOnClickListener(null);
        viewMusicNature = null;
        viewMusicLight.setOnClickListener(null);
        viewMusicLight = null;
        viewMusicThink.setOnClickListener(null);
        viewMusicThink = null;
        viewPlayWhite.setOnClickListener(null);
        viewPlayWhite = null;
        viewPlayNature.setOnClickListener(null);
        viewPlayNature = null;
        viewPlayLight.setOnClickListener(null);
        viewPlayLight = null;
        viewPlayThink.setOnClickListener(null);
        viewPlayThink = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
