/*
 * Adds a message ID to an Ethernet position for SPDU-carried signals. The ID serves as the
 * position's identifier and is appended to its container name, HTML row, equality and hash. The
 * position is written under its own XML tag.
 */
package de.braveto.bpng.client.dbsignal.ethernet;

public class EthernetSPDUPositionField extends EthernetPositionField
{

    private int messageID;

    /**
     * Fills every field through its setter, source and destination alike.
     */
    public static EthernetSPDUPositionField create(int pStartBit,
                                                   String pMessage, String pSenderName,
                                                   String pSourceMac, String pDestinationMac,
                                                   String pSourceIp, String pDestinationIp,
                                                   int pSourcePort, int pDestinationPort,
                                                   IpProtocolType pIpProtocol,
                                                   int pMessageID)
    {
        EthernetSPDUPositionField ethernetPositionField = new EthernetSPDUPositionField();
        ethernetPositionField.setStartBit(pStartBit);
        ethernetPositionField.setMessage(pMessage);
        ethernetPositionField.setSenderName(pSenderName);
        ethernetPositionField.setSourceMac(pSourceMac);
        ethernetPositionField.setDestinationMac(pDestinationMac);
        ethernetPositionField.setSourceIp(pSourceIp);
        ethernetPositionField.setDestinationIp(pDestinationIp);
        ethernetPositionField.setSourcePort(pSourcePort);
        ethernetPositionField.setDestinationPort(pDestinationPort);
        ethernetPositionField.setIpProtocol(pIpProtocol);
        ethernetPositionField.setMessageID(pMessageID);
        return ethernetPositionField;
    }

    /**
     * Destination MAC and IP are left empty and the destination port is set to 0.
     */
    public static EthernetSPDUPositionField create(int pStartBit,
                                                   String pMessage, String pSenderName,
                                                   String pSourceMac,
                                                   String pSourceIp, int pSourcePort,
                                                   IpProtocolType pIpProtocol,
                                                   int pMessageID)
    {
        return create(pStartBit, pMessage, pSenderName, pSourceMac, "", pSourceIp, "", pSourcePort, 0, pIpProtocol, pMessageID);
    }

    /**
     * Start bit, source port and message ID are -1, and the protocol defaults to TCP.
     */
    public static EthernetSPDUPositionField createDefault()
    {
        return create(-1, "", "", "", "", -1, IpProtocolType.TCP, -1);
    }
    
    public int getMessageID()
    {
        return messageID;
    }

    /**
     * Unlike the FlexRay setters, this one fires no property change.
     */
    public void setMessageID(int messageID)
    {
        this.messageID = messageID;
    }

    @Override
    public String getTypeName()
    {
        return "SPDU";
    }

    /**
     * The int message ID is widened to the long identifier.
     */
    @Override
    public long getIdentifier()
    {
        return getMessageID();
    }

    /**
     * The last character of the base name is dropped and the SPDU part is reinserted before a
     * closing bracket. For example "X (a)" becomes "X (a; SPDU-ID (7))" when the ID is 7. The base
     * name must not be empty, or deleteCharAt(-1) throws.
     */
    @Override
    public String getContainerName()
    {
        StringBuilder containerNameBuilder = new StringBuilder(super.getContainerName());
        containerNameBuilder.deleteCharAt(containerNameBuilder.length() - 1);
        containerNameBuilder.append("; SPDU-ID (").append(messageID).append("))");
        return containerNameBuilder.toString();
    }

    /**
     * Appends one cell after the base row's cells.
     */
    @Override
    public String getHtmlTableRow()
    {
        StringBuilder htmlRowBuilder = new StringBuilder(super.getHtmlTableRow());
        htmlRowBuilder.append("<td>").append("(SPDU-ID) ").append(messageID).append("</td>");
        return htmlRowBuilder.toString();
    }

    /**
     * Folds in the message ID so it stays consistent with equals.
     */
    @Override
    public int hashCode()
    {
        int hash = super.hashCode();
        hash = 11 * hash + this.messageID;
        return hash;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        if (!super.equals(obj))
        {
            return false;
        }
        final EthernetSPDUPositionField other = (EthernetSPDUPositionField) obj;
        if (this.messageID != other.messageID)
        {
            return false;
        }
        return true;
    }

    /**
     * Distinguishes SPDU positions from other Ethernet positions in XML output.
     */
    @Override
    public String getXMLTag()
    {
        return "SPDUposition";
    }

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v06Factory|";    
    
}
