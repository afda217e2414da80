/*
 * Fully justifies a TextView by giving every inner space on each line but the last a transparent
 * ImageSpan wide enough to stretch the line to the view's width. Spaces at a line's ends, found by
 * spacePositionInEnds, get zero width instead. The work runs in a Runnable posted to the view so
 * that the layout exists when lines are read.
 */
package in.com.welvadex.getstickers;

import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class TextJustification {

    /**
     * Text and paint are captured now but measured later; spans go onto the view's own Spannable
     * when it has one, otherwise onto a new SpannableString that then replaces the text.
     */
    public static void justify(final TextView textView) {

        final AtomicBoolean isJustify = new AtomicBoolean(false);

        final String textString = textView.getText().toString();

        final TextPaint textPaint = textView.getPaint();

        final Spannable builder;

        CharSequence tvt = textView.getText();
        if (tvt instanceof Spannable) {
            builder = (Spannable) tvt;
        } else {
            builder = new SpannableString(textString);
        }

        // Posted so it runs after layout; before that getLayout can return null and getLineCount
        // and getWidth can be zero.
        textView.post(new Runnable() {
            @Override
            public void run() {

                if (!isJustify.get()) {

                    final int lineCount = textView.getLineCount();
                    final int textViewWidth = textView.getWidth();

                    for (int i = 0; i < lineCount; i++) {
                        int lineStart = textView.getLayout().getLineStart(i);
                        int lineEnd = textView.getLayout().getLineEnd(i);
                        String lineString = textString.substring(lineStart, lineEnd);

                        if (i == lineCount - 1) {
                            break;
                        }
                        String trimSpaceText = lineString.trim();
                        String removeSpaceText = trimSpaceText.replaceAll(" ", "");

                        // Free width divided by the inner space count: a width of 300, 240 px of
                        // non-space glyphs and 3 inner spaces give a gap of 20. With no inner
                        // space this float division gives Infinity or NaN without throwing, and no
                        // space on that line then uses the value.
                        float gapWidth = (textViewWidth - textPaint.measureText(removeSpaceText)) / (trimSpaceText.length() - removeSpaceText.length());

                        char c;
                        Set<Integer> spacePositions = spacePositionInEnds(lineString);

                        for (int index = 0; index < lineString.length(); index++) {
                            c = lineString.charAt(index);
                            // fully transparent spacer
                            ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
                            if (c == ' ') {
                                if (spacePositions.contains(index)) {
                                    dw.setBounds(0, 0, 0, 0);
                                } else {
                                    // The int cast drops the fraction, so a gap of 20.7 becomes 20
                                    // and a line can end a few pixels short of the edge.
                                    dw.setBounds(0, 0, (int) gapWidth, 0);
                                }
                                ImageSpan span = new ImageSpan(dw);
                                builder.setSpan(span, lineStart + index, lineStart + index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                        }

                    }
                    textView.setText(builder);

                    isJustify.set(true);
                }
            }
        });
    }

    /**
     * Collects the indices of leading and trailing spaces: "  ab c " gives {0, 1, 6}. An all-space
     * line returns every index after the first loop.
     */
    private static Set<Integer> spacePositionInEnds(String line) {
        Set<Integer> spacePositions = new HashSet<>();
        int offset = 0;

        while (offset < line.length() && line.charAt(offset) == ' ') {
            spacePositions.add(offset);
            offset++;
        }
        if (spacePositions.size() == line.length()) {
            return spacePositions;
        }

        offset = line.length() - 1;
        while (offset > 0 && line.charAt(offset) == ' ') {
            spacePositions.add(offset);
            offset--;
        }

        return spacePositions;
    }

}
