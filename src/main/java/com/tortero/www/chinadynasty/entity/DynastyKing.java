/*
 * Plain holder for one ruler's columns, with every value kept as a String. The dynasty field holds
 * the dynasty's name as text, and KingActivityTest expects it on the king row's tag. The setters
 * store values unchanged, without checks.
 */
package com.tortero.www.chinadynasty.entity;

/**
 * One KING_TBL row, as DBTool reads it.
 */
public class DynastyKing {
    /**
     * These stay null until their setter runs. id has a setter but no getter, so code outside this
     * class cannot read it back.
     */
    private String id, name, baikeurl, imgurl, dynasty, natives, time, nickename, kingtime;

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

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getDynasty() {
        return dynasty;
    }

    public void setDynasty(String dynasty) {
        this.dynasty = dynasty;
    }

    public String getNatives() {
        return natives;
    }

    public void setNatives(String natives) {
        this.natives = natives;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNickename() {
        return nickename;
    }

    public void setNickename(String nickename) {
        this.nickename = nickename;
    }

    public String getKingtime() {
        return kingtime;
    }

    public void setKingtime(String kingtime) {
        this.kingtime = kingtime;
    }
}
