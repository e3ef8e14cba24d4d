/*
 * Builds a signal selection panel with three parts: a search row on top, a split pane in the
 * middle and a status row at the bottom. The split pane holds a ListView on the left and read-only
 * detail fields on the right, and the status row shows a filter count and a progress bar. The
 * ListView shows the nodes of the ExplorerManager this panel provides. Callers fill the detail
 * fields through the getters, bracket a search with startProgress and stopProgress, and report
 * counts with updateFilteredSignals. The divider position is saved through NbPreferences by
 * writeUserSettings and restored by readUserSettings.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.ListView;
import org.openide.util.NbPreferences;

/**
 * Visual panel of the signal selection step: a searchable list of the device's raw signals on the
 * left and the details of the first selected signal on the right. The position of the divider
 * between both is kept as a user setting.
 */
@SuppressWarnings("serial")
final class ImportWizardAddSignalsPanel extends JPanel implements ExplorerManager.Provider {

    /**
     * Loads the Bundle.properties of this class's package. A key missing there throws
     * MissingResourceException while the components are built.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ImportWizardAddSignalsPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    /**
     * Preference key under which the split pane's divider location is stored in the module's node.
     */
    private static final String DIVIDER_LOCATION_KEY = "AddSignalsDividerLocation";

    /**
     * A ListView finds its manager in the nearest ancestor that implements
     * ExplorerManager.Provider, so this manager's root context and selection drive the signal
     * list. It is final, so the list keeps the same manager for the panel's life.
     */
    private final ExplorerManager explorerManager = new ExplorerManager();

    private JTextField searchField;
    private JButton searchButton;
    private JProgressBar progressBar;
    private JLabel filteredSignalsLabel;
    private ListView signalList;
    private JSplitPane splitPane;
    private JPanel detailsPanel;
    private JLabel nameLabel;
    private JTextField nameField;
    private JLabel dataTypeLabel;
    private JTextField dataType;
    private JLabel lowerBoundLabel;
    private JTextField lowerBound;
    private JLabel upperBoundLabel;
    private JTextField upperBound;
    private JLabel bitMaskLabel;
    private JTextField bitMask;
    private JLabel unitLabel;
    private JTextField unit;
    private JLabel compuMethodLabel;
    private JTextField compuMethod;
    private JLabel memoryAddressLabel;
    private JTextField memoryAddress;
    private JLabel addressExtLabel;
    private JTextField addressExt;
    private JLabel descriptionLabel;
    private JTextArea descriptionArea;
    /**
     * A plain label for the selected signal's problem. The constructor hides it, and callers make
     * it visible through getValidationPanel.
     */
    private JLabel validationPanel;

    ImportWizardAddSignalsPanel() {
        initComponents();
        // The progress bar and problem label start hidden. startProgress shows the bar again.
        progressBar.setVisible(false);
        validationPanel.setVisible(false);
    }

    @Override
    public String getName() {
        // Always returns the localized text, ignoring any name given with setName.
        return BUNDLE.getString("ImportWizardAddSignalsPanel.name");
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return explorerManager;
    }

    /**
     * Shows how many of the device's raw signals pass the current search filter.
     */
    void updateFilteredSignals(int filtered, int total) {
        // Arguments go into the bundle pattern in the order filtered, then total, for example 12
        // and 340 for twelve matches out of 340 signals.
        filteredSignalsLabel.setText(MessageFormat.format(BUNDLE.getString("ImportWizardAddSignalsPanel.filteredSignals"), filtered, total));
    }

    /**
     * Shows an indeterminate bar and disables the search field and button, so no second search can
     * be started from the panel until stopProgress runs. The two calls must be paired, or the
     * search controls stay disabled.
     */
    void startProgress() {
        progressBar.setVisible(true);
        progressBar.setIndeterminate(true);
        searchButton.setEnabled(false);
        searchField.setEnabled(false);
    }

    /**
     * Undoes startProgress step for step. Calling it without a running search just leaves the
     * controls enabled.
     */
    void stopProgress() {
        progressBar.setIndeterminate(false);
        progressBar.setVisible(false);
        searchButton.setEnabled(true);
        searchField.setEnabled(true);
    }

    void readUserSettings() {
        // Uses -1 as the default, meaning nothing is stored yet.
        int location = getPreferences().getInt(DIVIDER_LOCATION_KEY, -1);
        // Only positive locations are applied. On first use, or with a stored 0 or -1, the split
        // pane keeps its own placement driven by the resize weight. A stored 250, for example,
        // puts the divider 250 pixels from the left.
        if (location > 0) {
            splitPane.setDividerLocation(location);
        }
    }

    void writeUserSettings() {
        // Stores whatever the split pane reports. A location of -1 or 0 written before layout is
        // harmless, because readUserSettings ignores it.
        getPreferences().putInt(DIVIDER_LOCATION_KEY, splitPane.getDividerLocation());
    }

    private Preferences getPreferences() {
        // Both reading and writing use the same module preference node, so the key only has to be
        // unique within this module.
        return NbPreferences.forModule(ImportWizardAddSignalsPanel.class);
    }

    JTextField getSearchField() {
        return searchField;
    }

    JButton getSearchButton() {
        return searchButton;
    }

    /**
     * Every detail field is read-only; callers show a signal's values by calling setText on the
     * returned fields.
     */
    JTextField getNameField() {
        return nameField;
    }

    JTextField getDataType() {
        return dataType;
    }

    JTextField getLowerBound() {
        return lowerBound;
    }

    JTextField getUpperBound() {
        return upperBound;
    }

    JTextField getBitMask() {
        return bitMask;
    }

    JTextArea getDescriptionArea() {
        return descriptionArea;
    }

    JTextField getUnit() {
        return unit;
    }

    JTextField getCompuMethod() {
        return compuMethod;
    }

    JTextField getMemoryAddress() {
        return memoryAddress;
    }

    JTextField getAddressExt() {
        return addressExt;
    }

    /**
     * Label that shows the problem of the selected signal, if it has one.
     */
    JLabel getValidationPanel() {
        return validationPanel;
    }

    private static JTextField createDetailField(String name) {
        JTextField field = new JTextField();
        // Details are shown only; the signal is taken from the A2L file as it is.
        field.setEditable(false);
        // The component name is the text of the matching label, which initComponents passes in.
        field.setName(name);
        return field;
    }

    /**
     * Labels are created before their fields because each field takes its label's text as its
     * name.
     */
    private void initComponents() {
        searchField = new JTextField();
        searchButton = new JButton();
        progressBar = new JProgressBar();
        filteredSignalsLabel = new JLabel();
        signalList = new ListView();
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        detailsPanel = new JPanel();
        nameLabel = new JLabel(BUNDLE.getString("ImportWizardAddSignalsPanel.nameLabel.text"));
        nameField = createDetailField(nameLabel.getText());
        dataTypeLabel = new JLabel(BUNDLE.getString("ImportWizardAddSignalsPanel.dataTypeLabel.text"));
        dataType = createDetailField(dataTypeLabel.getText());
        lowerBoundLabel = new JLabel(BUNDLE.getString("ImportWizardAddSignalsPanel.lowerBoundLabel.text"));
        lowerBound = createDetailField(lowerBoundLabel.getText());
        upperBoundLabel = new JLabel(BUNDLE.getString("ImportWizardAddSignalsPanel.upperBoundLabel.text"));
        upperBound = createDetailField(upperBoundLabel.getText());
        bitMaskLabel = new JLabel(BUNDLE.getString("ImportWizardAddSignalsPanel.bitMaskLabel.text"));
        bitMask = createDetailField(bitMaskLabel.getText());
        unitLabel = new JLabel(BUNDLE.getString("ImportWizardAddSignalsPanel.unitLabel.text"));
        unit = createDetailField(unitLabel.getText());
        compuMethodLabel = new JLabel(BUNDLE.getString("ImportWizardAddSignalsPanel.compuMethodLabel.text"));
        compuMethod = createDetailField(compuMethodLabel.getText());
        memoryAddressLabel = new JLabel(BUNDLE.getString("ImportWizardAddSignalsPanel.memoryAddressLabel.text"));
        memoryAddress = createDetailField(memoryAddressLabel.getText());
        addressExtLabel = new JLabel(BUNDLE.getString("ImportWizardAddSignalsPanel.addressExtLabel.text"));
        addressExt = createDetailField(addressExtLabel.getText());
        descriptionLabel = new JLabel(BUNDLE.getString("ImportWizardAddSignalsPanel.descriptionLabel.text"));
        // Four rows by twenty columns sets the area's preferred size, and word wrapping keeps long
        // descriptions inside its width.
        descriptionArea = new JTextArea(4, 20);
        descriptionArea.setEditable(false);
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        validationPanel = new JLabel();

        searchField.setName(BUNDLE.getString("ImportWizardAddSignalsPanel.searchField.name"));
        searchField.setToolTipText(BUNDLE.getString("ImportWizardAddSignalsPanel.searchField.toolTipText"));
        searchButton.setText(BUNDLE.getString("ImportWizardAddSignalsPanel.searchButton.text"));

        // The scroll pane lets a long description scroll instead of growing the details panel.
        JScrollPane descriptionScrollPane = new JScrollPane(descriptionArea);

        GroupLayout detailsLayout = new GroupLayout(detailsPanel);
        detailsPanel.setLayout(detailsLayout);
        // Automatic gaps space the rows and columns, so the loop below needs no explicit gaps.
        detailsLayout.setAutoCreateGaps(true);
        detailsLayout.setAutoCreateContainerGaps(true);
        // Labels in the left column, values in the right column, one row per signal detail.
        JLabel[] labels = {nameLabel, dataTypeLabel, lowerBoundLabel, upperBoundLabel, bitMaskLabel,
            unitLabel, compuMethodLabel, memoryAddressLabel, addressExtLabel};
        // The two arrays are paired by index, and the loop runs to labels.length. A shorter field
        // array throws ArrayIndexOutOfBoundsException, and a longer one leaves its extra fields
        // out of the layout.
        JTextField[] fields = {nameField, dataType, lowerBound, upperBound, bitMask,
            unit, compuMethod, memoryAddress, addressExt};
        GroupLayout.ParallelGroup labelColumn = detailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup fieldColumn = detailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = detailsLayout.createSequentialGroup();
        // Each pass puts the label in the left column and the field in the right column, and it
        // adds one baseline-aligned row to the vertical sequence.
        for (int i = 0; i < labels.length; i++) {
            labelColumn.addComponent(labels[i]);
            // Fields prefer 150 pixels of width and may stretch with the details panel.
            fieldColumn.addComponent(fields[i], GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE);
            rows.addGroup(detailsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labels[i])
                    .addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        }
        labelColumn.addComponent(descriptionLabel);
        fieldColumn.addComponent(descriptionScrollPane, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE);
        // The description row is leading-aligned, not baseline-aligned, because the area spans
        // several lines. Its scroll pane prefers 80 pixels of height and can take extra height.
        rows.addGroup(detailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(descriptionLabel)
                .addComponent(descriptionScrollPane, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE));
        // The problem label is the last row vertically. Horizontally it spans both columns,
        // because the horizontal group below adds it beside the column pair.
        rows.addComponent(validationPanel);
        detailsLayout.setHorizontalGroup(detailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(detailsLayout.createSequentialGroup()
                        .addGroup(labelColumn)
                        .addGroup(fieldColumn))
                .addComponent(validationPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        detailsLayout.setVerticalGroup(rows);

        splitPane.setLeftComponent(signalList);
        splitPane.setRightComponent(detailsPanel);
        // A weight of 0.5 splits extra width equally between the list and the details.
        splitPane.setResizeWeight(0.5);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, the search field stretches beside a fixed-size button. The split pane
        // fills the width, and a stretchable gap pushes the progress bar to the right end of the
        // status row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(searchField, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(searchButton))
                    .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(filteredSignalsLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically, only the split pane grows, from a preferred 350 pixels. The status row is
        // center-aligned, so the bar and the label line up even though their heights differ.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(searchField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(searchButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(filteredSignalsLabel)
                    .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }
}
