/*
 * Gives an ImageButton a round background built in code. It is a StateListDrawable with two oval
 * GradientDrawables, one in the pressed colour for the pressed state and one in the normal colour
 * for every other state. Each constructor and the normal and pressed colour setters rebuild the
 * whole drawable, so a new colour shows at once.
 */
package com.torritra.floatingbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Round action button of a FloatingActionMenu: an image button on a circle whose colour follows the
 * normal and pressed colours set on it.
 */
public class FloatingActionButton extends ImageButton {

    /**
     * The defaults are opaque ARGB colours; the ripple default is white at an alpha of 0x40, about
     * a quarter.
     */
    private int colorNormal = 0xFF168881;
    private int colorPressed = 0xFF0F5F5A;
    private int colorRipple = 0x40FFFFFF;

    public FloatingActionButton(Context context) {
        super(context);
        updateBackground();
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateBackground();
    }

    public void setColorNormal(int color) {
        colorNormal = color;
        updateBackground();
    }

    public void setColorPressed(int color) {
        colorPressed = color;
        updateBackground();
    }

    public void setColorRipple(int color) {
        colorRipple = color;
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, circle(colorPressed));
        // The empty state set matches any state, so it must come after the pressed entry, since a
        // StateListDrawable uses the first entry that matches.
        background.addState(new int[]{}, circle(colorNormal));
        setBackground(background);
    }

    private static GradientDrawable circle(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        return circle;
    }
}
