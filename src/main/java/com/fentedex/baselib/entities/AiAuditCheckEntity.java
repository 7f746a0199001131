/*
 * Holds one image check: its local path, its uploaded URL, an illegal-image flag and a message.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;

public class AiAuditCheckEntity implements Serializable {
    public String checkFilePath;//待审核本地图片路径
    public String uploadedUrl;
    public boolean isImgIllegal;
    public String message;
}
