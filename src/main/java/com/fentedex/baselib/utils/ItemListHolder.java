package com.fentedex.baselib.utils;

import java.util.ArrayList;

/**
 * Holds a mutable list of items.
 */
public final class ItemListHolder {
    public final ArrayList items = new ArrayList();
}
