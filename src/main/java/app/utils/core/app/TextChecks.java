/*
 * Null, empty or whitespace-only text counts as blank: "  " gives true and " a " gives false.
 */
package app.utils.core.app;

public final class TextChecks {
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
