// Stand-in for RichText (com.zzhoujay.richtext), not served by any registry: HTML text into a
// TextView, handed on to android.text.Html. Links are followed only when clickable.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {
    public static boolean debugMode = false;

    private final String source;
    private boolean clickable = true;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    /** Images are not fetched (Html shows a placeholder for them), so there is no image cache to set up. */
    public static void initCacheDir(Context context) {
    }

    public RichText clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
