/*
 * List action that deletes one outdated server file and returns whether the deletion succeeded.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.util.ListUtil;

import java.io.File;

/**
 * 删除过时服务端文件
 * 
 */
class OldServerFileRemover implements ListUtil.Action<File>
{
    final USdkImpl impl;

    OldServerFileRemover(USdkImpl impl)
    {
        this.impl = impl;
    }

    @Override
    public boolean apply(File input)
    {
        // The result of setWritable is ignored; only delete()'s result is returned.
        input.setWritable(true);
        Logger.info("delete old server file:%s", input.getName());
        return input.delete();
    }
}
