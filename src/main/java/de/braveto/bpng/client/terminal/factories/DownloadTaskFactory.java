/*
 * Supplies the download task type with its matching pieces: fresh DownloadTaskProperties, a config
 * panel and a DownloadTask built on them, a DownloadCellPanel for the terminal view and a 16x16
 * icon. Properties handed back to this factory must be DownloadTaskProperties, since both builders
 * cast to that class.
 */
package de.braveto.bpng.client.terminal.factories;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.DownloadTask;
import de.braveto.bpng.client.terminal.tasks.DownloadTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.DownloadCellPanel;
import de.braveto.bpng.client.terminal.ui.cellrendererpanels.TaskCellPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelBase;
import de.braveto.bpng.client.terminal.ui.config.TaskConfigPanelDownload;
import de.braveto.bpng.client.terminal.ui.config.TerminalGroupValidator;

import javax.swing.Icon;

public class DownloadTaskFactory implements TerminalTaskFactoryInterface {

    @Override
    public TerminalTask.Type getTaskType() {
        return TerminalTask.Type.TTT_DOWNLOAD;
    }

    @Override
    public TerminalTaskProperties createTaskProperties() {
        return new DownloadTaskProperties();
    }

    @Override
    public TaskConfigPanelBase createTaskConfigPanel(TerminalTaskProperties prop, TerminalGroupValidator groupValidator) {
        return new TaskConfigPanelDownload((DownloadTaskProperties) prop, groupValidator);
    }

    @Override
    public TerminalTask createTask(TerminalTaskProperties prop, LoggerUnit lu) {
        return new DownloadTask((DownloadTaskProperties) prop, lu);
    }

    @Override
    public TaskCellPanelBase createTaskCellPanel() {
        return new DownloadCellPanel();
    }

    @Override
    public Icon getTaskIcon() {
        // The icon is fetched by file name from ImageGetter on each call.
        return ImageGetter.getIcon("download16x16.png");
    }
}
