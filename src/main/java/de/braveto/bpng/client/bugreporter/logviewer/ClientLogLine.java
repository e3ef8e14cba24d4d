/*
 * Splits one raw log line into a timestamp, up to five bracketed classifier fields and a message,
 * using regular expressions from the most detailed layout to the loosest. If no timestamp is
 * found, the whole line becomes the message. toString returns only the message, and lineNumber
 * keeps the line's position in the file.
 */
package de.braveto.bpng.client.bugreporter.logviewer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @brief Each instance of this class represents one line of the BPNG client log file
 */
public class ClientLogLine {

	public String timestamp = "";
	public String level = "";
	public String featureComponent = "";
	public String dataSource = "";
	public String threadID = "";
	public String classFunction = "";
	public String msg = "";
	public boolean isError;
	public int lineNumber;

	public ClientLogLine(final String line, final int lineNum) {
		this.lineNumber = lineNum;
		final String timeStampRegEx1 = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\s*\\|?\\s*";
		final String timeStampRegEx2 = "\\d{2}\\.\\d{2}\\.\\d{4} \\d{2}:\\d{2}:\\d{2}\\s*\\|?\\s*";
		final String timeStampRegEx = "(^" + timeStampRegEx1 + "|^" + timeStampRegEx2 + ")";
		final String classifierRegEx = "(\\[[^\\[]*\\])\\s*";
		// Each classifier is one bracketed token with no '[' inside. Up to five of them fill
		// level, component, source, thread and function, in that order.
		final String classifierRegExOpt = "(?:(\\[[^\\[]*\\])\\s*)?";
		final String lineRegEx = timeStampRegEx + classifierRegExOpt + classifierRegExOpt + classifierRegExOpt
				+ classifierRegExOpt + classifierRegExOpt + "(.*)";

		Pattern pattern = Pattern.compile(lineRegEx);
		Matcher matcher = pattern.matcher(line);
		if (matcher.find()) {
			this.timestamp = matcher.group(1);
			// An absent optional classifier gives a null group. It is stored as "" so the
			// filtering code can call string methods on every field.
			this.level = matcher.group(2) == null ? "" : matcher.group(2);
			this.featureComponent = matcher.group(3) == null ? "" : matcher.group(3);
			this.dataSource = matcher.group(4) == null ? "" : matcher.group(4);
			this.threadID = matcher.group(5) == null ? "" : matcher.group(5);
			this.classFunction = matcher.group(6) == null ? "" : matcher.group(6);
			this.msg = matcher.group(7) == null ? "" : matcher.group(7);
		} else {
			// Try to find a date and a severity label
			final String timeAndSeverityRegEx = timeStampRegEx + classifierRegEx + "(.*)";

			pattern = Pattern.compile(timeAndSeverityRegEx);
			matcher = pattern.matcher(line);
			if (matcher.find()) {
				this.timestamp = matcher.group(1);
				this.level = matcher.group(2);
				this.msg = matcher.group(3);
			} else {
				// Try to find a timestamp at the beginning of line
				pattern = Pattern.compile(timeStampRegEx);
				matcher = pattern.matcher(line);
				if (matcher.find()) {
					this.timestamp = matcher.group(1);
					// The timestamp pattern is anchored at the start, so its length is the offset
					// where the message begins.
					this.msg = line.substring(this.timestamp.length());
				} else {
					// show the line completely as message
					this.msg = line;
				}
			}
		}

		// clean up the date
		if (this.timestamp.endsWith("| ")) {
			this.timestamp = this.timestamp.substring(0, this.timestamp.length() - 2);
		}
		
		// Level keeps its brackets, so only an exact "[ERROR]" token marks the line as an error.
		this.isError = level.contains("[ERROR]");
	}

	@Override
	public String toString() {
		return this.msg;
	}
}
