/*
 * Inflates its layout and keeps its three child views. bindPost fills in the text and picture
 * grid, and initCommentList connects the comment list. Comment clicks and load-more requests go
 * out through CallBack, which is read only when an event fires. The owner then feeds back pages
 * with showCommentPage and changed rows with updateComment. commentAdapter is public and created
 * with the view, so every page and edit goes into the same adapter.
 */
package com.beldavio.plaza.widget.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.mycommon.views.MyGridLayoutManager
import com.beldavio.plaza.R
import com.beldavio.plaza.entity.response.BbsCommentListDTO
import com.beldavio.plaza.entity.response.BbsCommentVODTO
import com.beldavio.plaza.entity.response.CommentDTO
import unnamed.CommentAdapter
import unnamed.ImagePathHelper
import unnamed.AdapterPageHelper
import unnamed.PictureAdapter

/** A post's text and pictures, and below them its paged comments. */
class PlazaContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Implemented by the owner that loads comments; this view sends no requests of its own.
     */
    interface CallBack {
        fun onLoadMore()
        fun onItemChildClick(view: View, position: Int, adapter: CommentAdapter)
    }

    val commentAdapter = CommentAdapter()
    private var callBack: CallBack? = null
    private val tvContent: TextView
    private val rvPic: RecyclerView
    private val rvComment: RecyclerView

    init {
        // Vertical orientation is set before inflating, so the inflated children stack top to
        // bottom.
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.plaza_view_content, this, true)
        tvContent = findViewById(R.id.tvContent)
        rvPic = findViewById(R.id.rvPic)
        rvComment = findViewById(R.id.rvComment)
    }

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    fun bindPost(post: CommentDTO?) {
        // A null post leaves whatever was shown before in place.
        if (post == null) return
        tvContent.text = post.content
        val pictures = ImagePathHelper.getFileUploadList(post.images, post.thumbnails)
        // The span count follows the picture count: 1 picture gives 1 column and 2 give 2, while 0
        // or 3 and more give 3. For example, 5 pictures show as a row of 3 and a row of 2.
        val layoutManager = MyGridLayoutManager(context, if (pictures.size in 1..2) pictures.size else 3)
        // Scrolling is turned off on the picture grid.
        layoutManager.setScrollEnabled(false)
        rvPic.layoutManager = layoutManager
        // A new adapter on each bind, so updatePost replaces every picture instead of adding to
        // the old ones.
        val adapter = PictureAdapter()
        adapter.setList(pictures)
        // The picture viewer gets the original-image paths plus the tapped position. context must
        // be an Activity, or the cast fails.
        adapter.setOnItemChildClickListener { _, _, position ->
            ARouter.getInstance().build("/plaza/PictureViewActivity")
                .withStringArrayList("pictureResource", ImagePathHelper.getOriginImageArrayPaths(post.images))
                .withInt("position", position)
                .navigation(context as Activity)
        }
        rvPic.adapter = adapter
    }

    fun initCommentList(post: CommentDTO?) {
        // A null post sets a null publishPatientId on the adapter.
        commentAdapter.publishPatientId = post?.publishPatientId
        rvComment.layoutManager = LinearLayoutManager(context)
        rvComment.adapter = commentAdapter
        commentAdapter.setOnItemChildClickListener { _, view, position ->
            callBack?.onItemChildClick(view, position, commentAdapter)
        }
        // The load-more trigger only forwards to the callback. The next page arrives later through
        // showCommentPage.
        AdapterPageHelper.onLoadMore(commentAdapter) { callBack?.onLoadMore() }
    }

    /** Shows the post again after it changed (a new comment). */
    fun updatePost(post: CommentDTO?) = bindPost(post)

    fun updateComment(comment: BbsCommentVODTO, position: Int) {
        // Replaces the row at position, for example after a like has changed stared and starCount.
        commentAdapter.setData(position, comment)
    }

    fun showCommentPage(result: BbsCommentListDTO, pageNumber: Int, pageSize: Int) {
        // Only records is taken from the answer. pageNumber and pageSize go to the helper, which
        // decides how the page is added to the list.
        AdapterPageHelper.setPageData(commentAdapter, result.records, pageNumber, pageSize)
    }
}
