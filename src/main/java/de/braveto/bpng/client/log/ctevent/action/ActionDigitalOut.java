package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.TriggerLogger;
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

/**
 * Class representing the action 'digital out set/reset' that modifies the
 * state of a predefined digital out port.
 *
 */
public class ActionDigitalOut extends CTActionBase implements Comparable<ActionDigitalOut> {

    public static final String PROP_STATUS = "status";

    public static final String PROP_CHANNEL = "channel";

    private static final Logger LOG = Logger.getLogger(ActionDigitalOut.class.getName());

    private DigitalOutChannel channel;

    // action property: set off => 0, set on => 1
    private int status = 0;

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private final List<DigitalOutChannel> channels;

    private static String bundle(String bundleKey, Object... args) {
        return NbBundle.getMessage(ActionDigitalOut.class, bundleKey, args);
    }

    /**
     * Constructor invoked when a new digital out action is inserted by the user.
     * 
     * @param context
     *            The measurement configuration.
     */
    public ActionDigitalOut(CTContext context) {
        super(context, context.getActionGroupOrdinaryTrigger());
        this.channels = context.getDigitalOutChannels();
    }

    /**
     * Copy constructor for the digital out action.
     * 
     * @param actionDigitalOut
     *            The action to be copied.
     */
    public ActionDigitalOut(ActionDigitalOut actionDigitalOut) {
        super(actionDigitalOut.getContext(), actionDigitalOut.getActionGroup());
        this.channel = actionDigitalOut.getChannel();
        this.status = actionDigitalOut.getStatus();
        // The channel list is shared by reference with the source action, not copied.
        this.channels = actionDigitalOut.channels;
    }

    /**
     * Builds an action from a zero-based position in the context's digital out list and a raw
     * status. No range check is made, so an index outside the list throws
     * IndexOutOfBoundsException, and any status is stored as given.
     */
    public static ActionDigitalOut create(CTContext context, int channel, int status) {
        ActionDigitalOut result = new ActionDigitalOut(context);

        result.setChannel(result.getChannels().get(channel));
        result.setStatus(status);

        return result;
    }

    /**
     * Creates a new instance of an action 'digital out' with default parameters.
     * 
     * @param context
     *            The measurement configuration.
     * 
     * @return new action 'digital out' with default parameters
     */
    public static ActionDigitalOut create(CTContext context) {
        ActionDigitalOut result = new ActionDigitalOut(context);

        List<DigitalOutChannel> channels = result.getChannels();

        // An empty channel list leaves the channel null. toIniString then writes no channel, and
        // displayColumnString and getHtmlText also handle the null channel.
        result.setChannel(channels.size() > 0 ? channels.get(0) : null);
        // New actions default to "set" (1), while the field itself starts at 0 ("reset").
        result.setStatus(1);

        return result;
    }

    /**
     * Constructor invoked when parsing a measurement 'ini' file.
     * 
     * @param iniString
     *            string as section extracted from the ini file.
     */
    public ActionDigitalOut(String iniString, ImportState importer, CTContext context) {
        super(context, context.getActionGroupOrdinaryTrigger());
        this.channels = context.getDigitalOutChannels();
        setIniString(true);

        channel = null;

        // example: DO.set(0)
        Pattern p = Pattern.compile("DO.(\\w+)\\s*\\(\\s*(\\w+)\\s*\\)");
        Matcher m = p.matcher(iniString);

        if (m.find()) {
            // group(1) can never be null or empty after a successful find because \w+ needs at
            // least one character. An unknown name such as "toggle" keeps the default status 0.
            if ((m.group(1) == null) || (m.group(1).isEmpty())) {
                status = 0;
            } else if (m.group(1).equalsIgnoreCase("reset")) {
                status = 0;
            } else if (m.group(1).equalsIgnoreCase("set")) {
                status = 1;
            }

            if ((m.group(2) != null) && (!m.group(2).isEmpty())) {
                try {
                    // The number in the file is first mapped through the importer for DIGITAL_OUT,
                    // and the mapped value is used as a list index. For example, "DO.set(3)"
                    // stores status 1 and uses the channel at whatever index 3 maps to.
                    this.channel = channels.get(importer.getMappedID(ImportChannelMappings.ImportChannelType.DIGITAL_OUT,
                            Integer.parseInt(m.group(2))));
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

        // Writes the channel's own ID, not its list position or the number read from the file. A
        // status other than 0 is always written as "set". Without a channel the brackets stay
        // empty.
        retVal.append("DO").append(".").append(this.status == 0 ? "reset" : "set").append("(")
                .append(this.channel != null ? this.channel.getChannelID() : "").append(")");

        return retVal.toString();
    }

    public DigitalOutChannel getChannel() {
        return channel;
    }

    public List<DigitalOutChannel> getChannels() {
        return channels;
    }

    public void setChannel(DigitalOutChannel channel) {

        DigitalOutChannel oldValue = this.channel;
        this.channel = channel;

        // PropertyChangeSupport fires nothing when the old and new values are equal, including
        // both null.
        this.pcs.firePropertyChange(PROP_CHANNEL, oldValue, this.channel);
    }

    /**
     * The channel of this action as listed by the logger with the action's TSL id; without such a
     * logger the action's own channel.
     */
    public DigitalOutChannel getChannelByTslId() {
        for (TriggerLogger triggerLogger : getTriggerLoggers()) {
            if (triggerLogger.getId() == getTslId() && triggerLogger.getDigitalOutChannels() != null && channel != null) {
                for (DigitalOutChannel loggerChannel : triggerLogger.getDigitalOutChannels()) {
                    if (loggerChannel.getChannelID() == channel.getChannelID()) {
                        return loggerChannel;
                    }
                }
            }
        }
        return channel;
    }

    /**
     * The logger of the given package, or null if the TSL chain has none for it.
     */
    public TriggerLogger getTriggerLogger(int packageId) {
        for (TriggerLogger triggerLogger : getTriggerLoggers()) {
            if (triggerLogger.getPackageId() == packageId) {
                return triggerLogger;
            }
        }
        return null;
    }

    /**
     * Lets this action run on the given logger by taking over its TSL id.
     */
    public void setTriggerLogger(TriggerLogger triggerLogger) {
        if (triggerLogger != null) {
            setTslId(triggerLogger.getId());
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        int oldValue = this.status;
        this.status = status;

        // The old and new ints are boxed, so setting the same status again fires no event.
        this.pcs.firePropertyChange(PROP_STATUS, oldValue, this.status);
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
        // Channels are the same when they are the same reference, both null, or equal by
        // DigitalOutChannel.equals.
        if ((this.channel != other.channel) && ((this.channel == null) || (!this.channel.equals(other.channel)))) {
            return false;
        }

        return this.status == other.status;
    }

    /**
     * Get the text display for this action.
     *
     * @return the text display of this action.
     */
    @Override
    public String toString() {
        return bundle("ActionDigitalOut.text");
    }

    @Override
    public int compareTo(ActionDigitalOut o) {
        return this.toString().compareTo(o.toString());
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    @Override
    public CTActionBase duplicate() {
        return new ActionDigitalOut(this);
    }

    @Override
    public String displayColumnString(String displayString) {
        if (this.channel == null) {
            return bundle("ActionDigitalOut.channelMissing.text");
        } else if (this.status == 0) {
            return bundle("ActionDigitalOut.deactivateChannel.text", this.channel);
        } else if (this.status == 1) {
            return bundle("ActionDigitalOut.activateChannel.text", this.channel);
        }

        return bundle("ActionDigitalOut.invalid.text");
    }

    @Override
    public String getHtmlText(String triggerName) {
        String channelStr = this.channel == null ? "" : this.channel.toString();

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

        // Unlike displayColumnString, any status other than 1 is shown here as "deactivate".
        if (this.status == 1) { // set
            sBuilder.append("<td bgcolor=BCF5A9>").append(bundle("ActionDigitalOut.activate.text")).append("</td>");
        } else { // reset
            sBuilder.append("<td bgcolor=F5A9A9> ").append(bundle("ActionDigitalOut.deactivate.text")).append("</td>");
        }

        sBuilder.append("</tr></html>");

        return sBuilder.toString();
    }

    @Override
    public boolean isRCDependent() {
        return false;
    }

}
