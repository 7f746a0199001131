package item;

/**
 * One barrage item queued for and drawn by {@link danmaku.ScrollRenderer}.
 */
public class DanmakuItem {
}
