package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.config.gui.pw.ChangePasswordAction;
import de.braveto.bpng.client.config.gui.pw.ChangePasswordCallback;
import de.braveto.bpng.client.config.gui.pw.ChangePasswordResult;
import de.braveto.bpng.client.log.password.model.PasswordConfiguration;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Builds the general password panel. createPresenter must run before either handler method,
 * because both use the panel.
 */
class PasswordGeneralPanelBuilder {

  private final PasswordConfiguration pwConfig;
  private PasswordGeneralPanel panel;
  private PasswordGeneralPanelPresenter presenter;

  public PasswordGeneralPanelBuilder(PasswordConfiguration pwConfig) {
    this.pwConfig = pwConfig;
  }

  protected void createPresenter() {
    panel = new PasswordGeneralPanel(pwConfig);

    presenter = new PasswordGeneralPanelPresenter(panel, pwConfig);
  }

  protected PasswordGeneralPanelPresenter getPresenter() {
    return presenter;
  }

  void passwordProtectionActiveHandler() {
    panel.getActiveCheckbox().setSelected(pwConfig.isActive());
    // The checkbox is set first and the listener added after, so the initial selection does not
    // write back into the configuration.
    panel.getActiveCheckbox().addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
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
        // Hash and salt are replaced together so they always belong to the same password.
        pwConfig.setAdminPasswordHash(changeResult.getPasswordHash());
        pwConfig.setAdminPasswordSalt(changeResult.getPasswordSalt());
      }
    }));
  }

}
