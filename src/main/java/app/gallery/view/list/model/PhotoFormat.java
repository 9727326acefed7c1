/*
 * A static holder of one shared PhotoLoader, which the duplicate-photo screen fills and reads by
 * position.
 */
package app.gallery.view.list.model;

public final class PhotoFormat {
    public static final PhotoFormat loader = new PhotoFormat();

    public final PhotoLoader instance = new PhotoLoader();
}
