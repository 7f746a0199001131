/*
 * Gathers the inputs for one download: the source url, the output path, a retry count and a
 * FileUtils.SpareCallback, each set and read through plain accessors.
 */
package com.fentedex.baselib.entities;

import com.fentedex.baselib.utils.FileUtils;

public class FileDownParam {
    private String url;
    private String outPath;
    /**
     * Starts at 0 until set, and nothing here limits its range.
     */
    private int retryNum;
    /**
     * Null until setOnFileWriteCallback is called.
     */
    private FileUtils.SpareCallback onFileWriteCallback;

    public FileUtils.SpareCallback getOnFileWriteCallback() {
        return onFileWriteCallback;
    }

    public String getOutPath() {
        return outPath;
    }

    public int getRetryNum() {
        return retryNum;
    }

    public String getUrl() {
        return url;
    }

    public void setOnFileWriteCallback(FileUtils.SpareCallback onFileWriteCallback) {
        this.onFileWriteCallback = onFileWriteCallback;
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    public void setRetryNum(int retryNum) {
        this.retryNum = retryNum;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
