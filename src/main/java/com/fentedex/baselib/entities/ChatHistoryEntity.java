package com.fentedex.baselib.entities;

/**
 * One chat message row; askOrAnswer and isFirst use the integer codes noted beside them.
 */
public class ChatHistoryEntity implements java.io.Serializable {
    public int id;//": "记录id",
    public String photo;//": 头像
    public String chatContent;//": 聊天内容",
    public String addTime;//": 发送聊天时间",
    public int virtualCharactersId;//": 虚拟人物id",
    public String name;//": "虚拟人物名称",
    public int virtualGender;//虚拟人物性别  1:男  2:女 3:其他
    public int askOrAnswer;//问或答  1:问 2:答,(记录)
    public int isFirst;//是否是开场白，1：是 0 ：否
    /**
     * Display-only flag for a placeholder row that is still loading; it is not part of the
     * received record.
     */
    public boolean isShowLoading;//正在加载消息中
}
