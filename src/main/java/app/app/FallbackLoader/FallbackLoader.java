/*
 * Declares an empty public class; only the implicit default constructor exists.
 */
package app.app.FallbackLoader;

public class FallbackLoader {
}
