package com.fentedex.baselib.entities;

/**
 * One chat bubble recognized on a screenshot: its text, who wrote it and where it sits. The four
 * corners (x1,y1) top left, (x2,y2) top right, (x3,y3) bottom right and (x4,y4) bottom left, and
 * the min/max values, are image pixels. Rows are stored by greenDAO (AI_KB_CHAT_LOCATION_ENTITY) under
 * the id (cId) of the screenshot record they belong to.
 */
public class AiKbChatLocationEntity {
    /** Row id. */
    public Long lId;
    /** Id of the screenshot record (ZenveTroDbEntity) the bubble belongs to. */
    public Long cId;
    /** Who wrote the bubble: "self" for the user, "other" for the chat partner. */
    public String role;
    public int maxy;
    public int maxx;
    /** Recognized text of the bubble. */
    public String txt;
    public int miny;
    public int minx;
    public int y1;
    public int x1;
    public int y2;
    public int x2;
    public int y3;
    public int x3;
    public int y4;
    public int x4;

    public AiKbChatLocationEntity() {
    }

    public AiKbChatLocationEntity(Long lId, Long cId, String role, int maxy, int maxx, String txt, int miny, int minx, int y1, int x1, int y2, int x2, int y3, int x3, int y4, int x4) {
        this.lId = lId;
        this.cId = cId;
        this.role = role;
        this.maxy = maxy;
        this.maxx = maxx;
        this.txt = txt;
        this.miny = miny;
        this.minx = minx;
        this.y1 = y1;
        this.x1 = x1;
        this.y2 = y2;
        this.x2 = x2;
        this.y3 = y3;
        this.x3 = x3;
        this.y4 = y4;
        this.x4 = x4;
    }

    public Long getLId() {
        return lId;
    }

    public void setLId(Long lId) {
        this.lId = lId;
    }

    public Long getCId() {
        return cId;
    }

    public void setCId(Long cId) {
        this.cId = cId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getMaxy() {
        return maxy;
    }

    public void setMaxy(int maxy) {
        this.maxy = maxy;
    }

    public int getMaxx() {
        return maxx;
    }

    public void setMaxx(int maxx) {
        this.maxx = maxx;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public int getMiny() {
        return miny;
    }

    public void setMiny(int miny) {
        this.miny = miny;
    }

    public int getMinx() {
        return minx;
    }

    public void setMinx(int minx) {
        this.minx = minx;
    }

    public int getY1() {
        return y1;
    }

    public void setY1(int y1) {
        this.y1 = y1;
    }

    public int getX1() {
        return x1;
    }

    public void setX1(int x1) {
        this.x1 = x1;
    }

    public int getY2() {
        return y2;
    }

    public void setY2(int y2) {
        this.y2 = y2;
    }

    public int getX2() {
        return x2;
    }

    public void setX2(int x2) {
        this.x2 = x2;
    }

    public int getY3() {
        return y3;
    }

    public void setY3(int y3) {
        this.y3 = y3;
    }

    public int getX3() {
        return x3;
    }

    public void setX3(int x3) {
        this.x3 = x3;
    }

    public int getY4() {
        return y4;
    }

    public void setY4(int y4) {
        this.y4 = y4;
    }

    public int getX4() {
        return x4;
    }

    public void setX4(int x4) {
        this.x4 = x4;
    }

    /**
     * True for a bubble written by the user.
     */
    public boolean getIsSelfChat() {
        return "self".equals(role);
    }

    /**
     * True for a bubble written by the chat partner.
     */
    public boolean getIsOtherChat() {
        return "other".equals(role);
    }
}
