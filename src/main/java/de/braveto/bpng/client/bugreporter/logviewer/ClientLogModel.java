package de.braveto.bpng.client.bugreporter.logviewer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

/**
 * TableModel for BPNG client log table
 * 
 */
@SuppressWarnings("serial")
class ClientLogModel extends DefaultTableModel {

	String path; // path to log file

	// list that that stores all log messages from file
	ArrayList<ClientLogLine> allLines;

	// list of messages that shall be shown in GUI (subset of allLines after
	// filtering)
	ArrayList<ClientLogLine> displayedLines;

	public ClientLogModel(final String filePath) {
		this.path = filePath;
		this.allLines = new ArrayList<ClientLogLine>();
		this.displayedLines = new ArrayList<ClientLogLine>();

		// check if file exists if not, return immediately
		if (!(new File(this.path).exists()))
			return;

		// here, we actually read the complete content of the file
		// we do this in a background worker
		final SwingWorker<Void, Void> initWorker = new SwingWorker<Void, Void>() {
			private final ArrayList<ClientLogLine> loadedLines = new ArrayList<ClientLogLine>();

			@Override
			protected Void doInBackground() throws Exception {
				// Runs off the event thread. Lines are collected in a local list and handed to
				// allLines and displayedLines on the event thread in done().
				try (final BufferedReader bufferedReader = new BufferedReader(new FileReader(ClientLogModel.this.path))) {
					String line;
					int cnt = 0;
					while ((line = bufferedReader.readLine()) != null) {
						// Line numbers start at 0 and follow file order.
						ClientLogLine clientLogLine = new ClientLogLine(line, cnt++);
						this.loadedLines.add(clientLogLine);
					}
				}
				return null;
			}

			@Override
			protected void done() {
				ClientLogModel.this.allLines.addAll(this.loadedLines);
				ClientLogModel.this.displayedLines.addAll(this.loadedLines);
				// Fired once after the whole file is read, so the table shows nothing until
				// loading ends.
				fireTableDataChanged();
			}
		};
		initWorker.execute();
	}

	@Override
	public Object getValueAt(int row, int column) {
		if (this.displayedLines == null || row >= this.displayedLines.size())
			return "";

		ClientLogLine cll = this.displayedLines.get(row);

		switch (column) {
		case 0:
			// Zero-padded to six digits so that string sorting keeps numeric order up to 999999.
			return String.format("%06d", cll.lineNumber);
		case 1:
			return cll.timestamp;
		case 2:
			return cll.level;
		case 3:
			return cll.msg;
		case 4:
			return cll.featureComponent;
		case 5:
			return cll.dataSource;
		case 6:
			return cll.threadID;
		case 7:
			return cll.classFunction;
		default:
			return "";
		}
	}

	@Override
	public int getRowCount() {
		if (this.displayedLines == null)
			return 0;
		return this.displayedLines.size();
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		/*
		 * The log table is not intended to be editable so this method is empty.
		 */
		return;
	}

	/**
	 * Filter the list of log messages to be shown
	 * 
	 * @param filter   The filter criterias from GUI widgets,s. ClientLogFilter
	 * @param useFind  True if contains() shall be used (finds substrings), false if matches() shall be used.
	 */
	void filter(ClientLogFilter filter, boolean useFind) {
		this.displayedLines.clear();
		fireTableDataChanged();

		int cnt = 0;

		for (ClientLogLine line : this.allLines) {
			// do filtering here !
			String level = filter.getLevel();
			// The level filter is wrapped in one character on each side to match bracketed levels,
			// e.g. "ERROR" becomes ".ERROR." and matches "[ERROR]". The filter text is used as a
			// regex. A filter containing "ALL" disables level filtering.
			if (level != null && !level.contains("ALL") && !line.level.matches("." + level + "."))
				continue;

			String msg = filter.getMessage();
			if (msg != null && !matchesFilter(line.msg, msg, useFind))
				continue;

			String component = filter.getComponent();
			if (component != null && !matchesFilter(line.featureComponent, component, useFind))
				continue;

			String source = filter.getSource();
			if (source != null && !matchesFilter(line.dataSource, source, useFind))
				continue;

			String threadID = filter.getThreadID();
			if (threadID != null && !matchesFilter(line.threadID, threadID, useFind))
				continue;

			String func = filter.getFunction();
			if (func != null && !matchesFilter(line.classFunction, func, useFind))
				continue;

			this.displayedLines.add(line);

			// notify table every 100 inserts
			cnt++;
			// Rows are reported in batches of 100. For example, after 250 matches the events cover
			// 0-99, 100-199, and then 200-249 after the loop.
			if (cnt != 0 && cnt % 100 == 0) {
				fireTableRowsInserted(this.displayedLines.size() - cnt, this.displayedLines.size() - 1);
				cnt = 0;
			}
		}

		// send last update
		if (cnt != 0) {
			fireTableRowsInserted(this.displayedLines.size() - cnt, this.displayedLines.size() - 1);
		}
	}

	
	/**
	 * Calls contains() or matches() depending on the setting of the GUI checkbox
	 * @param useFind A flag from GUI that indicates if contains() shall be used (finds substrings), false if matches() shall be used.
	 */
	private boolean matchesFilter(String logMsg, String filter, boolean useFind) {
		if (useFind) {
			return logMsg.contains(filter);
		} else {
			// matches() must cover the whole field and treats the filter as a regex, so an invalid
			// pattern throws PatternSyntaxException.
			return logMsg.matches(filter);
		}
	}
}
