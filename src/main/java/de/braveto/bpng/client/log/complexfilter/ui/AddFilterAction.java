/*
 * Context action that asks a ComplexFilter to create a new filter. The ComplexFilter is supplied
 * through setConfigFile, as AddFilterNode does before handing the action out. Until then the
 * action is disabled, and performAction only logs a warning.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;

import java.util.logging.Logger;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.NodeAction;

public class AddFilterAction extends NodeAction {

    private final static Logger LOG = Logger.getLogger(AddFilterAction.class.getName());
    /**
     * SystemAction.get hands out one shared instance, so this field holds whatever file the last
     * caller set. It stays null, keeping enable false, until setConfigFile is called.
     */
    private ComplexFilter configFile;

    public void setConfigFile(ComplexFilter configFile) {
        this.configFile = configFile;
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(AddFilterAction.class, "ACT_Add");
    }

    @Override
    public boolean enable(Node[] arr) {
        if (arr == null || arr.length == 0) {
            return false;
        }

        if (configFile == null) {
            return false;
        }

        return true;
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void performAction(Node[] arr) {
        if (arr == null || arr.length == 0) {
            LOG.warning("performAction():  Could not perform action while node array size = 0");
            return;
        }
        if (configFile == null) {
            LOG.warning("performAction():  Could not perform action while TriggerConfigFile = null");
            return;
        }
        // Only an add node or a folder node as the first selected node triggers creation; any
        // other selection does nothing.
        if (arr[0] instanceof AddFilterNode || arr[0] instanceof ComplexFilterFolderNode) {
            configFile.createNew();
        }

    }

    @Override
    protected boolean asynchronous() {
        return false;
    }
}
