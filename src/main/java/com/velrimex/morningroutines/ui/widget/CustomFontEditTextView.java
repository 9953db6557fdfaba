/*
 * A text input field that applies a typeface chosen by an XML attribute, unless the device's
 * default language is listed in FontHelper.fontLanguages. The language check and font lookup run
 * once, in the constructor, so a later locale change is not picked up. In the layout editor
 * preview, isInEditMode is true, the whole step is skipped and the theme's font stays.
 */
package com.velrimex.morningroutines.ui.widget;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.velrimex.morningroutines.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import app.alarm.FontHelper;

import kotlin.text.StringsKt;

import x2.StyleableAttrs;

public final class CustomFontEditTextView extends TextInputEditText {
    public CustomFontEditTextView(Context context, AttributeSet attrs) {
        // Passing the style attribute as defStyleAttr lets a theme supply defaults for this
        // widget; the same attribute is passed again when reading customFont, so theme defaults
        // reach that lookup too.
        super(context, attrs, R.attr.customFontEditTextStyle);
        Intrinsics.checkNotNullParameter(context, "context");

        if (!this.isInEditMode()) {
            String language = Locale.getDefault().getLanguage();
            Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
            // Trimming stops surrounding whitespace from blocking a match. The comparison below is
            // case-sensitive because ignoreCase is false.
            String trimmedLanguage = StringsKt.trim(language).toString();

            // Collects the entries equal to the trimmed language; only whether any match matters.
            Collection matches = new ArrayList();
            for (Object element : FontHelper.fontLanguages) {
                if (StringsKt.equals(trimmedLanguage, (String) element, false)) {
                    matches.add(element);
                }
            }

            // The custom font is applied only when nothing matched; a listed language keeps the
            // default typeface.
            if (matches.isEmpty()) {
                TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.CUSTOM_FONT_EDIT_TEXT, R.attr.customFontEditTextStyle, 0);
                if (a != null) {
                    try {
                        // A missing customFont reads as 0, which getFontName still turns into a
                        // name. The finally block recycles the array even if applying the font
                        // throws.
                        FontHelper.applyFont(context, FontHelper.getFontName(a.getInt(R.styleable.CustomFontEditTextView_customFont, 0)), this);
                    } finally {
                        a.recycle();
                    }
                }
            }
        }
    }
}
