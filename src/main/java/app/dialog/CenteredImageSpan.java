package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable, float f) {
        super(drawable);
        Intrinsics.checkNotNullParameter(drawable, "drawable");
    }

    // Draws the drawable vertically centred on the line's font metrics.
    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        if (this.getDrawable() != null) {
            // Saving and restoring keeps the translation from affecting later drawing on this
            // canvas.
            canvas.save();
            float bottom = Math.abs(paint.getFontMetrics().bottom);
            // E.g. top -20, bottom 6 and a drawable 10 pixels high give y = line top + (20 + 6) / 2 - 5 = line top + 8.
            canvas.translate(f, i3 + (Math.abs(paint.getFontMetrics().top) + bottom) / 2.0f - this.getDrawable().getBounds().height() / 2.0f);
            this.getDrawable().draw(canvas);
            canvas.restore();
        }
    }
}
