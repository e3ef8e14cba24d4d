/*
 * A leaf node that triggers deferred loading of password files and reports when all of them are
 * loaded. It keeps one PasswordConfigFilePair per file, each starting unloaded. The list
 * constructor listens to every file's passwordConfig change, marks that file loaded, and fires
 * nodesLoaded once no pair is left unloaded. The preferred action loads each unmarked file and
 * then fires nodesLoaded itself.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

class PasswordLoadSettingsNode extends ValidatingNode implements PropertyChangeListener {

    private final List<PasswordConfigFilePair> pwConfigFiles;

    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * The single-file form puts the file into the lookup but does not listen to it, so load events
     * never mark its pair.
     */
    public PasswordLoadSettingsNode(PasswordConfigFile pwConfigFile, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed(pwConfigFile), uiService);

        pwConfigFiles = new ArrayList<PasswordConfigFilePair>();
        pwConfigFiles.add(new PasswordConfigFilePair(pwConfigFile, false));

        setNodeDisplayName();
    }

    public PasswordLoadSettingsNode(List<PasswordConfigFile> pwConfigFiles, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookup.EMPTY, uiService);
        this.pwConfigFiles = new ArrayList<PasswordConfigFilePair>();

        for (PasswordConfigFile pwConfigFile: pwConfigFiles) {
            this.pwConfigFiles.add(new PasswordConfigFilePair(pwConfigFile, false));
            // This registration is what links a successful load back to its pair.
            pwConfigFile.addPropertyChangeListener(this);
        }

        setNodeDisplayName();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (PasswordConfigFile.PROP_PASSWORD_CONFIG.equals(evt.getPropertyName())) {
            for (PasswordConfigFilePair pwConfigFile: pwConfigFiles) {
                // PasswordConfigFile does not override equals, so this matches only the same
                // instance that fired the event.
                if (pwConfigFile.getPasswordConfigFile().equals((PasswordConfigFile) evt.getSource())) {
                    pwConfigFile.setLoaded(true);
                    break;
                }
            }

            // notify listeners only once all configurations are loaded
            for (PasswordConfigFilePair pwConfigFile: pwConfigFiles) {
                // Any pair still unloaded stops here without notifying listeners.
                if (!pwConfigFile.isLoaded()) {
                    return;
                }
            }

            // Old and new values differ, so the event fires each time this point is reached. For
            // example, with two files, the first load returns early and the second fires.
            pcs.firePropertyChange("nodesLoaded", 0, 1);
        }
    }

    public void addPropertyListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @SuppressWarnings("OverridableMethodCallInConstructor")
    protected final void setNodeDisplayName() {
        // Zero or one file uses the plain text, and more than one uses the tsl variant.
        if (pwConfigFiles.size() <= 1) {
            setDisplayName(NbBundle.getMessage(PasswordLoadSettingsNode.class, "PasswordLoadSettingsNode.node.text"));
        } else {
            setDisplayName(NbBundle.getMessage(PasswordLoadSettingsNode.class, "PasswordLoadSettingsNode.node.text.tsl"));
        }
    }

    @Override
    public Action getPreferredAction() {
        return new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                for (PasswordConfigFilePair pwConfigFile: pwConfigFiles) {
                    // Only unloaded files are read, so repeated clicks retry just the files whose
                    // earlier load failed.
                    if (!pwConfigFile.isLoaded()) {
                        pwConfigFile.getPasswordConfigFile().loadPasswordFile();
                    }
                }

                // Fires even if some loads failed. When the last load succeeds, propertyChange has
                // already fired nodesLoaded, so listeners receive it twice.
                pcs.firePropertyChange("nodesLoaded", 0, 1);
            }
        };
    }

    @Override
    protected Image defaultIcon() {
        // Uses a refresh icon for this node.
        return ImageGetter.getImage("refresh.png");
    }

}
