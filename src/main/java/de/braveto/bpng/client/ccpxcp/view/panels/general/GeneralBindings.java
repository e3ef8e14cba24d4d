/*
 * Builds two-way bindings between the CanDBC model and the DBC panel's generate box, directory
 * field and overwrite box in one BindingGroup, and adds a browse button listener that picks a
 * directory through DBCDialogsService. The add methods only create the bindings; bind() must be
 * called after all of them to start syncing.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.general;

import de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration;
import de.braveto.bpng.client.ccpxcp.model.configuration.CanDBC;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.openide.util.Lookup;

class GeneralBindings {

    /**
     * Holds the three DBC bindings until bind() binds them together; the browse listener is not
     * part of it.
     */
    private final BindingGroup group;

    public GeneralBindings() {
        this.group = new BindingGroup();
    }

    
    /**
     * Ticking the box turns generation on in the model; this is the flag that DBCServiceImpl
     * checks before writing.
     */
    void addGenerateDBCBinding(CanDBC dbc, JCheckBox generateBox) {
        group.addBinding(Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                dbc,
                BeanProperty.create("generate"),
                generateBox,
                BeanProperty.create("selected")));
    }


    /**
     * The field's text is the model's directoryPath in both directions, so typed text goes into
     * the model as is.
     */
    void addDBCDirBinding(final CanDBC dbc, JTextField dirField) {
        group.addBinding(Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                dbc,
                BeanProperty.create("directoryPath"),
                dirField,
                BeanProperty.create("text")));
    }

    /**
     * The model's overwrite flag lets DBCServiceImpl skip asking before it replaces existing
     * files.
     */
    void addOverwriteDBCBinding(CanDBC dbc, JCheckBox overwriteBox) {
        group.addBinding(Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                dbc,
                BeanProperty.create("overwrite"),
                overwriteBox,
                BeanProperty.create("selected")));
    }

    /**
     * The listener is attached at once, unlike the bindings, so it works even before bind() is
     * called.
     */
    void bindBrowseFileAction(final CanDBC dbc, JButton browseButton) {
        browseButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Looked up on each click from the global Lookup.
                DBCDialogsService dialogs = Lookup.getDefault().lookup(DBCDialogsService.class);
                // The chosen directory's absolute path is written into the model rather than the
                // field, so it reaches the field through the directoryPath binding; the current
                // path is passed as the dialog's starting point.
                dbc.setDirectoryPath(dialogs.browseForDBCDir(dbc.getDirectoryPath()).getAbsolutePath());
            }
        });
    }

    /**
     * Binds the three bindings added through the add methods.
     */
    void bind() {
        group.bind();
    }

    /**
     * Adjusts a label such that it displays the number of devices in the
     * configuration, together with the maximum number of devices allowed by
     * CCPXCP.
     */
    private static class EcuCountChangedListener implements ChangeListener {

        private final JLabel label;
        private final CCPXCPConfiguration config;

        public EcuCountChangedListener(CCPXCPConfiguration config, JLabel label) {
            this.label = label;
            this.config = config;
            updateTitle();
        }

        @Override
        public void stateChanged(ChangeEvent e) {
            updateTitle();
        }

        private String getEcuCountText() {
            // 4 is the maximum number of ECUs
            return String.format("%d/%d", config.getDevice().size(), 4);
        }

        private void updateTitle() {
            label.setText(getEcuCountText());
        }
    }
}
