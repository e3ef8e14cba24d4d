/*
 * Reports the total trigger count and whether the RC and non-RC limits have been reached.
 */
package de.braveto.bpng.client.log.ctevent;

public interface CTCounter {

    public boolean isNonRCLimitReached();

    public int getTotalTriggerCount();
    
    public boolean isRCLimitReached();

}
