package unnamed

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.beldavio.common.R
import com.bumptech.glide.Glide
import kotlin.jvm.JvmStatic

/** Loads a picture from a URL into an ImageView, with Glide. */
object ImageLoader {
    @JvmStatic
    fun load(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /** The placeholder shows while loading and when there is no picture. */
    @JvmStatic
    fun load(url: String?, imageView: ImageView, @DrawableRes placeholder: Int) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }
}

/** Loads a user's avatar; without one, the default head for the user's sex (2 = female) shows. */
object AvatarLoader {
    @JvmStatic
    fun load(url: String?, imageView: ImageView, sex: Int?) {
        val head = if (sex == 2) R.drawable.common_pic_head_female else R.drawable.common_pic_head
        ImageLoader.load(url, imageView, head)
    }
}
