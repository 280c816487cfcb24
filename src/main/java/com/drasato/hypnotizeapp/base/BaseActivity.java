package com.drasato.hypnotizeapp.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Sets the subclass's layout and binds its views through the subclass's _ViewBinding class.
 */
public abstract class BaseActivity extends Activity {

    /**
     * Layout resource that onCreate shows before binding the views.
     */
    public abstract int getContentViewID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because ButterKnife.bind looks the bound views up in it.
        setContentView(getContentViewID());
        ButterKnife.bind(this);
    }
}
