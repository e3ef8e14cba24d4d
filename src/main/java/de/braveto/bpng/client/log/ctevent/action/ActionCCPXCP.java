package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.CTContext;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openide.util.NbBundle;

/**
 * CCPXCP.
 * Example:
 * <code>
 *  CCPXCP 38
 * </code>
 * "38" is the index of the CCPXCP message.
 */
public class ActionCCPXCP extends CTActionBase {
    /** logger instance */
    private static final Logger LOG = Logger.getLogger(ActionCCPXCP.class.getName());
    
    /** prefix of this configuration */
    private static final String PREFIX = "CCPXCP";
    
    /** index of the CCPXCP message. */
    private int triggerIndex;
    
    /**
     * Create a ccpxcp action based on the given ini entry.
     * @param iniString a line from the configuration ini file
     * @param context the context
     */
    public ActionCCPXCP(String iniString, CTContext context) {
        super(context, context.getActionGroupOrdinaryTrigger());

        // Matches the prefix anywhere in the line followed by one word; a line without a match
        // leaves triggerIndex at its default of 0 and logs nothing.
        Pattern p = Pattern.compile(PREFIX + "\\s*(\\w+)\\s*");
        Matcher m = p.matcher(iniString);
        
        if (m.find()) {
            if (m.group(1) != null && !m.group(1).isEmpty()) {
                try {
                    // \w also admits letters and underscores, so a non-numeric word reaches
                    // parseInt and falls back to 0 with a warning.
                    triggerIndex = Integer.parseInt(m.group(1));
                } catch(NumberFormatException | NullPointerException e) {
                    LOG.log(Level.WARNING, "ActionCCPXCP():{0} {1}", new Object[] {iniString, e.getMessage()});
                    triggerIndex = 0;
                }
            } else {
                LOG.log(Level.WARNING, "ActionCCPXCP():{0} Error: {1}", new Object[] {iniString, "Unable to parse the trigger index"});
                triggerIndex = 0;
            }
        }
    }

    /**
     * Create a new ccpxcp action.
     * @param context the context
     */
    public ActionCCPXCP(CTContext context) {
        super(context, context.getActionGroupOrdinaryTrigger());
    }
    
    /**
     * Clone the given action.
     * @param actionCCPXCP the action to clone
     */
    public ActionCCPXCP(ActionCCPXCP actionCCPXCP) {
        super(actionCCPXCP.getContext(), actionCCPXCP.getActionGroup());
        triggerIndex = actionCCPXCP.getTriggerIndex();
    }    
   
    @Override
    public String toIniString(TMVersionNumber sourceVersion, TMVersionNumber targetVersion) {
        // Written as "CCPXCP <index>", e.g. "CCPXCP 38", which the parsing constructor reads back.
        return PREFIX + " " + triggerIndex;
    }

    /**
     * Gets the trigger index, 
     * @return the trigger index
     */
    public int getTriggerIndex() {
        return triggerIndex;
    }

    /**
     * Sets the trigger index.
     * @param triggerIndex the trigger index
     */
    public void setTriggerIndex(int triggerIndex) {
        this.triggerIndex = triggerIndex;
    }

    @Override
    public CTActionBase duplicate() {
        return new ActionCCPXCP(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        
        // Equality is decided only by class and triggerIndex; context and action group are not
        // compared, matching hashCode.
        if (getClass() != obj.getClass()) {
            return false;
        }
        
        final ActionCCPXCP other = (ActionCCPXCP) obj;
        return (this.triggerIndex == other.triggerIndex);
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 43 * hash + this.triggerIndex;
        return hash;
    }

    @Override
    public String toString() {
        return NbBundle.getMessage(ActionCCPXCP.class, "ActionCCPXCP.text");
    }

    @Override
    public String displayColumnString(String action) {
        return NbBundle.getMessage(ActionCCPXCP.class, "ActionCCPXCP.text");
    }
    
    @Override
    public String getHtmlText(String triggerName) {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<html>");
        sBuilder.append("<table width=100%>");
            sBuilder.append("<td><b>").append(NbBundle.getMessage(ActionCCPXCP.class, "ActionCCPXCP.text")).append("</td>");
            sBuilder.append("<td align=\"right\"><p>(").append(triggerName).append(")</p></td>");
        sBuilder.append("</table>");        
        return sBuilder.toString();
    }
    
    @Override
    public boolean isRCDependent() {
        return false;
    }

    @Override
    public int getMaxEntries() {
        // The allowed number of these actions comes from the context's variant.
        return getContext().getCTVariant().getMaxCCPXCPActions();
    }
}
