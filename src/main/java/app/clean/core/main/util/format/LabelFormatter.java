/*
 * Turns byte counts into number and unit strings by dividing by 1024, up to TB. formatSize joins
 * the two with one decimal and no space.
 */
package app.clean.core.main.util.format;

import java.util.Locale;

public final class LabelFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * {number, unit}, stepping by 1024: bytes as a whole number, larger units with the given
     * decimals. For example 1536 gives {"1.5", "KB"} with one decimal.
     */
    public static String[] format(long size, int decimals) {
        int unit = 0;
        double value = size;
        // Stops at TB, so larger values stay in TB; for example, 2048 TB shows as 2048.0TB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot, whatever the device locale.
        String number = unit == 0 ? String.valueOf(size) : String.format(Locale.US, "%." + decimals + "f", value);
        return new String[]{number, UNITS[unit]};
    }

    public static String formatSize(long size) {
        String[] label = format(size, 1);
        return label[0] + label[1];
    }
}
