/*
 * One-time migration that copies version-stamped entries from SharedPreferences into a
 * PrefsSnapshot. Each qualifying key contributes a namespace, name and version, plus two long
 * values read from keys derived from that triple; the snapshot is marked migrated so later calls
 * return it unchanged.
 */
package app.data;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SharedPrefsMigrator implements PrefsMigration {
    @Override
    public final StoredMessage apply(DataSourceHolder holder, StoredMessage input) {
        PrefsSnapshot snapshot = (PrefsSnapshot) input;
        // A snapshot already marked migrated is returned as is, without reading preferences.
        if (!snapshot.isMigrated()) {
            // Tracks namespace|name|version prefixes already turned into entries, so several keys
            // sharing one prefix produce a single entry.
            HashSet hashSet = new HashSet();
            PrefsSnapshotBuilder snapshotBuilder = (PrefsSnapshotBuilder) snapshot.toBuilder();
            snapshotBuilder.copyOnWrite();
            PrefsSnapshot.markMigrated((PrefsSnapshot) snapshotBuilder.instance);
            // Iterates a frozen copy of getAll(), so the loop sees a fixed set of entries.
            Iterator it = FrozenMap.copyOf(((SharedPreferences) holder.source).getAll()).entrySet().unmodifiableIterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Keys look like "namespace|name|version|..."
                List parts = TextSplitter.on("|").splitToList((CharSequence) entry.getKey());
                // Keys splitting into fewer than four parts are skipped.
                if (parts.size() >= 4) {
                    String namespace = (String) parts.get(0);
                    String name = (String) parts.get(1);
                    // A non-numeric version throws NumberFormatException out of apply; leading
                    // zeros vanish, so "a|b|07|x" gives the prefix "a|b|7".
                    int parseInt = Integer.parseInt((String) parts.get(2));
                    String prefix = new StringBuilder(namespace).append("|").append(name).append("|").append(parseInt).toString();
                    if (!hashSet.contains(prefix)) {
                        hashSet.add(prefix);
                        String firstKey = prefix + "|" + "";
                        String secondKey = prefix + "|" + "";
                        // Missing keys read as 0; a stored non-long value makes getLong throw
                        // ClassCastException.
                        long firstValue = ((SharedPreferences) holder.source).getLong(firstKey, 0L);
                        long secondValue = ((SharedPreferences) holder.source).getLong(secondKey, 0L);
                        LiteBuilder entryBuilder = PrefEntry.newBuilder();
                        PrefKeyBuilder keyBuilder = PrefKey.newBuilder();
                        keyBuilder.setName(name);
                        keyBuilder.setNamespace(namespace);
                        entryBuilder.copyOnWrite();
                        PrefEntry.setKey((PrefEntry) entryBuilder.instance, (PrefKey) keyBuilder.build());
                        entryBuilder.copyOnWrite();
                        PrefEntry.setVersion(parseInt, (PrefEntry) entryBuilder.instance);
                        entryBuilder.copyOnWrite();
                        PrefEntry.setSecondValue((PrefEntry) entryBuilder.instance, secondValue);
                        entryBuilder.copyOnWrite();
                        PrefEntry.setFirstValue((PrefEntry) entryBuilder.instance, firstValue);
                        snapshotBuilder.copyOnWrite();
                        PrefsSnapshot.addEntry((PrefsSnapshot) snapshotBuilder.instance, (PrefEntry) entryBuilder.build());
                    }
                }
            }
            // The built snapshot carries the migrated mark and one entry per distinct prefix.
            snapshot = (PrefsSnapshot) snapshotBuilder.build();
        }
        return snapshot;
    }
}
