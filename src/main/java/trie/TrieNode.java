/*
 * Trie node with mutable public fields. Keys are hex code point strings held in children. value is
 * non-null only where a key ends, and next links to a further trie for longer keys.
 */
package trie;

import java.util.HashMap;

/**
 * A node of a trie keyed by hex code points: children by key, the value stored at this node
 * (null when none) and the trie that continues a longer key.
 */
public class TrieNode {
    public final HashMap<String, TrieNode> children = new HashMap<>();
    public String value;
    public TrieNode next;
}
