package com.x.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A container whose owner is told of its state changes through a StateCallback. */
public class StateLayout extends FrameLayout {
    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface StateCallback {
    }
}
