/*
 * Holds one log line (a timestamp string, a LogLevel and a message) and formats it as text.
 */
package de.braveto.bpng.client.terminal;

public class LogEntry {
    public String timeStamp;
    public LogLevel level;
    public String msg;
    
    public LogEntry(String timeStamp, LogLevel level, String msg) {
        this.timeStamp = timeStamp;
        this.level     = level;
        this.msg       = msg;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(timeStamp).append(" ");
        // Info entries print as "timestamp msg"; other levels add a tag, as in "timestamp [ERROR]
        // msg".
        if (!level.equals(LogLevel.LL_INFO))
            sb.append(level).append(" ");
        sb.append(msg);
        return sb.toString();
    }
}
