/*
 * Picasso transformation that draws the loaded bitmap into a new bitmap of the same size with
 * rounded corners. The corner radius is set once, from the screen density.
 */
package com.almelio.cn.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the picture's corners by 5dp.
 */
public class RoundTransform implements Transformation {
    private final float radius;

    public RoundTransform(Context context) {
        // 5dp in pixels: at density 3.0 the radius is 15 px.
        radius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // ARGB_8888 keeps the corners outside the rounded rectangle transparent.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source pixels; CLAMP would only matter beyond the edges, which the
        // same-size rectangle never reaches.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Picasso requires the source to be recycled when a new bitmap is returned.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso keys its cache by this string, so different radii, such as "round15.0" and
        // "round7.5", are cached separately.
        return "round" + radius;
    }
}
