package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Referrable;

/**
 * Model class to represent Autosar IPdu.
 */
public abstract class IPdu implements Referrable {

    private String shortName;
    private String shortNamePath;
    /**
     * Both header IDs are boxed so that an unset ID stays null and is distinguishable from ID 0.
     */
    private Long headerIdShortHeader;
    private Long headerIdLongHeader;
    /**
     * Primitive, so an unset length reads as 0.
     */
    private int length;

    /**
     * @return Short header ID of the PDU
     */
    public final Long getHeaderIdShortHeader() {
        return this.headerIdShortHeader;
    }

    /**
     * @param headerIdShortHeader Set short header ID
     */
    public final void setHeaderIdShortHeader(final Long headerIdShortHeader) {
        this.headerIdShortHeader = headerIdShortHeader;
    }

    /**
     * @return Long header ID of the PDU
     */
    public final Long getHeaderIdLongHeader() {
        return this.headerIdLongHeader;
    }

    /**
     * @param headerIdLongHeader Set long header ID
     */
    public final void setHeaderIdLongHeader(final Long headerIdLongHeader) {
        this.headerIdLongHeader = headerIdLongHeader;
    }

    /**
     * @return Short header or long header ID of this PDU
     *
     * Returns null, if no ID is set.
     */
    public final Long getPduId() {
        // The short header ID wins when both are set; for example short 5 and long 700 yield 5.
        if (this.getHeaderIdShortHeader() != null) {
            return this.getHeaderIdShortHeader();
        } else if (this.getHeaderIdLongHeader() != null) {
            return this.getHeaderIdLongHeader();
        } else {
            return null;
        }
    }

    /**
     * @return returns the short name.
     */
    @Override
    public final String getShortName() {
        return this.shortName;
    }

    /**
     * sets the short name.
     *
     * @param shortName parameter.
     */
    public final void setShortName(final String shortName) {
        this.shortName = shortName;
    }

    /**
     * @return returns the short name path.
     */
    @Override
    public final String getIdentifier() {
        return this.shortNamePath;
    }

    /**
     * sets the short name path.
     *
     * @param shortNamePath parameter.
     */
    public final void setIdentifier(final String shortNamePath) {
        this.shortNamePath = shortNamePath;
    }

    /**
     * Base implementation accepts every PDU; subclasses may override, unlike the final accessors.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * @return returns length of the IPDU
     */
    public final int getLength() {
        return length;
    }

    /**
     * sets the length of the IPDU.
     *
     * @param length parameter.
     */
    public final void setLength(final int length) {
        this.length = length;
    }

}
