/*
 * Reports updated praise, reading and comment counts for the item at a position in a list of a
 * given type.
 */
package com.taldedex.zxx.eventbus;

public class UpdateItemCountEvent {
    private String comment;
    private int position;
    private String praise;
    private String reading;
    private String type;

    /**
     * Argument order is type, position, praise, reading, comment; the three counts are all
     * Strings, so a swap compiles silently.
     */
    public UpdateItemCountEvent(String type, int position, String praise, String reading, String comment) {
        this.type = type;
        this.position = position;
        this.praise = praise;
        this.reading = reading;
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public int getPosition() {
        return position;
    }

    public String getPraise() {
        return praise;
    }

    public String getReading() {
        return reading;
    }

    public String getType() {
        return type;
    }
}
