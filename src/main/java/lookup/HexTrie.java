/*
 * Builds a lookup trie from text lines. load splits each line into a word and a bracketed value,
 * turns the word into hex keys, and put walks or creates one node per key. A key's node sits in
 * its level's children, the word's next key sits in that node's next level, and the node of the
 * last key holds the value. DefaultTrie builds one shared table from two class-path resources when
 * it is first used.
 */
package lookup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import trie.TrieNode;

/**
 * A trie whose keys are uppercase hex code points ("4E2D"); a key of several characters runs
 * through {@link TrieNode#next}. Values are bracketed, comma-separated pinyin lists.
 */
public final class HexTrie {
    public final TrieNode root = new TrieNode();

    /**
     * Adds each "WORD (py1,py2)" or "4E2D (py1,py2)" line of the stream.
     */
    public void load(InputStream in, boolean hexKeys) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            int space = line.indexOf(' ');
            int open = line.indexOf('(');
            int close = line.lastIndexOf(')');
            // Skips a line with no space, a line whose space is its first character, a line
            // without '(', and a line whose ')' comes before '(' or is missing.
            if (space <= 0 || open < 0 || close < open) {
                continue;
            }
            String word = line.substring(0, space);
            // Keeps the text between the first '(' and the last ')' and brackets it, so "4E2D
            // (a1,b2)" gives the key "4E2D" and the value "[a1,b2]".
            String value = "[" + line.substring(open + 1, close) + "]";
            if (hexKeys) {
                // Takes the whole word as one key that is already hex, uppercased so that "4e2d"
                // and "4E2D" reach the same node.
                put(new String[]{word.toUpperCase()}, value);
            } else {
                String[] keys = new String[word.length()];
                for (int i = 0; i < keys.length; i++) {
                    // Each char becomes one level. Chars are UTF-16 units, so a character outside
                    // the BMP gives two surrogate keys.
                    keys[i] = Integer.toHexString(word.charAt(i)).toUpperCase();
                }
                put(keys, value);
            }
        }
    }

    private void put(String[] keys, String value) {
        TrieNode level = root;
        for (int i = 0; i < keys.length; i++) {
            TrieNode node = level.children.get(keys[i]);
            if (node == null) {
                node = new TrieNode();
                level.children.put(keys[i], node);
            }
            // A later line with the same keys overwrites the earlier value.
            if (i == keys.length - 1) {
                node.value = value;
            } else {
                if (node.next == null) {
                    node.next = new TrieNode();
                }
                level = node.next;
            }
        }
    }

    /**
     * The Chinese character to Hanyu pinyin table, read from pinyin4j's data files.
     */
    public static final class DefaultTrie {
        public static final HexTrie instance = create();

        private static HexTrie create() {
            HexTrie trie = new HexTrie();
            ClassLoader loader = HexTrie.class.getClassLoader();
            try (InputStream single = loader.getResourceAsStream("pinyindb/unicode_to_hanyu_pinyin.txt");
                 InputStream multi = loader.getResourceAsStream("pinyindb/multi_pinyin.txt")) {
                if (single != null) {
                    trie.load(single, true);
                }
                if (multi != null) {
                    // This file is loaded second, so a one-character word in it overwrites the
                    // value the first file gave that character.
                    trie.load(multi, false);
                }
            } catch (IOException ignored) {
                // The table stays as far as it was read.
            }
            return trie;
        }

        private DefaultTrie() {
        }
    }
}
