/*
 * Plugs LIN behaviour into the generic database panel controller. It supplies a LIN filter model
 * for all channels or for one, and clears or fills the two LIN ID labels on the info panel. When
 * signals are selected, each displayed attribute is collected into a set of distinct strings. The
 * sets are turned into a LinSignalInfoPanelCollection, which the base class uses for the common
 * labels before the LIN labels are set.
 */
package de.braveto.bpng.client.dbsignal.lin.ui;

import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.DBFilterModel;
import de.braveto.bpng.client.dbsignal.DBPanelController;
import de.braveto.bpng.client.dbsignal.lin.LinDBChannelEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LinDBPanelController extends DBPanelController<LinDBPanel, LinDBSignalInfoPanel, LinDBSignal> {

    public LinDBPanelController(LinDBPanel panel, BusDBController<LinDBChannelEntry> dbController, boolean singleSelection, boolean showFormatPanel, boolean showSignalInfosPanel, boolean showSignals) {
        super(panel, dbController, new LinDBSignalInfoPanel(), singleSelection, showFormatPanel, showSignalInfosPanel, showSignals);
    }

    @Override
    protected DBFilterModel createDBFilterModel(BusDBController dbController, boolean showSignals) {
        return new LinDBFilterModel(dbController, showSignals);
    }

    @Override
    protected DBFilterModel createDBFilterModel(BusDBController dbController, boolean showSignals, int singleChannel) {
        return new LinDBFilterModel(dbController, showSignals, singleChannel);
    }

    @Override
    protected void resetSignalInfoPanelInternal() {
        // A dash is shown in both ID labels while no signal information is displayed.
        getSignalInfoPanel().getLinIdLabel().setText("-");
        getSignalInfoPanel().getProtLinIdLabel().setText("-");
    }

    @Override
    protected void updateSignalInfoPanel(List<LinDBSignal> signalList) {
        // Sets drop duplicates, so selecting several signals that share a value contributes that
        // value only once.
        Set<String> names = new HashSet<>();
        Set<String> startBits = new HashSet<>();
        Set<String> byteOrders = new HashSet<>();
        Set<String> signalLenghts = new HashSet<>();
        Set<String> functions = new HashSet<>();
        Set<String> units = new HashSet<>();
        Set<String> frameNames = new HashSet<>();
        Set<String> linIds = new HashSet<>();
        Set<String> protLinIds = new HashSet<>();
        Set<String> ecuNames = new HashSet<>();

        for (LinDBSignal s : signalList) {
            names.add(s.getName());
            // Start bit, frame, IDs and sender are taken per position field, so one signal placed
            // in several frames adds one entry per placement.
            for (LinPositionField posField : s.getPositionList()) {
                startBits.add(Integer.toString(posField.getStartBit()));
                frameNames.add(posField.getMessage());
                linIds.add(String.format("0x%02X", posField.getLinID()));
                // The protected ID is recomputed from the stored LIN ID; for example, ID 0x10 has
                // only bit 4 set, giving parity bits p0 = 1 and p1 = 0, so 64 + 16 = 80 is shown
                // as 0x50.
                protLinIds.add(String.format("0x%02X", LinPositionField.calculateProtectedId(posField.getLinID())));
                ecuNames.add(posField.getSenderName());
            }
            byteOrders.add(getStringForByteOrder(s.isByteOrderLE()));
            signalLenghts.add(Integer.toString(s.getLength()));
            functions.add(getFunction(s));
            // Null or empty units are skipped, so signals without a unit add no blank entry to the
            // unit set.
            if (s.getUnit() != null && !s.getUnit().isEmpty()) {
                units.add(s.getUnit());
            }
        }
        updateSignalInfoPanel(new LinSignalInfoPanelCollection(names, startBits, byteOrders, signalLenghts, functions, units, frameNames, linIds, protLinIds, ecuNames));
    }

    /**
     * The base class fills the common labels first; after that, only the two LIN labels are set
     * here.
     */
    private void updateSignalInfoPanel(LinSignalInfoPanelCollection collection) {
        super.updateSignalInfoPanel(collection);
        getSignalInfoPanel().getLinIdLabel().setText(collection.linId);
        getSignalInfoPanel().getProtLinIdLabel().setText(collection.protLinId);
    }

    /**
     * Extends the base collection with the two LIN ID texts, each reduced from its set by resolve
     * when the collection is built.
     */
    private class LinSignalInfoPanelCollection extends SignalInfoPanelCollection {

        final String linId;
        final String protLinId;

        public LinSignalInfoPanelCollection(Set<String> names, Set<String> startBits, Set<String> byteOrders, Set<String> signalLengths, Set<String> functions, Set<String> units, Set<String> frameNames, Set<String> linIds, Set<String> protlinIds, Set<String> ecuNames) {
            super(names, startBits, byteOrders, signalLengths, functions, units, frameNames, ecuNames);
            linId = resolve(linIds);
            protLinId = resolve(protlinIds);
        }
    }
}
