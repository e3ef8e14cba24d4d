/*
 * Window that shows one progress panel per device during a multi-device firmware update. The
 * constructor builds the panels keyed by device mbnr; createAndShowGUI lays them out sorted by
 * key, sets each bar's maximum, shows the frame and starts the elapsed-time thread. propertyChange
 * routes "progress" and "progressMsg" events to the panel whose key matches the event. The window
 * cannot be closed until activateCloseButton(true); the close button then refreshes the parent and
 * disposes the frame.
 */
package de.braveto.bpng.client.ui;

import de.braveto.bpng.client.firmwareupdater.worker.FirmwareDeviceBundle;
import de.braveto.bpng.client.fwupdatemanager.PropertyChangeInfoObject;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public class MultiUpdateProgressFrame extends JFrame implements UpdateProgressInterface {

    /**
     * For debugging purpose.
     */
    private final static boolean DEBUG = false;
    private final String deviceName;
    /**
     * Keyed by mbnr string; a device present in several sets gets only one panel, the last one
     * built.
     */
    private final Map<String, ProgressPanel> panels;
    private final static Logger LOGGER = Logger.getLogger(MultiUpdateProgressFrame.class.getName());
    /**
     * Built in the constructor with this frame as its target and started in createAndShowGUI; a
     * Thread can start only once, so that method must run only once.
     */
    private final Thread ellapsedTimeThread;

    private final FWUpdaterPanelAccess parent;

    /**
     * Creates new form MultiUpdateProgressFrame with one progress panel per device.
     */
    public MultiUpdateProgressFrame(final FWUpdaterPanelAccess parent, Collection<Set<FirmwareDeviceBundle>> stati, String deviceName) {
        this.deviceName = deviceName;
        // deviceName is assigned first because initComponents puts it into the title.
        initComponents();
        // With DO_NOTHING_ON_CLOSE from initComponents, the window stays open until
        // activateCloseButton(true).
        closeButton.setEnabled(false);

        this.panels = new HashMap<>();

        this.parent = parent;


        for(Set<FirmwareDeviceBundle> set : stati){
            for(FirmwareDeviceBundle status : set){
                StringBuilder borderName = new StringBuilder();
                borderName.append(status.getDevice().name).append(" (").append(status.getDevice().ip).append(")");
                panels.put(status.getDevice().mbnr,
                        new ProgressPanel(borderName.toString(), Integer.valueOf(status.getDevice().mbnr)));
            }
        }

        // Replaces the generated GroupLayout of contentPanel before createAndShowGUI adds the
        // panels.
        contentPanel.setLayout(new GridBagLayout());
        ellapsedTimeThread = new Thread(new UpdateProgressInterface.EllapsedTimeRunnable(this), "MultiUpdateProgressFrame.ellapsedTimeThread");
    }

    @Override
    public void setErrorMessage(String message) {
        for(ProgressPanel p : panels.values()){
            // Writes the same message into every panel, replacing its text.
            p.getTaskOutput().setText(message);
        }
    }

    @Override
    public void clearText() {
        for(ProgressPanel p : panels.values()){
            p.getTaskOutput().setText("");
        }
    }

    @Override
    public void activateCloseButton(boolean activate) {
        closeButton.setEnabled(activate);

        // Window closing follows the button state: enabled disposes on close, disabled ignores the
        // close request.
        if (activate) {
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        } else {
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        }
    }

    @Override
    public void createAndShowGUI(int numProgressSteps) {
        // Clears any components already in contentPanel before the panels are added.
        contentPanel.removeAll();

        GridBagConstraints gbc = new GridBagConstraints();
        // One column; gridy increases per panel so each gets its own row, and weighty 1 spreads
        // extra height across all rows.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;

        List<ProgressPanel> progressPanels = new ArrayList<>(panels.values());
        // Sorted by ProgressPanel.getKey() so the row order does not depend on HashMap order.
        Collections.sort(progressPanels, new Comparator<ProgressPanel>() {
            @Override
            public int compare(ProgressPanel o1, ProgressPanel o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        for(ProgressPanel p : progressPanels) {
            // Bar maximum is the step count, so a later "progress" value equal to numProgressSteps
            // fills the bar.
            p.getProgressBar().setMaximum(numProgressSteps);
            contentPanel.add(p, gbc);
            gbc.gridy++;
        }

        // Packed after the panels are added, so the frame size fits them.
        this.pack();

        setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
        setVisible(true);

        // Started last; a second call of this method would throw IllegalThreadStateException.
        ellapsedTimeThread.start();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Events with no new value are dropped before any cast.
        if (evt.getNewValue() == null) {
            return;
        }


        if (evt.getPropertyName().equals("progress") || evt.getPropertyName().equals("progressMsg")) {
            // For these two names the value must be a PropertyChangeInfoObject, or the cast throws
            // ClassCastException.
            final PropertyChangeInfoObject newValue = (PropertyChangeInfoObject) evt.getNewValue();

            // Events without a key cannot be matched to a panel and are ignored.
            if(newValue.getKey() == null || newValue.getKey().isEmpty()){
                return;
            }

            switch (evt.getPropertyName()) {
                case "progress":
                    // Keys with no panel are ignored, so events for unknown devices leave the
                    // frame unchanged.
                    if(panels.containsKey(newValue.getKey())){
                        panels.get(newValue.getKey()).getProgressBar().setValue(newValue.getPercentage());
                    }
                    break;
                case "progressMsg":
                    if(panels.containsKey(newValue.getKey())){
                        // Appends, so messages build up until clearText or setErrorMessage
                        // replaces the text.
                        panels.get(newValue.getKey()).getTaskOutput().append(newValue.getDescriptionString());
                    }
                    break;
            }
        }
    }

    @Override
    public void setEllapsedTime(final String time) {
        // The label change is queued on the event dispatch thread, so callers off that thread can
        // use this method.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                elapsedTimeLabel.setText(time);
            }
        });
    }

    @Override
    public Frame getFrame() {
        return this;
    }

    @Override
    public boolean isCloseButtonActivated() {
        return this.closeButton.isEnabled();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        warningLabel = new JLabel();
        closeButton = new JButton();
        contentPanel = new JPanel();
        jLabel1 = new JLabel();
        elapsedTimeLabel = new JLabel();

        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setTitle(NbBundle.getMessage(MultiUpdateProgressFrame.class, "STR_FIRMWAREUPDATE", deviceName));
        setIconImage(ImageGetter.getImage("firmware16x16.png"));

        Mnemonics.setLocalizedText(warningLabel, NbBundle.getMessage(MultiUpdateProgressFrame.class, "MultiUpdateProgressFrame.warningLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(closeButton, NbBundle.getMessage(MultiUpdateProgressFrame.class, "MultiUpdateProgressFrame.closeButton.text")); // NOI18N
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 646, Short.MAX_VALUE)
        );

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getBundle(MultiUpdateProgressFrame.class).getString("MultiUpdateProgressFrame.jLabel1.text")); // NOI18N

        Mnemonics.setLocalizedText(elapsedTimeLabel, NbBundle.getBundle(MultiUpdateProgressFrame.class).getString("MultiUpdateProgressFrame.elapsedTimeLabel.text")); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(contentPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(closeButton))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(warningLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(elapsedTimeLabel)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(warningLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(elapsedTimeLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(closeButton)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void closeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_closeButtonActionPerformed
        // Refreshes the parent's licenses and versions and re-enables its buttons before this
        // frame goes away.
        parent.updateGUILicenses();
        parent.updateVersionFields();
        parent.activateButtons(true);
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton closeButton;
    private JPanel contentPanel;
    private JLabel elapsedTimeLabel;
    private JLabel jLabel1;
    private JLabel warningLabel;
    // End of variables declaration//GEN-END:variables
}
