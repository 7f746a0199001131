/*
 * A random-access list that can be frozen: isMutable reports its state, makeImmutable freezes it,
 * and mutableCopyWithCapacity returns an editable copy.
 */
package app.data;

import java.util.List;
import java.util.RandomAccess;

/**
 * 表示可设为不可变的列表接口
 */
public interface ProtoList extends List, RandomAccess {
    boolean isMutable();
    void makeImmutable();
    ProtoList mutableCopyWithCapacity(int capacity);
}
