package com.cyvidor.xycledtip.Bean;

/**
 * Event of one scroll tick of the prompter.
 */
public class ClickBean {
    private String value;

    public ClickBean(String value) {
        this.value = value;
    }
}
