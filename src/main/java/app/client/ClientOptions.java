/*
 * Supplies a shared DEFAULT set of Api.Options for the client. No fields are stored, and hashCode
 * hashes a fixed array, so every instance returns the same hash.
 */
package app.client;

import api.Api;

import common.ObjectUtils;

import java.util.Arrays;

public final class ClientOptions implements Api.Options {
    public static final ClientOptions DEFAULT;

    static {
        DEFAULT = new ClientOptions();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientOptions)) {
            return false;
        }
        // Each comparison is between two nulls, so the outcome does not depend on the state of
        // either instance.
        return ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
