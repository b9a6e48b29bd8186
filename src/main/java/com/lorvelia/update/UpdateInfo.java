/*
 * Plain holder for one version's update data. A complete package and an incremental package are
 * each described by a path, an MD5 string and a size string, and a separate float size sits beside
 * them. It has no logic and, unlike TApkInfo, is not Serializable.
 */
package com.lorvelia.update;

public class UpdateInfo {

    private String version;
    /**
     * Complete-package path, hash and size are all text, and nothing here parses or checks them.
     */
    private String completePackagePath;
    private String completePackageMD5;
    private String completePackageSize;

    /**
     * The same three values for the incremental package; they are independent of the
     * complete-package fields, and each is null until set.
     */
    private String incrementalPath;
    private String incrementalMd5;
    private String incrementalSize;

    /**
     * Numeric size kept apart from the two string sizes; it is 0.0 until set, and no code here
     * ties it to either of them.
     */
    private float size;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCompletePackagePath() {
        return completePackagePath;
    }

    public void setCompletePackagePath(String completePackagePath) {
        this.completePackagePath = completePackagePath;
    }

    public String getCompletePackageMD5() {
        return completePackageMD5;
    }

    public void setCompletePackageMD5(String completePackageMD5) {
        this.completePackageMD5 = completePackageMD5;
    }

    public String getCompletePackageSize() {
        return completePackageSize;
    }

    public void setCompletePackageSize(String completePackageSize) {
        this.completePackageSize = completePackageSize;
    }

    public String getIncrementalPath() {
        return incrementalPath;
    }

    public void setIncrementalPath(String incrementalPath) {
        this.incrementalPath = incrementalPath;
    }

    public String getIncrementalMd5() {
        return incrementalMd5;
    }

    public void setIncrementalMd5(String incrementalMd5) {
        this.incrementalMd5 = incrementalMd5;
    }

    public String getIncrementalSize() {
        return incrementalSize;
    }

    public void setIncrementalSize(String incrementalSize) {
        this.incrementalSize = incrementalSize;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public String toString() {
        // Prints size unquoted because it is a float, while the string fields appear in quotes,
        // with null shown as 'null'.
        return "UpdateInfo{" +
                "version='" + version + '\'' +
                ", completePackagePath='" + completePackagePath + '\'' +
                ", completePackageMD5='" + completePackageMD5 + '\'' +
                ", completePackageSize='" + completePackageSize + '\'' +
                ", incrementalPath='" + incrementalPath + '\'' +
                ", incrementalMd5='" + incrementalMd5 + '\'' +
                ", incrementalSize='" + incrementalSize + '\'' +
                ", size=" + size +
                '}';
    }
}
