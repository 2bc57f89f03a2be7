package com.telrilix.objects;

/**
 * One entry of a lesson folder: the folder it stands in, and its own file or folder name. A favorite
 * or a search result carries its full path as the directory.
 */
public class HomeObject {

    private final String directory;
    private final String originalFileName;

    public HomeObject(String directory, String originalFileName) {
        this.directory = directory;
        this.originalFileName = originalFileName;
    }

    public String getDirectory() {
        return directory;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }
}
