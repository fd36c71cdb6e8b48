// Stand-in for BeautifyLib's TextSticker (not served by Maven Central): renders its text lines into the sticker bitmap.
package com.yyx.beautifylib.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class TextSticker extends Sticker {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    public TextSticker(String text, int color, Typeface typeface, float size) {
        super(null);
        this.text = text;
        paint.setColor(color);
        paint.setTypeface(typeface);
        paint.setTextSize(size);
        resizeText();
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        resizeText();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        resizeText();
    }

    public void resizeText() {
        String[] lines = text.split("\n");
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lh = fm.descent - fm.ascent, w = 1, pad = paint.getTextSize() / 4;
        for (String l : lines) w = Math.max(w, paint.measureText(l));
        bitmap = Bitmap.createBitmap((int) Math.ceil(w + 2 * pad), (int) Math.ceil(lh * lines.length + 2 * pad), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) c.drawText(lines[i], pad, pad - fm.ascent + i * lh, paint);
    }
}
