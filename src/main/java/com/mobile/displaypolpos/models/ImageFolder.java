/*
 * Pairs a folder name with its list of image files. The constructor stores the list reference as
 * given and the getter returns that same list, with no copy.
 */
package com.mobile.displaypolpos.models;

import java.io.File;
import java.util.List;

public class ImageFolder {
    private String folderName;
    private List<File> images;

    public ImageFolder(String folderName, List<File> images) {
        this.folderName = folderName;
        this.images = images;
    }

    public String getFolderName() { return folderName; }
    public List<File> getImages() { return images; }
}
