/*
 * Maps numeric message types from the page to handlers. Each handler is created on first request
 * and cached in a SparseArray, so later requests with the same type reuse that instance.
 */
package com.lorvelia.smarthome.web.bridge;

import android.util.SparseArray;

import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.web.action.CloseMethod;
import com.lorvelia.smarthome.web.action.CoapRequestMethod;
import com.lorvelia.smarthome.web.action.SelectActionMethod;
import com.lorvelia.smarthome.web.action.SelectTriggerMethod;

public class TWebMethodFactory {

    /**
     * Page asks to control a device; CoapRequestMethod serves this type.
     */
    private static final int TYPE_H5ControlDevice = 200;

    //H5选择触发方式
    private static final int TYPE_H5SelectTrigger = 201;

    //H5选择自动化模式
    private static final int TYPE_H5SelectAction = 202;

    //H5不能添加
    private static final int TYPE_H5CannotAddDevice = 203;

    private SparseArray<TWebMethod> webMethodSparseArray = new SparseArray<>();

    /**
     * Example: the first call with 202 creates a SelectActionMethod and stores it, and the next
     * call returns that same object. A call with 999 yields null, which is never cached, so
     * creation is attempted again on every such call.
     */
    public TWebMethod getWebMethod(int type) {
        LogUtils.logInfo("osmd:type:"+type);
        TWebMethod webMethod = webMethodSparseArray.get(type);
        if (webMethod == null) {
            webMethod = createWebMethod(type);
            if (webMethod != null) {
                webMethodSparseArray.put(type, webMethod);
            }
        }
        return webMethod;
    }

    private TWebMethod createWebMethod(int type) {
        TWebMethod webMethod = null;
        // There is no default branch, so any type other than 200 to 203 leaves webMethod null.
        switch (type) {
            case TYPE_H5ControlDevice://控制设备
                webMethod = new CoapRequestMethod();
                break;
            case TYPE_H5SelectTrigger://选择模式
                webMethod = new SelectTriggerMethod();
                break;
            case TYPE_H5SelectAction: //选择自动化设置
                webMethod = new SelectActionMethod();
                break;
            case TYPE_H5CannotAddDevice://若不能添加就关闭界面
                webMethod = new CloseMethod();
                break;
        }
        return webMethod;
    }
}
