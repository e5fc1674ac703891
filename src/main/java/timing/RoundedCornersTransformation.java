/*
 * Picasso runs transform on each loaded bitmap and caches the result under key, so two instances
 * with the same radius and margin share cached output.
 */
package timing;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that draws the picture with corners rounded by radius, inset by margin on
 * every side.
 */
public class RoundedCornersTransformation implements Transformation {

    public final int radius;
    public final int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The new ARGB_8888 bitmap starts fully transparent, so the corners and the margin strip
        // stay see-through; a 200x100 source with margin 10 draws the rounded rect from (10,10) to
        // (190,90).
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(output).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin,
                source.getHeight() - margin), radius, radius, paint);
        // Picasso expects the source to be recycled when a different bitmap is returned; source
        // must not be touched after this line.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // The key must change whenever the output would, which is why both parameters are in it.
        return "rounded(radius=" + radius + ", margin=" + margin + ")";
    }
}
