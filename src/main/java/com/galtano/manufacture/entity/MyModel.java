/*
 * LitePal-persisted record holding a single string, img, which is saved and loaded through
 * LitePalSupport.
 */
package com.galtano.manufacture.entity;

import org.litepal.crud.LitePalSupport;

public class MyModel extends LitePalSupport {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
