/*
 * Shows the current user's avatar, name, ID card number and QR code image, each read as a string
 * from MMKV storage, and lets a long press on the QR image save it. The long press goes through
 * saveFilePermissions: if both storage permissions are already held, it opens the save-picture
 * dialog at once. Otherwise it asks for them, and EasyPermissions calls the same method again once
 * they are granted.
 */
package com.beldavio.mine.ui.qrcode

import android.Manifest
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.views.CircleImageView
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import unnamed.ImageLoader
import unnamed.MMKVHelper
import unnamed.R
import unnamed.SavePicDialog
import org.jetbrains.anko.sdk27.coroutines.onLongClick

@Route(path = "/mine/MyQRCodeActivity")
class MyQRCodeActivity : KMyLoadSirActivity(R.layout.mine_activity_my_qrcode) {
    override fun getTitleResId(): Int {
        return R.string.mine_my_qrcode
    }

    override fun initView() {
        // Every value is read with an empty-string default, so a missing key gives a blank text
        // view rather than null.
        ImageLoader.load(
            MMKVHelper.getInstance().getKV().decodeString("DoctorInfoAvatar", ""),
            findViewById<CircleImageView>(R.id.ivHead),
            R.drawable.common_pic_head
        )
        findViewById<TextView>(R.id.tvName).text =
            MMKVHelper.getInstance().getKV()
                .decodeString("DoctorInfoName", "")

        findViewById<TextView>(R.id.tvIDCard).text =
            MMKVHelper.getInstance().getKV()
                .decodeString("DoctorInfoIdCard", "")
        // The QR image is loaded with no drawable argument, unlike the avatar above, which also
        // passes common_pic_head.
        ImageLoader.load(
            MMKVHelper.getInstance().getKV()
                .decodeString("DoctorInfoQRSCode", ""), findViewById<ImageView>(
                R.id.ivQrCode
            )
        )

        // Long press on the QR code offers to save it
        findViewById<ImageView>(R.id.ivQrCode).onLongClick {
            saveFilePermissions()
        }
    }

    override fun initData() {}

    /**
     * The code 10002 here must match the request code passed to requestPermissions below. Only
     * then does EasyPermissions re-run this method after the grant, which now takes the first
     * branch and shows the dialog.
     */
    @AfterPermissionGranted(value = 10002)
    fun saveFilePermissions() {
        if (EasyPermissions.hasPermissions(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // The dialog is bound to the QR ImageView itself, so it works on whatever image
            // ImageLoader has put there.
            SavePicDialog.Builder(this)
                .bindImageView(findViewById<ImageView>(R.id.ivQrCode))
                .show()
        } else {
            EasyPermissions.requestPermissions(
                this, "打开存储权限", 10002,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }
}
