/*
 * Holds the progress of a firmware update: a status message, a completion flag, a logger-connected
 * flag and a percentage. One thread can update it while another reads it. Every getter and setter
 * locks the same private mutex, so each single read sees the latest write. A sequence of several
 * calls is still not atomic as a whole.
 */
package de.braveto.bpng.client.terminal.tasks;

/**
 * Internal helper class that holds the status message of the current firmware
 * update.
 */
public class LastFWUpdateStatus {

    private String message;
    private boolean complete;
    private boolean loggerConnected;
    private int percentage;
    /**
     * A private lock instead of this, so outside code that synchronizes on the object cannot block
     * these accessors.
     */
    private final Object mutex = new Object();

    /**
     * Initial state is an empty message, not complete, not connected and 0 percent.
     */
    public LastFWUpdateStatus() {
        this.message = "";
        this.complete = false;
        this.loggerConnected = false;
        this.percentage = 0;
    }

    public String getMessage() {
        synchronized (this.mutex) {
            return this.message;
        }
    }

    public void setMessage(String message) {
        synchronized (this.mutex) {
            this.message = message;
        }
    }

    public boolean isComplete() {
        synchronized (this.mutex) {
            return this.complete;
        }
    }

    public void setComplete(boolean complete) {
        synchronized (this.mutex) {
            this.complete = complete;
        }
    }

    public boolean isLoggerConnected() {
        synchronized (this.mutex) {
            return this.loggerConnected;
        }
    }

    public void setLoggerConnected(boolean loggerConnected) {
        synchronized (this.mutex) {
            this.loggerConnected = loggerConnected;
        }
    }

    public int getPercentage() {
        synchronized (this.mutex) {
            return this.percentage;
        }
    }

    /**
     * Stores the value as given, with no clamping to any range.
     */
    public void setPercentage(int percentage) {
        synchronized (this.mutex) {
            this.percentage = percentage;
        }
    }
}
