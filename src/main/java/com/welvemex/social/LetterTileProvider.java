package com.welvemex.social;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Makes the square tile shown in place of a missing profile picture: the first letter of the
 * name, in white, on a colour picked from the key so that one key always gets the same colour.
 */
public class LetterTileProvider {

    private static final int[] TILE_COLORS = {
            0xFFE57373, 0xFFF06292, 0xFFBA68C8, 0xFF9575CD, 0xFF7986CB, 0xFF64B5F6,
            0xFF4FC3F7, 0xFF4DD0E1, 0xFF4DB6AC, 0xFF81C784, 0xFFAED581, 0xFFFF8A65,
            0xFFD4E157, 0xFFFFD54F, 0xFFFFB74D, 0xFFA1887F, 0xFF90A4AE};

    /**
     * The paint, bounds and canvas are shared by every call, not created for each tile.
     */
    private final TextPaint paint = new TextPaint();
    private final Rect bounds = new Rect();
    private final Canvas canvas = new Canvas();

    public LetterTileProvider(Context context) {
        paint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        paint.setColor(0xFFFFFFFF);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
    }

    /**
     * A width by height tile with the first letter of displayName (none when it is empty), on the
     * colour of key.
     */
    public Bitmap getLetterTile(String displayName, String key, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        // Math.abs turns a negative hash into an index. For example, a key whose hash is -20 gets
        // 20 % 17 = 3, the fourth colour. A null key gets the same colour as an empty one.
        canvas.drawColor(TILE_COLORS[Math.abs((key == null ? "" : key).hashCode()) % TILE_COLORS.length]);
        if (displayName != null && displayName.trim().length() > 0) {
            String letter = displayName.trim().substring(0, 1).toUpperCase();
            // The letter is 60% of the tile height, so a 100-pixel tile gets 60-pixel text.
            paint.setTextSize(height * 0.6f);
            paint.getTextBounds(letter, 0, 1, bounds);
            // drawText places the text baseline, not its top. Adding half the glyph height centres
            // the letter: with a glyph 44 high in a 100-high tile, the baseline is at 50 + 22 =
            // 72.
            canvas.drawText(letter, width / 2f, height / 2f + (bounds.bottom - bounds.top) / 2f, paint);
        }
        // Detaches the bitmap, so the shared canvas does not keep drawing onto the tile it
        // returned.
        canvas.setBitmap(null);
        return bitmap;
    }
}
