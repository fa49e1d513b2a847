/*
 * Plain data holder for an update description: a download url, a notes text and four integer
 * version or flag fields, each read and written through a getter and setter pair.
 */
package com.lorrara.android.toolkit.app;

import com.lorrara.android.toolkit.model.BaseModel;

/**
 * Extending BaseModel makes instances Serializable, and every field is a String or an int, so
 * serialization needs nothing more.
 */
public class AppInfo extends BaseModel{
    /**
     * latestVersion : 1
     * userVersion : 1
     * forceVersion : 0
     * update : 1
     * notes : 更新说明
     */

    private String url;
    /**
     * Like the other int fields, this is 0 until a setter is called.
     */
    private int latestVersion;
    private int userVersion;
    private int forceVersion;
    private int update;
    private String notes;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }

    public int getUserVersion() {
        return userVersion;
    }

    public void setUserVersion(int userVersion) {
        this.userVersion = userVersion;
    }

    public int getForceVersion() {
        return forceVersion;
    }

    public void setForceVersion(int forceVersion) {
        this.forceVersion = forceVersion;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Wraps url and notes in single quotes and prints unset String fields as the text null, so a
     * missing url shows as url='null'.
     */
    @Override
    public String toString() {
        return "AppInfo{" +
                "url='" + url + '\'' +
                ", latestVersion=" + latestVersion +
                ", userVersion=" + userVersion +
                ", forceVersion=" + forceVersion +
                ", update=" + update +
                ", notes='" + notes + '\'' +
                '}';
    }
}
