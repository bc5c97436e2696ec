package com.cyvidor.xycledtip.Bean;

/**
 * Event that refreshes a part of the prompter: the clock's text, the text size or the speed.
 */
public class FreshView {
    private UpdateType updateType;
    private String value;

    public FreshView(UpdateType updateType, String value) {
        this.updateType = updateType;
        this.value = value;
    }

    public UpdateType getUpdateType() {
        return updateType;
    }

    public String getValue() {
        return value;
    }

    public enum UpdateType {
        time, size, speed
    }
}
