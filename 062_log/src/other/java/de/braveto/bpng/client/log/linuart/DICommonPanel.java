/*
 * Builds the editor for one DICommon block of digital-input channels. The editor has a titled
 * border naming the channel range, a column of wake-up and keep-awake rows, and a form with mode,
 * sampling interval, edge type and threshold. The constructor fills the combo boxes and rows from
 * diCommon, registers validators in the shared ValidationGroup, and sets default selections and
 * visibility. Only after that does it bind the widgets READ_WRITE to diCommon, so edits flow
 * straight into the model. The mode listener swaps the sampling-interval row and the edge-type row
 * as the mode changes, while setDisplayedLabels redoes the title with getTslOffset and rebuilds
 * and rebinds the wake-up rows.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.ui.WakeUpAndKeepAwakePanel;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.app.validation.MinMaxValidator;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.model.DICommon;
import de.braveto.bpng.client.configmanager.api.model.DIEdgeType;
import de.braveto.bpng.client.configmanager.api.model.DIMode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.util.NbBundle;

/**
 * Panel with all configuration possibilities for {@link DICommon} channel configuration.
 *
 */
public class DICommonPanel extends ConfigPanelBase {

    /**
     * Loads the package's Bundle by turning the package name into a resource path, e.g.
     * de.braveto.bpng.client.log.linuart becomes de/braveto/bpng/client/log/linuart/Bundle; the
     * threshold and sampling-field name texts come from here, the other texts through NbBundle.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle
            .getBundle(DICommonPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    /**
     * Model shown by this panel; the constructor reads its lists and ranges, binds the widgets to
     * its properties and adds a property change listener to it.
     */
    private final DICommon diCommon;
    /**
     * One row per entry of diCommon.getWakeUpList(), in the same order, so the binding code pairs
     * wake-up entry i with row i.
     */
    private final List<WakeUpAndKeepAwakePanel> wakeUpPanels = new ArrayList<>();
    /**
     * Wake-up bindings made by the last bindWakeUpPanels call; null until that method first runs,
     * and unbound before being replaced.
     */
    private BindingGroup wakeUpBindings;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JComboBox edgeTypeComboBox;
    private JLabel edgeTypeLabel;
    private Box.Filler filler1;
    private Box.Filler filler2;
    private JPanel jPanel1;
    private JComboBox modeComboBox;
    private JLabel modeLabel;
    private JLabel samplingIntervalLabel;
    private JTextField samplingIntervalTextField;
    private JLabel samplingIntervalUnit;
    private JTextField thresholdField;
    private JLabel thresholdLabel;
    private JLabel thresholdUnit;
    private JPanel wakeupKeepAwakePanel;

    // End of variables declaration//GEN-END:variables

    /**
     * Ctor
     *
     * @param diCommon persistent and internal state of the DICommon config
     * @param valGroup UI container for validators
     */
    public DICommonPanel(final DICommon diCommon, final ValidationGroup valGroup) {
        // Must run first: every widget used below is created here.
        initComponents();

        // Overwrites the bundle text that initComponents put in the field with the model value.
        samplingIntervalTextField.setText(String.valueOf(diCommon.getSamplingInterval()));
        this.diCommon = diCommon;

        // Indices are zero-based in the model and shown one-based: first 0 and last 3 give a title
        // for channels 1 to 4, while equal indices pick the single-entry text.
        final int firstIndex = diCommon.getFirstIndex() + 1;
        final int lastIndex = diCommon.getLastIndex() + 1;

        final String titleString = (firstIndex == lastIndex)
                ? NbBundle
                .getMessage(DICommonPanel.class, "DICommonPanel.title.singleEntry", firstIndex)
                : NbBundle
                .getMessage(DICommonPanel.class, "DICommonPanel.title", firstIndex, lastIndex);

        setBorder(BorderFactory.createTitledBorder(titleString));
        final TMRange samplingRange = diCommon.getSamplingIntervalRange();

        // The field must parse as an integer and lie within getSamplingIntervalRange; the document
        // listener hands each edit to valGroup so the check reruns while typing.
        valGroup.add(samplingIntervalTextField, StringValidators.REQUIRE_VALID_INTEGER);
        valGroup.add(samplingIntervalTextField, new MinMaxValidator(samplingRange));
        samplingIntervalTextField.getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));

        // The combo boxes are filled before the default indices below are set, because
        // setSelectedIndex rejects an index outside the list: index 1 needs at least two modes and
        // index 2 at least three edge types.
        setModeTypes(diCommon.getModeTypes());
        setEdgeTypes(diCommon.getEdgeTypes());

        // Builds the rows before initBindings, which looks them up by index in wakeUpPanels.
        initWakeUpKeepAwakeCheckBoxes(diCommon.getWakeUpList(), diCommon.getKeepAwakeList());

        samplingIntervalUnit.setText(diCommon.getSamplingIntervalUnit());
        // Shows or hides the mode, sampling and edge rows together; the threshold row is handled
        // by initThreshold instead.
        setModeActive(diCommon.isModeActive());
        initThreshold(diCommon.isThresholdEditable(), diCommon.getThresholdInterval(), valGroup);

        // Default Modeselection
        modeComboBox.setSelectedIndex(1);
        // Shows the edge type row only when the mode is active and edge detection is selected.
        // The mode listener updates it on later selection changes.
        edgeTypeComboBox.setSelectedIndex(2);
        final boolean edgeRowVisible = diCommon.isModeActive()
                && DIMode.EDGE_DETECTION.equals(modeComboBox.getSelectedItem());
        edgeTypeLabel.setVisible(edgeRowVisible);
        edgeTypeComboBox.setVisible(edgeRowVisible);
        // Bindings come after the defaults above; when bound, each READ_WRITE link copies the
        // diCommon value into its widget, so a model value replaces a default selection, and later
        // widget edits are written back to diCommon.
        initBindings();
        initChangeListener();
        this.diCommon.addPropertyChangeListener(new ChannelOffsetChangedListener(this));
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content
     * of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated
    // Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        wakeupKeepAwakePanel = new JPanel();
        jPanel1 = new JPanel();
        modeLabel = new JLabel();
        edgeTypeLabel = new JLabel();
        samplingIntervalLabel = new JLabel();
        thresholdLabel = new JLabel();
        modeComboBox = new JComboBox<>();
        // Text field limited by its NUMBERS_ONLY type, nine columns wide.
        samplingIntervalTextField = new ValidatorTextField(9,
                ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        samplingIntervalUnit = new JLabel();
        edgeTypeComboBox = new JComboBox<>();
        thresholdField = new JTextField();
        thresholdUnit = new JLabel();
        // Fillers with zero minimum and 32767 maximum size take up spare space beside the mode
        // label and the mode combo box.
        filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 32767));
        filler2 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 32767));

        wakeupKeepAwakePanel.setLayout(new BoxLayout(wakeupKeepAwakePanel, BoxLayout.Y_AXIS));

        modeLabel.setText(NbBundle.getMessage(DICommonPanel.class, "DICommonPanel.modeLabel.text")); // NOI18N

        edgeTypeLabel
                .setText(NbBundle.getMessage(DICommonPanel.class, "DICommonPanel.edgeTypeLabel.text")); // NOI18N

        samplingIntervalLabel
                .setText(NbBundle
                        .getMessage(DICommonPanel.class, "DICommonPanel.samplingIntervalLabel.text")); // NOI18N

        thresholdLabel.setText(BUNDLE.getString("DICommonPanel.thresholdLabel.text")); // NOI18N
        thresholdLabel
                .setToolTipText(BUNDLE.getString("DICommonPanel.thresholdLabel.toolTipText")); // NOI18N

        // Placeholder items, replaced by setModeTypes; the listener is attached after the model is
        // set, so setting it fires nothing to the handler.
        modeComboBox.setModel(
                new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        modeComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent evt) {
                modeComboBoxItemStateChanged(evt);
            }
        });

        samplingIntervalTextField
                .setText(NbBundle.getMessage(DICommonPanel.class,
                        "DICommonPanel.samplingIntervalTextField.text")); // NOI18N
        samplingIntervalTextField
                .setName(BUNDLE.getString("DICommonPanel.samplingIntervalTextField.name")); // NOI18N
        samplingIntervalTextField.setPreferredSize(new Dimension(56, 20));

        samplingIntervalUnit
                .setText(NbBundle.getMessage(DICommonPanel.class,
                        "DICommonPanel.samplingIntervalUnit.text")); // NOI18N

        // Placeholder items, replaced by setEdgeTypes.
        edgeTypeComboBox.setModel(
                new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        edgeTypeComboBox.setMinimumSize(new Dimension(56, 18));

        thresholdField.setText(BUNDLE.getString("DICommonPanel.thresholdField.text")); // NOI18N
        thresholdField
                .setName(BUNDLE.getString("DiCommonPanel.thresholdField.name")); // NOI18N

        thresholdUnit.setText(BUNDLE.getString("DICommonPanel.thresholdUnit.text")); // NOI18N
        thresholdUnit
                .setToolTipText(BUNDLE.getString("DICommonPanel.thresholdUnit.toolTipText")); // NOI18N

        // Inner form: labels in one column and inputs with their units in a second column 18
        // pixels to the right; rows run mode, sampling interval, edge type, threshold.
        final GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(samplingIntervalLabel)
                                .addComponent(edgeTypeLabel)
                                .addComponent(thresholdLabel)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(3, 3, 3)
                                        .addComponent(modeLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(filler2, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(modeComboBox, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(filler1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(edgeTypeComboBox, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                        .addComponent(thresholdField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(thresholdUnit))
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                        .addComponent(samplingIntervalTextField, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(samplingIntervalUnit)))
                                        .addGap(0, 14, Short.MAX_VALUE)))
                        .addContainerGap())
        );
        // Vertically the rows line up on text baselines and are spaced by the look-and-feel's
        // related gap.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(modeComboBox, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(filler1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(filler2, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(modeLabel)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(samplingIntervalLabel)
                                .addComponent(samplingIntervalTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(samplingIntervalUnit))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(edgeTypeLabel)
                                .addComponent(edgeTypeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(thresholdLabel)
                                .addComponent(thresholdField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(thresholdUnit))
                        .addContainerGap())
        );

        // Outer layout stacks the wake-up/keep-awake column above the form; the form stretches to
        // the full width while the row column keeps its preferred size.
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(wakeupKeepAwakePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 317, Short.MAX_VALUE)))
                        .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(wakeupKeepAwakePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void modeComboBoxItemStateChanged(final ItemEvent evt) {//GEN-FIRST:event_modeComboBoxItemStateChanged
        // JComboBox fires DESELECTED for the old item and SELECTED for the new one; only the new
        // item decides the layout, and only while the mode is active.
        if (evt.getStateChange() != ItemEvent.SELECTED || !diCommon.isModeActive()) {
            return;
        }

        // Items added by setModeTypes are DIMode values, and only SELECTED events get past the
        // check above, so the cast holds.
        if (((DIMode) evt.getItem()).equals(DIMode.TIMING_MODE)) {
            edgeTypeLabel.setVisible(false);
            edgeTypeComboBox.setVisible(false);
            samplingIntervalLabel.setVisible(true);
            samplingIntervalTextField.setVisible(true);
            samplingIntervalUnit.setVisible(true);
        } else if (((DIMode) evt.getItem()).equals(DIMode.EDGE_DETECTION)) {
            edgeTypeLabel.setVisible(true);
            edgeTypeComboBox.setVisible(true);
            samplingIntervalLabel.setVisible(false);
            samplingIntervalTextField.setVisible(false);
            samplingIntervalUnit.setVisible(false);
        } else {
            edgeTypeLabel.setVisible(false);
            edgeTypeComboBox.setVisible(false);
            samplingIntervalLabel.setVisible(true);
            samplingIntervalTextField.setVisible(true);
            samplingIntervalUnit.setVisible(true);
        }
        // revalidate recomputes the layout for the changed visibility; updateUI reinstalls this
        // panel's look-and-feel delegate.
        this.revalidate();
        this.updateUI();
    }//GEN-LAST:event_modeComboBoxItemStateChanged

    /**
     * Empty: the widgets and diCommon are kept in step by the READ_WRITE bindings from
     * initBindings and bindWakeUpPanels.
     */
    @Override
    public void updatePanelFromProp() {
    }

    /**
     * Empty for the same reason as updatePanelFromProp.
     */
    @Override
    public void updatePropFromPanel() {
    }

    /**
     * Always reports no error; the field checks are the validators added to valGroup in the
     * constructor and in initThreshold.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }

    /**
     * Sets the activation state of all feature elements
     *
     * @param isFeatureActive true if the configuration is activated
     */
    private void setModeActive(final boolean isFeatureActive) {
        modeLabel.setVisible(isFeatureActive);
        modeComboBox.setVisible(isFeatureActive);
        samplingIntervalLabel.setVisible(isFeatureActive);
        samplingIntervalTextField.setVisible(isFeatureActive);
        samplingIntervalUnit.setVisible(isFeatureActive);
        // The constructor sets the edge row again right after, showing it only for an active mode
        // with EDGE_DETECTION selected.
        edgeTypeLabel.setVisible(isFeatureActive);
        edgeTypeComboBox.setVisible(isFeatureActive);
    }

    /**
     * Sets the available modes to choose from
     *
     * @param modeTypes list with mode types supported for current configuration
     */
    private void setModeTypes(final List<DIMode> modeTypes) {
        // Also drops the placeholder items from initComponents; the first mode added becomes the
        // selection, which fires the mode listener with a SELECTED event.
        modeComboBox.removeAllItems();
        for (final DIMode mode : modeTypes) {
            modeComboBox.addItem(mode);
        }
    }

    /**
     * Sets the available edge types to choose from
     *
     * @param edgeTypes list with edge types supported for current configuration
     */
    private void setEdgeTypes(final List<DIEdgeType> edgeTypes) {
        // Clears the placeholders as setModeTypes does; the first edge type added becomes the
        // selection.
        edgeTypeComboBox.removeAllItems();
        for (final DIEdgeType edgeType : edgeTypes) {
            edgeTypeComboBox.addItem(edgeType);
        }
    }

    /**
     * Rebuilds one WakeUpAndKeepAwakePanel per wake-up entry. Keep-awake visibility goes by
     * position but content by matching channel IDs: with three wake-up and two keep-awake entries,
     * rows 0 and 1 show the keep-awake checkbox and row 2 hides it. Each row takes the first
     * keep-awake entry whose getChannelIDs equals its own and leaves that checkbox unset when none
     * matches.
     */
    private void initWakeUpKeepAwakeCheckBoxes(final List<WakeUpEntry> wakeUpConfigs,
            final List<KeepAwakeEntry> keepAwakeConfigs) {

        // Clears the Swing children and wakeUpPanels, so after a rebuild only the current rows
        // are looked up by index.
        wakeupKeepAwakePanel.removeAll();
        wakeUpPanels.clear();
        for (int i = 0; i < wakeUpConfigs.size(); i++) {

            final WakeUpAndKeepAwakePanel wakeUpAndKeepAwakePanel = new WakeUpAndKeepAwakePanel();
            wakeUpAndKeepAwakePanel.setWakeupCBVisible(true);

            wakeUpAndKeepAwakePanel.setKeepAwakeCBVisible(keepAwakeConfigs.size() > i);
            // Both checkboxes get getTslOffset, read again for each row.
            wakeUpAndKeepAwakePanel.setWakeupCheckBox(wakeUpConfigs.get(i), diCommon.getTslOffset());

            for (int j = 0; j < keepAwakeConfigs.size(); j++) {
                if (wakeUpConfigs.get(i).getChannelIDs()
                        .equals(keepAwakeConfigs.get(j).getChannelIDs())) {
                    wakeUpAndKeepAwakePanel
                            .setKeepAwakeCheckBox(keepAwakeConfigs.get(j), diCommon.getTslOffset());
                    break;
                }
            }

            // Added to wakeUpPanels and to the container in the same order, so index i stays the
            // row for wake-up entry i.
            wakeUpPanels.add(wakeUpAndKeepAwakePanel);
            wakeupKeepAwakePanel.add(wakeUpAndKeepAwakePanel);
        }

        // revalidate and repaint make the swapped children appear without waiting for a resize.
        wakeupKeepAwakePanel.revalidate();
        wakeupKeepAwakePanel.repaint();
        updateUI();
    }

    /**
     * Replaces the wake-up bindings after a rebuild. It unbinds the group from the previous call
     * so the discarded checkboxes stop writing to the entries, then binds entry i's PROP_ACTIVE to
     * the selected state of row i. Needs wakeUpPanels to hold a row for every wake-up entry, which
     * initWakeUpKeepAwakeCheckBoxes provides when run first on the same list; keep-awake
     * checkboxes are not bound here.
     */
    private void bindWakeUpPanels() {
        if (wakeUpBindings != null) {
            wakeUpBindings.unbind();
        }
        wakeUpBindings = new BindingGroup();
        for (int i = 0; i < diCommon.getWakeUpList().size(); i++) {
            wakeUpBindings.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    diCommon.getWakeUpList().get(i), BeanProperty.create(WakeUpEntry.PROP_ACTIVE),
                    wakeUpPanels.get(i).getWakeUpCheckBox(), BeanProperty.create("selected")));
        }
        wakeUpBindings.bind();
    }

    /**
     * Binds the model to the widgets in one group: each wake-up entry's PROP_ACTIVE to its row's
     * checkbox, and the DICommon properties mode, samplingInterval, edgeType and threshold to the
     * combo box selections and field texts. The group is kept only in a local variable, so nothing
     * in this class unbinds it.
     */
    private void initBindings() {
        final BindingGroup group = new BindingGroup();

        for (int i = 0; i < diCommon.getWakeUpList().size(); i++) {
            final WakeUpEntry wakeUp = diCommon.getWakeUpList().get(i);
            final WakeUpAndKeepAwakePanel wakeUpPanel = wakeUpPanels.get(i);
            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, wakeUp,
                    BeanProperty.create(WakeUpEntry.PROP_ACTIVE), wakeUpPanel.getWakeUpCheckBox(),
                    BeanProperty.create("selected")));
        }

        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, diCommon,
                BeanProperty.create("mode"), modeComboBox, BeanProperty.create("selectedItem")));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, diCommon,
                BeanProperty.create("samplingInterval"), samplingIntervalTextField,
                BeanProperty.create("text")));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, diCommon,
                BeanProperty.create("edgeType"), edgeTypeComboBox,
                BeanProperty.create("selectedItem")));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, diCommon,
                BeanProperty.create("threshold"), thresholdField, BeanProperty.create("text")));
        group.bind();
    }

    /**
     * Shows the threshold row only when the threshold is editable, and registers two validators on
     * the field whatever its visibility: the text must parse as a number and lie between the
     * bounds of thresholdInterval. Sampling edits go to a ValidateDocumentListener holding
     * valGroup, but threshold edits go to a ValidateConfigDocListener holding this panel.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void initThreshold(final boolean active, final TMRange<Integer>  thresholdInterval, final ValidationGroup valGroup) {
        final Number lvThresholdLB = thresholdInterval.getLowerBound();
        final Number lvThresholdUB = thresholdInterval.getUpperBound();
        thresholdLabel.setVisible(active);
        thresholdField.setVisible(active);
        thresholdUnit.setVisible(active);
        valGroup.add(thresholdField, StringValidators.REQUIRE_VALID_NUMBER, StringValidators.numberRange(lvThresholdLB, lvThresholdUB));
        thresholdField.getDocument().addDocumentListener(new ValidateConfigDocListener(this));
    }

    /**
     * Redoes the title with getTslOffset instead of the constructor's fixed +1: first 0, last 7
     * and offset 1 give channels 1 to 8, while offset 0 gives 0 to 7. The wake-up/keep-awake rows
     * are then rebuilt with the current offset and bound again.
     */
    @Override
    protected void setDisplayedLabels() {
        final int offset = diCommon.getTslOffset();
        final int firstIndex = diCommon.getFirstIndex() + offset;
        final int lastIndex = diCommon.getLastIndex() + offset;

        if (firstIndex == lastIndex) {
            // AICommonPanel lives in this package, so NbBundle reads the same Bundle and the
            // DICommonPanel keys resolve.
            this.setBorder(BorderFactory.createTitledBorder(NbBundle
                    .getMessage(AICommonPanel.class, "DICommonPanel.title.singleEntry", firstIndex)));
        } else {
            this.setBorder(
                    BorderFactory.createTitledBorder(NbBundle
                            .getMessage(AICommonPanel.class, "DICommonPanel.title", firstIndex, lastIndex)));
        }

        // Rows are rebuilt before rebinding, since bindWakeUpPanels looks up the new rows by
        // index.
        initWakeUpKeepAwakeCheckBoxes(diCommon.getWakeUpList(), diCommon.getKeepAwakeList());
        bindWakeUpPanels();
    }

}
