/*
 * Builds a Swing panel that lists each logger of the client's working unit in a read-only table
 * with a per-device status column. A link button at the bottom opens the license file download
 * address in the system browser. Each public factory method stores the client, and for license
 * keys the error map, in fields and then calls generateDialog with one of three mode strings. The
 * mode decides the columns, the widths and how each row's status is derived: from the server error
 * text, from the error map's keys, or from the firmware version.
 */
package de.braveto.bpng.client.firmwareupdater.worker;

import de.braveto.bpng.client.app.products.InvalidProductException;
import de.braveto.bpng.client.app.ui.HyperlinkButton;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class ExceptionDialog {

    /**
     * Set by every factory method before generateDialog runs; getLicenseServerResponse reads this
     * field, not the parameter, so the assignment must come first.
     */
    private BpngClient bpngClient;
    /**
     * Only assigned by createLicenseKeyDialog; getLicenseKeyValues reads it and is only reached in
     * license-key mode, so the other modes never touch it.
     */
    private Map<OnlineLoggerInfo, String> errorMap;

    private static final String CHECK_LICENSE_KEY = "checkLicenseKey";
    private static final String CHECK_FW_VERSION = "checkFWVersion";
    private static final String CHECK_LICENSE_FILE = "checkLicenseFile";

    /**
     * Matched against whole quote-delimited fragments of the server message; group 1 captures the
     * mainboard number (word characters and the letter s, no spaces), group 2 the product.
     */
    private static final Pattern MISSING_DEVICE_PATTERN = Pattern.compile(
            "device with mainboard '([\\ws]*)' and product '(.*?)' not found in database");
    /**
     * Also needs a whole-fragment match, so it cannot match a device message, which starts with
     * different text.
     */
    private static final Pattern MISSING_PRODUCT_PATTERN = Pattern.compile("product '(.*?)' not found in database");

    private static final Logger LOG = Logger.getLogger(ExceptionDialog.class.getName());
    /**
     * Firmware versions that TMVersionNumber.isHigher does not rank above this value get the
     * failure text in the firmware dialog's Status column.
     */
    private static final TMVersionNumber MIN_FW_VERSION = new TMVersionNumber("2.4.0");

    /**
     * A device shows the no-valid-license text when its mainboard number appears among the map's
     * keys, and OK otherwise; the map's values are never read.
     */
    public JPanel createLicenseKeyDialog(BpngClient bpngClient, Map<OnlineLoggerInfo, String> errorMap) {

        this.bpngClient = bpngClient;
        this.errorMap = errorMap;
        String errorMsg = "";
        return generateDialog(bpngClient, CHECK_LICENSE_KEY, errorMsg);
    }

    /**
     * Adds a firmware column and judges each device's version against MIN_FW_VERSION.
     */
    public JPanel createFwVersionDialog(BpngClient bpngClient) {

        this.bpngClient = bpngClient;

        String errorMsg = "";

        return generateDialog(bpngClient, CHECK_FW_VERSION, errorMsg);
    }

    /**
     * errorMsg is the raw license server response; getLicenseServerResponse derives each row's
     * status from it.
     */
    public JPanel createDeviceNotFoundDialog(BpngClient bpngClient, String errorMsg) {

        this.bpngClient = bpngClient;

        return generateDialog(bpngClient, CHECK_LICENSE_FILE, errorMsg);
    }

    /**
     * Firmware mode yields four columns (Name, IP, FW, Status) and the other two modes three
     * (Name, IP, Status); the width code below addresses columns by these indices.
     */
    private JPanel generateDialog(BpngClient bpngClient, String status, String errorMsg) {

        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.setSize(1000, 500);

        // Rows are appended to this vector after the table model has been built around it.
        Vector<Vector> rowData = new Vector<>();

        HyperlinkButton manualDownloadButton = new HyperlinkButton();
        manualDownloadButton.setText(NbBundle.getMessage(SyncLicenseWorker.class, "ExceptionDialog.downloadManually"));
        manualDownloadButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                try {
                    // The URL comes from LicenseFileRequest for the current client; a malformed
                    // URI or a browser failure shows an error notice and is logged instead of
                    // propagating.
                    Desktop.getDesktop().browse(new URI(LicenseFileRequest.getUrl(bpngClient)));
                } catch (IOException | URISyntaxException e) {

                    DialogDisplayer.getDefault().notifyLater(
                            new NotifyDescriptor.Message(
                                    NbBundle.getMessage(ExceptionDialog.class, "ExceptionDialog.connectionFailed"),
                                    NotifyDescriptor.ERROR_MESSAGE));
                    LOG.log(Level.INFO, "Opening license file in browser failed", e);
                }
            }
        });

        contentPanel.add(manualDownloadButton, BorderLayout.SOUTH);

        Vector<String> columnNames = new Vector<>();
        columnNames.addElement("Name");
        columnNames.addElement("IP");
        if (status.equals(CHECK_FW_VERSION)) {
            columnNames.addElement("FW");
        }
        columnNames.addElement("Status");

        JTable table = new JTable();
        JScrollPane scrollPane = new JScrollPane(table);
        // Every cell reports itself non-editable, so the table is display-only.
        table.setModel(new DefaultTableModel(rowData, columnNames) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });

        // One row per entry of the working unit's total list; each cell is wrapped in html tags so
        // Swing's label renderer treats it as HTML.
        for (OnlineLoggerInfo oli : bpngClient.getWorkingUnit().getTotalList()) {

            Vector<String> row = new Vector<>();
            row.addElement("<html>" + oli.name + "</html>");
            row.addElement("<html>" + oli.ip + "</html>");

            if (status.equals(CHECK_FW_VERSION)) {
                row.addElement("<html>" + oli.fwVersion + "</html>");
                row.addElement("<html>" + getStatus(oli.fwVersion) + "</html>");
            }

            if (status.equals(CHECK_LICENSE_FILE)) {
                // Reparses the whole error message, and logs it, once for every device, since each
                // row needs its own verdict.
                row.addElement("<html>" + getLicenseServerResponse(errorMsg, oli.mbnr) + "</html>");
            }

            if (status.equals(CHECK_LICENSE_KEY)) {
                row.addElement("<html>" + getLicenseKeyValues(oli.mbnr) + "</html>");
            }
            rowData.addElement(row);
        }

        // The Name column is capped at 300 pixels in every mode.
        table.getColumnModel().getColumn(0).setMaxWidth(300);
        table.getColumnModel().getColumn(0).setPreferredWidth(300);
        table.getColumnModel().getColumn(0).setResizable(false);

        if (status.equals(CHECK_LICENSE_FILE)) {
            table.getColumnModel().getColumn(1).setMaxWidth(130);
            table.getColumnModel().getColumn(1).setWidth(130);
            table.getColumnModel().getColumn(1).setPreferredWidth(130);
            table.getColumnModel().getColumn(1).setResizable(false);
            table.getColumnModel().getColumn(2).setPreferredWidth(300);
            table.getColumnModel().getColumn(2).setResizable(true);
        }

        if (status.equals(CHECK_FW_VERSION)) {
            table.getColumnModel().getColumn(1).setMaxWidth(250);
            table.getColumnModel().getColumn(1).setWidth(250);
            table.getColumnModel().getColumn(1).setPreferredWidth(250);
            table.getColumnModel().getColumn(1).setResizable(false);
            table.getColumnModel().getColumn(2).setMaxWidth(200);
            table.getColumnModel().getColumn(2).setPreferredWidth(200);
            table.getColumnModel().getColumn(2).setResizable(false);
            // Only firmware mode has a fourth column, so index 3 is touched only here.
            table.getColumnModel().getColumn(3).setMinWidth(180);
            table.getColumnModel().getColumn(3).setPreferredWidth(180);
            table.getColumnModel().getColumn(3).setResizable(false);
        }

        if (status.equals(CHECK_LICENSE_KEY)) {
            table.getColumnModel().getColumn(1).setMaxWidth(130);
            table.getColumnModel().getColumn(1).setWidth(130);
            table.getColumnModel().getColumn(1).setPreferredWidth(130);
            table.getColumnModel().getColumn(1).setResizable(false);
            table.getColumnModel().getColumn(2).setPreferredWidth(300);
            table.getColumnModel().getColumn(2).setResizable(false);
        }

        contentPanel.add(scrollPane, BorderLayout.NORTH);

        return contentPanel;
    }

    /**
     * The parameter is a firmware version string; OK comes back only when isHigher ranks it above
     * MIN_FW_VERSION, otherwise the sync-failed text.
     */
    private String getStatus(String status) {
        if (new TMVersionNumber(status).isHigher(MIN_FW_VERSION)) {
            return "OK";
        } else {
            return NbBundle.getMessage(SyncLicenseWorker.class, "SyncLicenseWorker.syncLicensesFailed.text");
        }
    }

    /**
     * Splits errorMsg on double quotes and lets the first fragment that fully matches either
     * pattern decide, trying the device pattern first. Example: for {"error":"device with
     * mainboard 'A1' and product 'P' not found in database"} the fourth fragment matches, so the
     * row with mbnr A1 gets the no-valid-license text and every other row OK. A product match
     * compares the device's license tool id with group 1 instead. If nothing matches, including an
     * empty message, the error500 text is returned.
     */
    private String getLicenseServerResponse(String errorMsg, String mbnr) {
        LOG.log(Level.WARNING, mbnr + ": " + errorMsg);

        for (String s : errorMsg.split("\"")) {
            Matcher deviceMatcher = MISSING_DEVICE_PATTERN.matcher(s);
            Matcher productMatcher = MISSING_PRODUCT_PATTERN.matcher(s);
            if (deviceMatcher.matches()) {
                if (mbnr.equals(deviceMatcher.group(1))) {
                    return NbBundle.getMessage(SyncLicenseWorker.class,
                            "ExceptionDialog.licenseResponse.noValidLicense");
                } else {
                    return "OK";
                }
            } else {
                if (productMatcher.matches()) {
                    if (productMatcher.matches()) {
                        try {
                            // The product lookup can throw InvalidProductException, which yields
                            // the error404 text for this row rather than aborting the table.
                            if (bpngClient.getVersions().getProductInfo(mbnr).getProduct().getLicenseToolId().
                                    equals(productMatcher.group(1))) {
                                return NbBundle.getMessage(SyncLicenseWorker.class,
                                        "ExceptionDialog.licenseResponse.noValidLicense");
                            } else {
                                return "OK";
                            }
                        } catch (InvalidProductException ex) {
                            return NbBundle.getMessage(SyncLicenseWorker.class,
                                    "ExceptionDialog.licenseResponse.error404");
                        }
                    }
                }
            }
        }
        return NbBundle.getMessage(SyncLicenseWorker.class, "ExceptionDialog.licenseResponse.error500");
    }

    /**
     * Linear scan over the map keys comparing mainboard numbers; several matching keys give the
     * same result as one.
     */
    private String getLicenseKeyValues(String mbnr) {

        for (OnlineLoggerInfo key : errorMap.keySet()) {
            if (key.mbnr.equals(mbnr)) {
                return NbBundle.getMessage(SyncLicenseWorker.class, "ExceptionDialog.licenseResponse.noValidLicense");
            }
        }
        return "OK";
    }
}
