/*
 * Validates the hex CAN ID typed for an analogue pseudo message against the CAN database assigned
 * to the selected channel. After the HexRangeValidator range check, it looks up the channel's CAN
 * assignment in the controller and requires a .dbc file. It parses that file once into a shared
 * cache, then requires a message with the entered ID that holds at least one signal of 32 bits or
 * more. Each failed step adds a fatal problem. A missing channel, missing assignment or empty path
 * ends validation without adding one.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.validation.HexRangeValidator;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.DBCParser;
import de.braveto.bpng.client.nativelib.DatabaseAssignment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

class PseudoCANIdValidator extends HexRangeValidator {

    private final PseudoCANAnanlogComponents components;
    private final ConversionOptionsPanelController controller;
    /**
     * Parsed DBC files are cached by path and shared by every instance of this class. Entries are
     * added here but never removed, so a file that changes on disk is not parsed again.
     */
    private static final Map<String, DBCParser> DBC_MAP = new HashMap<>();

    public PseudoCANIdValidator(final long min, final long max, final PseudoCANAnanlogComponents comp,
            final ConversionOptionsPanelController controller) {
        super(min, max);
        components = comp;
        this.controller = controller;
    }

    @Override
    public void validate(final Problems problems, final String name, final String stringVal) {
        // With no database assignments at all, only the base range check applies.
        if ((components.getCanChannel().getSelectedIndex() == -1) || (!components.getCanId().isEnabled())) {
            // Nothing to validate without a selected channel or an enabled ID field.
            return;
        }
        // Counts problems before and after the base range check to tell whether that check added
        // one.
        final int size = problems.allProblems().size();
        super.validate(problems, name, stringVal);
        final int newSize = problems.allProblems().size();
        if (newSize > size) {
            // Already failed, so no further checks are needed.
            return;
        }
        if (controller.getCurrentDatabaseProperties().isEmpty()) {
            return;
        }
        // Channel numbers in the combo box are one-based and assignment indexes zero-based, so
        // channel "1" maps to index 0.
        final int index = Integer.parseInt(components.getCanChannel().getSelectedItem().toString()) - 1;
        // Only the first CAN assignment with this index is used.
        final DatabaseAssignment database = controller.getCurrentDatabaseProperties().stream()
                .filter(assignement -> assignement.getChannelType().equals(ChannelType.CH_CAN)
                        && assignement.getChannelIndex() == index).findFirst().orElse(null);
        if (null == database) {
            return;
        }
        if (database.getDatabasePath() == null || database.getDatabasePath().isEmpty()) {
            return;
        }
        // The extension test ignores case, so a path ending in ".DBC" passes.
        if (!database.getDatabasePath().toLowerCase().endsWith(".dbc")) {
            StringBuilder elementPath = new StringBuilder();
            elementPath.append(NbBundle.getMessage(PseudoMessagePanel.class,
                    "ConversionOptionsPanel.pseudoMessagePanel.TabConstraints.tabTitle"));
            elementPath.append("/");
            elementPath
                    .append(NbBundle.getMessage(PseudoMessagePanel.class, "PseudoMessagePanel.settingsPathAnalogue"));
            elementPath.append(": ");

            // index + 1 puts the one-based channel number back into the message.
            elementPath.append(NbBundle.getMessage(PseudoMessagePanel.class,
                    "PseudoMessagePanel.onlyDBCSupported.text", index + 1));
            elementPath.append(" ");
            problems.append(elementPath.toString(), Severity.FATAL);
            return;
        }
        else if (!DBC_MAP.containsKey(database.getDatabasePath())) {
            try {
                // The parser is put in the cache only after parsing succeeded, so after an
                // IOException the file is read again on the next validation.
                final DBCParser parser = new DBCParser();
                parser.parseDBCFile(database.getDatabasePath());
                DBC_MAP.put(database.getDatabasePath(), parser);
            }
            catch (final IOException ex) {
                Exceptions.printStackTrace(ex);
                return;
            }
        }
        final DBCParser parser = DBC_MAP.get(database.getDatabasePath());
        // The ID text is read as hexadecimal, so "1A3" gives 419. The base range check has already
        // passed at this point, and 0x1FFFFFFF still fits in an int.
        final int enterredId = Integer.parseInt(stringVal, 16);
        CanDBMessage message = null;
        // Linear search in which the first message whose CAN ID equals the entered value is
        // chosen.
        for (final CanDBMessage currentMsg : parser.getMessages()) {
            if (currentMsg.getCanID() == enterredId) {
                message = currentMsg;
                break;
            }
        }
        if (message == null) {
            StringBuilder elementPath = new StringBuilder();
            elementPath.append(NbBundle.getMessage(PseudoMessagePanel.class,
                    "ConversionOptionsPanel.pseudoMessagePanel.TabConstraints.tabTitle"));
            elementPath.append("/");
            elementPath
                    .append(NbBundle.getMessage(PseudoMessagePanel.class, "PseudoMessagePanel.settingsPathAnalogue"));
            elementPath.append(": ");

            elementPath.append(NbBundle.getMessage(PseudoMessagePanel.class, "PseudoMessagePanel.canIDLabel.path.text"));
            elementPath.append(" ");
            elementPath.append(NbBundle.getMessage(PseudoMessagePanel.class, "PseudoCANIdValidator.idNotInDBC.error.text"));

            // Integer.toHexString writes the ID in lower case without leading zeros, so an entry
            // of "01A3" appears as "1a3".
            problems.append(String.format(elementPath.toString(), Integer.toHexString(enterredId)),
                    Severity.FATAL);
            return;
        }
        boolean minLengthSignalFound = false;
        // Set the minimum length of a signal found in the message
        // of interest to 32 bits (which is the data length needed
        // for a 32 bit signal)
        int minLen = 32;
        // The loop stops at the first signal of at least 32 bits. A message holding only 8-bit and
        // 16-bit signals produces the error below.
        for (final CanDBSignal currentSignal : message.getSignals()) {
            if (currentSignal.getLength() >= minLen) {
                minLengthSignalFound = true;
                break;
            }
        }
        if (!minLengthSignalFound) {
            problems.append(String.format(NbBundle.getMessage(PseudoMessagePanel.class,
                    "PseudoCANIdValidator.signalWithMinLengthNotFound.error.text"), Integer.toHexString(enterredId),
                    minLen), Severity.FATAL);
        }
    }
}
