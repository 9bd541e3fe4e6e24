/*
 * Replacement for the Smart Image View library's ImageView: setImageUrl fetches the picture off
 * the main thread and shows it on the main thread; on a failure the view stays as it was.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class SmartImageView extends ImageView {

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No image cache here, unlike the library: every call downloads again.
     */
    public void setImageUrl(final String url) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    try {
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        if (bitmap != null) {
                            post(new Runnable() {
                                public void run() {
                                    setImageBitmap(bitmap);
                                }
                            });
                        }
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    // The view keeps what it showed.
                }
            }
        }).start();
    }
}
