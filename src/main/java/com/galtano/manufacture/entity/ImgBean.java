/*
 * Plain holder with two public string fields and no behaviour.
 */
package com.galtano.manufacture.entity;

public class ImgBean {
    public String sourceUrl;
    public String source;
}
