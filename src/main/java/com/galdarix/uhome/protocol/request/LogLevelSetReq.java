/*
 * Request that sets the log level and file output options, serialized under log_level_set_req. The
 * level must match ConfigConstants.LOG_LEVEL_PATTERN, and the write-to-file flag is stored as
 * upper-case text. The file path check depends on call order: calling setLevel before setFilePath
 * skips it.
 */
package com.galdarix.uhome.protocol.request;

import android.text.TextUtils;

import com.galdarix.library.json.Json;
import com.galdarix.library.json.JsonObject;
import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;
import com.galdarix.uhome.sdk.core.protocol.common.ConfigConstants;

import java.io.File;

public class LogLevelSetReq extends BaseRequest {

    @JsonField(name = "level")
    private String level;

    @JsonField(name = "fileMaxSize")
    private long fileMaxSize;

    /**
     * Held as a String rather than a boolean; setWriteFile fills it from a boolean.
     */
    @JsonField(name = "writeFile")
    private String writeFile;

    @JsonField(name = "filePath")
    private String filePath;

    public String getWriteFile() {
        return writeFile;
    }

    public void setWriteFile(boolean writeFile) {
        // String.valueOf gives "true" or "false", so the stored value is TRUE or FALSE.
        this.writeFile = String.valueOf(writeFile).toUpperCase();
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {

        // The empty test runs first, so a null level throws IllegalArgumentException instead of
        // reaching matches. matches requires the whole string to fit the pattern.
        if (TextUtils.isEmpty(level) || !level.matches(ConfigConstants.LOG_LEVEL_PATTERN)) {
            throw new IllegalArgumentException("invalid log level:" + level);
        }
        this.level = level;
    }

    public long getFileMaxSize() {
        return fileMaxSize;
    }

    public void setFileMaxSize(long fileMaxSize) {
        this.fileMaxSize = fileMaxSize;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * When the check does run, a path that does not exist or cannot be written fails canWrite and
     * throws. Once a level is set, File is never constructed and any value is stored.
     */
    public void setFilePath(String filePath) {

        // The writability check only applies while no level has been set.
        if (TextUtils.isEmpty(level) && !new File(filePath).canWrite()) {
            throw new IllegalArgumentException("invalid log file path:" + filePath);
        }
        this.filePath = filePath;
    }

    @Override
    public String toRequestJson() {
        JsonObject builder = new JsonObject();
        builder.put("log_level_set_req", Json.toJson(this));
        return builder.toJsonString();
    }

    @Override
    public String toString() {
        return "LogLevelSetReq{" +
                "sn=" + getSn() +
                ", level=" + level +
                ", fileMaxSize=" + fileMaxSize +
                ", filePath='" + filePath +
                '}';
    }
}
