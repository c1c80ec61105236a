/*
 * Maps each JMS session acknowledgement mode to its Session int constant, and back through from.
 */
package io.toro.martini.broker;

import javax.jms.Session;

/**
 * The JMS session acknowledgement modes, by their {@link Session} int values.
 */
public enum AcknowledgementMode {
    SESSION_TRANSACTED(Session.SESSION_TRANSACTED),
    AUTO_ACKNOWLEDGE(Session.AUTO_ACKNOWLEDGE),
    CLIENT_ACKNOWLEDGE(Session.CLIENT_ACKNOWLEDGE),
    DUPS_OK_ACKNOWLEDGE(Session.DUPS_OK_ACKNOWLEDGE);

    private final int mode;

    AcknowledgementMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Searches the four constants in order; for example from(Session.CLIENT_ACKNOWLEDGE) returns
     * CLIENT_ACKNOWLEDGE, and an int that matches none throws IllegalArgumentException.
     */
    public static AcknowledgementMode from(int mode) {
        for (AcknowledgementMode value : values()) {
            if (value.mode == mode) {
                return value;
            }
        }
        throw new IllegalArgumentException("Unknown acknowledgement mode: " + mode);
    }
}
