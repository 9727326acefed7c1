/*
 * Pairs a formatted number with its unit suffix so the two can be shown apart.
 */
package app.gallery.view.list.model;

public final class SizeFormat {
    public static class Label {
        public final String text;
        public final String suffix;

        public Label(String text, String suffix) {
            this.text = text;
            this.suffix = suffix;
        }
    }
}
