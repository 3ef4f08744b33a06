// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry here serves: only the members this app calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
