/*
 * Runs one window per logger that connects a BpngClient, then lets the user fetch the last TSA log
 * output, compile a zipped source package on the device, and start or stop it, writing a
 * timestamped HTML log. The static get reuses an open window whose id key matches the logger's
 * mbnr, or else builds a client and a new window. The constructor wires the ConnectionObserver,
 * the form and the device time toolbar, then connects in the background; the action buttons stay
 * disabled until that connect succeeds. Each action checks the connection, logs a request line,
 * makes the native call in a SwingWorker and logs the result in done. Every change to
 * HTMLStringBuilder re-renders the output pane through stateChanged, and closing the window
 * disconnects and releases the client off the event thread.
 */
package de.braveto.bpng.client.tsa.ui;

import de.braveto.bpng.client.app.ui.DeviceTimeToolbar;
import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.ui.topcomponent.TMTopComponent;
import de.braveto.bpng.client.app.util.ZipFileHandler;
import de.braveto.bpng.client.deviceexplorer.ConnectionObserver;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;
import de.braveto.bpng.client.nativelib.ClientLogForwarder;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.awt.Mnemonics;
import org.openide.util.ChangeSupport;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.RequestProcessor;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Window kept open across sessions (PERSISTENCE_ALWAYS) under one preferred ID; it also listens
 * for changes of its own output text.
 */
@TopComponent.Description(preferredID = "TSATopComponent",
        persistenceType = TopComponent.PERSISTENCE_ALWAYS)
public final class TSATopComponent extends TMTopComponent implements ChangeListener
{
    public static final String TSL_DELIMITER = "|";

    //common data
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport( this );

    //native lib client instance
    private BpngClient bpngClient;

    //Threading
    private final RequestProcessor requestProcessor = new RequestProcessor( TSATopComponent.class );

    //Connectionobserver
    private ConnectionObserver connectionObserver;

    //Top Component properties
    private String title;
    /**
     * Suffix of the form " (" + unique id + ")", for example " (42)" for id 42; it is appended to
     * the tab title and passed as a parameter to each progress message.
     */
    private String topComponentTitleAdding;

    //GUI specific properties
    private boolean running;
    /**
     * Built with this window as its change listener, so it fires stateChanged while fields are
     * still being initialised, before initComponents has created the output pane.
     */
    private final HTMLStringBuilder currentOutputText = new HTMLStringBuilder( this );

    //TSA Load package properties
    private static final String LAST_USED_FOLDER = "LAST_USED_FOLDER";

    //other properties
    private static final DateFormat LOG_TIMESTAMP_FORMAT = new SimpleDateFormat( "[yyyy-MM-dd][HH:mm:ss]" );

    /**
     * Empty base constructor, run first by the real constructor through this().
     */
    private TSATopComponent()
    {

    }

    /**
     * Order matters here: the form must exist before the toolbar is configured, and initBpngClient
     * runs last so that its done step finds the buttons and toolbar in place.
     */
    private TSATopComponent( BpngClient bpngClient, LoggerUnit loggerMatches )
    {
        this();
        this.unit = loggerMatches;
        this.topComponentTitleAdding = " (" + loggerMatches.getUniqueId() + ")";
        this.bpngClient = bpngClient;

        // Tab title is the bundle text followed by the id suffix, for example "TSA (42)" when the
        // bundle text is "TSA".
        this.title = NbBundle.getMessage( TSATopComponent.class, "TSATopComponent.tab.title" ) + topComponentTitleAdding;

        //Observe connection
        connectionObserver = new ConnectionObserver(bpngClient, ConnectionObserver.ConnectionStatus.DEVICE_CONNECTED, this, NbBundle.getMessage( TSATopComponent.class, "TSATopComponent.tab.title" ) + " (", loggerMatches.getUniqueId(), new ClientLogForwarder.ClientLogParameters( "TSA", getIdKey() ) );

        //UI init
        initComponents();

        //TM GUI Properties
        this.setName( title );

        this.setIcon( ImageGetter.getImage( "tsa16x16.png" ) );

        //init TMToolbar
        deviceTimeToolbar.enableButtons( false );
        // The time displayer is set up according to whether the client reports itself as a TSL
        // client.
        deviceTimeToolbar.initDeviceTimeDisplayer( bpngClient.isTSLClient() );
        // Toolbar events come back through propertyChange, where only "refreshTime" is handled.
        deviceTimeToolbar.addPropertyChangeListener( this );

        // Top component specific methods and initialization
        deviceTimeToolbar.showSetTime( false );
        // Starting as not running means that once buttons are enabled, compile and run are offered
        // and stop is not.
        this.running = false;

        //initialize the bpngClient
        initBpngClient();

    }

    /**
     * Returns the open window for this logger, or a new opened one, or null if the native client
     * could not be created; callers must handle the null.
     */
    static TSATopComponent get( LoggerUnit loggerMatches )
    {
        TSATopComponent matchingInstance = null;

        //check if there is already an open top component for this logger
        for ( TopComponent tc : TopComponent.getRegistry().getOpened() )
        {
            // The registry lists every opened window of any type, so the others are skipped before
            // casting.
            if ( ! (tc instanceof TSATopComponent) )
            {
                continue;
            }
            // The window's id key is compared with the logger's mbnr; the first equal one wins.
            String id = ((TSATopComponent) tc).getIdKey();

            //if the id is identical to the logger's mbnr
            if ( id.equals( loggerMatches.getMbnr() ) )
            {
                matchingInstance = (TSATopComponent) tc;
                break;
            }
        }

        //if there was not a match
        if ( matchingInstance == null )
        {
            // No window matches, so a fresh client and window are needed; a matched window instead
            // only fires the cursor reset.
            BpngClient bpngClient;

            //create the BPNG client
            try
            {
                // The native client may run out of memory while being built, which is reported by
                // the exception below.
                bpngClient = new BpngClient( loggerMatches, true, "TSA" );

            } catch ( BpngClientLibOutOfMemoryException ex )
            {
                // The exception shows its own dialog, so no window is created and null is
                // returned.
                ex.showDialog();

                return null;
            }

            //set log identification
            bpngClient.setLogClassifier( "TSA", loggerMatches.getIP() );

            //create top component
            matchingInstance = new TSATopComponent( bpngClient, loggerMatches );

            //open the top component
            matchingInstance.open();

        } else
        {
            //if there was a match:
            matchingInstance.firePropertyResetCursor();
        }
        
        //return created or matched instance
        return matchingInstance;
    }

    /**
     * Observer for changes of the output text
     */
    @Override
    public void stateChanged( ChangeEvent e )
    {
        // Null during construction, because the output builder fires its first change before
        // initComponents runs; the text is simply not shown until the next change.
        if ( output != null )
        {
            output.setText( currentOutputText.toString() );
        }
    }

    /*Override method from TMTopComponent for start progressBar*/
    @Override
    protected void startProgressInternal()
    {
        // While a background task shows progress, every TSA button and the toolbar buttons are
        // disabled.
        enableTSAButtons( false );
    }

    /*Override method from TMTopComponent for stop progressBar*/
    @Override
    protected void stopProgressInternal()
    {
        // Re-enabling goes through enableTSAButtons, so the running flag decides between
        // compile/run and stop.
        enableTSAButtons( true );
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings( "unchecked" )
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        // Form-generated setup: creates the toolbar, the five buttons and the read-only HTML
        // output pane, then lays them out.
        deviceTimeToolbar = new DeviceTimeToolbar();
        clearOutputButton = new JButton();
        logoutputButton = new JButton();
        compileButton = new JButton();
        runButton = new JButton();
        stopButton = new JButton();
        jScrollPane1 = new JScrollPane();
        output = new JEditorPane();

        // Only a one-pixel bottom border, in the look and feel's separator colour, divides the
        // toolbar from the output.
        deviceTimeToolbar.setBorder( BorderFactory.createMatteBorder( 0, 0, 1, 0, UIManager.getDefaults().getColor( "Separator.foreground" ) ) );
        deviceTimeToolbar.setMinimumSize( new Dimension( 475, 26 ) );
        deviceTimeToolbar.setPreferredSize( new Dimension( 475, 26 ) );

        org.openide.awt.Mnemonics.setLocalizedText( clearOutputButton, NbBundle.getBundle( TSATopComponent.class ).getString( "TSATopComponent.clearOutputButton.text" ) ); // NOI18N
        clearOutputButton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent evt )
            {
                clearOutputButtonActionPerformed( evt );
            }
        } );

        org.openide.awt.Mnemonics.setLocalizedText( logoutputButton, NbBundle.getBundle( TSATopComponent.class ).getString( "TSATopComponent.logoutputButton.text" ) ); // NOI18N
        // These buttons start disabled; initBpngClient enables them only after the logger has
        // connected.
        logoutputButton.setEnabled( false );
        logoutputButton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent evt )
            {
                logoutputButtonActionPerformed( evt );
            }
        } );

        org.openide.awt.Mnemonics.setLocalizedText( compileButton, NbBundle.getBundle( TSATopComponent.class ).getString( "TSATopComponent.compileButton.text" ) ); // NOI18N
        compileButton.setEnabled( false );
        compileButton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent evt )
            {
                compileButtonActionPerformed( evt );
            }
        } );

        org.openide.awt.Mnemonics.setLocalizedText( runButton, NbBundle.getBundle( TSATopComponent.class ).getString( "TSATopComponent.runButton.text" ) ); // NOI18N
        runButton.setEnabled( false );
        runButton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent evt )
            {
                runButtonActionPerformed( evt );
            }
        } );

        org.openide.awt.Mnemonics.setLocalizedText( stopButton, NbBundle.getBundle( TSATopComponent.class ).getString( "TSATopComponent.stopButton.text" ) ); // NOI18N
        stopButton.setEnabled( false );
        stopButton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent evt )
            {
                stopButtonActionPerformed( evt );
            }
        } );

        // The pane renders the HTML built by HTMLStringBuilder and cannot be typed into.
        output.setEditable( false );
        output.setContentType( "text/html" );
        jScrollPane1.setViewportView( output );

        // Horizontally the toolbar and scroll pane span the full width, with clear on the left and
        // the other buttons pushed right by a stretchable gap.
        GroupLayout layout = new GroupLayout( this );
        setLayout( layout );
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(deviceTimeToolbar, GroupLayout.DEFAULT_SIZE, 1136, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(clearOutputButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(logoutputButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(compileButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(runButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(stopButton)
                .addContainerGap())
            .addComponent(jScrollPane1)
        );
        // Vertically: toolbar at a fixed 32 pixels, then the growing output area, then one
        // baseline-aligned row of buttons.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(deviceTimeToolbar, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(clearOutputButton)
                    .addComponent(runButton)
                    .addComponent(compileButton)
                    .addComponent(logoutputButton)
                    .addComponent(stopButton))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Clearing swaps in an empty buffer and fires a change, so the pane is emptied at once.
     */
    private void clearOutputButtonActionPerformed( ActionEvent evt )
    {//GEN-FIRST:event_clearOutputButtonActionPerformed
        currentOutputText.clear();
    }//GEN-LAST:event_clearOutputButtonActionPerformed

    /**
     * Asks the logger for its last TSA log output; nothing is logged or sent if the connection
     * check fails.
     */
    private void logoutputButtonActionPerformed( ActionEvent evt )
    {//GEN-FIRST:event_logoutputButtonActionPerformed

        // Without an observer the check is skipped and the request is sent directly.
        if ( connectionObserver != null )
        {
            //Check connection lost
            boolean connectionLost = !connectionObserver.prepareConnectionForMiscellaneous( "" );
            if ( connectionLost )
            {
                return;
            }
        }

        //add the button action pressed to outputText, before sending message to TSL
        currentOutputText.addLine( "request LOGOUTPUT ..." );

        // The native call runs off the event thread; done then runs on the event thread and
        // appends the result.
        SwingWorker<String, Void> worker = new SwingWorker<String, Void>()
        {
            @Override
            protected String doInBackground() throws Exception
            {
                // The progress message gets the window's id suffix as its parameter.
                startProgress( NbBundle.getMessage( TSATopComponent.class, "TSATopComponent.logoutput.progress.text", topComponentTitleAdding ), true );

                //request LOGOUTPUT
                return bpngClient.getLastTSALogOutput();
            }

            @Override
            protected void done()
            {
                // The client signals errors with fixed marker strings instead of exceptions; any
                // other string is taken as the log text.
                String ret;

                try
                {
                    //if response LOGOUTPUT was sent
                    ret = get();

                    //if response LOGOUTPUT is valid
                    switch ( ret )
                    {
                    // Marker for a logger that is not connected.
                    case "GLTLO_NOT_CONNECTED":

                        currentOutputText.addFailLine( "LOGOUTPUT returned: not connected" );
                        break;
                    // Marker for a command that ran but failed.
                    case "GLTLO_FAILED":

                        currentOutputText.addFailLine( "LOGOUTPUT returned: command execution failed" );
                        break;
                    default:

                        // The log text is escaped with toHtml, so markup in it shows as plain text
                        // and its newlines become line breaks.
                        currentOutputText.addSuccessLine( "LOGOUTPUT:" + "<br>" + currentOutputText.toHtml( ret ) );
                        break;
                    }

                } catch ( InterruptedException | ExecutionException ex )
                {
                    // A failed or interrupted call is only printed; no fail line is added to the
                    // output.
                    Exceptions.printStackTrace( ex );
                } finally
                {
                    // Progress always ends, success or not, so the buttons are re-enabled.
                    stopProgress( true );
                }
            }
        };
        worker.execute();

    }//GEN-LAST:event_logoutputButtonActionPerformed

    /**
     * Lets the user pick a zip, shows each file in it, sends the zip path to the logger to
     * compile, and on success builds a binary module.
     */
    private void compileButtonActionPerformed( ActionEvent evt )
    {//GEN-FIRST:event_compileButtonActionPerformed

        if ( connectionObserver != null )
        {
            //Check connection lost
            boolean connectionLost = !connectionObserver.prepareConnectionForMiscellaneous( "" );
            if ( connectionLost )
            {
                return;
            }
        }

        //add the button action pressed to outputText, before sending message to TSL
        currentOutputText.addLine( "request COMPILE ..." );

        //gui specific properties
        final StringBuilder cmdString = new StringBuilder();

        //show dialog to find zip file
        JFileChooser finder = new JFileChooser( NbPreferences.forModule( TSATopComponent.class ).get( LAST_USED_FOLDER, "" ) );

        //set current dialog title
        finder.setDialogTitle( "Select TSA Source Package ZIP-File" );
        // Only files ending in .zip are offered in the dialog.
        FileNameExtensionFilter xmlfilter = new FileNameExtensionFilter( "Zip-Files", "zip" );
        finder.setFileFilter( xmlfilter );

        //Show ZIP-File-Dialog
        int retVal = finder.showOpenDialog( WindowManager.getDefault().getMainWindow() );

        //OK?
        if ( retVal == JFileChooser.APPROVE_OPTION )
        {
            //get file from dialog
            File result = finder.getSelectedFile();

            //add path to cmd command
            cmdString.append( result.getAbsolutePath() );

            //remember last use users choice
            NbPreferences.forModule( TSATopComponent.class ).put( LAST_USED_FOLDER, result.getPath() );

            // The absolute path chosen here is the same string later sent to the logger.
            currentOutputText.addLine( "COMPILE: chose " + result.getAbsolutePath() );

            //unzip to tmp folder and print content on screen
            File temp = ZipFileHandler.unZiptoTemp( result.getAbsolutePath() );
            // The archive is unpacked to a temporary folder only to display its files; the logger
            // receives the zip path, not these files.
            currentOutputText.addLine( "COMPILE: content of archive:" );

            //list all tmp files, print them to gui
            for ( File f : temp.listFiles() )
            {
                // Each file is listed by name and then shown in full.
                currentOutputText.addLine( "COMPILE: source file " + f.getName() );
                // A file that cannot be read is printed as an error and skipped; the loop goes on
                // with the next one.
                try
                {
                    // The leading newline becomes a line break in addCodeLine, so the code starts
                    // below the timestamp; the bytes are decoded with the platform charset.
                    currentOutputText.addCodeLine( "\n" + new String( Files.readAllBytes( f.toPath() ) ) );
                } catch ( IOException ex )
                {
                    // The failure goes to the stack trace only, not to the output pane.
                    Exceptions.printStackTrace( ex );
                }
            }

            //send cmd to TSL
            currentOutputText.addLine( "COMPILE: send to logger and compile, this will take several time please wait for output" );
            // Logged before the worker starts, so it shows while the compile is still running.
            currentOutputText.addLine( "COMPILE: compiling..." );

            // The path is read from the effectively final builder inside the worker, since the
            // anonymous class cannot capture a reassigned local.
            SwingWorker<String, Void> worker = new SwingWorker<String, Void>()
            {
                @Override
                protected String doInBackground() throws Exception
                {
                    // Progress disables the buttons, which stops a second compile from starting
                    // meanwhile.
                    startProgress( NbBundle.getMessage( TSATopComponent.class, "TSATopComponent.compile.progress.text", topComponentTitleAdding ), true );

                    //request COMPILE
                    return bpngClient.compileTSAPackage( cmdString.toString() );
                }

                @Override
                protected void done()
                {
                    String ret;

                    try
                    {
                        //if response COMPILE was sent
                        ret = get();

                        //if response COMPILE is valid
                        switch ( ret )
                        {
                        // Marker for a logger that is not connected.
                        case "CTP_NOT_CONNECTED":

                            currentOutputText.addFailLine( "COMPILE returned: not connected" );
                            break;
                        // Marker for a package that could not be transferred.
                        case "CTP_SEND_FAIL":

                            currentOutputText.addFailLine( "COMPILE returned: send package failed" );
                            break;
                        // On a compile failure the client's last error message is added as a
                        // second fail line.
                        case "CTP_COMPILE_FAIL":

                            currentOutputText.addFailLine( "COMPILE returned: compile failed" );
                            currentOutputText.addFailLine( bpngClient.getLastError().msg );
                            break;
                        // Any other returned string is the compile log; it is escaped, and then
                        // the binary module is built.
                        default:

                            currentOutputText.addSuccessLine( "COMPILE Success! LOG:<br>" + currentOutputText.toHtml( ret ) );
                            postWorkOnCompiledTSAPackage();
                            break;
                        }

                    } catch ( InterruptedException | ExecutionException ex )
                    {
                        Exceptions.printStackTrace( ex );
                    } finally
                    {
                        stopProgress( true );
                    }
                }
            };

            worker.execute();

        } else
        {
            // Reached when the dialog returns anything but approve, such as cancel or an error.
            currentOutputText.addFailLine( "COMPILE aborted" );
        }

    }//GEN-LAST:event_compileButtonActionPerformed

    /**
     * Asks the logger to start the compiled TSA package.
     */
    private void runButtonActionPerformed( ActionEvent evt )
    {//GEN-FIRST:event_runButtonActionPerformed

        if ( connectionObserver != null )
        {
            //Check connection lost
            boolean connectionLost = !connectionObserver.prepareConnectionForMiscellaneous( "" );
            if ( connectionLost )
            {
                return;
            }
        }

        //add the button action pressed to outputText, before sending message to TSL
        currentOutputText.addLine( "request RUN ..." );

        // The worker's result is the boolean returned by startStopTSAPackage(true).
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>()
        {
            @Override
            protected Boolean doInBackground() throws Exception
            {
                startProgress( NbBundle.getMessage( TSATopComponent.class, "TSATopComponent.run.progress.text", topComponentTitleAdding ), true );

                //request RUN
                return bpngClient.startStopTSAPackage( true );
            }

            @Override
            protected void done()
            {
                try
                {
                    //if response RUN was sent
                    if ( get() )
                    {
                        // True means the start command succeeded; false gets a fail line instead.
                        currentOutputText.addSuccessLine( "RUN : started" );
                    } else
                    {
                        currentOutputText.addFailLine( "RUN : command execution failed" );
                    }

                } catch ( InterruptedException | ExecutionException ex )
                {
                    Exceptions.printStackTrace( ex );
                } finally
                {
                    // The flag is set before stopProgress, so the next enableTSAButtons sees the
                    // new state when it picks between compile/run and stop.
                    running = true;
                    stopProgress( true );
                }
            }
        };

        worker.execute();

    }//GEN-LAST:event_runButtonActionPerformed

    /**
     * Asks the logger to stop the TSA package; the same call as run, with false.
     */
    private void stopButtonActionPerformed( ActionEvent evt )
    {//GEN-FIRST:event_stopButtonActionPerformed

        if ( connectionObserver != null )
        {
            //Check connection lost
            boolean connectionLost = !connectionObserver.prepareConnectionForMiscellaneous( "" );
            if ( connectionLost )
            {
                return;
            }
        }

        //add the button action pressed to outputText, before sending message to TSL
        currentOutputText.addLine( "request STOP ..." );

        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>()
        {
            @Override
            protected Boolean doInBackground() throws Exception
            {
                startProgress( NbBundle.getMessage( TSATopComponent.class, "TSATopComponent.stop.progress.text", topComponentTitleAdding ), true );

                //request STOP
                return bpngClient.startStopTSAPackage( false );
            }

            @Override
            protected void done()
            {
                try
                {
                    //if response STOP was sent
                    if ( get() )
                    {
                        currentOutputText.addSuccessLine( "STOP : stopped" );
                    } else
                    {
                        currentOutputText.addFailLine( "STOP : command execution failed" );
                    }
                } catch ( InterruptedException | ExecutionException ex )
                {
                    Exceptions.printStackTrace( ex );
                } finally
                {
                    // Cleared before stopProgress, so the button state computed afterwards offers
                    // compile and run again.
                    running = false;
                    stopProgress( true );
                }
            }
        };

        worker.execute();

    }//GEN-LAST:event_stopButtonActionPerformed

    /**
     * No work when opened; the connection is already started from the constructor.
     */
    @Override
    public void componentOpened()
    {

    }

    /**
     * Disconnects and releases the client on the window's request processor, so closing does not
     * block the event thread.
     */
    @Override
    public void componentClosed()
    {

        //Shut down final Trace with bpng connection and free bpngClient
        //And all threads used for bpngClient
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>()
        {
            @Override
            protected Boolean doInBackground() throws Exception
            {

                //Shut down final Trace with bpng connection and free bpngClient
                bpngClient.disconnectLogger();
                // The client is released only after disconnecting, so it is not used again after
                // this point.
                bpngClient.release();

                return true;
            }

        };
        // A SwingWorker is a Runnable, so the processor runs it directly; there is no done step,
        // and a failure is not reported in the output.
        requestProcessor.post( worker );

        //stop Time Displayer timer
        if ( deviceTimeToolbar != null )
        {
            // The toolbar's time display thread is stopped whenever it exists.
            deviceTimeToolbar.stopThread();
        }

    }

    /**
     * Only a fixed version string is stored for persistence.
     */
    void writeProperties( java.util.Properties p )
    {
        p.setProperty( "version", "1.0" );
    }

    void readProperties( java.util.Properties p )
    {
        p.getProperty( "version" );
    }

    /**
     * Fires a cursor status change from "WAIT" to "NORMAL" on this window's property support when
     * an already open window is requested again.
     */
    private void firePropertyResetCursor()
    {
        pcs.firePropertyChange( "CURSOR_STATUS_PROP", "WAIT", "NORMAL" );
    }

    /**
     * Connects the logger in the background, then refreshes the device time and enables all
     * buttons on the event thread.
     */
    private void initBpngClient()
    {

        //connect the logger in the background
        SwingWorker<Boolean, Void> initBpngClientSW = new SwingWorker<Boolean, Void>()
        {
            @Override
            protected Boolean doInBackground() throws Exception
            {
                // Any exception here reaches done through get as an ExecutionException.
                bpngClient.connectLogger();

                return true;
            }

            @Override
            protected void done()
            {
                try
                {
                    get();
                } catch ( InterruptedException | ExecutionException ex )
                {
                    // On failure the method returns early, so the buttons set up as disabled stay
                    // disabled and only "CONNECT failed" is shown.
                    Exceptions.printStackTrace( ex );
                    currentOutputText.addFailLine( "CONNECT failed" );
                    return;
                }

                //update time display
                deviceTimeToolbar.updateDeviceTimeDisplayer( bpngClient );

                //enable buttons for user interaction
                deviceTimeToolbar.enableButtons( true );
                // With running still false this enables log output, compile and run, but not stop.
                enableTSAButtons( true );

                // Only reached after a successful connect.
                currentOutputText.addSuccessLine( "CONNECTED - READY FOR INPUT" );
            }

        };
        // Posted to the request processor instead of execute; done still runs on the event thread.
        requestProcessor.post( initBpngClientSW );

    }

    /**
     * Handles toolbar events; only "refreshTime" does anything, and every other name is ignored.
     */
    @Override
    public void propertyChange( PropertyChangeEvent evt )
    {
        switch ( evt.getPropertyName() )
        {
        // The time is refreshed only if the connection check passes; otherwise the event is
        // dropped.
        case "refreshTime":

            if ( connectionObserver != null )
            {
                //Check connection lost
                boolean connectionLost = !connectionObserver.prepareConnectionForMiscellaneous( "" );

                if ( connectionLost )
                {
                    return;
                }
            }

            //refresh Time
            deviceTimeToolbar.enableButtons( false );
            // Toolbar buttons stay disabled while the time is read from the device, so a second
            // refresh cannot start during it.
            deviceTimeToolbar.updateDeviceTimeDisplayer( bpngClient );
            deviceTimeToolbar.enableButtons( true );
            break;
        default:
            break;
        }
    }

    /**
     * Example: with enable true and running true, log output and the toolbar are on, compile and
     * run are off, and stop is on; with enable false every button is off.
     */
    private void enableTSAButtons( boolean enable )
    {
        //enables the logoutputbutton
        logoutputButton.setEnabled( enable );

        //buttons can only be enabled and if not running
        compileButton.setEnabled( enable && !running );
        // Run follows the same rule as compile: available only while the package is not running.
        runButton.setEnabled( enable && !running );

        //enable/disable time setting buttons
        deviceTimeToolbar.enableButtons( enable );

        //only enabled when running
        stopButton.setEnabled( enable && running );
    }

    /**
     * Called after a successful compile to turn the result into a binary module; the factory's
     * message is logged as success or failure.
     */
    private void postWorkOnCompiledTSAPackage()
    {
        // A new factory is made for each compile, working with the same client.
        TSABinaryModuleFactory factory = new TSABinaryModuleFactory( bpngClient );
        if ( factory.createBinaryModule() )
        {
            currentOutputText.addSuccessLine( "TSA Binary Module: " + factory.getResultMessage() );
        } else
        {
            currentOutputText.addFailLine( "TSA Binary Module creation: " + factory.getResultMessage() );
        }
    }

    /**
     * Holds the output log as HTML and notifies its one listener after every change; it is used
     * from event-thread code in this window.
     */
    class HTMLStringBuilder
    {

        //current text
        private StringBuilder currentText;

        //change supports
        private final ChangeSupport cs = new ChangeSupport( this );

        /**
         * The listener is added before clear, so it also gets the first change fired during
         * construction.
         */
        public HTMLStringBuilder( ChangeListener changeListener )
        {
            cs.addChangeListener( changeListener );
            clear();
        }

        /**
         * The text is appended as it is, so any markup in it renders; escape it with toHtml first
         * if it must be shown as plain text.
         */
        public void addSuccessLine( String what )
        {
            addLine( "<font color=green><b>[SUCCESS]</b></font>" + what );
        }

        public void addFailLine( String what )
        {
            addLine( "<font color=red><b>[FAIL]</b></font>" + what );
        }

        /**
         * Shown in a monospaced console font, after escaping.
         */
        public void addCodeLine( String what )
        {
            //escape markup so source code is shown as plain text
            addLine( "<font face=\"Lucida Console\">" + toHtml( what ) + "</font>" );
        }

        /**
         * Escapes markup so text is shown as plain text. Newlines become <br> only after escaping,
         * so the inserted tags are kept as markup. For example, "a<b\nc" becomes "a&lt;b<br>c".
         */
        public String toHtml( String what )
        {
            // Ampersands must be replaced first: done later, they would turn the "&lt;" made here
            // into "&amp;lt;".
            return what.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ).replace( "\n", "<br>" );
        }

        /**
         * Each entry is a bold timestamp, the given markup and a line break; the line is not
         * escaped.
         */
        public void addLine( String line )
        {
            currentText.append( "<b>" ).append( LOG_TIMESTAMP_FORMAT.format( new Date() ) ).append( "</b>" ).append( line ).append( "<br>" );
            // Every append fires, so the pane is re-rendered from the whole text on each line.
            cs.fireChange();
        }

        /**
         * Final because the constructor calls it, so a subclass cannot override it while the
         * object is only half built.
         */
        public final void clear()
        {
            currentText = new StringBuilder();
            cs.fireChange();
        }

        @Override
        public String toString()
        {
            // The html tags are added on each call, not stored in the buffer, so appended lines
            // always stay inside them.
            return new StringBuilder( "<html>" ).append( currentText ).append( "</html>" ).toString();
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton clearOutputButton;
    private JButton compileButton;
    /**
     * Form-managed components, created in initComponents and null before it runs.
     */
    private DeviceTimeToolbar deviceTimeToolbar;
    private JScrollPane jScrollPane1;
    private JButton logoutputButton;
    private JEditorPane output;
    private JButton runButton;
    private JButton stopButton;
    // End of variables declaration//GEN-END:variables
}
