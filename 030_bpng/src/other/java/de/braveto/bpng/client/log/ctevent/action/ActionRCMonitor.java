/*
 * Models an action tied to a monitor configuration held in an RCMonitorProperties object, which
 * carries a window id and a list of signal entries. The ini form is only "RCMonitor_" plus the
 * window id, so parsing needs a map of already parsed monitor properties keyed by that id. The
 * bus-specific getters split the entries by bus, and getHtmlText renders the same entries as a
 * table. getIndex and setIndex read and write the window id in the properties object, so they
 * change what toIniString writes.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.util.AnalogDBInput;
import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.DigitalDBInput;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorEntry;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorProperties;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openide.util.NbBundle;

public class ActionRCMonitor extends CTActionBase {

    private static final Logger LOG = Logger.getLogger(ActionRCMonitor.class.getName());

    /**
     * Set by every constructor and never reassigned. The copy constructor builds a new instance
     * from the source's properties, and the ini constructor takes the instance stored in the
     * parsed map.
     */
    private final RCMonitorProperties rcMonitorProperties;

    public ActionRCMonitor(int actionIndex, CTContext context) {
        super(actionIndex, context);
        this.rcMonitorProperties = new RCMonitorProperties();
    }

    public ActionRCMonitor(ActionRCMonitor actionRCMonitor) {
        super(actionRCMonitor.getActionIndex(), actionRCMonitor.getContext());
        // A new RCMonitorProperties is built from the source's, so the duplicate does not hold the
        // source's reference.
        this.rcMonitorProperties = new RCMonitorProperties(actionRCMonitor.rcMonitorProperties);
    }

    public ActionRCMonitor(String iniString, Map<Integer, RCMonitorProperties> parsedRCMonitors, int actionIndex, CTContext context) {
        super(actionIndex, context);
        this.rcMonitorProperties = initRCMonitorProperties(iniString, parsedRCMonitors);
        // A null result covers every parse failure: no "RCMonitor_" match, a non-numeric suffix,
        // or an id with no entry in the map. The bad string therefore fails at construction
        // instead of leaving a null field.
        if (rcMonitorProperties == null) {
            throw new IllegalArgumentException("Invalid init string: " + iniString);
        }
    }

    public RCMonitorProperties getRcMonitorProperties() {
        return rcMonitorProperties;
    }

    /**
     * Uses the first "RCMonitor_<id>" found anywhere in iniString. For "RCMonitor_3" it parses 3
     * and returns parsedRCMonitors.get(3). A suffix such as "3_a" is also captured by \w+, fails
     * in parseInt, is logged and yields null.
     */
    private RCMonitorProperties initRCMonitorProperties(String iniString, Map<Integer, RCMonitorProperties> parsedRCMonitors) {
        Pattern p = Pattern.compile("RCMonitor_(\\w+)");
        Matcher m = p.matcher(iniString);

        if (m.find() && m.group(1) != null && !m.group(1).isEmpty()) {
            try {
                int index = Integer.parseInt(m.group(1));
                return parsedRCMonitors.get(index);
            } catch (NumberFormatException | NullPointerException e) {
                LOG.log(Level.WARNING, "ActionRCMonitor():{0} {1}", new Object[]{iniString, e.getMessage()});
                return null;
            }
        }
        return null;
    }

    /**
     * Both versions are ignored. Window id 3 gives "RCMonitor_3", the same form
     * initRCMonitorProperties parses back.
     */
    @Override
    public String toIniString(TMVersionNumber sourceVersion, TMVersionNumber targetVersion) {
        return this.getRCMonitorActionString(rcMonitorProperties.getWindowId());
    }

    public String getRCMonitorActionString(int rcMonitorIndex) {
        return String.format("RCMonitor_%d", rcMonitorIndex);
    }

    /**
     * Alias for the window id stored in the properties, not for the action index passed to the
     * constructor.
     */
    public int getIndex() {
        return rcMonitorProperties.getWindowId();
    }

    public void setIndex(int index) {
        rcMonitorProperties.setWindowId(index);
    }

    @Override
    public String toString() {
        return NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.text");
    }

    @Override
    public CTActionBase duplicate() {
        return new ActionRCMonitor(this);
    }

    /**
     * Returns the entries whose bus id is CAN. The cast is unchecked and relies on each entry's
     * bus id matching its signal type. The four getters below apply the same filter with the LIN,
     * FlexRay, analog and GPIO bus ids, so an entry on any other bus appears in none of them.
     */
    @Override
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals() {
        List<DBSignalConfigEntry<CanDBSignal>> result = new ArrayList<>();
        for (RCMonitorEntry entry : rcMonitorProperties.getRCMonitorEntries()) {
            if (entry.getDBSignalEntry().getBus().equals(BusId.BUSID_CAN)) {
                result.add((DBSignalConfigEntry<CanDBSignal>) entry.getDBSignalEntry());
            }
        }
        return result;
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals() {
        List<DBSignalConfigEntry<LinDBSignal>> result = new ArrayList<>();
        for (RCMonitorEntry entry : rcMonitorProperties.getRCMonitorEntries()) {
            if (entry.getDBSignalEntry().getBus().equals(BusId.BUSID_LIN)) {
                result.add((DBSignalConfigEntry<LinDBSignal>) entry.getDBSignalEntry());
            }
        }
        return result;
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals() {
        List<DBSignalConfigEntry<FlexRayDBSignal>> result = new ArrayList<>();
        for (RCMonitorEntry entry : rcMonitorProperties.getRCMonitorEntries()) {
            if (entry.getDBSignalEntry().getBus().equals(BusId.BUSID_FLEXRAY)) {
                result.add((DBSignalConfigEntry<FlexRayDBSignal>) entry.getDBSignalEntry());
            }
        }
        return result;
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs() {
        List<DBSignalConfigEntry<AnalogDBInput>> result = new ArrayList<>();
        for (RCMonitorEntry entry : rcMonitorProperties.getRCMonitorEntries()) {
            if (entry.getDBSignalEntry().getBus().equals(BusId.BUSID_ANALOG)) {
                result.add((DBSignalConfigEntry<AnalogDBInput>) entry.getDBSignalEntry());
            }
        }
        return result;
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs() {
        List<DBSignalConfigEntry<DigitalDBInput>> result = new ArrayList<>();
        for (RCMonitorEntry entry : rcMonitorProperties.getRCMonitorEntries()) {
            if (entry.getDBSignalEntry().getBus().equals(BusId.BUSID_GPIO)) {
                result.add((DBSignalConfigEntry<DigitalDBInput>) entry.getDBSignalEntry());
            }
        }
        return result;
    }

    @Override
    public String displayColumnString(String action) {
        return NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.text");
    }

    @Override
    public String getHtmlText(String triggerName) {
        // Builds two tables. The first is a title row with the trigger name right aligned; the
        // second is a header row followed by one row per monitor entry.
        HtmlBuilder builder = new HtmlBuilder("width=100%");

        builder.tableStart("width=100%");
        builder.trStart();
        builder.td("<b>", NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.text"), "</b>");
        builder.tda("align=right", "<p>(", triggerName, ")</p>");
        builder.trEnd();
        builder.tableEnd();

        builder.br();

        builder.tableStart("width=\"100%\" border=\"0\"");
        builder.trStart("bgcolor=#E0ECF8");
        builder.th(NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.htmlTable.colPos.text"));
        builder.th(NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.htmlTable.colChannel.text"));
        builder.th(NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.htmlTable.colId.text"));
        builder.th(NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.htmlTable.colSignal.text"));
        builder.th(NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.htmlTable.colText.text"));
        builder.th(NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.htmlTable.colUnit.text"));
        builder.th(NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.htmlTable.colRepresentation.text"));
        builder.th(NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.htmlTable.colN.text"));
        builder.trEnd();

        // Odd indices get the header's background colour, so the 2nd, 4th, ... data rows are
        // shaded.
        for (int i = 0; i < rcMonitorProperties.getRCMonitorEntries().size(); i++) {
            if (i % 2 == 1) {
                builder.trStart("bgcolor=#E0ECF8");
            } else {
                builder.trStart();
            }

            // Position is 1-based: for i = 0 the cell shows 1.
            builder.td(i + 1);
            // The stored channel number is shown plus one, so channel 0 appears as 1.
            builder.td(rcMonitorProperties.getRCMonitorEntries().get(i).getDBSignalEntry().getChannel() + 1);
            builder.td(rcMonitorProperties.getRCMonitorEntries().get(i).getDBSignalEntry().getDBSignal().getParentMessageName());

            builder.td(rcMonitorProperties.getRCMonitorEntries().get(i).getDBSignalEntry().getDBSignal().getName());
            builder.td(rcMonitorProperties.getRCMonitorEntries().get(i).getDisplayText());
            builder.td(rcMonitorProperties.getRCMonitorEntries().get(i).getDBSignalEntry().getDBSignal().getUnit().toString());
            builder.td(rcMonitorProperties.getRCMonitorEntries().get(i).getRepresentationType().toString());
            builder.td(rcMonitorProperties.getRCMonitorEntries().get(i).getNumPrecision());

            builder.trEnd();
        }
        builder.tableEnd();
        return builder.toHtml();
    }

    /**
     * Returns true, while the send-CAN and marker actions in this package return false.
     */
    @Override
    public boolean isRCDependent() {
        return true;
    }
}
