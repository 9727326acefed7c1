/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package app.app.FallbackLoader;

public class FallbackSlot {
}
