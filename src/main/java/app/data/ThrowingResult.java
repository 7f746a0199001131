/*
 * Result supplier that keeps a ConfigException's message and throws a new ConfigException with
 * that message on every createResult call.
 */
package app.data;

public final class ThrowingResult implements ResultSupplier {
    public final String message;

    public ThrowingResult(ConfigException exception) {
        this.message = exception.getMessage();
    }

    @Override
    public final ConfigResult createResult() {
        throw new ConfigException(this.message);
    }
}
