/*
 * Builds panels that list every unit of a client's working unit in a read-only table, with a link
 * button that opens the license file URL in the browser. In firmware mode, the columns are Name,
 * IP, FW and Status, and Status is OK when isHigher reports the version above 2.4.0. In license
 * mode, the columns are Name, IP and Status, and Status comes from parsing the license server's
 * error message for each unit's mainboard number. Both public entry points store the client in a
 * field before calling generateDialog, because the license parsing reads it.
 */
package de.braveto.bpng.client.firmwareupdater.worker;

import de.braveto.bpng.client.app.products.InvalidProductException;
import de.braveto.bpng.client.app.ui.HyperlinkButton;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.ProductInfo;
import de.braveto.bpng.client.app.util.ShowVersionsContainer;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.firmwareupdater.FWUpdaterTopComponent;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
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
     * These mode keys pick both the row contents and the columns in generateDialog.
     */
    private final static String CHECK_FW_VERSION = "checkFWVersion";
    private final static String CHECK_LICENSE_FILE = "checkLicenseFile";
    private BpngClient bpngClient;
    /**
     * Set only by deviceNotFound, so it is null after checkMinimumFWVersion.
     */
    private Logger log;

    public JPanel checkMinimumFWVersion(BpngClient bpngClient) {
        this.bpngClient = bpngClient;
        JPanel panel = generateDialog(bpngClient, CHECK_FW_VERSION, "");
        return panel;
    }

    /**
     * Any version that isHigher does not rank above 2.4.0 gets the sync-failed text from the
     * bundle.
     */
    private String getStatus(String status) {
        TMVersionNumber versionNumber = new TMVersionNumber(status);
        TMVersionNumber limitVersion = new TMVersionNumber("2.4.0");

        if (versionNumber.isHigher(limitVersion)) {
            return "OK";
        } else {
            return NbBundle.getMessage(SyncLicenseWorker.class, "SyncLicenseWorker.syncLicensesFailed.text");
        }
    }

    /**
     * Splits the message on double quotes and fully matches each piece, first against the device
     * pattern and then the product pattern; the first matching piece decides. For example,
     * {"error":"product 'X' not found in database"} yields the piece product 'X' not found in
     * database, which matches the product pattern. If no piece matches, the result is the error500
     * text.
     */
    private String getLicenseServerResponse(String errorMsg, String mbnr) {
        log.log(Level.WARNING, errorMsg);
        // split the message into some parts
        String[] splits = errorMsg.split("\"");

        Pattern MISSING_DEVICE_PATTERN = Pattern.compile("device with mainboard '([\\ws]*)' and product '(.*?)' not found in database");
        Pattern MISSING_PRODUCT_PATTERN = Pattern.compile("product '(.*?)' not found in database");

        for (String s : splits) {
            Matcher deviceMatcher = MISSING_DEVICE_PATTERN.matcher(s);
            Matcher productMatcher = MISSING_PRODUCT_PATTERN.matcher(s);

            if (deviceMatcher.matches()) {
                // check mbnr for license error
                if (mbnr.equals(deviceMatcher.group(1))) {
                    return NbBundle.getMessage(SyncLicenseWorker.class, "ExceptionDialog.licenseResponse.noValidLicense");
                } else {
                    return "OK";
                }
            } else if (productMatcher.matches()) {
                if (productMatcher.matches()) {
                    try {
                        // check product for license error
                        ShowVersionsContainer versions = bpngClient.getVersions();
                        ProductInfo productInfo = versions.getProductInfo(mbnr);
                        // Compares the license tool ID of this unit's product with the quoted
                        // product. An InvalidProductException here yields the error404 text.
                        if (productInfo.getProduct().getLicenseToolId().equals(productMatcher.group(1))) {
                            return NbBundle.getMessage(SyncLicenseWorker.class, "ExceptionDialog.licenseResponse.noValidLicense");
                        } else {
                            return "OK";
                        }
                    } catch (InvalidProductException ex) {
                        return NbBundle.getMessage(SyncLicenseWorker.class, "ExceptionDialog.licenseResponse.error404");
                    }
                }
            }
        }
        return NbBundle.getMessage(SyncLicenseWorker.class, "ExceptionDialog.licenseResponse.error500");
    }

    public JPanel deviceNotFound(BpngClient bpngClient, String errorMsg) {
        // Creates the logger before parsing, because getLicenseServerResponse logs through it.
        log = Logger.getLogger(FWUpdaterTopComponent.class.getSimpleName() + "_" + Integer.toHexString(this.hashCode()));
        this.bpngClient = bpngClient;
        return generateDialog(bpngClient, CHECK_LICENSE_FILE, errorMsg);
    }

    /**
     * Builds one row per unit. Each row's element count must equal the column count: four in
     * firmware mode and three in license mode.
     */
    private JPanel generateDialog(BpngClient bpngClient, String status, String errorMsg) {
        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.setSize(1000, 500);

        Vector<Vector> rowData = new Vector<>();

        HyperlinkButton manualDownloadButton = new HyperlinkButton();
        manualDownloadButton.setText(NbBundle.getMessage(SyncLicenseWorker.class, "ExceptionDialog.downloadManually"));
        manualDownloadButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                try {
                    // An I/O failure or a malformed URL shows an error message later on the event
                    // queue instead of throwing from the click handler.
                    Desktop.getDesktop().browse(new URI(LicenseFileRequest.getUrl(bpngClient)));
                } catch (IOException | URISyntaxException e) {
                    DialogDisplayer.getDefault().notifyLater(new NotifyDescriptor.Message(NbBundle.getMessage(ExceptionDialog.class, "ExceptionDialog.connectionFailed"), NotifyDescriptor.ERROR_MESSAGE));
                    // the logger is only created for the license file dialog
                    if (log != null) {
                        log.log(Level.INFO, "Opening license file in browser failed", e);
                    }
                }
            }
        });
        contentPanel.add(manualDownloadButton, BorderLayout.SOUTH);

        for (OnlineLoggerInfo oli : bpngClient.getWorkingUnit().getTotalList()) {
            Vector<String> row = new Vector<>();
            row.addElement(oli.name);
            row.addElement(oli.ip);
            if (status.equals(CHECK_FW_VERSION)) {
                row.addElement(oli.fwVersion);
                // check if the firmware version is above the minimum version
                row.addElement(getStatus(oli.fwVersion));
            }
            if (status.equals(CHECK_LICENSE_FILE)) {
                row.addElement(getLicenseServerResponse(errorMsg, oli.mbnr));
            }
            rowData.addElement(row);
        }

        Vector<String> columnNames = new Vector<>();
        columnNames.addElement("Name");
        columnNames.addElement("IP");
        if (status.equals(CHECK_FW_VERSION)) {
            columnNames.addElement("FW");
        }
        columnNames.addElement("Status");

        DefaultTableModel tableModel = new DefaultTableModel(rowData, columnNames) {

            // cells are read-only
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }

        };

        JTable table = new JTable();
        JScrollPane scrollPane = new JScrollPane(table);

        table.setModel(tableModel);
        // The name column is fixed at 300 pixels in both modes.
        table.getColumnModel().getColumn(0).setMaxWidth(300);
        table.getColumnModel().getColumn(0).setPreferredWidth(300);
        table.getColumnModel().getColumn(0).setResizable(false);

        // Column widths depend on the mode. Index 3 exists only in firmware mode, so each block
        // only touches columns that mode creates.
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
            table.getColumnModel().getColumn(3).setMinWidth(180);
            table.getColumnModel().getColumn(3).setPreferredWidth(180);
            table.getColumnModel().getColumn(3).setResizable(false);
        }

        // The table goes at the top and the download link at the bottom of the border layout.
        contentPanel.add(scrollPane, BorderLayout.NORTH);

        return contentPanel;
    }
}
