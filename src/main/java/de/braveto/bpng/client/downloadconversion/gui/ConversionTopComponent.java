/*
 * Provides a window that converts recorded logger data, from a connected logger unit or from an
 * offline archive, into output formats chosen per channel. The static get methods reuse an open
 * window whose id key matches the unit's member number or the archive's absolute path; otherwise
 * they create a BpngClient, build the window and open it. The constructor wires this window to the
 * client and to a TransferAdmin, shows the init panel and starts client initialisation in the
 * background. Each conversion tab holds a ConversionGroupPanel that is kept in
 * conversionGroupPanels at the same index as its tab, and local sessions add a trailing plus tab
 * for creating more tabs. The convert button builds one ConversionPacket per tab, validates the
 * packets in checkFormatSelection and hands them to the admin, whose conversionInProgress event
 * turns the same button into a cancel button.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

import de.braveto.bpng.client.app.ui.DeviceTimeToolbar;
import de.braveto.bpng.client.app.ui.DontShowAgainDialog;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.DataSpan;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.ExplorerTCCursorSetter;
import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.app.util.JAXBIO;
import de.braveto.bpng.client.app.util.SpyGroupInfo;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.downloadconversion.ChannelFormatMaster;
import de.braveto.bpng.client.downloadconversion.ChannelFormatSelection;
import de.braveto.bpng.client.downloadconversion.ConversionPacket;
import de.braveto.bpng.client.downloadconversion.TimeSpan;
import de.braveto.bpng.client.downloadconversion.TransferAdmin;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.AnalogPortPseudoSettings;
import de.braveto.bpng.client.nativelib.BPNGClientProperties2;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.nativelib.DatabaseAssignment;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;

import org.netbeans.api.options.OptionsDisplayer;
import org.openide.explorer.ExplorerManager;
import org.openide.filesystems.FileUtil;
import org.openide.nodes.AbstractNode;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * This is the top-component for the conversion-view.
 *
 */
public final class ConversionTopComponent extends DownloadConversionTopComponent implements ExplorerManager.Provider 
{
    /**
     * Created lazily by getDefault for the window system. The public constructor never sets it, so
     * windows made through get(...) are not stored here.
     */
    private static ConversionTopComponent instance;
    /**
     * Window-system id that findInstance looks up and preferredID returns.
     */
    private static final String PREFERRED_ID = "ConversionTopComponent";
    private final ExplorerManager explorerManager = new ExplorerManager();
    /**
     * One panel per conversion tab, in tab order. The plus tab, when present, is always last, so
     * list index i and tab index i name the same group. convertData, enableTopComponentsChildren
     * and closeTabActionPerformed all depend on this alignment.
     */
    private final List<ConversionGroupPanel> conversionGroupPanels = new ArrayList<ConversionGroupPanel>();
    /**
     * checkFormatSelection calls only the inherited checkDatabaseAssignment on this object. The
     * three overrides below throw UnsupportedOperationException if they are ever reached.
     */
    private final ChannelFormatMaster channelFormatMaster = new ChannelFormatMaster() {
        @Override
        public List<ConversionFormat> getFormatsForChannel(ChannelType channelType) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        @Override
        public boolean isDataSelectedForChannel(LoggerChannel channel) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        @Override
        public boolean isDataSelectedForSpyGroup(SpyGroupInfo spyGroup) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    };
    /**
     * Number for the next local tab title. It only grows, so closing "#2" and then adding a tab
     * gives "#3" rather than reusing "#2".
     */
    private int tabCnt = 1;
    /**
     * While this is null, conversionGroupsTabbedPaneStateChanged returns before bringing a log tab
     * to the front.
     */
    private AbstractNode root;
    /**
     * Stays null for remote connections, where no plus tab is built; enableTopComponentsChildren
     * checks for null before enabling it.
     */
    private JButton addButton = null;
    /**
     * Mirrors the admin's conversionInProgress event. It decides whether a press on
     * convertCancelButton starts a conversion or cancels the running ones.
     */
    private boolean conversionInProgress = false;

    /**
     * Used only by getDefault. It leaves the client, the admin and all Swing components unset.
     */
    private ConversionTopComponent() 
    {
    }

    /**
     * Constructor to create a new conversion top component
     */
    public ConversionTopComponent(BpngClient client, LoggerUnit unit) 
    {
        // Client, unit and admin must be set before initComponents and addConversionTab, because a
        // ConversionGroupPanel is built from admin and the tab title depends on
        // bpngClient.isRemoteConnection().
        this();
        clp = client.getLoggingParameter();
        this.unit = unit;
        bpngClient = client;
        // This window listens to both the client and the admin. Their events arrive in
        // propertyChange, which handles conversion progress and button enabling here and passes
        // every other property to the superclass.
        bpngClient.addPropertyChangeListener(this);
        admin = new TransferAdmin(bpngClient,this);
        admin.addPropertyChangeListener(this); // to react on 'conversion in progress'
        log.log(Level.INFO, "", clp);
        log.log(Level.INFO, "****************************************************", clp);
        log.log(Level.INFO, "******** Created Conversion-Top-Component **********", clp);
        log.log(Level.INFO, "****************************************************", clp);
        log.log(Level.INFO, "Conversion from: {0}", new Object[] { bpngClient.getInternalLoggingName(), clp});
        log.log(Level.INFO, "", clp);
        // The wait cursor set on the explorer below stays active for the rest of construction and
        // is reset as the constructor's last step.
        setIcon(ImageGetter.getImage("umwandlung16x16.png"));

        Lookup.getDefault().lookup(ExplorerTCCursorSetter.class).setWaitCursor();
        // initComponents has to run before initTitle, because deviceTimeToolbar is only created
        // inside it.
        initComponents();
        initTitle(NbBundle.getMessage(ConversionTopComponent.class, "ConversionTopComponent.tab.title"),
                deviceTimeToolbar);
        // The expert button is visible only when HiddenFeatures reports expert mode.
        expertButton.setVisible(HiddenFeatures.getDefault().isExpertMode());

        // A replacement tab UI gives every tab a fixed height of 18 pixels, whatever the font
        // height passed in.
        conversionGroupsTabbedPane.setUI(new BasicTabbedPaneUI() {
            @Override
            protected int calculateTabHeight(int tabPlacement, int tabIndex, int fontHeight) {
                return 18;
            }
        });
        // add the plus tab for adding new conversion group panels
        if (!bpngClient.isRemoteConnection()) {
            // A placeholder JPanel backs the plus tab, while the visible part is addButton
            // installed as the tab component, so a click on it runs addConversionTab.
            // addConversionTab later disables this tab so its empty panel is never shown as
            // content.
            conversionGroupsTabbedPane.addTab("+", new JPanel());
            addButton = new JButton("+ ");
            addButton.setContentAreaFilled(false);
            addButton.setBorder(null);
            addButton.setFocusPainted(false);
            addButton.setMargin(new Insets(2, 2, 2, 2));
            addButton.setToolTipText(NbBundle.getMessage(
                    ConversionTopComponent.class,
                    "ConversionTopComponent.addConversionButton.label"));
            addButton.addActionListener((ActionEvent evt) -> {
                addButtonActionPerformed(evt);
            });
            conversionGroupsTabbedPane.setTabComponentAt(0, addButton);
        }
        addConversionTab(); // add the conversion tab after adding the plus tab for positioning index
        // After the insert the first conversion tab sits at index 0, so the cast of the selected
        // component to ConversionGroupPanel just below holds.
        conversionGroupsTabbedPane.setSelectedIndex(0);

        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        ConversionGroupPanel cgp = ((ConversionGroupPanel) conversionGroupsTabbedPane.getSelectedComponent());
        cgp.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // Group panels, close labels and the plus button stay disabled while the client is
        // initialising.
        enableTopComponentsChildren(false);
        
        // set callback for receiving status information from the bpngClient library
        recovering = false;
        // Callback from the client library during data recovery. The first call switches the
        // progress bar from indeterminate to a value and shows the cancel button, once per window.
        // After cancel is pressed it returns 0 straight after setting the value, without logging
        // or updating the message; otherwise it returns 1.
        initStatusListener.dataRecoverProgress = (String statusMsg, int progress) ->
        {
            if(!recovering) {
                initPanel.getProgressbar().setIndeterminate(false);
                initPanel.getCancelButton().setVisible(true);
                recovering = true;
            }
            initPanel.getProgressbar().setValue(progress);
            if(initPanel.wasCancelPressed())
                return 0;
            log.log(Level.INFO, "Status callback: {0}", new Object[]{statusMsg, clp});
            // The status text is wrapped in HTML so the label can break lines. "\r\n" is replaced
            // before "\n" so a Windows line end becomes a single <br> and no carriage return is
            // left. Example: "a\r\nb\nc" becomes "<html>a<br>b<br>c</html>".
            String msg = "<html>" + statusMsg + "</html>";
            msg = msg.replace("\r\n", "<br>");
            msg = msg.replace("\n", "<br>");
            initPanel.setMessage(msg);
            return 1;
        };
        // The listener is registered and the init panel is shown before initAsync starts, so the
        // first status callback already finds the panel in place.
        bpngClient.addListener(initStatusListener);
        initPanel.setMessage(NbBundle.getMessage(ConversionTopComponent.class,
                "ConversionTopComponent.waitForInit.text"));
        switchVisiblePanel(initPanel, false);

        // initAsync returns before initialisation ends; further progress reaches this window
        // through initStatusListener and the client's property events.
        bpngClient.initAsync();

        // This resets the explorer cursor set at the start of construction, for newly built
        // windows; get(...) does the same for windows it reuses.
        Lookup.getDefault().lookup(ExplorerTCCursorSetter.class).setDefaultCursor();
    }

    /**
     * No progress display of its own. Conversion progress shows instead through
     * propertyChangeProgressInternal and the conversionInProgress event.
     */
    @Override
    protected void startProgressInternal() {
    }

    @Override
    protected void stopProgressInternal() {
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Form-editor code: a row with the device time toolbar and the memory toolbar sits above
        // the tabbed pane inside a scroll pane, and a right-aligned row of expert, settings and
        // convert buttons sits below it. switchVisiblePanel later replaces this outer layout.
        jPopupMenu1 = new javax.swing.JPopupMenu();
        contentPane = new javax.swing.JScrollPane();
        jPanel2 = new javax.swing.JPanel();
        deviceTimeToolbar = new de.braveto.bpng.client.app.ui.DeviceTimeToolbar();
        conversionGroupsTabbedPane = new javax.swing.JTabbedPane();
        jToolBar1 = new javax.swing.JToolBar();
        showMemoryUsageButton = new javax.swing.JToggleButton();
        convertCancelButton = new javax.swing.JButton();
        settingsButton = new javax.swing.JButton();
        expertButton = new javax.swing.JButton();

        contentPane.setBorder(null);
        contentPane.setPreferredSize(new java.awt.Dimension(1060, 530));

        deviceTimeToolbar.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getDefaults().getColor("Separator.foreground")));

        conversionGroupsTabbedPane.setPreferredSize(new java.awt.Dimension(905, 500));
        // Each tab change brings the matching log output tab to the front.
        conversionGroupsTabbedPane.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                conversionGroupsTabbedPaneStateChanged(evt);
            }
        });

        jToolBar1.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, UIManager.getDefaults().getColor("Separator.foreground")));
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);

        showMemoryUsageButton.setIcon(ImageGetter.getIcon("memory1.png")
        );
        org.openide.awt.Mnemonics.setLocalizedText(showMemoryUsageButton, org.openide.util.NbBundle.getBundle(ConversionTopComponent.class).getString("ConversionTopComponent.showMemoryUsageButton.text")); // NOI18N
        showMemoryUsageButton.setFocusable(false);
        showMemoryUsageButton.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jToolBar1.add(showMemoryUsageButton);

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(conversionGroupsTabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 1040, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(deviceTimeToolbar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jToolBar1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(deviceTimeToolbar, javax.swing.GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
                    .addComponent(jToolBar1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(conversionGroupsTabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 487, Short.MAX_VALUE)
                .addContainerGap())
        );

        contentPane.setViewportView(jPanel2);

        // Style 1 is Font.BOLD, so the convert button is drawn in bold Tahoma 11.
        convertCancelButton.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(convertCancelButton, org.openide.util.NbBundle.getMessage(ConversionTopComponent.class, "ConversionTopComponent.convertCancelButton.text")); // NOI18N
        convertCancelButton.setFocusPainted(false);
        convertCancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                convertCancelButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(settingsButton, org.openide.util.NbBundle.getMessage(ConversionTopComponent.class, "ConversionTopComponent.settingsButton.text")); // NOI18N
        settingsButton.setFocusPainted(false);
        settingsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                settingsButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(expertButton, org.openide.util.NbBundle.getMessage(ConversionTopComponent.class, "ConversionTopComponent.expertButton.text")); // NOI18N
        expertButton.setFocusPainted(false);
        expertButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                expertButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(expertButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(settingsButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(convertCancelButton)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(contentPane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(convertCancelButton)
                    .addComponent(settingsButton)
                    .addComponent(expertButton))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * One button both starts and cancels, chosen by conversionInProgress. Before a start, a
     * present connectionObserver must prepare the connection; if that fails, a warning is logged
     * and nothing is started. Properties are written to XML before convertData, and an exception
     * from either call goes to ErrorHandler together with its message.
     */
    private void convertCancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_convertCancelButtonActionPerformed
        if (conversionInProgress) {
            log.log(Level.INFO, "*** Cancel button pressed ***", clp);
            admin.cancelCurrentConversions();
        } else {
            log.log(Level.INFO, "*** Conversion button pressed ***", clp);            
            if (connectionObserver != null && !connectionObserver.prepareConnectionForMiscellaneous(NbBundle.getMessage(ConversionTopComponent.class, "ConversionTopComponent.startConversion.error.text"))) {
                log.log(Level.WARNING, "Prepare connection failed.", clp);
                return;
            }
            try {
                BPNGClientProperties2.getDefault().writeToXml();
                convertData();
            } catch (Exception e) {
                ErrorHandler.getDefault().handle(e.getMessage(), e);
            }
        }
    }//GEN-LAST:event_convertCancelButtonActionPerformed

    private void conversionGroupsTabbedPaneStateChanged(ChangeEvent evt) {//GEN-FIRST:event_conversionGroupsTabbedPaneStateChanged
        // When a plus tab exists it is the last tab, so selecting the last tab returns here
        // without reading a title.
        if (conversionGroupsTabbedPane.getSelectedIndex() == conversionGroupsTabbedPane.getTabCount() - 1) {
            // clicked on the plus button
            return;
        }
        final int selectedIndex = conversionGroupsTabbedPane.getSelectedIndex();
        if (selectedIndex == -1) {
            return;
        }
        // The trimmed tab title is the name under which the log output handler is asked for its
        // tab.
        final String name = ((TabTitlePanel) conversionGroupsTabbedPane.
                getTabComponentAt(selectedIndex)).getTabTitle();

        if (root == null) {
            return;
        }
        admin.getLogOutputHandler().bringToFront(name);
    }//GEN-LAST:event_conversionGroupsTabbedPaneStateChanged

    private void settingsButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_settingsButtonActionPerformed
    {//GEN-HEADEREND:event_settingsButtonActionPerformed
        // Opens the options dialog on its "ConversionOptions" category.
        OptionsDisplayer.getDefault().open("ConversionOptions");
    }//GEN-LAST:event_settingsButtonActionPerformed

    private void expertButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_expertButtonActionPerformed
    {//GEN-HEADEREND:event_expertButtonActionPerformed
        // The expert panel gets the client and the admin's lookup and is shown relative to this
        // window.
        ExpertPanel expert = new ExpertPanel(bpngClient, admin.getLookup());
        expert.createAndShowGUI(this);
    }//GEN-LAST:event_expertButtonActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane contentPane;
    private javax.swing.JTabbedPane conversionGroupsTabbedPane;
    private javax.swing.JButton convertCancelButton;
    private de.braveto.bpng.client.app.ui.DeviceTimeToolbar deviceTimeToolbar;
    private javax.swing.JButton expertButton;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JButton settingsButton;
    private javax.swing.JToggleButton showMemoryUsageButton;
    // End of variables declaration//GEN-END:variables

    /**
     * Gets default instance. Do not use directly: reserved for Netbeans startup
     * processing
     *
     (use findInstance() == this usually)
     *
     * @return the default instance of this top-component-instance
     */
    public synchronized static ConversionTopComponent getDefault() {
        // Synchronized, so concurrent callers share one lazily built instance.
        if (instance == null) {
            instance = new ConversionTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the ConversionTopComponent instance. Never call
     * {@link #getDefault} directly!
     *
     * @return ConversionTopComponent instance
     */
    public synchronized static ConversionTopComponent findInstance() {
        // Searches the window system by PREFERRED_ID. It falls back to getDefault, logging a
        // warning, both when nothing is found and when the found window is of another type.
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(ConversionTopComponent.class.getName()).warning(
                    "Cannot find " + PREFERRED_ID + " component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof ConversionTopComponent) {
            return (ConversionTopComponent) win;
        }
        Logger.getLogger(ConversionTopComponent.class.getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID
                + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    protected void componentCloseInternal() 
    {
        // On close, client properties are written, the selected tab's format settings are saved,
        // the device time toolbar is stopped and each group panel is removed as a listener of
        // BPNGClientProperties2.
        BPNGClientProperties2.getDefault().writeToXml();
        saveFormatSettings();
        stopToolbar(deviceTimeToolbar);
       for (ConversionGroupPanel cgp : conversionGroupPanels)
            BPNGClientProperties2.getDefault().removePropertyChangeListener(cgp);
    }

    @Override
    protected boolean canCloseDownloadOrConversion() {
        // Confirmation is needed only while the admin reports a running conversion. Yes cancels
        // the current conversions and allows the close; No keeps the window open.
        if (admin.isConversionInProgress())
        {
            Logger.getLogger("").info("canClose: conversion in progress");
            if (JOptionPane.showConfirmDialog(this, NbBundle.getMessage(ConversionTopComponent.class,
                        "ConversionTopComponent.cancelConversion.confirm.message"),
                    NbBundle.getMessage(ConversionTopComponent.class,
                        "ConversionTopComponent.cancelConversion.messageBox.title"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION)
            {
                Logger.getLogger("").info("canClose: close conversion");
                admin.cancelCurrentConversions();
                return true;
            } else
                return false;

        }
        return true;
    }

    /**
     * Persistence hooks delegate to the superclass; readProperties returns this window itself as
     * the restored object.
     */
    void writeProperties(Properties p) {
        writePropertiesImpl(p);
    }

    Object readProperties(Properties p) {
        readPropertiesImpl(p);
        Object ret = this;
        return ret;
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }

    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    /**
     * gets a ConversionTopComponent for the given logger resp. moves an existing
     * window to the foreground
     *
     * <i>A note</i>: this code relies on the member number of the logger unit
     * being unique, as it is used to distinguish TopComponents.
     *
     * @param unit the LoggerUnit for display
     * @return the created instance or the already existing instance
     */
    public static ConversionTopComponent get(LoggerUnit unit) 
    {
        ConversionTopComponent matchingInstance = null;
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) 
        {
            if (!(tc instanceof ConversionTopComponent))
                continue;
            ConversionTopComponent ctc = (ConversionTopComponent) tc;
            // The window's id key is compared with the unit's member number, and the first match
            // wins.
            if (ctc.getIdKey().equals(unit.getMbnr())) {
                matchingInstance = ctc;
                break;
            }
        }

        if (matchingInstance == null) 
        {
            BpngClient client;
            try {
                // Live units get a client built with flag true and the classifier "Conversion". On
                // an out-of-memory error from the library, a dialog is shown and null is returned,
                // so callers must handle null.
                client = new BpngClient(unit, true, "Conversion");
            } catch (BpngClientLibOutOfMemoryException ex) {
                ex.showDialog();
                return null;
            }
            client.setLogClassifier("Conversion", unit.getIP());
            // open() runs only for new windows; a matching window is returned as found.
            matchingInstance = new ConversionTopComponent(client, unit);
            matchingInstance.open();
        } 
        else 
        {
            // disable wait cursor if instance already existed
            Lookup.getDefault().lookup(ExplorerTCCursorSetter.class).setDefaultCursor();
        }
        return matchingInstance;
    }

    /**
     * gets a ConversionTopComponent for the given file resp. moves an existing
     * window to the foreground
     *
     * @param offlineData Location of archiv (zip file or directory)
     * @return the created instance or the already existing instance
     */
    public static ConversionTopComponent get(File offlineData) {
        ConversionTopComponent matchingInstance = null;
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (!(tc instanceof ConversionTopComponent)) {
                continue;
            }

            ConversionTopComponent ctc = (ConversionTopComponent) tc;
            // Offline windows are keyed by absolute path, so the same archive reached through
            // different relative paths still matches.
            if (ctc.getIdKey().equals(offlineData.getAbsolutePath())) {
                matchingInstance = ctc;
                break;
            }
        }

        if (matchingInstance == null) {
            // The logger unit is built from the archive, using the TSL member count read from the
            // archive data.
            LoggerUnit unit = LoggerUnit.getForOfflineFile(offlineData, BpngClientLibInterface.getNumTSLMembersFromOfflineData(offlineData.getAbsolutePath()));
            BpngClient client;
            try {
                // Offline archives get a client built with flag false; the log classifier uses the
                // file name rather than an IP address.
                client = new BpngClient(unit, false, "Conversion");
            } catch (BpngClientLibOutOfMemoryException ex) {
                ex.showDialog();
                return null;
            }
            client.setLogClassifier("Conversion", offlineData.getName());
            matchingInstance = new ConversionTopComponent(client, unit);
            matchingInstance.open();
        } else {
            // disable wait cursor if instance already existed
            Lookup.getDefault().lookup(ExplorerTCCursorSetter.class).setDefaultCursor();
        }
        return matchingInstance;
    }

    @Override
    protected void propertyChangeProgressInternal(boolean isInProgress) {

        // While in progress, the selected tab and the convert button are disabled, and a present
        // connectionObserver receives !isInProgress.
        conversionGroupsTabbedPane.getSelectedComponent().setEnabled(!isInProgress);
        convertCancelButton.setEnabled(!isInProgress);
        if (connectionObserver != null)
            connectionObserver.disconnectOnLoggerDisappearance(!isInProgress);
    }

    @Override
    protected void propertyChangeTotallyInitialisedInternal() {
        // After full initialisation, a split offline zip is reported together with the list of zip
        // paths that were considered.
        if (bpngClient.isSplittedOfflineZip()) {
            JOptionPane.showMessageDialog(this, NbBundle.getMessage(ConversionTopComponent.class,
                    "ConversionTopComponent.multiZip.message", bpngClient.getConsideredZipPaths()));
        }
    }

    
    @Override
    protected JPanel getActivePanel() {
        // The cast relies on a conversion tab being selected; the plus tab is disabled by
        // addConversionTab.
        return (ConversionGroupPanel) conversionGroupsTabbedPane.getSelectedComponent();
    }

    @Override
    protected DeviceTimeToolbar getDeviceTimeToolbar() {
        return deviceTimeToolbar;
    }

    @Override
    protected JToggleButton getShowMemoryUsageButton() {
        return showMemoryUsageButton;
    }

    @Override
    protected JToolBar getToolbar() {
        return this.jToolBar1;
    }

    @Override
    protected JComponent getContentPanel() {
        return contentPane;
    }

    @Override
    protected void updateTimeSpanCtrl() {
        ((ConversionGroupPanel) conversionGroupsTabbedPane.getSelectedComponent()).updateTimeSpanCtrl();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) 
    {
        switch(evt.getPropertyName()) 
        {
            case "conversionInProgress":
                // Expects a non-null Boolean new value. The button label switches between the
                // abort text and the convert text, and children are enabled only while no
                // conversion runs.
                conversionInProgress = ((Boolean) evt.getNewValue()).booleanValue();
                if (conversionInProgress) {
                    convertCancelButton.setText(NbBundle.getMessage(ConversionTopComponent.class, "DownloadConversionTopComponent.abortButton.label"));
                } else {
                    convertCancelButton.setText(NbBundle.getMessage(ConversionTopComponent.class, "ConversionTopComponent.convertCancelButton.text"));
                }
                enableTopComponentsChildren(!conversionInProgress);

                break;
            case "ENABLE_CONVERSION_BUTTON":
                // Lets other components enable or disable the convert button directly through an
                // event.
                convertCancelButton.setEnabled( (Boolean) evt.getNewValue() );
                break;
            default:
                // Every other property goes to the superclass unchanged.
                super.propertyChange(evt);
                break;
        }
    }

    /**
     * Start conversion with given settings in the GUI.
     */
    private void convertData() 
    {
        // Only the selected tab's path check can stop the whole start. Other tabs with invalid
        // paths are skipped without a message in the loop below.
        ConversionGroupPanel activePanel = (ConversionGroupPanel) conversionGroupsTabbedPane.getSelectedComponent();
        if (!activePanel.isPathValid()) {
            return;
        }
        String targetPath = activePanel.getTargetPath();
        // The first non-empty target path is remembered as the base directory only while none is
        // stored, so later conversions do not overwrite it.
        if (!targetPath.isEmpty() && BPNGClientGUIProperties.getDefault().clientGUIProperties.targetBaseDir.isEmpty()) {
            BPNGClientGUIProperties.getDefault().clientGUIProperties.targetBaseDir = targetPath; // take the first conversion path as base path
        }

        // collect conversion settings of the individual conversion group panels.
        ArrayList<ConversionPacket> conversionPackets = new ArrayList<ConversionPacket>();
        // Packets follow the order of conversionGroupPanels, which is the tab order.
        for (ConversionGroupPanel groupPanel : conversionGroupPanels) 
        {
            if (!groupPanel.isPathValid()) {
                continue;
            }
            ConversionPacket packet = new ConversionPacket();
            switch (groupPanel.getSelectionType()) 
            {
                case EVENT_SELECTION:
                    packet.setTableModelId(groupPanel.getEventTableModelId());
                    packet.setDataSelectionType(DataSelectionType.EVENT_SELECTION);
                    break;
                case TIMESPAN_SELECTION:
                {
                    // A time-span tab without valid spans aborts the whole conversion, not just
                    // its own packet, and no packet reaches the admin.
                    if (groupPanel.validTimeSpansAdded() == false)
                        return;
                    List<TimeSpan> spans = groupPanel.getSelectedTimeSpans();
                    // Each selected span becomes a DataSpan carrying start, end and the span's
                    // marker index as its id.
                    for (TimeSpan span : spans) {
                        DataSpan ds = new DataSpan();
                        ds.type = 1;
                        ds.start = span.getStartTime();
                        ds.end = span.getEndTime();
                        ds.id = span.getMarkerIndex();
                        packet.addTimeSpan(ds);
                    }
                    packet.setDataSelectionType(DataSelectionType.TIMESPAN_SELECTION);
                    break;
                }
                case TESTDRIVE_SELECTION:
                    packet.setDataSelectionType(DataSelectionType.TESTDRIVE_SELECTION);
                    packet.setTableModelId(groupPanel.getTestDriveTableModelId());
                    break;
                // Any other selection type leaves the packet with no selection type and no table
                // model id.
                default:
                    break;
            }
            // Target directory, formats and name complete the packet. The name is the tab title
            // plus topComponentTitleAdding, which closeTabActionPerformed rebuilds to close the
            // matching log tab. indexOf gives the tab index because list and tabs are aligned.
            // Formats are read with (true, true), unlike saveFormatSettings, which uses (false,
            // false).
            String target = groupPanel.getTargetPath();
            packet.setTargetDir(target);
            packet.setConversionFormats(groupPanel.getChannelFormatSelection(true, true));

            // append custom title to the tab title of this group panel
            packet.setPacketName(new StringBuilder(((TabTitlePanel) conversionGroupsTabbedPane.
                    getTabComponentAt(conversionGroupPanels.indexOf(groupPanel))).getTabTitle()).append(topComponentTitleAdding).toString());
            packet.setTopComponentTitle(title);
            conversionPackets.add(packet);
        }
        // Validation covers only the packets actually built. On failure nothing is converted and
        // only a log line is written here; checkFormatSelection has already shown the error.
        if (!checkFormatSelection(conversionPackets)) {
            log.log(Level.INFO, "Format selection check failed. Conversion not started.", clp);
            return;
        }

        // The admin runs the conversion and reports start and end back through the
        // conversionInProgress event.
        admin.convertData(conversionPackets);
    }

    /**
     * Set by the first recovery callback, so the progress bar switches mode and the cancel button
     * appears only once per window.
     */
    private boolean recovering;

    /**
     * Check if the selected formats really make sense. If not, then the given
     * conversion packets should be invalid.
     * @param conversionPackets
     * @return true if the format selection makes sense
     */
    private boolean checkFormatSelection(List<ConversionPacket> conversionPackets) 
    {
        // Both flags are collected across all packets. Each hint is shown at most once, after
        // every packet has passed its checks.
        boolean tsFormatSelected = false;
        boolean blfForStreamingSelected = false;
        for (ConversionPacket conversionPacket : conversionPackets) 
        {

            // counts serial and ethernet channels per GNLOG file; camera channels selected with the joined format are tracked
            class TwoInt { public int serial = 0; public int eth = 0; TwoInt(int serialCount, int ethCount) {this.serial = serialCount; this.eth = ethCount;} };
            // The duplicate-camera list and the GNLOG counters are created per packet, so the same
            // camera in two packets, or channels spread over packets, are not counted together.
            List<Integer> camChannelsWithJoindedFormat = new ArrayList<>();
            Map<Integer,TwoInt> map = new HashMap<>();

            for (ChannelFormatSelection cfs : conversionPacket.getConversionFormats()) 
            {
                if (cfs.getFormatId().equals("GNLOG"))
                {
                    // GNLOG selections with file id -1 are left out of the per-file counting.
                    if(cfs.getFileId() == -1)
                        continue;
                    if (!map.containsKey(cfs.getFileId()))
                        map.put(cfs.getFileId(), new TwoInt(0, 0));

                    if (cfs.getChannel().getChannelType() == ChannelType.CH_SERIAL)
                        map.get(cfs.getFileId()).serial++;
                    else if (cfs.getChannel().getChannelType() == ChannelType.CH_ETHERNET)
                        map.get(cfs.getFileId()).eth++;
                }
                
                // The first failed check shows a critical error and returns false, so later
                // selections and packets are not checked.
                if (!channelFormatMaster.checkDatabaseAssignment(cfs.getChannel(), cfs.getFormatId())) 
                {
                    ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(
                            ConversionTopComponent.class, "ChannelFormatsPanel.formatSelectionWarning.noDatabaseAssignedError"));
                    return false;
                }
                // check CAN database in case of analog to CAN conversion
                if(cfs.getChannel().getChannelType() == ChannelType.CH_ANALOG_IN &&
                   (cfs.getFormatId().equals("CANOE") || cfs.getFormatId().equals("BLF")) ) {
                   // Analog input converted to CANOE or BLF needs: pseudo messages switched on, an
                   // analog port setting for the channel's zero-based id, that setting active, and
                   // its CAN channel assigned a database whose path is non-empty and exists.
                   Map<Integer, DatabaseAssignment> canDatabaseAssignment =
                       BPNGClientProperties2.getDefault().getDatabaseAssignementsForChannelType(ChannelType.CH_CAN);
                   
                    if(!BPNGClientProperties2.getDefault().isWriteAnalogPseudoMessages()) {
                        ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(
                            ConversionTopComponent.class, "ConversionTopComponent.analogToCanNotActivated.error.text"));
                        return false;
                    }

                   
                   Map<Integer, AnalogPortPseudoSettings> aps = BPNGClientProperties2.getDefault().getAnalogPortSettings();                   
                   // index first holds the analog port key; it is then replaced by the mapped CAN
                   // channel, which the later lookups and the error text use.
                   int index = cfs.getChannel().getFinalIDZeroBased();
                   
                   if(!aps.containsKey(index)) {
                       ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(
                           ConversionTopComponent.class, "ConversionTopComponent.analogChannelNotConfiguredForCanPseudo.error.text"));
                       return false;
                   }
                   boolean isActive = aps.get(index).isActive;
                   index = aps.get(index).canChannel;
                   if(!isActive || !canDatabaseAssignment.containsKey(index) || canDatabaseAssignment.get(index).getDatabasePath().isEmpty()) {
                       ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(
                               ConversionTopComponent.class, "ConversionTopComponent.analogChannelNotConfiguredForCanPseudo.error.text"));
                       return false;
                   }
                   // The message shows index+1, so CAN channel 0 is reported as "1".
                   if(!new File(canDatabaseAssignment.get(index).getDatabasePath()).exists()) {
                       ErrorHandler.getDefault().handleCritical(String.format(
                               NbBundle.getMessage(ConversionTopComponent.class, "ConversionTopComponent.dbcFileDontExists.error.text"),
                               ""+(index+1)));
                       return false;
                   }
                }
                // Only the flags are set here; the hints they trigger are shown after the loop.
                if (cfs.getFormatId().equals("TS")) {
                    tsFormatSelected = true;
                } else if(cfs.getFormatId().equals("BLF") && cfs.getChannel().getChannelType().equals(ChannelType.CH_MOST150_STREAM)) {
                    blfForStreamingSelected = true;
                }
                // For remote connections, each camera may be selected with the joined MPEG4 format
                // once per packet. A camera is keyed by index+offset; for example index 1 with
                // offset 8 gives key 9, and a second selection with key 9 fails.
                if (bpngClient.isRemoteConnection() && cfs.getChannel().getChannelType() == ChannelType.CH_CAMERA &&
                        cfs.getFormatId().equals("MPEG4_JOINED")) {
                    if (!camChannelsWithJoindedFormat.contains(cfs.getChannel().getIndex() + cfs.getChannel().getOffset())) {
                        camChannelsWithJoindedFormat.add(cfs.getChannel().getIndex() + cfs.getChannel().getOffset());
                    } else {
                        ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(
                                ConversionTopComponent.class, "ConversionTopComponent.sameCamChannelTwiceAsJoined.hint"));
                        return false;
                    }
                }
            }
           
            // check if more than 3 Ethernet or 2 Serial channels are selected
            for( Map.Entry<Integer,TwoInt> entry : map.entrySet()) 
            {
                // Per GNLOG file, at most 3 Ethernet and 2 serial channels pass. Example: four
                // Ethernet selections with file id 5 give eth 4 and fail.
                if(entry.getValue().eth > 3) {
                    ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(ConversionTopComponent.class, "ConversionTopComponent.max3EthernetInGNLog.message"));                    
                    return false;
                }
                if(entry.getValue().serial > 2) {
                    ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(ConversionTopComponent.class, "ConversionTopComponent.max2SerialInGNLog.message"));                    
                    return false;                    
                }
            }
        }
        // The TS hint is a modal dialog. If "never again" is ticked, the flag is set and the GUI
        // properties are written to their XML file, so the hint stays hidden later.
        if (tsFormatSelected == true 
                && !BPNGClientGUIProperties.getDefault().clientGUIProperties.dontShowTSHintAgain) {
            DontShowAgainDialog dialog = new DontShowAgainDialog(WindowManager.getDefault().getMainWindow(), true, false);
           dialog.setLocationRelativeTo(null);
           dialog.setText(NbBundle.getMessage(ConversionTopComponent.class, "ConversionTopComponent.tsFormat.hint"));
           dialog.setVisible(true);
           if(dialog.isShowNeverAgainSelected()) {
               BPNGClientGUIProperties.getDefault().clientGUIProperties.dontShowTSHintAgain = true;
               BPNGClientGUIProperties.getDefault().writeToXmlFile();
           }
        }
 
        // Same pattern for BLF chosen on a MOST150 stream channel, with its own don't-show-again
        // flag.
        if (blfForStreamingSelected == true 
                && !BPNGClientGUIProperties.getDefault().clientGUIProperties.dontShowBLFHintForStreamingAgain) {
            DontShowAgainDialog dialog = new DontShowAgainDialog(WindowManager.getDefault().getMainWindow(), true, false);
           dialog.setLocationRelativeTo(null);
           dialog.setText(NbBundle.getMessage(ConversionTopComponent.class, "ConversionTopComponent.blfFormat.hint"));
           dialog.setVisible(true);
           if(dialog.isShowNeverAgainSelected()) {
               BPNGClientGUIProperties.getDefault().clientGUIProperties.dontShowBLFHintForStreamingAgain = true;
               BPNGClientGUIProperties.getDefault().writeToXmlFile();
           }
        }
        
        return true;
    }

    /**
     * Enables/disables child components of this TopComponent and the plus-button
     * for generating a new ConversionGroupPanel.
     *
     * @param b whether or not to enable the components
     */
    @Override
    protected void enableTopComponentsChildren(boolean b) {

        // Panel i and tab i share an index, so the title panel read at i belongs to this panel.
        for (int i = 0; i < conversionGroupPanels.size(); i++) {
            ConversionGroupPanel panel = conversionGroupPanels.get(i);
            panel.setEnabled(b);
            if (!bpngClient.isRemoteConnection()) {
                // Close labels are touched only for local sessions with more than two tabs, so a
                // lone conversion tab keeps the hidden close label set by addConversionTab.
                if (conversionGroupsTabbedPane.getTabCount() > 2) {
                    ((TabTitlePanel) conversionGroupsTabbedPane.getTabComponentAt(i)).setCloseLabelVisible(b);
                }
            }
        }
        if (addButton != null) {
            addButton.setEnabled(b);
        }
    }

    /**
     * Save the format and database settings in a file that may be
     * loaded into the data-selection for another recording, so the same
     * settings can be used.
     */
    private void saveFormatSettings() 
    {
        // Only the selected tab is saved; if something other than a ConversionGroupPanel is
        // selected, nothing is written.
        Component selectedComponent = conversionGroupsTabbedPane.getSelectedComponent();
        if (!(selectedComponent instanceof ConversionGroupPanel))
            return;

        ConversionGroupPanel activePanel = (ConversionGroupPanel) selectedComponent;
        ImportExportConversionSettings format
            = new ImportExportConversionSettings(activePanel.getChannelFormatSelection(false, false));
        // The file recentFormatSettings.xml is placed in the NetBeans configuration root.
        File file = new File(FileUtil.toFile(FileUtil.getConfigRoot()).getPath() + File.separator
                + "recentFormatSettings.xml");
        new JAXBIO().saveSettings(format, file);
    }

    @Override
    protected void switchVisiblePanel(JComponent newPanel, boolean showButtons) 
    {
        // initPanel is visible only when it is the panel being shown.
        initPanel.setVisible(newPanel.equals(initPanel));

        // replace the layout of this component
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        // Each call installs a fresh GroupLayout on this component, replacing the one from
        // initComponents. Only newPanel and, optionally, the button row are laid out.
        setLayout(layout);

        GroupLayout.ParallelGroup hGroup = layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(newPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
        GroupLayout.SequentialGroup vGroupSeq = layout.createSequentialGroup()
                .addComponent(newPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
                        javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED);
        // The button row matches the one in initComponents: expert, settings and convert,
        // right-aligned and baseline-aligned.
        if (showButtons) {
            hGroup.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(expertButton)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(settingsButton)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(convertCancelButton)
                    .addContainerGap());

            vGroupSeq.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(convertCancelButton)
                    .addComponent(settingsButton)
                    .addComponent(expertButton))
                    .addContainerGap();

        }
        layout.setHorizontalGroup(hGroup);

        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(vGroupSeq));
        repaint();
    }

    /**
     * This method is called when initialization of BpngClient failed due to an invalid 
     * (offline) TSL hierarchy. This method handles required actions to close
     * the current instance of this window.     
     * @param err The occurred error
     */
    @Override
    protected void onBpngInitializationFailedWithInvalidTSLCascading(BpngClientLibInterface.BPNGError err) 
    { 
        // An invalid TSL hierarchy makes the window close itself through the superclass, passing
        // the error along.
        closeTopComponentOnError(err); 
    }    

    @Override
    public boolean supportTestDrives() {
        return true;
    }

    @Override
    public boolean requiresInitializedDataChannels() {
        return true;
    }

    /** Helper class for items in the tab title */
    private class TabTitlePanel extends JPanel 
    {
        /**
         * Title text on the left and a close icon on the right; setOpaque(false) lets the tab
         * background show through.
         */
        private JLabel tabLabel = null;
        private JLabel closeLabel = null;

        public TabTitlePanel(final String title) {
            tabLabel = new JLabel(title);
            tabLabel.setFont(new Font("Tahoma", Font.PLAIN, 11));
            closeLabel = new JLabel("");
            closeLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
            closeLabel.setIcon(ImageGetter.getIcon("vista_close_enabled.png"));
            // The icon changes on hover and press. A release closes the tab only if the pointer is
            // still inside the label on screen, so pressing and dragging away does not close it.
            closeLabel.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseEntered(MouseEvent evt) {
                    JLabel label = (JLabel) evt.getSource();
                    label.setIcon(ImageGetter.getIcon("vista_close_rollover.png"));
                }

                @Override
                public void mouseExited(MouseEvent evt) {
                    JLabel label = (JLabel) evt.getSource();
                    label.setIcon(ImageGetter.getIcon("vista_close_enabled.png"));
                }

                @Override
                public void mousePressed(MouseEvent evt) {
                    JLabel label = (JLabel) evt.getSource();
                    label.setIcon(ImageGetter.getIcon("vista_close_pressed.png"));
                }

                @Override
                public void mouseReleased(MouseEvent evt) {
                    JLabel label = (JLabel) evt.getSource();
                    Rectangle bounds =
                            new Rectangle(label.getLocationOnScreen(), label.getSize());
                    if (bounds.contains(evt.getLocationOnScreen())) {
                        closeTabActionPerformed(evt);
                    }
                }
            });
            closeLabel.setFont(new Font("Tahoma", Font.PLAIN, 11));

            tabLabel.setOpaque(false);
            closeLabel.setOpaque(false);
            add(tabLabel);
            add(closeLabel);
            setOpaque(false);
        }

        /**
         * Called by addConversionTab, enableTopComponentsChildren and closeTabActionPerformed so
         * that the last remaining tab cannot be closed.
         */
        public void setCloseLabelVisible(boolean b) {
            closeLabel.setVisible(b);
        }

        private String getTabTitle() {
            // Trimming removes the padding put into local titles, for example the trailing spaces
            // of the " #1  " argument, so the title matches the log tab name.
            return tabLabel.getText().trim();
        }
    }

    /**
     * Adds a new tab representing a conversion properties group to the GUI.
     */
    private void addConversionTab() 
    {
        // The new panel reports property changes and data-selection events to this window.
        final ConversionGroupPanel conversionPanel = new ConversionGroupPanel(admin);
        conversionPanel.addPropertyChangeListenerCustom(this);
        conversionPanel.addDataSelectionPanelListener(this); //for communication with DataSelectionPanel
        // insert the panel after the last existing panel (before the button panel)
        int insertIndex = conversionGroupPanels.size();
        // create the tabs
        conversionGroupsTabbedPane.insertTab("", null, conversionPanel, null, insertIndex);
        // The title argument is " #n  " for local sessions and "" for remote ones. tabCnt is read
        // before it increments, so the first local tab gets " #1  ".
        TabTitlePanel tabTitle = new TabTitlePanel(NbBundle.
                getMessage(ConversionTopComponent.class,
                "ConversionTopComponent.jobTab.title", bpngClient.isRemoteConnection() ? "" : (" #" + tabCnt++ + "  ")));
        conversionGroupsTabbedPane.setTabComponentAt(insertIndex, tabTitle);
        // The selected index equals insertIndex, the new tab. Its title component was set on the
        // line above, so the stateChanged handler fired here can read the title.
        conversionGroupsTabbedPane.setSelectedIndex(conversionGroupPanels.size());
        conversionGroupPanels.add(conversionPanel);

        boolean plusTabActive = !bpngClient.isRemoteConnection();
        // update the close icons
        boolean closeVisible = false;
        if (plusTabActive) {
            // Close icons show only when at least two conversion tabs exist besides the plus tab.
            // Tabs [#1, +] give count 2, so icons stay hidden; [#1, #2, +] gives count 3, so they
            // show.
            closeVisible = conversionGroupsTabbedPane.getTabCount() > 2;
        }
        // update the enable status of the tabs
        int tabCount = 1;
        if (plusTabActive) {
            // Remote sessions have no plus tab and process only tab 0.
            tabCount = conversionGroupsTabbedPane.getTabCount() - 1;
        }
        int i;
        for (i = 0; i < tabCount; i++) {
            conversionGroupsTabbedPane.setEnabledAt(i, true);
            ((TabTitlePanel) conversionGroupsTabbedPane.getTabComponentAt(i)).setCloseLabelVisible(closeVisible);
        }
        if (plusTabActive) {
            // After the loop, i equals the plus tab's index; disabling it keeps its empty panel
            // from ever being selected.
            conversionGroupsTabbedPane.setEnabledAt(i, false);
        }
    }

    // Event based callbacks for buttons generating new tabs or removing existing tabs
    private void addButtonActionPerformed(ActionEvent evt) {
        addConversionTab();
    }

    private void closeTabActionPerformed(MouseEvent evt) {
        // The label's parent is its TabTitlePanel, and indexOfTabComponent gives that tab's index.
        JPanel p = (JPanel) ((JLabel) evt.getSource()).getParent();
        int i = conversionGroupsTabbedPane.indexOfTabComponent(p);

        // The title plus topComponentTitleAdding matches the packet name used for the log tab.
        String tabTitle = ((TabTitlePanel) conversionGroupsTabbedPane.getTabComponentAt(i)).getTabTitle();
        // need to adapt the title due to the topComponentTitleAdding in the loggerhandler
        tabTitle += topComponentTitleAdding;

        if (i != -1) {
            int index = conversionGroupsTabbedPane.getSelectedIndex();
            // When the selected tab is closed, selection moves first: to the next tab when closing
            // index 0, otherwise to the previous one. Index 1 is then another conversion tab,
            // because close labels only show when at least two exist.
            if (index == i) {
                if (index == 0) {
                    conversionGroupsTabbedPane.setSelectedIndex(i + 1);
                } else {
                    conversionGroupsTabbedPane.setSelectedIndex(i - 1);
                }
            }
            // Tab and list entry are removed at the same index, which keeps list and tabs aligned.
            conversionGroupsTabbedPane.remove(i);
            ConversionGroupPanel remove = conversionGroupPanels.remove(i);
            if (remove != null) {
                remove.removePropertyChangeListener(this);
            }
        }

        // Closes the log output tab named like this group's conversion packet.
        admin.getLogOutputHandler().closeLogTab(tabTitle);
        // hide the close labels if only one conversion tab and the plus tab remain

        boolean closeVisible = conversionGroupsTabbedPane.getTabCount() > 2;
        // Close labels are refreshed on every tab except the last, the plus tab, and hidden once a
        // single conversion tab remains.
        for (i = 0; i < conversionGroupsTabbedPane.getTabCount() - 1; i++) {
            ((TabTitlePanel) conversionGroupsTabbedPane.getTabComponentAt(i)).setCloseLabelVisible(closeVisible);
        }
    }
}
