/*
 * A platform SeekBar with its own listener type. setOnProgressChangeListener wraps the listener in
 * an OnSeekBarChangeListener that forwards each of the three callbacks, passing this
 * DiscreteSeekBar in place of the plain SeekBar. The colour setters apply single-colour tint lists
 * to the background, the progress track and the thumb.
 */
package com.tallalia.webview.widget.discreteSeekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A seek bar with discrete integer steps, tinted scrubber/thumb/ripple colours and a progress listener. */
public class DiscreteSeekBar extends SeekBar {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangeListener(final OnProgressChangeListener listener) {
        // Passing null clears the platform listener, so the wrapper is never built around a null
        // listener.
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }

    public void setRippleColor(int color) {
        if (getBackground() != null) {
            // The tint is applied only when a background drawable exists; without one the call
            // does nothing.
            getBackground().setTintList(ColorStateList.valueOf(color));
        }
    }

    public void setScrubberColor(int color) {
        // Tints the progress (filled) part of the track.
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setThumbColor(int thumbColor, int indicatorColor) {
        // The thumb is tinted with thumbColor as a single-colour list.
        setThumbTintList(ColorStateList.valueOf(thumbColor));
    }
}
