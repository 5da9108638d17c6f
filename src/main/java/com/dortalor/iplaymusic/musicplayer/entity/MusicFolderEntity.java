/*
 * Describes one folder as a name, a path and a checked flag, where identity rests on the path
 * alone: equals and hashCode both read only the path, so hash-based collections treat two entries
 * with the same path but different names as one.
 */
package com.dortalor.iplaymusic.musicplayer.entity;

public class MusicFolderEntity {
    public static final String ROOT_FOLDER_NAME = "Root";
    private String mFolderName;
    private String mFolderPath;
    /**
     * Starts true, so a new folder counts as checked until setChecked(false) is called.
     */
    private boolean isChecked = true;

    public MusicFolderEntity() {
    }

    public MusicFolderEntity(String folderPath) {
        this.mFolderPath = folderPath;
    }

    public String getFolderName() {
        return this.mFolderName;
    }

    public String getFolderPath() {
        return this.mFolderPath;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public void setFolderName(String folderName) {
        this.mFolderName = folderName;
    }

    public void setFolderPath(String folderPath) {
        this.mFolderPath = folderPath;
    }

    public boolean equals(Object object) {
        if (object instanceof MusicFolderEntity) {
            return ((MusicFolderEntity) object).getFolderPath().equals(getFolderPath());
        }
        return false;
    }

    public int hashCode() {
        // A null path hashes to 0 instead of throwing.
        return this.mFolderPath == null ? 0 : this.mFolderPath.hashCode();
    }
}
