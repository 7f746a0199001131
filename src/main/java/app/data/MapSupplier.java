/*
 * Keys are byte arrays, which compare by identity unless the supplied map handles them otherwise.
 */
package app.data;

import java.util.Map;

/**
 * Supplies the map that a cache keeps its entries in.
 */
public interface MapSupplier {
    Map<byte[], Long> createMap();
}
