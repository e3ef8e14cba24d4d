/*
 * Represents a shutdown action that carries no parameters. It writes a fixed ini keyword whatever
 * the versions, and shows the same localized label in lists, in toString and in an HTML summary.
 * duplicate goes through the copy constructor, so the copy shares the original's context and
 * action group.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.interfaces.TriggerLogger;

import java.util.List;

import org.openide.util.NbBundle;

public class ActionShutdown extends CTActionBase {
    
    /**
     * Returned unchanged for every source and target version, so the ini form of this action never
     * holds parameters.
     */
    private static final String INISTRING = "SHUTDOWN";
    
    public ActionShutdown(CTContext context) {
        // The group is taken from the context's shutdown group; the copy constructor instead
        // reuses the group of the action it copies.
        super(context, context.getActionGroupShutdown());
    }
    
    public ActionShutdown(ActionShutdown toCopy) {
        super(toCopy.getContext(), toCopy.getActionGroup());
    }
    
    @Override
    public String toIniString(TMVersionNumber sourceVersion, TMVersionNumber targetVersion) {
        return INISTRING;
    }
    
    @Override
    public CTActionBase duplicate() {
        return new ActionShutdown(this);
    }
    
    @Override
    public String toString() {
        return NbBundle.getMessage(ActionShutdown.class, "ActionShutdown.text");
    }
    
    @Override
    public String displayColumnString(String action) {
        return NbBundle.getMessage(ActionShutdown.class, "ActionShutdown.text");
    }
    
    @Override
    public String getHtmlText(String triggerName) {
        StringBuilder builder = new StringBuilder();
        builder.append("<html>");
        
        builder.append("<table width=100%>");
        
        // Puts the bold label in the left cell and the trigger name in a right-aligned cell, e.g.
        // trigger "T1" gives "(T1)".
        builder.append("<td><b>").append(NbBundle.getMessage(ActionShutdown.class, "ActionShutdown.text")).append("</td>");
        builder.append("<td align=\"right\"><p>(").append(triggerName).append(")</p></td>");
        
        builder.append("</table>");
        
        builder.append("<br/>");
        
        return builder.toString();
    }
    
    @Override
    public boolean isRCDependent() {
        return false;
    }
    
    @Override
    public List<TriggerLogger> getTriggerLoggers() {
        // Returns null rather than an empty list, so callers must check for null before iterating.
        return null;
    }
}
