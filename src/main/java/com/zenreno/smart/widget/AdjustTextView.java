/*
 * Measures and draws plain, non-Spanned text itself, so that every line except the last of a
 * paragraph is stretched to the full content width; Spanned text falls back to AppCompatTextView's
 * own measuring and drawing. onMeasure splits the text into paragraphs and words through
 * getParagraphList, wraps each paragraph into lines, hyphenating some ASCII words, and sets the
 * height from line and paragraph counts. onDraw then walks the same wrappedLines with the width
 * and paddings cached while measuring, so it relies on onMeasure having run for the current text.
 * Gravity and text alignment place each paragraph's last line at the start, end or center.
 */
package com.zenreno.smart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class AdjustTextView extends AppCompatTextView {
    /**
     * One entry per non-empty paragraph, each a list of lines, each line a list of words; rebuilt
     * on every non-Spanned measure.
     */
    public ArrayList wrappedLines;
    /**
     * Word lists per paragraph from getParagraphList; index i matches wrappedLines index i because
     * onMeasure fills both in one loop.
     */
    public ArrayList paragraphWords;
    /**
     * The measured width and the four paddings are cached in onMeasure and reused by the draw
     * methods.
     */
    public int measuredWidth;
    public int paddingStart;
    public int paddingEnd;
    public int paddingTop;
    public int paddingBottom;
    /**
     * Baseline y of the line being drawn; reset at the start of every onDraw.
     */
    public float currentY;
    /**
     * 15 dp rounded to the nearest pixel, e.g. density 3.0 gives (int) 45.5 = 45 px; added between
     * paragraphs.
     */
    public final int paragraphSpacing = (int) (15.0F * getContext().getResources().getDisplayMetrics().density + 0.5F);
    /**
     * 2 dp in pixels, added below every line, e.g. 6 px at density 3.0.
     */
    public final int lineSpacing = (int) (2.0F * getContext().getResources().getDisplayMetrics().density + 0.5F);
    /**
     * Content width for text: measuredWidth minus start and end padding.
     */
    public int maxLineWidth;
    /**
     * 1001, 1002 or 1003 from getTextGravity, read by drawAlignedLine.
     */
    public int alignMode;
    /**
     * Total wrapped lines over all paragraphs; zeroed in getParagraphList and summed per paragraph
     * in onMeasure.
     */
    public int lineCount;
    /**
     * Lowercase only, so a capital vowel never offers the vowel split point during hyphenation.
     */
    public final List vowels = Arrays.asList(new String[]{"a", "e", "i", "o", "u"});

    public AdjustTextView(Context context, AttributeSet attrs) {
        // Passes the platform textViewStyle attribute so the view gets the usual TextView
        // defaults.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AdjustTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so getMeasuredWidth holds the width used for wrapping; Spanned text keeps
        // this measurement unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!(this.getText() instanceof Spanned)) {
            this.wrappedLines = null;
            this.paragraphWords = null;
            this.currentY = 0.0F;
            this.measuredWidth = this.getMeasuredWidth();
            this.paddingStart = this.getPaddingStart();
            this.paddingEnd = this.getPaddingEnd();
            this.paddingTop = this.getPaddingTop();
            this.paddingBottom = this.getPaddingBottom();
            // E.g. width 1080 with 48 px padding on each side leaves 984 px for text.
            this.maxLineWidth = this.measuredWidth - this.paddingStart - this.paddingEnd;
            // Resets lineCount and both lists, then fills paragraphWords.
            this.getParagraphList();
            ArrayList paragraphWordList = this.paragraphWords;
            int index = 0;

            for(int paragraphCount = paragraphWordList.size(); index < paragraphCount; ++index) {
                Object element = paragraphWordList.get(index);
                List words = (List)element;
                ArrayList lines = this.wrappedLines;
                ArrayList wrappedLine;
                // Holds the same monitor onDraw takes while it reads these lists.
                synchronized(this) {
                    // lineBuilder holds the current line's text for width checks, singleWordLine
                    // its words, and lastWord a word or remainder that overflowed and must open
                    // the next line.
                    StringBuilder lineBuilder = new StringBuilder();
                    wrappedLine = new ArrayList();
                    ArrayList singleWordLine = new ArrayList();
                    String lastWord = "";

                    for(int j = 0; j < words.size(); ++j) {
                        String word = (String)words.get(j);
                        // A carried word starts the new line; an ASCII one gets a trailing space
                        // as separator.
                        if (!TextUtils.isEmpty(lastWord)) {
                            lineBuilder.append(lastWord);
                            singleWordLine.add(lastWord);
                            if (!containsNonAscii(lastWord)) {
                                lineBuilder.append(" ");
                            }

                            lastWord = "";
                        }

                        // Non-ASCII words join without spaces; an ASCII word gets a space unless
                        // it is the last word or the next word is non-ASCII.
                        if (containsNonAscii(word)) {
                            lineBuilder.append(word);
                        } else if (j + 1 < words.size()) {
                            if (containsNonAscii((String)words.get(j + 1))) {
                                lineBuilder.append(word);
                            } else {
                                lineBuilder.append(word);
                                lineBuilder.append(" ");
                            }
                        } else {
                            lineBuilder.append(word);
                        }

                        singleWordLine.add(word);
                        // The word just added made the line too wide, so it is taken back out of
                        // the line and held in lastWord.
                        if (Layout.getDesiredWidth(lineBuilder.toString(), this.getPaint()) > (float)this.maxLineWidth) {
                            int lastIndex = singleWordLine.size() - 1;
                            lastWord = (String)singleWordLine.get(lastIndex);
                            singleWordLine.remove(lastIndex);
                            int localIndex;
                            int wordLength;
                            int nextIndex;
                            String newLine;
                            // A non-ASCII word is never split; the line closes without it and it
                            // opens the next line.
                            if (containsNonAscii(lastWord)) {
                                commitLine(wrappedLine, singleWordLine);
                            } else {
                                // Cuts the word plus one more character off the measured text and
                                // re-adds a single space before trying the word letter by letter.
                                newLine = lineBuilder.substring(0, Math.max(0, lineBuilder.length() - lastWord.length() - 1));
                                lineBuilder.delete(0, lineBuilder.toString().length());
                                lineBuilder.append(newLine);
                                lineBuilder.append(" ");
                                wordLength = lastWord.length();
                                // Words longer than three letters may be split with a hyphen and carried to the next line
                                if (wordLength > 3) {
                                    // Letters are appended one at a time to find how much of the
                                    // word still fits.
                                    localIndex = 0;

                                    while(true) {
                                        if (localIndex >= wordLength) {
                                            lastWord = "";
                                            break;
                                        }

                                        newLine = String.valueOf(lastWord.charAt(localIndex));
                                        lineBuilder.append(newLine);
                                        // At a vowel the following letter is measured too, so a
                                        // split there keeps the vowel and one more letter on this
                                        // line.
                                        if (this.vowels.contains(newLine)) {
                                            nextIndex = localIndex + 1;
                                            if (nextIndex >= wordLength) {
                                                commitLine(wrappedLine, singleWordLine);
                                                break;
                                            }

                                            lineBuilder.append(String.valueOf(lastWord.charAt(nextIndex)));
                                            if (Layout.getDesiredWidth(lineBuilder.toString(), this.getPaint()) > (float)this.maxLineWidth) {
                                                // A split too near either end of the word is refused
                                                // and the whole word moves to the next line.
                                                if (localIndex <= 2 || localIndex > wordLength - 2) {
                                                    commitLine(wrappedLine, singleWordLine);
                                                    break;
                                                }

                                                // E.g. overflow at the vowel at index 4 of an
                                                // 8-letter word puts its first 6 letters plus a
                                                // hyphen on this line and carries the last 2.
                                                nextIndex = localIndex + 2;
                                                singleWordLine.add(lastWord.substring(0, nextIndex) + "-");
                                                commitLine(wrappedLine, singleWordLine);
                                                lastWord = lastWord.substring(nextIndex, wordLength);
                                                break;
                                            }
                                        }

                                        if (Layout.getDesiredWidth(lineBuilder.toString(), this.getPaint()) > (float)this.maxLineWidth) {
                                            // A split keeps at least three letters before it and
                                            // two after, e.g. for an 8-letter word only localIndex
                                            // 3 to 6 qualifies.
                                            if (localIndex > 2 && localIndex <= wordLength - 2) {
                                                singleWordLine.add(lastWord.substring(0, localIndex) + "-");
                                                commitLine(wrappedLine, singleWordLine);
                                                lastWord = lastWord.substring(localIndex, wordLength);
                                                break;
                                            }

                                            commitLine(wrappedLine, singleWordLine);
                                            break;
                                        }

                                        ++localIndex;
                                    }
                                } else {
                                    commitLine(wrappedLine, singleWordLine);
                                }
                            }

                            // The builder is emptied; the carried lastWord is re-added at the next
                            // word or after the loop.
                            lineBuilder.delete(0, lineBuilder.toString().length());
                        }

                        // After the last word, any words still collected form the paragraph's
                        // final line.
                        if (singleWordLine.size() > 0 && j == words.size() - 1) {
                            commitLine(wrappedLine, singleWordLine);
                        }
                    }

                    // A word or remainder that overflowed at the last word becomes a line of its
                    // own.
                    if (!TextUtils.isEmpty(lastWord)) {
                        singleWordLine.add(lastWord);
                        commitLine(wrappedLine, singleWordLine);
                    }

                    this.lineCount += wrappedLine.size();
                }

                lines.add(wrappedLine);
            }

            int width = this.measuredWidth;
            // Paragraph gaps fall only between paragraphs, hence size minus one, floored at zero
            // for empty text.
            int targetHeight = Math.max(0, this.wrappedLines.size() - 1) * this.paragraphSpacing;
            int totalLines = this.lineCount;
            // E.g. line height 50, lineSpacing 6, 4 lines in 2 paragraphs, paragraphSpacing 45 and
            // 10 px top and bottom padding give 56 × 4 + 45 + 20 = 289 px.
            this.setMeasuredDimension(width, (this.getLineHeight() + this.lineSpacing) * totalLines + targetHeight + this.paddingTop + this.paddingBottom);
        }
    }

    /**
     * Copies the collected words into a new line so the working list can be cleared and reused for
     * the next line.
     */
    public static void commitLine(ArrayList<List<String>> wrappedLine, ArrayList<String> singleLineWords) {
        wrappedLine.add(new ArrayList(singleLineWords));
        singleLineWords.clear();
    }

    /**
     * Splits the text into non-empty paragraphs on newlines and each paragraph into word tokens,
     * storing one token list per paragraph in paragraphWords.
     */
    private void getParagraphList() {
        CharSequence text = this.getText();
        // Start from empty lists so that empty text is measured and drawn without content
        this.lineCount = 0;
        this.wrappedLines = new ArrayList();
        this.paragraphWords = new ArrayList();
        if (!TextUtils.isEmpty(text)) {
            String textString = text.toString();
            // Each pair of spaces becomes one space, so words stay apart; carriage returns are
            // dropped.
            textString = textString.replaceAll(" {2}", " ").replaceAll(" {3}", "").replaceAll("\\r", "").trim();
            // Blank lines give empty strings here, which the length check below skips, so they add
            // no paragraph.
            String[] paragraphs = textString.split("\\n");

            for (String paragraph : paragraphs) {
                if (paragraph.length() != 0) {
                    ArrayList lineWords = this.paragraphWords;
                    ArrayList words;
                    synchronized(this) {
                        if (TextUtils.isEmpty(paragraph)) {
                            words = new ArrayList();
                        } else {
                            ArrayList wordList = new ArrayList();
                            StringBuilder charBuilder = new StringBuilder();

                            for(int i = 0; i < paragraph.length(); ++i) {
                                String c = String.valueOf(paragraph.charAt(i));
                                if (!Objects.equals(c, " ")) {
                                    // A character matched by \p{P} (Unicode punctuation) is
                                    // appended to the current token without closing it, so "word,"
                                    // stays one token.
                                    boolean isChinsesChar = !Objects.equals(c.length(), c.replaceAll("\\p{P}", "").length());
                                    if (isChinsesChar) {
                                        int startIndex = charBuilder.length();
                                        boolean isFirst = charBuilder.length() == 0;
                                        charBuilder.append(c);
                                        boolean isNotLastPun = false;
                                        if (startIndex < charBuilder.length()) {
                                            String prevChar = String.valueOf(charBuilder.charAt(startIndex));
                                            boolean isLastPun = !Objects.equals(prevChar.length(), prevChar.replaceAll("\\p{P}", "").length());
                                            isNotLastPun = isLastPun;
                                        }

                                        if (!isFirst && !isNotLastPun) {
                                            wordList.add(charBuilder.toString());
                                            charBuilder.delete(0, charBuilder.length());
                                        }
                                    } else {
                                        // A token already holding a non-ASCII character is closed
                                        // before the next character starts, so "你好" yields "你" and
                                        // "好", while ASCII letters keep accumulating.
                                        if (containsNonAscii(charBuilder.toString())) {
                                            wordList.add(charBuilder.toString());
                                            charBuilder.delete(0, charBuilder.length());
                                        }

                                        charBuilder.append(c);
                                    }
                                } else if (!TextUtils.isEmpty(charBuilder.toString())) {
                                    wordList.add(charBuilder.toString().replaceAll(" ", ""));
                                    charBuilder.delete(0, charBuilder.length());
                                }
                            }

                            // The paragraph's last token has no following space to close it.
                            if (charBuilder.length() != 0) {
                                wordList.add(charBuilder.toString());
                                charBuilder.delete(0, charBuilder.length());
                            }

                            words = wordList;
                        }
                    }

                    lineWords.add(words);
                }
            }
        }

    }

    // 1001: start, 1002: end, 1003: center
    private int getTextGravity() {
        // Start is the default; Gravity.getAbsoluteGravity turns START and END into LEFT and
        // RIGHT, so START gravity in a right-to-left layout resolves to RIGHT (5) and yields 1002.
        int result = 1001;
        int layoutDirection = this.getLayoutDirection();
        int gravity = Gravity.getAbsoluteGravity(this.getGravity(), layoutDirection);
        int textAlignment = this.getTextAlignment();
        // Text alignments 2 and 5 (text start, view start) or horizontal gravity LEFT (3 under
        // mask 7) keep 1001; 3 and 6 (text end, view end) or RIGHT (5) give 1002; anything else,
        // including no horizontal gravity, gives 1003.
        if (2 != textAlignment && 5 != textAlignment && 3 != (gravity & 7)) {
            if (3 != textAlignment && 6 != textAlignment && 5 != (gravity & 7)) {
                result = 1003;
            } else {
                result = 1002;
            }
        }

        return result;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Matches onMeasure, which also leaves Spanned text to AppCompatTextView.
        if (this.getText() instanceof Spanned) {
            super.onDraw(canvas);
        } else {
            TextPaint textPaint = this.getPaint();
            textPaint.setColor(this.getCurrentTextColor());
            textPaint.drawableState = this.getDrawableState();
            this.currentY = 0.0F;
            // The first baseline sits one text size below the top padding.
            this.currentY += (float)this.getTextSize() + (float)this.paddingTop;
            // Nothing is drawn until the TextView has built its layout.
            if (this.getLayout() != null) {
                this.alignMode = this.getTextGravity();
                synchronized(this) {
                    int wrappedLine = 0;

                    // Iterates paragraphWords.size() paragraphs and reads wrappedLines by the same
                    // index.
                    for(int index = this.paragraphWords.size(); wrappedLine < index; ++wrappedLine) {
                        Object currentWrappedLine = this.wrappedLines.get(wrappedLine);
                        List wrappedText = (List)currentWrappedLine;
                        int lineCount = 0;

                        for(int linesCount = wrappedText.size(); lineCount < linesCount; ++lineCount) {
                            List line = (List)wrappedText.get(lineCount);
                            // The last line of each paragraph uses the gravity-based alignment;
                            // all earlier lines are justified.
                            if (lineCount == wrappedText.size() - 1) {
                                this.drawAlignedLine(canvas, line, textPaint);
                            } else {
                                this.drawJustifiedLine(canvas, line, textPaint);
                            }

                            this.currentY += (float)this.getLineHeight() + (float)this.lineSpacing;
                        }

                        // Added after every paragraph, including the last.
                        this.currentY += (float)this.paragraphSpacing;
                    }

                }
            }
        }
    }

    public final void drawAlignedLine(Canvas canvas, List<String> line, TextPaint paint) {
        // A null canvas or line draws nothing.
        if (canvas != null && line != null) {
            StringBuilder lineBuilder = new StringBuilder();

            // Same joining rule as measuring, except every ASCII word, even the last, gets a
            // trailing space, which counts in the width used for end and center placement.
            for (String word : line) {
                if (containsNonAscii(word)) {
                    lineBuilder.append(word);
                } else {
                    lineBuilder.append(word);
                    lineBuilder.append(" ");
                }
            }

            if (1001 == this.alignMode) {
                canvas.drawText(lineBuilder.toString(), (float)this.paddingStart, this.currentY, paint);
            } else if (1002 == this.alignMode) {
                float layoutWidth = Layout.getDesiredWidth(lineBuilder.toString(), this.getPaint());
                // End alignment puts the line's right edge at measuredWidth - paddingEnd.
                canvas.drawText(lineBuilder.toString(), (float)this.measuredWidth - layoutWidth - (float)this.paddingEnd, this.currentY, paint);
            } else {
                float centerLineWidth = Layout.getDesiredWidth(lineBuilder.toString(), this.getPaint());
                // E.g. maxLineWidth 984 and a 400 px line start 292 px past the start padding.
                canvas.drawText(lineBuilder.toString(), (float)this.paddingStart + ((float)this.maxLineWidth - centerLineWidth) / (float)2, this.currentY, paint);
            }
        }

    }

    public final void drawJustifiedLine(Canvas canvas, List<String> line, TextPaint paint) {
        if (canvas != null && line != null) {
            StringBuilder lineBuilder = new StringBuilder();

            for (String word : line) {
                lineBuilder.append(word);
            }

            // Words are measured joined with no spaces, so all leftover width goes into the gaps.
            float lineWordsWidth = Layout.getDesiredWidth(lineBuilder.toString(), this.getPaint());
            float startX = (float)this.paddingStart;
            // Spread the remaining width evenly between the words
            float totalSpaceWidth = ((float)this.maxLineWidth - lineWordsWidth) / (float)(line.size() - 1);

            // E.g. maxLineWidth 1000 and 4 words totalling 880 px give 40 px gaps; with one word
            // the divisor is zero, yet that word is drawn at the start padding before the gap is
            // used.
            for (String word : line) {
                canvas.drawText(word, startX, this.currentY, this.getPaint());
                startX += Layout.getDesiredWidth(word, paint) + totalSpaceWidth;
            }
        }

    }

    /**
     * Compares UTF-8 byte count with char count, e.g. "abc" gives 3 and 3, false, while "a你" gives
     * 4 bytes for 2 chars, true; an empty string gives false and null throws NullPointerException.
     */
    public static boolean containsNonAscii(String text) {
        int bytesLength;
        int charLength;
        try {
            bytesLength = text.getBytes("UTF-8").length;
            charLength = text.length();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }

        return bytesLength != charLength;
    }
}
