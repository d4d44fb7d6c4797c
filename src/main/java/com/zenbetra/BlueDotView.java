/*
 * Draws a blue location dot over a zoomable, pannable image. Callers set a point in image source
 * coordinates. Once the image is ready, each draw maps that point to screen coordinates, so the
 * dot follows panning and zooming. The dot is a filled circle with a translucent halo and a thin
 * white rim.
 */
package com.zenbetra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class BlueDotView extends SubsamplingScaleImageView {

    // Dot radius and centre in source coordinates; nothing is drawn until a centre is set
    private float radius = 1;
    private PointF dotCenter = null;

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * The new centre shows on the next redraw; this setter does not request one.
     */
    public void setDotCenter(PointF dotCenter) {
        this.dotCenter = dotCenter;
    }

    // Constructors for creating the view in code or from layout XML
    public BlueDotView(Context context) {
        this(context, null);
    }

    public BlueDotView(Context context, AttributeSet attr) {
        super(context, attr);
        initialise();
    }

    // Enables drawing and limits panning to the image centre
    private void initialise() {
        // Without this the view skips onDraw and the dot is never painted.
        setWillNotDraw(false);
        setPanLimit(PAN_LIMIT_CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Before the image is loaded there is no scale, so source points cannot be mapped to the
        // view.
        if (!isReady()) {
            return;
        }

        if (dotCenter != null) {
            PointF vPoint = sourceToViewCoord(dotCenter);
            // Source radius times current zoom; for example, radius 4 at scale 2.5 gives 10 view
            // pixels.
            float scaledRadius = getScale()*radius;

            Paint paint= new Paint();

            Paint strock= new Paint();

            Paint strock1= new Paint();

            paint.setAntiAlias(true);

            strock.setAntiAlias(true);

            strock1.setAntiAlias(true);


            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            strock.setStyle(Paint.Style.STROKE);

            strock1.setStyle(Paint.Style.STROKE);

            paint.setColor(Color.parseColor("#4b74f5"));

            String color_r="50";

            // Eight-digit colours are read as alpha then RGB, so this is the fill colour at alpha
            // 0x50, which is 80 of 255, making the halo translucent.
            String finalString = "#" + color_r + "4b74f5";

            strock.setStrokeWidth(25);

            strock1.setColor(Color.WHITE);

            strock1.setStrokeWidth(2);

            strock.setColor(Color.parseColor(finalString));

            // All three circles share this centre and a fixed radius of 15 view pixels, so the dot
            // keeps its screen size at any zoom; the 25-wide stroke straddles the edge as a halo,
            // and the 2-pixel white rim is drawn last, on top.
            canvas.drawCircle(vPoint.x, vPoint.y, 15, paint);

            canvas.drawCircle(vPoint.x, vPoint.y, 15, strock);

            canvas.drawCircle(vPoint.x, vPoint.y, 15, strock1);
        }

    }
}
