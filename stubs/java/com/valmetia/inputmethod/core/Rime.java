/*
 * Stands in for the Rime input engine binding com.valmetia.inputmethod.core.Rime (a JNI binding to
 * librime, which can't be had). The stand-in does real pinyin input in Java over the small dictionary
 * in PinyinDictionary: keys build a composition, the menu holds the candidates for it (whole-input
 * words and a best sentence first, then words and characters for the first syllables), choosing a
 * candidate commits it or confirms that part and goes on with the rest, and getRimeAssociateList
 * gives words that follow a committed one. Schema "pinyin" takes letters (digits choose on the page);
 * schema "t9" takes the digit keys 2-9 of a nine-key pad (1 separates syllables).
 */
package com.valmetia.inputmethod.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The input engine: one composition at a time, read through {@link #currentContext} and {@link #currentStatus}. */
public final class Rime {

    /** Key codes (X11 key symbols, as librime takes them). */
    public static final int XK_space = 0x20;
    public static final int XK_apostrophe = 0x27;
    public static final int XK_BackSpace = 0xff08;
    public static final int XK_Tab = 0xff09;
    public static final int XK_Return = 0xff0d;
    public static final int XK_Escape = 0xff1b;
    public static final int XK_Home = 0xff50;
    public static final int XK_Left = 0xff51;
    public static final int XK_Up = 0xff52;
    public static final int XK_Right = 0xff53;
    public static final int XK_Down = 0xff54;
    public static final int XK_Page_Up = 0xff55;
    public static final int XK_Page_Down = 0xff56;
    public static final int XK_End = 0xff57;
    public static final int XK_Delete = 0xffff;
    public static final int XK_VoidSymbol = 0xffffff;

    /** Modifier masks of processKey. */
    public static final int SHIFT_MASK = 1;
    public static final int CONTROL_MASK = 1 << 2;
    public static final int ALT_MASK = 1 << 3;
    public static final int RELEASE_MASK = 1 << 30;

    public static final String SCHEMA_PINYIN = "pinyin";
    public static final String SCHEMA_T9 = "t9";

    /** Candidates on one page of the menu. */
    public static final int PAGE_SIZE = 9;

    private static final Map<String, Integer> KEY_NAMES = new HashMap<>();

    static {
        KEY_NAMES.put("space", XK_space);
        KEY_NAMES.put("apostrophe", XK_apostrophe);
        KEY_NAMES.put("BackSpace", XK_BackSpace);
        KEY_NAMES.put("Tab", XK_Tab);
        KEY_NAMES.put("Return", XK_Return);
        KEY_NAMES.put("Escape", XK_Escape);
        KEY_NAMES.put("Home", XK_Home);
        KEY_NAMES.put("Left", XK_Left);
        KEY_NAMES.put("Up", XK_Up);
        KEY_NAMES.put("Right", XK_Right);
        KEY_NAMES.put("Down", XK_Down);
        KEY_NAMES.put("Page_Up", XK_Page_Up);
        KEY_NAMES.put("Prior", XK_Page_Up);
        KEY_NAMES.put("Page_Down", XK_Page_Down);
        KEY_NAMES.put("Next", XK_Page_Down);
        KEY_NAMES.put("End", XK_End);
        KEY_NAMES.put("Delete", XK_Delete);
        KEY_NAMES.put("comma", (int) ',');
        KEY_NAMES.put("period", (int) '.');
        KEY_NAMES.put("minus", (int) '-');
        KEY_NAMES.put("equal", (int) '=');
    }

    /** The composition and menu after the last change (null before the first refresh). */
    public static RimeContext currentContext;

    /** The engine status after the last change (null before the first refresh). */
    public static RimeStatus currentStatus;

    private static String schemaId = SCHEMA_PINYIN;
    /** Keys typed for the composition (letters and ' in pinyin, digits in t9). */
    private static final StringBuilder input = new StringBuilder();
    /** Parts of the input already confirmed by choosing a candidate. */
    private static final List<Confirmed> confirmed = new ArrayList<>();
    private static int pageNo;
    private static int highlighted;
    private static String commitText;
    /** Candidates for the unconfirmed input, computed on each change. */
    private static List<Candidate> candidates = new ArrayList<>();
    private static List<Piece> pieces = new ArrayList<>();

    private Rime() {
    }

    // ---------------------------------------------------------------- keys

    /** Processes a key (see {@link #getRimeKeycodeByName}); returns whether the engine took it. */
    public static boolean processKey(int keycode) {
        return processKey(keycode, 0);
    }

    /** Processes a key with modifier mask; returns whether the engine took it. */
    public static synchronized boolean processKey(int keycode, int mask) {
        if ((mask & (RELEASE_MASK | CONTROL_MASK | ALT_MASK)) != 0) {
            return false;
        }
        boolean handled = handleKey(keycode);
        refreshState();
        return handled;
    }

    /** Processes each character of the text as a key. */
    public static synchronized boolean simulateKeySequence(String sequence) {
        boolean handled = false;
        for (int i = 0; i < sequence.length(); i++) {
            handled |= handleKey(sequence.charAt(i));
        }
        refreshState();
        return handled;
    }

    /** The key code for a key name such as "Page_Down", "BackSpace" or "a". */
    public static int getRimeKeycodeByName(String name) {
        if (name == null || name.isEmpty()) {
            return XK_VoidSymbol;
        }
        Integer code = KEY_NAMES.get(name);
        if (code != null) {
            return code;
        }
        if (name.length() == 1 && name.charAt(0) >= 0x20 && name.charAt(0) < 0x7f) {
            return name.charAt(0);
        }
        return XK_VoidSymbol;
    }

    private static boolean handleKey(int keycode) {
        boolean composing = isComposing();
        boolean t9 = SCHEMA_T9.equals(schemaId);
        if (!t9 && keycode >= 'a' && keycode <= 'z') {
            appendInput((char) keycode);
            return true;
        }
        if (t9 && keycode >= '2' && keycode <= '9') {
            appendInput((char) keycode);
            return true;
        }
        if (!composing) {
            return false;
        }
        if ((t9 && keycode == '1') || keycode == XK_apostrophe) {
            if (input.length() > consumedLength() && input.charAt(input.length() - 1) != '\'') {
                appendInput('\'');
            }
            return true;
        }
        if (!t9 && keycode >= '1' && keycode <= '9') {
            select(pageNo * PAGE_SIZE + keycode - '1');
            return true;
        }
        switch (keycode) {
            case XK_space:
                selectCandidate(pageNo * PAGE_SIZE + highlighted);
                return true;
            case XK_Return:
                commitRaw();
                return true;
            case XK_BackSpace:
                backspace();
                return true;
            case XK_Escape:
                clearComposition();
                return true;
            case XK_Page_Down:
            case '=':
            case '.':
                if ((pageNo + 1) * PAGE_SIZE < candidates.size()) {
                    pageNo++;
                    highlighted = 0;
                }
                return true;
            case XK_Page_Up:
            case '-':
            case ',':
                if (pageNo > 0) {
                    pageNo--;
                    highlighted = 0;
                }
                return true;
            case XK_Down:
                if (pageNo * PAGE_SIZE + highlighted + 1 < candidates.size()) {
                    if (++highlighted >= PAGE_SIZE) {
                        pageNo++;
                        highlighted = 0;
                    }
                }
                return true;
            case XK_Up:
                if (highlighted > 0) {
                    highlighted--;
                } else if (pageNo > 0) {
                    pageNo--;
                    highlighted = PAGE_SIZE - 1;
                }
                return true;
            case XK_Left:
            case XK_Right:
            case XK_Home:
            case XK_End:
            case XK_Delete:
            case XK_Tab:
                return true;
            default:
                return false;
        }
    }

    private static void appendInput(char c) {
        input.append(c);
        pageNo = 0;
        highlighted = 0;
        convert();
    }

    private static void backspace() {
        if (input.length() > consumedLength()) {
            input.setLength(input.length() - 1);
        } else if (!confirmed.isEmpty()) {
            // Undo the last confirmed part: its keys are typed again.
            confirmed.remove(confirmed.size() - 1);
        }
        if (input.length() == 0) {
            confirmed.clear();
        }
        pageNo = 0;
        highlighted = 0;
        convert();
    }

    // ---------------------------------------------------------------- composition

    /** Whether keys are being composed. */
    public static synchronized boolean isComposing() {
        return input.length() > 0;
    }

    /** Chooses the candidate at the index of the whole menu: it commits, or confirms its part. */
    public static synchronized boolean selectCandidate(int index) {
        boolean selected = select(index);
        refreshState();
        return selected;
    }

    /** Chooses the candidate at the index on the current page. */
    public static synchronized boolean selectCandidateOnCurrentPage(int index) {
        if (index < 0 || index >= PAGE_SIZE) {
            return false;
        }
        boolean selected = select(pageNo * PAGE_SIZE + index);
        refreshState();
        return selected;
    }

    private static boolean select(int index) {
        if (!isComposing() || index < 0 || index >= candidates.size()) {
            return false;
        }
        Candidate candidate = candidates.get(index);
        int start = consumedLength();
        int end = start + candidate.inputLength;
        // Skip a separator right after the chosen part.
        while (end < input.length() && input.charAt(end) == '\'') {
            end++;
        }
        confirmed.add(new Confirmed(candidate.text, end - start));
        pageNo = 0;
        highlighted = 0;
        if (end >= input.length()) {
            StringBuilder text = new StringBuilder();
            for (Confirmed c : confirmed) {
                text.append(c.text);
            }
            commit(text.toString());
        } else {
            convert();
        }
        return true;
    }

    /** Commits what the composition would give now (confirmed parts and the first candidate). */
    public static synchronized boolean commitComposition() {
        if (!isComposing()) {
            return false;
        }
        commit(previewText());
        refreshState();
        return true;
    }

    /** Commits the typed keys as they are (confirmed parts stay converted). */
    private static void commitRaw() {
        StringBuilder text = new StringBuilder();
        for (Confirmed c : confirmed) {
            text.append(c.text);
        }
        text.append(input.substring(consumedLength()).replace("'", ""));
        commit(text.toString());
    }

    private static void commit(String text) {
        commitText = text;
        resetComposition();
    }

    /** The text of the last commit, once: it is cleared when read. */
    public static synchronized String getCommitText() {
        String text = commitText;
        commitText = null;
        return text;
    }

    /** Drops the composition without committing. */
    public static synchronized void clearRimeComposition() {
        clearComposition();
        refreshState();
    }

    private static void clearComposition() {
        resetComposition();
    }

    private static void resetComposition() {
        input.setLength(0);
        confirmed.clear();
        pieces = new ArrayList<>();
        candidates = new ArrayList<>();
        pageNo = 0;
        highlighted = 0;
    }

    /** The composition as shown: confirmed text, then the rest of the keys split into syllables. */
    public static synchronized String getPreeditText() {
        StringBuilder preedit = new StringBuilder();
        for (Confirmed c : confirmed) {
            preedit.append(c.text);
        }
        if (SCHEMA_T9.equals(schemaId)) {
            preedit.append(input.substring(consumedLength()));
        } else {
            StringBuilder rest = new StringBuilder();
            for (Piece piece : pieces) {
                if (rest.length() > 0) {
                    rest.append(' ');
                }
                rest.append(piece.keys);
            }
            preedit.append(rest);
        }
        return preedit.toString();
    }

    /** Brings {@link #currentContext} and {@link #currentStatus} up to date. */
    public static synchronized void refreshState() {
        currentStatus = new RimeStatus(schemaId, isComposing());
        currentContext = buildContext();
    }

    /** The current composition and menu (refreshed). */
    public static synchronized RimeContext getRimeContext() {
        refreshState();
        return currentContext;
    }

    /** Switches between "pinyin" and "t9"; the composition is dropped. */
    public static synchronized boolean selectSchema(String schema) {
        if (!SCHEMA_PINYIN.equals(schema) && !SCHEMA_T9.equals(schema)) {
            return false;
        }
        schemaId = schema;
        resetComposition();
        refreshState();
        return true;
    }

    public static synchronized String getCurrentSchema() {
        return schemaId;
    }

    private static RimeContext buildContext() {
        RimeContext context = new RimeContext();
        RimeComposition composition = new RimeComposition();
        composition.preedit = getPreeditText();
        composition.length = composition.preedit.length();
        composition.cursorPos = composition.length;
        int confirmedChars = 0;
        for (Confirmed c : confirmed) {
            confirmedChars += c.text.length();
        }
        composition.selStart = confirmedChars;
        composition.selEnd = composition.length;
        context.composition = composition;

        RimeMenu menu = new RimeMenu();
        menu.pageSize = PAGE_SIZE;
        menu.pageNo = pageNo;
        int from = Math.min(candidates.size(), pageNo * PAGE_SIZE);
        int to = Math.min(candidates.size(), from + PAGE_SIZE);
        CandidateListItem[] page = new CandidateListItem[to - from];
        for (int i = from; i < to; i++) {
            Candidate c = candidates.get(i);
            page[i - from] = new CandidateListItem(c.comment, c.text);
        }
        menu.candidates = page;
        menu.numCandidates = page.length;
        menu.isLastPage = to >= candidates.size();
        menu.highlightedCandidateIndex = page.length == 0 ? 0 : Math.min(highlighted, page.length - 1);
        context.menu = menu;
        context.candidates = page;
        context.commitTextPreview = isComposing() ? previewText() : "";
        String[] labels = new String[page.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(i + 1);
        }
        context.selectLabels = labels;
        return context;
    }

    private static String previewText() {
        StringBuilder text = new StringBuilder();
        for (Confirmed c : confirmed) {
            text.append(c.text);
        }
        if (!candidates.isEmpty() && candidates.get(0).inputLength >= input.length() - consumedLength()) {
            text.append(candidates.get(0).text);
        } else {
            text.append(input.substring(consumedLength()).replace("'", ""));
        }
        return text.toString();
    }

    private static int consumedLength() {
        int length = 0;
        for (Confirmed c : confirmed) {
            length += c.inputLength;
        }
        return Math.min(length, input.length());
    }

    // ---------------------------------------------------------------- conversion

    /** Splits the unconfirmed keys into syllables and lists the candidates for them. */
    private static void convert() {
        String rest = input.substring(consumedLength());
        pieces = segment(rest, SCHEMA_T9.equals(schemaId));
        candidates = Dictionary.get().candidates(pieces);
        if (candidates.isEmpty() && !rest.replace("'", "").isEmpty()) {
            // Nothing in the dictionary: the keys themselves are the only candidate.
            String raw = rest.replace("'", "");
            candidates.add(new Candidate(raw, raw, rest.length()));
        }
    }

    /**
     * Splits keys into pieces, each a whole syllable or the start of one, with as few partial
     * pieces (then as few pieces) as possible; apostrophes force a split.
     */
    static List<Piece> segment(String keys, boolean t9) {
        List<Piece> result = new ArrayList<>();
        int offset = 0;
        for (String part : keys.split("'", -1)) {
            if (!part.isEmpty()) {
                for (Piece p : segmentPart(part, t9)) {
                    result.add(new Piece(p.keys, p.full, offset + p.start, p.end - p.start));
                }
            }
            offset += part.length() + 1;
        }
        return result;
    }

    private static List<Piece> segmentPart(String keys, boolean t9) {
        Dictionary dict = Dictionary.get();
        int n = keys.length();
        int[] cost = new int[n + 1];
        int[] count = new int[n + 1];
        int[] prev = new int[n + 1];
        boolean[] fullAt = new boolean[n + 1];
        Arrays.fill(cost, Integer.MAX_VALUE);
        cost[0] = 0;
        for (int i = 0; i < n; i++) {
            if (cost[i] == Integer.MAX_VALUE) {
                continue;
            }
            for (int j = i + 1; j <= n && j - i <= 6; j++) {
                String sub = keys.substring(i, j);
                boolean full = dict.isFullCode(sub, t9);
                boolean partial = !full && dict.isPrefixCode(sub, t9);
                if (!full && !partial) {
                    continue;
                }
                int c = cost[i] + (full ? 0 : 1);
                int k = count[i] + 1;
                if (c < cost[j] || c == cost[j] && k < count[j]) {
                    cost[j] = c;
                    count[j] = k;
                    prev[j] = i;
                    fullAt[j] = full;
                }
            }
        }
        List<Piece> pieces = new ArrayList<>();
        if (cost[n] == Integer.MAX_VALUE) {
            // Keys that start no syllable: keep them as one piece that matches nothing.
            pieces.add(new Piece(keys, false, 0, n));
            return pieces;
        }
        for (int j = n; j > 0; j = prev[j]) {
            pieces.add(0, new Piece(keys.substring(prev[j], j), fullAt[j], prev[j], j - prev[j]));
        }
        return pieces;
    }

    // ---------------------------------------------------------------- association

    /**
     * Words that often follow the end of the text (such as the text before the cursor): words of
     * the dictionary that go on from its last characters, and the usual next words.
     */
    public static synchronized String[] getRimeAssociateList(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new String[0];
        }
        String t = text.trim();
        Set<String> result = new LinkedHashSet<>();
        Dictionary dict = Dictionary.get();
        for (int len = Math.min(4, t.length()); len >= 1; len--) {
            String tail = t.substring(t.length() - len);
            List<String> next = dict.associations.get(tail);
            if (next != null) {
                result.addAll(next);
            }
            for (Entry word : dict.words) {
                if (word.text.length() > tail.length() && word.text.startsWith(tail)) {
                    result.add(word.text.substring(tail.length()));
                }
            }
        }
        result.remove("");
        List<String> list = new ArrayList<>(result);
        if (list.size() > 20) {
            list = list.subList(0, 20);
        }
        return list.toArray(new String[0]);
    }

    // ---------------------------------------------------------------- types

    /** The composition and the page of candidates shown for it. */
    public static final class RimeContext {
        public RimeComposition composition;
        public RimeMenu menu;
        /** The candidates of the current page (same as menu.candidates). */
        public CandidateListItem[] candidates;
        public String commitTextPreview;
        public String[] selectLabels;
    }

    /** The text being composed. */
    public static final class RimeComposition {
        public int length;
        public int cursorPos;
        public int selStart;
        public int selEnd;
        public String preedit;
    }

    /** One page of candidates. */
    public static final class RimeMenu {
        public int pageSize;
        public int pageNo;
        public boolean isLastPage;
        public int highlightedCandidateIndex;
        public int numCandidates;
        public CandidateListItem[] candidates;
    }

    /** The engine's state. */
    public static final class RimeStatus {
        public final String schemaId;
        public final String schemaName;
        private final boolean composing;

        RimeStatus(String schemaId, boolean composing) {
            this.schemaId = schemaId;
            this.schemaName = SCHEMA_T9.equals(schemaId) ? "九宫格拼音" : "拼音";
            this.composing = composing;
        }

        public boolean isComposing() {
            return composing;
        }

        public boolean isAsciiMode() {
            return false;
        }
    }

    /** A piece of the typed keys: a whole syllable code, or the start of one. */
    static final class Piece {
        final String keys;
        final boolean full;
        final int start;
        final int end;

        Piece(String keys, boolean full, int start, int length) {
            this.keys = keys;
            this.full = full;
            this.start = start;
            this.end = start + length;
        }
    }

    private static final class Confirmed {
        final String text;
        final int inputLength;

        Confirmed(String text, int inputLength) {
            this.text = text;
            this.inputLength = inputLength;
        }
    }

    private static final class Candidate {
        final String text;
        final String comment;
        /** How many typed keys (from the start of the unconfirmed input) it stands for. */
        final int inputLength;

        Candidate(String text, String comment, int inputLength) {
            this.text = text;
            this.comment = comment;
            this.inputLength = inputLength;
        }
    }

    /** A dictionary entry: a word or a character with its syllables. */
    static final class Entry {
        final String text;
        final String[] syllables;
        final int rank;

        Entry(String text, String[] syllables, int rank) {
            this.text = text;
            this.syllables = syllables;
            this.rank = rank;
        }
    }

    /** The dictionary, loaded once from {@link PinyinDictionary}. */
    static final class Dictionary {
        private static Dictionary instance;

        final Set<String> syllables = new HashSet<>();
        final Set<String> syllablePrefixes = new HashSet<>();
        final Set<String> t9Codes = new HashSet<>();
        final Set<String> t9Prefixes = new HashSet<>();
        final List<Entry> words = new ArrayList<>();
        final List<Entry> chars = new ArrayList<>();
        final Map<String, List<String>> associations = new HashMap<>();

        static synchronized Dictionary get() {
            if (instance == null) {
                instance = new Dictionary();
            }
            return instance;
        }

        private Dictionary() {
            int line = 0;
            for (String row : PinyinDictionary.SYLLABLES) {
                String[] parts = row.split(" ");
                String syllable = parts[0];
                syllables.add(syllable);
                String code = t9(syllable);
                t9Codes.add(code);
                for (int i = 1; i <= syllable.length(); i++) {
                    syllablePrefixes.add(syllable.substring(0, i));
                    t9Prefixes.add(code.substring(0, i));
                }
                String hanzi = parts.length > 1 ? parts[1] : "";
                for (int i = 0; i < hanzi.length(); i++) {
                    // Rank: place within its syllable first, so every syllable's commonest comes early.
                    chars.add(new Entry(String.valueOf(hanzi.charAt(i)), new String[]{syllable}, i * 1000 + line));
                }
                line++;
            }
            chars.sort((a, b) -> Integer.compare(a.rank, b.rank));
            int rank = 0;
            for (String row : PinyinDictionary.WORDS) {
                String[] parts = row.split(" ");
                words.add(new Entry(parts[1], parts[0].split("'"), rank++));
            }
            for (String row : PinyinDictionary.ASSOCIATIONS) {
                String[] parts = row.split(" ");
                associations.put(parts[0], new ArrayList<>(Arrays.asList(parts).subList(1, parts.length)));
            }
        }

        boolean isFullCode(String keys, boolean t9) {
            return t9 ? t9Codes.contains(keys) : syllables.contains(keys);
        }

        boolean isPrefixCode(String keys, boolean t9) {
            return t9 ? t9Prefixes.contains(keys) : syllablePrefixes.contains(keys);
        }

        private static boolean matches(Piece piece, String syllable, boolean t9) {
            String code = t9 ? t9(syllable) : syllable;
            return piece.full ? code.equals(piece.keys) : code.startsWith(piece.keys);
        }

        /** Whether the entry's syllables match the first pieces, one to one. */
        private static boolean matchesStart(Entry entry, List<Piece> pieces, boolean t9) {
            if (entry.syllables.length > pieces.size()) {
                return false;
            }
            for (int i = 0; i < entry.syllables.length; i++) {
                if (!matches(pieces.get(i), entry.syllables[i], t9)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Candidates for the pieces: entries covering all of them, a sentence made of several
         * entries when no single one does, then entries for fewer pieces, longest first.
         */
        List<Candidate> candidates(List<Piece> pieces) {
            boolean t9 = SCHEMA_T9.equals(schemaId);
            List<Candidate> out = new ArrayList<>();
            if (pieces.isEmpty()) {
                return out;
            }
            Map<String, Candidate> seen = new LinkedHashMap<>();
            // Entries starting at piece 0, grouped by how many pieces they cover.
            List<List<Entry>> byLength = new ArrayList<>();
            for (int i = 0; i <= pieces.size(); i++) {
                byLength.add(new ArrayList<>());
            }
            for (Entry word : words) {
                if (matchesStart(word, pieces, t9)) {
                    byLength.get(word.syllables.length).add(word);
                }
            }
            for (Entry ch : chars) {
                if (matchesStart(ch, pieces, t9)) {
                    byLength.get(1).add(ch);
                }
            }
            int all = pieces.size();
            for (Entry e : byLength.get(all)) {
                add(seen, e.text, spell(e), pieces, all);
            }
            if (all > 1 && byLength.get(all).isEmpty()) {
                Candidate sentence = sentence(pieces, t9);
                if (sentence != null) {
                    seen.putIfAbsent(sentence.text, sentence);
                }
            }
            for (int len = all - 1; len >= 1; len--) {
                for (Entry e : byLength.get(len)) {
                    add(seen, e.text, spell(e), pieces, len);
                }
            }
            out.addAll(seen.values());
            return out;
        }

        private static void add(Map<String, Candidate> seen, String text, String comment, List<Piece> pieces, int count) {
            if (!seen.containsKey(text)) {
                seen.put(text, new Candidate(text, comment, pieces.get(count - 1).end));
            }
        }

        private static String spell(Entry e) {
            return String.join(" ", e.syllables);
        }

        /** The best cover of all pieces by entries: fewest entries, then the commonest. */
        private Candidate sentence(List<Piece> pieces, boolean t9) {
            int n = pieces.size();
            int[] parts = new int[n + 1];
            long[] rankSum = new long[n + 1];
            Entry[] chosen = new Entry[n + 1];
            int[] prev = new int[n + 1];
            Arrays.fill(parts, Integer.MAX_VALUE);
            parts[0] = 0;
            for (int i = 0; i < n; i++) {
                if (parts[i] == Integer.MAX_VALUE) {
                    continue;
                }
                List<Piece> rest = pieces.subList(i, n);
                for (Entry e : words) {
                    relax(e, rest, t9, i, parts, rankSum, chosen, prev);
                }
                for (Entry e : chars) {
                    relax(e, rest, t9, i, parts, rankSum, chosen, prev);
                }
            }
            if (parts[n] == Integer.MAX_VALUE) {
                return null;
            }
            List<Entry> path = new ArrayList<>();
            for (int j = n; j > 0; j = prev[j]) {
                path.add(0, chosen[j]);
            }
            StringBuilder text = new StringBuilder();
            List<String> spelling = new ArrayList<>();
            for (Entry e : path) {
                text.append(e.text);
                spelling.add(spell(e));
            }
            return new Candidate(text.toString(), String.join(" ", spelling), pieces.get(n - 1).end);
        }

        private static void relax(Entry e, List<Piece> rest, boolean t9, int i, int[] parts, long[] rankSum,
                                  Entry[] chosen, int[] prev) {
            if (!matchesStart(e, rest, t9)) {
                return;
            }
            int j = i + e.syllables.length;
            int p = parts[i] + 1;
            long r = rankSum[i] + e.rank;
            if (p < parts[j] || p == parts[j] && r < rankSum[j]) {
                parts[j] = p;
                rankSum[j] = r;
                chosen[j] = e;
                prev[j] = i;
            }
        }

        /** A syllable's keys on a nine-key pad. */
        static String t9(String syllable) {
            StringBuilder code = new StringBuilder(syllable.length());
            for (char c : syllable.toLowerCase(Locale.ROOT).toCharArray()) {
                code.append(T9_KEYS.charAt(c - 'a'));
            }
            return code.toString();
        }

        private static final String T9_KEYS = "22233344455566677778889999";
    }
}
