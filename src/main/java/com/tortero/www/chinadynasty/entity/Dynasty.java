/*
 * Plain holder for one dynasty's columns, with every value, the id included, kept as a String.
 * Each field has a getter and a setter that store and return it unchanged, without checks.
 */
package com.tortero.www.chinadynasty.entity;

/**
 * One DYNASTY_TBL row, as DBTool reads it.
 */
public class Dynasty {
    /**
     * These start as null and change only through their setters, so a column that is never set
     * reads back as null rather than as an empty string.
     */
    private String id, name, baikeurl, imageurl, date, summary, creater, timer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBaikeurl() {
        return baikeurl;
    }

    public void setBaikeurl(String baikeurl) {
        this.baikeurl = baikeurl;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }
}
