package de.braveto.bpng.client.ui;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Progress of the update of one device in the MultiUpdateProgressFrame: a titled border with the
 * device name, a progress bar and the device's message log.
 */
public class ProgressPanel extends JPanel {

    /**
     * Sorts the panels in the frame (the device's mbnr).
     */
    private final Integer key;

    /**
     * @param borderTitle title of the panel's border, e.g. "name (ip)"
     * @param key sort key of the panel
     */
    public ProgressPanel(String borderTitle, Integer key) {
        // Stored as given, null included; the panel itself never reads the key.
        this.key = key;
        initComponents();
        setBorder(BorderFactory.createTitledBorder(borderTitle));
    }

    public Integer getKey() {
        return key;
    }

    /**
     * The panel never updates the bar or the log on its own; the caller drives both through these
     * getters.
     */
    public JProgressBar getProgressBar() {
        return progressBar;
    }

    public JTextArea getTaskOutput() {
        return taskOutput;
    }

    private void initComponents() {

        progressBar = new JProgressBar();
        jScrollPane1 = new JScrollPane();
        taskOutput = new JTextArea();

        progressBar.setName("progressBar"); // NOI18N
        progressBar.setOpaque(true);

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Read-only log; the 5 rows by 20 columns only seed its preferred size inside the scroll
        // pane.
        taskOutput.setEditable(false);
        taskOutput.setColumns(20);
        taskOutput.setRows(5);
        taskOutput.setName("taskOutput"); // NOI18N
        jScrollPane1.setViewportView(taskOutput);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The bar and the log share the width: both prefer 600 px and stretch with the panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE))
                    .addContainerGap())
        );
        // Only the log grows vertically; the bar stays fixed at 25 px.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addContainerGap())
        );
    }

    private JProgressBar progressBar;
    private JScrollPane jScrollPane1;
    private JTextArea taskOutput;
}
