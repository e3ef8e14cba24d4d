/*
 * Exposes the logger's own address for a channel as the editable "loggerIP" table property, using
 * the opposite port rule from the target address. When the logger serves the channel, the text is
 * "ip:port"; otherwise it is a bare IPv4 address. getValue, setAsText and setValue each branch on
 * isServedByLogger, so a change of mode changes the expected format for all three at once.
 * Spy-mode channels show empty text and, like inactive ones, are read-only.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.IPAddressUtility;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannel;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;

class EthernetLoggerIpAddressProperty extends PropertySupport.ReadWrite<String> {

    private final EthernetChannel ethChannel;

    public EthernetLoggerIpAddressProperty(EthernetChannel ethernetChannel, String displayName, String shortDescription) {
        super("loggerIP", String.class, displayName, shortDescription);
        this.ethChannel = ethernetChannel;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // The test is negated here, so the port is added only when the logger serves the channel,
        // the reverse of the target address.
        if(!ethChannel.isServedByLogger()){
            return ethChannel.getLoggerIP(); // no port
        }else{
            return String.format("%s:%d", ethChannel.getLoggerIP(), ethChannel.getLoggerPort()); // ip with port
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
                // Validation follows the same mode: "ip:port" when served by the logger, a plain
                // IPv4 address otherwise; any other text raises IllegalArgumentException before
                // setValue runs.
                boolean correctIPAddress = ethChannel.isServedByLogger() ? IPAddressUtility.isIPv4WithPort(ip) : IPAddressUtility.isIPv4Address(ip);
                if(correctIPAddress) {
                    setValue(ip);
                }else{
                    throw new IllegalArgumentException();
                }
            }

            @Override
            public String getAsText() {
                // Spy mode hides the address in the table without clearing it.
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


    @Override
    public void setValue(String ipPort) throws IllegalArgumentException {
        if(ethChannel.isServedByLogger()){
            // For example, "a.b.c.d:6000" sets the logger IP to "a.b.c.d" and the logger port to
            // 6000.
            String[] splitIPProtocol = ipPort.split(":");
            ethChannel.setLoggerIP(splitIPProtocol[0]);
            int iPort = Integer.parseInt(splitIPProtocol[1]);
            ethChannel.setLoggerPort(iPort); 
        }else{
            ethChannel.setLoggerIP(ipPort); // without port
        }
    }

}
