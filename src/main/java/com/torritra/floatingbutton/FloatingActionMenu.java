/*
 * Lays out a vertical LinearLayout, aligned to the bottom end, that ends up with two children: an
 * inner items column and a menu button made in code. After inflation, onFinishInflate moves each
 * child declared in the layout into the items column, then appends the column and the button, so
 * the button sits below the items. Clicking the button toggles the opened flag, which shows or
 * hides the column and tells the update listener. A touch that lands on the menu itself can also
 * close it.
 */
package com.torritra.floatingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of FloatingActionButtons that opens and closes from a menu button at its foot. The
 * buttons declared inside it in a layout go into an item column that shows only while the menu is
 * open; each button keeps its own visibility within that column.
 */
public class FloatingActionMenu extends LinearLayout {

    /**
     * Holds the declared buttons; it is GONE while closed and VISIBLE while open.
     */
    private final LinearLayout items;
    private final FloatingActionButton menuButton;
    /**
     * open and close act only when this flag changes, so the listener hears each transition once
     * and repeated calls do nothing.
     */
    private boolean opened;
    private boolean closedOnTouchOutside;
    private OnFloatingActionsMenuUpdateListener updateListener;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        items = new LinearLayout(context);
        items.setOrientation(VERTICAL);
        items.setGravity(Gravity.END);
        items.setVisibility(GONE);
        menuButton = new FloatingActionButton(context);
        menuButton.setImageResource(android.R.drawable.ic_input_add);
        menuButton.setContentDescription("Menu");
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(true);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are copied to a list first because removing them while reading by index
        // would shift the indices. They must leave this view before items.addView, since a view
        // with a parent cannot be added elsewhere.
        List<View> declared = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            declared.add(getChildAt(i));
        }
        removeAllViews();
        for (View child : declared) {
            items.addView(child);
        }
        addView(items, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(menuButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public boolean isOpened() {
        return opened;
    }

    private void open(boolean animate) {
        if (!opened) {
            opened = true;
            items.setVisibility(VISIBLE);
            if (updateListener != null) {
                updateListener.onMenuExpanded();
            }
        }
    }

    public void close(boolean animate) {
        if (opened) {
            opened = false;
            items.setVisibility(GONE);
            if (updateListener != null) {
                updateListener.onMenuCollapsed();
            }
        }
    }

    private void toggle(boolean animate) {
        if (opened) {
            close(animate);
        } else {
            open(animate);
        }
    }

    /** Closes the menu and hides it with its menu button. */
    public void hideMenu(boolean animate) {
        close(animate);
        // close runs first, so the listener hears onMenuCollapsed and the menu is already closed
        // whenever it is shown again.
        setVisibility(GONE);
    }

    public void showMenu(boolean animate) {
        // The menu comes back in whatever open state it had; after hideMenu that is closed.
        setVisibility(VISIBLE);
    }

    public void setClosedOnTouchOutside(boolean close) {
        closedOnTouchOutside = close;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the menu itself missed every button: it closes an open menu.
        if (closedOnTouchOutside && opened) {
            // Every event of the gesture is consumed so that the DOWN is claimed and the later
            // events reach this view; only the UP closes the menu.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                close(true);
            }
            return true;
        }
        // With the option off or the menu closed, touches get the normal LinearLayout handling.
        return super.onTouchEvent(event);
    }

    public void setMenuButtonColorNormal(int color) {
        menuButton.setColorNormal(color);
    }

    public void setMenuButtonColorPressed(int color) {
        menuButton.setColorPressed(color);
    }

    public void setMenuButtonColorRipple(int color) {
        menuButton.setColorRipple(color);
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * Called once per actual open or close, from open and close.
     */
    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }
}
