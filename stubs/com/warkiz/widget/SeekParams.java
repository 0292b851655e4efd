// Stands in for com.warkiz.widget.SeekParams (IndicatorSeekBar 2.x): what an IndicatorSeekBar tells
// its OnSeekChangeListener about a progress change.
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;
    /** The tick the progress is at, counted from 0. */
    public int thumbPosition;
    /** That tick's text, or null without tick texts. */
    public String tickText;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
