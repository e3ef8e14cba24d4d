/*
 * Exposes a channel's target address as the editable "targetIP" node property. getValue renders it
 * from the channel, the editor checks typed text against an ip:port pattern, and setValue splits
 * the text and writes the IP and port back into the channel. In SpyMode the property is read-only
 * and its editor shows an empty string.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.configmanager.api.model.EthernetChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

class EthernetIpAddressProperty extends PropertySupport.ReadWrite<String> {
    
    private final EthernetChannel ethChannel;
    
    public EthernetIpAddressProperty(EthernetChannel ethernetChannel, String displayName, String shortDescription) {
        super("targetIP", String.class, displayName, shortDescription);                
        this.ethChannel = ethernetChannel;
    }
    
    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // Server protocols show only the IP, all others show "ip:port"
        if (ethChannel.getProtocol().equalsIgnoreCase("UDPServer") || ethChannel.getProtocol().equalsIgnoreCase("TCPServer"))
            return ethChannel.getTargetIP();
        else
            return String.format("%s:%d", ethChannel.getTargetIP(), ethChannel.getPort());
    }
    
    @Override    
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
                @Override
                public boolean supportsCustomEditor() {
                    return false;
                }
                @Override
                public void setAsText(String ip) {
                    String toValidate = ip;
                    // The pattern needs four dot-separated numbers, each 0 to 255, then a colon
                    // and a port of two to five digits. Text without a port does not match and
                    // raises IllegalArgumentException.
                    String pattern = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                                        "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                                        "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                                        "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\:([0-9]{2,5})$";
                    boolean correctIPAdress = toValidate.matches(pattern);
                    if(correctIPAdress)
                        setValue(ip);
                    else 
                        throw new IllegalArgumentException();
                }   
                
                @Override
                public String getAsText() {
                    // SpyMode blanks the displayed text; canWrite below also blocks editing in
                    // that mode.
                    if ("SpyMode".equals(ethChannel.getProtocol()))
                        return "";
                    return super.getAsText(); 
                }

            
            };
    }
        
    @Override
    public boolean canWrite() {
        return !"SpyMode".equals(ethChannel.getProtocol());
    }

    @Override
    public void setValue(String ipPort) throws IllegalArgumentException {
        
        // Part 0 of the split is taken as the IP and part 1 as the port. Without a colon, index 1
        // does not exist and an ArrayIndexOutOfBoundsException is thrown. The IP is written before
        // the port is parsed, so a non-numeric port throws NumberFormatException after the new IP
        // is already stored.
        String[] splitIPProtocol = ipPort.split(":");

        ethChannel.setTargetIP(splitIPProtocol[0]);

        int iPort = Integer.parseInt(splitIPProtocol[1]);
        ethChannel.setPort(iPort);
    }
}
