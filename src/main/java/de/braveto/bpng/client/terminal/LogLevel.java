/*
 * Log severities; each prints as a bracketed upper-case tag such as "[WARNING]".
 */
package de.braveto.bpng.client.terminal;

public enum LogLevel {
    
    LL_INFO,
    LL_WARNING,
    LL_ERROR;
    
    @Override
    public String toString() {
        switch (this) {
            case LL_ERROR: return "[ERROR]";
            case LL_INFO: return "[INFO]";
            case LL_WARNING: return "[WARNING]";
        }
        return "";
    }
    
}
