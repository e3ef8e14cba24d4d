/*
 * A configuration bean that holds one flag for trace-file compression. The flag is read and
 * written through its getter and setter.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.common.DefaultConfig;

public class DataCompressionDefaultConfig extends DefaultConfig {

    /**
     * Compression is off until it is set.
     */
    private boolean traceFileCompression = false;

    public DataCompressionDefaultConfig() {
    }

    public boolean isTraceFileCompression() {
        return traceFileCompression;
    }

    public void setTraceFileCompression(boolean traceFileCompression) {
        this.traceFileCompression = traceFileCompression;
    }
}
