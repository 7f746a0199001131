/*
 * Pairs a collect count with a collect string. Both start at 0 and "", so a default instance
 * returns no null until a setter passes one in.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;

public class CollectInfo implements Serializable {
    private int collectCount = 0;
    private String collectStr = "";

    public CollectInfo() {
    }

    public CollectInfo(int collectCount, String collectStr) {
        this.collectCount = collectCount;
        this.collectStr = collectStr;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public String getCollectStr() {
        return collectStr;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCollectStr(String collectStr) {
        this.collectStr = collectStr;
    }

    @Override
    public String toString() {
        // For count 3 and string "x" this gives CollectInfo{collectCount=3, collectStr='x'}.
        return "CollectInfo{" +
                "collectCount=" + collectCount +
                ", collectStr='" + collectStr + '\'' +
                '}';
    }
}
