/*
 * Holds the settings of a signal filter task as a JAXB root element: the output directory, the
 * filter configuration path, the fda flag and whether output goes into a subdirectory named after
 * the logger. SignalFilterTask reads them when it runs the filter.
 */
package de.braveto.bpng.client.terminal.tasks;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SignalFilterTaskProperties extends TerminalTaskProperties implements Cloneable
{

    private String targetDir;
    private String filterConfigPath;
    private boolean fda;
    private boolean loggerNameSubDir;

    public String getTargetDir()
    {
        return targetDir;
    }

    public void setTargetDir(String targetDir)
    {
        this.targetDir = targetDir;
    }

    public String getFilterConfigPath()
    {
        return filterConfigPath;
    }

    public void setFilterConfigPath(String filterConfigPath)
    {
        this.filterConfigPath = filterConfigPath;
    }

  	public boolean isFda()
    {
		return fda;
	}

	public void setFda(boolean fda) {
		this.fda = fda;
	}

	public boolean isLoggerNameSubDir() 
	{
		return loggerNameSubDir;
	}

	public void setLoggerNameSubDir(boolean loggerNameSubDir) 
	{
		this.loggerNameSubDir = loggerNameSubDir;
	}

	/**
	 * Matches the type that SignalFilterTask passes to its superclass.
	 */
	@Override
    public TerminalTask.Type getTaskType()
    {
        return TerminalTask.Type.TTT_SIGNALFILTER;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
