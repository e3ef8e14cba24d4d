package de.braveto.bpng.client.terminal;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import org.netbeans.swing.tabcontrol.TabDisplayer;
import org.netbeans.swing.tabcontrol.plaf.AquaEditorTabDisplayerUI;

/**
 * Editor tab displayer of terminal mode (set by ClientModeSwitcher as "EditorTabDisplayerUI"): the
 * tab row takes no space, so the terminal window fills the editor area.
 */
public class NoTabsTabDisplayerUI extends AquaEditorTabDisplayerUI {

    public NoTabsTabDisplayerUI(TabDisplayer displayer) {
        super(displayer);
    }

    /**
     * Swing calls this static factory to build the UI for a component of this class's key. The
     * cast means it only accepts a TabDisplayer.
     */
    public static ComponentUI createUI(JComponent c) {
        return new NoTabsTabDisplayerUI((TabDisplayer) c);
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        // Preferred and minimum size are both zero, so the layout never reserves any height for
        // the tab row.
        return new Dimension(0, 0);
    }

    @Override
    public Dimension getMinimumSize(JComponent c) {
        return new Dimension(0, 0);
    }
}
