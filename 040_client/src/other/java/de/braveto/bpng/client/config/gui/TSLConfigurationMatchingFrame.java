/*
 * Builds modal dialog content that lets the user pick, for each matching pair in a
 * ConfigPackageMatchingList, which config package to write, using one TSLConfigMatchingPanel per
 * pair stacked in a scroll pane. Each panel reports selection changes back here, which reruns the
 * validation group. The finish button is enabled only while that group has no fatal problem.
 * Callers build the frame, call showFrame, which blocks until the dialog closes, and then read
 * aborted() and the panels' pairs.
 */
package de.braveto.bpng.client.config.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;

import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public class TSLConfigurationMatchingFrame extends JPanel implements PropertyChangeListener
{

    private final List<TSLConfigMatchingPanel> matchingPanels;
    private JDialog dialog;
    /**
     * Stays true unless the finish button closes the dialog without a fatal problem, so closing
     * the window any other way counts as an abort.
     */
    private boolean aborted;

    public TSLConfigurationMatchingFrame(final ConfigPackageMatchingList configMatching)
    {
        initComponents();
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        this.matchingPanels = new ArrayList<>();
        // Creates one panel per pair, in the list's iteration order; the same list later feeds
        // validator registration and getMatchingPanels.
        for (final ConfigPackageMatchingPair entry : configMatching)
        {
            final TSLConfigMatchingPanel panel = new TSLConfigMatchingPanel(configMatching.getConfigToWrite(), entry);
            // This registration is what lets a combo change reach propertyChange and trigger
            // revalidation.
            panel.addPropertyChangeListener(this);
            this.contentPanel.add(panel);
            this.matchingPanels.add(panel);
            gbc.gridy++;
        }
        gbc.weighty = 1.0;
        this.contentPanel.revalidate();
        this.contentPanel.updateUI();
        // Validators are added only after all panels exist, because the uniqueness validator is a
        // single instance shared by every combo box and is given this frame.
        addValidators();
        // Starts as aborted so that only an explicit finish clears it.
        this.aborted = true;
    }

    /**
     * The dialog is modal and owned by the main window, so setVisible blocks until finish or abort
     * disposes it; each call creates a new dialog.
     */
    public void showFrame()
    {
        dialog = new JDialog(WindowManager.getDefault().getMainWindow(),
                              NbBundle.getMessage(TSLConfigurationMatchingFrame.class, "TSLConfigurationMatchingFrame.dialog.title"),
                              true);
        dialog.setContentPane(this);
        dialog.setMinimumSize(new Dimension(825, 277));
        dialog.pack();
        final Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        final int w = dialog.getSize().width;
        final int h = dialog.getSize().height;
        // Centers the dialog on the screen: a 1920x1080 screen and a dialog packed to 825x277 give
        // x = 1095/2 = 547 and y = 803/2 = 401 with integer division.
        final int x = (dim.width - w) / 2;
        final int y = (dim.height - h) / 2;
        dialog.setLocation(x, y);
        dialog.setVisible(true);
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt)
    {
        // The name is checked so that property events other than a matching change are ignored.
        if (evt.getPropertyName().equals(TSLConfigMatchingPanel.PROP_MATCHING_CHANGED))
        {
            doValidation();
        }
    }

    private void initComponents()
    {

        this.settingsErrorLabel = new JLabel();
        this.validationPanel = new ValidationPanel();
        this.finishedButton = new JToggleButton();
        this.abortButton = new JButton();
        this.jScrollPane1 = new JScrollPane();
        this.contentPanel = new JPanel();

        this.settingsErrorLabel.setForeground(new Color(255, 0, 0));
        org.openide.awt.Mnemonics.setLocalizedText(this.settingsErrorLabel, NbBundle.getMessage(TSLConfigurationMatchingFrame.class, "TSLConfigurationMatchingFrame.settingsErrorLabel.text")); // NOI18N

        setMinimumSize(new Dimension(820, 275));
        setName("");

        this.validationPanel.setMinimumSize(new Dimension(800, 41));
        this.validationPanel.setPreferredSize(new Dimension(800, 41));

        org.openide.awt.Mnemonics.setLocalizedText(this.finishedButton, NbBundle.getMessage(TSLConfigurationMatchingFrame.class, "TSLConfigurationMatchingFrame.finishedButton.text")); // NOI18N
        this.finishedButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(final ActionEvent evt)
            {
                finishedButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(this.abortButton, NbBundle.getMessage(TSLConfigurationMatchingFrame.class, "TSLConfigurationMatchingFrame.abortButton.text")); // NOI18N
        this.abortButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(final ActionEvent evt)
            {
                abortButtonActionPerformed(evt);
            }
        });

        this.jScrollPane1.setMinimumSize(new Dimension(23, 0));

        this.contentPanel.setName(""); // NOI18N
        this.contentPanel.setLayout(null);
        // PAGE_AXIS stacks the matching panels vertically in the order they were added.
        this.contentPanel.setLayout(new BoxLayout(this.contentPanel, BoxLayout.PAGE_AXIS));
        this.jScrollPane1.setViewportView(this.contentPanel);

        final GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                        layout.createSequentialGroup().addContainerGap().addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                                        this.jScrollPane1,
                                        GroupLayout.DEFAULT_SIZE, 810, Short.MAX_VALUE).addGroup(
                layout.createSequentialGroup().addComponent(this.abortButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
                                this.finishedButton)).addComponent(
                                        this.validationPanel,
                                        GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addContainerGap().addComponent(
                        this.jScrollPane1,
                        GroupLayout.DEFAULT_SIZE,
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(11, 11, 11).addComponent(this.validationPanel,
                GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED).
                addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                        this.abortButton).addComponent(
                        this.finishedButton)).addContainerGap()));
    }

    private void finishedButtonActionPerformed(final ActionEvent evt)
    {
        // dialog is null until showFrame runs, so the button does nothing before then; while
        // validation reports a fatal problem the dialog stays open.
        if ((dialog != null) && (!this.validationPanel.isFatalProblem()))
        {
            // This is the only place aborted is cleared, and so the single path that reports
            // success to the caller.
            this.aborted = false;
            dialog.dispose();
        }
    }

    private void abortButtonActionPerformed(final ActionEvent evt)
    {
        // Disposing ends the modal setVisible call in showFrame, returning control to the caller
        // with aborted set.
        if (dialog != null)
        {
            this.aborted = true;
            dialog.dispose();
        }

    }

    private void doValidation()
    {
        // Reruns every validator in the group for all registered combo boxes, not only the one
        // that changed, so the shared uniqueness check works on the current selections.
        this.validationPanel.getValidationGroup().performValidation();
    }

    private void addValidators()
    {
        final TSLConfigurationMatchingUniqueValidator uniqueValidator = new TSLConfigurationMatchingUniqueValidator(this);
        for (final TSLConfigMatchingPanel panel : this.matchingPanels)
        {
            // Each combo gets its own per-panel validator plus the one shared uniqueness
            // validator.
            this.validationPanel.getValidationGroup().add(panel.getConfigToWriteComboBox(),
                    new TSLConfigurationMatchingValidator(panel),
                                                                uniqueValidator);
        }
        // Keeps the finish button's enabled state in step with the validation result each time the
        // panel reports a change.
        this.validationPanel.addChangeListener(e -> {
            if (this.validationPanel.isFatalProblem()) {
                this.finishedButton.setEnabled(false);
            } else {
                this.finishedButton.setEnabled(true);
            }
        });
    }

    public List<TSLConfigMatchingPanel> getMatchingPanels()
    {
        // Returns the live list, not a copy.
        return this.matchingPanels;
    }

    public boolean aborted()
    {
        // Meaningful after showFrame returns: true if the user aborted or closed the dialog
        // without a successful finish.
        return this.aborted;
    }

    private JButton abortButton;
    private JPanel contentPanel;
    private JToggleButton finishedButton;
    private JScrollPane jScrollPane1;
    private JLabel settingsErrorLabel;
    private ValidationPanel validationPanel;
}
