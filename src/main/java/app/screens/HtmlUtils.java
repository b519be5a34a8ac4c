/*
 * Turns an HTML string into styled text with the legacy mode of Html.fromHtml, an overload that
 * needs API 24.
 */
package app.screens;

import android.text.Html;
import android.text.Spanned;

public final class HtmlUtils {

    public static Spanned toSpanned(String htmlString) {
        return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
    }
}
