/*
 * Sends the video module's requests through HttpClient under the VIDEO path and hands each answer
 * to its own MutableLiveData, setting the inherited pageStatus along the way. Each method returns
 * at once and the answer arrives later in its callback, so a screen observes the matching LiveData
 * and pageStatus rather than reading a return value. The two paged calls publish only the records
 * of the page asked for; merging pages is left to the caller, such as
 * AudioListAdapter.addPageData. saveNoticeVideoRecord publishes nothing.
 */
package com.beldavio.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.beldavio.common.http.CommonCallBack
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.common.viewmodel.showContent
import com.beldavio.common.viewmodel.showEmpty
import com.beldavio.common.viewmodel.showTimeOut
import com.beldavio.mycommon.entity.response.VideoAudioEntity
import com.beldavio.mycommon.entity.response.VideoListEntity
import com.beldavio.video.entity.response.MeditationCourseEntity
import com.beldavio.video.entity.response.VideoTypeEntity
import unnamed.ApiException
import unnamed.HttpClient

/**
 * Every endpoint here is this prefix plus a method name, e.g. VIDEO + "getVideoList" ends in
 * .../video/getVideoList.
 */
private const val VIDEO = "/beldavio-zyxq-api/edocyundtx-patient/video/"

/** The video screens' server calls. A failed call sets pageStatus to [showTimeOut]. */
class VideoViewModel : CommonViewModel() {
    /**
     * Null when the answer had no body; pageStatus is then showEmpty, as it is for an empty list.
     */
    val videoTypeListData = MutableLiveData<List<VideoTypeEntity>?>()
    /**
     * Never set to null: a missing answer is published as an empty list.
     */
    val videoAudioEntityData = MutableLiveData<MutableList<VideoAudioEntity>>()
    /**
     * Holds one page at a time and is null when the answer had no body; each new page replaces the
     * last value.
     */
    val audioListData = MutableLiveData<List<VideoListEntity.RecordsDTO>?>()
    val videoListData = MutableLiveData<List<VideoListEntity.RecordsDTO>?>()
    /**
     * Set only for a non-null answer, so observers never get null here; after a null answer the
     * earlier value stays.
     */
    val meditationCourseData = MutableLiveData<MeditationCourseEntity>()

    /** Records that the patient opened this video or audio; the answer is not used. */
    fun saveNoticeVideoRecord(audioOrVideoId: String) {
        // No onError is overridden here, so unlike the other requests a failure does not reach
        // timedOut.
        HttpClient.post(VIDEO + "saveNoticeVideoRecord")
            .params("audioOrVideoId", audioOrVideoId)
            .execute(object : CommonCallBack<String>(false) {
                // Empty: nothing is published and pageStatus is left as it was.
                override fun onSuccess(result: String?) {
                }
            })
    }

    /** The video categories; an empty answer shows the empty page. */
    fun getVideoTypeList() {
        HttpClient.get(VIDEO + "getVideoTypeList")
            .execute(object : CommonCallBack<List<VideoTypeEntity>>() {
                override fun onError(e: ApiException?) = timedOut()

                override fun onSuccess(result: List<VideoTypeEntity>?) {
                    // Null and an empty list both count as empty. pageStatus is set before the
                    // list, so an observer of videoTypeListData already sees the new page state.
                    pageStatus.value = if (result.isNullOrEmpty()) showEmpty else showContent
                    videoTypeListData.value = result
                }
            })
    }

    /** One page of the videos of a category. */
    fun getVideoList(type: Int, current: Int, size: Int) {
        // The three numbers go as query strings, e.g. type 3, current 1, size 10 become "3", "1"
        // and "10".
        HttpClient.get(VIDEO + "getVideoList")
            .addParam("type", type.toString())
            .addParam("current", current.toString())
            .addParam("size", size.toString())
            .execute(object : CommonCallBack<VideoListEntity>() {
                override fun onError(e: ApiException?) = timedOut()

                override fun onSuccess(result: VideoListEntity?) {
                    // Content is shown even when the page is empty or missing, unlike
                    // getVideoTypeList; an empty page is left to the list to handle.
                    pageStatus.value = showContent
                    // A null answer publishes null here, not an empty list.
                    videoListData.value = result?.records
                }
            })
    }

    /** One page of the audio list. */
    fun getAudioList(current: Int, size: Int) {
        HttpClient.get(VIDEO + "getAudioList")
            .addParam("current", current.toString())
            .addParam("size", size.toString())
            .execute(object : CommonCallBack<VideoListEntity>() {
                override fun onError(e: ApiException?) = timedOut()

                override fun onSuccess(result: VideoListEntity?) {
                    // As in getVideoList, content is shown whatever the page holds.
                    pageStatus.value = showContent
                    audioListData.value = result?.records
                }
            })
    }

    /** The meditation courses, with the flags of what the patient has not heard or seen yet. */
    fun getMeditationCourseList() {
        HttpClient.get(VIDEO + "getMeditationCourseList")
            .execute(object : CommonCallBack<MeditationCourseEntity>() {
                override fun onError(e: ApiException?) = timedOut()

                override fun onSuccess(result: MeditationCourseEntity?) {
                    // A null answer shows the empty page and publishes nothing, so
                    // meditationCourseData keeps its earlier value.
                    if (result == null) {
                        pageStatus.value = showEmpty
                        return
                    }
                    // Only the audio course list decides empty versus content; a result with no
                    // audio courses is still published below.
                    pageStatus.value = if (result.audioCourseVOList.isNullOrEmpty()) showEmpty else showContent
                    meditationCourseData.value = result
                }
            })
    }

    /** The audios of one course with the patient's progress in each; none shows the empty view. */
    fun getMeditationAudiosByCourseId(courseId: String) {
        // courseId is sent unchanged as a query parameter.
        HttpClient.get(VIDEO + "getMeditationAudiosByCourseId")
            .addParam("courseId", courseId)
            .execute(object : CommonCallBack<MutableList<VideoAudioEntity>>() {
                override fun onError(e: ApiException?) = timedOut()

                override fun onSuccess(result: MutableList<VideoAudioEntity>?) {
                    // Null becomes a new empty list, so observers always get a list: null gives an
                    // empty list and pageStatus showEmpty.
                    val list = result ?: mutableListOf()
                    pageStatus.value = if (list.isEmpty()) showEmpty else showContent
                    videoAudioEntityData.value = list
                }
            })
    }

    /**
     * Shared by every onError override above; the ApiException itself is not looked at.
     */
    private fun timedOut() {
        pageStatus.value = showTimeOut
    }
}
