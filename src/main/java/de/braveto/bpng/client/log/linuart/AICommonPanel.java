/*
 * Shows and edits the sampling interval shared by one group of analog input channels, inside a
 * border titled with the group's channel range. The constructor builds the Swing widgets, fills
 * the field from the AICommon model, adds integer and min/max range checks to the caller's
 * validation group, and hides the row when the model has the sampling-interval feature switched
 * off. After that, updatePanelFromProp copies the model value into the field and
 * updatePropFromPanel parses the field back into the model. Listeners are registered on the model
 * and on the channel list so that setDisplayedLabels can rebuild the title.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.validation.MinMaxValidator;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.AICommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.util.NbBundle;

/**
 * Panel for LinUartCan AI Channel Group
 *
 */
@Deprecated
public class AICommonPanel extends ADICommonPanelBase {

	private final AICommon aiCommon;
	private final List<AIChannel> channels;

	public AICommonPanel(AICommon aiCommon, List<AIChannel> channels, ValidationGroup valGroup, ConfigurationUIService uiService) {
		super(uiService);
		initComponents();
		this.aiCommon = aiCommon;
		initComponents();

		// The model's indices are zero-based, and one is added for display. For example, first 0
		// and last 3 give the title range 1 to 4, while first 2 and last 2 use the single-entry
		// text with 3.
		int firstIndex = aiCommon.getFirstIndex() + 1;
		int lastIndex = aiCommon.getLastIndex() + 1;

		this.channels = channels;
		String titleString = firstIndex == lastIndex
				? NbBundle.getMessage(AICommonPanel.class, "AICommonPanel.title.singleEntry", firstIndex)
				: NbBundle.getMessage(AICommonPanel.class, "AICommonPanel.title", firstIndex, lastIndex);
		// This replaces the generic bundle title that initComponents set as the border.
		setBorder(BorderFactory.createTitledBorder(titleString));

		// This overwrites the bundle placeholder text that initComponents put into the field.
		samplingIntervalTextField.setText(String.valueOf(aiCommon.getSamplingInterval()));
		TMRange samplingRange = aiCommon.getSamplingIntervalRange();
		// Both validators sit in the same group, so the text must parse as an integer and also
		// fall inside the model's sampling range.
		valGroup.add(samplingIntervalTextField, StringValidators.REQUIRE_VALID_INTEGER);
		valGroup.add(samplingIntervalTextField, MinMaxValidator.createForIntegerRange(samplingRange));
		// The listener is built from the same validation group, which ties typing in this field to
		// that group.
		samplingIntervalTextField.getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));

		// This has to run after initComponents, because it fills in the unit label and may hide
		// the whole interval row.
		showActiveFeatures();
		initChangeListener();

		// Property changes on this AICommon are routed to this panel through the base-class
		// ChannelOffsetChangedListener.
		this.aiCommon.addPropertyChangeListener(new ConfigPanelBase.ChannelOffsetChangedListener(this));
		addChannelListener(channels);
	}

	/**
	 * Builds the label, the text field and the unit label in one row inside samplingIntervalPanel,
	 * and places that panel in this panel. The text values are only defaults, which the
	 * constructor replaces.
	 */
	@SuppressWarnings("unchecked")
    private void initComponents() {

        samplingIntervalPanel = new javax.swing.JPanel();
        unit = new javax.swing.JLabel();
        samplingIntervalTextField = new ValidatorTextField(9, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        samplingIntervalLabel = new javax.swing.JLabel();

        setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(AICommonPanel.class, "AICommonPanel.border.title"))); // NOI18N

        unit.setText(NbBundle.getMessage(AICommonPanel.class, "AICommonPanel.unit.text")); // NOI18N

        samplingIntervalTextField.setText(NbBundle.getMessage(AICommonPanel.class, "AICommonPanel.samplingIntervalTextField.text")); // NOI18N
        samplingIntervalTextField.setName(NbBundle.getMessage(AICommonPanel.class, "AICommonPanel.samplingIntervalTextField.name")); // NOI18N

        samplingIntervalLabel.setText(NbBundle.getMessage(AICommonPanel.class, "AICommonPanel.samplingIntervalLabel.text")); // NOI18N

        GroupLayout samplingIntervalPanelLayout = new GroupLayout(samplingIntervalPanel);
        samplingIntervalPanel.setLayout(samplingIntervalPanelLayout);
        // The row runs label, text field and unit from left to right, and the text field is held
        // at 93 pixels wide.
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

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The inner panel is kept at its preferred size, with a container gap on the left only.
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

	private javax.swing.JLabel samplingIntervalLabel;
    private javax.swing.JPanel samplingIntervalPanel;
    /**
     * The field is declared as a JTextField but holds the ValidatorTextField created in
     * initComponents.
     */
    private javax.swing.JTextField samplingIntervalTextField;
    private javax.swing.JLabel unit;


	@Override
	public void updatePanelFromProp() {
		samplingIntervalTextField.setText(String.valueOf(aiCommon.getSamplingInterval()));
	}

	@Override
	public void updatePropFromPanel() {
		// The field text goes through the base-class parseInt before it is stored in the model.
		aiCommon.setSamplingInterval(parseInt(samplingIntervalTextField.getText()));
	}

	private void showActiveFeatures() {
		unit.setText(aiCommon.getSamplingIntervalUnit());
		// When the feature is inactive the whole row is hidden, but the field stays in the
		// validation group.
		samplingIntervalPanel.setVisible(aiCommon.isSamplingIntervalFeatureActive());
	}

	@Override
	protected void setDisplayedLabels() {
		// Unlike the constructor's title, this passes the raw zero-based indices and the channel
		// list to generateTitleBorder.
		setBorder(BorderFactory.createTitledBorder(
			  generateTitleBorder(channels, aiCommon.getFirstIndex(), aiCommon.getLastIndex())
		));
	}
}
