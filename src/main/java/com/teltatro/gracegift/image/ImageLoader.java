/*
 * Downloads a bitmap over HTTP for a URL key and feeds it to the inherited asynchronous loader.
 * display passes the URL, the view and the inherited placeholder to loadImage, and processBitmap
 * does the fetch and decode for one key.
 */
package com.teltatro.gracegift.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads images from their URLs.
 */
public class ImageLoader extends AsyncBitmapLoader {

    public ImageLoader(FragmentActivity activity) {
        super(activity);
    }

    public void display(String url, ImageView imageView) {
        loadImage(url, imageView, placeholder);
    }

    @Override
    protected Bitmap processBitmap(Object key) {
        try {
            // String.valueOf turns a null key into the text "null", which has no protocol and so
            // fails as a MalformedURLException, an IOException.
            HttpURLConnection connection = (HttpURLConnection) new URL(String.valueOf(key)).openConnection();
            try {
                InputStream in = connection.getInputStream();
                try {
                    // decodeStream returns null for bytes that are not a decodable image, so
                    // callers get null both for bad data and for failed downloads.
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            logger.warn("image download failed: " + key, e);
            return null;
        }
    }
}
