/*
 * Exposes a channel's target address as the editable "targetIP" table property. When the logger
 * serves the channel, the text is a bare IPv4 address; otherwise it is "ip:port". Reading,
 * validating and writing all branch on the same isServedByLogger check, so they agree on the
 * format. Spy-mode channels show empty text and, like inactive channels, cannot be edited.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.IPAddressUtility;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;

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
        if(ethChannel.isServedByLogger()){
            return ethChannel.getTargetIP(); // no port
        } else {
            // For example, IP "a.b.c.d" with port 5000 is shown as "a.b.c.d:5000".
            return String.format("%s:%d", ethChannel.getTargetIP(), ethChannel.getTargetPort()); // ip with port
        }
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
                 // The check depends on the current mode, so setValue only sees text in the form
                 // that mode expects; anything else raises IllegalArgumentException.
                 boolean correctIPAddress = ethChannel.isServedByLogger() ? IPAddressUtility.isIPv4Address(ip) : IPAddressUtility.isIPv4WithPort(ip);
                if(correctIPAddress) {
                    setValue(ip);
                }else {
                    throw new IllegalArgumentException();
                }
            }

            @Override
            public String getAsText() {
                // The stored address stays unchanged; spy mode only hides it in the table.
                if(ethChannel.isSpyMode()) {
                    return "";
                } else {
                    return super.getAsText();
                }
            }
        };
    }
    
    @Override
    public boolean canWrite() {
        return ethChannel.isActive() && !ethChannel.isSpyMode();
    }

    /*
     * Sets targetIP, either as IPv4 or IPv4:Port
     */
    @Override
    public void setValue(String ipAndPort) throws IllegalArgumentException {
        if(ethChannel.isServedByLogger()){
            ethChannel.setTargetIP(ipAndPort); // without port
        }else {
            // Splits at the colon: "a.b.c.d:5000" gives the IP part and 5000, which go to the IP
            // and port setters separately; the text is expected in the ip:port form that setAsText
            // checks.
            String[] splitIPProtocol = ipAndPort.split(":");
            ethChannel.setTargetIP(splitIPProtocol[0]);
            int iPort = Integer.parseInt(splitIPProtocol[1]);
            ethChannel.setTargetPort(iPort); 
        }
     
    }
    
    


}
