/*
 * Screen for composing a post from text and up to nine pictures. The adapter's list holds picture
 * paths, and an empty string at its end acts as the add tile whenever fewer than nine are chosen.
 * Pictures arrive either from the camera through onFinish or from the picker through
 * onActivityResult. Each new picture is inserted at the front and the list is cut back to nine.
 * Release hands the paths and text to the view model, whose status LiveData closes the loading
 * dialog and either finishes the screen or re-enables the button.
 */
package com.beldavio.plaza.ui

import android.Manifest
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.event.AvtivityFinishEvent
import unnamed.TakePhotoUtil
import com.beldavio.common.views.click.CLinearLayout
import com.beldavio.common.views.click.CTextView
import com.beldavio.mycommon.event.RefreshPostEvent
import com.beldavio.mycommon.event.TaskCompletedEvent
import com.beldavio.mycommon.service.OssService
import com.beldavio.mycommon.views.InputBoxView
import com.beldavio.plaza.adapter.PicProviderMultiAdapter
import com.beldavio.plaza.viewmodel.CircleOfFriendsViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.jetbrains.anko.sdk27.coroutines.onClick
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import unnamed.ListDialog as BottomMenuDialog
import unnamed.MyCommonLoadingDialog as DialogFactory
import unnamed.DialogUtils
import unnamed.FileUtils
import unnamed.R
import unnamed.RxBus
import unnamed.ToastUtils
import unnamed.setTextFont15_18
import unnamed.setTextFont17_19

/**
 * Description: 发布帖子
 */
@Route(path = "/plaza/PostActivity")
class PostActivity :
    KMyLoadSirActivity(R.layout.plaza_activity_post), TakePhotoUtil.PhotoSelectListener {

    /**
     * Created anew on each camera choice; stays null until then, so non-picker results are ignored
     * before any photo is taken.
     */
    private var photoUtil: TakePhotoUtil? = null
    /**
     * Kept so onDestroy can dispose the subscription; without that the bus would keep calling
     * finish on a destroyed activity.
     */
    private var myFinishEvent: Disposable? = null
    private var taskCompletedEvent: Disposable? = null

    @JvmField
    @Autowired
    var isFromTaskList = false

    @JvmField
    @Autowired
    var isJumpSquare = false

    /**
     * Request code that onActivityResult uses to tell picker results from camera results.
     */
    private val SELECTPIC_REQUEST_CODE = 110

    /**
     * Seeds the adapter with a single empty entry, the add tile.
     */
    private val adapterList = mutableListOf<String>()

    private val viewModel by lazy {
        ViewModelProvider(this).get(CircleOfFriendsViewModel::class.java)
    }

    private val adapter: PicProviderMultiAdapter by lazy { PicProviderMultiAdapter() }

    private val dialogLoading by lazy { DialogFactory.Builder(this).create() }

    /**
     * Called from initData; the two subscriptions are disposed in onDestroy.
     */
    private fun registEvent() {
        myFinishEvent = RxBus.getInstance().toObservable(AvtivityFinishEvent::class.java)
            .subscribe(Consumer { finishOnEvent(it) })
        taskCompletedEvent = RxBus.getInstance().toObservable(TaskCompletedEvent::class.java)
            .subscribe(Consumer { onTaskCompleted(it) })
    }


    private fun finishOnEvent(event: AvtivityFinishEvent) {
        finish()
    }

    /**
     * A completed task closes the screen only when the event asks for it.
     */
    private fun onTaskCompleted(taskCompletedEvent: TaskCompletedEvent) {
        if (taskCompletedEvent.isFinish)
            finish()
    }

    private fun onContentChanged(content: String?) {
        showSelectStatus()
    }

    override fun initView() {
        findViewById<InputBoxView>(R.id.ibvContent).setListener {
            onContentChanged(it)
        }
        findViewById<RecyclerView>(R.id.rvUploadImage).layoutManager =
            GridLayoutManager(this, 3)
        // The empty entry must stay last while there is room, because the removal and counting
        // logic below treats a trailing empty string as the add tile.
        adapterList.add("")
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        findViewById<RecyclerView>(R.id.rvUploadImage).adapter = adapter
        adapter.setList(adapterList)
        findViewById<CLinearLayout>(R.id.llRelease).onClick { uploads() }
        findViewById<CTextView>(R.id.ctvCancle).onClick { finish() }
        findViewById<InputBoxView>(R.id.ibvContent).requestFocus()
        setFontMode()
    }


    /**
     * Dispatches on the clicked child view id: add tile, delete button or picture thumbnail.
     */
    private fun onItemChildClick(adapter: Any, view: View, position: Int) {
        if (view.id == R.id.flAdd) {
            selectPic()
        } else if (view.id == R.id.ivDelete) {
            // A full list of nine pictures has no add tile. Deleting then removes the picture and
            // appends an empty entry, so 9 pictures become 8 pictures plus the tile.
            if (this.adapter.data.size == 9 &&
                !TextUtils.isEmpty(this.adapter.data.last())) {
                this.adapter.data.removeAt(position)
                this.adapter.data.add("")
            } else {
                this.adapter.data.removeAt(position)
            }
            // Whole-list refresh, and the release button's state is re-evaluated because the
            // picture count changed.
            this.adapter.notifyDataSetChanged()
            showSelectStatus()
        } else if (view.id == R.id.ivPic) {
            // 添加到过渡动画序列中
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // The preview uses a shared-element transition, available only from API 21, which
                // is why showHeadBigPic carries @RequiresApi.
                return
            }
            showHeadBigPic(this.adapter.getItem(position), view)
        }
    }

    override fun initData() {
        viewModel.setIsFromTaskList(isFromTaskList)
        viewModel.setIsJumpSquare(isJumpSquare)
        registEvent()
        // True ends the screen after a toast; false re-enables the release button that uploads
        // disabled.
        viewModel.status.observe(this, {
            onUploadStatus(it)
        })
        // The OSS service is looked up through the router and checked once when data initialises.
        val service = ARouter.getInstance().build("/ossservice/Oss").navigation() as OssService
        service.checkOss()
    }

    private fun onUploadStatus(it: Boolean) {
        bbsPublish(it)
    }

    private fun bbsPublish(result: Boolean) {
        // Runs for both outcomes, so the dialog shown in uploads is always dismissed.
        DialogUtils.dismiss(dialogLoading)
        if (result) {
            ToastUtils.show(BaseApplication.getInstance(), "发帖成功")
            finish()
        } else {
            findViewById<CLinearLayout>(R.id.llRelease).isClickable = true
        }
    }

    /**
     * Release looks active when there is at least one picture (size above 1, since the tile counts
     * as one) or non-empty text.
     */
    private fun showSelectStatus() {
        findViewById<CLinearLayout>(R.id.llRelease).isSelected =
            adapter.data.size > 1 ||
                    !TextUtils.isEmpty(findViewById<InputBoxView>(R.id.ibvContent).getEditTextContent())
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun showHeadBigPic(filePath: String, view: View) {
        // The viewer gets a one-element list opened at position 0, so only the tapped picture is
        // shown.
        var stringData: ArrayList<String> = arrayListOf(filePath)
        var optionsCompat =
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                view,
                resources.getString(R.string.plaza_share_pic)
            )
        ARouter.getInstance().build("/plaza/PictureViewActivity")
            .withStringArrayList("pictureResource", stringData)
            .withInt("position", 0)
            .withOptionsCompat(optionsCompat)
            .navigation(getActivity())
    }

    /**
     * 执行上传
     */
    private fun uploads() {
        // Nothing is sent when the list holds only the add tile and the text is empty.
        if (this.adapter.data.size <= 1 &&
            TextUtils.isEmpty(findViewById<InputBoxView>(R.id.ibvContent).getEditTextContent())) {
            return
        }
        val datas = this.adapter.data
        // A copy is uploaded so stripping the tile does not alter the adapter's own list.
        var datasCache: ArrayList<String> = ArrayList<String>()
        datasCache.addAll(datas)
        if (datasCache.size > 0) {
            // Drops the trailing add tile; with nine pictures there is none, so nothing is
            // removed.
            if (TextUtils.isEmpty(datasCache.get(datasCache.size - 1))) {
                datasCache.remove(datasCache.get(datasCache.size - 1))
            }
            // Disabled until bbsPublish sees the result, which blocks repeat submissions.
            findViewById<CLinearLayout>(R.id.llRelease).isClickable = false
            //显示加载中
            if (!dialogLoading.isShowing()) {
                dialogLoading.show()
            }
            viewModel.uploadsWithLoading(
                datasCache,
                findViewById<InputBoxView>(R.id.ibvContent).getEditTextContent(),
                "",
                "1"
            )
        }
    }

    /**
     * 获取选中个数
     */
    private fun getSelectCount(): Int {
        // Example: three pictures plus the tile give size 4, so 9 - 4 + 1 = 6 more may be chosen.
        // Nine pictures with no tile give 0.
        if (adapter.data.size > 1) {
            val datas = adapter.data
            if (TextUtils.isEmpty(datas.get(datas.size - 1))) {
                return 9 - datas.size + 1
            } else {
                return 9 - datas.size
            }
        } else {
            return 9
        }
    }

    private fun selectPic() {
        // Offers camera or gallery, and the chosen label decides the branch.
        BottomMenuDialog.Builder(getActivity())
            .setItems(arrayListOf("拍照", "选取照片"))
            .setOnItemClickListener(object : BottomMenuDialog.OnItemClickListener {
                override fun onItemClick(data: String, position: Int) {
                    if (data == "拍照") {
                        takePhotoAction()
                    } else {
                        selectPhotoPermissions()
                    }
                }
            }).show()
    }

    private fun takePhotoAction() {
        photoUtil = TakePhotoUtil(this, this, false)
        photoUtil?.takePhotoPermissions()
    }

    /**
     * EasyPermissions calls this method again once request 10002 is fully granted, so the picker
     * opens without another tap. It must therefore stay public.
     */
    @AfterPermissionGranted(10002)
    fun selectPhotoPermissions() {
        if (EasyPermissions.hasPermissions(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // The picker is limited to the remaining free slots.
            selectPicker(getSelectCount())
        } else {
            val message = "打开存储权限"
            EasyPermissions.requestPermissions(this, message,
                10002,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun selectPicker(count: Int) {
        ARouter.getInstance().build("/image/ImagePickerActivity")
            .withInt("count", count)
            .navigation(getActivity(), SELECTPIC_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with data is used; a cancelled pick leaves the list unchanged.
        if (requestCode == SELECTPIC_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                val pathList = data.getStringArrayListExtra("result")
                sendPicturesInBatch(pathList)
            }
        } else {
            // Every other request code goes to the camera helper, which then calls back onFinish.
            photoUtil?.onActivityResult(
                requestCode, resultCode, data
            )
        }
    }

    override fun onFinish(filePath: String) {
        // An empty path skips insertion, but the button state is still refreshed below.
        if (!TextUtils.isEmpty(filePath)) {
            if (FileUtils.checkFileSize(
                    filePath, 20)) {
                val list = this.adapter.data
                // Front insertion keeps the add tile last. If the list grows past nine, the last
                // entry is dropped, so 8 pictures plus the tile become 9 pictures with no tile.
                list.add(0, filePath!!)
                if (this.adapter.data.size > 9) {
                    this.adapter.data.remove(this.adapter.data.last())
                }
                this.adapter.notifyDataSetChanged()
            } else {
                // A file that fails the size check is not added, and the limit tip is shown.
                ToastUtils.show(BaseApplication.getInstance(), resources.getString(R.string.mycommon_image_limit_tips))
            }
        }
        showSelectStatus()
    }

    private fun sendPicturesInBatch(filePaths: ArrayList<String>?) {
        if (filePaths == null) {
            return
        }
        var showStatus = false
        // Each path goes to the front, so the batch ends up in reverse order ahead of earlier
        // pictures. Any overflow past nine first removes the tile and then the oldest pictures at
        // the end.
        for (i in filePaths) {
            if (!TextUtils.isEmpty(i)) {
                if (FileUtils.checkFileSize(i, 20)) {
                    val list = this.adapter.data
                    list.add(0, i)
                    if (this.adapter.data.size > 9) {
                        this.adapter.data.remove(this.adapter.data.last())
                    }
                } else {
                    // Rejected files are only flagged, so a single tip is shown after the loop no
                    // matter how many failed.
                    showStatus = true
                }
            }
        }
        // One refresh after the whole batch instead of one per item.
        this.adapter.notifyDataSetChanged()
        showSelectStatus()
        if (showStatus) {
            ToastUtils.show(BaseApplication.getInstance(), resources.getString(R.string.mycommon_image_limit_tips))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, whether or not a post was published.
        RxBus.getInstance().post(RefreshPostEvent())
        unSubscribeRxBus(myFinishEvent)
        unSubscribeRxBus(taskCompletedEvent)
    }

    /**
     * Applies the shared font sizes to the cancel, title and release labels.
     */
    private fun setFontMode() {
        var cancelView = findViewById<CTextView>(R.id.ctvCancle)
        cancelView.setTextFont17_19()
        var titleView = findViewById<TextView>(R.id.tvPostFreelyTitle)
        titleView.setTextFont17_19()
        var releaseView = findViewById<TextView>(R.id.tvRelease)
        releaseView.setTextFont15_18()
    }

}
