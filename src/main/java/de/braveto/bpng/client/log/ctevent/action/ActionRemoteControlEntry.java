/*
 * Holds a remote-control text action made of four text lines, kept in one
 * SignalTextElementContainer that every edit, signal query and output path delegates to. Lines are
 * read from an "RCText(...)" ini string, written back in the same form with all four lines, and
 * rendered as an HTML summary table. Property-change listeners can be registered and queried for
 * presence. The package-private model getter lets the presenter bind its text panes to the same
 * container, so edits made in the UI change this action's state directly.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.log.ctevent.ImportState;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.ws.Holder;

import org.openide.util.NbBundle;

public class ActionRemoteControlEntry extends CTActionBase {

    /**
     * Fixed line count; the constructor sizes the container with it, and serialization and HTML
     * output loop over exactly this many lines.
     */
    private static final int ENTRIES = 4;
    public static final String PROPERTY_UPDATE = "INFO_PROPERTY_UPDATE";
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final SignalTextElementContainer signalTextElementContainer;

    public ActionRemoteControlEntry(CTContext context) {
        super(context, context.getActionGroupOrdinaryTrigger());
        signalTextElementContainer = new SignalTextElementContainer(context,ENTRIES);
    }

    public ActionRemoteControlEntry(ActionRemoteControlEntry entry) {
        super(entry.getContext(), entry.getActionGroup());
        // Builds a fresh container from the source's container instead of sharing the reference,
        // which is what duplicate() relies on.
        signalTextElementContainer = new SignalTextElementContainer(entry.signalTextElementContainer);
    }

    public ActionRemoteControlEntry(String iniString, ImportState importer, CTContext context) {
        // Starts from an empty four-line container, so a string that does not begin with "RCText"
        // or lacks "(" or ")" leaves every line at its initial state.
        this(context);
        if (!iniString.isEmpty() && iniString.startsWith("RCText")) {
            if (!iniString.contains("(") || !iniString.contains(")")) {
                return;
            }
            // Searches only the text between the first "(" and the first ")", finding each
            // double-quoted run in order; for RCText("a", "b") it finds "a" then "b".
            Matcher match = Pattern.compile("\"[^\"]*\"").matcher(iniString.substring(iniString.indexOf("(") + 1, iniString.indexOf(")")));
            int i = 0;
            while (match.find()) {
                String infoLine = match.group();
                int first = infoLine.indexOf("\"");
                int last = infoLine.lastIndexOf("\"");
                // Strips the surrounding quotes and hands the text to line i, so the n-th quoted
                // string becomes line n-1.
                signalTextElementContainer.addLineFromIniString(infoLine.substring(first+1, last), importer, i, false);
                ++i;
            }

        }
    }

    @Override
    public String toIniString(TMVersionNumber sourceVersion, TMVersionNumber targetVersion) {
        StringBuilder retVal = new StringBuilder("RCText");
        retVal.append("(");

        // Always writes all four lines, each wrapped in quotes and separated by ", " with none
        // after the last, giving RCText("…", "…", "…", "…").
        for (int containerIndex = 0; containerIndex < ENTRIES; containerIndex++) {
            retVal.append("\"");
            retVal.append(signalTextElementContainer.getIniStringText(containerIndex));
            retVal.append("\"");
            if (containerIndex != ENTRIES - 1) {
                retVal.append(", ");
            }
        }
        retVal.append(")");
        return retVal.toString();
    }

    /**
     * Edit methods pass straight through to the container; the Holder is a mutable wrapper the
     * container can write a value into for the caller, and the boolean result comes from the
     * container unchanged.
     */
    public final boolean addChar(char character, Holder<Integer> newCursorPos, int currentCaretPosition, int elementContainerIndex) {
        return signalTextElementContainer.addChar(character, newCursorPos, currentCaretPosition, elementContainerIndex);
    }

    public final boolean addSignal(DBSignalConfigEntry entry, Holder<Integer> newCursorPos, int currentCaretPosition, int elementContainerIndex) {
        return signalTextElementContainer.addSignal(entry, newCursorPos, currentCaretPosition, elementContainerIndex);
    }

    public final boolean addAnalogIn(DBSignalConfigEntry<AnalogDBInput> entry, Holder<Integer> newCursorPos, int currentCaretPosition, int elementContainerIndex) {
        return signalTextElementContainer.addAnalogIn(entry, newCursorPos, currentCaretPosition, elementContainerIndex);
    }

    public final boolean addDigitalIn(DBSignalConfigEntry<DigitalDBInput> entry, Holder<Integer> newCursorPos, int currentCaretPosition, int elementContainerIndex) {
        return signalTextElementContainer.addDigitalIn(entry, newCursorPos, currentCaretPosition, elementContainerIndex);
    }


    /**
     * @see PropertyChangeSupport#removePropertyChangeListener(PropertyChangeListener)
     */
    public synchronized void removePropertyChangeListener(PropertyChangeListener pcl) {
        pcs.removePropertyChangeListener(pcl);
    }
    /**
     * @see PropertyChangeSupport#addPropertyChangeListener(PropertyChangeListener)
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener pcl) {
        pcs.addPropertyChangeListener(pcl);
    }

    /**
     * hasListeners(null) reports only listeners registered for all properties, which is what
     * addPropertyChangeListener registers.
     */
    public boolean isTriggerEventListenerExist() {
        return pcs.hasListeners(null);
    }

    /**
     * Exposes the live container, not a copy, so callers edit this action's lines.
     */
    SignalTextModel getSignalTextModel() {
        return signalTextElementContainer;
    }

    /**
     * All signal getters report what the container collects from the embedded elements of the four
     * lines.
     */
    @Override
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals() {
        return signalTextElementContainer.getCanSignals();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals() {
        return signalTextElementContainer.getLinSignals();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals() {
        return signalTextElementContainer.getFlexRaySignals();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs() {
        return signalTextElementContainer.getAnalogInputs();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs() {
        return signalTextElementContainer.getDigitalInputs();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getEthernetSpySignals() {
        return signalTextElementContainer.getEthernetSpySignals();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getGPSSignals() {
        return signalTextElementContainer.getGPSSignals();
    }

    @Override
    public CTActionBase duplicate() {
        return new ActionRemoteControlEntry(this);
    }

    @Override
    public String toString() {
        return NbBundle.getMessage(ActionRemoteControlEntry.class, "ActionRemoteControlEntry.text");
    }

    @Override
    public String displayColumnString(final String action) {
        return NbBundle.getMessage(ActionRemoteControlEntry.class, "ActionRemoteControlEntry.text");
    }

    @Override
    public String getHtmlText(final String triggerName) {
        // Output is two tables: a title row with the trigger name right-aligned in parentheses,
        // then a message table with one row per line.
        final HtmlBuilder builder = new HtmlBuilder("width=100%");
        builder.tableStart("width=100%");
        builder.trStart();
        builder.td("<b>", NbBundle.getMessage(ActionRemoteControlEntry.class, "ActionRemoteControlEntry.text"), "</b>");
        builder.tda("align=right", "<p>(", triggerName, ")</p>");
        builder.trEnd();
        builder.tableEnd();

        builder.br();

        builder.tableStart("width=\"100%\" border=\"0\"");
        builder.trStart("bgcolor=#E0ECF8");
        builder.th();
        builder.th(NbBundle.getMessage(ActionRemoteControlEntry.class, "ActionRemoteControlEntry.message.text"));
        builder.trEnd();
        
        for(int i = 0; i < ENTRIES; ++i) {
            if((i % 2) == 1) {
                builder.trStart("bgcolor=#E0ECF8");
            } else {
                builder.trStart();
            }
            builder.td(NbBundle.getMessage(ActionRemoteControlEntry.class, "ActionRemoteControlEntry.line", (i + 1)));
            builder.td(signalTextElementContainer.getViewTextString(i));
            builder.trEnd();
        }
        
        builder.tableEnd();
        return builder.toHtml();
    }

    @Override
    public boolean isRCDependent() {
        return true;
    }
}
