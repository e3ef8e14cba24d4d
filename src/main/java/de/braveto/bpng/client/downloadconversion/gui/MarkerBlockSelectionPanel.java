/*
 * Swing panel for choosing a marker block: a lower bound of LAST_STARTUP or PRE_SECONDS and an
 * upper bound of NEXT_SHUTDOWN, POST_SECONDS, NEXT_MARKER or NEXT_TEXT_MARKER, held in a
 * MarkerSelectionProperties object. Data flows both ways: updateMarkerSelectionControls copies
 * that object into the widgets, while user actions restart a RefreshThread whose work posts
 * updateMarkerSelectionProperties to the event thread to copy the widgets back into the same
 * object. In parallel, button state changes and key releases re-evaluate isValidSettings and fire
 * PROP_VALID_STATE_CHANGED only when validity flips. Clicks on the buttons and keys typed in the
 * text fields also fire PROP_SETTINGS_CHANGED. initComponents must run first, because every other
 * method reads the components it creates.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.util.RefreshThread;
import de.braveto.bpng.client.downloadconversion.MarkerSelectionProperties;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class MarkerBlockSelectionPanel extends JPanel {

    /**
     * Fired by fireOnValidStateChange with Boolean old and new values, and only when they differ.
     */
    public static final String PROP_VALID_STATE_CHANGED = "MarkerBlockSelectionPanelValidStateChanged"; // NOI18N
    /**
     * Fired with null old and new values; Component.firePropertyChange skips an event only when
     * both values are non-null and equal, so null/null always reaches listeners.
     */
    public static final String PROP_SETTINGS_CHANGED = "MarkerBlockSelectionSettingsChanged"; // NOI18N
    /**
     * Shared with the caller through getProperties and setProperties; written by
     * updateMarkerSelectionProperties on the event thread, some time after the user action.
     */
    private MarkerSelectionProperties properties;
    /**
     * Last validity reported to listeners; fireOnValidStateChange compares against it, so an event
     * goes out only on a true-to-false or false-to-true flip.
     */
    private boolean validSettings;
    /**
     * Taken from a ValidationPanel and fed the three text fields with a non-empty-string rule;
     * isValidSettings does its own emptiness checks and does not consult this group.
     */
    private final ValidationGroup validationGroup;
    /**
     * Wraps the single RefreshThread subclass; every listener from connectActionListener calls
     * startOrRestart on it instead of updating the properties directly.
     */
    private final RefreshThread.RefreshThreadHolder updateMarkerSelectionPropertiesThreadHolder;
    private ButtonGroup endBlockButtonGroup;
    private JLabel endBlockLabel;
    private JLabel hintLabel;
    private JRadioButton lastStartupRadioButton;
    private JCheckBox markerTextCheckBox;
    private JTextField markerTextTextField;
    private JRadioButton nextMarkerRadio;
    private JRadioButton nextShutdownRadio;
    private JLabel postSecLabel;
    private JRadioButton postSecRadioButton;
    private JTextField postSecTextField;
    private JLabel preSecLabel;
    private JRadioButton preSecRadioButton;
    private JTextField preSecTextField;
    private ButtonGroup startBlockButtonGroup;
    private JLabel startBlockLabel;

    /**
     * Order matters here: the components must exist before listeners are attached, and
     * updateMarkerSelectionControls must run before validSettings is captured so the first
     * comparison starts from the state shown to the user. The holder field is assigned after
     * connectActionListener, which works only because those listeners read it at event time, not
     * at registration.
     */
    public MarkerBlockSelectionPanel(MarkerSelectionProperties prop) {
        properties = prop;
        initComponents();
        connectActionListener();
        updateMarkerSelectionControls();
        validationGroup = new ValidationPanel().getValidationGroup();
        updateMarkerSelectionPropertiesThreadHolder = new RefreshThread.RefreshThreadHolder(new UpdateMarkerSelectionPropertiesThread());
        // All three fields get the same bundle text as their name, which the validation group uses
        // when naming a field.
        preSecTextField.setName(NbBundle.getMessage(MarkerBlockSelectionPanel.class, "MarkerBlockSelectionPanel.field"));
        postSecTextField.setName(NbBundle.getMessage(MarkerBlockSelectionPanel.class, "MarkerBlockSelectionPanel.field"));
        markerTextTextField.setName(NbBundle.getMessage(MarkerBlockSelectionPanel.class, "MarkerBlockSelectionPanel.field"));
        validationGroup.add(preSecTextField, StringValidators.REQUIRE_NON_EMPTY_STRING);
        validationGroup.add(postSecTextField, StringValidators.REQUIRE_NON_EMPTY_STRING);
        validationGroup.add(markerTextTextField, StringValidators.REQUIRE_NON_EMPTY_STRING);
        // Seeds the cached validity, so that fireOnValidStateChange reports only changes made
        // after construction.
        validSettings = isValidSettings();
        // Registered last, so the programmatic selections made above by
        // updateMarkerSelectionControls do not fire PROP_SETTINGS_CHANGED.
        addChangeListeners();
    }

    /**
     * Returns the live object the panel keeps writing into; values may lag a user action until the
     * refresh thread's work has run on the event thread.
     */
    public MarkerSelectionProperties getProperties() {
        return properties;
    }

    /**
     * Replaces the edited object and refreshes the widgets from it; setSelected and setText raise
     * no action or key events, so this does not start the refresh thread or write anything back.
     */
    public void setProperties(MarkerSelectionProperties prop) {
        this.properties = prop;
        updateMarkerSelectionControls();
    }

    /**
     * Copies the properties into the widgets: the text fields always receive all three values,
     * while selection and enablement follow the two bound types. Text fields are enabled only when
     * their radio applies and the panel itself is enabled, using the panel's own enabled flag from
     * super.isEnabled.
     */
    private void updateMarkerSelectionControls() {
        final MarkerSelectionProperties.LowerBoundType lower = properties.getLowerBound();
        final MarkerSelectionProperties.UpperBoundType upper = properties.getUpperBound();
        final long preSec = properties.getPreSeconds();
        final long postSec = properties.getPostSeconds();
        final String markerText = properties.getMarkerText();
        // update values of text fields
        preSecTextField.setText(preSec + "");
        postSecTextField.setText(postSec + "");
        markerTextTextField.setText(markerText);
        // update status of lower bound controls
        final boolean panelEnabled = super.isEnabled();
        // Within a ButtonGroup the setSelected(true) call is what moves the selection; the group
        // clears the other button itself. A lower bound matching neither constant leaves the lower
        // controls unchanged.
        if (lower == MarkerSelectionProperties.LowerBoundType.LAST_STARTUP) {
            lastStartupRadioButton.setSelected(true);
            preSecRadioButton.setSelected(false);
            preSecTextField.setEnabled(false);
        } else if (lower == MarkerSelectionProperties.LowerBoundType.PRE_SECONDS) {
            lastStartupRadioButton.setSelected(false);
            preSecRadioButton.setSelected(true);
            preSecTextField.setEnabled(panelEnabled);
        }
        // update status of upper bound controls
        if (upper == MarkerSelectionProperties.UpperBoundType.NEXT_SHUTDOWN) {
            nextShutdownRadio.setSelected(true);
            postSecRadioButton.setSelected(false);
            nextMarkerRadio.setSelected(false);
            markerTextCheckBox.setSelected(false);
            markerTextCheckBox.setEnabled(false);
            markerTextTextField.setEnabled(false);
            postSecTextField.setEnabled(false);
        } else if (upper == MarkerSelectionProperties.UpperBoundType.POST_SECONDS) {
            nextShutdownRadio.setSelected(false);
            postSecRadioButton.setSelected(true);
            nextMarkerRadio.setSelected(false);
            markerTextCheckBox.setSelected(false);
            markerTextCheckBox.setEnabled(false);
            markerTextTextField.setEnabled(false);
            postSecTextField.setEnabled(panelEnabled);
        } else if (upper == MarkerSelectionProperties.UpperBoundType.NEXT_MARKER) {
            nextShutdownRadio.setSelected(false);
            postSecRadioButton.setSelected(false);
            nextMarkerRadio.setSelected(true);
            markerTextCheckBox.setSelected(false);
            markerTextCheckBox.setEnabled(panelEnabled);
            markerTextTextField.setEnabled(false);
            postSecTextField.setEnabled(false);
        } else if (upper == MarkerSelectionProperties.UpperBoundType.NEXT_TEXT_MARKER) {
            nextShutdownRadio.setSelected(false);
            postSecRadioButton.setSelected(false);
            nextMarkerRadio.setSelected(true);
            markerTextCheckBox.setSelected(true);
            markerTextCheckBox.setEnabled(panelEnabled);
            markerTextTextField.setEnabled(panelEnabled);
            postSecTextField.setEnabled(false);
        }
    }

    /**
     * Enables or disables every child together with the panel, but keeps each dependent control
     * disabled unless the choice that governs it is active.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        startBlockLabel.setEnabled(enabled);
        endBlockLabel.setEnabled(enabled);
        lastStartupRadioButton.setEnabled(enabled);
        nextShutdownRadio.setEnabled(enabled);
        preSecRadioButton.setEnabled(enabled);
        preSecLabel.setEnabled(enabled);
        postSecRadioButton.setEnabled(enabled);
        postSecLabel.setEnabled(enabled);
        nextMarkerRadio.setEnabled(enabled);
        // Both seconds fields check the stored properties rather than the radios, so they follow
        // the last state written by updateMarkerSelectionProperties.
        preSecTextField.setEnabled(enabled && properties.getLowerBound() == MarkerSelectionProperties.LowerBoundType.PRE_SECONDS);
        postSecTextField.setEnabled(enabled && properties.getUpperBound() == MarkerSelectionProperties.UpperBoundType.POST_SECONDS);
        markerTextTextField.setEnabled(enabled && markerTextCheckBox.isSelected());
        markerTextCheckBox.setEnabled(enabled && nextMarkerRadio.isSelected());
        hintLabel.setEnabled(enabled);
    }

    /**
     * Wires every control to restart the deferred properties update. Text fields react both to
     * Enter (action) and to typed keys; keyTyped listeners run before the field inserts the
     * character, so the text is read later through the refresh thread and the event queue, not
     * here.
     */
    private void connectActionListener() {
        lastStartupRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionPropertiesThreadHolder.startOrRestart();
            }
        });
        markerTextCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionPropertiesThreadHolder.startOrRestart();
            }
        });
        markerTextTextField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionPropertiesThreadHolder.startOrRestart();
            }
        });
        markerTextTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                updateMarkerSelectionPropertiesThreadHolder.startOrRestart();
            }
        });
        nextMarkerRadio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionPropertiesThreadHolder.startOrRestart();
            }
        });
        nextShutdownRadio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionPropertiesThreadHolder.startOrRestart();
            }
        });
        postSecRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionPropertiesThreadHolder.startOrRestart();
            }
        });
        postSecTextField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionPropertiesThreadHolder.startOrRestart();
            }
        });
        postSecTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                updateMarkerSelectionPropertiesThreadHolder.startOrRestart();
            }
        });
        preSecRadioButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionPropertiesThreadHolder.startOrRestart();
            }
        });
        preSecTextField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                updateMarkerSelectionPropertiesThreadHolder.startOrRestart();
            }
        });
        preSecTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                updateMarkerSelectionPropertiesThreadHolder.startOrRestart();
            }
        });
    }

    /**
     * Copies the widget state back into properties and is the only method that writes to it from
     * the UI. It runs on the event thread via UpdateMarkerSelectionPropertiesThread.
     */
    private void updateMarkerSelectionProperties() {
        // lower bound
        if (lastStartupRadioButton.isSelected()) {
            properties.setLowerBound(MarkerSelectionProperties.LowerBoundType.LAST_STARTUP);
        } else { // preSecRadioButton is selected
            properties.setLowerBound(MarkerSelectionProperties.LowerBoundType.PRE_SECONDS);
            // An empty field stores 0 seconds; "15" stores 15. PreSeconds is written only while
            // PRE_SECONDS is chosen, so selecting LAST_STARTUP keeps the earlier seconds value in
            // the properties.
            Integer sec = 0;
            if (!preSecTextField.getText().isEmpty()) {
                sec = Integer.parseInt(preSecTextField.getText());
            }
            properties.setPreSeconds(sec);
        }
        // upper bound
        if (nextShutdownRadio.isSelected()) {
            properties.setUpperBound(MarkerSelectionProperties.UpperBoundType.NEXT_SHUTDOWN);
        } else if (postSecRadioButton.isSelected()) {
            properties.setUpperBound(MarkerSelectionProperties.UpperBoundType.POST_SECONDS);
            // Same rule as the lower bound: empty text gives 0, otherwise the parsed number.
            Integer sec = 0;
            if (!postSecTextField.getText().isEmpty()) {
                sec = Integer.parseInt(postSecTextField.getText());
            }
            properties.setPostSeconds(sec);
        } else { // nextMarkerRadio is selected
            // Marker text is stored only for NEXT_TEXT_MARKER; plain NEXT_MARKER leaves any
            // earlier text in the properties untouched.
            if (markerTextCheckBox.isSelected()) {
                properties.setUpperBound(MarkerSelectionProperties.UpperBoundType.NEXT_TEXT_MARKER);
                properties.setMarkerText(markerTextTextField.getText());
            } else {
                properties.setUpperBound(MarkerSelectionProperties.UpperBoundType.NEXT_MARKER);
            }
        }
    }

    /**
     * GUI builder layout: creates every component, groups the lower-bound and upper-bound radios
     * into two ButtonGroups, loads all texts from the resource bundle and places the controls in
     * two columns with GroupLayout.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        startBlockButtonGroup = new ButtonGroup();
        endBlockButtonGroup = new ButtonGroup();
        postSecLabel = new JLabel();
        markerTextCheckBox = new JCheckBox();
        nextShutdownRadio = new JRadioButton();
        nextMarkerRadio = new JRadioButton();
        postSecRadioButton = new JRadioButton();
        postSecTextField = new ValidatorTextField();
        markerTextTextField = new JTextField();
        preSecTextField = new ValidatorTextField();
        preSecRadioButton = new JRadioButton();
        endBlockLabel = new JLabel();
        preSecLabel = new JLabel();
        lastStartupRadioButton = new JRadioButton();
        startBlockLabel = new JLabel();
        hintLabel = new JLabel();

        Mnemonics.setLocalizedText(postSecLabel, NbBundle.getMessage(MarkerBlockSelectionPanel.class, "MarkerBlockSelectionPanel.postSecLabel.text")); // NOI18N
        postSecLabel.setFocusable(false);

        Mnemonics.setLocalizedText(markerTextCheckBox, NbBundle.getMessage(MarkerBlockSelectionPanel.class, "MarkerBlockSelectionPanel.markerTextCheckBox.text")); // NOI18N
        // Starts disabled; nextMarkerRadioStateChanged enables it once the next-marker radio is
        // selected.
        markerTextCheckBox.setEnabled(false);
        markerTextCheckBox.setFocusPainted(false);
        markerTextCheckBox.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                markerTextCheckBoxStateChanged(evt);
            }
        });
        markerTextCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                markerTextCheckBoxActionPerformed(evt);
            }
        });

        // nextShutdownRadio, nextMarkerRadio and postSecRadioButton share endBlockButtonGroup, so
        // exactly one upper-bound choice can be selected at a time.
        endBlockButtonGroup.add(nextShutdownRadio);
        Mnemonics.setLocalizedText(nextShutdownRadio, NbBundle.getMessage(MarkerBlockSelectionPanel.class, "MarkerBlockSelectionPanel.nextShutdownRadio.text")); // NOI18N
        nextShutdownRadio.setFocusPainted(false);

        endBlockButtonGroup.add(nextMarkerRadio);
        Mnemonics.setLocalizedText(nextMarkerRadio, NbBundle.getMessage(MarkerBlockSelectionPanel.class, "MarkerBlockSelectionPanel.nextMarkerRadio.text")); // NOI18N
        nextMarkerRadio.setFocusPainted(false);
        nextMarkerRadio.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                nextMarkerRadioStateChanged(evt);
            }
        });

        endBlockButtonGroup.add(postSecRadioButton);
        // Default upper-bound choice until updateMarkerSelectionControls applies the properties.
        postSecRadioButton.setSelected(true);
        Mnemonics.setLocalizedText(postSecRadioButton, NbBundle.getMessage(MarkerBlockSelectionPanel.class, "MarkerBlockSelectionPanel.postSecRadioButton.text")); // NOI18N
        postSecRadioButton.setFocusPainted(false);
        postSecRadioButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                postSecRadioButtonStateChanged(evt);
            }
        });

        ((ValidatorTextField) postSecTextField).setMaxCharacters(5);
        ((ValidatorTextField) postSecTextField).setValidatorType(ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        // The seconds fields start disabled even though their radios start selected; the
        // constructor's updateMarkerSelectionControls then enables whichever field applies.
        postSecTextField.setText(NbBundle.getMessage(MarkerBlockSelectionPanel.class, "MarkerBlockSelectionPanel.postSecTextField.text")); // NOI18N
        postSecTextField.setEnabled(false);
        postSecTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                postSecTextFieldKeyReleased(evt);
            }
        });

        markerTextTextField.setText(NbBundle.getMessage(MarkerBlockSelectionPanel.class, "MarkerBlockSelectionPanel.markerTextTextField.text")); // NOI18N
        markerTextTextField.setEnabled(false);
        markerTextTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                markerTextTextFieldKeyReleased(evt);
            }
        });

        ((ValidatorTextField) preSecTextField).setMaxCharacters(5);
        ((ValidatorTextField) preSecTextField).setValidatorType(ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        preSecTextField.setText(NbBundle.getMessage(MarkerBlockSelectionPanel.class, "MarkerBlockSelectionPanel.preSecTextField.text")); // NOI18N
        preSecTextField.setEnabled(false);
        preSecTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                preSecTextFieldKeyReleased(evt);
            }
        });

        startBlockButtonGroup.add(preSecRadioButton);
        // Default lower-bound choice, replaced by updateMarkerSelectionControls in the
        // constructor.
        preSecRadioButton.setSelected(true);
        Mnemonics.setLocalizedText(preSecRadioButton, NbBundle.getMessage(MarkerBlockSelectionPanel.class, "MarkerBlockSelectionPanel.preSecRadioButton.text")); // NOI18N
        preSecRadioButton.setFocusPainted(false);
        preSecRadioButton.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                preSecRadioButtonStateChanged(evt);
            }
        });

        // Style 1 is Font.BOLD; the two section headings use it.
        endBlockLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        Mnemonics.setLocalizedText(endBlockLabel, NbBundle.getMessage(MarkerBlockSelectionPanel.class, "MarkerBlockSelectionPanel.endBlockLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(preSecLabel, NbBundle.getMessage(MarkerBlockSelectionPanel.class, "MarkerBlockSelectionPanel.preSecLabel.text")); // NOI18N
        preSecLabel.setFocusable(false);

        startBlockButtonGroup.add(lastStartupRadioButton);
        Mnemonics.setLocalizedText(lastStartupRadioButton, NbBundle.getMessage(MarkerBlockSelectionPanel.class, "MarkerBlockSelectionPanel.lastStartupRadioButton.text")); // NOI18N
        lastStartupRadioButton.setFocusPainted(false);

        startBlockLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        Mnemonics.setLocalizedText(startBlockLabel, NbBundle.getMessage(MarkerBlockSelectionPanel.class, "MarkerBlockSelectionPanel.startBlockLabel.text")); // NOI18N

        // Style 2 is Font.ITALIC, marking the hint text apart from the headings.
        hintLabel.setFont(new Font("Tahoma", 2, 11)); // NOI18N
        Mnemonics.setLocalizedText(hintLabel, NbBundle.getMessage(MarkerBlockSelectionPanel.class, "MarkerBlockSelectionPanel.hintLabel.text")); // NOI18N

        // Horizontally the lower-bound controls form the left column and the upper-bound controls
        // the right, with the check box indented 21 pixels under the next-marker radio; a trailing
        // 0 to 32767 gap absorbs extra width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(startBlockLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(preSecRadioButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(preSecTextField, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(preSecLabel))
                    .addComponent(lastStartupRadioButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(hintLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(21, 21, 21)
                            .addComponent(markerTextCheckBox)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(markerTextTextField))
                        .addComponent(nextMarkerRadio)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(postSecRadioButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(postSecTextField, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(postSecLabel))
                        .addComponent(nextShutdownRadio))
                    .addComponent(endBlockLabel))
                .addGap(0, 0, 32767))
        );
        // Vertically the two columns run side by side; the upper-bound column starts 16 pixels
        // down, and a stretchable gap pushes the hint label to the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(startBlockLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lastStartupRadioButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(preSecRadioButton)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(preSecTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(preSecLabel))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, 32767))
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(endBlockLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(16, 16, 16)
                        .addComponent(nextShutdownRadio)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(postSecRadioButton)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(postSecTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(postSecLabel)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nextMarkerRadio)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(markerTextCheckBox)
                            .addComponent(markerTextTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addGap(0, 0, 32767)
                .addComponent(hintLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * ChangeListeners fire on any button model change (rollover, press, arming), not only on
     * selection, so this handler and the radio handlers below run often and simply recompute
     * enablement and validity each time.
     */
    private void markerTextCheckBoxStateChanged(ChangeEvent evt) {//GEN-FIRST:event_markerTextCheckBoxStateChanged
        final boolean isSelected = markerTextCheckBox.isSelected();
        final boolean panelEnabled = super.isEnabled();
        markerTextTextField.setEnabled(panelEnabled && isSelected);
        fireOnValidStateChange();
    }//GEN-LAST:event_markerTextCheckBoxStateChanged

    /**
     * The marker text field needs both the tick and the next-marker radio, because the check box
     * keeps its tick when another radio is chosen: with the box ticked and NEXT_SHUTDOWN picked,
     * the check box and field are both disabled.
     */
    private void nextMarkerRadioStateChanged(ChangeEvent evt) {//GEN-FIRST:event_nextMarkerRadioStateChanged
        final boolean panelEnabled = super.isEnabled();
        markerTextCheckBox.setEnabled(panelEnabled && nextMarkerRadio.isSelected());
        markerTextTextField.setEnabled(panelEnabled && markerTextCheckBox.isSelected() && nextMarkerRadio.isSelected());
        fireOnValidStateChange();
    }//GEN-LAST:event_nextMarkerRadioStateChanged

    /**
     * Enables the post-seconds field only while its radio is selected and the panel is enabled,
     * then rechecks validity since an empty field matters only while the radio is selected.
     */
    private void postSecRadioButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_postSecRadioButtonStateChanged
        final boolean isSelected = postSecRadioButton.isSelected();
        postSecTextField.setEnabled(super.isEnabled() && isSelected);
        fireOnValidStateChange();
    }//GEN-LAST:event_postSecRadioButtonStateChanged

    /**
     * Mirror of the post-seconds handler for the lower bound.
     */
    private void preSecRadioButtonStateChanged(ChangeEvent evt) {//GEN-FIRST:event_preSecRadioButtonStateChanged
        final boolean isSelected = preSecRadioButton.isSelected();
        preSecTextField.setEnabled(super.isEnabled() && isSelected);
        fireOnValidStateChange();
    }//GEN-LAST:event_preSecRadioButtonStateChanged

    /**
     * keyReleased arrives after the field has taken the character, so validity is computed from
     * the updated text.
     */
    private void preSecTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_preSecTextFieldKeyReleased
        fireOnValidStateChange();
    }//GEN-LAST:event_preSecTextFieldKeyReleased

    private void postSecTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_postSecTextFieldKeyReleased
        fireOnValidStateChange();
    }//GEN-LAST:event_postSecTextFieldKeyReleased

    private void markerTextTextFieldKeyReleased(KeyEvent evt) {//GEN-FIRST:event_markerTextTextFieldKeyReleased
        fireOnValidStateChange();
    }//GEN-LAST:event_markerTextTextFieldKeyReleased

    /**
     * Redundant with the state-change handler for the check box, but fireOnValidStateChange fires
     * only on a flip, so calling it twice sends at most one event.
     */
    private void markerTextCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_markerTextCheckBoxActionPerformed
        fireOnValidStateChange();
    }//GEN-LAST:event_markerTextCheckBoxActionPerformed

    /**
     * A field counts only while its choice is active: e.g. LAST_STARTUP selected passes the first
     * clause whatever preSecTextField holds, and next marker without the tick passes the third
     * clause even with empty text. Declared final because the constructor calls it.
     */
    public final boolean isValidSettings() {
        return (! preSecRadioButton.isSelected() || ! preSecTextField.getText().isEmpty())
                && (! postSecRadioButton.isSelected() || ! postSecTextField.getText().isEmpty())
                && (! nextMarkerRadio.isSelected() || ! markerTextCheckBox.isSelected() || ! markerTextTextField.getText().isEmpty());
    }

    /**
     * Notifies listeners only when validity flips, then records the new value; listeners that call
     * isValidSettings during the event already see the new state.
     */
    private void fireOnValidStateChange() {
        final boolean valid = isValidSettings();
        if (valid != validSettings) {
            firePropertyChange(PROP_VALID_STATE_CHANGED, validSettings, valid);
            validSettings = valid;
        }
    }

    /**
     * Adds a second set of listeners that only announce PROP_SETTINGS_CHANGED. It fires on
     * keyTyped, before the character is in the field and before the deferred properties update, so
     * listeners should not expect properties to be current when the event arrives.
     */
    private void addChangeListeners() {
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                firePropertyChange(PROP_SETTINGS_CHANGED, null, null);
            }
        };
        KeyAdapter ka = new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                firePropertyChange(PROP_SETTINGS_CHANGED, null, null);
            }
        };
        lastStartupRadioButton.addActionListener(al);
        nextShutdownRadio.addActionListener(al);
        preSecRadioButton.addActionListener(al);
        postSecRadioButton.addActionListener(al);
        nextMarkerRadio.addActionListener(al);
        markerTextCheckBox.addActionListener(al);
        markerTextTextField.addKeyListener(ka);
        preSecTextField.addKeyListener(ka);
        postSecTextField.addKeyListener(ka);
    }

    /**
     * Inner class so its work can call the panel's updateMarkerSelectionProperties; the holder
     * created in the constructor owns the instance that actually runs.
     */
    class UpdateMarkerSelectionPropertiesThread extends RefreshThread {

        UpdateMarkerSelectionPropertiesThread() {
            // Passes two fixed settings to RefreshThread, the same for every instance including
            // those built by createNewInstance.
            super(100, 10L);
        }

        /**
         * Runs off the event thread, so the widget reads and properties writes are posted to the
         * event queue instead of run here.
         */
        @Override
        protected void threadCode() {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    updateMarkerSelectionProperties();
                }
            });
        }

        /**
         * Builds another instance with the same settings, for RefreshThread to use in place of
         * this one.
         */
        @Override
        protected RefreshThread createNewInstance() {
            return new UpdateMarkerSelectionPropertiesThread();
        }
    }
}
