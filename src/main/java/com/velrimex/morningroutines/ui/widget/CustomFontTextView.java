/*
 * A text view that applies a typeface picked by an XML attribute, but only when the default
 * locale's language is absent from FontHelper.fontLanguages. All of this runs once, in the
 * constructor. In the layout editor preview the check is skipped and the theme's font stays.
 */
package com.velrimex.morningroutines.ui.widget;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velrimex.morningroutines.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import app.alarm.FontHelper;

import kotlin.text.StringsKt;

import x2.StyleableAttrs;

public final class CustomFontTextView extends AppCompatTextView {
    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.customFontTextViewStyle);
        Intrinsics.checkNotNullParameter(context, "context");

        // isInEditMode is true in the layout preview, where the font lookup is skipped.
        if (!isInEditMode()) {
            String language = Locale.getDefault().getLanguage();
            Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
            String trimmedLanguage = StringsKt.trim(language).toString();

            // Only whether this ends up empty matters; the matched entries themselves are never
            // read.
            Collection matches = new ArrayList();
            for (Object element : FontHelper.fontLanguages) {
                if (StringsKt.equals(trimmedLanguage, (String) element, false)) {
                    matches.add(element);
                }
            }

            // A language found in the list keeps the default typeface; only an unlisted language
            // gets the custom one.
            if (matches.isEmpty()) {
                TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.CUSTOM_FONT_TEXT_VIEW, R.attr.customFontTextViewStyle, 0);
                if (a != null) {
                    try {
                        // Without customFont the index defaults to 0. The array is recycled in
                        // finally even if applyFont throws.
                        FontHelper.applyFont(context, FontHelper.getFontName(a.getInt(R.styleable.CustomFontTextView_customFont, 0)), this);
                    } finally {
                        a.recycle();
                    }
                }
            }
        }
    }
}
