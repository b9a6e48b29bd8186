/*
 * File name filter that accepts server files whose version is older than the server version
 * bundled with the SDK.
 */
package com.galdarix.uhome.usdk.api;

import android.text.TextUtils;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.util.StringUtil;
import com.galdarix.uhome.usdk.base.config.SdkInfo;

import java.io.File;
import java.io.FilenameFilter;

/**
 * SDK服务端文件过滤器
 * 
 */
class ServerFileFilter implements FilenameFilter
{
    final USdkImpl impl;

    ServerFileFilter(USdkImpl impl)
    {
        this.impl = impl;
    }

    @Override
    public boolean accept(File file, String fileName)
    {
        boolean isServerFile = false;
        if (!TextUtils.isEmpty(fileName) && fileName.startsWith("uSDKServer"))
        {
            // Removes the prefix and underscore to leave the version; for example, both
            // "uSDKServerL_2.1.0" and "uSDKServer_2.1.0" become "2.1.0".
            String localVers = fileName.replaceAll("uSDKServerL?_", "");
            Logger.info("local server version is %s, server in aar is %s.", localVers, SdkInfo.getServerVersion());
            // A file is accepted only if StringUtil.isVersionGreater ranks SdkInfo's bundled
            // version above the local one. Names that are empty or lack the uSDKServer prefix are
            // rejected.
            isServerFile = StringUtil.isVersionGreater(SdkInfo.getServerVersion(), localVers);
        }
        return isServerFile;
    }

}
