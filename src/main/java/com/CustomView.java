/*
 * Draws one small blue dot with a faded halo and a thin white ring, all centred at (50,50) with
 * radius 10. The three paints are set up once in the constructor and reused on every onDraw call.
 */
package com;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class CustomView extends View {

    Long timer =System.currentTimeMillis();
    int color=Color.BLUE;
    private  Paint paint=new Paint();
    Paint strock=new Paint();
    Paint strock2=new Paint();
    public CustomView(Context context) {
        super(context);
        paint.setAntiAlias(true);
        strock.setAntiAlias(true);
        strock2.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        strock.setStyle(Paint.Style.STROKE);
        strock2.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4b74f5"));
        paint.setTextSize(20);
        // The leading byte of this colour is the alpha, so the 25-pixel-wide halo uses the fill's
        // RGB but is partly transparent.
        strock.setColor(Color.parseColor("#504b74f5"));
        strock.setStrokeWidth(25);
        strock2.setColor(Color.WHITE);
        strock2.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the fill goes first, the wide translucent stroke over it, and the 2-pixel
        // white stroke last so the ring stays visible on top.
        canvas.drawCircle(50,50,10,paint);
        canvas.drawCircle(50,50,10,strock);
        canvas.drawCircle(50,50,10,strock2);
    }
}
