/*
 * Html.ImageGetter that loads each image source with Glide. getDrawable returns an empty
 * LevelListDrawable at once. When the bitmap arrives it is added as level 1, the bounds are set to
 * the bitmap's size, and the TextView's text is set again so the image gets laid out.
 */
package com.almelio.cn.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class MImageGetter implements Html.ImageGetter {
     Context context;
     TextView container;

    public MImageGetter(Context context, TextView container) {
        this.context = context;
        this.container = container;
    }


    @Override
    public Drawable getDrawable(String source) {
        // This instance is returned now and filled in later, so the spans built by Html keep
        // pointing at it.
        final LevelListDrawable drawable = new LevelListDrawable();


        Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if(resource !=null){

                    Drawable d = new BitmapDrawable(resource);

                    drawable.addLevel(1, 1, d);
                    drawable.setBounds(0, 0,resource.getWidth(),resource.getHeight());
                    drawable.setLevel(1);

                    container.invalidate();
                    // Setting the same text again makes the TextView measure its spans again and
                    // pick up the new bounds.
                    container.setText(container.getText());
                }
            }
        });




        return drawable;
    }
}
