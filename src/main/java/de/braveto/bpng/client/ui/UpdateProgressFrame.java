/*
 * Shows a firmware update window for one device, with a progress bar, a read-only log area, an
 * elapsed-time label and a close button. Property change events drive the bar and the log.
 * createAndShowGUI sizes, centers and shows the window and starts the elapsed-time thread.
 * activateCloseButton lets the user close the window and also ends that thread, because the
 * thread's loop polls the button's enabled state.
 */
package de.braveto.bpng.client.ui;

import de.braveto.bpng.client.fwupdatemanager.PropertyChangeInfoObject;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.openide.util.NbBundle;

public class UpdateProgressFrame extends javax.swing.JFrame implements UpdateProgressInterface {
    /**
     * Device name shown in the window title; it must be assigned before initComponents runs,
     * because that method reads it.
     */
    private final String deviceName;
    /**
     * Background thread that refreshes the elapsed-time label; it is created in the constructor
     * but only started in createAndShowGUI.
     */
    private final Thread ellapsedTimeThread;
    
    /**
     * Creates new form UpdateProgressFrame
     * @param devName 
     */
    public UpdateProgressFrame(String devName) {
        this.deviceName = devName;
        initComponents();
        // The button must start disabled because the elapsed-time loop runs only while it is
        // disabled; with the Swing default (enabled) the thread would end at once.
        closeButton.setEnabled(false);
        progressBar.requestFocusInWindow();
        // The runnable records its start time here, so the shown time counts from construction of
        // the frame, not from when the window appears.
        ellapsedTimeThread = new Thread(new EllapsedTimeRunnable(this));
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Events with any other property name are ignored.
        switch (evt.getPropertyName()) {
        case PROGRESS:
            // The value is read against the maximum set in createAndShowGUI; with 8 steps, a value
            // of 4 fills half the bar.
            progressBar.setValue(((PropertyChangeInfoObject)evt.getNewValue()).getPercentage());
            break;
        case PROGRESSMSG:
            // Messages are appended with no separator added here, so each message must carry its
            // own line break.
            taskOutput.append(((PropertyChangeInfoObject)evt.getNewValue()).getDescriptionString());
            break;
        default:
            break;
        }
    }
    
    @Override
    public void setErrorMessage(String txt) {
        // Replaces the whole log, dropping all earlier progress messages.
        taskOutput.setText(txt);
    }

    @Override
    public void createAndShowGUI(int numProgressSteps) {

        progressBar.setMaximum(numProgressSteps);
        // pack sizes the window from its layout before that size is read for centering.
        this.pack();
        // Get the size of the screen
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

        // Determine the new location of the window
        int w = this.getSize().width;
        int h = this.getSize().height;
        // Centers the window; on a 1920x1080 screen a 760x400 window is placed at x=580, y=340.
        int x = (dim.width-w)/2;
        int y = (dim.height-h)/2;

        // Move the window
        this.setLocation(x, y);
        this.setVisible(true);
        // Starting the same Thread twice throws IllegalThreadStateException, so this method may be
        // called only once per frame.
        ellapsedTimeThread.start();
    }
    
    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        progressBar = new JProgressBar();
        jScrollPane1 = new JScrollPane();
        taskOutput = new JTextArea();
        warningLabel = new JLabel();
        closeButton = new JButton();
        jLabel1 = new JLabel();
        elapsedTimeLabel = new JLabel();

        // Closing from the title bar does nothing until activateCloseButton(true) switches the
        // frame to dispose on close.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // The device name is passed as the message argument that fills the localized title.
        setTitle(NbBundle.getMessage(UpdateProgressFrame.class, "STR_FIRMWAREUPDATE", deviceName));
        setIconImage(ImageGetter.getImage("firmware16x16.png"));

        progressBar.setName("progressBar"); // NOI18N
        progressBar.setOpaque(true);

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        taskOutput.setEditable(false);
        taskOutput.setColumns(20);
        taskOutput.setRows(5);
        taskOutput.setName("taskOutput"); // NOI18N
        jScrollPane1.setViewportView(taskOutput);

        warningLabel.setText(NbBundle.getMessage(UpdateProgressFrame.class, "STR_FIRMWARE_HEADING")); // NOI18N
        warningLabel.setName("warningLabel"); // NOI18N
        warningLabel.setOpaque(true);

        closeButton.setText(NbBundle.getMessage(UpdateProgressFrame.class, "STR_CLOSED")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        jLabel1.setText("Verstrichene Zeit:");
        jLabel1.setName("jLabel1"); // NOI18N

        elapsedTimeLabel.setText("-");
        elapsedTimeLabel.setName("elapsedTimeLabel"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 727, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                            .addGap(20, 20, 20)
                            .addComponent(warningLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, 727, Short.MAX_VALUE))
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                            .addContainerGap(660, Short.MAX_VALUE)
                            .addComponent(closeButton)))
                    .addContainerGap())
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel1)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(elapsedTimeLabel)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(warningLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                    .addGap(2, 2, 2)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(elapsedTimeLabel))
                    .addGap(2, 2, 2)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(closeButton)
                    .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void closeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_closeButtonActionPerformed
        // Hides and releases the window; the button can only be pressed after
        // activateCloseButton(true) has enabled it.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeButtonActionPerformed

    @Override
    public Frame getFrame() {
        return this;
    }

    @Override
    public void clearText() {
        taskOutput.setText("");
    }

    @Override
    public void activateCloseButton(boolean active) {
        // Enabling the button also ends the elapsed-time loop, which stops once
        // isCloseButtonActivated returns true.
        closeButton.setEnabled(active);
        if (active) {
            // Lets the title-bar close dispose the window as well, so it behaves like the button.
            setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        }
        else {
            setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        }
    }

    @Override
    public void setEllapsedTime(String txt) {
        // This is called from the elapsed-time thread, so the label change is queued on the Swing
        // event thread.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                elapsedTimeLabel.setText(txt);
            }
        });
    }

    @Override
    public boolean isCloseButtonActivated() {
        // The enabled state doubles as the finished flag that the elapsed-time thread polls.
        return closeButton.isEnabled();
    }
                     

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton closeButton;
    private JLabel elapsedTimeLabel;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JProgressBar progressBar;
    private JTextArea taskOutput;
    private JLabel warningLabel;
    // End of variables declaration//GEN-END:variables
}
