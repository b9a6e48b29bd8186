/*
 * Holds what every upload part shares: the form field name, a charset (utf-8 when none is given)
 * used by encode, and a file name cut down to its last path segment.
 */
package com.lorvelia.net.upload;

import java.io.File;
import java.io.UnsupportedEncodingException;

public abstract class BasePart implements Part {

    private String charset;
    private String name;
    private String fileName;

    public BasePart(String name, String fileName) {
        this(name, fileName, null);
    }

    public BasePart(String name, String fileName, String charset) {
        this.name = name;
        this.fileName = extractFileName(fileName);
        this.charset = charset != null ? charset : "utf-8";
    }

    protected byte[] encode(String content) throws UnsupportedEncodingException {
        return content.getBytes(charset);
    }

    private String extractFileName(String fileName) {
        // Null, blank, missing or directory paths all give a null file name, which
        // MultipartRequest takes as a part without a filename.
        if (fileName == null || fileName.trim().equals("")) return null;
        File file = new File(fileName);
        if (file.isFile()) return file.getName();
        else return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getFileName() {
        return fileName;
    }
}
