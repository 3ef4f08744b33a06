/*
 * Shows a list of pictures in a horizontal pager that stops on one picture at a time, opening at a
 * given index, and keeps a "current / total" label in step with the page the user settles on. The
 * route's injected fields supply the list, the start index and the preview type. A custom snap
 * helper updates currentPosition after flings and after slow drags. On back, if the page changed,
 * the shared-element mapping is swapped to the visible photo so the return animation lands on it,
 * and the final index goes back to the caller as the activity result.
 */
package com.beldavio.login.ui.photo

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.app.SharedElementCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.login.R
import com.beldavio.login.adapter.PictureViewAdapter
import kotlin.jvm.JvmField
import androidx.core.view.ViewCompat
import androidx.core.app.ActivityCompat

@Route(path = "/login/PictureViewActivity")
class PictureViewActivity : KMyActivity(R.layout.login_activity_picture_view) {
    @Autowired(name = "pictureResource")
    @JvmField
    var pictureResource: ArrayList<String>? = null

    /**
     * Index the pager opens on; it is also the reference that decides on exit whether the user
     * moved to another page.
     */
    @Autowired
    @JvmField
    var position = 0

    // 当前预览类型
    @Autowired
    @JvmField
    var picReviewType = 0

    //当前滑动到的图片的位置
    private var currentPosition = 0

    /**
     * Subclassed inline so every snap target also refreshes currentPosition and the progress
     * label.
     */
    private var snapHelper: PagerSnapHelper? = null
    private val adapter by lazy {
        PictureViewAdapter()
    }

    override fun initData() {

    }

    override fun initView() {
        // Holds the activity's enter transition until startPostponedEnterTransition is called.
        postponeEnterTransition()

        showDownLoad()

        // Seeding with the start index means leaving without swiping counts as "unchanged" and
        // reports -1.
        currentPosition = position

        snapHelper = object : PagerSnapHelper() {
            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager?,
                velocityX: Int,
                velocityY: Int
            ): Int {
                // A fling picks its target from velocity; the label is 1-based, so target index 2
                // in a list of 5 shows "3" and "5".
                currentPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                showProgress(
                    (currentPosition + 1).toString(),
                    pictureResource?.size.toString()
                )
                return currentPosition
            }

            // A slow drag settles without a fling; the helper then snaps to the view found here.
            override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
                val snapView = super.findSnapView(layoutManager)
                if (snapView != null && layoutManager != null) {
                    currentPosition = layoutManager.getPosition(snapView)
                    showProgress((currentPosition + 1).toString(), pictureResource?.size.toString())
                }
                return snapView
            }
        }

        snapHelper?.attachToRecyclerView(findViewById<RecyclerView>(R.id.rvPreview))
        // Horizontal and not reversed, so adapter index 0 is the leftmost page.
        findViewById<RecyclerView>(R.id.rvPreview).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        adapter.setList(pictureResource)
        findViewById<RecyclerView>(R.id.rvPreview).adapter = adapter
        // Jumps to the start page without animation; the label is set by hand here because no snap
        // has happened yet.
        findViewById<RecyclerView>(R.id.rvPreview).scrollToPosition(position)
        showProgress((position + 1).toString(), pictureResource?.size.toString())

        // A close request from inside a page takes the same path as the back button, so the exit
        // mapping and result still apply.
        adapter.setOnCloseListener(object : PictureViewAdapter.OnCloseListener {
            override fun onClose() {
                onBackPressed()
            }
        })

    }

    private fun showProgress(current: String, total: String) {
        val view = findViewById<TextView>(R.id.tvProgress)
        // The login_progress format receives the current page as its first argument and the total
        // as its second.
        view.text = String.format(resources.getString(R.string.login_progress), current, total);
    }

    private fun showDownLoad() {
        // 预览类型不为0时显示下载
        if (picReviewType != 0) {
            adapter.setShowDownload(true)
        }
    }

    /**
     * 退出预览后逻辑处理
     */
    private fun dismiss() {
        // Only a changed page needs remapping; if the adapter has no pvPhoto view for that index,
        // the default mapping is kept.
        if (position != currentPosition) {
            val exitView: View = adapter.getViewByPosition(currentPosition, R.id.pvPhoto) ?: return
            // Replaces every name/view pair so the return transition animates the photo now on
            // screen instead of the one that was opened.
            ActivityCompat.setEnterSharedElementCallback(this, object : SharedElementCallback() {
                override fun onMapSharedElements(names: MutableList<String?>, sharedElements: MutableMap<String?, View?>) {
                    names.clear()
                    sharedElements.clear()
                    names.add(ViewCompat.getTransitionName(exitView))
                    sharedElements[ViewCompat.getTransitionName(exitView)] = exitView
                }
            })
        }
    }

    override fun onBackPressed() {
        // Runs before super so the callback is registered before the exit transition starts.
        dismiss()
        super.onBackPressed()
    }

    override fun finishAfterTransition() {
        //给上一个activity传位置回去
        val intent = Intent()
        //位置相同 设置一个-1的标识
        if (position == currentPosition) {
            // -1 tells the caller the page did not change.
            intent.putExtra("currentPosition", -1)
        } else {
            intent.putExtra("currentPosition", currentPosition)
        }
        setResult(Activity.RESULT_OK, intent)
        super.finishAfterTransition()
    }
}
