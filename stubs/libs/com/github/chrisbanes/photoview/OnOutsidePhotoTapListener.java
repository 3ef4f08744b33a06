// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry here serves: only the members this app calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
