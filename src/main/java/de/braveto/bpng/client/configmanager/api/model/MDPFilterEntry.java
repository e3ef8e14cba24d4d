/*
 * Holds one filter entry as a pair of integers, a source entry and a target entry.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface MDPFilterEntry {

    public int getSourceEntry();

    public void setSourceEntry(int sourceEntry);

    public int getTargetEntry();

    public void setTargetEntry(int targetEntry);
}
