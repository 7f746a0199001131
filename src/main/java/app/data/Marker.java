package app.data;

/**
 * 表示标记接口
 */
public interface Marker {
}
