package a.a.a;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the letter-icon library the app names as a.a.a.a_2 (no registry serves it): a Drawable
 * that fills its bounds with a colour and draws a short text centred on it. Only the members that the
 * app's adapters call: a() gives a builder; c()/d() open and close its settings, a(int) text colour,
 * a(Typeface) font, b(int) font size, a() bold, b() upper case, a(String, int) builds the drawable.
 */
public class a_2 extends Drawable {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String label;

    private a_2(Builder builder, String label, int color) {
        this.label = builder.upperCase ? label.toUpperCase() : label;
        fill.setColor(color);
        text.setColor(builder.textColor);
        text.setTypeface(builder.font);
        text.setFakeBoldText(builder.bold);
        text.setTextSize(builder.fontSize);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder a() {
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

        public Builder c() {
            return this;
        }

        public Builder a(int color) {
            textColor = color;
            return this;
        }

        public Builder a(Typeface typeface) {
            font = typeface;
            return this;
        }

        public Builder b(int size) {
            fontSize = size;
            return this;
        }

        public Builder a() {
            bold = true;
            return this;
        }

        public Builder b() {
            upperCase = true;
            return this;
        }

        public Builder d() {
            return this;
        }

        public a_2 a(String label, int color) {
            return new a_2(this, label, color);
        }
    }
}
