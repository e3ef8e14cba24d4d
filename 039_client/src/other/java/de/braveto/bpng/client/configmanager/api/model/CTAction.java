package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.CanDBSignalEntry;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.util.Collection;

/**
 * CT action interface
 * 
 * 
 */
public interface CTAction {
    /**
     * Generates the String used in the ini file for this action.
     * 
     * @return the String used in the ini file.
     */
    public String toIniString();

    /**
     * Gets list of {@link CanDBSignalEntry}s referenced in this action.
     * 
     * @return list
     */
    public Collection<? extends CanDBSignalEntry> getCanSignals();

    /**
     * @param fromVersion
     *            version of BPNG conf to export
     * @param toVersion
     *            BPNG version as which the configuration is exported to
     *            compatible with
     * @return the String used in the ini file.
     */
    public String toIniString(TMVersionNumber fromVersion, TMVersionNumber toVersion);

    /**
     * @return a copy of this object
     */
    public CTAction duplicate();

    /**
     * Gets the tooltip text in HTML format.
     * This HTML string should be in the format required by Java HTML package .
     * 
     * @param eventString
     *            if not null or empty.
     * @return tooltip text
     */
    public String getHtmlText(String eventString);

    /**
     * a String that represents this object within the display column
     * 
     * @param eventString
     *            if not null or empty.
     * @return gets a String that is used to represent this object in the list
     */
    public String displayColumnString(String eventString);

    /**
     * A CAN signal can be mapped to more than 1 sub-communication matrix. This method
     * only returns whether the CT itself is RC dependent or not. <br>
     * <b>Please note:</b> This method does <b>NOT</b> return whether any CAN signals of this
     * condition triggers are RC dependent or not. To iterate through all CAN signals of a
     * CT use {@link CTAction#getCanSignals()}.
     * 
     * @return Returns <code>true</code> if the CT action is RC dependent,<br>
     *         <code>false</code> otherwise.
     */
    public boolean isRCDependent();
}
