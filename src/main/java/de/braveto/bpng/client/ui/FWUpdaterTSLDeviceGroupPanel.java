/*
 * Swing panel that groups several devices under one firmware update view: the constructor builds
 * one tab panel per device in ascending numeric mbnr order and keeps each in tabs, keyed by its
 * device info. Most FWUpdaterPanelAccess calls pass to every tab panel (buttons, version fields,
 * licenses), pass to parent (forced flag, i18n error text) or throw UnsupportedOperationException.
 * The browse button lets the user pick one .dat packet, and getFWPacketToDevicesMap then pairs
 * that one file with all grouped devices. selectedFile stays null until a file is approved in the
 * chooser or setFile is called.
 */
package de.braveto.bpng.client.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.deviceexplorer.ConnectionObserver;
import de.braveto.bpng.client.fwupdatemanager.FirmwareUpdateManagerTSL;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.JTextComponent;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class FWUpdaterTSLDeviceGroupPanel extends JPanel implements FWUpdaterPanelAccess {

    private final Logger log;
    /**
     * May be null; the browse handler skips the connection check entirely in that case.
     */
    private final ConnectionObserver connectionObserver;

    /**
     * Target of isForced and getI18NForLicenseupdateErrors, which this panel passes on unchanged.
     */
    public final FWUpdaterPanelAccess parent;

    /**
     * Only key of the map from getFWPacketToDevicesMap; while still null, that map has a null key.
     */
    private File selectedFile = null;

    /**
     * Plain HashMap, so the loops over values() do not follow tab order; its keys also form the
     * device set of the packet map, and its first key picks the preference path in the browse
     * handler.
     */
    private final Map<OnlineLoggerInfo, FWUpdaterTSLDeviceTabPanel> tabs;

    /**
     * Creates new form FWUpdaterTSLDeviceGroupPanel with one tab per device, sorted by mbnr.
     */
    public FWUpdaterTSLDeviceGroupPanel(final FWUpdaterPanelAccess parent,
            final ConnectionObserver connectionObserver, FirmwareUpdateManagerTSL firmwareupdateManager, Logger log, Set<OnlineLoggerInfo> devices) {
        this.log = log;
        this.connectionObserver = connectionObserver;

        this.parent = parent;

        tabs = new HashMap<>();

        // Must run before the loop below, because jTabbedPane1 is only created inside
        // initComponents.
        initComponents();
        // mbnr must parse as a long, or a NumberFormatException ends construction; "007" and "7"
        // both map to 7, so the later device replaces the earlier one and gets the only tab.
        Map<Long, OnlineLoggerInfo> deviceMap = new HashMap<>();
        for (OnlineLoggerInfo oli : devices) {
            deviceMap.put(Long.parseLong(oli.mbnr), oli);
        }

        List<Long> mbnrs = new ArrayList<>(deviceMap.keySet());
        // Numeric order, so mbnr 9 comes before 10, unlike string order where "10" sorts first.
        Collections.sort(mbnrs, new Comparator<Long>() {
            @Override
            public int compare(Long o1, Long o2) {
                return o1.compareTo(o2);
            }
        });

        for (Long mbnr : mbnrs) {
            StringBuilder tabName = new StringBuilder();
            // Each tab gets this group panel as its parent access, so its callbacks land in the
            // methods below.
            FWUpdaterTSLDeviceTabPanel panel = new FWUpdaterTSLDeviceTabPanel(this, connectionObserver, firmwareupdateManager, log, deviceMap.get(mbnr));

            // Tab title is the device name followed by its ip in parentheses.
            tabName.append(deviceMap.get(mbnr).name).append(" (").append(deviceMap.get(mbnr).ip).append(")");
            tabs.put(deviceMap.get(mbnr), panel);

            // Tabs are appended in the sorted loop order, so tab index follows ascending mbnr.
            jTabbedPane1.add(panel, tabName.toString());
        }
    }

    public JTextField getFirmwarePacketPathTextField(){
        return firmwarePacketPathTextField;
    }

    @Override
    public void removeTempDir() {
        // Single-device operations throw here, so routing them to a group panel fails at once.
        throw new UnsupportedOperationException("Invalid call - class dont support removeTempDir()");
    }

    @Override
    public boolean isFWUpdateRunning() {
        // Always false; this panel keeps no running flag of its own.
        return false;
    }

    @Override
    public void setFWUpdateRunning(OnlineLoggerInfo device, boolean isRunning, boolean finishedProcess, int success) {
        throw new UnsupportedOperationException("Invalid call - class dont support setFWUpdateRunning()");
    }

    @Override
    public boolean isForced() {
        // Read from parent only; setForced throws here, so the flag can only change on the parent.
        return parent.isForced();
    }

    /**
     * Accepts the call and does nothing.
     */
    @Override
    public void enableSynchButton(boolean b) {

    }

    /**
     * Accepts the call and does nothing.
     */
    @Override
    public void setProgressFrame(Frame frame) {

    }

    @Override
    public void setForced(boolean isForced) {
        throw new UnsupportedOperationException("Invalid call - class dont support setForced()");
    }

    @Override
    public void createTempDir() {
        throw new UnsupportedOperationException("Invalid call - class dont support createTempDir()");
    }

    @Override
    public String getTempDir() {
        throw new UnsupportedOperationException("Invalid call - class dont support getTempDir()");
    }

    @Override
    public void readDataAgain() {
        throw new UnsupportedOperationException("Invalid call - class dont support readDataAgain()");
    }

    @Override
    public void activateButtons(final boolean active) {
        for (FWUpdaterTSLDeviceTabPanel p : tabs.values()) {
            p.activateButtons(active);
        }
        // Toggled together with the tabs, so the packet cannot be changed while their buttons are
        // disabled.
        browseFirmwarePacketButton.setEnabled(active);
    }

    @Override
    public void clearVersionFields() {
        for (FWUpdaterTSLDeviceTabPanel p : tabs.values()) {
            p.clearVersionFields();
        }
    }

    @Override
    public void updateVersionFields() {
        for (FWUpdaterTSLDeviceTabPanel p : tabs.values()) {
            p.updateVersionFields();
        }
    }

    @Override
    public void clearGUILicenses() {
        for (FWUpdaterTSLDeviceTabPanel p : tabs.values()) {
            p.clearGUILicenses();
        }
    }

    @Override
    public void updateGUILicenses() {
        for (FWUpdaterTSLDeviceTabPanel p : tabs.values()) {
            p.updateGUILicenses();
        }
    }

    @Override
    public void compareClientVersionAndShowInfoMessage() {
        throw new UnsupportedOperationException("Invalid call - class dont support compareClientVersionAndShowInfoMessage()");
    }

    @Override
    public void log(Level level, String message) {
        log.log(level, message);
    }

    @Override
    public Map<File, Set<OnlineLoggerInfo>> getFWPacketToDevicesMap() {
        // One packet for all grouped devices; the set is the live key view of tabs.
        return Collections.singletonMap(selectedFile, tabs.keySet());
    }

    @Override
    public JTextComponent getLicenseTextArea() {
        throw new UnsupportedOperationException("Invalid call - class dont support getLicenseTextArea()");
    }

    @Override
    public String getI18NForLicenseupdateErrors(int id) {
        return parent.getI18NForLicenseupdateErrors(id);
    }

    @Override
    public void resetScrollBar() {
        throw new UnsupportedOperationException("Invalid call - class dont support resetScrollBar()");
    }

    public void setProductLabel(String products){
        // Replaces the text of the label above the packet row.
        this.productsLabel.setText(products);
    }

    /**
     * True as soon as any tab reports a newer internal version; false when there are no tabs.
     */
    public boolean isInternalPbVersionNewer() {
        for (FWUpdaterTSLDeviceTabPanel panel : tabs.values()) {
            if (panel.isInternalPbVersionNewer()) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        firmwarePacketPathTextField = new JTextField();
        browseFirmwarePacketButton = new JButton();
        jTabbedPane1 = new JTabbedPane();
        productsLabel = new JLabel();

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(FWUpdaterTSLDeviceGroupPanel.class, "FWUpdaterTSLDeviceGroupPanel.jPanel1.border.title"))); // NOI18N

        Mnemonics.setLocalizedText(jLabel2, NbBundle.getMessage(FWUpdaterTSLDeviceGroupPanel.class, "FWUpdaterTSLDeviceGroupPanel.jLabel2.text")); // NOI18N

        // Read-only, so the text changes only through the browse handler or callers of
        // getFirmwarePacketPathTextField.
        firmwarePacketPathTextField.setEditable(false);
        firmwarePacketPathTextField.setHorizontalAlignment(JTextField.LEFT);
        firmwarePacketPathTextField.setText(NbBundle.getMessage(FWUpdaterTSLDeviceGroupPanel.class, "FWUpdaterTSLDeviceGroupPanel.firmwarePacketPathTextField.text")); // NOI18N

        Mnemonics.setLocalizedText(browseFirmwarePacketButton, NbBundle.getMessage(FWUpdaterTSLDeviceGroupPanel.class, "FWUpdaterTSLDeviceGroupPanel.browseFirmwarePacketButton.text")); // NOI18N
        browseFirmwarePacketButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseFirmwarePacketButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addGap(18, 18, 18)
                .addComponent(firmwarePacketPathTextField, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(browseFirmwarePacketButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(firmwarePacketPathTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(browseFirmwarePacketButton))
                .addContainerGap())
        );

        Mnemonics.setLocalizedText(productsLabel, NbBundle.getBundle(FWUpdaterTSLDeviceGroupPanel.class).getString("FWUpdaterTSLDeviceGroupPanel.productsLabel.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(10, 10, 10)
                            .addComponent(jTabbedPane1))
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(productsLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(productsLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 539, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void browseFirmwarePacketButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseFirmwarePacketButtonActionPerformed

        // A failed connection preparation aborts before any dialog opens; with no observer the
        // check is skipped.
        if (connectionObserver != null && !connectionObserver.prepareConnectionForMiscellaneous("")) {
            return;
        }

        log.info("*** Open FW package pressed ***");

        // The key suffix depends only on the first device in tabs' HashMap order; other devices'
        // types are not checked. A bluePirat2 device gives "firmwareupdatePath_bP2", a bP mini
        // device "firmwareupdatePath_bPMini", anything else the plain key.
        Iterator<OnlineLoggerInfo> oliIter = tabs.keySet().iterator();
        String pathKey = "firmwareupdatePath";
        if(oliIter.hasNext()){
            OnlineLoggerInfo oli = oliIter.next();
            if(oli.getDeviceType().isBluePirat2()) {
                pathKey = pathKey + "_bP2";
            } else if (oli.getDeviceType().isBPMiniArchitectur()) {
                pathKey = pathKey + "_bPMini";
            }
        }

        String defaultPath = NbPreferences.forModule(FWUpdaterTSLDeviceGroupPanel.class).get(pathKey, "");
        // Falls back to the generic key when nothing is stored under the type-specific one.
        if(defaultPath.isEmpty()){
            defaultPath = NbPreferences.forModule(FWUpdaterTSLDeviceGroupPanel.class).get("firmwareupdatePath", "");
        }

        // Create a file chooser
        final JFileChooser fileChooser = new JFileChooser();
        // With the all-files filter off, only the .dat filter below is offered.
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setCurrentDirectory(new File(defaultPath));

        FileNameExtensionFilter filterDat = new FileNameExtensionFilter(
                NbBundle.getMessage(FWUpdaterTSLDeviceGroupPanel.class, "FWUpdaterPanel.firmwarePacketType.text"), "dat");
        fileChooser.setFileFilter(filterDat);
        fileChooser.setDialogTitle(NbBundle.getMessage(FWUpdaterTSLDeviceGroupPanel.class, "FWUpdaterPanel.chooseFirmware.text"));
        int retVal = fileChooser.showOpenDialog(this);
        // Any result other than approve leaves selectedFile, the text field and the preferences
        // unchanged.
        if (retVal != JFileChooser.APPROVE_OPTION) {
            log.info("*** Cancelled file chooser dialog ***");
        } else if (retVal == JFileChooser.APPROVE_OPTION) {
            File chosenFile = fileChooser.getSelectedFile();
            String fullpath = chosenFile.getAbsolutePath();
            // selectedFile is assigned only after this check, so an invalid network path leaves
            // the previous packet and its text field as they were.
            if (CommonFunctions.isInvalidNetworkPath(fullpath)) {
                log.info("Invalid network path selected, cancel");
                return;
            }
            selectedFile = chosenFile;

            log.log(Level.INFO, "Selected firmware packet: {0}", selectedFile.getAbsolutePath());
            // Stores the full file path under the type-specific key; next time setCurrentDirectory
            // gets that file and opens its parent folder.
            NbPreferences.forModule(FWUpdaterTSLDeviceGroupPanel.class).put(pathKey, selectedFile.getPath());
            // Shows only the file name; the caret moves to 0 so its start stays visible in the
            // narrow field.
            firmwarePacketPathTextField.setText(selectedFile.getName());
            firmwarePacketPathTextField.setCaretPosition(0);
        }
    }//GEN-LAST:event_browseFirmwarePacketButtonActionPerformed

    public void setFile(File file) {
        // Replaces the packet without touching the text field or stored preferences.
        selectedFile = file;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton browseFirmwarePacketButton;
    private JTextField firmwarePacketPathTextField;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JTabbedPane jTabbedPane1;
    private JLabel productsLabel;
    // End of variables declaration//GEN-END:variables

}
