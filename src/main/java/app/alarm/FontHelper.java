/*
 * Maps a font position to an asset file name and applies that font to a TextView, creating a
 * Typeface the first time a name is used and reusing the cached one after that.
 */
package app.alarm;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.List;

public abstract class FontHelper {

    public static final HashMap typefaceCache = new HashMap(3);

    public static final List fontLanguages;

    /**
     * Only positions 1 to 3 have a font; 0, negatives and anything above 3 throw
     * IllegalArgumentException.
     */
    public static String getFontName(int position) {
        switch(position) {
            case 1: {
                return "NotoSerif-BoldItalic.ttf";
            }
            case 2: {
                return "COMPCTAB_CE.ttf";
            }
            case 3: {
                return "COMPCTAK_CE.ttf";
            }
            default: {
                throw new IllegalArgumentException("No font name for specified position: " + position);
            }
        }
    }

    public static void applyFont(Context context, String fontName, TextView textView) {
        Typeface typeface = (Typeface)typefaceCache.get(fontName);
        if(typeface == null) {
            // Fonts are read from fonts/ in the assets, e.g. position 2 loads
            // fonts/COMPCTAB_CE.ttf, while the cache key stays the bare file name.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/".concat(fontName));
            typefaceCache.put(fontName, typeface);
        }
        textView.setTypeface(typeface);
    }

    static {
        fontLanguages = CollectionsKt.listOf(new String[]{"ru", "ja", "ko", "zh", "uk"});
    }
}
