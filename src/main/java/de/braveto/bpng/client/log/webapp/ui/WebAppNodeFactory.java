/*
 * Supplies the child nodes for one web-app configuration, which is the factory's only key. That
 * key yields a general (password) node when passwords are supported and a signal node when signals
 * are supported, so zero to two children. The UI service, connection config and channel provider
 * are looked up once at construction and shared by every node and panel built here.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.configmanager.api.ConfigLookup;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionConfig;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;

class WebAppNodeFactory extends ChildFactory<WebAppConfiguration> {

  private final LoggerConnectionConfig connection;
  private final WebAppConfiguration webAppConfig;
  private final ConfigurationUIService uiService;
  private final DBConfigFile dbcCfg;
  private final ChannelProvider channelProvider;

  public WebAppNodeFactory(final WebAppConfiguration webAppConfig, final DBConfigFile dbcCfg, final ConfigLookup config) {
    this.webAppConfig = webAppConfig;
    this.dbcCfg = dbcCfg;
    this.uiService = config.lookup(ConfigurationUIService.class);
    this.connection = config.lookup(LoggerConnectionConfig.class);
    this.channelProvider = config.lookup(ChannelProvider.class);

  }

  @Override
  protected boolean createKeys(List<WebAppConfiguration> toPopulate) {
    toPopulate.add(webAppConfig);
    // Returning true tells ChildFactory the key list is complete, so no further createKeys pass is
    // requested.
    return true;
  }

  @Override
  protected Node[] createNodesForKey(WebAppConfiguration key) {
    List<Node> result = new ArrayList<>();
    if (key.isPasswordSupported()) {
      result.add(
        new GeneralNode(key,
          new ConfigPanelProviderDefault(new GeneralPresenterFactory(key, connection, uiService)), uiService));
    }
    if (key.isSignalSupported()) {
      result.add(new WebAppNode(key, createProvider(key), dbcCfg, uiService));
    }
    // The general node comes first, then the signal node; the array is empty when neither feature
    // is supported.
    return result.toArray(new Node[result.size()]);
  }

  private ConfigPanelProviderDefault createProvider(WebAppConfiguration config) {
    // Each signal node's panel builder gets its own WebAppBindings instance, but all of them share
    // the factory's UI service and channel provider.
    return new ConfigPanelProviderDefault(
      new WebAppPanelBuilder(config, new WebAppBindings(uiService), dbcCfg, channelProvider, uiService));
  }
}
