/*
 * Builds the general password panel and ties its controls to the PasswordConfiguration.
 * createPresenter must run first, because the binding and validator methods use the panel and
 * presenter it creates. The active checkbox writes straight to the model, and the change-password
 * button stores the new admin hash and salt. A validator is attached only when an external memory
 * device config is present.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.config.gui.pw.ChangePasswordAction;
import de.braveto.bpng.client.config.gui.pw.ChangePasswordCallback;
import de.braveto.bpng.client.config.gui.pw.ChangePasswordResult;
import de.braveto.bpng.client.configmanager.api.ExtMemDeviceInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.log.password.model.PasswordConfiguration;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PasswordGeneralPanelBuilder implements ConfigPanelBuilderInterface {

  private final PasswordConfiguration pwConfig;
  private final ExtMemDeviceInterface extMemDeviceConfig;
  /**
   * Both this and the presenter stay null until createPresenter runs.
   */
  private PasswordGeneralPanel panel;
  private PasswordGeneralPanelPresenter presenter;

  public PasswordGeneralPanelBuilder(PasswordConfiguration pwConfig, ExtMemDeviceInterface extMemDeviceConfig) {
    this.pwConfig = pwConfig;
    this.extMemDeviceConfig = extMemDeviceConfig;
  }

  @Override
  public void createPresenter() {
    panel = new PasswordGeneralPanel(pwConfig);

    presenter = new PasswordGeneralPanelPresenter(panel, pwConfig, extMemDeviceConfig);
  }

  @Override
  public PasswordGeneralPanelPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void initBindings() {
    // Each call adds fresh listeners, so calling it more than once on the same panel makes every
    // change run more than once.
    passwordProtectionActiveHandler();
    initChangePasswordButtonHandler();
  }

  /**
   * Warns when password protection is switched on while the external memory device allows an
   * external firmware update or configuration.
   */
  @Override
  public void initValidators() {
    if (extMemDeviceConfig != null) {
      presenter.getValGroup().add(panel.getActiveCheckbox(), new ExternalMediaAndPasswortProtectionValidator(extMemDeviceConfig));
    }
  }

  void passwordProtectionActiveHandler() {
    // The checkbox is set before the listener is attached, so showing the current value does not
    // write back into the model.
    panel.getActiveCheckbox().setSelected(pwConfig.isActive());
    panel.getActiveCheckbox().addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        // Every state other than SELECTED, which in practice is DESELECTED, turns protection off.
        if (e.getStateChange() == ItemEvent.SELECTED) {
          pwConfig.setActive(true);
        } else {
          pwConfig.setActive(false);
        }
      }
    });
  }

  void initChangePasswordButtonHandler() {
    panel.getChangeAdminPwButton().addActionListener(new ChangePasswordAction(new ChangePasswordCallback() {
      @Override
      public void onPasswordChange(final ChangePasswordResult changeResult) {
        // The hash and salt come from the same result, so the model keeps them matched.
        pwConfig.setAdminPasswordHash(changeResult.getPasswordHash());
        pwConfig.setAdminPasswordSalt(changeResult.getPasswordSalt());
      }
    }));
  }

}
