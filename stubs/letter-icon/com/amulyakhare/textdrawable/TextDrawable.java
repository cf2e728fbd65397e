package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the TextDrawable letter-icon library (no registry that the build reaches serves it): a
 * Drawable that fills its bounds with a colour and draws a short text centred on it. Only the members
 * that the app's adapters call.
 */
public class TextDrawable extends Drawable {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String label;

    private TextDrawable(Builder builder, String label, int color) {
        this.label = builder.upperCase ? label.toUpperCase() : label;
        fill.setColor(color);
        text.setColor(builder.textColor);
        text.setTypeface(builder.font);
        text.setFakeBoldText(builder.bold);
        text.setTextSize(builder.fontSize);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        canvas.drawRect(r, fill);
        float baseline = r.exactCenterY() - (text.descent() + text.ascent()) / 2;
        canvas.drawText(label, r.exactCenterX(), baseline, text);
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        text.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
        text.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        int textColor = 0xFFFFFFFF;
        Typeface font = Typeface.DEFAULT;
        int fontSize = 30;
        boolean bold;
        boolean upperCase;

        public Builder beginConfig() {
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder useFont(Typeface typeface) {
            font = typeface;
            return this;
        }

        public Builder fontSize(int size) {
            fontSize = size;
            return this;
        }

        public Builder bold() {
            bold = true;
            return this;
        }

        public Builder toUpperCase() {
            upperCase = true;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRect(String label, int color) {
            return new TextDrawable(this, label, color);
        }
    }
}
