/*
 * Shows one post with its paged comment list, a bottom input bar and a comment-thread dialog, and
 * sends likes, follows and comments through CircleOfFriendsViewModel. initView wires the view
 * callbacks, and initData observes the view model's LiveData and then loads page 1. The fields
 * bbsCommentId, commentType, refSubCommentId and commentPosition hold the current reply target.
 * resetInputState points them at the post, and tapping a comment's text points them at that
 * comment. After a successful send, commentPosition decides whether the whole list reloads or one
 * row refreshes. A global layout listener pads the content view by the keyboard height.
 */
package com.beldavio.plaza.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.views.click.CImageView
import com.beldavio.common.views.dialog.base.BaseDialog
import com.beldavio.mycommon.event.RefreshPostEvent
import com.beldavio.mycommon.event.TaskCompletedEvent
import com.beldavio.plaza.R
import com.beldavio.plaza.entity.response.BbsCommentListDTO
import com.beldavio.plaza.entity.response.BbsCommentVODTO
import com.beldavio.plaza.entity.response.CommentDTO
import com.beldavio.plaza.viewmodel.CircleOfFriendsViewModel
import unnamed.CommentDialog
import com.beldavio.plaza.widget.view.PlazaContentView
import com.beldavio.plaza.widget.view.PlazaInputView
import com.scwang.smart.refresh.header.ClassicsHeader
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.plaza_activity_plaza_detail.*
import unnamed.CommentAdapter
import unnamed.DensityUtil as DensityUtils
import unnamed.RxBus
import unnamed.clickNoRepeat as invoke
import unnamed.setPaddingLeft4

@Route(path = "/plaza/PlazaDetailActivity")
class PlazaDetailActivity : KMyLoadSirActivity(R.layout.plaza_activity_plaza_detail) {

	/**
	 * Read from the "bbsComment" intent extra; when it is null, the methods that send requests,
	 * bind the header or reset the input skip their work through ?.let.
	 */
	@Autowired(name = "bbsComment")
	@JvmField
	var bbsComment: CommentDTO? = null

	/**
	 * Read from the "isFromTaskList" extra and kept false when absent; it is handed to the dialog
	 * builder, the view model, the header view and the other-user screen.
	 */
	@Autowired
	@JvmField
	var isFromTaskList = false

	// 评论框
	private val dialogBuilder: CommentDialog.Builder by lazy {
		// Lazy, so isFromTaskList is read when the builder is first used rather than when the
		// activity is constructed.
		CommentDialog.Builder(getActivity(), isFromTaskList)
	}
	/**
	 * Built on the first showComment and then reused; whether it is showing decides if
	 * updateSingleComment resets the input and if onDestroy dismisses it.
	 */
	private var dialog: BaseDialog? = null

	/**
	 * Subscription made in registerEvent and released in onDestroy.
	 */
	private var taskCompletedEvent: Disposable? = null

	private val viewModel: CircleOfFriendsViewModel by lazy {
		ViewModelProvider(this).get(CircleOfFriendsViewModel::class.java)
	}

	/**
	 * One-based page index: load-more raises it, while pull-to-refresh and post-level sends set it
	 * back to 1; both numbers go to the request as strings.
	 */
	private var pageNumber = 1
	private var pageSize = 20

	private var bbsCommentId = ""
	private var commentType = "1" //(1:评论帖子；2：评论评论)
	private var refSubCommentId = ""
	/**
	 * -1 means the reply target is the post, so a successful send reloads page 1; any other value
	 * is the adapter row to refresh alone.
	 */
	private var commentPosition = -1

	/**
	 * 界面初始化
	 */
	override fun initView() {
		// Subscribed first, so a task-completed event can close the screen at any point after
		// setup.
		registerEvent()
		initKeyboardListener()
		showUserInfo()
		// 内容
		pcvContent.bindPost(bbsComment)
		pcvContent.initCommentList(bbsComment)
		pcvContent.setCallBack(object : PlazaContentView.CallBack {
			override fun onLoadMore() {
				// Example: once page 1 is shown, this asks for page 2 with size 20, and
				// updateCommentPage hands the same pageNumber to showCommentPage.
				pageNumber++
				refreshBbsComment()
			}

			override fun onItemChildClick(view: View, position: Int, adapter: CommentAdapter) {
				when (view.id) {
					R.id.etvContent -> {
						// Makes the tapped comment the reply target: the next send goes as type
						// "2" against this id, and because commentPosition stays set, success
						// refreshes only this row.
						bbsCommentId = adapter.getItem(position).id
						commentType = "2"
						refSubCommentId = ""
						commentPosition = position
						pivInput.replyTo(adapter.getItem(position).nickname)
					}
					// 评论列表
					R.id.tvCommentCount -> {
						// Records the row so that updateSingleComment can update both this row and
						// the open dialog after a change inside the thread.
						commentPosition = position
						showComment(adapter.getItem(position))
					}
					R.id.ivStared -> viewModel.bbsStar(
						adapter,
						position,
						pivInput.tvStared,
						bbsComment
					)
					// 跳转到别的圈子，对方头像
					R.id.ivHead -> toOtherPlaza(
						adapter.getItem(position).publishPatientId,
						adapter.getItem(position).staredPatient.toInt()
					)
					// 跳转到别人圈子，对方名字
					R.id.tvName -> toOtherPlaza(
						adapter.getItem(position).publishPatientId,
						adapter.getItem(position).staredPatient.toInt()
					)
				}
			}
		})

		// 底部评论框
		pivInput.setCallBack(object : PlazaInputView.CallBack {
			// A like on the post itself updates the bar's views, while a like on a list row
			// (ivStared above) passes the adapter and row position.
			override fun onStarClick(tvStared: TextView, ivStared: CImageView) {
				viewModel.bbsStar(
					tvStared,
					ivStared,
					bbsComment
				)
			}

			override fun onSendComment(comment: String) {
				toUploadComment(comment)
			}
		})

		// 返回
		ivBack.invoke {
			finish()
		}
		// 关注按钮
		phvHeadInfo.plazaPayAttentionToView.invoke {
			viewModel.relationFocus(
				bbsComment,
				phvHeadInfo.plazaPayAttentionToView,
				phvHeadInfo.plazaPayAttentionTo,
				phvHeadInfo.ivPost
			)
		}

		// Pull-to-refresh reloads page 1 and points the reply target back at the post; the spinner
		// stops in updateCommentPage when the page arrives.
		refreshLayout.setRefreshHeader(ClassicsHeader(this))
		refreshLayout.setEnableRefresh(true)
		refreshLayout.setOnRefreshListener {
			pageNumber = 1
			refreshBbsComment()
			resetInputState()
		}

		bindBackButton()

	}

	private fun bindBackButton() {
		ivBack.setPaddingLeft4()
	}


	/**
	 * 上传评论
	 */
	private fun toUploadComment(comment: String) {
		bbsComment?.let {
			// For a post-level comment the row index is forced to -1, so changeReplyBBs reloads
			// the full list instead of one row.
			if (commentType == "1") {
				commentPosition = -1
			}
			viewModel.bbsComment(bbsCommentId, comment, refSubCommentId, commentType)
		}
	}

	/**
	 * 显示帖子信息
	 */
	private fun showUserInfo() {
		bbsComment?.let {
			phvHeadInfo.bindPost(it, isFromTaskList)
			pivInput.bindPost(it)
		}
	}

	/**
	 * 显示评论
	 */
	private fun showComment(data: BbsCommentVODTO) {
		dialogBuilder.bindData(data)
		// The dialog is created once; later calls only rebind its data and skip show() while it is
		// already visible.
		if (dialog == null) {
			dialog = dialogBuilder.create()!!
		}
		if (dialog?.isShowing == false) {
			dialog?.show()
		}
	}

	/**
	 * 数据初始化
	 */
	override fun initData() {
		// Set before the first page request below is made.
		viewModel.setIsFromTaskList(isFromTaskList)
		viewModel.mBbsCommentDTO.observe(this) { updateCommentPage(it) }
		viewModel.status.observe(this) { changeReplyBBs(it) }
		// 评论
		viewModel.mSingleBbsCommentDTO.observe(this) { updateSingleComment(it) }
		// 点赞数
		viewModel.likePlusMinus.observe(this) { likePlusMinus2(it) }
		refreshBbsComment()
		resetInputState()
	}

	// Posted after a like in the comment thread: the thread's comment (the row at commentPosition) has
	// its new count already; the post's own count stays.
	private fun likePlusMinus2(result: Boolean) {
		pcvContent.commentAdapter.notifyItemChanged(commentPosition)
	}

	/**
	 * 改变帖子内容
	 */
	private fun changeReplyBBs(result: Boolean) {
		// A false result leaves the typed text, the keyboard and the list untouched.
		if (result) {
			pivInput.clearInput()
			// This must run before anything resets commentPosition, because it chooses between a
			// full reload and a single-row refresh.
			refreshAfterChange()
			hideSoftKeyboard()
			pcvContent.updatePost(bbsComment)
		}
	}

	/**
	 * 评论/添加等变化之后，刷新
	 */
	private fun refreshAfterChange() {
		// A post-level change reloads from page 1; otherwise only the comment at commentPosition
		// is fetched again by id, and the answer arrives in updateSingleComment through
		// mSingleBbsCommentDTO.
		if (commentPosition == -1) {
			pageNumber = 1
			refreshBbsComment()
			resetInputState()
		} else {
			viewModel.bbsCommentSingle(
				pcvContent.commentAdapter.getItem(commentPosition).id
			)
		}
	}

	/**
	 * 更新单条评论 & 子评论
	 */
	private fun updateSingleComment(result: BbsCommentVODTO) {
		// The row and the dialog both receive the fresh comment; while the dialog is open the
		// reply target is kept so further replies stay in that thread.
		pcvContent.updateComment(result, commentPosition)
		dialogBuilder.bindData(result)
		if (dialog != null && dialog!!.isShowing) {
			return
		}
		resetInputState()
	}

	/**
	 * 重置输入框状态
	 */
	private fun resetInputState() {
		bbsComment?.let {
			// The default reply target is the post itself, with no sub-comment reference.
			bbsCommentId = it.id
			commentType = "1" //（1:评论帖子；2：评论评论）
			refSubCommentId = ""
			commentPosition = -1
			pivInput.setEditHint(resources.getString(R.string.plaza_please_enter_content_of_comment))
		}
	}

	/**
	 * 刷新帖子的评论
	 */
	private fun refreshBbsComment() {
		bbsComment?.let {
			viewModel.bbsCommentPage(it.id, pageNumber.toString(), pageSize.toString())
		}
	}

	/**
	 * 更新评论列表
	 */
	private fun updateCommentPage(result: BbsCommentListDTO) {
		pcvContent.showCommentPage(result, pageNumber, pageSize)
		refreshLayout.finishRefresh()
	}

	/**
	 * 跳转到他人圈子
	 */
	private fun toOtherPlaza(publishPatientId: String, staredPatient: Int) {
		ARouter.getInstance()
			.build("/plaza/OtherUsersActivity")
			.withBoolean("isFromTaskList", isFromTaskList)
			.withString("patientId", publishPatientId)
			.withInt("staredPatient", staredPatient)
			.navigation()
	}


	private fun initKeyboardListener() {
		val decorView = this.window.decorView
		val contentView = findViewById<View>(android.R.id.content)
		decorView.viewTreeObserver
			.addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView))
	}

	private fun getGlobalLayoutListener(
		decorView: View,
		contentView: View
	): ViewTreeObserver.OnGlobalLayoutListener {
		return ViewTreeObserver.OnGlobalLayoutListener {
			val rect = Rect()
			decorView.getWindowVisibleDisplayFrame(rect)
			// Example: root height 2400 with a visible frame from 80 to 1400 gives 2400 - 1320 =
			// 1080, minus an 80 px status bar gives 1000, so the keyboard is up.
			val diff = getSupportSoftInputHeight()
			if (diff > 0) {
				// The base_dp_24 dimension, converted from px to dp and back to px, is subtracted
				// from the keyboard height before it is used as bottom padding.
				val navigationBarSize = DensityUtils.dp2px(
					BaseApplication.getInstance(),
					DensityUtils.px2dp(
						BaseApplication.getInstance(),
						BaseApplication.getInstance().resources.getDimension(R.dimen.base_dp_24)
					)
				)
				if (contentView.paddingBottom != diff) {
					contentView.setPadding(0, 0, 0, diff - navigationBarSize)
				}
			} else {
				// Padding is cleared only when it is nonzero, so an unchanged layout does not call
				// setPadding again and start another layout pass.
				if (contentView.paddingBottom != 0) {
					contentView.setPadding(0, 0, 0, 0)
				}
			}
		}
	}


	private fun getSupportSoftInputHeight(): Int {
		val r = Rect()
		/*
		 * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
		 * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
		 */
		window.decorView.getWindowVisibleDisplayFrame(r)
		//获取屏幕的高度
		val screenHeight = window.decorView.rootView.height
		//计算键盘高度
		val heightDiff = screenHeight - (r.bottom - r.top)
		// Holds the resource id first and then the status bar height in pixels; if the lookup
		// throws, it stays 0 and the full height difference is returned.
		var resourceId = 0
		//获取statusBar 的高度
		try {
			val clazz = Class.forName("com.android.internal.R\$dimen")
			val obj = clazz.newInstance()
			val height = clazz.getField("status_bar_height");
			resourceId = Integer.parseInt(height.get(obj).toString())
			resourceId = resources.getDimensionPixelSize(resourceId)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		//判断一个值的大小，如果大于statusBar 的高度就是键盘的高度
		return heightDiff - resourceId
	}

	/**
	 * Any TaskCompletedEvent with isFinish set closes this screen.
	 */
	fun registerEvent() {
		taskCompletedEvent =
			RxBus.getDefault()
				.toObservable(TaskCompletedEvent::class.java)
				.subscribe { event ->
					if (event.isFinish) {
						finish()
					}
				}
	}


	override fun onDestroy() {
		// Posted every time the screen is destroyed, whether or not anything changed.
		RxBus.getDefault().post(
			RefreshPostEvent()
		)
		// Both paths unsubscribe and call super.onDestroy; the only difference is that a dialog
		// which is still showing is dismissed first.
		if (dialog != null) {
			if (!dialog!!.isShowing) {
				unSubscribeRxBus(
					taskCompletedEvent
				)
				super.onDestroy()
				return
			}
		}
		dialog?.dismiss()
		unSubscribeRxBus(
			taskCompletedEvent
		)
		super.onDestroy()
	}

}
