/*
 * Opens a media picker as soon as the view is set up and sends the chosen files' paths back to the
 * caller. count caps how many items can be selected, and cacheList seeds which ones start
 * selected. When picking completes, the paths are returned under the "result" string-array extra
 * with result code -1 and the activity finishes. When picking fails, it finishes without setting a
 * result.
 */
package com.beldavio.picker

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.picker.bean.ImageItem
import com.beldavio.picker.bean.MimeType
import com.beldavio.picker.bean.PickerError
import com.google.gson.Gson
import com.orhanobut.logger.Logger

import unnamed.MediaPicker
import unnamed.OnPickResultListener
import unnamed.WeChatPresenter

@Route(path = "/image/ImagePickerActivity")
class ImagePickerActivity:KMyActivity(R.layout.picker_activity_picker) {

    /**
     * The generated ARouter injector fills this from the "count" intent extra, which must happen
     * before initView reads it; without the extra it stays 9.
     */
    @Autowired
    @JvmField
    var count: Int = 9


    /**
     * Passed to setSelectedImages as the initial selection, so it is empty unless something fills
     * it before initView runs.
     */
    var cacheList: ArrayList<ImageItem> = arrayListOf<ImageItem>()
    /*
*设置选择的资源类型
* */
    private var mimeTypes = HashSet<MimeType>()
    private var weChatPresenter = WeChatPresenter()
    override fun initView() {
        // JPEG and PNG are the only entries in the set given to setMimeTypes.
        mimeTypes.add(MimeType.JPEG)
        mimeTypes.add(MimeType.PNG)
        MediaPicker.withPresenter(weChatPresenter)//启动Picker并初始化
                .setMaxCount(count)//最大图片选择数量
                .setColumnCount(4)// 设置列数
                .showCamera(false)//是否显示拍照
                .setMimeTypes(mimeTypes)//设置要加载的媒体类型
                .setMaxVideoCount(1) //设置允许选择的视频数量
                .setSnapshotEnabled(false) //禁用快照
                .setOriginalToggleEnabled(false) //禁用原图切换控件
                .setOnlyVideo(false) //仅选择视频
                .setOnlyImage(false) //仅选择图片
                .showOriginalButton(true) //设置是否显示拍摄原片的按钮
                .showImage(true) //是否显示图像
                .showVideo(true) //是否显示视频
                .showGif(true) //是否显示GIF
                .setMaxVideoDuration(2 * 60 * 1000L)// 视频过滤，最大值
                .setMinVideoDuration(5 * 1000L) //视频过滤，最小值
                .setNightMode(true)//启用夜间模式
                .setSelectedImages(cacheList)//设置选择器初始应选择的图像（可为空）
                .pick(
                    this@ImagePickerActivity,//启动选择器
                    object : OnPickResultListener() {
                        //pickercallback回调
                        override fun onPickComplete(items: ArrayList<ImageItem>) {
                            Logger.e("Gson().toJson(items)=${Gson().toJson(items)}")
                            // -1 is the value of Activity.RESULT_OK; the extra holds only each
                            // item's path, in the order of items.
                            setResult(-1, Intent().apply {
                                putStringArrayListExtra("result",
                                    ArrayList<String>().apply {
                                        items.forEach {
                                            // The !! throws NullPointerException if the list
                                            // contains a null item.
                                            add(it!!.path)
                                        }
                                    }
                                )
                            })
                            finish()
                        }

                        override fun onPickFailed(error: PickerError) {

                            // Because setResult is never called on this path, the caller gets
                            // RESULT_CANCELED with no data.
                            finish()
                        }
                    }

                )

    }

    override fun initData() {
    }
}
