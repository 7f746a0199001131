/*
 * Three ways a guide can be triggered, each tagged with an id from 1 to 3.
 */
package app.payment;

/**
 * @Description 引导触发类型
 */

public enum GuideTriggerType {
    /**
     * 用户输入
     */
    InputEvent(1),
    /**
     * 恢复触发
     */
    ResumeShowGuide(2),
    /**
     * 立即执行
     */
    AtOnceRunShowGuideMethod(3);
    public int id;

    GuideTriggerType(int id) {
        this.id = id;
    }
}
