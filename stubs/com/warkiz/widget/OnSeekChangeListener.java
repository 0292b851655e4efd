// Stands in for com.warkiz.widget.OnSeekChangeListener (IndicatorSeekBar 2.x): told while an
// IndicatorSeekBar's progress changes and when a touch on it starts and stops.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
