/*
 * Enumerates four storage modes numbered 0 to 3. toString and getNumber both expose the number, so
 * PROTOSTORE_ONLY prints as "3".
 */
package app.data;

public enum StorageMode implements ProtoEnum {

    UNDEFINED(0),
    SHARED_PREFERENCES_ONLY(1),
    SHARED_PREFERENCES_AND_PROTOSTORE(2),
    PROTOSTORE_ONLY(3);
    
    private static final EnumValueMap converter;
    
    static {
        converter = new StorageModeValueMap();
    }
    
    private final int value;
    
    private StorageMode(final int value) {
        this.value = value;
    }
    
    @Override
    public final String toString() {
        return Integer.toString(this.value);
    }
    
    @Override
    public final int getNumber() {
        return this.value;
    }
}
