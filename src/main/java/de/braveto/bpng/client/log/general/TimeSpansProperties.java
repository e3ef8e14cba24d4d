/*
 * Holds four protected time span settings: flags for the last startup and next shutdown markers,
 * and integer pre and post marker times. With no explicit constructor, all four start as false or
 * 0 until a setter or updateFrom writes them. Value equality, hashing and updateFrom each cover
 * exactly these four fields, so an instance equals another right after being updated from it.
 * Setters only assign and do not check the marker times in any way.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

public class TimeSpansProperties extends ConfigPropertiesBase {

    /** Sets LastStartUp marker */
    private boolean lastStartup;
    /** Sets Next Shutdown marker */
    private boolean nextShutdown;
    /** Sets the PreMarkerTime marker */
    private int preMarkerTime;
    /** Sets the PostMarkerTime marker */
    private int postMarkerTime;

        
    
    @Override
    public boolean equals(Object obj) {
        // There is no identity shortcut, yet comparing an object with itself still returns true
        // because every field matches. The getClass test makes any subclass instance unequal to an
        // instance of this class.
        if (obj == null) {
            return false;
        }
        boolean isEqual = false;
        if (getClass() == obj.getClass()) {
            TimeSpansProperties tsProp = (TimeSpansProperties) obj;
            if (tsProp.lastStartup == this.lastStartup
                    && tsProp.nextShutdown == this.nextShutdown
                    && tsProp.postMarkerTime == this.postMarkerTime
                    && tsProp.preMarkerTime == this.preMarkerTime) {
                isEqual = true;
            }
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, each flag counted as 1 or 0, so equal objects
        // always hash alike; int overflow wraps around.
        int hash = 7;
        hash = 83 * hash + (this.lastStartup ? 1 : 0);
        hash = 83 * hash + (this.nextShutdown ? 1 : 0);
        hash = 83 * hash + this.preMarkerTime;
        hash = 83 * hash + this.postMarkerTime;
        return hash;
    }

    @Override
    public String toString() {
        // 86 is only the builder's starting capacity; it grows when the text runs longer, for
        // example with large or negative marker times.
        StringBuilder sb = new StringBuilder(86);
        sb.append("ProtectedTimespan details -  ");
        sb.append("LastStartup ").append(lastStartup);
        sb.append(" NextShutdown ").append(nextShutdown);
        sb.append(" PreMarkerTime ").append(preMarkerTime);
        sb.append(" PostMarkerTime ").append(postMarkerTime);
        return sb.toString();
    }

    /**
     * @return the lastStartup
     */
    public boolean isLastStartup() {
        return lastStartup;
    }

    /**
     * @param lastStartup the lastStartup to set
     */
    public void setLastStartup(boolean lastStartup) {
        this.lastStartup = lastStartup;
    }

    /**
     * @return the nextShutdown
     */
    public boolean isNextShutdown() {
        return nextShutdown;
    }

    /**
     * @param nextShutdown the nextShutdown to set
     */
    public void setNextShutdown(boolean nextShutdown) {
        this.nextShutdown = nextShutdown;
    }

    /**
     * @return the preMarkerTime
     */
    public int getPreMarkerTime() {
        return preMarkerTime;
    }

    /**
     * @param preMarkerTime the preMarkerTime to set
     */
    public void setPreMarkerTime(int preMarkerTime) {
        this.preMarkerTime = preMarkerTime;
    }

    /**
     * @return the postMarkerTime
     */
    public int getPostMarkerTime() {
        return postMarkerTime;
    }

    /**
     * @param postMarkerTime the postMarkerTime to set
     */
    public void setPostMarkerTime(int postMarkerTime) {
        this.postMarkerTime = postMarkerTime;
    }

    /** Copy values from another object.
     *
     * @param timeSpansProperties
     */
    public void updateFrom(TimeSpansProperties timeSpansProperties) {
        // Copies all four values through the plain setters, so their order has no effect; a null
        // argument throws NullPointerException at the first getter call.
        this.setLastStartup(timeSpansProperties.isLastStartup());
        this.setNextShutdown(timeSpansProperties.isNextShutdown());
        this.setPreMarkerTime(timeSpansProperties.getPreMarkerTime());
        this.setPostMarkerTime(timeSpansProperties.getPostMarkerTime());
    }

}
