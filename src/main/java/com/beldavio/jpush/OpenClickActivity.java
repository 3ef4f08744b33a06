/*
 * Shows a tapped notification's details, acts on them and closes. onCreate sets the layout and
 * finds the text view before handleNotificationOpen runs, since that method writes into it. The
 * message JSON comes from the intent's data URI or else the JMessageExtra extra; its fields are
 * displayed, parseExtras turns its extras into a PushExtrasEntity that picks the screen to open,
 * and the open is reported to JPush.
 */
package com.beldavio.jpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.jpush.entity.PushExtrasEntity;
import com.beldavio.mycommon.service.MsgNoticeService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GsonUtils;
import unnamed.PushNavigator;
import unnamed.R;
import unnamed.SPManager;

/**
 * 功能: 点击通知后,打开的界面
 */

public class OpenClickActivity extends Activity {

    private static final String TAG = "OpenClickActivity";
    private static final String MSG_ID_KEY = "msg_id";
    private static final String ROM_TYPE_KEY = "rom_type";
    private static final String TITLE_KEY = "n_title";
    private static final String CONTENT_KEY = "n_content";
    private static final String EXTRAS_KEY = "n_extras";
    private TextView contentView;

    /**
     * 功能: 点击通知后,打开的界面
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jpush_layout_open_onclick);
        contentView = findViewById(R.id.tvContent);
        handleNotificationOpen();
    }

    /**
     * 处理消息
     */
    private void handleNotificationOpen() {
        Log.d(TAG, "用户点击打开了通知");
        String content = null;
        if (getIntent().getData() != null) {
            content = getIntent().getData().toString();
        }
        // The data URI wins when present; the extras string is only used when the URI is missing
        // or empty.
        if (TextUtils.isEmpty(content) && getIntent().getExtras() != null) {
            content = getIntent().getExtras().getString("JMessageExtra");
        }
        Log.w(TAG, "msg content is " + content);
        // This return is outside the try, so the finally that calls finish does not run on this
        // path.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            String msgId = json.optString(MSG_ID_KEY);
            // optInt gives 0 when the key is missing, which getPlatformName shows as "jpush"; the
            // byte cast keeps only the low 8 bits, so 256 would also become 0.
            byte whichPushSDK = (byte) json.optInt(ROM_TYPE_KEY);
            String title = json.optString(TITLE_KEY);
            String msgContent = json.optString(CONTENT_KEY);
            String extras = json.optString(EXTRAS_KEY);
            contentView.setText("msgId:" + msgId
                    + "\n" + "title:" + title
                    + "\n" + "content:" + msgContent
                    + "\n" + "extras:" + extras
                    + "\n" + "platform:" + getPlatformName(whichPushSDK));
            // Marking the message read and routing happen only when SPManager holds a non-empty
            // token and the extras parse. The open report below is sent either way.
            PushExtrasEntity pushExtrasEntity = parseExtras(extras);
            if (!TextUtils.isEmpty(SPManager.INSTANCE.getToken()) && pushExtrasEntity != null) {
                if (!TextUtils.isEmpty(pushExtrasEntity.getRelationId())) {
                    // navigation() returns Object, so the result is cast to MsgNoticeService.
                    MsgNoticeService msgNoticeService = (MsgNoticeService) ARouter.getInstance().build("/msgnoticeservice/MsgNotice").navigation();
                    msgNoticeService.markRead(pushExtrasEntity.getRelationId(), null);
                }
                // Types "2" and "6" open the same screen; "3" passes getVideoType as an int extra;
                // any type other than 1, 2, 3, 4 or 6 opens nothing.
                if (TextUtils.equals(pushExtrasEntity.getType(), "1")) {//跳转到首页
                    ARouter.getInstance().build("/main/MainActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                } else if (TextUtils.equals(pushExtrasEntity.getType(), "2")) {//跳转到答题
                    ARouter.getInstance().build("/life/AnswerQuestionActivity").navigation();
                } else if (TextUtils.equals(pushExtrasEntity.getType(), "6")) {//跳转到答题
                    ARouter.getInstance().build("/life/AnswerQuestionActivity").navigation();
                } else if (TextUtils.equals(pushExtrasEntity.getType(), "3")) {//跳转到视频
                    ARouter.getInstance().build("/gsyevideo/VideoListActivity")
                            .withInt("videoGroupTypeData", pushExtrasEntity.getVideoType())
                            .navigation();
                } else if (TextUtils.equals(pushExtrasEntity.getType(), "4")) {
                    PushNavigator.getInstance().navigate();
                }
            }
            // Reached whether or not a route was taken, as long as nothing above it in the try
            // threw.
            JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK);
        } catch (JSONException e) {
            Log.w(TAG, "parse notification error");
        } finally {
            // Closes this screen on success and on JSONException alike; other exceptions still
            // propagate after it runs.
            finish();
        }
    }

    /**
     * 解析extras, 失败时返回null
     */
    private static PushExtrasEntity parseExtras(String extras) {
        try {
            // If GsonUtils throws a RuntimeException, null is returned and the caller's null check
            // skips marking read and routing.
            return GsonUtils.fromJson(extras, PushExtrasEntity.class);
        } catch (RuntimeException e) {
            Log.w(TAG, "parse extras error");
            return null;
        }
    }

    /**
     * 获取platform名称
     */
    private String getPlatformName(byte type) {
        // Codes not listed, such as 7, fall back to this default of "jpush".
        String typeName = "jpush";
        switch (type) {
            case 0:
                typeName = "jpush";
                break;
            case 3:
                typeName = "meizu";
                break;
            case 1:
                typeName = "xiaomi";
                break;
            case 2:
                typeName = "huawei";
                break;
            case 4:
                typeName = "oppo";
                break;
            case 8:
                typeName = "fcm";
                break;
            case 5:
                typeName = "vivo";
                break;
            case 6:
                typeName = "asus";
                break;
        }
        return typeName;
    }
}
