/*
 * Static helpers: dp-to-pixel conversion and a view's offset inside the activity content view.
 */
package com.welvemex.social;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

public class Utils {

    /**
     * Truncates the result: 10dp at density 1.5 gives 15, and 1dp at 0.75 gives 0.
     */
    public static int dpToPx(float dp, Resources res){
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Adds getTop up the parent chain, content view included. The chain must reach the content
     * view.
     */
    public static int getRelativeTop(View myView) {
        if (myView.getId() == android.R.id.content)
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

    public static int getRelativeLeft(View myView) {
        if (myView.getId() == android.R.id.content)
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }
}
