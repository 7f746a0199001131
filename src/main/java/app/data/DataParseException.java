package app.data;

import com.google.gson.JsonParseException;

/**
 * Exception with a message.
 */
public final class DataParseException extends JsonParseException {
    
    /**
     * Constructor with message.
     * 
     * @param message explanation of the exception
     */
    public DataParseException(String message) {
        super(message);
    }

    public DataParseException(Exception e) {
        super(e);
    }

    public DataParseException(String message, Exception e) {
        super(message, e);
    }
}
