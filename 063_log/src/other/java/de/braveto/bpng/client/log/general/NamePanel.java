/*
 * A Swing panel that edits the logger name and config name held in one GeneralConfig's
 * NameProperties. The constructor builds the components first, because visibility, bindings,
 * validators and the change listener all act on the fields that initComponents creates. The two
 * text fields are bound READ_WRITE to the properties with Beans Binding. For that reason the
 * update methods are empty and validateConfigImpl reports no error, while input checks run through
 * the validation group from getValGroup. The panel is used alone or stacked by NameTSLPanel.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.util.NbBundle;

public class NamePanel extends ConfigPanelBase {

    /**
     * The bundle path is derived from the package name with dots turned into slashes, plus
     * "/Bundle". It is loaded once for the class.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(NamePanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private static final Logger LOG = Logger.getLogger(NamePanel.class.getName());

    /**
     * The binding source for both text fields. Edits in the panel are written straight into this
     * object.
     */
    private final NameProperties nameProperties;

    private JLabel configNameLabel;
    private JTextField configNameTextField;
    private JLabel nameHintLabel;
    private JLabel nameLabel;
    private JTextField nameTextField;


    public NamePanel(final GeneralConfig configFile) {
        nameProperties = configFile.getNameProperties();
        initComponents();
        // Visibility is applied before binding, so hidden rows are still created, bound and
        // validated. Only whether they are shown changes.
        showActiveFeatures(configFile.getGeneralDefaults());
        initBindings();
        initValidators();
        initChangeListener();
    }

    @Override
    public void updatePanelFromProp() {
        //databinding should take care
    }

    @Override
    public void updatePropFromPanel() {
       //databinding should take care
    }

    @Override
    public ConfigError validateConfigImpl() {
        //validation via validation-api
        return ConfigError.NO_ERROR;
    }

    private void initComponents() {
        nameTextField = new JTextField();
        nameHintLabel = new JLabel();
        nameLabel = new JLabel();
        configNameTextField = new JTextField();
        configNameLabel = new JLabel();

        // This initial border title is replaced when setDisplayedLabels builds a title that
        // includes the package id.
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(NamePanel.class, "NamePanel.border.title")));

        // These bundle texts are only initial contents. The READ_WRITE bindings set up in
        // initBindings synchronise the fields with the bound properties.
        nameTextField.setText(NbBundle.getMessage(NamePanel.class, "NamePanel.nameTextField.text"));
        nameTextField.setName(NbBundle.getMessage(NamePanel.class, "NamePanel.Name.name"));

        nameHintLabel.setText(NbBundle.getMessage(NamePanel.class, "NamePanel.nameHintLabel.text"));
        nameLabel.setText(NbBundle.getMessage(NamePanel.class, "NamePanel.nameLabel.text"));

        configNameTextField.setText(BUNDLE.getString("NamePanel.configNameTextField.text"));
        configNameTextField.setName(BUNDLE.getString("NamePanel.configName.name"));

        configNameLabel.setText(BUNDLE.getString("NamePanel.configNameLabel.text"));

        // Horizontally, labels form one column and fields another, with an unrelated gap between
        // them. The field group is created with resizing turned off, while the name field prefers
        // 377 pixels and may stretch to Short.MAX_VALUE.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                  .addGroup(layout.createSequentialGroup()
                                          .addContainerGap()
                                          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(nameLabel)
                                                    .addComponent(configNameLabel))
                                          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                    .addComponent(configNameTextField)
                                                    .addComponent(nameHintLabel)
                                                    .addComponent(nameTextField, GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE))));

        // Vertically, the name row is followed by its hint, then an 18-pixel gap, then the config
        // name row. The final container gap absorbs any extra height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                          .addContainerGap()
                                          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                    .addComponent(nameLabel)
                                                    .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                          .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                          .addComponent(nameHintLabel)
                                          .addGap(18, 18, 18)
                                          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                    .addComponent(configNameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(configNameLabel))
                                          .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    /**
     * The "name" feature controls the logger name label, field and hint together, and the
     * "configName" feature controls the config name row. updateUI then refreshes the look.
     */
    private void showActiveFeatures(final GeneralConfigDefaults generalDefaults) {
        setLoggerNameVisible(generalDefaults.isFeatureActive("name"));
        setConfigNameVisible(generalDefaults.isFeatureActive("configName"));
        updateUI();
    }

    private void setLoggerNameVisible(final boolean visible) {
        nameLabel.setVisible(visible);
        nameTextField.setVisible(visible);
        nameHintLabel.setVisible(visible);
    }

    private void setConfigNameVisible(final boolean visible) {
        configNameLabel.setVisible(visible);
        configNameTextField.setVisible(visible);
    }

    private void initValidators() {
        // The pattern allows only ASCII letters, digits, underscore and hyphen, and the asterisk
        // also accepts an empty name. For example, "Logger_01" matches, but "Logger 01" fails
        // because of the space. Names are also limited to 35 characters.
        String namePattern = "[0-9a-zA-Z_-]*";
        String namePattternViolationMessage = BUNDLE.getString("NamePanel.name.invalidNameMsg");
        getValGroup().add(nameTextField, StringValidators.regexp(namePattern, namePattternViolationMessage, false),
                StringValidators.maxLength(35));

        // The config name must be encodable in US-ASCII and is limited to 256 characters. It is
        // also checked by LoggerDisplayValidator with 15 and INFO severity.
        getValGroup().add(configNameTextField, StringValidators.encodableInCharset("US-ASCII"), new LoggerDisplayValidator(15, Severity.INFO), StringValidators.maxLength(256));
    }

    private void initBindings() {
        // Both bindings belong to one group, and bind() activates them together. Property "name"
        // maps to nameTextField and "configName" maps to configNameTextField.
        final BindingGroup group = new BindingGroup();
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                nameProperties, BeanProperty.create("name"), nameTextField, BeanProperty.create("text")));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                nameProperties, BeanProperty.create("configName"), configNameTextField, BeanProperty.create("text")));
        group.bind();
    }

    @Override
    protected void setDisplayedLabels() {
        // The title combines "Name" with the package id, which tells apart the panels stacked by
        // NameTSLPanel.
        final String title = generateBorderTitle("Name", nameProperties.getPackageId());
        setBorder(BorderFactory.createTitledBorder(title));
    }
}
