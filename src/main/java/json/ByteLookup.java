/*
 * The static block fills the table once, and every slot it does not set stays 0. A reader must
 * check that a character is below 126 before indexing, because '~' and every higher code fall
 * outside the array.
 */
package json;

/**
 * Token class of each ASCII character below 126 for a JSON reader: 1 quotation mark, 2 escape,
 * 3 white space, 4 comma, 5 colon, 6/7 object start/end, 8/9 array start/end, 0 any other.
 */
public final class ByteLookup {
    public static final byte[] charToToken = new byte[126];

    static {
        charToToken['"'] = 1;
        charToToken['\\'] = 2;
        charToToken[' '] = 3;
        charToToken['\t'] = 3;
        charToToken['\n'] = 3;
        charToToken['\r'] = 3;
        charToToken[','] = 4;
        charToToken[':'] = 5;
        charToToken['{'] = 6;
        charToToken['}'] = 7;
        charToToken['['] = 8;
        charToToken[']'] = 9;
    }

    private ByteLookup() {
    }
}
