/*
 * Holds one row of the terminal database: device identity, detection and disappearance times, a
 * state per task type, download and conversion spans, targets, update files, resume flags, the
 * last message bytes and a log. The column name constants also serve as property names. Each
 * setter fires a PropertyChangeEvent named after its column, so listeners can map a change
 * straight to a column. getCommaSeparatedValues turns the entry into insert values in table column
 * order, and the log is fetched from the terminal database the first time it is read.
 */
package de.braveto.bpng.client.terminal.db;

import de.braveto.bpng.client.terminal.DLSpanContainer;
import de.braveto.bpng.client.terminal.TerminalAdmin;
import de.braveto.bpng.client.terminal.factories.TaskRegistry;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTask.State;
import de.braveto.bpng.client.terminal.tasks.TerminalTask.Type;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Represents a database entry for the terminal database.
 */
public class TdbEntry
{
   public static final String ENTRY_ID_COL_NAME = "DataBaseEntryId";
   public static final String SN_COL_NAME = "SN";
   public static final String MBNR_COL_NAME = "Mbnr";
   public static final String LOGGER_NAME_COL_NAME = "LoggerName";
   public static final String DETECTED_COL_NAME = "Detected";
   public static final String DISAPPEARED_COL_NAME = "Disappeared";
   public static final String GROUP_NAME_COL_NAME = "GroupName";
   public static final String DLSTATE_COL_NAME = "DLState";
   public static final String CONVSTATE_COL_NAME = "CONVState";
   public static final String STSTATE_COL_NAME = "STState";
   public static final String DELSTATE_COL_NAME = "DELState";
   public static final String RTSTATE_COL_NAME = "RTState";
   public static final String CFGSTATE_COL_NAME = "CFGState";
   public static final String FWUSTATE_COL_NAME = "FWUState";
   public static final String LICSTATE_COL_NAME = "LICState";
   public static final String BRSTATE_COL_NAME = "BRState";
   public static final String FILTERSTATE_COL_NAME = "FilterState";
   public static final String QUICKTESTSTATE_COL_NAME = "QuickTestState";
   public static final String SHUTDOWNSTATE_COL_NAME = "ShutdownState";
   public static final String DLSPANS_COL_NAME = "DLSpans";
   public static final String CONVSPANS_COL_NAME = "ConvSpans";
   public static final String DLTARGET_COL_NAME = "DLTarget";
   public static final String CONVTARGET_COL_NAME = "ConvTarget";
   public static final String CFGFILE_COL_NAME = "CFGFile";
   public static final String FWFILE_COL_NAME = "FWFile";
   public static final String LICFILE_COL_NAME = "LICFile";
   public static final String RESUMEDL_COL_NAME = "ResumeDL";
   public static final String CONVTYPE_COL_NAME = "ConvType";
   public static final String RESUMECONV_COL_NAME = "ResumeConv";
   public static final String LASTMESSAGE_COL_NAME = "LastMessage";
   public static final String LOG_COL_NAME = "Log";
   
   public static final String CONVTYPE_ONLINE = "Online";
   public static final String CONVTYPE_OFFLINE = "Offline";
   
   /**
    * Maps each task type in registry order to its state column. Class loading fails with an
    * AssertionError if the registry holds a type that getTaskStateColumnName does not handle.
    */
   public static final Map<Type,String> taskStateColumnNameMap = new HashMap<>();
   static
   {
      List<TerminalTask.Type> orderedTaskTypeList = TaskRegistry.getOrderedTaskTypeList();
      for ( Type type: orderedTaskTypeList )
      {
         taskStateColumnNameMap.put( type, getTaskStateColumnName( type ) );
      }
   }
   
   /**
    * Returns a new list each time. Its order is that of the hash map's values, not the registry
    * order.
    */
   static List<String> getTaskStateColumnNames()
   {
      return new ArrayList<>( taskStateColumnNameMap.values() );
   }

   private static String getTaskStateColumnName( Type type )
   {
      switch (type)
      {
         case TTT_DOWNLOAD:
            return DLSTATE_COL_NAME;
         case TTT_CONVERSION:
            return CONVSTATE_COL_NAME;
         case TTT_SETTIME:
            return STSTATE_COL_NAME;
         case TTT_DELETEDATA:
            return DELSTATE_COL_NAME;
         case TTT_RESETTRIGGER:
            return RTSTATE_COL_NAME;
         case TTT_CFGUPDATE:
            return CFGSTATE_COL_NAME;
         case TTT_FWUPDATE:
            return FWUSTATE_COL_NAME;
         case TTT_LICUPDATE:
            return LICSTATE_COL_NAME;
         case TTT_BUGREPORT:
            return BRSTATE_COL_NAME;
         case TTT_SIGNALFILTER:
            return FILTERSTATE_COL_NAME;
         case TTT_OTX:
            return QUICKTESTSTATE_COL_NAME;
         case TTT_SHUTDOWN:
            return SHUTDOWNSTATE_COL_NAME;
         default:
            throw new AssertionError( type.name() );
      }
   }
   
   /**
    * Columns grouped per set: FilterState in the first, ConvType, ResumeConv and LastMessage in
    * the second, QuickTestState in the third.
    */
   public static final Set<String> newColumnsIn_v1_1_0 = new HashSet<>();
   public static final Set<String> newColumnsIn_v1_2_0 = new HashSet<>();
   public static final Set<String> newColumnsIn_v1_3_0 = new HashSet<>();
   static
   {
      newColumnsIn_v1_1_0.add( FILTERSTATE_COL_NAME );
      newColumnsIn_v1_2_0.add( CONVTYPE_COL_NAME );
      newColumnsIn_v1_2_0.add( RESUMECONV_COL_NAME );
      newColumnsIn_v1_2_0.add( LASTMESSAGE_COL_NAME );
      newColumnsIn_v1_3_0.add( QUICKTESTSTATE_COL_NAME );
   }
   
   private long dataBaseEntryId = 0;
   
   private String mbnr = "n/a";
   private String sn = "n/a";
   private String loggerName = "n/a";
   private String groupName = "n/a";
   
   /**
    * -1 marks a time stamp that was never set.
    */
   private long detectedTimeStamp = -1;
   private long disappearedTimeStamp = -1;
   
   /**
    * One state per task type. The two resume types have no entry, because setTaskState folds them
    * into download and conversion.
    */
   private final Map<TerminalTask.Type,TerminalTask.State> taskStates = new HashMap<>();
   
   private DLSpanContainer dlSpans;
   private DLSpanContainer convSpans;
   
   private String dlTarget;
   private String convTarget;
   
   private String cfgFile;
   private String fwFile;
   private String licFile;  
   
   private Boolean resumeDL;
   
   private String convType;
   private Boolean resumeConv;
   
   private byte[] lastMsg;
   
   private String log;
   /**
    * Lock held by setLog around the change of the log and its event.
    */
   private final Object mutex;

   private final PropertyChangeSupport pcs;
   
   /**
    * Constructor, initializes all fields
    */
   public TdbEntry()
   {
      // Every other task type starts as TTS_DEACTIVATED, so getTaskState and
      // getCommaSeparatedValues find a state for it.
      for ( TerminalTask.Type t : TerminalTask.Type.values() )
      {
         if ( !t.equals( Type.TTT_RESUMEDOWNLOAD ) && !t.equals( Type.TTT_RESUME_ONLINE_CONVERSION ) )
         {
            this.taskStates.put(t, TerminalTask.State.TTS_DEACTIVATED);
         }
      }
      
      this.dlSpans = new DLSpanContainer();
      this.convSpans = new DLSpanContainer();
      
      this.dlTarget = "n/a";
      this.convTarget = "n/a";
      
      this.cfgFile = "n/a";
      this.fwFile = "n/a";
      this.licFile = "n/a";
      
      this.resumeDL = false;
      
      this.convType = "n/a";
      this.resumeConv = false;
      
      this.lastMsg = "n/a".getBytes();
      
      this.log = "";
      this.mutex = new Object();
      
      this.pcs = new PropertyChangeSupport( this );
   }
   
   /**
    * Builds the values of an SQL insert: null lets the database choose the id, and "?" is the
    * placeholder for the last message bytes. Task states follow the registry order, which is the
    * column order of the table.
    */
   public String getCommaSeparatedValues()
   {
      StringBuilder sb = new StringBuilder( );
      sb.append( "null," );
      sb.append( apostrophied( mbnr ) ).append( "," );
      sb.append( apostrophied( sn ) ).append( "," );
      sb.append( apostrophied( loggerName ) ).append( "," );
      sb.append( apostrophied( "" + detectedTimeStamp ) ).append( "," );
      sb.append( apostrophied( "" + disappearedTimeStamp ) ).append( "," );
      sb.append( apostrophied( groupName ) ).append( "," );
      for ( TerminalTask.Type taskType : TaskRegistry.getOrderedTaskTypeList() )
      {
         // Relies on each registry type having an entry in taskStates, which the constructor gives
         // every type except the two resume types.
         sb.append( apostrophied( taskStates.get( taskType ).name() ) ).append( "," );
      }
      sb.append( apostrophied( dlSpans.toString() ) ).append( "," );
      sb.append( apostrophied( convSpans.toString() ) ).append( "," );
      sb.append( apostrophied( dlTarget ) ).append( "," );
      sb.append( apostrophied( convTarget ) ).append( "," );
      sb.append( apostrophied( cfgFile ) ).append( "," );
      sb.append( apostrophied( fwFile ) ).append( "," );
      sb.append( apostrophied( licFile ) ).append( "," );
      sb.append( apostrophied( resumeDL.toString() ) ).append( "," );
      sb.append( apostrophied( convType ) ).append( "," );
      sb.append( apostrophied( resumeConv.toString() ) ).append( "," );
      // The last message is bound separately as bytes, so it is not quoted here.
      sb.append( "?" ).append( "," );
      sb.append( apostrophied( log ) );
      return sb.toString();
   }
   
   public long getDataBaseEntryId()
   {
      return dataBaseEntryId;
   }

   public void setDataBaseEntryId( long dataBaseEntryId )
   {
      this.dataBaseEntryId = dataBaseEntryId;
   }
   
   public String getMbnr()
   {
      return mbnr;
   }

   public void setMbnr( String mbnr )
   {
      String oldVal = this.mbnr;
      this.mbnr = mbnr;
      // PropertyChangeSupport sends no event when the old and new values are equal and not null.
      pcs.firePropertyChange( MBNR_COL_NAME, oldVal, this.mbnr );
   }

   public String getSn()
   {
      return sn;
   }

   public void setSn( String sn )
   {
      String oldVal = this.sn;
      this.sn = sn;
      pcs.firePropertyChange( SN_COL_NAME, oldVal, this.sn );
   }

   public String getLoggerName()
   {
      return loggerName;
   }

   public void setLoggerName( String loggerName )
   {
      String oldVal = this.loggerName;
      this.loggerName = loggerName;
      pcs.firePropertyChange( LOGGER_NAME_COL_NAME, oldVal, this.loggerName );
   }

   public long getDetectedTS()
   {
      return detectedTimeStamp;
   }

   public void setDetectedTS( long ts )
   {
      long oldVal = this.detectedTimeStamp;
      this.detectedTimeStamp = ts;
      // Time stamps are sent as strings, so an unchanged value, such as -1 to -1, fires no event.
      pcs.firePropertyChange( DETECTED_COL_NAME, ""+oldVal, ""+this.detectedTimeStamp );
   }

   public long getDisappearedTS()
   {
      return disappearedTimeStamp;
   }

   public void setDisappearedTS( long ts )
   {
      long oldVal = this.disappearedTimeStamp;
      this.disappearedTimeStamp = ts;
      pcs.firePropertyChange( DISAPPEARED_COL_NAME, ""+oldVal, ""+this.disappearedTimeStamp );
   }
   
   public String getGroupName()
   {
      return groupName;
   }

   public void setGroupName( String groupName )
   {
      String oldVal = this.groupName;
      this.groupName = groupName;
      pcs.firePropertyChange( GROUP_NAME_COL_NAME, oldVal, this.groupName );
   }

   public TerminalTask.State getTaskState( TerminalTask.Type type )
   {
      return taskStates.get( type );
   }
   
   public void setTaskState( TerminalTask.Type type, String state )
   {
      setTaskState( type, TerminalTask.State.fromString( state ) );
   }

   /**
    * The resume types update the download or conversion state instead. A type with no entry in
    * taskStates is ignored, and no event is sent. The event carries state names, not enum values.
    */
   public void setTaskState( TerminalTask.Type type, TerminalTask.State state )
   {
      if ( type.equals( Type.TTT_RESUMEDOWNLOAD ))
      {
         type = Type.TTT_DOWNLOAD;
      }
      else if ( type.equals( Type.TTT_RESUME_ONLINE_CONVERSION ))
      {
         type = Type.TTT_CONVERSION;
      }
      if ( taskStates.containsKey( type ) )
      {
         String oldVal = taskStates.get( type ).name();
         taskStates.put( type, state );
         pcs.firePropertyChange( taskStateColumnNameMap.get( type ), oldVal, state.name() );
      }
   }
   
   public DLSpanContainer getDlSpans()
   {
      return dlSpans;
   }

   public void setDlSpans( DLSpanContainer dlSpans )
   {
      String oldVal = this.dlSpans.toString();
      this.dlSpans = dlSpans;
      pcs.firePropertyChange( DLSPANS_COL_NAME, oldVal, this.dlSpans.toString() );
   }

   /**
    * The text is parsed into a new container. The event's new value is the raw string, not the
    * container's toString.
    */
   public void setDlSpans( String dlSpans )
   {
      String oldVal = this.dlSpans.toString();
      this.dlSpans = new DLSpanContainer( dlSpans );
      pcs.firePropertyChange( DLSPANS_COL_NAME, oldVal, dlSpans );
   }

   public DLSpanContainer getConvSpans()
   {
      return convSpans;
   }

   public void setConvSpans( DLSpanContainer convSpans )
   {
      String oldVal = this.convSpans.toString();
      this.convSpans = convSpans;
      pcs.firePropertyChange( CONVSPANS_COL_NAME, oldVal, this.convSpans.toString() );
   }

   public void setConvSpans( String convSpans )
   {
      String oldVal = this.convSpans.toString();
      this.convSpans = new DLSpanContainer( convSpans );
      pcs.firePropertyChange( CONVSPANS_COL_NAME, oldVal, convSpans );
   }
   
   public String getDlTarget()
   {
      return dlTarget;
   }

   public void setDlTarget( String dlTarget )
   {
      String oldVal = this.dlTarget;
      this.dlTarget = dlTarget;
      pcs.firePropertyChange( DLTARGET_COL_NAME, oldVal, this.dlTarget );
   }

   public String getConvTarget()
   {
      return convTarget;
   }

   public void setConvTarget( String convTarget )
   {
      String oldVal = this.convTarget;
      this.convTarget = convTarget;
      pcs.firePropertyChange( CONVTARGET_COL_NAME, oldVal, this.convTarget );
   }

   public String getCfgFile()
   {
      return cfgFile;
   }

   public void setCfgFile( String cfgFile )
   {
      String oldVal = this.cfgFile;
      this.cfgFile = cfgFile;
      pcs.firePropertyChange( CFGFILE_COL_NAME, oldVal, this.cfgFile );
   }

   public String getFwFile()
   {
      return fwFile;
   }

   public void setFwFile( String fwFile )
   {
      String oldVal = this.fwFile;
      this.fwFile = fwFile;
      pcs.firePropertyChange( FWFILE_COL_NAME, oldVal, this.fwFile );
   }

   public String getLicFile()
   {
      return licFile;
   }

   public void setLicFile( String licFile )
   {
      String oldVal = this.licFile;
      this.licFile = licFile;
      pcs.firePropertyChange( LICFILE_COL_NAME, oldVal, this.licFile );
   }

   public boolean getResumeDL()
   {
      return resumeDL;
   }

   /**
    * The old value is a Boolean and the new one a String, so they never compare equal and the
    * event fires on every call.
    */
   public void setResumeDL( boolean resumeDL )
   {
      boolean oldVal = this.resumeDL;
      this.resumeDL = resumeDL;
      pcs.firePropertyChange( RESUMEDL_COL_NAME, oldVal, this.resumeDL.toString() );
   }
   
   public String getConvType()
   {
      return convType;
   }

   public void setConvType( String convType )
   {
      String oldVal = this.convType;
      this.convType = convType;
      pcs.firePropertyChange( CONVTYPE_COL_NAME, oldVal, this.convType );
   }

   public boolean getResumeConv()
   {
      return resumeConv;
   }

   public void setResumeConv( boolean resumeConv )
   {
      boolean oldVal = this.resumeConv;
      this.resumeConv = resumeConv;
      pcs.firePropertyChange( RESUMECONV_COL_NAME, oldVal, this.resumeConv.toString() );
   }
   
   /**
    * Arrays compare by identity, so an event fires unless the same array instance is passed again.
    */
   public void setLastMessage( byte[] msg )
   {
      byte[] oldVal = this.lastMsg;
      this.lastMsg = msg;
      pcs.firePropertyChange( LASTMESSAGE_COL_NAME, oldVal, this.lastMsg );
   }
   
   public byte[] getLastMessage()
   {
      return this.lastMsg;
   }
   
   /**
    * While the log still holds its initial empty value, it is fetched from the terminal database
    * by dataBaseEntryId, which must already be set. The result replaces the field without firing
    * an event.
    */
   public String getLog()
   {
      if ( log == "" )
      {
         // Log not loaded yet, request it from DB
         log = TerminalAdmin.getInstance().getTerminalDb().getLogFromEntry( dataBaseEntryId );
      }
      return log;
   }

   public void setLog( String log )
   {
      synchronized( mutex )
      {
         String oldVal = this.log;
         this.log = log;
         pcs.firePropertyChange( LOG_COL_NAME, oldVal, this.log );
      }
   }
   
   /**
    * Reading through getLog first loads the stored log if needed. The new text is joined with a
    * newline and goes through setLog, so listeners receive the whole combined log.
    */
   public void appendLog( String log )
   {
      StringBuilder str = new StringBuilder();
      str.append( getLog() ).append( '\n' ).append( log );
      setLog( str.toString() );
   }
   
   /**
    * String.valueOf turns null into the text null. For example, O'Neil becomes 'O''Neil'.
    */
   private String apostrophied( String str )
   {
      // quotes inside the value are doubled so the SQL literal stays intact
      return "'" + String.valueOf( str ).replace( "'", "''" ) + "'";
   }

   public void addPropertyChangeListener( PropertyChangeListener listener )
   {
      pcs.addPropertyChangeListener( listener );
   }

   public void removePropertyChangeListener( PropertyChangeListener listener )
   {
      pcs.removePropertyChangeListener( listener );
   }

   /**
    * Returns the internal map itself, so changes made through it fire no events.
    */
   Map<Type, State> getTaskStates()
   {
      return taskStates;
   }
}
