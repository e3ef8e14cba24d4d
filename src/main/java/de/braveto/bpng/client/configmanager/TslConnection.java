/*
 * Connects the client to the loggers listed in a TSL.txt file kept in the native client's
 * temporary directory. createInstance builds the connection and then parses that file, so every
 * lookup method afterwards answers from the parsed entries. Each entry holds a name, an mbnr and
 * an IP address. Each accepted entry object is added both to this connection's own list and to the
 * list registered in the global Lookup, so later changes such as a rename are seen through both.
 * Configuration directories and seed keys come straight from the native client.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.TslLoggerInfoInterface;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class TslConnection extends BpngConnection
{
    /**
     * Markers searched for inside each semicolon-separated field of a TSL.txt line; the value is
     * whatever follows the field's first colon.
     */
    private static final String MBNR = "MbNr.:";
    private static final String IP = "IP:";
    private static final String NAME = "Name:";
    /**
     * Separates a config path from its mbnr in each entry returned by getConfigPath.
     */
    private static final String TSL_DELIMITER = "|";

    /**
     * Entries parsed from TSL.txt for this connection; filled only by initLoggerList and read by
     * the lookup methods below.
     */
    private final CurrentTslLoggerList logger = new CurrentTslLoggerList();

    TslConnection( BpngClient client ) throws BpngClientLibOutOfMemoryException
    {
        super(client, NetworkAdmin.getInstance());
    }

    /**
     * The connection must exist before the file is read, because parsed entries are added to its
     * own list; a missing TSL.txt aborts creation with FileNotFoundException.
     */
    public static TslConnection createInstance( BpngClient client ) throws FileNotFoundException, BpngClientLibOutOfMemoryException
    {
        TslConnection connection = new TslConnection(client);
        initLoggerList(client, connection);
        return connection;
    }

    @Override
    public Map<Integer, File> getConfigDirs() throws FileNotFoundException
    {
        // Entries look like "/cfg/a/x.xml|12;/cfg/b/y.xml|7", which gives {12 -> /cfg/a, 7 ->
        // /cfg/b}: the parent directory of each path, keyed by the mbnr after the delimiter.
        String paths = client.getConfigPath();

        StringTokenizer tokenizer = new StringTokenizer(paths, ";");

        Map<Integer, File> retVal = new HashMap<Integer, File>();

        while( tokenizer.hasMoreTokens() )
        {
            String path = tokenizer.nextToken();
            String mbnr = path.substring(path.indexOf(TSL_DELIMITER)+1);
            // ^^^^ int MBNR was stored here

            path = path.substring(0,path.indexOf(TSL_DELIMITER));

            File result = new File(path).getParentFile();
            assertConfigDirExists(result);
            // An mbnr that appears twice keeps the directory of its later entry.
            retVal.put(Integer.parseInt(mbnr), result);
        }

        return retVal;
    }

    private static void initLoggerList( BpngClient client, TslConnection connection ) throws FileNotFoundException
    {
        //get Path to current TSL.txt file from bpngclient
        String lookupPath = client.getTSLTmpDir();

        // Adds a separator only when it is missing, so "tmp" and "tmp/" both become "tmp/TSL.txt".
        if( !lookupPath.endsWith("/") && !lookupPath.endsWith("\\") )
        {
            lookupPath += "/";
        }

        lookupPath = lookupPath + "TSL.txt";

        File tsl = new File(lookupPath);
        if( !tsl.exists() )
        {
            throw new FileNotFoundException(NbBundle.getMessage(TslConnection.class, "TslConnection.initTSL.fileNotFound.text"));
        }

        // parse file
        BufferedReader br = null;
        try
        {
            br = new BufferedReader(new FileReader(tsl));
            String line = br.readLine();

            while( line != null )
            {
                TslLoggerInfo tslLoggerInfo = new TslLoggerInfo();

                // Fields are checked for Name, then MbNr, then IP, so a field containing more than
                // one marker counts only for the first; for example " MbNr.: 5" yields 5 after
                // trimming.
                StringTokenizer tokenizer = new StringTokenizer(line, ";");
                while( tokenizer.hasMoreElements() )
                {
                    String info = tokenizer.nextToken();

                    // set Name
                    if( info.contains(NAME) )
                    {
                        info = info.substring(info.indexOf(":") + 1);
                        info = info.replace(";","");
                        info = info.trim();
                        tslLoggerInfo.setCurrentName(info);
                    }

                    // set MbNr
                    else if( info.contains(MBNR) )
                    {
                        info = info.substring(info.indexOf(":") + 1);
                        info = info.replace(";","");
                        info = info.trim();
                        // A non-numeric mbnr throws NumberFormatException, caught below, which
                        // stops reading the rest of the file while entries added so far remain.
                        tslLoggerInfo.setMbNr(Integer.valueOf(info));
                    }

                    // set IP
                    else if( info.contains(IP) )
                    {
                        info = info.substring(info.indexOf(":") + 1);
                        info = info.replace(";","");
                        info = info.trim();
                        tslLoggerInfo.setIpAddress(info);
                    }
                }

                // A line is kept only when it supplied a non-empty IP and an mbnr other than -1;
                // other lines are skipped.
                if( !tslLoggerInfo.getIpAddress().equals("") && tslLoggerInfo.getMbNr() != -1 )
                {
                    connection.logger.add(tslLoggerInfo);
                    ((CurrentTslLoggerList) Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)).add(tslLoggerInfo);
                }

                line = br.readLine();
            }
            br.close();
        }
        catch( IOException | NumberFormatException ex )
        {
            Exceptions.printStackTrace(ex);
        }
        finally
        {
            try
            {
                if( br != null )
                {
                    br.close();
                }
            }
            catch( IOException ex )
            {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public String getBackupArchiveName( int mbnr )
    {
        // Uses the first entry with this mbnr and lets its backup-name service derive the file
        // name; unknown mbnrs fall back to "default.zip".
        for( TslLoggerInfoInterface info : logger.values() )
        {
            if( info.getMbNr() == mbnr )
            {
                return ((TslLoggerInfo) info).getBackupNameService().getBackupArchiveName((TslLoggerInfo) info);
            }
        }

        return "default.zip";
    }

    @Override
    public boolean isSameLogger( String ipAddress )
    {
        // Returns true only if every semicolon-separated address matches some parsed entry; "a;b"
        // with only a known gives false.
        String[] ips = ipAddress.split(";");

        for( String ip : ips )
        {
            boolean found = false;
            for( TslLoggerInfoInterface info : logger.values() )
            {
                if( info.getIpAddress().equals(ip) )
                {
                    found = true;
                    break;
                }
            }

            if( found == false )
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public String getIPAddress( int mbnr )
    {
        // First match wins; an unknown mbnr yields an empty string rather than null.
        for( TslLoggerInfoInterface info : logger.values() )
        {
            if( info.getMbNr() == mbnr )
            {
                return info.getIpAddress();
            }
        }
        return "";
    }

    public void updateNameForMbnr( String newName, int mbnr )
    {
        // Renames every entry with this mbnr; since the same objects sit in the global list, the
        // new name shows there as well.
        for( TslLoggerInfoInterface tsl : logger.values() )
        {
            if( tsl.getMbNr() == mbnr )
            {
                tsl.setCurrentName(newName);
            }
        }
    }

    @Override
    public String computeKeyFromSeed( String deviceName, int deviceID, int privilege, String seed, int packageId )
    {
        // The whole seed-to-key computation is delegated to the native client.
        return client.getKeyForSeed(deviceName, deviceID, privilege, seed, packageId);
    }

}
