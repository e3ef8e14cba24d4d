/*
 * Builds the Swing form for one config file's logger name and config name. The form has two
 * label-and-field rows, each bound two-way to that file's NameProperties. The constructor lays out
 * the fields, hides any row the schema marks inactive, binds the fields, registers validators on
 * the base class's validation group and then starts change listening.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.util.NbBundle;

public class NamePanel extends ConfigPanelBase {

    private final NameProperties nameProperties;
    private JLabel configNameLabel;
    private JTextField configNameTextField;
    private JLabel nameLabel;
    private JTextField nameTextField;

    /**
     * Order matters: initComponents creates the fields that showActiveFeatures, initBindings and
     * initValidators all use, so calling any of them first would hit null fields.
     */
    public NamePanel(GeneralConfig configFile, ConfigurationUIService uiService) {
        super(uiService);
        this.nameProperties = configFile.getNameProperties();

        initComponents();
        showActiveFeatures(configFile.getGeneralDefaults());
        initBindings();
        initValidators(configFile.getConfigVariant().getProduct().hasRotaryPushButtonMenu());
        initChangeListener();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
  private void initComponents() {
    nameTextField = new JTextField();
    nameLabel = new JLabel();
    configNameTextField = new JTextField();
    configNameLabel = new JLabel();
    // Provisional title; setDisplayedLabels replaces this border with one built from the package
    // id.
    setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(NamePanel.class,
      "NamePanel.border.title"))); // NOI18N
    nameTextField.setText(NbBundle.getMessage(NamePanel.class, "NamePanel.nameTextField.text")); // NOI18N
    nameTextField.setName(NbBundle.getMessage(NamePanel.class, "NamePanel.Name.name"));
    nameLabel.setText(NbBundle.getMessage(NamePanel.class, "NamePanel.nameLabel.text")); // NOI18N
    configNameTextField.setText(NbBundle.getMessage(NamePanel.class, "NamePanel.configNameTextField.text")); // NOI18N
    configNameTextField.setName(NbBundle.getMessage(NamePanel.class, "NamePanel.configName.name"));
    configNameLabel.setText(NbBundle.getMessage(NamePanel.class, "NamePanel.configNameLabel.text")); // NOI18N
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // Two columns, labels left and fields right after an unrelated gap; the field group is created
    // non-resizable and the name field prefers 377 pixels.
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
      .addContainerGap()
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(nameLabel)
      .addComponent(configNameLabel))
      .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
      .addComponent(configNameTextField)
      .addComponent(nameTextField, GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE)))
    );
    // Gives both labels, and then both fields, the same width so the two rows line up even when
    // one label text is shorter.
    layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {configNameLabel, nameLabel});
    layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {configNameTextField, nameTextField});
    // One row per label-field pair, aligned on the text baseline; the trailing gap grows to take
    // extra height, so the rows stay at the top.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
      .addContainerGap()
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
      .addComponent(nameLabel)
      .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
      .addComponent(configNameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
      .addComponent(configNameLabel))
      .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
  }

  /**
   * Left empty: the READ_WRITE bindings from initBindings already carry values between the fields
   * and NameProperties.
   */
  @Override
  public void updatePanelFromProp() {
  }

  @Override
  public void updatePropFromPanel() {
  }

  /**
   * Always reports no error here; the pattern, length and charset rules from initValidators run
   * through the validation group.
   */
  @Override
  public ConfigError validateConfigImpl() {
    return ConfigError.NO_ERROR;
  }

    /**
     * Each schema flag shows or hides a whole row, label and field together, before updateUI
     * refreshes the panel's look-and-feel delegate.
     */
    private void showActiveFeatures(GeneralConfigDefaults generalDefaults) {
        setLoggerNameVisible(generalDefaults.getSchemaFile().isNameActive());
        setConfigNameVisible(generalDefaults.getSchemaFile().isConfigNameActive());

      updateUI();
    }

  private void setLoggerNameVisible(boolean visible) {
    nameLabel.setVisible(visible);
    nameTextField.setVisible(visible);
  }

  private void setConfigNameVisible(boolean visible) {
    configNameLabel.setVisible(visible);
    configNameTextField.setVisible(visible);
  }

  /**
   * This method creates the validators for the Name Panel
   *
   */
  @SuppressWarnings("unchecked")
  private void initValidators(boolean hasRotatingPushButtonMenu) {

    // Letters, digits, underscore and hyphen, any count including none: "log_01" passes, "log 01"
    // fails on the space, and an empty name passes.
    final String namePattern = "[0-9a-zA-Z_-]*";
    final String namePattternViolationMessage = NbBundle.getMessage(NamePanel.class, "NamePanel.name.invalidNameMsg");

    // Applies to the logger name for every product; a 36-character name fails maxLength even when
    // each character matches the pattern.
    getValGroup().add(nameTextField, StringValidators.regexp(namePattern, namePattternViolationMessage, false),
      StringValidators.maxLength(35));

    // The config name is checked only for products with a rotary push-button menu, and otherwise
    // accepts any text; when checked, it must encode in US-ASCII and stay within 256 characters.
    if (hasRotatingPushButtonMenu) {
      getValGroup().add(configNameTextField,
      StringValidators.encodableInCharset("US-ASCII"), // NOI18N
      new LoggerDisplayValidator(15, Severity.INFO),
      StringValidators.maxLength(256));
    }
  }

  /**
   * Connections between the properties and the GUI elements.<br>
   * Both connections are two way connections.
   */
  private void initBindings() {

    BindingGroup group = new BindingGroup();

    // create the connection between the property and user interface; the first
    // parameter is the object that has the value,
    // the next parameter is the property id,
    // then the user interface component to bind and
    // then the property name where the value should be written into
    group.addBinding(Bindings
      .createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, nameProperties, BeanProperty.create(
        NameProperties.PROP_NAME), nameTextField, BeanProperty.create("text")));
    group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, nameProperties, BeanProperty
      .create(NameProperties.PROP_CONFIG_NAME), configNameTextField, BeanProperty.create("text")));
    // On bind each field is first filled from its property, so the bundle texts set in
    // initComponents give way to the stored values.
    group.bind();
  }

  @Override
  protected void setDisplayedLabels() {
    // Replaces the provisional border from initComponents with a title made from "Name" and the
    // package id of nameProperties.
    setBorder(BorderFactory.createTitledBorder(generateBorderTitle("Name", nameProperties.getPackageId())));
  }
}
