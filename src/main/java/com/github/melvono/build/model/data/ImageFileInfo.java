/*
 * A serializable image path with a selection flag. getFile builds a new File from the path on each
 * call without touching the disk.
 */
package com.github.melvono.build.model.data;

import java.io.File;
import java.io.Serializable;

public class ImageFileInfo implements Serializable {
    public final String path;
    public boolean select;

    public ImageFileInfo(String path) {
        this.path = path;
    }

    public File getFile() {
        return new File(path);
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
