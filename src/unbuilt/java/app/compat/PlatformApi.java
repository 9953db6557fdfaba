/*
 * Static one-line forwarders to framework methods on Handler, DecimalFormatSymbols, Icon,
 * DisplayCutout, TextView and ViewConfiguration, plus one call on w0, each handing back the
 * framework's result unchanged.
 */
package app.compat;

import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import m.w0;

public abstract class PlatformApi {

    public static Handler createAsyncHandler(Looper looper)
    {
        // The returned Handler posts asynchronous messages, which synchronization barriers in the
        // looper's queue do not hold back.
        return Handler.createAsync(looper);
    }

    public static String[] getDigitStrings(DecimalFormatSymbols symbols)
    {
        // Returns ten strings, the ones used for the digits 0 through 9 in that order.
        return symbols.getDigitStrings();
    }

    /**
     * icon must be an Icon or the cast throws ClassCastException; getResId and getResPackage apply
     * only to resource icons and getUri only to URI icons, and getIconType reports which kind an
     * icon is.
     */
    public static int getIconResId(Object icon)
    {
        return ((Icon)icon).getResId();
    }

    public static String getIconResPackage(Object icon)
    {
        return ((Icon)icon).getResPackage();
    }

    public static int getSafeInsetBottom(DisplayCutout cutout)
    {
        // Each safe inset is measured in pixels.
        return cutout.getSafeInsetBottom();
    }

    public static int getSafeInsetLeft(DisplayCutout cutout)
    {
        return cutout.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(DisplayCutout cutout)
    {
        return cutout.getSafeInsetRight();
    }

    public static int getSafeInsetTop(DisplayCutout cutout)
    {
        return cutout.getSafeInsetTop();
    }

    public static PrecomputedText.Params getTextMetricsParams(w0 params)
    {
        return params.getTextMetricsParams();
    }

    public static int getIconType(Object icon)
    {
        return ((Icon)icon).getType();
    }

    public static Uri getIconUri(Object icon)
    {
        return ((Icon)icon).getUri();
    }

    public static void setFirstBaselineToTopHeight(TextView view, int topHeight)
    {
        // topHeight is in pixels and must not be negative.
        view.setFirstBaselineToTopHeight(topHeight);
    }

    public static boolean shouldShowMenuShortcuts(ViewConfiguration configuration)
    {
        return configuration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }
}
