/*
 * Binds a single-image list row for view type 1. It loads the item's thumbnail into the rounded
 * image, then reshapes the row's ConstraintLayout to suit the picture's shape. When the item
 * carries a thumbnail width, the stored size decides the shape at once. Otherwise Glide decodes
 * the bitmap and the same three-way choice runs in its callback. The item is kept as a tag on the
 * row so that late callbacks can tell whether the row was rebound.
 */
package unnamed

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.common.entity.FileUploadDTO
import com.beldavio.common.views.click.CRadiuImageView

class OnePicProvider : BaseItemProvider<FileUploadDTO>() {
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.plaza_item_one_pic

    override fun convert(helper: BaseViewHolder, item: FileUploadDTO) {
        ImageLoader.load(
            item.thumbnailUrl,
            helper.getView(R.id.crivAcademy),
            R.drawable.plaza_shape_placeholder_map
        )
        val imgComAcaItemImg = helper.getView<CRadiuImageView>(R.id.crivAcademy)
        val clMainContent = helper.getView<ConstraintLayout>(R.id.clContent)
        // The tag key and the view share the clContent id. The callback below compares this tag by
        // identity to skip results that arrive after the recycled row shows another item.
        clMainContent.setTag(R.id.clContent, item)
        // A zero width is read as size unknown. A positive width with zero height gives an
        // infinite scale, which falls into the 4:3 branch.
        if (item.thumbnailWidth != 0f) {
            val width = item.thumbnailWidth
            val height = item.thumbnailHeight
            // For example, 600 by 1000 gives 0.6, at most 0.75, so the tall 3:4 layout applies.
            // 1.3333334f is 4/3 as a float, so 1600 by 900 (1.78) takes the wide branch.
            val scale = width * 1.0f / height
            if (scale <= 0.75f) {
                imgComAcaItemImg.scaleType = ImageView.ScaleType.CENTER_CROP
                val constraintSet = ConstraintSet()
                constraintSet.clone(clMainContent)
                // The h prefix makes the height follow the width. Each branch clones the current
                // constraints, so only the ratio and the gl_x guideline change.
                constraintSet.setDimensionRatio(R.id.crivAcademy, "h,3:4") //设置宽高比
                constraintSet.setGuidelinePercent(R.id.gl_x, 0.66f)
                constraintSet.applyTo(clMainContent)
            } else if (scale >= 1.3333334f) {
                imgComAcaItemImg.scaleType = ImageView.ScaleType.CENTER_CROP
                val constraintSet = ConstraintSet()
                constraintSet.clone(clMainContent)
                constraintSet.setDimensionRatio(R.id.crivAcademy, "h,4:3") //设置宽高比
                constraintSet.setGuidelinePercent(R.id.gl_x, 0.88f)
                constraintSet.applyTo(clMainContent)
            } else {
                imgComAcaItemImg.scaleType = ImageView.ScaleType.FIT_START
                val constraintSet = ConstraintSet()
                constraintSet.clone(clMainContent)
                // Between the limits the real size is kept. For example, 1000 by 1000 gives
                // h,1000.0:1000.0, since the float values keep their decimals.
                val ratio = "h,${width}:${height}"
                constraintSet.setDimensionRatio(R.id.crivAcademy, ratio) //设置宽高比
                constraintSet.setGuidelinePercent(R.id.gl_x, 0.88f)
                constraintSet.applyTo(clMainContent)
            }
        } else {
            //加载图
            Glide.with(imgComAcaItemImg.context)
                .asBitmap()
                .load(item.thumbnailUrl)
                .into(object : SimpleTarget<Bitmap?>() {
                    // The thresholds and layouts match the stored-size branches, but here they use
                    // int pixel sizes, so the middle ratio has no decimals, e.g. h,800:700.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        // This is reference inequality, so a row rebound to another item, even an
                        // equal one, ignores the result.
                        if (clMainContent.getTag(R.id.clContent) !== item) return
                        if (resource.width * 1.0f / resource.height <= 0.75f) {
                            imgComAcaItemImg.scaleType = ImageView.ScaleType.CENTER_CROP
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(clMainContent)
                            constraintSet.setDimensionRatio(R.id.crivAcademy, "h,3:4") //设置宽高比
                            constraintSet.setGuidelinePercent(R.id.gl_x, 0.66f)
                            constraintSet.applyTo(clMainContent)
                        } else if (resource.width * 1.0f / resource.height >= 1.3333334f) {
                            imgComAcaItemImg.scaleType = ImageView.ScaleType.CENTER_CROP
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(clMainContent)
                            constraintSet.setDimensionRatio(R.id.crivAcademy, "h,4:3") //设置宽高比
                            constraintSet.setGuidelinePercent(R.id.gl_x, 0.88f)
                            constraintSet.applyTo(clMainContent)
                        } else {
                            imgComAcaItemImg.scaleType = ImageView.ScaleType.FIT_START
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(clMainContent)
                            val ratio = "h," + resource.width + ":" + resource.height
                            constraintSet.setDimensionRatio(
                                R.id.crivAcademy,
                                ratio
                            ) //设置宽高比
                            constraintSet.setGuidelinePercent(R.id.gl_x, 0.88f)
                            constraintSet.applyTo(clMainContent)
                        }
                    }
                })
        }
    }
}
