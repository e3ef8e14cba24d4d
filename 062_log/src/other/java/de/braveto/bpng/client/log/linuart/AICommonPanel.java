/*
 * Shows and edits the sampling interval of one AICommon index range inside a titled Swing panel.
 * The constructor builds the widgets and fills the text field from the model. It also registers
 * integer and min/max validators on the caller's validation group, and hides the row when the
 * model reports the feature inactive. updatePanelFromProp copies the model value into the field
 * and updatePropFromPanel writes the parsed text back; the caller decides when each direction
 * runs. The border title names the covered index range, or a single index when first and last
 * coincide.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.validation.MinMaxValidator;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.model.AICommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.util.NbBundle;

public class AICommonPanel extends ConfigPanelBase {
    /**
     * Loads the Bundle resources beside this class, used here for the field's component name; the
     * dotted package name becomes a slash path such as de/braveto/bpng/client/log/linuart/Bundle.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(AICommonPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    /**
     * Model whose sampling interval is shown; assigned in the constructor and read by every
     * update, feature and label method.
     */
    private AICommon aiCommon = null;
    private JLabel samplingIntervalLabel;
    private JPanel samplingIntervalPanel;
    private JTextField samplingIntervalTextField;
    private JLabel unit;

    public AICommonPanel(final AICommon aiCommon, ValidationGroup valGroup) {

        initComponents();

        this.aiCommon = aiCommon;

        initComponents();

        // Indices are shown one-based here: a model range 0..3 gets the range title with 1 and 4,
        // and a range 2..2 gets the single-entry title with 3.
        final int firstIndex = aiCommon.getFirstIndex() + 1;
        final int lastIndex = aiCommon.getLastIndex() + 1;

        this.aiCommon = aiCommon;

        final String titleString;
        if (firstIndex == lastIndex) {
            titleString = NbBundle.getMessage(AICommonPanel.class,
                    "AICommonPanel.title.singleEntry", firstIndex);
        } else {
            titleString = NbBundle.getMessage(AICommonPanel.class,
                    "AICommonPanel.title", firstIndex, lastIndex);
        }
        // Replaces the generic border title that initComponents installed.
        setBorder(BorderFactory.createTitledBorder(titleString));

        // Overwrites the bundle default text with the model's current value.
        samplingIntervalTextField.setText(String.valueOf(aiCommon.getSamplingInterval()));

        final TMRange samplingRange = aiCommon.getSamplingIntervalRange();

        // Both validators watch the same field: its text must be a valid integer and must also lie
        // within the model's sampling range.
        valGroup.add(samplingIntervalTextField, StringValidators.REQUIRE_VALID_INTEGER);
        valGroup.add(samplingIntervalTextField, new MinMaxValidator(samplingRange));

        // Revalidates the whole group on every edit of the field's document, so errors appear
        // while typing.
        samplingIntervalTextField.getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));

        // Writes into unit and samplingIntervalPanel, so it has to run after initComponents has
        // created them.
        showActiveFeatures();

        initChangeListener();

        // Registers the base-class channel-offset listener, given this panel, for property changes
        // on the model.
        this.aiCommon.addPropertyChangeListener(new ConfigPanelBase.ChannelOffsetChangedListener(this));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        samplingIntervalPanel = new JPanel();
        unit = new JLabel();
        // Built as a numbers-only ValidatorTextField; the horizontal layout below pins its width
        // at 93.
        samplingIntervalTextField = new ValidatorTextField(9, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        samplingIntervalLabel = new JLabel();

        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(AICommonPanel.class, "AICommonPanel.border.title"))); // NOI18N

        unit.setText(NbBundle.getMessage(AICommonPanel.class, "AICommonPanel.unit.text")); // NOI18N

        samplingIntervalTextField.setText(NbBundle.getMessage(AICommonPanel.class, "AICommonPanel.samplingIntervalTextField.text")); // NOI18N
        samplingIntervalTextField.setName(BUNDLE.getString("AICommonPanel.samplingIntervalTextField.name"));

        samplingIntervalLabel.setText(NbBundle.getMessage(AICommonPanel.class, "AICommonPanel.samplingIntervalLabel.text")); // NOI18N

        // The inner panel puts label, field and unit in one baseline-aligned row, which lets
        // showActiveFeatures hide the row as a unit.
        final GroupLayout samplingIntervalPanelLayout = new GroupLayout(samplingIntervalPanel);
        samplingIntervalPanel.setLayout(samplingIntervalPanelLayout);
        samplingIntervalPanelLayout.setHorizontalGroup(
                samplingIntervalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(samplingIntervalPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(samplingIntervalLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(samplingIntervalTextField, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(unit)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        samplingIntervalPanelLayout.setVerticalGroup(
                samplingIntervalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(samplingIntervalPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(samplingIntervalPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(samplingIntervalLabel)
                                        .addComponent(samplingIntervalTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(unit))
                                .addContainerGap())
        );

        // The outer layout only holds the inner row at its preferred size, left-aligned after a
        // leading container gap.
        final GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(samplingIntervalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(samplingIntervalPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
    }

    @Override
    public void updatePanelFromProp() {
        // Shows the model value as a decimal string, discarding any unsaved edit in the field.
        samplingIntervalTextField.setText(String.valueOf(aiCommon.getSamplingInterval()));
    }

    @Override
    public void updatePropFromPanel() {
        // Converts the text with the inherited parseInt and performs no range check of its own;
        // the validators registered in the constructor are what flag bad input.
        aiCommon.setSamplingInterval(parseInt(samplingIntervalTextField.getText()));
    }

    @Override
    public ConfigError validateConfigImpl() {
        // Always reports no error, because format and range are checked through the validation
        // group instead.
        return ConfigError.NO_ERROR;
    }

    private void showActiveFeatures() {
        // The unit text comes from the model and replaces the bundle default set in
        // initComponents.
        unit.setText(aiCommon.getSamplingIntervalUnit());

        // When the feature is inactive the label, field and unit are all hidden, though the field
        // remains registered in the validation group.
        samplingIntervalPanel.setVisible(aiCommon.isSamplingIntervalFeatureActive());
    }

    @Override
    protected void setDisplayedLabels() {
        // Here the shown indices add the model's TSL offset rather than a fixed 1: with offset 0 a
        // range 0..3 is titled 0 to 3, with offset 1 it is titled 1 to 4.
        final int firstIndex = aiCommon.getFirstIndex() + aiCommon.getTslOffset();
        final int lastIndex = aiCommon.getLastIndex() + aiCommon.getTslOffset();

        if (firstIndex == lastIndex) {
            setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(AICommonPanel.class, "AICommonPanel.title.singleEntry", firstIndex)));
        } else {
            setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(AICommonPanel.class, "AICommonPanel.title", firstIndex, lastIndex)));
        }
    }
}
