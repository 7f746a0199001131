/*
 * Builder for ReportMessage; both constructors start from its default instance regardless of the
 * variant argument.
 */
package app.data;

public final class BuilderAlpha extends LiteBuilder implements MessageAccess {
    public BuilderAlpha() {
        super(ReportMessage.getDefaultInstance());
    }

    public BuilderAlpha(int variant) {
        super(ReportMessage.getDefaultInstance());
    }
}
