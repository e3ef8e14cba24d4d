/*
 * Holds a trigger action whose whole configuration is one RCMonitorProperties object, created
 * fresh, copied from another action, or looked up by number from an ini token such as
 * "RCMonitor_3". toIniString writes the properties' window id back in that same token form. The
 * per-bus getters split the properties' monitor entries by the bus of each entry's signal, and
 * getHtmlText lists the same entries as a table. Every constructor places the action in the
 * context's RCM action group.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.util.BusId;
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
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorEntry;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorProperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openide.util.NbBundle;

/**
 * Class representing the action 'RCMonitor' that shows signals in a separate
 * window, using the same configuration as the RCMonitor.
 * 
 */
public class ActionRCMonitor extends CTActionBase {

    private static final Logger LOG = Logger.getLogger(ActionRCMonitor.class.getName());
    /**
     * Every method reads or changes this one object. Whether other code shares it depends on which
     * constructor filled it.
     */
    private final RCMonitorProperties rcMonitorProperties;

    /**
     * Constructor invoked when a new action is inserted by the user.
     *
     * @param context The measurement configuration.
     */
    public ActionRCMonitor(CTContext context) {
        super(context, context.getActionGroupRCM());
        // Starts from RCMonitorProperties' own defaults for window id and entries.
        rcMonitorProperties = new RCMonitorProperties();
    }

    /**
     * Copy constructor for the action.
     *
     * @param actionRCMonitor The action to be copied.
     */
    public ActionRCMonitor(ActionRCMonitor actionRCMonitor) {
        super(actionRCMonitor.getContext(), actionRCMonitor.getActionGroup());
        // Builds a separate properties object from the source's, so setIndex on the duplicate
        // changes that new object rather than the source's instance.
        rcMonitorProperties = new RCMonitorProperties(actionRCMonitor.rcMonitorProperties);
    }

    /**
     * Constructor invoked when parsing a measurement 'ini' file.
     * 
     * @param iniString string as section extracted from the ini file.
     * @param parsedRCMonitors contains all RCMonitor configurations.
     */
    public ActionRCMonitor(String iniString, Map<Integer, RCMonitorProperties> parsedRCMonitors, CTContext context) {
        super(context, context.getActionGroupRCM());
        // The result is taken straight from parsedRCMonitors, so this action and the map hold the
        // same instance, and a later setIndex changes the window id seen through the map as well.
        rcMonitorProperties = initRCMonitorProperties(iniString, parsedRCMonitors);

        // A null result means one of three things: no token was found, the number could not be
        // parsed, or the map has no entry for it. Each ends here, so no action exists without
        // properties for the getters to dereference.
        if (rcMonitorProperties == null) {
            throw new IllegalArgumentException("Invalid init string: " + iniString);
        }
    }

    public RCMonitorProperties getRcMonitorProperties() {
        return rcMonitorProperties;
    }

    private RCMonitorProperties initRCMonitorProperties(String iniString, Map<Integer, RCMonitorProperties> parsedRCMonitors) {
        // \w+ also takes letters and underscores: "RCMonitor_1_2" captures "1_2", and
        // "RCMonitor_ab" captures "ab". parseInt rejects both, and find() uses only the first
        // match in the string.
        Pattern p = Pattern.compile("RCMonitor_(\\w+)");
        Matcher m = p.matcher(iniString);

        if (m.find()) {
            if ((m.group(1) != null) && (!m.group(1).isEmpty())) {
                try {
                    int index = Integer.parseInt(m.group(1));

                    // For example, "RCMonitor_07" parses to 7 and looks up key 7, and a missing
                    // key yields null. A null parsedRCMonitors throws a NullPointerException,
                    // which is caught below and also ends in null.
                    return parsedRCMonitors.get(Integer.valueOf(index));
                } catch (NumberFormatException | NullPointerException e) {
                    // The exception is logged as a warning through the {0} and {1} placeholders,
                    // and parsing goes on to return null.
                    LOG.log(Level.WARNING, "ActionRCMonitor():{0} {1}",
                            new Object[]{iniString, e.getMessage()});
                }
            }
        }

        return null;
    }

    @Override
    public String toIniString(TMVersionNumber sourceVersion, TMVersionNumber targetVersion) {
        // Writes the current window id, not the number read from the ini. After setIndex(5) the
        // token becomes "RCMonitor_5".
        return getRCMonitorActionString(rcMonitorProperties.getWindowId());
    }

    public String getRCMonitorActionString(int rcMonitorIndex) {
        // Formats any int in decimal, so a negative id gets a leading minus, which the reading
        // pattern's \w+ does not accept.
        return String.format("RCMonitor_%d", rcMonitorIndex);
    }

    /**
     * The index is simply the properties' window id, the same value toIniString writes.
     */
    public int getIndex() {
        return this.rcMonitorProperties.getWindowId();
    }

    public void setIndex(int index) {
        // Changes the properties in place, so any other holder of this instance sees the new id
        // too.
        this.rcMonitorProperties.setWindowId(index);
    }

    @Override
    public String toString() {
        return NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.text");
    }

    @Override
    public CTActionBase duplicate() {
        return new ActionRCMonitor(this);
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals() {
        // Walks every entry in list order and keeps those whose signal entry reports the CAN bus.
        // The cast is unchecked, so it relies on the bus id agreeing with the signal type. Each
        // call returns a new list, and getBus() must not be null.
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
        // Same filter as the CAN getter, for the LIN bus.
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
        // Same filter, for the FlexRay bus.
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
        // Same filter, keeping analog-bus entries as analog inputs.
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
        // Entries on the GPIO bus are the ones returned as digital inputs.
        List<DBSignalConfigEntry<DigitalDBInput>> result = new ArrayList<>();

        for (RCMonitorEntry entry : rcMonitorProperties.getRCMonitorEntries()) {
            if (entry.getDBSignalEntry().getBus().equals(BusId.BUSID_GPIO)) {
                result.add((DBSignalConfigEntry<DigitalDBInput>) entry.getDBSignalEntry());
            }
        }

        return result;
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getEthernetSpySignals() {
        // Entries on the MII bus are the ones returned as Ethernet spy signals.
        List<DBSignalConfigEntry<EthernetDBSignal>> result = new ArrayList<>();

        for (RCMonitorEntry entry : rcMonitorProperties.getRCMonitorEntries()) {
            if (entry.getDBSignalEntry().getBus().equals(BusId.BUSID_MII)) {
                result.add((DBSignalConfigEntry<EthernetDBSignal>) entry.getDBSignalEntry());
            }
        }

        return result;
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getGPSSignals() {
        // Same filter, for the GPS bus.
        List<DBSignalConfigEntry<GpsDBSignal>> result = new ArrayList<>();

        for (RCMonitorEntry entry : rcMonitorProperties.getRCMonitorEntries()) {
            if (entry.getDBSignalEntry().getBus().equals(BusId.BUSID_GPS)) {
                result.add((DBSignalConfigEntry<GpsDBSignal>) entry.getDBSignalEntry());
            }
        }

        return result;
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getLoggerSignals() {
        // Same filter, for the logger bus. An entry on a bus that none of these getters test
        // appears in none of their results.
        List<DBSignalConfigEntry<LoggerDBSignal>> result = new ArrayList<>();

        for (RCMonitorEntry entry : rcMonitorProperties.getRCMonitorEntries()) {
            if (entry.getDBSignalEntry().getBus().equals(BusId.BUSID_LOGGER)) {
                result.add((DBSignalConfigEntry<LoggerDBSignal>) entry.getDBSignalEntry());
            }
        }

        return result;
    }

    @Override
    public String displayColumnString(String action) {
        // Ignores its argument and returns the same bundle text as toString.
        return NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.text");
    }

    @Override
    public String getHtmlText(String triggerName) {
        // The first table is a heading row: the action name in bold on the left and the trigger
        // name in parentheses, aligned right.
        HtmlBuilder builder = new HtmlBuilder("width=100%");

        builder.tableStart("width=100%");
        builder.trStart();
        builder.td("<b>", NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.text"), "</b>");
        builder.tda("align=right", "<p>(", triggerName, ")</p>");
        builder.trEnd();
        builder.tableEnd();
        builder.br();

        // The second table has one header row of seven columns, followed by one row per monitor
        // entry in list order.
        builder.tableStart("width=\"100%\" border=\"0\"");
        builder.trStart("bgcolor=#E0ECF8");
        builder.th(NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.htmlTable.colPos.text"));
        builder.th(NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.htmlTable.colChannel.text"));
        builder.th(NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.htmlTable.colSignal.text"));
        builder.th(NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.htmlTable.colText.text"));
        builder.th(NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.htmlTable.colUnit.text"));
        builder.th(NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.htmlTable.colRepresentation.text"));
        builder.th(NbBundle.getMessage(ActionRCMonitor.class, "ActionRCMonitor.htmlTable.colN.text"));

        builder.trEnd();

        // Odd indexes get the header's light blue, so entries 0, 1 and 2 render plain, shaded and
        // plain. With no entries, only the header row is written.
        for (int i = 0; i < rcMonitorProperties.getRCMonitorEntries().size(); i++) {
            if (i % 2 == 1) {
                builder.trStart("bgcolor=#E0ECF8");
            } else {
                builder.trStart();
            }

            // Positions are shown one-based: the entry at index 0 is listed as 1.
            builder.td(i + 1);
            builder.td(rcMonitorProperties.getRCMonitorEntries().get(i).getDBSignalEntry().getChannel() + 1);
            // Requires every entry to have a DB signal, because its name and unit are read without
            // a null check.
            builder.td(rcMonitorProperties.getRCMonitorEntries().get(i).getDBSignalEntry().getDBSignal().getName());
            builder.td(rcMonitorProperties.getRCMonitorEntries().get(i).getDisplayText());
            builder.td(rcMonitorProperties.getRCMonitorEntries().get(i).getDBSignalEntry().getDBSignal().getUnit());
            builder.td(rcMonitorProperties.getRCMonitorEntries().get(i).getRepresentationType().toString());
            builder.td(rcMonitorProperties.getRCMonitorEntries().get(i).getNumPrecision());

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
