/*
 * Client is an Api.Options type, and ClientBuilder casts the options it receives to it.
 */
package app.client;

import api.Api;

public final class Client implements Api.Options {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
