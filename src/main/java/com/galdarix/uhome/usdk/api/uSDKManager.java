package com.galdarix.uhome.usdk.api;

import android.content.Context;
import android.os.Build;

import com.galdarix.library.common.log.Logger;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKManagerListener;
import com.galdarix.uhome.usdk.api.interfaces.USdkManagerCallbacks;

/**
 * @brief 此类为Java SDK的管理类,是实现唯一实例的单例类
 * <p>
 * SDK的启动、停止、日志初始化等由此类进行统一管理：
 * <li>{@link #startSDK(Context)}</li>
 * <li>{@link #startSDK(Context,IuSDKCallback)}</li>
 * <li>{@link #stopSDK()}</li>
 * <li>{@link #stopSDK(IuSDKCallback)}</li>
 * <li>{@link #initLog(uSDKLogLevelConst, boolean, IuSDKCallback)}</li>
 */
public class uSDKManager
{
    /**
     * Static, yet assigned only by the private constructor, so it is set once the single instance
     * exists; the instance methods below can only be reached through that instance.
     */
    private static USdkManagerCallbacks mSdkManager;

    /**
     * The JVM initializes this holder on the first getSingleInstance() call, so the instance is
     * created lazily and exactly once without explicit locking.
     */
    private static class SingletonHolder
    {
        private static uSDKManager instance = new uSDKManager();
    }

    private uSDKManager()
    {
        // Every delegating method in this class relies on this assignment.
        mSdkManager = new USdkImpl();
    }

    /**
     * @brief 获得SDK的管理类对象的唯一实例。
     * @return SDKManger的对象引用，类型为 {@link uSDKManager}.
     */
    public static uSDKManager getSingleInstance()
    {
        return SingletonHolder.instance;
    }

    /**
     * @brief 获得 uSDK 的版本号。
     * @return {@link String} 一个字符串表示SDK的版本号
     */
    public String getuSDKVersion()
    {
        return mSdkManager.getVersion();
    }

    /**
     * @brief 开启SDK功能。
     * @param context 当前App的上下文信息
     * @return 如果SDK开启成功，返回 {@link uSDKErrorConst#RET_USDK_OK}; 否者返回其他错误码 {@link uSDKErrorConst}。
     */
    public uSDKErrorConst startSDK(Context context)
    {
        return mSdkManager.startSDK(context);
    }

    /**
     * @brief 开启SDK功能的异步调用。
     * @note 参考SDK开启的同步调用方法。
     * @param context 当前App的上下文信息
     * @param callback 一个回调 {@link IuSDKCallback} 的对象，返回异步调用结果和返回信息
     */
    public void startSDK(Context context, IuSDKCallback callback)
    {
        mSdkManager.startSDKAsync(context, callback);
    }

    /**
     * @brief 停止SDK功能。
     * @return 调用结果 {@link uSDKErrorConst}.
     */
    public uSDKErrorConst stopSDK()
    {
        return mSdkManager.stopSDK();
    }

    /**
     * @brief 结束SDK功能的异步调用。
     * @note 参考SDK停止的同步调用方法。
     * @param callback 一个回调 {@link IuSDKCallback} 的对象，返回异步调用结果和返回信息
     */
    public void stopSDK(IuSDKCallback callback)
    {
        mSdkManager.stopSDKAsync(callback);
    }

    /**
     * @brief 取得SDK当前的运行状态。
     * @return 返回SDK当前工作状态,参见 {@link uSDKState}.
     */
    public uSDKState getSDKState()
    {
        return mSdkManager.getState();
    }

    /**
     * @brief 初始化日志模块的设置。
     * @param usdkllc 指定打印级别 {@link uSDKLogLevelConst}.
     * @param islogSaveEnable 是否保存日志文件
     * @return 调用结果 {@link uSDKErrorConst}。
     */
    public uSDKErrorConst initLog(uSDKLogLevelConst usdkllc, boolean islogSaveEnable)
    {
        return mSdkManager.initLog(usdkllc, islogSaveEnable);
    }

    /**
     * @brief 初始化日志模块的异步调用。
     * @note 参考日志初始化的同步调用方法。
     * @param usdkllc 指定打印级别 {@link uSDKLogLevelConst}.
     * @param islogSaveEnable 是否保存日志文件
     * @param callback 一个回调 {@link IuSDKCallback} 的对象，返回异步调用结果和返回信息
     */
    public void initLog(uSDKLogLevelConst usdkllc, boolean islogSaveEnable, IuSDKCallback callback)
    {
        mSdkManager.initLogAsync(usdkllc, islogSaveEnable, callback);
    }

    /**
     * 获取Client Id
     * @param context 当前App的上下文信息
     * @return Client Id
     */
    public String getClientId(Context context)
    {
        return mSdkManager.getClientId(context);
    }

    /**
     * @brief 配置SDK管理类的监听器。
     * @param callback 实现{@link IuSDKManagerListener}的监听器
     */
    public void setManagerListener(IuSDKManagerListener callback)
    {
        mSdkManager.setListener(callback);
    }

    /**
     * 返回SDK管理类的监听器
     * @return IuSDKManagerListener监听器
     */
    public IuSDKManagerListener getManagerListener()
    {
        return mSdkManager.getListener();
    }

    /**
     * 判断SDK是否已经启动
     * @return 已启动返回true，否则返回false
     */
    protected boolean isSDKStart()
    {
        // Protected so that classes in this package can check the running state;
        // uSDKNotificationCenter refuses device subscriptions while this returns false.
        return mSdkManager.isSDKStart();
    }

    /**
     * 返回安卓系统的版本号
     * @return Android 系统版本,如 6.0
     */
    public String getAndroidVersion()
    {
        // Read straight from the platform, so this works before startSDK and does not touch the
        // SDK implementation.
        Logger.debug("AndroidVersion : " + Build.VERSION.RELEASE);
        return Build.VERSION.RELEASE;
    }

    /**
     * @brief 处理SDK连接异常。
     */
    protected void handleSDKConnectError()
    {
        mSdkManager.onConnectError();
    }

    /**
     * 获取手机设备型号
     * @return 手机设备型号
     */
    public String getDeviceModel()
    {
        // Like getAndroidVersion, this does not depend on the SDK state.
        Logger.debug("DeviceModel : " + Build.MODEL);
        return Build.MODEL;
    }
}
