/*
 * Draws a filled circle with centred text, built in one chain through the nested Builder. The
 * Builder holds the colours, typeface, size and case, and buildRound fixes the text and fill
 * colour, then passes itself to the private constructor, which copies everything into two paints.
 * The shape's own paint fills the oval and a separate paint draws the text, so setAlpha and
 * setColorFilter update both.
 */
package com.welvemex.social;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A round drawable of one colour with a short text (an initial) centred on it, made through
 * builder().beginConfig()...endConfig().buildRound(text, color).
 */
public class TextDrawable extends ShapeDrawable {

    /**
     * A second paint is needed because the ShapeDrawable's paint is the oval's fill colour.
     */
    private final Paint textPaint;
    private final String text;
    private final int fontSize;

    private TextDrawable(Builder builder) {
        super(new OvalShape());
        getPaint().setColor(builder.color);
        // Upper-casing happens once here, so draw always paints the stored form.
        text = builder.toUpperCase ? builder.text.toUpperCase() : builder.text;
        fontSize = builder.fontSize;
        textPaint = new Paint();
        textPaint.setColor(builder.textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        int width = r.width();
        int height = r.height();
        // A negative size means automatic: half the smaller side, e.g. bounds of 96 by 64 pixels
        // give 32-pixel text; zero is used as given.
        textPaint.setTextSize(fontSize < 0 ? Math.min(width, height) / 2f : fontSize);
        // Align.CENTER centres the text horizontally on x; ascent is negative and descent
        // positive, so subtracting their average moves the baseline down to centre the glyphs,
        // e.g. ascent -28 and descent 8 shift it 10 pixels below the middle.
        canvas.drawText(text, r.left + width / 2f,
                r.top + height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Applying alpha to both paints fades the text together with the circle.
        textPaint.setAlpha(alpha);
        super.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
        super.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners outside the oval are transparent.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Collects the text settings between beginConfig() and endConfig(), then builds the drawable.
     */
    public static class Builder {
        private String text = "";
        private int color = Color.GRAY;
        private int textColor = Color.WHITE;
        private Typeface font = Typeface.DEFAULT;
        /**
         * -1 marks automatic sizing; draw treats any negative value that way.
         */
        private int fontSize = -1;
        private boolean toUpperCase;

        /**
         * Returns the same builder and changes nothing; beginConfig and endConfig only frame the
         * settings in a call chain.
         */
        public Builder beginConfig() {
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        /** Text size in pixels; without it the text is half the drawable's size. */
        public Builder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        public Builder toUpperCase() {
            this.toUpperCase = true;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRound(String text, int color) {
            // Null text becomes "" so the constructor's toUpperCase and draw's drawText never see
            // null; each call builds a new drawable but keeps the earlier settings, so the builder
            // can be reused.
            this.text = text == null ? "" : text;
            this.color = color;
            return new TextDrawable(this);
        }
    }
}
