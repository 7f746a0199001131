/*
 * Rewrites a JsonStreamReader's pending token code from one of three codes to a paired code, and
 * throws if the pending token is none of them.
 */
package app.data;

import androidx.appcompat.widget.c_2;

import app.util.MediaUtils;

import java.io.IOException;

import json.ReaderAccess;

public final class JsonNameReader extends ReaderAccess {

    public final void promoteNameToValue(final JsonStreamReader arg0) throws IOException {
        int tokenType = arg0.peeked;
        // A peeked value of 0 makes doPeek compute the next token before the checks.
        if (tokenType == 0) {
            tokenType = arg0.doPeek();
        }
        // Mapping: 13 becomes 9, 12 becomes 8 and 14 becomes 10. Any other token throws with its
        // type name and the reader's location.
        if (tokenType == 13) {
            arg0.peeked = 9;
            return;
        }
        if (tokenType == 12) {
            arg0.peeked = 8;
            return;
        }
        if (tokenType == 14) {
            arg0.peeked = 10;
            return;
        }
        throw new IllegalStateException(c_2.b("Expected a name but was ", MediaUtils.getTokenTypeName(arg0.peek()), arg0.locationString()));
    }
}
