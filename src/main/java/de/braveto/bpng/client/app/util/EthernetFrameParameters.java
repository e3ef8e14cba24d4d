/*
 * Carries the addressing fields of one Ethernet frame through plain getters and setters and offers
 * two comparisons. equals and hashCode match every field exactly.
 * equalsIgnoreNotAvailableParametersAndPduId treats a field that is unavailable on either side as
 * matching anything, so a partly filled object can act as a filter against a fully read frame.
 */
package de.braveto.bpng.client.app.util;

import java.util.Objects;

/**
 * The addressing of an Ethernet frame: MAC and IP addresses, ports, VLAN, IP protocol and the
 * PDU / SOME/IP ids. A string that is null, empty or "-", a number below 0 and a missing VLAN
 * or protocol count as "not available".
 */
public class EthernetFrameParameters {

    public enum Protocol {
        UDP,
        TCP,
        OTHER
    }

    private String sourceMac;
    private String destinationMac;
    private String sourceIp;
    private String destinationIp;
    /**
     * Ports and the three ids start at -1, the not-available marker that sameNumber skips; a
     * setter given any negative value makes the field a wildcard again.
     */
    private int sourcePort = -1;
    private int destinationPort = -1;
    /**
     * The lenient comparison only looks at vlanID when hasVlanID is set on both objects, so the
     * default 0 is ignored unless the flag says an id is present.
     */
    private boolean hasVlanID;
    private short vlanID;
    /**
     * A null protocol counts as not available in the lenient comparison.
     */
    private Protocol protocol;
    private long pduId = -1;
    private long serviceId = -1;
    private int methodEventId = -1;

    public String getSourceMac() {
        return sourceMac;
    }

    public void setSourceMac(String sourceMac) {
        this.sourceMac = sourceMac;
    }

    public String getDestinationMac() {
        return destinationMac;
    }

    public void setDestinationMac(String destinationMac) {
        this.destinationMac = destinationMac;
    }

    public String getSourceIp() {
        return sourceIp;
    }

    public void setSourceIp(String sourceIp) {
        this.sourceIp = sourceIp;
    }

    public String getDestinationIp() {
        return destinationIp;
    }

    public void setDestinationIp(String destinationIp) {
        this.destinationIp = destinationIp;
    }

    public int getSourcePort() {
        return sourcePort;
    }

    public void setSourcePort(int sourcePort) {
        this.sourcePort = sourcePort;
    }

    public int getDestinationPort() {
        return destinationPort;
    }

    public void setDestinationPort(int destinationPort) {
        this.destinationPort = destinationPort;
    }

    public boolean isHasVlanID() {
        return hasVlanID;
    }

    public void setHasVlanID(boolean hasVlanID) {
        this.hasVlanID = hasVlanID;
    }

    public short getVlanID() {
        return vlanID;
    }

    public void setVlanID(short vlanID) {
        this.vlanID = vlanID;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    public long getPduId() {
        return pduId;
    }

    public void setPduId(long pduId) {
        this.pduId = pduId;
    }

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public int getMethodEventId() {
        return methodEventId;
    }

    public void setMethodEventId(int methodEventId) {
        this.methodEventId = methodEventId;
    }

    /**
     * Compares the addressing of both frames. A parameter that is not available in one of them is
     * skipped; the PDU id is never compared.
     */
    public boolean equalsIgnoreNotAvailableParametersAndPduId(EthernetFrameParameters other) {
        // Each field is skipped when it is unavailable on either side: ports -1 and 80 match,
        // while 80 and 81 do not. The relation is therefore not transitive, since -1 matches both
        // 80 and 81.
        return sameText(sourceMac, other.sourceMac)
                && sameText(destinationMac, other.destinationMac)
                && sameText(sourceIp, other.sourceIp)
                && sameText(destinationIp, other.destinationIp)
                && sameNumber(sourcePort, other.sourcePort)
                && sameNumber(destinationPort, other.destinationPort)
                && (!hasVlanID || !other.hasVlanID || vlanID == other.vlanID)
                && (protocol == null || other.protocol == null || protocol == other.protocol)
                && sameNumber(serviceId, other.serviceId)
                && sameNumber(methodEventId, other.methodEventId);
    }

    /**
     * Compares case-insensitively, so MAC texts 00:1A:2B and 00:1a:2b match; null, empty or "-" on
     * either side counts as a match.
     */
    private static boolean sameText(String a, String b) {
        if (!isAvailable(a) || !isAvailable(b)) {
            return true;
        }
        return a.equalsIgnoreCase(b);
    }

    private static boolean isAvailable(String value) {
        return value != null && !value.isEmpty() && !"-".equals(value);
    }

    /**
     * The int fields are widened to long here; a negative value on either side acts as a wildcard.
     */
    private static boolean sameNumber(long a, long b) {
        return a < 0 || b < 0 || a == b;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EthernetFrameParameters o = (EthernetFrameParameters) obj;
        // Unlike the lenient check, this treats null, empty and "-" as different values, compares
        // pduId, and compares vlanID even when hasVlanID is false.
        return Objects.equals(sourceMac, o.sourceMac) && Objects.equals(destinationMac, o.destinationMac)
                && Objects.equals(sourceIp, o.sourceIp) && Objects.equals(destinationIp, o.destinationIp)
                && sourcePort == o.sourcePort && destinationPort == o.destinationPort
                && hasVlanID == o.hasVlanID && vlanID == o.vlanID && protocol == o.protocol
                && pduId == o.pduId && serviceId == o.serviceId && methodEventId == o.methodEventId;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects get equal hashes; the
        // lenient comparison plays no part here.
        return Objects.hash(sourceMac, destinationMac, sourceIp, destinationIp, sourcePort, destinationPort,
                hasVlanID, vlanID, protocol, pduId, serviceId, methodEventId);
    }
}
