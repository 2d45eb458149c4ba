// Stand-in for ChatKit (com.github.stfalcon:chatkit, not served by Maven Central): loads an avatar or picture into a view.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
