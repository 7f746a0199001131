/*
 * Immutable owner name whose toString returns just that name, so it can be joined into text
 * directly.
 */
package app.data;

/**
 * Names the owner that a shared file belongs to.
 */
public final class OwnerInfo {

    public final String name;

    public OwnerInfo(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
