/*
 * Holds one configuration flag, whether trace files are compressed, with equality, hashing and
 * text output all based on that flag, and updateFrom to copy it from another instance.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.common.DefaultConfig;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

/**
 * Properties for data compression
 * Actually only one boolean variable for trace file compression.
 *
 */
public class DataCompressionProperties extends ConfigPropertiesBase {

    /**
     * Starts as false because the constructor leaves it unset, so a new instance has compression
     * off.
     */
    private boolean traceFileCompression;

    /**
     * Constructor
     * @param defaultConfig defaults
     */
    public DataCompressionProperties(DefaultConfig defaultConfig){
    }

    /**
     * Equal only when the runtime class matches exactly, so a subclass instance never equals this
     * class.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        boolean isEqual = false;
        if (getClass() == obj.getClass()) {
            DataCompressionProperties dataCompProp = (DataCompressionProperties)obj;
            if(dataCompProp.traceFileCompression == traceFileCompression){
                isEqual = true;
            }
        }
        return isEqual ;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // Gives 97 * 5 + 0 = 485 when compression is off and 486 when it is on.
        hash = 97 * hash + (this.traceFileCompression ? 1 : 0);
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DataCompression details - ");
        sb.append(" isCompression: ").append(traceFileCompression);
        return sb.toString();
    }

    public boolean isTraceFileCompression() {
        return traceFileCompression;
    }

    public void setTraceFileCompression(boolean traceFileCompression) {
        this.traceFileCompression = traceFileCompression;
    }

    /**
     * The argument must not be null, since its field is read directly.
     */
    public void updateFrom(DataCompressionProperties dataCompressionProperties) {
        setTraceFileCompression(dataCompressionProperties.traceFileCompression);

    }
}
