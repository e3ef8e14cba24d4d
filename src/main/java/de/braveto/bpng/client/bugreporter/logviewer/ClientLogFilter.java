package de.braveto.bpng.client.bugreporter.logviewer;

/**
 * The filter criteria for the client log table, taken from the filter widgets of the
 * ClientLogPanel. A criterion that is not set (null) does not restrict the shown lines.
 */
class ClientLogFilter {

    /**
     * Every field starts as null. The level is always applied as a regular expression; the other
     * fields are applied as substrings or regular expressions, depending on the flag given to
     * ClientLogModel.filter.
     */
    private String level;
    private String message;
    private String component;
    private String source;
    private String threadID;
    private String function;

    public String getLevel() {
        return level;
    }

    public void setLevel(final String level) {
        this.level = level;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(final String component) {
        this.component = component;
    }

    public String getSource() {
        return source;
    }

    public void setSource(final String source) {
        this.source = source;
    }

    public String getThreadID() {
        return threadID;
    }

    public void setThreadID(final String threadID) {
        this.threadID = threadID;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(final String function) {
        this.function = function;
    }
}
