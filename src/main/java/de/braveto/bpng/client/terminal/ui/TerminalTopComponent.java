/*
 * Swing window of a NetBeans platform client that shows the terminal task table, lets the user
 * start or stop terminal scanning, and counts task outcomes (error, OK, prevented) over a time
 * span chosen in a combo box. The table's data and column models come from the shared
 * TerminalAdmin. The component listens to the admin's terminal database, so relevant updates
 * refresh the three counters. Counters are recomputed by updateTaskStateOverview, which can run on
 * the event thread, on a one-shot startup thread that retries until the database answers, or on a
 * timer thread that repeats while a bounded span is selected. Whichever thread computes them, the
 * counter labels are always written on the event dispatch thread. Callers get an instance through
 * findInstance or through the singleton that getDefault creates lazily.
 */
package de.braveto.bpng.client.terminal.ui;

import de.braveto.bpng.client.app.ui.TMBackgroundPanel;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.ui.topcomponent.TMTopComponent;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.terminal.ClientModeSwitcher;
import de.braveto.bpng.client.terminal.TerminalAdmin;
import de.braveto.bpng.client.terminal.TerminalTableModel;
import de.braveto.bpng.client.terminal.db.TdbEntry;
import de.braveto.bpng.client.terminal.db.ui.HistoryDisplayRange;
import de.braveto.bpng.client.terminal.db.ui.TerminalDbViewPanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.xml.ws.Holder;

import org.netbeans.api.options.OptionsDisplayer;
import org.openide.awt.Mnemonics;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Registered with the window system under the ID also held in PREFERRED_ID; PERSISTENCE_NEVER
 * tells the window system not to save this component between sessions.
 */
@TopComponent.Description(
    preferredID = "TerminalTopComponent",
persistenceType = TopComponent.PERSISTENCE_NEVER)
public final class TerminalTopComponent extends TMTopComponent{

    /**
     * Must match both the preferredID in the annotation and the string looked up in findInstance,
     * or that lookup falls back to getDefault.
     */
    public static final String PREFERRED_ID = "TerminalTopComponent"; //NOI18N
    /**
     * Singleton used by getDefault; it is read and written only inside the synchronized static
     * methods, so the class lock guards it.
     */
    private static TerminalTopComponent instance;
    /**
     * Shared admin that supplies the table models and the terminal database, and holds the
     * scanning state that the start/stop button toggles.
     */
    private final TerminalAdmin admin;
    private final TerminalTableModel terminalTableModel;
    private final TerminalTableColumnModel terminalTableColumnModel;
    /**
     * Details dialog panel, created on the first click of the details button and reused for every
     * later click.
     */
    private TerminalDbViewPanel dbView;
    /**
     * Localized labels for the history combo. Their order defines the combo indices that
     * updateTaskStateOverview and getDisplayRange switch on, and the last entry (index 5) falls to
     * the default branch of both switches.
     */
    private final String[] historySpans;
    /**
     * Loop flag of the timer thread; it is volatile so that a false written by the event thread is
     * seen by the worker without further locking.
     */
    private volatile boolean runTimerThread;
    /**
     * Current periodic refresh thread, or null when none has been started or the last one was
     * stopped by selecting the final span.
     */
    private Thread timerThread;

    private JLabel banner;
    private JCheckBox compactViewCheckBox;
    private JButton detailsButton;
    private JLabel errorCounter;
    private Box.Filler filler1;
    private JPanel footerPanel;
    private JPanel headerPanel;
    private JLabel helpLabel;
    private JComboBox<String> historyTimeSpanCombo;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JLabel okCounter;
    private JLabel preventCounter;
    private JButton settingsButton;
    private JButton startStopButton;
    private JPanel tableBackgroundPanel;
    private JScrollPane tableScrollPane;
    private JTable terminalTable;
    private JButton testButton;
    
    /**
     * Connects the component to the shared admin and its database before building the UI, then
     * starts the initial counter refresh.
     */
    public TerminalTopComponent() {
        unit = LoggerUnit.getEmpty(PREFERRED_ID);
        admin = TerminalAdmin.getInstance();
        // From here on, propertyChange receives this database's events and turns the relevant ones
        // into counter refreshes.
        admin.getTerminalDb().addPropertyChangeListener(this);
        terminalTableModel = admin.getTableModel();
        terminalTableColumnModel = admin.getTableColumnModel();
        dbView = null;
        this.historySpans = new String[] {
            NbBundle.getMessage(TerminalTopComponent.class, "TerminalTopComponent.historySpans.value1"),
            NbBundle.getMessage(TerminalTopComponent.class, "TerminalTopComponent.historySpans.value2"),
            NbBundle.getMessage(TerminalTopComponent.class, "TerminalTopComponent.historySpans.value3"),
            NbBundle.getMessage(TerminalTopComponent.class, "TerminalTopComponent.historySpans.value4"),
            NbBundle.getMessage(TerminalTopComponent.class, "TerminalTopComponent.historySpans.value5"),
            NbBundle.getMessage(TerminalTopComponent.class, "TerminalTopComponent.historySpans.value6")
        };
        // Must run before the following lines, which use the test button, the combo and the scroll
        // pane that it creates.
        initComponents();
        // The test button is shown only when expert mode is on and the application is running in
        // debugging mode.
        testButton.setVisible(HiddenFeatures.getDefault().isExpertMode() && CommonFunctions.isDebuggingApp());
        // Selects the last, unbounded span by default. The combo's action listener is already
        // attached, so this selection can reach historyTimeSpanComboActionPerformed, which
        // refreshes the counters and, for the last index, leaves no timer thread running.
        historyTimeSpanCombo.setSelectedItem(historySpans[historySpans.length-1]);
        // Makes the viewport transparent so the background behind the non-opaque table shows
        // through.
        tableScrollPane.getViewport().setOpaque(false);
        setName(NbBundle.getMessage(TerminalTopComponent.class, "CTL_TerminalTopComponent"));
        runTimerThread = false;
        this.timerThread = null;
        // Starts the one-shot refresh that fills the counters as soon as the database answers,
        // whatever span is selected.
        startTaskStateUpdateThread();
    }

    /**
     * The progress hooks of the base class do nothing in this component.
     */
    @Override
    protected void startProgressInternal() {
    }

    @Override
    protected void stopProgressInternal() {
    }
    
    /**
     * Returns whether the client may close. If any table row reports a running task, the user
     * decides through a Yes/No warning dialog: Yes allows closing, while No or dismissing the
     * dialog refuses. With no running task, including an empty table, the result of the base
     * TopComponent canClose decides.
     */
    public boolean canCloseClient() {
        boolean taskRunning = false;
        TerminalTableModel tableModel = admin.getTableModel();
        // Stops at the first row with a running task, since one such row is enough to require
        // confirmation.
        for (int i=0;i<tableModel.getRowCount();i++){
            if (!tableModel.getRowAt(i).noTaskRunning()){
                taskRunning = true;
                break;
            }
        }
        
        if (taskRunning) {
            if(JOptionPane.showConfirmDialog(this, NbBundle.getMessage(TerminalTopComponent.class, "TerminalTopComponent.closeWhileTaskInProgress.confirm.text"),
                NbBundle.getMessage(TerminalTopComponent.class, "TerminalTopComponent.closeWhileTaskInProgress.messageBox.title"),
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
                return true;
            } else {
                return false;
            }
        } else {
            return super.canClose();
        }
    }
    
    /**
     * Generated builder. It creates the header (banner, settings, start/stop, help), the table
     * area and the footer (compact-view box, test button, history panel with counters and details
     * button), and stacks them vertically.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        headerPanel = new TMBackgroundPanel();
        // Spacer fixed at 15 pixels wide, placed left of the banner. Its maximum height would let
        // it stretch, but the vertical group below pins it at 70.
        filler1 = new Box.Filler(new Dimension(15, 0), new Dimension(15, 0), new Dimension(15, 32767));
        banner = new JLabel();
        settingsButton = new JButton();
        startStopButton = new JButton();
        helpLabel = new JLabel();
        footerPanel = new TMBackgroundPanel();
        jPanel1 = new JPanel();
        historyTimeSpanCombo = new JComboBox<>();
        detailsButton = new JButton();
        errorCounter = new JLabel();
        okCounter = new JLabel();
        jLabel3 = new JLabel();
        jLabel1 = new JLabel();
        preventCounter = new JLabel();
        compactViewCheckBox = new JCheckBox();
        testButton = new JButton();
        tableBackgroundPanel = new JPanel();
        tableScrollPane = new JScrollPane();
        // Created as a TerminalTable although the field is declared as JTable;
        // compactViewCheckBoxActionPerformed casts it back to reach setCompactView.
        terminalTable = new TerminalTable();

        headerPanel.setBackground(new Color(0, 158, 224));

        banner.setFont(new Font("Tahoma", 1, 24)); // NOI18N
        banner.setForeground(new Color(255, 255, 255));
        banner.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/terminal48x48.png"))); // NOI18N
        Mnemonics.setLocalizedText(banner, NbBundle.getMessage(TerminalTopComponent.class, "TerminalTopComponent.banner.text")); // NOI18N

        Mnemonics.setLocalizedText(settingsButton, NbBundle.getMessage(TerminalTopComponent.class, "TerminalTopComponent.settingsButton.text")); // NOI18N
        settingsButton.setFocusPainted(false);
        settingsButton.setOpaque(false);
        settingsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                settingsButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(startStopButton, NbBundle.getMessage(TerminalTopComponent.class, "TerminalTopComponent.startStopButton.text")); // NOI18N
        startStopButton.setFocusPainted(false);
        startStopButton.setOpaque(false);
        startStopButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                startStopButtonActionPerformed(evt);
            }
        });

        helpLabel.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/help.png"))); // NOI18N
        Mnemonics.setLocalizedText(helpLabel, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/Bundle").getString("TerminalTopComponent.helpLabel.text")); // NOI18N
        helpLabel.setHorizontalTextPosition(SwingConstants.LEADING);
        helpLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                helpLabelMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                helpLabelMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                helpLabelMouseExited(evt);
            }
        });

        GroupLayout headerPanelLayout = new GroupLayout(headerPanel);
        headerPanel.setLayout(headerPanelLayout);
        // The filler and banner sit on the left, with a flexible gap of at least 145 pixels. The
        // settings and start/stop buttons, with the help label above them, are right-aligned.
        headerPanelLayout.setHorizontalGroup(headerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, headerPanelLayout.createSequentialGroup()
                .addComponent(filler1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(banner)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 145, Short.MAX_VALUE)
                .addGroup(headerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, headerPanelLayout.createSequentialGroup()
                        .addComponent(settingsButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(startStopButton))
                    .addComponent(helpLabel, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        headerPanelLayout.setVerticalGroup(headerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, headerPanelLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(filler1, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
            .addGroup(headerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(headerPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(headerPanelLayout.createSequentialGroup()
                        .addComponent(helpLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                        .addGroup(headerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(startStopButton)
                            .addComponent(settingsButton)))
                    .addComponent(banner))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        footerPanel.setBackground(new Color(0, 158, 224));

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/Bundle").getString("TerminalTopComponent.jPanel1.border.title"))); // NOI18N
        jPanel1.setOpaque(false);

        // The combo model is built straight from historySpans, so combo index i shows
        // historySpans[i]; the index switches depend on this order.
        historyTimeSpanCombo.setModel(new DefaultComboBoxModel<>(historySpans));
        historyTimeSpanCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                historyTimeSpanComboActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(detailsButton, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/Bundle").getString("TerminalTopComponent.detailsButton.text")); // NOI18N
        detailsButton.setFocusPainted(false);
        detailsButton.setOpaque(false);
        detailsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                detailsButtonActionPerformed(evt);
            }
        });

        errorCounter.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/error.png"))); // NOI18N
        Mnemonics.setLocalizedText(errorCounter, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/Bundle").getString("TerminalTopComponent.errorCounter.text")); // NOI18N
        errorCounter.setToolTipText(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/Bundle").getString("TerminalTopComponent.errorCounter.toolTipText")); // NOI18N

        okCounter.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/checkmark_green.png"))); // NOI18N
        Mnemonics.setLocalizedText(okCounter, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/Bundle").getString("TerminalTopComponent.okCounter.text")); // NOI18N
        okCounter.setToolTipText(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/Bundle").getString("TerminalTopComponent.okCounter.toolTipText")); // NOI18N

        Mnemonics.setLocalizedText(jLabel3, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/Bundle").getString("TerminalTopComponent.jLabel3.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/Bundle").getString("TerminalTopComponent.jLabel1.text")); // NOI18N

        preventCounter.setIcon(new ImageIcon(getClass().getResource("/de/braveto/bpng/client/images/prevented.png"))); // NOI18N
        Mnemonics.setLocalizedText(preventCounter, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/Bundle").getString("TerminalTopComponent.preventCounter.text")); // NOI18N
        preventCounter.setToolTipText(NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/Bundle").getString("TerminalTopComponent.preventCounter.toolTipText")); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The counters and their separator labels follow the combo in one row, and the flexible
        // unrelated gap pushes the details button to the right edge.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(historyTimeSpanCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(errorCounter)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(okCounter)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preventCounter)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, -1, Short.MAX_VALUE)
                .addComponent(detailsButton)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(historyTimeSpanCombo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(detailsButton)
                    .addComponent(errorCounter)
                    .addComponent(okCounter)
                    .addComponent(jLabel3)
                    .addComponent(jLabel1)
                    .addComponent(preventCounter))
                .addGap(0, 6, Short.MAX_VALUE))
        );

        compactViewCheckBox.setForeground(new Color(0, 28, 75));
        Mnemonics.setLocalizedText(compactViewCheckBox, NbBundle.getMessage(TerminalTopComponent.class, "TerminalTopComponent.compactViewCheckBox.text")); // NOI18N
        compactViewCheckBox.setOpaque(false);
        compactViewCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                compactViewCheckBoxActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(testButton, NbBundle.getBundle("de/braveto/bpng/client/terminal/ui/Bundle").getString("TerminalTopComponent.testButton.text")); // NOI18N
        testButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                testButtonActionPerformed(evt);
            }
        });

        GroupLayout footerPanelLayout = new GroupLayout(footerPanel);
        footerPanel.setLayout(footerPanelLayout);
        footerPanelLayout.setHorizontalGroup(footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, footerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(compactViewCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
                .addComponent(testButton)
                .addGap(18, 18, 18)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        footerPanelLayout.setVerticalGroup(footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(footerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(footerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(footerPanelLayout.createSequentialGroup()
                        .addGroup(footerPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(compactViewCheckBox)
                            .addComponent(testButton))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        tableScrollPane.setOpaque(false);

        // Columns are not generated from the model; the shared column model installed below
        // supplies them instead, and this keeps setModel from rebuilding them.
        terminalTable.setAutoCreateColumnsFromModel(false);
        terminalTable.setBackground(new Color(240, 240, 240));
        terminalTable.setModel(terminalTableModel);
        // With auto-resize off, columns keep their own widths and the scroll pane scrolls
        // horizontally when they exceed the view.
        terminalTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        terminalTable.setOpaque(false);
        terminalTable.setShowHorizontalLines(false);
        terminalTable.setShowVerticalLines(false);
        terminalTable.getTableHeader().setReorderingAllowed(false);
        tableScrollPane.setViewportView(terminalTable);
        // Installed after setModel so that the admin's column layout is the one displayed.
        terminalTable.setColumnModel(terminalTableColumnModel);

        GroupLayout tableBackgroundPanelLayout = new GroupLayout(tableBackgroundPanel);
        tableBackgroundPanel.setLayout(tableBackgroundPanelLayout);
        tableBackgroundPanelLayout.setHorizontalGroup(tableBackgroundPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tableBackgroundPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(tableScrollPane)
                .addGap(0, 0, 0))
        );
        tableBackgroundPanelLayout.setVerticalGroup(tableBackgroundPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tableBackgroundPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(headerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(footerPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(tableBackgroundPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Header and footer keep their preferred heights, so only the table area between them
        // takes extra vertical space.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(headerPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(tableBackgroundPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(footerPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Toggles scanning. A wait cursor marks a toggle in progress, and clicks during it are
     * ignored. When stopping while the table has rows, the user must confirm through a dialog
     * built from three hints. Afterwards the button shows the opposite action (start after
     * stopping, stop after starting) and the cursor is reset.
     */
    private void startStopButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_startStopButtonActionPerformed
        if (this.getCursor().getType()==Cursor.WAIT_CURSOR){
            return;
        }
        String newButtonText;
        if (admin.isTerminalScanning()){
            if (terminalTableModel.getRowCount()>0){
                StringBuilder message = new StringBuilder();
                message.append(NbBundle.getMessage(ClientModeSwitcher.class, "ClientModeSwitcher.terminalWillStop.hint1b"));
                message.append(NbBundle.getMessage(ClientModeSwitcher.class, "ClientModeSwitcher.terminalWillStop.hint2"));
                message.append("\n\n");
                message.append(NbBundle.getMessage(ClientModeSwitcher.class, "ClientModeSwitcher.terminalWillStop.hint3b"));
                // The default dialog offers Yes, No and Cancel. OK_OPTION has the same value as
                // YES_OPTION, so only Yes continues and any other answer leaves scanning running.
                int ret = JOptionPane.showConfirmDialog(WindowManager.getDefault().getMainWindow(), message);
                if (ret != JOptionPane.OK_OPTION){
                    return;
                }
            }
            newButtonText = NbBundle.getMessage(TerminalTopComponent.class, "TerminalTopComponent.startStopButton.text.start");
            // The wait cursor is set only on the stopping path; starting leaves the cursor
            // unchanged until the reset below.
            TerminalTopComponent.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        }
        else {
            newButtonText = NbBundle.getMessage(TerminalTopComponent.class, "TerminalTopComponent.startStopButton.text.stop");
        }
        // Runs synchronously on the event thread, so the wait cursor stays for the whole toggle
        // call and is cleared only after it returns.
        admin.toggleRunning();
        startStopButton.setText(newButtonText);
        TerminalTopComponent.this.setCursor(null);
    }//GEN-LAST:event_startStopButtonActionPerformed

    /**
     * Opens the options dialog at the category registered under this ID.
     */
    private void settingsButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_settingsButtonActionPerformed
        OptionsDisplayer.getDefault().open("TerminalOptions");//NOI18N
    }//GEN-LAST:event_settingsButtonActionPerformed

    /**
     * Switches the table's compact view, then fires a data change so every row is rendered again
     * with the new setting.
     */
    private void compactViewCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_compactViewCheckBoxActionPerformed
        ((TerminalTable)terminalTable).setCompactView(compactViewCheckBox.isSelected());
        terminalTableModel.fireTableDataChanged();
    }//GEN-LAST:event_compactViewCheckBoxActionPerformed

    /**
     * The panel is created once and kept in dbView. Each click shows it again and passes the range
     * that matches the current combo selection.
     */
    private void detailsButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_detailsButtonActionPerformed
        if (dbView == null) {
            dbView = new TerminalDbViewPanel(admin.getTerminalDb());
        }
        dbView.createAndShowGUI(this);
        dbView.setHistoryDisplayRange(getDisplayRange());
    }//GEN-LAST:event_detailsButtonActionPerformed

    /**
     * Refreshes the counters at once for the new span, then starts, restarts or stops the periodic
     * refresh thread to suit that span.
     */
    private void historyTimeSpanComboActionPerformed(ActionEvent evt) {//GEN-FIRST:event_historyTimeSpanComboActionPerformed
        updateTaskStateOverview();
        checkAndStartTimeThread();
    }//GEN-LAST:event_historyTimeSpanComboActionPerformed

    /**
     * Empty handler; the button is hidden unless expert mode and debugging mode are both on.
     */
    private void testButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_testButtonActionPerformed
    }//GEN-LAST:event_testButtonActionPerformed

    /**
     * Shows a hand cursor while the pointer is over the help label; helpLabelMouseExited restores
     * the default cursor.
     */
    private void helpLabelMouseEntered(MouseEvent evt) {//GEN-FIRST:event_helpLabelMouseEntered
        this.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }//GEN-LAST:event_helpLabelMouseEntered

    private void helpLabelMouseExited(MouseEvent evt) {//GEN-FIRST:event_helpLabelMouseExited
        this.setCursor(null);
    }//GEN-LAST:event_helpLabelMouseExited

    /**
     * Opens the manual link from the resource bundle in the system browser when the desktop
     * supports browsing; otherwise nothing happens. A malformed link or a browser failure is only
     * reported through Exceptions.printStackTrace.
     */
    private void helpLabelMouseClicked(MouseEvent evt) {//GEN-FIRST:event_helpLabelMouseClicked
        Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
        if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
            String link;
            link = NbBundle.getMessage(TerminalTopComponent.class, "TerminalTopComponent.manualLink");
            try {
                desktop.browse(new URI(link));
            } catch (IOException | URISyntaxException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }//GEN-LAST:event_helpLabelMouseClicked
        
    /**
     * Sets the start/stop label from the admin's scanning state each time the window opens, so the
     * label follows that state rather than the last click.
     */
    @Override
    public void componentOpened() {
        if (admin!=null && admin.isTerminalScanning()){
            startStopButton.setText(NbBundle.getMessage(TerminalTopComponent.class, "TerminalTopComponent.startStopButton.text.stop"));
        }
        else {
            startStopButton.setText(NbBundle.getMessage(TerminalTopComponent.class, "TerminalTopComponent.startStopButton.text.start"));
        }
    }
    
    /**
     * Clears the timer loop flag and stops scanning if it is running. The timer thread is not
     * interrupted here, so it leaves its loop after its current sleep, which can last up to 15
     * seconds.
     */
    @Override
    public void componentClosed() {
        runTimerThread = false;
        if (admin!=null && admin.isTerminalScanning()){
            admin.toggleRunning();
        }
    }
    
    /**
     * Stores only a version marker.
     */
    void writeProperties(Properties p) {
        p.setProperty("version", "1.0");
    }
    
    /**
     * Reads the version marker without using it.
     */
    void readProperties(Properties p) {
        @SuppressWarnings("unused")
        String version = p.getProperty("version");
    }
    
    /**
     * Gets the lazily created default instance.
     */
    public static synchronized TerminalTopComponent getDefault() {
        if (instance == null) {
            instance = new TerminalTopComponent();
        }
        return instance;
    }
    
    /**
     * Obtains the TerminalTopComponent instance from the window system,
     * falling back to {@link #getDefault}.
     */
    public static synchronized TerminalTopComponent findInstance() {
        // Looks the component up by its ID string. A null result means the window system knows no
        // such component, and the method logs a warning and falls back to the singleton.
        TopComponent win = WindowManager.getDefault().findTopComponent("TerminalTopComponent");
        if (win == null) {
            Logger.getLogger(TerminalTopComponent.class.getName()).log(Level.WARNING, "Cannot find {0} component. It will not be located properly in the window system.", PREFERRED_ID);
            return getDefault();
        }
        // A component of another type registered under the same ID also leads to a warning and the
        // getDefault fallback.
        if (win instanceof TerminalTopComponent) {
            return (TerminalTopComponent) win;
        }
        Logger.getLogger(TerminalTopComponent.class.getName()).log(Level.WARNING,
                "There seem to be multiple components with the ''{0}'' ID. That is a potential source of errors and unexpected behavior.",
                PREFERRED_ID);
        return getDefault();
    }
    
    /**
     * Computes the cutoff time for the selected span and asks the terminal database for error, OK
     * and prevented counts since then. On success it writes the counts to the three labels on the
     * event thread. It returns the database call's result, which both refresh threads use to
     * choose their retry delay. Example: index 1 at time t ms gives t − 86,400,000 (24 ×
     * 3,600,000), which is passed on as (t − 86,400,000) × 1000.
     */
    private boolean updateTaskStateOverview() {
        long sinceInMilliSec;
        // The cases follow the order of historySpans. Any other index, including 5 for the last
        // entry and -1 when nothing is selected, gets a cutoff of 0.
        switch (historyTimeSpanCombo.getSelectedIndex()) {
            case 0:
                // 12 hours
                sinceInMilliSec = System.currentTimeMillis()-43200000L;
                break;
            case 1:
                // 24 hours
                sinceInMilliSec = System.currentTimeMillis()-86400000L;
                break;
            case 2:
                // 48 hours
                sinceInMilliSec = System.currentTimeMillis()-172800000L;
                break;
            case 3:
                // 3 days
                sinceInMilliSec = System.currentTimeMillis()-259200000L;
                break;
            case 4:
                // 7 days
                sinceInMilliSec = System.currentTimeMillis()-604800000L;
                break;
            default:
                sinceInMilliSec = 0;
        }
        // The holders serve as out-parameters that getTaskStateSummary fills; they are final so
        // the Runnable below can read them.
        final Holder<Integer> errors = new Holder<>();
        final Holder<Integer> oks = new Holder<>();
        final Holder<Integer> prevented = new Holder<>();
        // The cutoff is multiplied by 1000 before the call, so the database receives it in a unit
        // 1000 times finer than milliseconds; a cutoff of 0 stays 0.
        boolean ret = admin.getTerminalDb().getTaskStateSummary(sinceInMilliSec*1000, errors, oks, prevented);
        if (ret) {
            Runnable run = new Runnable() {
                
                @Override
                public void run() {
                    TerminalTopComponent.this.errorCounter.setText(""+errors.value);
                    TerminalTopComponent.this.okCounter.setText(""+oks.value);
                    TerminalTopComponent.this.preventCounter.setText(""+prevented.value);
                }
            };
            // Runs the label update inline when already on the event thread; otherwise it is
            // queued there.
            if (SwingUtilities.isEventDispatchThread()) {
                run.run();
            } else {
                SwingUtilities.invokeLater(run);
            }
        }
        return ret;
    }
    
    /**
     * Keeps at most one timer thread of its own. For any span except the last, a running thread is
     * stopped and joined, then a new loop starts that refreshes every 15 s after a success and
     * every 100 ms after a failure. For the last span it stops and joins the thread and clears the
     * reference, so the unbounded span gets no periodic refresh.
     */
    private void checkAndStartTimeThread() {
        if (historyTimeSpanCombo.getSelectedIndex()!=historySpans.length-1) {
            if (timerThread!=null){
                // The flag is cleared before the interrupt so that the woken thread sees false and
                // leaves its while loop instead of sleeping again.
                runTimerThread = false;
                timerThread.interrupt();
                try {
                    // Blocks the caller, normally the event thread, until the old loop ends; the
                    // interrupt above means the wait is not held up by a 15-second sleep.
                    timerThread.join();
                } catch (InterruptedException e) {
                    // this exception should never be called
                }
            }
            runTimerThread = true;
            timerThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // An interrupt only ends the current sleep; the loop exits solely through the
                    // flag.
                    while (runTimerThread) {
                        try {
                            if (!updateTaskStateOverview()) {
                                Thread.sleep(100);
                            } else {
                                Thread.sleep(15000);
                            }
                        } catch (InterruptedException e) {
                            // this one is on purpose
                        }
                    }
                }
            });
            timerThread.start();
        } else {
            runTimerThread = false;
            if (timerThread != null) {
                timerThread.interrupt();
                try {
                    timerThread.join();
                } catch (InterruptedException e) {
                    // this exception should never be called
                }
                // Null records that no timer thread exists, so the next bounded selection skips
                // the stop step.
                timerThread = null;
            }
        }
    }

    /**
     * Handles database events. An entry update refreshes the counters only when its changed
     * column, carried in the event's old value, is one of the task-state columns in
     * TdbEntry.taskStateColumnNameMap. A whole-database update always refreshes. Other property
     * names are ignored.
     */
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        String propName = pce.getPropertyName();
        if (propName.equals("TerminalDbEntryUpdate")){//NOI18N
            String columnName = (String) pce.getOldValue();
            if (TdbEntry.taskStateColumnNameMap.containsValue(columnName)) {
                // Entry updates are moved to the event thread when they arrive on another thread.
                if (SwingUtilities.isEventDispatchThread()) {
                    updateTaskStateOverview();
                } else {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            updateTaskStateOverview();
                        }
                    });
                }
            }
        } else if (propName.equals("TerminalDataBaseUpdate")){//NOI18N
            // This branch calls updateTaskStateOverview on whichever thread fired the event; the
            // label writes inside it still go through the event thread.
            updateTaskStateOverview();
        }
    }
    
    /**
     * Must use the same index order as the switch in updateTaskStateOverview, so the details view
     * covers the same span as the counters. Index 5, or -1, yields ALL_TASK.
     */
    private HistoryDisplayRange getDisplayRange() {
        int selectedIndex = historyTimeSpanCombo.getSelectedIndex();
        switch (selectedIndex) {
            case 0:
                return HistoryDisplayRange.LAST_12_HOURS;
            case 1:
                return HistoryDisplayRange.LAST_24_HOURS;
            case 2:
                return HistoryDisplayRange.LAST_48_HOURS;
            case 3:
                return HistoryDisplayRange.LAST_3_DAYS;
            case 4:
                return HistoryDisplayRange.LAST_7_DAYS;
            default:
                return HistoryDisplayRange.ALL_TASK;
        }
    }
    
    /**
     * Starts a one-shot thread that calls updateTaskStateOverview every 50 ms until the first
     * success, then ends. It runs whatever span is selected, so the counters appear as soon as the
     * database can answer, even when no timer thread exists.
     */
    private void startTaskStateUpdateThread() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // An interrupt only shortens the wait; the loop ends only when a summary succeeds.
                while (!updateTaskStateOverview()) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        // this one is on purpose
                    }
                }
            }
        });
        thread.start();
    }

}
