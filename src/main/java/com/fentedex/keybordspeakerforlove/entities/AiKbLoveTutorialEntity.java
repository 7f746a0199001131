/*
 * Serializable record for one tutorial material item, filled through public fields. Helpers read
 * the numeric type code and wrap the author name in a display caption.
 */
package com.fentedex.keybordspeakerforlove.entities;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class AiKbLoveTutorialEntity implements Serializable {
    public String addTime;
    public String cover;
    public int high;
    public String materialsUrls; //原始素材路径
    public List<String> materialsUrlList; //素材的路径列表
    public int id;
    public String describe; //描述
    public int likeNum; //点赞次数
    public String authorName; //作者名称
    public int previewNum; //预览次数
    public int sort; //排序
    public int status;
    public int width;
    public int type; //素材类型    1：视频   2：图片

    /**
     * True only for code 2. Any other value, unknown ones included, gives false here, and
     * getIsVideoType checks only for code 1.
     */
    public boolean getIsImgType() {
        return type == 2;
    }

    public boolean getIsVideoType() {
        return type == 1;
    }

    public String getAuthorName() {
        // Returns the caption, not the raw field: authorName "abc" gives 由用户“abc”上传. A null name
        // is formatted as the text null.
        return String.format(Locale.CHINA, "由用户“%s”上传", authorName);
    }

}
