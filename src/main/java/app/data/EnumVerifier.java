/*
 * Accepts exactly the integers 0, 1 and 2 and rejects every other value, through one shared
 * instance.
 */
package app.data;

/**
 * 表示值验证类，接受 0、1、2
 */
public final class EnumVerifier implements ValueVerifier {
    public static final EnumVerifier INSTANCE = new EnumVerifier();
    @Override
    public final boolean isValid(int value) {
        return (value == 0) || (value == 1) || (value == 2);
    }
}
