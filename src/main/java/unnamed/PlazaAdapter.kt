/*
 * Binds each plaza post (CommentDTO) into one list row: the divider, the delete and time labels,
 * the author info, the collapsible text, an image grid, the like and comment counts, and font
 * sizes. convert calls the private setters in a fixed order for every bound row, and setFontMode
 * runs last. Whether a post's text is expanded is written back to the item's isOpen, so a recycled
 * row restores it on the next bind. Image taps open a picture viewer through ARouter. Clicks on
 * the other registered child views go to whatever item-child click listener the adapter's owner
 * sets.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.entity.FileUploadDTO
import com.beldavio.mycommon.views.MyGridLayoutManager
import com.beldavio.mycommon.views.expand.ExpandTextView
import com.beldavio.plaza.entity.response.CommentDTO
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import java.util.ArrayList

class PlazaAdapter :
    BaseQuickAdapter<CommentDTO, BaseViewHolder>(R.layout.plaza_item_plaza),
    LoadMoreModule {
    /**
     * Registers these views so their clicks reach the adapter's item-child click listener; what
     * each click does is decided by that listener, not here.
     */
    init {
        addChildClickViewIds(
            R.id.ctvPostContent,
            R.id.tvDelete,
            R.id.llLike,
            R.id.llComment,
            R.id.ivHead,
            R.id.tvName
        )
    }

    override fun convert(holder: BaseViewHolder, item: CommentDTO) {
        // Only the row whose layout position equals data.size - 1 hides its divider; with 5 items,
        // position 4 hides it.
        if (holder.layoutPosition == data.size - 1) {
            holder.setVisible(R.id.viewLine, false)
        } else {
            // Needed because holders are recycled; a row that was once last would otherwise keep
            // its line hidden.
            holder.setVisible(R.id.viewLine, true)
        }
        // 判断是否自己发布的，控制删除和时间的显示
        isPostedMyself(holder, item)
        // 设置个人基本信息展示
        setPersonalInformation(holder, item)
        // 动态文字展示
        initExpandTextView(holder, item)
        // 设置图片相关信息
        setPictureInformation(holder, item)
        // 设置点赞 评论信息
        setFollowComments(holder, item)
        // 设置字体模式
        setFontMode(holder)
    }

    private fun initExpandTextView(helper: BaseViewHolder, item: CommentDTO) {
        // Content that is null, empty or only whitespace hides the text view; otherwise the
        // trimmed text is shown.
        if (!TextUtils.isEmpty(item.content) && !TextUtils.isEmpty(
                item.content.trim()
            )
        ) {
            helper.setGone(R.id.ctvPostContent, false)
            val ctvPostContent = helper.getView<ExpandTextView>(R.id.ctvPostContent)
            // 文字可用宽度 = 屏幕宽度 - 86dp
            val width86 = DensityUtil.dp2px(
                BaseApplication.getInstance(),
                DensityUtil.px2dp(
                    BaseApplication.getInstance(), BaseApplication.getInstance().resources
                        .getDimension(R.dimen.base_dp_86)
                )
            )
            // width86 is the base_dp_86 dimension passed through px2dp and then dp2px; screen
            // width minus that value is the pixel width the ExpandTextView gets for measuring its
            // lines.
            val width = DensityUtil.getScreenWidth(BaseApplication.getInstance()) - width86
            ctvPostContent.setTextWidth(width)
            // Collapsed text shows at most 4 lines, and both the open and close suffixes use the
            // same orange color.
            ctvPostContent.setMaxLines(4)
            ctvPostContent.setHasAnimation(false)
            ctvPostContent.setCloseInNewLine(false)
            ctvPostContent.setOpenSuffixColor(
                ColorLoader.getColor(
                    BaseApplication.getInstance(),
                    R.color.mycommon_color_FFA83E
                )
            )
            ctvPostContent.setCloseSuffixColor(
                ColorLoader.getColor(
                    BaseApplication.getInstance(),
                    R.color.mycommon_color_FFA83E
                )
            )
            ctvPostContent.setOriginalText(item.content.trim())
            // The callback saves each toggle on the item, and the check below reads it on the next
            // bind, so the expanded state follows the data rather than the recycled view.
            ctvPostContent.setOpenAndCloseCallback(object : ExpandTextView.OpenAndCloseCallback {
                override fun onOpen() {
                    item.isOpen = true
                }

                override fun onClose() {
                    item.isOpen = false
                }
            })
            // Only expandable text is forced into a state; the stored isOpen then picks expand or
            // collapse.
            if (ctvPostContent.isExpandable) {
                if (item.isOpen) {
                    ctvPostContent.expand()
                } else {
                    ctvPostContent.collapse()
                }
            }
        } else {
            helper.setGone(R.id.ctvPostContent, true)
        }
    }

    private fun isPostedMyself(helper: BaseViewHolder, item: CommentDTO) {
        val patientId = SPManager.getPatientId()
        // Delete is shown only when the publisher id equals the stored patient id; time is shown
        // in both branches.
        if (item.publishPatientId == patientId) {
            // 自己发布：显示删除和时间
            helper.setGone(R.id.tvDelete, false)
            helper.setGone(R.id.tvTime, false)
        } else {
            // 他人发布：隐藏删除，显示时间
            helper.setGone(R.id.tvDelete, true)
            helper.setGone(R.id.tvTime, false)
        }
    }

    private fun setPersonalInformation(helper: BaseViewHolder, item: CommentDTO) {
        AvatarLoader.load(
            item.avatar,
            helper.getView<ImageView>(R.id.ivHead),
            item.sex
        )
        helper.setText(R.id.tvName, item.nickname)
        helper.setText(
            R.id.tvTime, TimeFormatter.format(item.createTime)
        )
    }

    private fun setPictureInformation(helper: BaseViewHolder, item: CommentDTO) {
        val rvPic = helper.getView<RecyclerView>(R.id.rvPic)
        val iamgeUrls: ArrayList<FileUploadDTO> = ImagePathHelper.getFileUploadList(item.images, item.thumbnails)
        Logger.e("iamgeUrls=" + Gson().toJson(iamgeUrls))

        val layManager: MyGridLayoutManager
        // Column count follows the image count: 1 image gives one column, 2 give two, and any
        // other count, including 0 or 5, gives three.
        when (iamgeUrls.size) {
            1 -> layManager = MyGridLayoutManager(
                        context,
                        1
                    )
            2 -> layManager = MyGridLayoutManager(
                        context,
                        2
                    )
            else -> layManager = MyGridLayoutManager(
                        context,
                        3
                    )
        }
        // A new layout manager and PictureAdapter are built on every bind, with scrolling turned
        // off on the nested grid.
        layManager.setScrollEnabled(false)
        rvPic.layoutManager = layManager

        val adapter = PictureAdapter()
        adapter.setList(iamgeUrls)
        rvPic.adapter = adapter
        // Only taps on crivAcademy open the viewer, and only on API 21 or higher, which viewImage
        // requires; the tapped grid position is used as the index into the origin paths built from
        // item.images.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.crivAcademy) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val list: ArrayList<String> = ImagePathHelper.getOriginImageArrayPaths(item.images)
                    viewImage(list, position)
                }
            }
        }
    }

    private fun setFollowComments(helper: BaseViewHolder, item: CommentDTO) {
        val stared = item.stared
        // stared 0 means not liked, shown with gray text and the unselected icon; any other value
        // uses orange and the selected icon.
        if (stared == 0) {
            helper.setTextColor(
                R.id.tvStared,
                ColorLoader.getColor(BaseApplication.getInstance(), R.color.mycommon_color_BBBBBB)
            )
            helper.setImageResource(R.id.ivStared, R.drawable.plaza_ic_like_unsel)
        } else {
            helper.setTextColor(
                R.id.tvStared,
                ColorLoader.getColor(BaseApplication.getInstance(), R.color.mycommon_color_FFA83E)
            )
            helper.setImageResource(R.id.ivStared, R.drawable.plaza_ic_like_sel)
        }
        // A positive count is passed as text, so 3 comments show "3"; zero or below shows the
        // plain comment label instead.
        if (item.commentCount.toInt() > 0) {
            TextViewSetter.setCountText(
                helper.getView<View>(R.id.tvPlazaComment) as TextView?,
                item.commentCount.toString()
            )
        } else {
            helper.setText(
                R.id.tvPlazaComment,
                BaseApplication.getInstance().resources.getString(R.string.plaza_comment)
            )
        }
        // The same rule applies to likes, writing into tvStared, whose color was already set
        // above.
        if (item.starCount.toInt() > 0) {
            TextViewSetter.setCountText(
                helper.getView<View>(R.id.tvStared) as TextView?,
                item.starCount.toString()
            )
        } else {
            helper.setText(
                R.id.tvStared,
                BaseApplication.getInstance().resources.getString(R.string.plaza_like)
            )
        }
    }

    /**
     * Opens the picture viewer route with the path list, the start position and picReviewType 1,
     * using the same animation twice; context is cast to Activity, so the adapter must be attached
     * to one.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private fun viewImage(picList: java.util.ArrayList<String>, position: Int) {
        (ARouter.getInstance().build("/plaza/PictureViewActivity")
            .withStringArrayList("pictureResource", picList).withInt("position", position)
            .withInt(
                "picReviewType",
                1
            ) as Postcard)
            .withTransition(
                R.anim.mycommon_bigimg_act_alpha_scale_in,
                R.anim.mycommon_bigimg_act_alpha_scale_in
            )
            .navigation(context as Activity)
    }

    /**
     * Runs after all texts are set in convert; name and post text get one font setter, and the
     * four smaller labels get another.
     */
    private fun setFontMode(helper: BaseViewHolder) {
        helper.getView<TextView>(R.id.tvName).setTextFont17_20()
        helper.getView<TextView>(R.id.ctvPostContent).setTextFont17_20()
        helper.getView<TextView>(R.id.tvDelete).setTextFont13_17()
        helper.getView<TextView>(R.id.tvTime).setTextFont13_17()
        helper.getView<TextView>(R.id.tvStared).setTextFont13_17()
        helper.getView<TextView>(R.id.tvPlazaComment).setTextFont13_17()
    }

}
