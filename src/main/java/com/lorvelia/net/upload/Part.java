package com.lorvelia.net.upload;

/**
 * One form field of a multipart upload.
 */
public interface Part {

    /**
     * 返回part的name
     *
     * @return part的name
     */
    public String getName();

    /**
     * Null means no filename attribute is written.
     */
    public String getFileName();

    /**
     * 返回 part content-type
     *
     * @return 字串
     */
    public String getContentType();

    /**
     * 返回 part content.
     *
     * @return byte[]
     */
    public byte[] getContent();
}
