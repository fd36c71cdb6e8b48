/*
 * LitePal-persisted record of a name and a path. It is also Serializable, so instances can travel
 * through Java serialisation.
 */
package com.galtano.manufacture.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

public class ElectronicAlbumModel extends LitePalSupport implements Serializable {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
