/*
 * Backs the plaza screens: it loads patient data, follow counts, post lists and comments into
 * LiveData fields, and it sends signed requests to publish, comment, star, delete and follow.
 * Reads push their results into the LiveData fields. Writes parse the raw response string into a
 * result object and act only when it reports success. They then either call back through
 * DataCallBack or change the adapter rows and views passed in by the caller. The isFromTaskList
 * and isJumpSquare flags are read inside the response callbacks, so they must be set before a
 * response arrives. When a write returns a positive data value and the flags allow it, the code
 * opens the task-completed screen or jumps to the square.
 */
package com.beldavio.plaza.viewmodel

import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.entity.CommonResponseStrDTO
import com.beldavio.common.entity.FileUploadDTO
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.common.views.click.CLinearLayout
import com.beldavio.mycommon.entity.response.CommonResponsIntDTO
import com.beldavio.mycommon.service.OssService
import com.beldavio.network.model.HttpApiResult
import com.beldavio.plaza.entity.request.BbsCommentDTO
import com.beldavio.plaza.entity.request.BbsDTO
import com.beldavio.plaza.entity.request.BbsPublishDTO
import com.beldavio.plaza.entity.request.BbsStarDTO
import com.beldavio.plaza.entity.request.PatientQueryDTO
import com.beldavio.plaza.entity.request.RelationFocusDTO
import com.beldavio.plaza.entity.response.BbsCommentListDTO
import com.beldavio.plaza.entity.response.BbsCommentVODTO
import com.beldavio.plaza.entity.response.CommentDTO
import com.beldavio.plaza.entity.response.CommentListDTO
import com.beldavio.plaza.entity.response.FollowFansDTO
import com.beldavio.plaza.entity.response.PatientDTO
import com.google.gson.Gson

import unnamed.ApiException
import com.beldavio.network.callback.CallBackProxy
import unnamed.CircleFriendsAdapter
import unnamed.ColorLoader as ColorUtils
import unnamed.CommentAdapter
import com.beldavio.common.http.CommonCallBack
import unnamed.HttpClient
import unnamed.ImagePathHelper
import unnamed.PlazaAdapter
import unnamed.R
import unnamed.SignUtils
import unnamed.TextViewSetter
import unnamed.ToastUtils
import unnamed.ListCallback as UploadCallback
import unnamed.gone
import unnamed.show

/**
 * Each public method starts one request and returns at once; all results come back later through
 * LiveData, toasts, adapter changes or direct view updates.
 */
class CircleOfFriendsViewModel : CommonViewModel() {

    /**
     * One list holder shared by the four paged loaders (bbsMinePage, pageExcludeClose,
     * patientIdPage, staredPage); whichever response arrives last is what observers see.
     */
    val mCommentDTO = MutableLiveData<CommentListDTO>()

    /**
     * Set by bbsCommentPage with one page of comments for a single post.
     */
    val mBbsCommentDTO = MutableLiveData<BbsCommentListDTO>()

    /**
     * Set by bbsCommentSingle with one main comment fetched by its id.
     */
    val mSingleBbsCommentDTO = MutableLiveData<BbsCommentVODTO>()

    /**
     * Set by templateGet with the string the server returns for template "default".
     */
    val mTemplateNo = MutableLiveData<String>()

    /**
     * Set by relationCount; it keeps its old value if no successful response arrives.
     */
    val mFollowFans = MutableLiveData<FollowFansDTO>()

    /**
     * Set by getPatientInfoByID; onSuccess accepts a nullable result, so observers may receive
     * null.
     */
    val mPatient = MutableLiveData<PatientDTO>()

    /**
     * Becomes true after a successful comment or publish. Becomes false when publishing is
     * rejected, errors, or its image upload fails; bbsComment never posts false.
     */
    val status = MutableLiveData<Boolean>()

    /**
     * Written only by the BbsCommentVODTO overload of bbsStar: true after a star is added, false
     * after one is removed.
     */
    val likePlusMinus = MutableLiveData<Boolean>()

    /**
     * When true, a successful comment, publish (without the square jump) or star addition whose
     * response data is above 0 opens the task-completed screen with that value.
     */
    private var isFromTaskList = false

    /**
     * Read only in bbsPublish's success branch; when true, the result goes to MindSquareActivity
     * instead of showing the dialog here.
     */
    private var isJumpSquare = false

    /**
     * [isFromTaskList] 是否是从今日任务跳转过来的，默认false
     */
    fun setIsFromTaskList(isFromTaskList: Boolean) {
        // The callbacks read this field when the response arrives, so changing it while a request
        // is pending affects that request's outcome.
        this.isFromTaskList = isFromTaskList
    }

    /**
     * Like setIsFromTaskList, this is read later inside the bbsPublish response, not when the call
     * is made.
     */
    fun setIsJumpSquare(isJumpSquare: Boolean) {
        this.isJumpSquare = isJumpSquare
    }

    /**
     * Hook passed to the shared bbsStar and bbsDelete requests; it is called only after the server
     * reports success, so callers change rows and counts only once the change is confirmed.
     */
    interface DataCallBack {
        fun dataSussess()
    }

    /**
     * 根据患者id获取患者信息
     */
    fun getPatientInfoByID(patientId: String) {
        // The patient id is wrapped in a DTO and sent as a JSON body rather than as a query
        // parameter.
        val patientQueryDTO = PatientQueryDTO(patientId)
        val upLoadJson = Gson().toJson(patientQueryDTO)
        // No onError override here, so a failed call leaves mPatient as it was.
        HttpClient.post("/beldavio-zyxq-api/edocyundtx-patient/patientLoginClient/getPatientInfoByID")
            .setJson(upLoadJson).execute(object :
            CommonCallBack<PatientDTO>() {
            override fun onSuccess(result: PatientDTO?) {
                mPatient.value = result
            }
        })
    }

    /**
     * 关注、粉丝数
     */
    fun relationCount(patientId: String) {
        // Plain GET with patientId as a query parameter; unlike the writes, it needs no signature
        // header.
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-bbs/relation/count").addParam(
            "patientId", patientId
        )
            .execute(object : CommonCallBack<FollowFansDTO>() {
                override fun onSuccess(result: FollowFansDTO?) {
                    mFollowFans.value = result
                }
            })
    }

    /**
     * 根据bbs获取分页评论
     */
    fun bbsCommentPage(bbsId: String, current: String, size: String) {
        // current and size go into the query as strings exactly as given, so the caller chooses
        // the page numbering.
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-bbs/bbs/comment/page")
            .addParam("bbsId", bbsId)
            .addParam("current", current)
            .addParam("size", size)
            .execute(object : CommonCallBack<BbsCommentListDTO>() {
                override fun onSuccess(result: BbsCommentListDTO) {
                    mBbsCommentDTO.value = result
                }
            })
    }

    /**
     * 根据id获取单条主评论
     */
    fun bbsCommentSingle(bbsMainCommentId: String) {
        // Fetches one main comment so a single entry can be refreshed without reloading the page.
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-bbs/bbs/comment/mainComment")
            .addParam("bbsMainCommentId", bbsMainCommentId)
            .execute(object : CommonCallBack<BbsCommentVODTO>() {
                override fun onSuccess(result: BbsCommentVODTO) {
                    mSingleBbsCommentDTO.value = result
                }
            })
    }

    /**
     * 文章评论
     */
    fun bbsComment(bbsCommentId: String, comment: String, refSubCommentId: String, type: String) {
        // The DTO fields follow the constructor order: id, text, referenced sub-comment id, type.
        val bbsCommentDTO = BbsCommentDTO(bbsCommentId, comment, refSubCommentId, type)
        val upLoadJson = Gson().toJson(bbsCommentDTO)
        // The signature covers the same four values as the body but in a different order, comment
        // first. It is sent as headers built by HttpClient.buildHeaders.
        val signStr = SignUtils.sign(comment, bbsCommentId, type, refSubCommentId)
        HttpClient.post("/beldavio-zyxq-api/edocyundtx-bbs/bbs/comment")
            .addHeaders(HttpClient.buildHeaders(signStr))
            .setJson(upLoadJson)
            .execute(object : CommonCallBack<String>() {
                override fun onSuccess(resultStr: String) {
                    // The callback is typed as String and parsed by hand into CommonResponsIntDTO
                    // so that isSuccess, data and msg can all be read.
                    val result = Gson().fromJson(resultStr, CommonResponsIntDTO::class.java)
                    if (result.isSuccess) {
                        //是否是从每日任务跳过来的
                        if (isFromTaskList && result.data > 0) {
                            // Example: with isFromTaskList true and data 5, the task screen opens
                            // with "5"; with data 0, only the toast and status update happen.
                            showTaskCompletedDialog(result.data.toString())
                        }
                        // status is posted only on success; a rejected comment leaves it unchanged
                        // and just shows the server's msg.
                        status.value = result.isSuccess
                        ToastUtils.showToast(
                            BaseApplication.getInstance(),
                            "评论已发布"
                        )
                    } else {
                        // The server's msg is shown as-is as the failure toast.
                        ToastUtils.showToast(
                            BaseApplication.getInstance(),
                            result.msg
                        )
                    }
                }
            })
    }

    /**
     * 获取我的动态
     */
    fun bbsMinePage(current: String, size: String) {
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-bbs/bbs/minePage")
            .addParam("current", current)
            .addParam("size", size)
            .execute(object : CommonCallBack<CommentListDTO>() {
                override fun onSuccess(result: CommentListDTO) {
                    // The list is posted before pageStatus, so observers of mCommentDTO receive it
                    // even when the page turns out empty.
                    mCommentDTO.value = result
                    //设置默认页面状态
                    if (result.records != null && result.records.size > 0) {
                        pageStatus.value = 0
                    } else {
                        pageStatus.value = 2
                    }
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    // super.onError runs first, then pageStatus is set to 4, so the base handling
                    // is kept and the page state is overridden afterwards.
                    pageStatus.value = 4
                }
            })
    }

    //动态列表（排除已关闭）
    fun pageExcludeClose(current: String, size: String) {
        // Same result handling as bbsMinePage, against the list that excludes closed posts.
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-bbs/bbs/pageExcludeClose")
            .addParam("current", current)
            .addParam("size", size)
            .execute(object : CommonCallBack<CommentListDTO>() {
                override fun onSuccess(result: CommentListDTO) {
                    mCommentDTO.value = result
                    //设置默认页面状态
                    if (result.records != null && result.records.size > 0) {
                        pageStatus.value = 0
                    } else {
                        pageStatus.value = 2
                    }
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    pageStatus.value = 4
                }
            })
    }

    //指定病友的动态
    fun patientIdPage(patientId: String, current: String, size: String) {
        // Same result handling as bbsMinePage, limited to the posts of the given patientId.
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-bbs/bbs/patientIdPage")
            .addParam("patientId", patientId)
            .addParam("current", current)
            .addParam("size", size)
            .execute(object : CommonCallBack<CommentListDTO>() {
                override fun onSuccess(result: CommentListDTO) {
                    mCommentDTO.value = result
                    //设置默认页面状态
                    if (result.records != null && result.records.size > 0) {
                        pageStatus.value = 0
                    } else {
                        pageStatus.value = 2
                    }
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    pageStatus.value = 4
                }
            })
    }

    /**
     * The only list loader here that also overrides onStart.
     */
    fun staredPage(current: String, size: String) {
        HttpClient.get("/beldavio-zyxq-api/edocyundtx-bbs/bbs/staredPage")
            .addParam("current", current)
            .addParam("size", size)
            .execute(object : CommonCallBack<CommentListDTO>() {
                override fun onSuccess(result: CommentListDTO) {
                    mCommentDTO.value = result
                    //设置默认页面状态
                    if (result.records != null && result.records.size > 0) {
                        pageStatus.value = 0
                    } else {
                        pageStatus.value = 2
                    }
                }

                override fun onStart() {
                    super.onStart()
                    // pageStatus is set to 1 before the request runs, and it is later replaced by
                    // 0, 2 or 4.
                    pageStatus.value = 1
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    pageStatus.value = 4
                }
            })
    }

    /**
     * 发表文章
     */
    fun bbsPublish(
        content: String,
        images: String,
        templateNo: String,
        type: String,
        thumbnails: String
    ) {
        // content and thumbnails are in the body, but the signature below covers only type,
        // templateNo and images.
        val bbsPublishDTO = BbsPublishDTO(content, images, templateNo, type, thumbnails)
        val upLoadJson = Gson().toJson(bbsPublishDTO)
        val signStr = SignUtils.sign(type, templateNo, images)
        HttpClient.post("/beldavio-zyxq-api/edocyundtx-bbs/bbs/publish")
            .addHeaders(HttpClient.buildHeaders(signStr))
            .setJson(upLoadJson)
            .execute(object : CommonCallBack<String>() {
                override fun onSuccess(resultStr: String) {
                    // Parsed into CommonResponsIntDTO; data carries the value used for the task
                    // dialog.
                    val result = Gson().fromJson(resultStr, CommonResponsIntDTO::class.java)
                    if (result.isSuccess) {
                        //是否需要跳转广场去
                        if (isJumpSquare) {
                            // Example: isFromTaskList true and data 3 give 3; isFromTaskList false
                            // or data 0 give 0, which is what the square screen receives.
                            val isShowTaskCompletedDialog = if (isFromTaskList && result.data > 0) {
                                result.data
                            } else {
                                0
                            }
                            // The square screen always receives isFromTaskList true here, whatever
                            // the field holds; only the dialog value depends on it.
                            ARouter.getInstance().build("/plaza/MindSquareActivity")
                                .withInt(
                                    "isShowTaskCompletedDialog",
                                    isShowTaskCompletedDialog
                                )
                                .withBoolean(
                                    "isFromTaskList",
                                    true
                                ).navigation()
                        } else {
                            if (isFromTaskList && result.data > 0) {
                                // Without the square jump, the dialog opens from here under the
                                // same data-above-0 rule as bbsComment.
                                showTaskCompletedDialog(result.data.toString())
                            }
                        }
                        // status is posted after navigation or the dialog has started, so
                        // observers react last.
                        status.value = result.isSuccess
                    } else {
                        ToastUtils.showToast(
                            BaseApplication.getInstance(),
                            result.msg
                        )
                        // A rejected publish both shows the server's msg and posts false, unlike
                        // bbsComment.
                        status.value = false
                    }
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    // A network or API error also posts false, so a screen waiting on status
                    // always gets an answer on failure.
                    status.value = false
                }
            })
    }

    /**
     * 点赞数增减
     */
    fun likePlusMinus(
        adapter: CommentAdapter,
        position: Int,
        tvStared: TextView,
        data: CommentDTO?,
        status: Boolean
    ) {
        // Local-only count change with no request: status true adds one, false removes one.
        if (data == null) {
            return
        }
        if (status) {
            // notifyItemChanged runs before starCount changes; the TextView is then set directly
            // to the new count.
            adapter.notifyItemChanged(position)
            // starCount is converted with toInt() before the arithmetic; for example, 3 becomes 4.
            data.starCount = data.starCount.toInt() + 1
            TextViewSetter.setText(tvStared, data.starCount.toString())
        } else {
            adapter.notifyItemChanged(position)
            data.starCount = data.starCount.toInt() - 1
            // Example: a count of 1 drops to 0, so the label shows the plaza_like string instead
            // of "0".
            if (data.starCount > 0) {
                TextViewSetter.setText(tvStared, data.starCount.toString())
            } else {
                tvStared.setText(
                    BaseApplication.getInstance().resources.getString(R.string.plaza_like)
                )
            }
        }
    }

    /**
     * 评论点赞
     */
    fun bbsStar(
        adapter: CommentAdapter,
        position: Int,
        tvStared: TextView,
        data: CommentDTO?
    ) {
        if (data == null) {
            return
        }
        // The request is built from the adapter's item at position, not from the data argument;
        // data is only checked for null.
        val comment = adapter.getItem(position)
        val isStared: Boolean
        val upLoadGson: String
        // A null or nonzero stared sends status "2"; a stared of 0 sends "1". The type is "2" in
        // both cases.
        if (comment.stared == null || comment.stared != 0) {
            // isStared is true only when stared was 0; the shared request uses it to decide
            // whether the task dialog may open.
            isStared = false
            upLoadGson =
                Gson().toJson(BbsStarDTO(comment.id, "2", "2"))
        } else {
            isStared = true
            upLoadGson =
                Gson().toJson(BbsStarDTO(comment.id, "1", "2"))
        }
        bbsStar(isStared, upLoadGson, object : DataCallBack {
            override fun dataSussess() {
                // stared has not changed since the request was built, so this repeats the same
                // branch: nonzero or null becomes 0 with the count minus one, and 0 becomes 1 with
                // the count plus one.
                if (comment.stared == null || comment.stared != 0) {
                    comment.stared = 0
                    comment.starCount = comment.starCount.toInt() - 1
                    // The row is refreshed at the position captured when the method was called.
                    adapter.notifyItemChanged(position)
                } else {
                    comment.stared = 1
                    comment.starCount = comment.starCount.toInt() + 1
                    adapter.notifyItemChanged(position)
                }
            }
        })
    }

    /**
     * 点赞
     */
    fun bbsStar(
        adapter: PlazaAdapter,
        position: Int
    ) {
        // Posts are sent with type "1". The row's current index is looked up again when the
        // response arrives.
        val comment = adapter.getItem(position)
        val isStared: Boolean
        val upLoadGson: String
        // Same status rule as the comment overload, but with type "1".
        if (comment.stared == null || comment.stared != 0) {
            isStared = false
            upLoadGson =
                Gson().toJson(BbsStarDTO(comment.id, "2", "1"))
        } else {
            isStared = true
            upLoadGson =
                Gson().toJson(BbsStarDTO(comment.id, "1", "1"))
        }
        bbsStar(isStared, upLoadGson, object : DataCallBack {
            override fun dataSussess() {
                //Item中TextView控件引用
                val currentPosition = adapter.data.indexOf(comment)
                // The safe casts give null when no matching view is available, so the model still
                // changes while the view updates are skipped.
                val tvStared = adapter.getViewByPosition(currentPosition, R.id.tvStared) as? TextView
                val ivStared = adapter.getViewByPosition(currentPosition, R.id.ivStared) as? ImageView
                if (comment.stared == null || comment.stared != 0) {
                    // A null or nonzero stared is cleared to 0, the count drops by one, and the
                    // grey colour and unselected icon are shown.
                    comment.stared = 0
                    comment.starCount = comment.starCount.toInt() - 1
                    tvStared?.setTextColor(
                        ColorUtils.getColor(
                            BaseApplication.getInstance(),
                            R.color.mycommon_color_BBBBBB
                        )
                    )
                    ivStared?.setImageResource(R.drawable.plaza_ic_like_unsel)
                } else {
                    // A stared of 0 becomes 1, the count rises by one, and the orange colour and
                    // selected icon are shown.
                    comment.stared = 1
                    comment.starCount = comment.starCount.toInt() + 1
                    tvStared?.setTextColor(
                        ColorUtils.getColor(
                            BaseApplication.getInstance(),
                            R.color.mycommon_color_FFA83E
                        )
                    )
                    ivStared?.setImageResource(R.drawable.plaza_ic_like_sel)
                }
                // The model and icon have already been updated, so leaving here only skips the
                // count text.
                if (tvStared == null) return
                // Example: a count of 1 that drops to 0 shows the plaza_like label, and 2 shows
                // "2".
                if (comment.starCount > 0) {
                    TextViewSetter.setText(tvStared, comment.starCount.toString())
                } else {
                    tvStared.setText(
                        BaseApplication.getInstance().resources.getString(R.string.plaza_like)
                    )
                }
            }
        })
    }

    /**
     * 点赞
     */
    fun bbsStar(
        textView: TextView,
        imageView: ImageView,
        data: BbsCommentVODTO
    ) {
        val isStared: Boolean
        val upLoadGson: String
        // Same status rule as the other overloads, with type "2" like the comment overload.
        if (data.stared == null || data.stared != 0) {
            isStared = false
            upLoadGson = Gson().toJson(BbsStarDTO(data.id, "2", "2"))
        } else {
            isStared = true
            upLoadGson = Gson().toJson(BbsStarDTO(data.id, "1", "2"))
        }
        // The views are changed inside the callback, so nothing moves on screen until the server
        // accepts the request.
        bbsStar(isStared, upLoadGson, object : DataCallBack {
            override fun dataSussess() {
                if (data.stared == null || data.stared != 0) {
                    data.stared = 0
                    data.starCount = data.starCount.toInt() - 1
                    // When the count reaches 0, the label is shown instead of the number.
                    if (data.starCount > 0) {
                        TextViewSetter.setText(textView, data.starCount.toString())
                    } else {
                        textView.setText(
                            BaseApplication.getInstance().resources.getString(R.string.plaza_like)
                        )
                    }
                    textView.setTextColor(
                        ColorUtils.getColor(
                            BaseApplication.getInstance(),
                            R.color.mycommon_color_3E3E3E
                        )
                    )
                    // The dark unselected icon is used here, unlike the grey one in the
                    // PlazaAdapter overload.
                    imageView.setImageResource(R.drawable.plaza_ic_like_unsel_dark)
                    // Observers are told a star was removed, after the views have already been
                    // updated.
                    likePlusMinus.value = false
                } else {
                    data.stared = 1
                    data.starCount = data.starCount.toInt() + 1
                    // After an addition the count is at least 1 when it started at 0, so it is
                    // always written as a number.
                    TextViewSetter.setText(textView, data.starCount.toString())
                    textView.setTextColor(
                        ColorUtils.getColor(
                            BaseApplication.getInstance(),
                            R.color.mycommon_color_FFA83E
                        )
                    )
                    imageView.setImageResource(R.drawable.plaza_ic_like_sel)
                    // Observers are told a star was added.
                    likePlusMinus.value = true
                }
            }
        })
    }

    /**
     * 点赞
     */
    fun bbsStar(
        textView: TextView,
        imageView: ImageView,
        data: CommentDTO?
    ) {
        if (data == null) {
            return
        }
        val isStared: Boolean
        val upLoadGson: String
        if (data.stared == null || data.stared != 0) {
            isStared = false
            // Same status rule, with type "1" like the PlazaAdapter overload, but it updates the
            // given views directly instead of looking up a row.
            upLoadGson = Gson().toJson(BbsStarDTO(data.id, "2", "1"))
        } else {
            isStared = true
            upLoadGson = Gson().toJson(BbsStarDTO(data.id, "1", "1"))
        }
        bbsStar(isStared, upLoadGson, object : DataCallBack {
            override fun dataSussess() {
                // 已点赞变未点赞
                if (data.stared == null || data.stared != 0) {
                    data.stared = 0
                    data.starCount = data.starCount.toInt() - 1
                    if (data.starCount > 0) {
                        TextViewSetter.setText(textView, data.starCount.toString())
                    } else {
                        textView.setText(
                            BaseApplication.getInstance().resources.getString(R.string.plaza_like)
                        )
                    }
                    textView.setTextColor(
                        ColorUtils.getColor(
                            BaseApplication.getInstance(),
                            R.color.mycommon_color_3E3E3E
                        )
                    )
                    imageView.setImageResource(R.drawable.plaza_ic_like_unsel_dark)
                } else {
                    data.stared = 1
                    data.starCount = data.starCount.toInt() + 1
                    TextViewSetter.setText(textView, data.starCount.toString())
                    textView.setTextColor(
                        ColorUtils.getColor(
                            BaseApplication.getInstance(),
                            R.color.mycommon_color_FFA83E
                        )
                    )
                    imageView.setImageResource(R.drawable.plaza_ic_like_sel)
                }
            }
        })
    }

    /**
     * 获取文章模版
     */
    fun templateGet() {
        // The templateNo query parameter is fixed to "default".
        val si = HttpClient.get("/beldavio-zyxq-api/edocyundtx-bbs/template/get")
            .addParam("templateNo", "default")
        //手动设置回调，使用CallBackProxy
        val callback = object : CommonCallBack<String>() {
            override fun onSuccess(templateNo: String) {
                mTemplateNo.value = templateNo
            }
        }
        // executeProxy with CallBackProxy gives the response as HttpApiResult<String>, and the
        // plain string passed to the callback goes into mTemplateNo.
        si.executeProxy<HttpApiResult<String>, String>(
            object : CallBackProxy<HttpApiResult<String>, String>(callback) {})
    }

    /**
     * 发表文章图片
     */
    fun uploadsWithLoading(
        upLoadFiles: MutableList<String>,
        content: String,
        templateNo: String,
        type: String
    ) {
        // With files to send, publishing waits for the upload; with none, it publishes at once
        // with empty image and thumbnail strings.
        if (upLoadFiles.size > 0) {
            // The OSS upload service is taken from ARouter by path and cast to OssService.
            val o = ARouter.getInstance().build("/ossservice/Oss").navigation() as OssService
            o.uploadFiles(upLoadFiles, object : UploadCallback {
                override fun onSuccess(paths: List<FileUploadDTO>) {
                    // Image and thumbnail strings are both built from the upload results by
                    // ImagePathHelper, and bbsPublish runs only from this success callback.
                    bbsPublish(
                        content,
                        ImagePathHelper.getImagePathsWithWH(paths),
                        templateNo,
                        type,
                        ImagePathHelper.getThumbnailsPathWithWH(
                            paths
                        )
                    )
                }

                override fun onError() {
                    // On upload failure nothing is published, and status false tells the screen
                    // the publish ended.
                    status.value = false
                }
            }, false)
        } else {
            // Empty strings are also what the publish signature is built over when there are no
            // images.
            bbsPublish(
                content,
                "",
                templateNo,
                type,
                ""
            )
        }
    }

    /**
     * 删除文章
     */
    fun bbsDelete(adapter: CircleFriendsAdapter, position: Int) {
        // position is read when the call is made; once the delete succeeds the item's current
        // index is looked up again before removal.
        val comment: CommentDTO = adapter.getItem(position)
        val id = comment.id
        bbsDelete(id, object : DataCallBack {
            override fun dataSussess() {
                // indexOf returns -1 when the item has left the list in the meantime, and the
                // guard then skips removeAt.
                val currentPosition = adapter.data.indexOf(comment)
                if (currentPosition >= 0) adapter.removeAt(currentPosition)
            }
        })
    }

    fun bbsDelete(adapter: PlazaAdapter, position: Int) {
        // Same flow as the CircleFriendsAdapter overload: capture the item now, look up its index
        // again after the delete succeeds.
        val comment: CommentDTO = adapter.getItem(position)
        val id = comment.id
        bbsDelete(id, object : DataCallBack {
            override fun dataSussess() {
                val currentPosition = adapter.data.indexOf(comment)
                if (currentPosition >= 0) adapter.removeAt(currentPosition)
            }
        })
    }

    fun bbsDelete(bbsId: String, callBack: DataCallBack) {
        val bbsDto = BbsDTO(bbsId)
        val upLoadJson = Gson().toJson(bbsDto)
        // The signature covers only the post id.
        val signStr = SignUtils.sign(bbsId)
        val request =
            HttpClient.post("/beldavio-zyxq-api/edocyundtx-bbs/bbs/delete")
                .addHeaders(HttpClient.buildHeaders(signStr))
                .setJson(upLoadJson)
        //手动设置回调，使用CallBackProxy
        val callback = object : CommonCallBack<String>() {
            override fun onSuccess(resultStr: String) {
                // Parsed into CommonResponseStrDTO; only isSuccess and msg are used.
                val result = Gson().fromJson(resultStr, CommonResponseStrDTO::class.java)
                if (result.isSuccess) {
                    // The callback runs only on success; a rejected delete shows the server's msg
                    // and leaves the list unchanged.
                    callBack.dataSussess()
                } else {
                    ToastUtils.showToast(BaseApplication.getInstance(), result.msg)
                }
            }
        }
        // As in templateGet, the request runs through CallBackProxy wrapping
        // HttpApiResult<String>.
        request.executeProxy<HttpApiResult<String>, String>(
            object : CallBackProxy<HttpApiResult<String>, String>(callback) {})
    }


    /**
     * The shared star request used by every public bbsStar overload; stared is true only when the
     * caller is adding a star.
     */
    private fun bbsStar(stared: Boolean, upLoadGson: String, callBack: DataCallBack) {
        // The JSON built by the caller is parsed back into BbsStarDTO so the signature uses the
        // same values as the body.
        val bbsStarDTO1 = Gson().fromJson(upLoadGson, BbsStarDTO::class.java)
        // The signature order is id, status, type.
        val signStr = SignUtils.sign(
            bbsStarDTO1.bbsCommentId,
            bbsStarDTO1.status, bbsStarDTO1.type
        )
        HttpClient.post("/beldavio-zyxq-api/edocyundtx-bbs/bbs/star")
            .addHeaders(HttpClient.buildHeaders(signStr))
            .setJson(upLoadGson)
            .execute(object : CommonCallBack<String>() {
                override fun onSuccess(resultSre: String) {
                    val result = Gson().fromJson(resultSre, CommonResponsIntDTO::class.java)
                    if (result.isSuccess) {
                        //是否是从每日任务跳过来的
                        if (stared) {
                            if (isFromTaskList && result.data > 0) {
                                showTaskCompletedDialog(result.data.toString())
                            }
                        }
                        // The caller's view and model updates run after the dialog navigation has
                        // been started.
                        callBack.dataSussess()
                    } else {
                        // On failure the callback is skipped, so the caller's stared flag and
                        // count stay as they were.
                        ToastUtils.showToast(
                            BaseApplication.getInstance(),
                            result.msg
                        )
                    }
                }
            })
    }

    /**
     * 关注
     */
    fun relationFocus(
        bbsComment: CommentDTO?,
        tvPlazaPayAttentionTo: TextView,
        cllPlazaPayAttentionTo: CLinearLayout,
        ivPost: ImageView
    ) {
        if (bbsComment == null) {
            return
        }
        val relationFocus: RelationFocusDTO
        relationFocus =
            if (bbsComment.staredPatient == null || bbsComment.staredPatient != 0) {
                RelationFocusDTO(bbsComment.publishPatientId, "2")
            } else {
                RelationFocusDTO(bbsComment.publishPatientId, "1")
            }
        val upLoadJson = Gson().toJson(relationFocus)
        HttpClient.post("/beldavio-zyxq-api/edocyundtx-bbs/relation/focus").setJson(upLoadJson)
            .execute(object : CommonCallBack<String>() {
                override fun onSuccess(resultStr: String) {
                    val result =
                        Gson().fromJson(resultStr, CommonResponseStrDTO::class.java)
                    if (result.isSuccess) {
                        // The branch is checked again on success; staredPatient has not changed
                        // since the request, so the result matches what was sent.
                        if (bbsComment.staredPatient == null || bbsComment.staredPatient != 0) {
                            // After "2" succeeds, staredPatient becomes 0, and the follow label,
                            // post icon, white text and button background are shown.
                            bbsComment.staredPatient = 0
                            tvPlazaPayAttentionTo.setText(
                                BaseApplication.getInstance().resources.getString(
                                    R.string.plaza_pay_attention_to
                                )
                            )
                            ivPost.show()
                            tvPlazaPayAttentionTo.setTextColor(
                                ColorUtils.getColor(
                                    BaseApplication.getInstance(),
                                    R.color.base_white
                                )
                            )
                            cllPlazaPayAttentionTo.setBackgroundResource(R.drawable.mycommon_selector_btn)
                        } else {
                            // After "1" succeeds, staredPatient becomes 1, and the has-attention
                            // label, grey text and rounded grey background are shown, with the
                            // icon hidden.
                            bbsComment.staredPatient = 1
                            tvPlazaPayAttentionTo.setText(
                                BaseApplication.getInstance().resources.getString(
                                    R.string.plaza_has_attention
                                )
                            )
                            ivPost.gone()
                            tvPlazaPayAttentionTo.setTextColor(
                                ColorUtils.getColor(
                                    BaseApplication.getInstance(),
                                    R.color.base_color_999999
                                )
                            )
                            cllPlazaPayAttentionTo.setBackgroundResource(R.drawable.plaza_shape_corner_cdcdcd_38)
                        }
                    } else {
                        ToastUtils.showToast(
                            BaseApplication.getInstance(),
                            result.msg
                        )
                    }
                }
            })
    }

    /**
     * 关注
     */
    fun relationFocus(
        publishPatientId: String,
        tvPlazaPayAttentionTo: TextView,
        cllPlazaPayAttentionTo: CLinearLayout,
        ivPost: ImageView
    ) {
        val relationFocus: RelationFocusDTO
        // This overload has no model object, so it takes the current state from the label: the
        // plaza_pay_attention_to text sends "1", and any other text sends "2".
        relationFocus =
            if (
                tvPlazaPayAttentionTo.text.toString() == BaseApplication.getInstance().resources
                    .getString(R.string.plaza_pay_attention_to)
            ) {
                RelationFocusDTO(publishPatientId, "1")
            } else {
                RelationFocusDTO(publishPatientId, "2")
            }
        val upLoadJson = Gson().toJson(relationFocus)
        HttpClient.post("/beldavio-zyxq-api/edocyundtx-bbs/relation/focus").setJson(upLoadJson)
            .execute(object : CommonCallBack<String>() {
                override fun onSuccess(resultStr: String) {
                    val result =
                        Gson().fromJson(resultStr, CommonResponseStrDTO::class.java)
                    if (result.isSuccess) {
                        // The label is read again when the response arrives, and the success path
                        // switches it to the other state along with colour, icon and background.
                        if (tvPlazaPayAttentionTo.text.toString() == BaseApplication.getInstance().resources
                                .getString(R.string.plaza_pay_attention_to)
                        ) {
                            tvPlazaPayAttentionTo.setText(
                                BaseApplication.getInstance().resources.getString(
                                    R.string.plaza_has_attention
                                )
                            )
                            tvPlazaPayAttentionTo.setTextColor(
                                ColorUtils.getColor(
                                    BaseApplication.getInstance(),
                                    R.color.base_color_999999
                                )
                            )
                            ivPost.gone()
                            cllPlazaPayAttentionTo.setBackgroundResource(R.drawable.plaza_shape_corner_cdcdcd_38)
                        } else {
                            tvPlazaPayAttentionTo.setText(
                                BaseApplication.getInstance().resources.getString(
                                    R.string.plaza_pay_attention_to
                                )
                            )
                            tvPlazaPayAttentionTo.setTextColor(
                                ColorUtils.getColor(
                                    BaseApplication.getInstance(),
                                    R.color.base_white
                                )
                            )
                            ivPost.show()
                            cllPlazaPayAttentionTo.setBackgroundResource(R.drawable.mycommon_selector_btn)
                        }
                    } else {
                        // On failure the label is left as it was, so the next tap sends the same
                        // value again.
                        ToastUtils.showToast(
                            BaseApplication.getInstance(),
                            result.msg
                        )
                    }
                }
            })
    }

    /**
     * 任务完成弹窗
     */
    private fun showTaskCompletedDialog(energy: String) {
        // Opens the task-completed screen with the base_dialog_ios_in enter animation and exit
        // animation 0, passing the value as the "treeEnergyValue" string extra.
        ARouter.getInstance()
            .build("/web/TreeTaskCompletedActivity")
            .withTransition(R.anim.base_dialog_ios_in, 0)
            .withString(
                "treeEnergyValue", energy
            )
            .navigation()
    }

}
