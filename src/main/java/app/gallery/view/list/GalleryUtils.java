/*
 * Reads a file's length and formats it with two decimals into an ImageInfo; for example, 1536
 * bytes give 1.50 and KB.
 */
package app.gallery.view.list;

import java.io.File;

import app.clean.core.main.util.format.LabelFormatter;
import app.gallery.view.list.model.file.ImageInfo;

public final class GalleryUtils {
    /** The file's size as number and unit; "0" and "B" for a missing file. */
    public static ImageInfo read(String path) {
        String[] label = LabelFormatter.format(new File(path).length(), 2);
        return new ImageInfo(label[0], label[1]);
    }
}
