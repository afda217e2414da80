/*
 * Checks decodeUnicode against text with escapes and text without them.
 */
package in.com.welvadex.getstickers.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void decodeUnicodeTurnsEscapesIntoCharactersAndLeavesOtherTextAlone() {
        assertEquals("Caf\u00e9 \u2764 Studio", Utils.decodeUnicode("Caf\\u00e9 \\u2764 Studio"));
        // A backslash-u followed by only two digits, or by non-hex characters, stays exactly as
        // typed.
        assertEquals("C:\\users \\u12 \\uzzzz", Utils.decodeUnicode("C:\\users \\u12 \\uzzzz"));
    }
}
