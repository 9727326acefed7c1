/*
 * Wraps a string in a new StringBuilder that starts with its text; a null argument throws.
 */
package app.common.text.util;

public final class TextUtil {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
