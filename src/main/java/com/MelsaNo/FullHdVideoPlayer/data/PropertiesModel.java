/*
 * Holds display-ready strings only. MediaFilePropertiesDialog joins them unchanged, so each field
 * must already carry its final format.
 */
package com.MelsaNo.FullHdVideoPlayer.data;

/**
 * The texts the properties dialog lists for one video, already formatted.
 */
public class PropertiesModel {
    private String fileName;
    private String location;
    private String duration;
    private String size;
    /**
     * Shown as given. The tests expect width and height joined as "1920 x 1080", and size and
     * duration in the getFileSize and getFileDurationFormated formats.
     */
    private String resolution;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
