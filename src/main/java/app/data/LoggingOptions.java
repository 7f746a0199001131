/*
 * Holds a library name, an enableFirelog flag and an event type, with value-based equality and
 * hashing over those three fields.
 */
package app.data;

public final class LoggingOptions extends LoggingOptionsBase {
    public final boolean enableFirelog;
    public final int firelogEventType;
    public final String libraryName;

    /**
     * libraryName must not be null, since equals and hashCode call methods on it.
     */
    public LoggingOptions(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override // app.data.LoggingOptionsBase
    public final boolean enableFirelog() {
        return this.enableFirelog;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LoggingOptionsBase counts, and its fields are read through accessors, so two
        // implementations holding the same values are equal.
        if (obj instanceof LoggingOptionsBase) {
            LoggingOptionsBase loggingOptionsBase = (LoggingOptionsBase) obj;
            if (this.libraryName.equals(loggingOptionsBase.libraryName())) {
                if (this.enableFirelog == loggingOptionsBase.enableFirelog()) {
                    if (this.firelogEventType == loggingOptionsBase.firelogEventType()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override // app.data.LoggingOptionsBase
    public final int firelogEventType() {
        return this.firelogEventType;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Each field is mixed in by XOR and multiplied by 1000003; 1231 and 1237 are the values
        // Boolean.hashCode gives for true and false, so equal objects get equal hashes.
        return ((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ (this.enableFirelog ? 1231 : 1237)) * 1000003) ^ this.firelogEventType;
    }

    @Override // app.data.LoggingOptionsBase
    public final String libraryName() {
        return this.libraryName;
    }

    @Override
    public final String toString() {
        // Copies the fields to locals and joins them as name=value pairs inside a braced label.
        String name = this.libraryName;
        boolean enabled = this.enableFirelog;
        int eventType = this.firelogEventType;
        return new StringBuilder().append("MLKitLoggingOptions{libraryName=").append(name)
                .append(", enableFirelog=").append(enabled).append(", firelogEventType=")
                .append(eventType).append("").toString();
    }
}
