/*
 * Provides three separate services: opening a named scope for the current thread, turning a
 * decoded buffer resource into a byte-array resource, and creating a concurrent sorted map.
 * openScope reads and then replaces the thread's current scope node in ScopeStore, so each call
 * nests under the scope the previous call left on that thread. transform reaches the decoder's
 * data and wraps its bytes, up to the buffer limit, in a ByteArrayResource.
 */
package io.buffer;

import options.DecodeOptions;

import resource.ResourceHandle;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentSkipListMap;

import app.data.DefaultPolicy;
import app.data.ForkableScope;
import app.data.MapFactory;
import app.data.Releasable;
import app.data.RootScope;
import app.data.ScopeHandle;
import app.data.ScopeMode;
import app.data.ScopeNode;
import app.data.ScopeStore;
import app.data.ThreadScope;

import bytes.ByteArrayResource;

import media.BufferHolder;

import transcode.Converter;

import util.ByteArrays;

public final class ByteBufferConverter implements Converter, Releasable, MapFactory {
    public static int sequence;

    /**
     * The sentinel node means no scope is open on this thread, so the stored node is cleared, a
     * RootScope is built and the handle is flagged as root. Otherwise the new scope goes under the
     * current node, through fork when that node is forkable, and it becomes the thread's current
     * node.
     */
    public static ScopeHandle openScope(String name) {
        DefaultPolicy policy = DefaultPolicy.INSTANCE;
        ThreadScope threadScope = (ThreadScope) ScopeStore.threadLocal.get();
        ScopeNode parent = threadScope.node;
        boolean isRoot;
        if (parent != ScopeMode.SENTINEL) {
            isRoot = false;
        } else {
            ScopeStore.update(threadScope, null);
            isRoot = true;
            parent = null;
        }
        ScopeNode child;
        if (parent == null) {
            child = new RootScope(name, policy);
        } else if (parent instanceof ForkableScope) {
            child = ((ForkableScope) parent).fork(name, policy, false);
        } else {
            child = parent.createChild(name, policy);
        }
        ScopeStore.update(threadScope, child);
        return new ScopeHandle(child, isRoot);
    }

    @Override
    public ResourceHandle transform(ResourceHandle resource, DecodeOptions options) {
        BufferHolder bufferHolder = (BufferHolder) resource.get();
        // asReadOnlyBuffer gives a view that shares the content but has its own position and
        // limit, so the decoder's buffer is not moved by the copy below.
        ByteBuffer byteBuffer = bufferHolder.state.loader.decoder.getData().asReadOnlyBuffer();
        int bufferSize = ByteArrays.bufferSize;
        ByteArrays.ArraySlice arraySlice;
        if (byteBuffer.isReadOnly() || !byteBuffer.hasArray()) {
            arraySlice = null;
        } else {
            byte[] array = byteBuffer.array();
            int arrayOffset = byteBuffer.arrayOffset();
            int limit = byteBuffer.limit();
            arraySlice = new ByteArrays.ArraySlice(array, arrayOffset, limit);
        }
        byte[] bytes;
        // The backing array is handed out as is only when the slice spans the whole array from
        // offset 0; otherwise the bytes are copied. Position is reset to 0, so a limit of 10 gives
        // a 10-byte array even if position was 4.
        if (arraySlice == null || arraySlice.offset != 0 || arraySlice.limit != arraySlice.data.length) {
            ByteBuffer otherCopy = byteBuffer.asReadOnlyBuffer();
            bytes = new byte[otherCopy.limit()];
            ((Buffer) otherCopy).position(0);
            otherCopy.get(bytes);
        } else {
            bytes = byteBuffer.array();
        }
        return new ByteArrayResource(bytes);
    }

    @Override
    public Object createMap() {
        // ConcurrentSkipListMap sorts by natural order unless given a comparator, so keys put into
        // this map must be mutually comparable.
        return new ConcurrentSkipListMap<>();
    }
}
