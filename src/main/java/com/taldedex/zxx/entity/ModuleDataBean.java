/*
 * Mutable record pairing a title and an int resource id with a Class<?> stored in path, so a
 * caller can keep a type to act on for each entry. resourcesId defaults to 0 and path to null.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class ModuleDataBean implements Serializable {
    private Class<?> path;
    private int resourcesId;
    private String title;

    public Class<?> getPath() {
        return path;
    }

    public int getResourcesId() {
        return resourcesId;
    }

    public String getTitle() {
        return title;
    }

    public void setPath(Class<?> path) {
        this.path = path;
    }

    public void setResourcesId(int resourcesId) {
        this.resourcesId = resourcesId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
