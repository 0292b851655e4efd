/*
 * Turns a plain button into a toggle: the click listener set in the constructor flips the selected
 * state and then passes the new state to the listener from setOnSelectListener, if one is set.
 */
package com.telmera.ar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.CheckChangeListener;

/** A toggle button: a click flips its selected state and tells the select listener. */
public class MyButton extends Button {
    private CheckChangeListener onSelectListener;

    public MyButton(Context context) {
        this(context, null);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            setSelected(!isSelected());
            if (onSelectListener != null) {
                // isSelected is read after the flip, so the listener gets the new state.
                onSelectListener.onCheckedChanged(isSelected());
            }
        });
    }

    public void setOnSelectListener(CheckChangeListener listener) {
        onSelectListener = listener;
    }
}
