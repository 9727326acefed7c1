/*
 * Fixed text details of one photo: its last-modified date, its pixel size written as width x
 * height, and its path.
 */
package app.gallery.view.list.model;

public class PhotoInfo {
    public final String date;
    public final String resolution;
    public final String filePath;

    public PhotoInfo(String date, String resolution, String filePath) {
        this.date = date;
        this.resolution = resolution;
        this.filePath = filePath;
    }
}
