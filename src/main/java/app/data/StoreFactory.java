/*
 * Implementations open a file from a request's uri, default value, enabled flag and steps.
 */
package app.data;

/**
 * Opens the stored-data file that a {@link ChannelUtils} describes.
 */
public interface StoreFactory {

    Object create(ChannelUtils request);
}
