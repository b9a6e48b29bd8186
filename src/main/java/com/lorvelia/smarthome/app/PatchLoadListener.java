/*
 * Receives hot-patch load results registered by SdkInitializer.initSophix. Code 13 is the only
 * case that acts: it clears the locally stored patches. Codes 1 and 12, and every other code,
 * reach empty branches.
 */
package com.lorvelia.smarthome.app;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

class PatchLoadListener implements PatchLoadStatusListener {
    final SdkInitializer initializer;

    PatchLoadListener(SdkInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onLoad(final int mode, final int code, final String info,
                       final int handlePatchVersion) {
        if (code == 1) {
            // 表明补丁加载成功
        } else if (code == 12) {
            // 表明新补丁生效需要重启. 开发者可提示用户或者强制重启;
            // 建议: 用户可以监听进入后台事件, 然后应用自杀
        } else if (code == 13) {
            // 内部引擎异常, 推荐此时清空本地补丁, 防止失败补丁重复加载
            SophixManager.getInstance().cleanPatches();
        } else {
            // 其它错误信息, 查看PatchStatus类说明
        }
    }
}
