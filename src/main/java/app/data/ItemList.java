/*
 * Message record holding a bit mask, an item collection and a category. When the class loads, the
 * static block makes its one default instance and registers it with LiteMessage. dynamicMethod
 * serves numbered operations: schema info, a new list, a builder, that default, or one parser
 * built lazily and shared by all threads.
 */
package app.data;

public final class ItemList extends LiteMessage implements LiteMessageOrBuilder {
    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ItemList m_instance;
        m_instance = new ItemList();
        DEFAULT_INSTANCE = m_instance;
        // Registering right after assignment gives the registry the same object getDefaultInstance
        // returns.
        LiteMessage.registerDefaultInstance(ItemList.class, m_instance);
    }

    private int bits;
    private ItemCollection items;
    private int category;
    
    @Override
    public final Object dynamicMethod(int method, LiteMessage message) {
        // Operations are numbered from one; unsupported ones yield null.
        final int id = method - 1;
        // Method 1 maps to id 0 and returns byte 1, and methods 3 to 7 map to ids 2 to 6; method 2
        // and all others return null.
        switch (id) {
        case 0 :
            return (byte) 1;
        case 2 :
            // CategoryVerifier is the fourth descriptor entry.
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", CategoryVerifier.INSTANCE });
        case 3 :
            return new ItemList();
        case 4 : {
            return new ItemListBuilder(1);
        }
        case 5 :
            return ItemList.DEFAULT_INSTANCE;
        case 6 : {
            MessageParser parser;
            parser = PARSER;
            if (null == parser) {
                synchronized (ItemList.class) {
                    parser = PARSER;
                    // Rechecked under the lock so only one parser is ever stored even when threads
                    // race.
                    if (null == parser) {
                        parser = new DefaultInstanceParser(ItemList.DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }

            return parser;
        }
        default :
            break;
        }

        return null;
    }

    /**
     * Assigned in the static block above despite being declared later; Java permits that
     * simple-name assignment.
     */
    private static final ItemList DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
}
