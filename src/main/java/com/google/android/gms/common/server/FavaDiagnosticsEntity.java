/*
 * An immutable value holder: the constructor stores a version code, a type number and a namespace
 * string in final public fields, with no checks and no behavior of its own.
 */
package com.google.android.gms.common.server;

/**
 * A diagnostics entry read back from a parcel: its version, its type number and the namespace it
 * belongs to.
 */
public final class FavaDiagnosticsEntity {

    public final int versionCode;

    public final int typeNumber;

    public final String namespace;

    public FavaDiagnosticsEntity(int versionCode, int typeNumber, String namespace) {
        this.versionCode = versionCode;
        this.typeNumber = typeNumber;
        this.namespace = namespace;
    }
}
