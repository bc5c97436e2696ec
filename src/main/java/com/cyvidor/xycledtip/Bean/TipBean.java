/*
 * Holds one played text with all its LED settings as a plain record, built either by the caller or
 * by TipBeanSqlUtil from a table row. Its fields are package-private, so TipBeanSqlUtil, in the
 * same package, reads them directly when inserting; the getters serve classes in other packages.
 */
package com.cyvidor.xycledtip.Bean;

/**
 * The record of one playback: the text and every LED setting it was played with.
 */
public class TipBean {
    /**
     * Row key assigned by SQLite; add never writes it, so it may be null on a record that was not
     * read back from the table.
     */
    Long id;
    /**
     * Key that searchOne looks up and that activities pass to each other as the "tipID" extra.
     */
    String tipID;
    String type;
    String text;
    int fillType;
    int moveType;
    int size;
    int speed;
    int radius;
    int space;
    String textColor;
    String bgColor;
    String time;
    /**
     * Each flag is stored as INTEGER 1 or 0 and reads back as true only for 1.
     */
    boolean flag1;
    boolean flag2;
    boolean flag3;
    boolean flag4;
    boolean flag5;

    public TipBean(Long id, String tipID, String type, String text, int fillType, int moveType, int size,
                   int speed, int radius, int space, String textColor, String bgColor, String time,
                   boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5) {
        this.id = id;
        this.tipID = tipID;
        this.type = type;
        this.text = text;
        this.fillType = fillType;
        this.moveType = moveType;
        this.size = size;
        this.speed = speed;
        this.radius = radius;
        this.space = space;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.time = time;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.flag5 = flag5;
    }

    public String getTipID() {
        return tipID;
    }

    public String getText() {
        return text;
    }

    public int getFillType() {
        return fillType;
    }

    public int getMoveType() {
        return moveType;
    }

    public int getSize() {
        return size;
    }

    public int getSpeed() {
        return speed;
    }

    public int getRadius() {
        return radius;
    }

    public int getSpace() {
        return space;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getTime() {
        return time;
    }
}
