/*
 * Wraps text so its direction does not run into a surrounding context whose direction is given by
 * isRtlContext; LTR and RTL are shared instances for the two contexts. unicodeWrap judges the
 * text's direction with FIRSTSTRONG_LTR and encloses the text in embedding marks when that differs
 * from the context. It also adds an LRM or RLM mark before and after when the text's start or end
 * runs against the context. getEntryDirection and getExitDirection find those start and end
 * directions by scanning a BidiState forward or backward while counting nested embeddings.
 */
package text.bidi;

import android.text.SpannableStringBuilder;

import direction.DirectionHeuristic;

public final class BidiFormatter {
    public static final String LRM;
    public static final BidiFormatter LTR;
    public static final String RLM;
    public static final BidiFormatter RTL;
    /**
     * Direction of the text around the wrapped string. It decides whether LRM or RLM can be added
     * and when embedding marks are needed.
     */
    public final boolean isRtlContext;

    static {
        DirectionHeuristic textDirectionHeuristics = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        LRM = Character.toString((char) 8206);
        RLM = Character.toString((char) 8207);
        LTR = new BidiFormatter(false);
        RTL = new BidiFormatter(true);
    }

    public BidiFormatter(boolean z) {
        DirectionHeuristic defaultHeuristic = TextDirectionHeuristics.LTR;
        this.isRtlContext = z;
    }

    // Direction of the first strong character or embedding at the start of the text: -1 LTR, 1 RTL, 0 unknown.
    public static int getEntryDirection(CharSequence charSequence) {
        BidiState bidiState = new BidiState(charSequence);
        bidiState.index = 0;
        // i is the current embedding depth, and i2 is the direction of the last embedding opened
        // (0 after a pop). c is the depth at the first non-format char; once it is nonzero, the
        // forward scan stops.
        int c = 0;
        int i = 0;
        int i2 = 0;
        while (true) {
            int i3 = bidiState.index;
            if (i3 >= bidiState.length || c != 0) {
                break;
            }
            CharSequence text = bidiState.text;
            byte directionality;
            // A high surrogate starts a pair, so the whole code point is read and index moves past
            // both chars.
            if (Character.isHighSurrogate(bidiState.lastChar = text.charAt(i3))) {
                int codePoint = Character.codePointAt(text, bidiState.index);
                bidiState.index += Character.charCount(codePoint);
                directionality = Character.getDirectionality(codePoint);
            } else {
                bidiState.index++;
                char lastChar = bidiState.lastChar;
                // Chars below 0x700 read their directionality from BidiState.DIR_TYPE_CACHE
                // instead of calling Character.getDirectionality.
                if (lastChar < '\u0700') {
                    directionality = BidiState.DIR_TYPE_CACHE[lastChar];
                } else {
                    directionality = Character.getDirectionality(lastChar);
                }
            }
            // Character directionality 0 is left-to-right, and 1 or 2 is right-to-left. At depth 0
            // the first such char decides the result at once. Directionality 9 is skipped without
            // ending the scan.
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    if (directionality == 9) {
                        continue;
                    }
                    // Codes 14 and 15 open a left-to-right embedding or override, 16 and 17 open a
                    // right-to-left one, and 18 pops one level. Each changes the depth and the
                    // scan continues.
                    switch (directionality) {
                        case 14:
                        case 15:
                            i++;
                            i2 = -1;
                            continue;
                        case 16:
                        case 17:
                            i++;
                            i2 = 1;
                            continue;
                        case 18:
                            i--;
                            i2 = 0;
                            continue;
                        default:
                            break;
                    }
                } else if (i == 0) {
                    return 1;
                }
            } else if (i == 0) {
                return -1;
            }
            // Reached for a strong char inside an embedding or for any other non-format char. c
            // takes the current depth, and at depth 0 the scan goes on.
            c = i;
        }
        // Example: an opening right-to-left embedding (16) followed by 'a' leaves i = 1, i2 = 1
        // and c = 1, so the result is 1. When the last format code was a pop, i2 is 0 and the scan
        // walks back instead.
        if (c != 0) {
            if (i2 != 0) {
                return i2;
            }
            // Walking back, a pop raises the depth. An opening code at depth c returns that code's
            // direction, and other opening codes lower the depth. This loop ends only as
            // previousDirectionality moves index down.
            while (bidiState.index > 0) {
                switch (bidiState.previousDirectionality()) {
                    case 14:
                    case 15:
                        if (c == i) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (c == i) {
                            return 1;
                        }
                        break;
                    case 18:
                        i++;
                        continue;
                    default:
                        continue;
                }
                i--;
            }
        }
        return 0;
    }

    // Direction of the last strong character or embedding at the end of the text: -1 LTR, 1 RTL, 0 unknown.
    public static int getExitDirection(CharSequence charSequence) {
        // Scans backward from the end. i is the embedding depth, raised by pops. c holds the depth
        // of the last non-format char and is set by each continue scan while it is still 0.
        BidiState bidiState = new BidiState(charSequence);
        bidiState.index = bidiState.length;
        int i = 0;
        scan:
        while (true) {
            int c = i;
            while (bidiState.index > 0) {
                int previousDirectionality = bidiState.previousDirectionality();
                // A strong char at depth 0 decides at once: directionality 0 gives -1, and 1 or 2
                // gives 1. For example, "abc" returns -1 from its final 'c'.
                if (previousDirectionality != 0) {
                    if (previousDirectionality != 1 && previousDirectionality != 2) {
                        if (previousDirectionality != 9) {
                            switch (previousDirectionality) {
                                case 14:
                                case 15:
                                    // An opening code at the recorded depth c gives its own
                                    // direction; otherwise it closes one level of depth.
                                    if (c == i) {
                                        return -1;
                                    }
                                    break;
                                case 16:
                                case 17:
                                    if (c == i) {
                                        return 1;
                                    }
                                    break;
                                case 18:
                                    i++;
                                    continue;
                                default:
                                    // Other non-format chars, like strong chars inside an
                                    // embedding, only record the depth in c when no depth is
                                    // recorded yet.
                                    if (c == 0) {
                                        continue scan;
                                    }
                                    continue;
                            }
                            i--;
                        }
                        continue;
                    }
                    if (i != 0) {
                        if (c == 0) {
                            continue scan;
                        }
                        continue;
                    }
                    return 1;
                }
                if (i == 0) {
                    return -1;
                }
                if (c == 0) {
                    continue scan;
                }
            }
            // When no char decides before the start of the text is reached, including for empty
            // text, the result is 0.
            return 0;
        }
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence) {
        DirectionHeuristic textDirectionHeuristics = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        // Null input gives null rather than an empty builder.
        if (charSequence == null) {
            return null;
        }
        char c = 0;
        // isRtl is FIRSTSTRONG_LTR's verdict on the whole text. It picks the heuristic used for
        // both marks and decides whether embedding marks are added.
        boolean isRtl = textDirectionHeuristics.isRtl(charSequence, charSequence.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        boolean isRtl2 = (isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(charSequence, charSequence.length());
        String str = "";
        // A leading mark that matches the context is added when the text, or its first strong or
        // embedded char, runs against the context: LRM in a left-to-right context, RLM in a
        // right-to-left one.
        if (!this.isRtlContext && (isRtl2 || getEntryDirection(charSequence) == 1)) {
            str = LRM;
        } else if (this.isRtlContext && (!isRtl2 || getEntryDirection(charSequence) == -1)) {
            str = RLM;
        }
        spannableStringBuilder.append((CharSequence) str);
        // Example: in the LTR instance, text judged right-to-left differs from isRtlContext, so it
        // is placed between an opening mark chosen by isRtl and a closing mark. Text that matches
        // the context is appended as it is.
        if (isRtl != this.isRtlContext) {
            spannableStringBuilder.append(isRtl ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(charSequence);
        }
        boolean isRtl3 = (isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(charSequence, charSequence.length());
        // The trailing mark follows the same rule as the leading one but uses getExitDirection. c
        // records 1 for LRM, 2 for RLM and 0 for no mark.
        if (!this.isRtlContext && (isRtl3 || getExitDirection(charSequence) == 1)) {
            c = 1;
        } else if (this.isRtlContext && (!isRtl3 || getExitDirection(charSequence) == -1)) {
            c = 2;
        }
        str = c == 1 ? LRM : c == 2 ? RLM : "";
        spannableStringBuilder.append((CharSequence) str);
        return spannableStringBuilder;
    }
}
