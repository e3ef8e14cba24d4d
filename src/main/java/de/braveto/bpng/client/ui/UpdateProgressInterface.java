/*
 * Defines the contract for an update-progress view: a property change listener that reacts to the
 * PROGRESS and PROGRESSMSG names, calls to show the view, write the log and enable closing, and a
 * runnable that keeps the elapsed-time display current.
 */
package de.braveto.bpng.client.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;

import java.awt.Frame;
import java.beans.PropertyChangeListener;

public interface UpdateProgressInterface extends PropertyChangeListener
{
        static public final String PROGRESS = "progress";
        static public final String PROGRESSMSG = "progressMsg";
        
	void clearText();
        void activateCloseButton(boolean active);
        boolean isCloseButtonActivated();
        void createAndShowGUI(int numProgressSteps);
	void setEllapsedTime(String txt);
	void setErrorMessage(String txt);
        /**
         * @return the window that shows the progress
         */
        Frame getFrame();

	public static class EllapsedTimeRunnable implements Runnable {
		private final UpdateProgressInterface instance;
		private final long startTime;

		/**
		 * @param instance the view whose elapsed time display is updated
		 */
		public EllapsedTimeRunnable(UpdateProgressInterface instance) {
			super();
			this.instance = instance;
			// Elapsed time is measured from the moment this runnable is constructed.
			startTime = System.currentTimeMillis();
		}

		@Override
		public void run()
		{
			// Refresh the elapsed time until the close button gets enabled
			while ((!Thread.interrupted()) && (!this.instance.isCloseButtonActivated()))
			{
				// Refreshes roughly every 10 ms until the thread is interrupted or the view's
				// close button is enabled.
				this.instance.setEllapsedTime(CommonFunctions.formatMillis(System.currentTimeMillis() - this.startTime, false));
				try {
					Thread.sleep(10);
				}
				catch (InterruptedException iEx)
				{
				}
				
                        }
			
			
		}

	}
}
