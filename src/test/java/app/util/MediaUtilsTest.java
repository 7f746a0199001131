/*
 * Checks MediaUtils.Companion.toPhoneticKey on two phrases: one that is too long and gets cut, and
 * a polyphonic word followed by punctuation.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The shortcut key for a phrase: pinyin initials, at most four, a known word read as a whole. */
public class MediaUtilsTest {
    @Test
    public void initialsOfEachCharacterUpToFour() {
        // Six characters go in and four initials come out: 你好世界 gives nhsj, and 朋友 is cut.
        assertEquals("nhsj", MediaUtils.Companion.toPhoneticKey("你好世界朋友"));
    }

    @Test
    public void aWordIsReadWithItsOwnPronunciationAndLettersStay() {
        // 重 alone reads zhong first; in 重庆 it is chong. Latin letters are kept, other signs dropped.
        assertEquals("cqA", MediaUtils.Companion.toPhoneticKey("重庆A!"));
    }
}
