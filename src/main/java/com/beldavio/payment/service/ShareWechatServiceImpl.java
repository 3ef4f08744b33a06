/*
 * This is an ARouter service, and init must run before any other method because each one uses the
 * stored context. The share methods differ only in the media object they wrap in a WXMediaMessage.
 * Each one passes its message to send, which builds a request for a WeChat chat session. A new
 * IWXAPI is created for every send.
 */
package com.beldavio.payment.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.mycommon.entity.response.PatientInfoEntity;
import com.beldavio.mycommon.service.ShareWeChatService;
import com.beldavio.payment.init.PaymentModuleInit;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.R;
import unnamed.SPManager;
import unnamed.ShareCallback;

/**
 * Sharing to WeChat, and the payment guide after a finished video or audio (type 1): a patient who
 * has a price to pay and has not paid is sent to /payment/PaymentActivity; otherwise the app's share
 * text goes to WeChat. Every share is handed to WeChat's IWXAPI; the boolean is what sendReq answers.
 */
@Route(path = "/paymentservice/Payment")
public class ShareWechatServiceImpl implements ShareWeChatService {
    /**
     * Set only by init. It is needed to create the WeChat API and to read the share string.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    private IWXAPI api() {
        // Creates a fresh IWXAPI on each call instead of keeping one. The last argument is the
        // SDK's signature-check flag.
        return WXAPIFactory.createWXAPI(context, PaymentModuleInit.WXAPPID, true);
    }

    /** cacheFlag (whether the media was opened from the task list) does not change what happens. */
    @Override
    public void share(int type, ShareCallback param, boolean cacheFlag) {
        PatientInfoEntity patientInfo = SPManager.INSTANCE.getPatientInfo();
        // The guide needs all four conditions: type 1, stored patient info, not bought, and a
        // non-empty amount. For example, type 1 with amount "" falls through to the text share.
        if (type == 1 && patientInfo != null && !patientInfo.isBuy() && !TextUtils.isEmpty(patientInfo.getAmount())) {
            // The route gets isGuide false, and the return after navigating means nothing is
            // shared to WeChat in this case.
            ARouter.getInstance().build("/payment/PaymentActivity").withBoolean("isGuide", false).navigation();
            return;
        }
        WXTextObject text = new WXTextObject();
        text.text = context.getString(R.string.video_share_text);
        WXMediaMessage message = new WXMediaMessage(text);
        // The description repeats the share text itself.
        message.description = text.text;
        send(message, "text");
    }

    @Override
    public boolean shareBitmap(Bitmap bitmap, boolean shareFlag) {
        // The bitmap itself is sent as the image, and no thumbnail is set on the message.
        return send(new WXMediaMessage(new WXImageObject(bitmap)), "img");
    }

    @Override
    public boolean shareWebPage(String url, String title, Bitmap bitmap, String desc) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = desc;
        if (bitmap != null) {
            // A null bitmap leaves the page message without a thumbnail.
            message.setThumbImage(bitmap);
        }
        return send(message, "webpage");
    }

    @Override
    public boolean shareMiniProgram(String param, String base64Picture, Bitmap bitmap, String base64Picture2) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        // Only path is set on the mini-program object. The thumbnail comes from bitmap when one is
        // given.
        program.path = param;
        WXMediaMessage message = new WXMediaMessage(program);
        if (bitmap != null) {
            message.setThumbImage(bitmap);
        }
        return send(message, "miniProgram");
    }

    private boolean send(WXMediaMessage message, String kind) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is kind followed by the current millis; for example, "text" at
        // millis 123 gives "text123". Two sends of the same kind in the same millisecond get the
        // same tag.
        req.transaction = kind + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends the message to a chat session rather than to another WeChat scene.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The boolean is sendReq's answer about handing the request to WeChat, not whether the
        // user finished sharing.
        return api().sendReq(req);
    }
}
