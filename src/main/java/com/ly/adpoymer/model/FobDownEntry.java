/*
 * Carries one download record: a download URL, a report URL, a click id, an int error code, an app
 * name, a package name and a local file path. All are plain fields set and read through accessors,
 * with no validation or defaults beyond Java's own.
 */
package com.ly.adpoymer.model;

public class FobDownEntry {

    private String downloadUrl;
    private String reportUrl;
    private String clickid;
    /**
     * Stays 0 until setErrorCode is called; the class itself gives 0 no special meaning.
     */
    private int errorCode;
    private String appName;
    private String filepath;
    private String packageName;

    public String getAppName() {
        return appName;
    }

    public String getClickid() {
        return clickid;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setClickid(String clickid) {
        this.clickid = clickid;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

}
