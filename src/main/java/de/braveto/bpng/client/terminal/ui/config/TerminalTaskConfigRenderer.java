/*
 * Renders each TerminalTaskProperties entry of a list as the default label with its task type's
 * icon and the type's name, followed by a localized active or inactive word. Active tasks use a
 * bold font and inactive ones italic, and every such row gets a height of 20. Any other value
 * keeps the default rendering of DefaultListCellRenderer.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;

import org.openide.util.NbBundle;

public class TerminalTaskConfigRenderer extends DefaultListCellRenderer {

    /**
     * Both fonts are derived from the renderer's own font when it is constructed, so they keep its
     * name and size.
     */
    final Font boldFont = new Font(getFont().getName(), Font.BOLD, getFont().getSize());
    final Font italicFont = new Font(getFont().getName(), Font.ITALIC, getFont().getSize());

    /**
     * The icon of each task type, as given by the task factories.
     */
    private final Map<TerminalTask.Type, Icon> taskIconMap;

    public TerminalTaskConfigRenderer(Map<TerminalTask.Type, Icon> taskIconMap) {
        this.taskIconMap = taskIconMap;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        JLabel fromSuperClass = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        if (value instanceof TerminalTaskProperties) {
            TerminalTaskProperties prop = (TerminalTaskProperties) value;
            // A task type missing from the map gives a null icon, so that entry shows no icon.
            fromSuperClass.setIcon(taskIconMap.get(prop.getTaskType()));
            String text = prop.getTaskType().getName();
            Dimension preferredSize = fromSuperClass.getPreferredSize();
            // Only the height is fixed. The width is taken from the label as the superclass set it
            // up, before the text below replaces it.
            fromSuperClass.setPreferredSize(new Dimension(preferredSize.width, 20));
            if (prop.isActive()) {
                fromSuperClass.setFont(boldFont);
                text += " - " + NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.active");
            } else {
                fromSuperClass.setFont(italicFont);
                text += " - " + NbBundle.getMessage(TerminalTask.class, "TerminalTask.Type.inactive");
            }
            fromSuperClass.setText(text);
            return fromSuperClass;
        } else {
            return fromSuperClass;
        }
    }
    
    
}
