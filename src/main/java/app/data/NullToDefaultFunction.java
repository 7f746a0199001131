/*
 * Async step that replaces a null group with the default FileGroupData and returns the group as a
 * completed future.
 */
package app.data;

public final class NullToDefaultFunction implements AsyncTransform {
    public static final NullToDefaultFunction INSTANCE = new NullToDefaultFunction();

    @Override
    public final CallbackFuture apply(Object input) {
        FileGroupData group = (FileGroupData) input;
        return FutureUtils.immediateFuture(group == null ? FileGroupData.getDefaultInstance() : group);
    }
}
