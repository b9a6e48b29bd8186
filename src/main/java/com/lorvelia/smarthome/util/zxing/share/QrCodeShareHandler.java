/*
 * Handles a scanned share QR code: Gson parses the text as a TQrCodeContent, and type 1 starts a
 * share request for the carried uid. The request goes out only from an open CaptureActivity and
 * only when the user's own database holds a gateway. ShareResultCallback then calls
 * showWaitingForConfirm or showAccountNotFound, whose dialog listeners read the context stored by
 * handleQrCode.
 */
package com.lorvelia.smarthome.util.zxing.share;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.api.ShareApi;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.net.entity.qrcode.TQrCodeContent;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.zxing.decoding.CaptureActivity;

import java.util.List;

/**
 * 
 * 分享二维码扫描处理器
 *
 */
public class QrCodeShareHandler implements QrHandler {

    Context context;

    public boolean handleQrCode(String content, Context activity) {
        boolean success = false;
        this.context = activity;
        // Any parse or request failure is swallowed and reported as false, as is every type other
        // than 1.
        try {
            TQrCodeContent codeContent = new Gson().fromJson(content, TQrCodeContent.class);
            if(codeContent!=null){
                switch (codeContent.getType()) {
                case 1:
                    //账户
                    success = requestShareGateway(codeContent.getUid(),activity);
                    break;
                default:
                    break;
                }
            }
        } catch (Exception e) {
        }
        
        return success;
    }
    
    private boolean requestShareGateway(String uid , Context context){
        // Counts gateways in the user's own database; the share database is selected again only on
        // the CaptureActivity branch, after sending.
        TApplication.change2OwnDb();
        List<TGateWay> gateWays = TApplication.getLiteOrm().query(TGateWay.class);
        if(null==gateWays || gateWays.size()==0){
            ToastUtil.showToast(context, "您还没有添加安居宝盒子哟~");
        }else{
            if(context instanceof CaptureActivity){
                CaptureActivity activity = (CaptureActivity)context;
                if(activity!=null && !activity.isFinishing()){
                    activity.showLoadding("正在发送请求...");
                    new ShareApi().addShare(null,uid, new ShareResultCallback(this, activity, context));
                }
                TApplication.change2ShareDb();
            }
        }
        // True even when no gateway exists and only a toast is shown.
        return true;
    }
    
    final void showAccountNotFound(){
        DialogUtil.showKnowDialog(context, "账号不存在", "注册安居宝账号才可添加共享", new AccountMissingListener(this));
    }

    final void showWaitingForConfirm(){
        DialogUtil.showKnowDialog(context, null, "正在等待对方确认", new WaitingConfirmListener(this));
    }
    
}
