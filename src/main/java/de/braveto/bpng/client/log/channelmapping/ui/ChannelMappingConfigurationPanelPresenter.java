/*
 * Presenter that runs validation again whenever a property of the channel mapping changes or its
 * mapping list changes. Its own check always returns NO_ERROR.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.channelmapping.model.ChannelMapping;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ChannelMappingConfigurationPanelPresenter extends ConfigPanelPresenterSimple {

  /**
   * The two model listeners keep a reference to this presenter for as long as the mapping keeps
   * them.
   */
  ChannelMappingConfigurationPanelPresenter(
      ChannelMapping channelMapping, ChannelMappingConfigurationPanel panel) {

    super(panel);

    channelMapping.addPropertyChangeListener(new PropertyChangeListener() {

      @Override
      public void propertyChange(PropertyChangeEvent evt) {

        validateConfig();
      }
    });
    channelMapping.addMappingListChangedListener(new ChangeListener() {

        @Override
        public void stateChanged(ChangeEvent changeEvent) {

            validateConfig();
        }
    });
  }

  @Override
  protected ConfigError validateConfigImpl() {

    // Nothing is reported here; the uniqueness check is added to the validation group by the
    // builder.
    return ConfigError.NO_ERROR;
  }
}
