/*
 * Models an action that sets or resets one digital-out channel, holding the chosen channel and a
 * status where 0 means reset and 1 means set. Instances come from the factory methods, from the
 * copy constructor used by duplicate, or from the constructor that parses the text form written by
 * toIniString. The channel list is read once from the CTContext and shared with copies. The
 * setters fire bound property events that presenters use for two-way binding, and the display
 * methods render the same state as a table label or an HTML summary.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.log.ctevent.ImportChannelMappings;
import de.braveto.bpng.client.log.ctevent.ImportState;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openide.util.NbBundle;

public class ActionDigitalOut extends CTActionBase implements Comparable<ActionDigitalOut> {

    /**
     * Property names sent with change events; bean bindings resolve getters and setters by these
     * names, so they must match getStatus/setStatus and getChannel/setChannel.
     */
    public static final String PROP_STATUS = "status";
    public static final String PROP_CHANNEL = "channel";
    private static final Logger LOG = Logger.getLogger(ActionDigitalOut.class.getName());
    private DigitalOutChannel channel;
    /**
     * 0 means reset and 1 means set; toIniString writes any nonzero value as set, while
     * displayColumnString reports values other than 0 and 1 as invalid.
     */
    private int status = 0;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Selectable channels, read from the context at construction and shared by reference with
     * copies.
     */
    private final List<DigitalOutChannel> channels;

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(ActionDigitalOut.class, bundleKey, args);
    }

    public ActionDigitalOut(int actionIndex, CTContext context) {
        super(actionIndex, context);
        channels = context.getDigitalOutChannels();
    }

    /**
     * Copies channel and status but starts with a fresh PropertyChangeSupport, so listeners of the
     * source are not carried over; the channel list is the same list object.
     */
    public ActionDigitalOut(ActionDigitalOut actionDigitalOut) {
        super(actionDigitalOut.getActionIndex(), actionDigitalOut.getContext());
        this.channel = actionDigitalOut.getChannel();
        this.status = actionDigitalOut.getStatus();
        this.channels = actionDigitalOut.channels;
    }

    /**
     * channel is an index into the context's channel list, not a channel ID; an out-of-range index
     * makes get throw IndexOutOfBoundsException.
     */
    public static ActionDigitalOut create(CTContext context, int channel, int status, int actionIndex) {
        ActionDigitalOut result = new ActionDigitalOut(actionIndex, context);
        result.setChannel(result.getChannels().get(channel));
        result.setStatus(status);
        return result;
    }

    /**
     * Defaults to the first channel, or null when the context has none, with status 1 (set).
     */
    public static ActionDigitalOut create(CTContext context, int actionIndex) {
        ActionDigitalOut result = new ActionDigitalOut(actionIndex, context);
        List<DigitalOutChannel> channels = result.getChannels();
        result.setChannel(channels.size()>0 ? channels.get(0) : null);
        result.setStatus(1);
        return result;
    }

    /**
     * Parses text such as "DO.set(2)": group 1 picks the status and group 2 is an imported channel
     * ID that the ImportState maps to an index into the channel list. The pattern is searched with
     * find, so it may sit inside a longer string, and the character after DO is not checked. A
     * verb other than set or reset keeps status 0; when nothing matches or the lookup fails,
     * channel stays null and the failure is logged rather than thrown.
     */
    public ActionDigitalOut(String iniString, ImportState importer, CTContext context, int actionIndex) {
        super(actionIndex, context);

        this.channels = context.getDigitalOutChannels();
        this.channel = null;

        Pattern p = Pattern.compile("DO.(\\w+)\\s*\\(\\s*(\\w+)\\s*\\)");
        Matcher m = p.matcher(iniString);

        if (m.find()) {
            if (m.group(1) == null || m.group(1).isEmpty()) {
                this.status = 0;
            } else if (m.group(1).equalsIgnoreCase("reset")) {
                this.status = 0;
            } else if (m.group(1).equalsIgnoreCase("set")) {
                this.status = 1;
            }
            if (m.group(2) != null && !m.group(2).isEmpty()) {
                try {
                    // Example: "DO.reset(2)" gives status 0 and the channel at the index mapped
                    // from ID 2; a non-numeric ID or a NullPointerException is logged as a
                    // warning, a mapped index beyond the list only at info level.
                    this.channel = channels.get(importer.getMappedID(ImportChannelMappings.ImportChannelType.DIGITAL_OUT, Integer.parseInt(m.group(2))));
                } catch (NumberFormatException | NullPointerException e) {
                    LOG.log(Level.WARNING, "Cannot parse ini string: " + iniString, e);
                } catch (IndexOutOfBoundsException ex) {
                    LOG.log(Level.INFO, "Digital out channel not found with index " + m.group(2), ex);
                }
            }
        }
    }

    @Override
    public String toIniString(TMVersionNumber sourceVersion, TMVersionNumber targetVersion) {
        StringBuilder retVal = new StringBuilder();
        retVal.append("DO").
                append(".").
                append(status == 0 ? "reset" : "set").
                append("(").
                append(channel != null ? channel.getChannelID() : "").
                append(")");
        return retVal.toString();
    }

    public DigitalOutChannel getChannel() {
        return channel;
    }

    public List<DigitalOutChannel> getChannels() {
        return channels;
    }

    /**
     * Fires PROP_CHANNEL so bound views update; PropertyChangeSupport skips the event when old and
     * new are equal and not null.
     */
    public void setChannel(DigitalOutChannel channel) {
        DigitalOutChannel oldValue = this.channel;
        this.channel = channel;
        pcs.firePropertyChange(PROP_CHANNEL, oldValue, this.channel);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        int oldValue = this.status;
        this.status = status;
        pcs.firePropertyChange(PROP_STATUS, oldValue, this.status);
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 53 * hash + (this.channel != null ? this.channel.hashCode() : 0);
        hash = 53 * hash + this.status;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ActionDigitalOut other = (ActionDigitalOut) obj;
        // Channels match when they are the same reference, including both null, or when
        // DigitalOutChannel.equals says so.
        if (this.channel != other.channel && (this.channel == null || !this.channel.equals(other.channel))) {
            return false;
        }
        if (this.status != other.status) {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString() {
        return bundle("ActionDigitalOut.text");
    }

    @Override
    public int compareTo(ActionDigitalOut o) {
        return this.toString().compareTo(o.toString());
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public CTActionBase duplicate() {
        return new ActionDigitalOut(this);
    }

    @Override
    public boolean isRCDependent() {
        return false;
    }

    @Override
    public String displayColumnString(String displayString) {
        if (channel == null) {
            return bundle("ActionDigitalOut.channelMissing.text");
        } else if (status == 0) {
            return bundle("ActionDigitalOut.deactivateChannel.text", channel);
        } else if (status == 1) {
            return bundle("ActionDigitalOut.activateChannel.text", channel);
        } else {
            return bundle("ActionDigitalOut.invalid.text");
        }
    }

    @Override
    public String getHtmlText(String triggerName) {
        String channelStr = channel == null ? "" : channel.toString();
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<html>");
        sBuilder.append("<table width=100%>");
        sBuilder.append("<td><b>").append(bundle("ActionDigitalOut.text")).append("</td>");
        sBuilder.append("<td align=\"right\"><p>(").append(triggerName).append(")</p></td>");
        sBuilder.append("</table>");
        sBuilder.append("<br/>");
        sBuilder.append("<table width=\"100%\" border=\"0\">");
        sBuilder.append("<tr bgcolor=#E0ECF8>");
        sBuilder.append("<th>").append(bundle("ActionDigitalOut.channel.text")).append("</th>");
        sBuilder.append("<th>").append(bundle("ActionDigitalOut.action.text")).append("</th>");
        sBuilder.append("</tr>");
        sBuilder.append("<tr>");
        sBuilder.append("<td>").append(channelStr).append("</td>");
        if (status == 1) {
            sBuilder.append("<td bgcolor=BCF5A9>").append(bundle("ActionDigitalOut.activate.text")).append("</td>");
        } else {
            sBuilder.append("<td bgcolor=F5A9A9> ").append(bundle("ActionDigitalOut.deactivate.text")).append("</td>");
        }
        sBuilder.append("</tr></html>");
        return sBuilder.toString();
    }
}
