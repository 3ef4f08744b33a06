/*
 * Shows a horizontal, page-snapping gallery of pictures that opens at the injected position and
 * carries a "current / total" label that follows each snap. currentPosition tracks the page in
 * view and is updated from both snap-helper overrides. On back, dismiss remaps the shared-element
 * transition to the page now shown if it differs from the starting one. finishAfterTransition then
 * returns that index, or -1 if the page is unchanged, under the "currentPosition" extra.
 */
package com.beldavio.plaza.ui.photo

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.plaza.R
import kotlinx.android.synthetic.main.plaza_activity_picture_view.*

import unnamed.PictureViewAdapter

@Route(path = "/plaza/PictureViewActivity")
class PictureViewActivity : KMyActivity(R.layout.plaza_activity_picture_view) {
    @JvmField
    @Autowired(name = "pictureResource")
    var pictureResource: ArrayList<String>? = null

    @Autowired
    @JvmField
    var position = 0

    /**
     * Set equal to position in initView and differs from it only after the user has swiped.
     */
    private var currentPosition = 0

    // 帮助类
    private var snapHelper: PagerSnapHelper? = null
    private val adapter by lazy {
        PictureViewAdapter()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initView() {
        currentPosition = position
        snapHelper = object : PagerSnapHelper() {
            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int
            ): Int {
                // Runs on a fling, and the super call can return RecyclerView.NO_POSITION (-1), in
                // which case the label would read 0.
                currentPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                // The label is 1-based: index 2 of 5 pictures shows as 3 / 5, and a null list
                // shows "null" as the total.
                showProgress((currentPosition + 1).toString(), pictureResource?.size.toString())
                return currentPosition
            }

            override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
                val snapView = super.findSnapView(layoutManager)
                // Covers slow drags that settle without a fling, reading the index from the view
                // the helper snapped to.
                if (snapView != null && layoutManager != null) {
                    currentPosition = layoutManager.getPosition(snapView)
                    showProgress((currentPosition + 1).toString(), pictureResource?.size.toString())
                }
                return snapView
            }
        }

        snapHelper?.attachToRecyclerView(rvPreview)
        rvPreview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        adapter.setList(pictureResource)
        rvPreview.adapter = adapter
        // Jumps there without animation, so the gallery opens on the starting picture.
        rvPreview.scrollToPosition(position)
        showProgress((position + 1).toString(), pictureResource?.size.toString())

        adapter.callBack = object : PictureViewAdapter.PhotoCallBack {
            override fun sigleClickCallBack() {
                onBackPressed()
            }
        }


    }

    private fun showProgress(current: String, total: String) {
        // plaza_progress must contain two format placeholders, filled with current first and total
        // second.
        tvProgress.text = String.format(resources.getString(R.string.plaza_progress), current, total)
    }

    override fun initData() {
    }

    /**
     * The shared element is remapped when the page changed, then the result is set.
     */
    override fun onBackPressed() {
        // dismiss must run first so the remapped callback is registered before the exit transition
        // reads it.
        dismiss()
        finishAfterTransition()
    }


    override fun finishAfterTransition() {
        val intent = Intent()

        // Opened at 2 and closed at 2 gives -1; opened at 2 and swiped to 4 gives 4.
        if (position == currentPosition) {
            intent.putExtra("currentPosition", -1)
        } else {
            intent.putExtra("currentPosition", currentPosition)
        }
        setResult(Activity.RESULT_OK, intent)
        super.finishAfterTransition()

    }

    override fun finish() {
        super.finish()
        // Called right after super.finish so the scale-out animation applies to this closing
        // activity.
        overridePendingTransition(-1, R.anim.mycommon_bigimg_act_alpha_scale_out);
    }

    private fun dismiss() {
        if (position != currentPosition) {
            // 自定义共享元素
            // when the user is in another position we just ask for the shared element to be
            // mapped
            val exitView = adapter.getViewByPosition(currentPosition, R.id.pvPhoto) ?: return
            ActivityCompat.setEnterSharedElementCallback(this@PictureViewActivity, object : SharedElementCallback() {
                override fun onMapSharedElements(
                    names: MutableList<String?>, sharedElements: MutableMap<String?, View?>
                ) {
                    // Clearing first replaces the originally mapped element, so the return
                    // animation targets the photo view of the page now shown.
                    names.clear()
                    sharedElements.clear()
                    names.add(ViewCompat.getTransitionName(exitView))
                    sharedElements.put(ViewCompat.getTransitionName(exitView), exitView)
                }
            })
        }
    }
}
