/*
 * Builds a "circle of friends" post from a fixed template: up to nine pictures in a three-column
 * grid, an optional date and five labelled text fields, sent together through
 * CircleOfFriendsViewModel. The adapter list always ends with an empty string while fewer than
 * nine pictures are held; that entry is the add tile, and every picture count, cap and delete rule
 * depends on it. Pictures arrive from the camera through TakePhotoUtil.onFinish or from the picker
 * through onActivityResult, and both insert at the front. uploads joins the text and strips the
 * empty entry before calling the view model. bbsPublish reacts to the view model's status
 * LiveData, either closing the screen or re-enabling the release button. A global layout listener
 * pads the content above the soft keyboard.
 */
package com.beldavio.plaza.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.event.AvtivityFinishEvent
import com.beldavio.mycommon.event.RefreshPostEvent
import com.beldavio.mycommon.event.TaskCompletedEvent
import com.beldavio.mycommon.service.OssService
import com.beldavio.plaza.viewmodel.CircleOfFriendsViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.plaza_activity_apply_template.*
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import unnamed.MyCommonLoadingDialog as DialogBuilder
import unnamed.DialogUtils
import unnamed.RxBus
import unnamed.FileUtils
import unnamed.ListDialog
import com.beldavio.plaza.adapter.PicProviderMultiAdapter
import unnamed.R
import unnamed.TakePhotoUtil
import unnamed.TimeFormatter
import unnamed.DatePickerDialogs as TimePickerHelper
import unnamed.ToastUtils
import unnamed.clickNoRepeat as click
import unnamed.setCorHeight15_10
import unnamed.setTextFont15_18
import unnamed.setTextFont17_19

@Route(path = "/plaza/ApplyTemplateActivity")
class ApplyTemplateActivity :
    KMyLoadSirActivity(R.layout.plaza_activity_apply_template) ,
    TakePhotoUtil.PhotoSelectListener{

    /**
     * Created anew for each camera request and kept here so onActivityResult can forward
     * non-picker results to it.
     */
    private var photoUtil: TakePhotoUtil? = null
    /**
     * Marked for ARouter extra injection; initData passes both flags to the view model, which uses
     * them after posting.
     */
    @Autowired
    @JvmField
    var isFromTaskList = false

    @Autowired
    @JvmField
    var isJumpSquare = false

    /**
     * Held so onDestroy can dispose the TaskCompletedEvent subscription opened in registerEvent.
     */
    private var taskCompletedEvent: Disposable? = null
    private val SELECTPIC_REQUEST_CODE = 110
    private val viewModel by lazy {
        ViewModelProvider(this).get(CircleOfFriendsViewModel::class.java)
    }
    /**
     * Seeded in initView with one empty string, the add-tile placeholder; later edits go through
     * adapter.data.
     */
    private val adapterList = mutableListOf<String>()
    private val dialogLoading by lazy {
        DialogBuilder.Builder(this).create()
    }
    private val adapter by lazy {
        PicProviderMultiAdapter()
    }
    private var mTemplateNo = ""

    /**
     * registerEvent runs first so a TaskCompletedEvent can close the screen as soon as the view
     * exists.
     */
    override fun initView() {
        registerEvent()
        rvUploadImage.layoutManager = GridLayoutManager(this, 3)
        adapterList.add("")
        adapter.setOnItemChildClickListener { _, view, i ->
            when {
                view.id == R.id.flAdd -> {
                    // 选择图片
                    selectPic()
                }
                view.id == R.id.ivDelete -> {
                    // When the grid is full (nine real paths, no placeholder), a delete must also
                    // append the empty placeholder so the add tile comes back; otherwise the
                    // placeholder is already present and a plain removal is enough.
                    if (adapter.data.size == 9 && !TextUtils.isEmpty(adapter.data.last())){
                        adapter.data.removeAt(i)
                        adapter.data.add("")
                    }else{
                        adapter.data.removeAt(i)
                    }
                    adapter.notifyDataSetChanged()
                    showSelectStatus()
                }
                view.id == R.id.ivPic -> {
                    // 查看大图
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        showHeadBigPic((adapter.getItem(i) as String), view)
                    }
                }
            }
        }

        rvUploadImage.adapter = adapter
        adapter.setNewData(adapterList)
        llRelease.click {
            //上传
            uploads()
        }
        clPlazaPleaseSelectDate.click {
            //弹出日期选择
            showTimePicker()
        }
        ctvCancle.click {
            finish()
        }
        initEidtText()
        initKeyboardListener()
        setFontMode()
    }

    /**
     * Any edit in the five text fields updates the release button's selected state.
     */
    private fun initEidtText(){
        tivSleep.setCallBack {
            showSelectStatus()
        }
        tivDiet.setCallBack {
            showSelectStatus()
        }
        tivSocialContact.setCallBack {
            showSelectStatus()
        }

        tivSports.setCallBack {
            showSelectStatus()
        }

        tivFeeling.setCallBack {
            showSelectStatus()
        }
    }

    private fun setFontMode(){
        ctvCancle.setTextFont17_19()

        tvHealthRecordsTitle.setTextFont17_19() // 状态栏标题
        tvRelease.setTextFont15_18() // 发布
        viewDiviler.setCorHeight15_10()

        tvPlazaSelectDate.setTextFont17_19()

        tvPlazaPleaseSelectDate.setTextFont15_18()
        viewLine.setCorHeight15_10()
        tvPlazaAddPicture.setTextFont17_19()
    }

    /**
     * Quietly does nothing when only the placeholder is present and all five fields are empty, the
     * same condition under which showSelectStatus leaves the button unselected.
     */
    private fun uploads() {
        if (adapter.data.size <= 1 && TextUtils.isEmpty(tivSleep.getEditContent())
            && TextUtils.isEmpty(tivDiet.getEditContent())
            && TextUtils.isEmpty(tivSocialContact.getEditContent())
            && TextUtils.isEmpty(tivSports.getEditContent())
            && TextUtils.isEmpty(tivFeeling.getEditContent())
        ) {
            return
        }
        // 拼接发帖内容
        var circleOfFriendPostContent: StringBuffer = StringBuffer()
        // The date is included only once a date has been picked; the prompt text is never posted.
        if (tvPlazaPleaseSelectDate.text.toString() != resources.getString(R.string.plaza_please_select_date)) {
            circleOfFriendPostContent.append(tvPlazaPleaseSelectDate.text.toString())
        }

        // Each non-empty field adds a CRLF and its label. With no date and only sleep filled with
        // "8h", the content is "\r\n睡眠：8h".
        if (!TextUtils.isEmpty(tivSleep.getEditContent())) {
            circleOfFriendPostContent.append("\r\n")
            circleOfFriendPostContent.append("睡眠：")
            circleOfFriendPostContent.append(tivSleep.getEditContent())
        }

        if (!TextUtils.isEmpty(tivDiet.getEditContent())) {
            circleOfFriendPostContent.append("\r\n")
            circleOfFriendPostContent.append("饮食：")
            circleOfFriendPostContent.append(tivDiet.getEditContent())
        }

        if (!TextUtils.isEmpty(tivSocialContact.getEditContent())) {
            circleOfFriendPostContent.append("\r\n")
            circleOfFriendPostContent.append("社交：")
            circleOfFriendPostContent.append(tivSocialContact.getEditContent())
        }

        if (!TextUtils.isEmpty(tivSports.getEditContent())) {
            circleOfFriendPostContent.append("\r\n")
            circleOfFriendPostContent.append("运动：")
            circleOfFriendPostContent.append(tivSports.getEditContent())
        }

        if (!TextUtils.isEmpty(tivFeeling.getEditContent())) {
            circleOfFriendPostContent.append("\r\n")
            circleOfFriendPostContent.append("心情：")
            circleOfFriendPostContent.append(tivFeeling.getEditContent())
        }
        // 拼接图片参数
        val imageUrls = adapter.data
        // Works on a copy so removing the placeholder does not change the list the adapter
        // displays.
        val imageUrlsCache = arrayListOf<String>()
        imageUrlsCache.addAll(imageUrls)
        if(imageUrlsCache.size>0) {
            // Drops the trailing empty add-tile entry so only real paths are uploaded. With
            // ["a","b",""], the request gets ["a","b"].
            if(TextUtils.isEmpty(imageUrlsCache.get(imageUrlsCache.size-1))){
                imageUrlsCache.remove(imageUrlsCache.get(imageUrlsCache.size-1))
            }

            // Blocks repeated taps until bbsPublish receives a status; it is re-enabled only on
            // failure.
            llRelease.isClickable = false
            if(!dialogLoading.isShowing){
                dialogLoading.show()
            }
            viewModel.uploadsWithLoading(
                imageUrlsCache,
                circleOfFriendPostContent.toString(),
                mTemplateNo,
                "2"
            )

        }

    }

    /**
     * Both observers are tied to this activity's lifecycle. mTemplateNo stays empty until the view
     * model emits a template number, and uploads sends whatever value it holds at tap time.
     */
    override fun initData() {
        viewModel.setIsFromTaskList(isFromTaskList)
        viewModel.setIsJumpSquare(isJumpSquare)

        viewModel.status.observe(this,Observer{
            bbsPublish(it)
        })
        viewModel.mTemplateNo.observe(this, Observer { mTemplateNo = it })

        val oss = ARouter.getInstance().build("/ossservice/Oss").navigation() as OssService
        oss.checkOss()

        viewModel.templateGet()
    }



    /**
     * On success, posts AvtivityFinishEvent for other listeners, shows a toast and closes; on
     * failure, only unlocks the release button and leaves the draft as it is.
     */
    private fun bbsPublish(result: Boolean) {
        DialogUtils.dismiss(dialogLoading)
        if (result) {
            RxBus.getDefault().post(AvtivityFinishEvent())
            ToastUtils.show(BaseApplication.getInstance(), "发帖成功")
            finish()
        } else {
            llRelease.isClickable = true
        }
    }

    /**
     * The selected state marks the release button as active whenever at least one picture or one
     * field has content.
     */
    private fun showSelectStatus() {

        if (adapter.data.size > 1
            || !TextUtils.isEmpty(tivSleep.getEditContent())
            || !TextUtils.isEmpty(tivDiet.getEditContent())
            || !TextUtils.isEmpty(tivSocialContact.getEditContent())
            || !TextUtils.isEmpty(tivSports.getEditContent())
            || !TextUtils.isEmpty(tivFeeling.getEditContent())
        ) {
            llRelease.isSelected = true
        } else {
            llRelease.isSelected = false
        }
    }

    /**
     * Opens the picture viewer on a one-item list at index 0, with the tapped view as the shared
     * element under the transition name from plaza_share_pic.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun showHeadBigPic(filePath: String, view: View) {
        var stringData = arrayListOf<String>()
        stringData.add(filePath)
        val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            view,
            resources.getString(R.string.plaza_share_pic)
        )
        ARouter.getInstance().build("/plaza/PictureViewActivity").withStringArrayList(
            "pictureResource",
            stringData
        ).withInt("position", 0).withOptionsCompat(optionsCompat).navigation(getActivity())
    }

    /**
     * 选择图片，拍照等功能
     */
    private fun selectPic() {
        // The first option goes to the camera flow; any other choice goes to the multi-picture
        // picker.
        ListDialog.Builder(getActivity())
            .setItems(listOf("拍照", "选取照片"))
            .setOnItemClickListener(object : ListDialog.OnItemClickListener {
                override fun onItemClick(data: String, position: Int) {
                    if (data == "拍照") {
                        takePhotoPermissions()
                    } else {
                        selectPhotoPermissions()
                    }
                }
            })
            .show()
    }

    /**
     * Returns how many more pictures may be picked, up to nine. ["a","b",""] gives 9 - 3 + 1 = 7;
     * nine real paths give 9 - 9 = 0; the placeholder alone gives 9.
     */
    private fun getSelectCount(): Int {
        val data = adapter.data
        return if (data.size > 1) {
            if (TextUtils.isEmpty(data[data.size - 1])) {
                9 - data.size + 1
            } else {
                9 - data.size
            }

        } else 9

    }

    /**
     * 拍照申请权限
     */
    private fun takePhotoPermissions() {
        // Passing this activity as listener sends the resulting path to onFinish.
        photoUtil = TakePhotoUtil(this, this, false)
        photoUtil?.takePhotoPermissions()
    }

    /**
     * 申请权限
     */
    @AfterPermissionGranted(10002)
    fun selectPhotoPermissions() {
        val perms =
            arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            selectPhoto(getSelectCount())
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                this, "打开存储权限", 10002,
                *perms
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 110 belongs to the picker launched in selectPhoto, whose paths come back under
        // "result"; every other code is handed to the camera helper, if one was created.
        if (requestCode == SELECTPIC_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val pathList: ArrayList<String>? = data.getStringArrayListExtra("result")
                sendPicturesInBatch(pathList)
            }
        } else {
            photoUtil?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * 多图（最大9张）选择
     *
     * @param count
     */
    private fun selectPhoto(count: Int) {
        ARouter.getInstance().build("/image/ImagePickerActivity").withInt("count", count).navigation(getActivity(), SELECTPIC_REQUEST_CODE)

    }

    /**
     * Newest picture goes first. When a tenth entry appears, the trailing entry is removed; with
     * eight pictures plus the placeholder, that entry is the placeholder, so the list becomes nine
     * real paths.
     */
    override fun onFinish(filePath: String) {
        if (!TextUtils.isEmpty(filePath)) {
            adapter.data.add(0, filePath!!)
            if (adapter.data.size > 9) {
                adapter.data.remove(adapter.data.last())
            }
            adapter.notifyDataSetChanged()
        }
        showSelectStatus()
    }

    /**
     * Each path passing FileUtils.checkFileSize is inserted at the front, with the same cap of
     * nine as onFinish. Rejected paths only set a flag, so a single toast covers every oversized
     * file in the batch.
     */
    private fun sendPicturesInBatch(filePaths: ArrayList<String>?) {
        var isLimit = false
        filePaths?.let {
            for (item in filePaths) {
                if (!TextUtils.isEmpty(item)) {
                    if(FileUtils.checkFileSize(item, 20)){
                        adapter.data.add(0, item)
                        if (adapter.data.size > 9) {
                            adapter.data.remove(adapter.data.last())
                        }
                    }else{
                        isLimit = true
                    }
                }
            }
            // Redraws once after the whole batch rather than once per inserted path.
            adapter.notifyDataSetChanged()
            showSelectStatus()

            if(isLimit){
                ToastUtils.show(BaseApplication.getInstance(), resources.getString(R.string.mycommon_image_limit_tips))
            }

        }
    }

    /**
     * 显示时间选择器
     */
    private fun showTimePicker() {
        // Opens on the already chosen date when one is shown, otherwise on today.
        val selectedDate: Calendar = Calendar.getInstance()
        if(!TextUtils.isEmpty(tvPlazaPleaseSelectDate.text.toString())&&tvPlazaPleaseSelectDate.text.toString()!=resources.getString(R.string.plaza_please_select_date)){
            selectedDate.time = TimeFormatter.parse(tvPlazaPleaseSelectDate.text.toString(), TimeFormatter.DATE_PATTERN)
        }
        val title : String = BaseApplication.getInstance().resources.getString(R.string.mycommon_select_year_month_day)

        // Selectable range runs from 1 January 1900 (Calendar months start at 0) up to the current
        // moment.
        TimePickerHelper.showDatePicker(this, title, selectedDate, Calendar.getInstance().apply { set(1900, 0, 1) }, Calendar.getInstance()) { date, _ -> onTimePicked(date) }
    }

    /**
     * 时间选择成功的回调
     *
     * @param date
     */
    private fun onTimePicked(date: Date) {
        tvPlazaPleaseSelectDate.text = TimeFormatter.format(date, TimeFormatter.DATE_PATTERN)
        // The black colour replaces the prompt styling; from now on the label no longer equals the
        // prompt string, so uploads includes the date.
        tvPlazaPleaseSelectDate.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.base_black));
    }

    /**
     * The listener fires on every layout pass of the decor view for as long as the activity lives.
     */
    private fun initKeyboardListener() {
        val decorView: View = window.decorView
        val contentView: View = findViewById(android.R.id.content)
        decorView.viewTreeObserver.addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView))
    }

    private fun getGlobalLayoutListener(decorView: View, contentView: View): ViewTreeObserver.OnGlobalLayoutListener {
        return ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayout(decorView, contentView) }
    }

    // 软键盘弹出时为内容区域留出底部空间
    private fun onGlobalLayout(decorView: View, contentView: View) {
        val r = Rect()
        decorView.getWindowVisibleDisplayFrame(r)
        val differ: Int = getSupportSoftInputHeight()
        if (differ > 0) {
            // Padding is changed only when it differs, because setPadding causes another layout
            // pass that would call this listener again. It also resets left, top and right padding
            // to zero.
            if (contentView.paddingBottom != differ) {
                contentView.setPadding(0, 0, 0, differ)
            }
        } else {
            if (contentView.paddingBottom != 0) {
                contentView.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * Estimates keyboard height as root view height minus visible frame height minus status bar
     * height. With a root of 2000, a visible frame from 60 to 1200 (1140) and a 60 px status bar,
     * this gives 2000 - 1140 - 60 = 800. A result of zero or less counts as no keyboard.
     */
    private fun getSupportSoftInputHeight(): Int {
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        val screenHeight = window.decorView.rootView.height
        val heightDiff = screenHeight - (r.bottom - r.top)
        var statusBarHeight = 0
        // Reads the platform's internal status_bar_height dimension id through reflection; if any
        // step throws, the trace is printed and the status bar counts as 0.
        try {
            // 通过反射获取状态栏高度
            val c: Class<*> = Class.forName("com.android.internal.R\$dimen")
            val obj: Any = c.newInstance()
            val field: Field = c.getField("status_bar_height")
            val x: Int = field.get(obj).toString().toInt()
            statusBarHeight = resources.getDimensionPixelSize(x)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return heightDiff - statusBarHeight
    }

    /**
     * Subscribes to TaskCompletedEvent on RxBus; the disposable is released in onDestroy.
     */
    fun registerEvent() {
        taskCompletedEvent = RxBus.getDefault().toObservable(
            TaskCompletedEvent::class.java
        ).subscribe(object : Consumer<TaskCompletedEvent> {
            override fun accept(taskCompletedEvent: TaskCompletedEvent) {
                onTaskCompleted(taskCompletedEvent)
            }
        })
    }

    private fun onTaskCompleted(taskCompletedEvent: TaskCompletedEvent) {
        // Only events with isFinish set close this screen; others are ignored.
        if (taskCompletedEvent.isFinish) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // RefreshPostEvent is posted on every destruction, whether or not a post was published.
        RxBus.getDefault().post(RefreshPostEvent())
        unSubscribeRxBus(taskCompletedEvent)
    }

}
