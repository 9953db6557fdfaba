/*
 * Builds a send intent for mail apps. An instance only holds a Context, and the static builder
 * ignores its own context argument.
 */
package app.alarm;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the e-mail intents of the FAQ and certificate screens.
 */
public final class MailIntents {
    public final Context context;

    public MailIntents(Context context) {
        this.context = context;
    }

    /**
     * An e-mail to the given address (none when null) with subject and text, and the attachment
     * when one is given; the receiving app may read the attachment. The context is not needed to
     * build it.
     */
    public static Intent createEmailIntent(String to, String subject, String text, Uri attachment, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle e-mail.
        intent.setType("message/rfc822");
        if (to != null) {
            // EXTRA_EMAIL takes an array of addresses, so the single address is wrapped in one.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (attachment != null) {
            intent.putExtra(Intent.EXTRA_STREAM, attachment);
            // The URI also goes into ClipData because the read-permission flag below applies to
            // the intent's data and clip data, not to the EXTRA_STREAM extra alone.
            intent.setClipData(ClipData.newRawUri(null, attachment));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }
}
