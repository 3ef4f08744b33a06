/*
 * Builds a dialog that shows one post comment with its replies and lets the user reply either to
 * that comment or to any reply in the list. The Builder sets the layout and wires the clicks in
 * init, and bindData then fills the header and list from a BbsCommentVODTO. The reply target lives
 * in bbsCommentId and refSubCommentId. Row taps and content taps change these fields, and
 * postComment reads them when the input view reports a comment. Submission goes through an
 * activity-scoped CircleOfFriendsViewModel whose status flows back to the input view, while avatar
 * and name taps open the user page through ARouter.
 */
package unnamed

import com.beldavio.common.views.dialog.base.BaseDialog
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.views.CircleImageView
import com.beldavio.common.views.click.CImageView
import com.beldavio.common.views.click.CResizableImageView
import com.beldavio.plaza.entity.response.BbsCommentVODTO
import com.beldavio.plaza.viewmodel.CircleOfFriendsViewModel
import com.beldavio.plaza.widget.view.PlazaInputDialogView

class CommentDialog {

    /**
     * 浮层弹框功能
     */
    class Builder(activity: FragmentActivity, isFromTaskList: Boolean) :
        BaseDialog.Builder<Builder>(activity) {

        /**
         * 帖子全部评论显示列表
         */
        private val rvComment: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvComment) }

        /**
         * 评论数量
         */
        private val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tvTitle) }

        /**
         * 头像
         */
        private val ivHead: CircleImageView by lazy { findViewById<CircleImageView>(R.id.ivHead) }

        /**
         * 用户名称
         */
        private val tvName: TextView by lazy { findViewById<TextView>(R.id.tvName) }

        /**
         * 时间
         */
        private val tvTime: TextView by lazy { findViewById<TextView>(R.id.tvTime) }

        /**
         * 评论内容区域
         */
        private val etvContent: TextView by lazy { findViewById<TextView>(R.id.etvContent) }

        /**
         * 回退按钮
         */
        private val civBack: CResizableImageView by lazy { findViewById<CResizableImageView>(R.id.civBack) }

        /**
         * 评论输入框
         */
        private val pivInput: PlazaInputDialogView by lazy { findViewById<PlazaInputDialogView>(R.id.pivInput) }

        /**
         * 全部评论文字
         */
        private val tvPlazaReplyAll: TextView by lazy { findViewById<TextView>(R.id.tvPlazaReplyAll) }

        /**
         * Scoped to the activity, so this instance is shared with anything else in the same
         * activity that requests CircleOfFriendsViewModel, and it outlives the dialog.
         */
        private val viewModel: CircleOfFriendsViewModel by lazy {
            ViewModelProvider(
                activity,
            )[CircleOfFriendsViewModel::class.java]
        }
        /**
         * Overwritten from the constructor argument in init; this initializer runs first because
         * property initializers and init blocks execute in declaration order.
         */
        private var isFromTaskList = false
        /**
         * Stays null until bindData runs; until then postComment, the star callback,
         * resetReplyTarget and the header navigation do nothing.
         */
        private var bbsComment: BbsCommentVODTO? = null
        private var mActivity: FragmentActivity? = null

        /**
         *  帖子评论id
         */
        private var bbsCommentId = ""

        /**
         *  帖子评论类型
         */
        private var commentType = "2"

        /**
         *  帖子评论回复全部评论列表id
         */
        private var refSubCommentId = ""

        /**
         * 绑定数据
         */
        fun bindData(it: BbsCommentVODTO): Builder {
            bbsComment = it
            bbsCommentId = it.id
            // An empty refSubCommentId means no reply row is targeted, so rebinding points the
            // next post at the main comment and drops any earlier row selection.
            refSubCommentId = ""
            pivInput.editHint = "回复 @" + it.nickname
            AvatarLoader.load(
                it.avatar,
                ivHead,
                it.sex
            )
            // The count is the size of bbsSubCommentVOList turned into a string; with three
            // replies the format string receives "3".
            val content =
                String.format(
                    BaseApplication.getInstance().resources.getString(R.string.plaza_reply_count_format),
                    it.bbsSubCommentVOList.size.toString()
                )
            tvTitle.text = content
            tvName.text = it.nickname
            tvTime.text = TimeFormatter.format(it.createTime)
            pivInput.bindComment(it)
            etvContent.text = it.comment
            // A new adapter and click listener are created on every bindData call and replace
            // whatever adapter rvComment had.
            val adapter = SubCommentAdapter()
            adapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    // Retargets the next post: bbsCommentId becomes the row's mainCommentId and
                    // refSubCommentId the row's own id, until etvContent is tapped or bindData
                    // runs again.
                    R.id.tvContent -> {
                        bbsCommentId = adapter.getItem(position).mainCommentId
                        refSubCommentId = adapter.getItem(position).id
                        pivInput.replyTo(adapter.getItem(position).nickname)
                    }

                    // Avatar and name taps on a row open the same user page with that row's
                    // publishPatientId and staredPatient.
                    R.id.ivHead -> {
                        navigateToOtherUser(
                            adapter.getItem(position).publishPatientId,
                            adapter.getItem(position).staredPatient
                        )
                    }

                    R.id.tvName -> {
                        navigateToOtherUser(
                            adapter.getItem(position).publishPatientId,
                            adapter.getItem(position).staredPatient
                        )
                    }
                }
            }
            adapter.setList(it.bbsSubCommentVOList)
            rvComment.adapter = adapter
            return this
        }

        init {
            this.isFromTaskList = isFromTaskList
            viewModel.setIsFromTaskList(isFromTaskList)
            //对话框所需布局
            setContentView(R.layout.plaza_dialog_comment)
            //显示动画
            setAnimStyle(BaseDialog.AnimAction.ANIM_BOTTOM)
            //设置触屏范围外取消
            setCanceledOnTouchOutside(true)
            // The view fields are lazy findViewById lookups, so none of them may be read before
            // setContentView above; this is the first one touched.
            rvComment.layoutManager = LinearLayoutManager(activity)
            //评论
            pivInput.callBack = object : PlazaInputDialogView.CallBack {
                override fun onComment(comment: String) {
                    postComment(comment)
                }

                override fun onStared(tvStared: TextView, ivStared: CImageView) {
                    bbsComment?.let {
                        // Passes the bound comment, not the current reply target, so starring acts
                        // on the main comment even after a reply row was chosen.
                        viewModel.bbsStar(tvStared, ivStared, it)
                    }
                }
            }
            //评论 - 输入框
            etvContent.clickNoRepeat {
                resetReplyTarget()
            }
            //退出
            civBack.clickNoRepeat {
                dismiss()
            }
            //跳转至评论作者个人信息页面
            ivHead.clickNoRepeat {
                navigateToCommentAuthor(bbsComment)
            }
            //跳转至评论作者个人信息页面
            tvName.clickNoRepeat {
                navigateToCommentAuthor(bbsComment)
            }
            this.mActivity = activity
            // Tied to the activity's lifecycle rather than the dialog's; every status value is
            // forwarded to the input view.
            viewModel.status.observe(activity) {
                showSubmitResult(it)
            }
            setupViews()
        }

        /**
         * 重置为回复当前评论
         */
        private fun resetReplyTarget() {
            bbsComment?.let {
                bbsCommentId = it.id
                refSubCommentId = ""
                pivInput.replyTo(it.nickname)
            }

        }

        /**
         * 处理评论提交结果
         */
        private fun showSubmitResult(result: Boolean){
            // The boolean from viewModel.status is passed through unchanged.
            pivInput.onCommentResult(result)
        }

        /**
         * 初始化界面元素字体大小
         */
        private fun setupViews() {
            //评论数量
            tvTitle.setTextFont19_21()
            //评论人名称
            tvName.setTextFont15_17()
            //评论人发帖时间
            tvTime.setTextFont13_15()
            //评论内容
            etvContent.setTextFont15_18()
            //全部评论文字
            tvPlazaReplyAll.setTextFont17_19()
        }

        /**
         * 页面跳转至其他用户帖子详细信息界面
         */
        private fun navigateToCommentAuthor(bbsComment: BbsCommentVODTO?) {
            // Reads the parameter, which both callers supply as the bound bbsComment; nothing
            // happens when it is null.
            bbsComment?.let {
                ARouter.getInstance()
                    .build("/plaza/OtherUsersActivity")
                    .withBoolean("isFromTaskList", isFromTaskList)
                    .withString("patientId", bbsComment.publishPatientId)
                    .withInt("staredPatient", bbsComment.staredPatient)
                    .navigation()
            }
        }

        /**
         * 页面跳转至其他用户帖子详细信息界面
         */
        private fun navigateToOtherUser(patientId: String, staredPatient: Int) {
            // Same route and extras as navigateToCommentAuthor, but the id and staredPatient come
            // straight from a reply row.
            ARouter.getInstance()
                .build("/plaza/OtherUsersActivity")
                .withBoolean("isFromTaskList", isFromTaskList)
                .withString("patientId", patientId)
                .withInt("staredPatient", staredPatient)
                .navigation()
        }

        /**
         * 评论帖子功能接口调用
         */
        private fun postComment(comment: String) {
            // The null check only confirms that bindData has run. The values sent are the current
            // target fields rather than fields of bbsComment, and commentType stays "2" because
            // nothing in this class changes it.
            bbsComment?.let {
                viewModel.bbsComment(
                    bbsCommentId,
                    comment,
                    refSubCommentId,
                    commentType
                )
            }

        }
    }

}
