/*
 * Shows an image URL in an ImageView or, for an empty URL, clears the image and applies an "empty"
 * background; non-empty URLs are passed to the loader, and an optional "loaded" background is set.
 */
package com.teltatro.gracegift.image;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

public class ImageDisplayer {
    private ImageLoader loader;
    private Drawable emptyBackground;
    private Drawable loadedBackground;
    private int emptyBackgroundRes;

    /**
     * Only the empty-background resource is set here, so emptyBackground stays null and the
     * resource branch is used.
     */
    public ImageDisplayer(ImageLoader loader, Drawable loadedBackground, int emptyBackgroundRes) {
        super();
        this.loader = loader;
        this.loadedBackground = loadedBackground;
        this.emptyBackgroundRes = emptyBackgroundRes;
    }

    /**
     * With this constructor emptyBackgroundRes stays 0, so only the drawable branch can apply.
     */
    public ImageDisplayer(ImageLoader loader, Drawable loadedBackground, Drawable emptyBackground) {
        super();
        this.loader = loader;
        this.loadedBackground = loadedBackground;
        this.emptyBackground = emptyBackground;
    }

    public void display(String url, ImageView imageView) {
        displayWithBackgrounds(url, imageView, true, true);
    }
    
    public void displayWithBackgrounds(String url, ImageView imageView, boolean useLoadedBackground, boolean useEmptyBackground) {
        // Null and "" both take this branch; the image is cleared so a recycled view does not keep
        // its previous picture.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageBitmap(null);
            if (useEmptyBackground && emptyBackground != null) {
                imageView.setBackgroundDrawable(emptyBackground);
            } else if (useEmptyBackground && emptyBackgroundRes != 0) {
                // The colour resource is looked up by the view, not used as a colour value.
                imageView.setBackgroundResource(emptyBackgroundRes);
            }
        } else {
            // The loaded background is applied right after the load starts, whether or not the
            // image has arrived yet.
            loader.display(url, imageView);
            if (useLoadedBackground && loadedBackground != null) {
                imageView.setBackgroundDrawable(loadedBackground);
            }
        }
    }
}
