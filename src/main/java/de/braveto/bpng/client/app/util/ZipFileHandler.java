/*
 * Extracts zip archives from local files or HTTP streams into directories, pulls single entries
 * out of an archive as a temp file or an open stream, and builds zips from file lists or whole
 * directory trees. Every extraction into a directory passes each entry name through resolveEntry,
 * which rejects names whose canonical path falls outside the destination. Zips of a directory are
 * built by collecting files with getAllFiles, adding optional description and logger files, then
 * writing them through writeZipFile, which calls addToZip once per file. Most methods log IO
 * failures and report them as false, null or an empty list rather than throwing.
 */
package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.ProgressMonitor;
import javax.swing.ProgressMonitorInputStream;

import org.openide.util.Exceptions;

public class ZipFileHandler {

    private static final Logger LOG = Logger.getLogger("common.ZipFileHandler");

    /**
     * Streams the archive sequentially; each entry is checked by resolveEntry, its parent folder
     * is created on demand and its bytes are copied out. The first IOException, including an entry
     * rejected as outside targetDirPath, stops extraction and returns false, leaving files already
     * written in place.
     */
    public static boolean decompressZip(String zipFilePathAndName, String targetDirPath) {
        final int BUFFER = 2048;
        BufferedOutputStream dest;
        FileInputStream fis;

        try {
            fis = new FileInputStream(zipFilePathAndName);
            try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis))) {
                ZipEntry entry;
                while ((entry = zis.getNextEntry()) != null) {
                    LOG.log(Level.INFO, "Extracting: {0}", entry);
                    int count;
                    byte data[] = new byte[BUFFER];
                    // write the files to the disk
                    File entryFile = resolveEntry(targetDirPath, entry.getName());
                    File entryDir = entryFile.getParentFile();
                    // Creating the parent here lets file entries be written even when the archive
                    // has no separate directory entry for their folder.
                    if (!entryDir.exists()) {
                        entryDir.mkdirs();
                        LOG.log(Level.INFO, "Creating dir: {0}", entryDir.getPath());
                    }

                    if (!entry.isDirectory()) {
                        FileOutputStream fos = new FileOutputStream(entryFile);
                        dest = new BufferedOutputStream(fos, BUFFER);
                        // ZipInputStream.read returns -1 at the end of the current entry, not the
                        // archive, so this loop copies exactly one entry.
                        while ((count = zis.read(data, 0, BUFFER))
                                != -1) {
                            dest.write(data, 0, count);
                        }
                        dest.flush();
                        dest.close();
                    }
                }
            }

        } catch (IOException ex) {
            LOG.log(Level.SEVERE, "decompressZip failed", ex);
            return false;
        }
        return true;
    }

    /**
     * Extracts beside the archive, e.g. "downloads/pkg.zip" is unpacked into the absolute path of
     * "downloads".
     */
    public static boolean decompressZip(String zipFilePathAndName) {
        return decompressZip(zipFilePathAndName, new File(zipFilePathAndName).getAbsoluteFile().getParent());
    }

    /**
     * Same extraction as decompressZip, but the bytes come from the URL connection through a
     * ProgressMonitorInputStream, so a Swing progress dialog owned by parentComponent tracks the
     * download. Cancelling the dialog makes the next read throw InterruptedIOException.
     */
    public static boolean decompressZipFromHttpStream(URL zipFileUrl, String destDirPath, Component parentComponent) {
        InputStream fromInputStream;
        ZipInputStream zis = null;
        final int BUFFER = 20000;
        BufferedOutputStream dest;
        try {
            LOG.log(Level.INFO, "called decompressZipFromHttpStream; zipFileUrl: {0}; toFileName:", zipFileUrl.toString());
            URLConnection uc = zipFileUrl.openConnection();
            fromInputStream = uc.getInputStream();
            ProgressMonitorInputStream pmis = new ProgressMonitorInputStream(parentComponent, "Reading " + zipFileUrl, fromInputStream);
            ProgressMonitor pm = pmis.getProgressMonitor();
            // The maximum is the response's content length, so progress is measured in compressed
            // bytes read from the connection.
            pm.setMaximum(uc.getContentLength());

            zis = new ZipInputStream(pmis);
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                LOG.log(Level.INFO, "Extracting: {0}", entry);
                int count;
                byte data[] = new byte[BUFFER];
                // write the files to the disk
                File entryFile = resolveEntry(destDirPath, entry.getName());
                File entryDir = entryFile.getParentFile();
                if (!entryDir.exists()) {
                    entryDir.mkdirs();
                    LOG.log(Level.INFO, "Creating dir: {0}", entryDir.getPath());
                }

                if (!entry.isDirectory()) {
                    FileOutputStream fos = new FileOutputStream(entryFile);
                    dest = new BufferedOutputStream(fos, BUFFER);

                    while ((count = zis.read(data, 0, BUFFER)) != -1) {
                        dest.write(data, 0, count);
                    }
                    dest.flush();
                    dest.close();
                }
            }
        } catch (InterruptedIOException e) {
            LOG.info("User cancelled while installing");
            return false;
        } catch (IOException ex) {
            LOG.log(Level.SEVERE, "decompressZip failed", ex);
            return false;
        } finally {
            // Closing the zip stream also closes the monitor and connection streams beneath it, on
            // success, cancel and failure alike.
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException ex) {
                    LOG.log(Level.SEVERE, null, ex);
                }
            }

        }
        return true;
    }

    /**
     * Scans the remote archive until an entry name equals zipEntryPath exactly and returns the
     * ZipInputStream itself, positioned at that entry's data; reads then return only that entry's
     * bytes and end with -1. The caller owns the returned stream and must close it. Returns null
     * when no entry matches or reading fails.
     */
    public static InputStream findEntryFromRemoteZip(URL zipUrl, String zipEntryPath) {
        try {
            URLConnection uc = zipUrl.openConnection();
            InputStream fromInputStream = uc.getInputStream();
            ProgressMonitorInputStream pmis = new ProgressMonitorInputStream(null, "Reading " + zipUrl, fromInputStream);
            ProgressMonitor pm = pmis.getProgressMonitor();
            pm.setMaximum(uc.getContentLength());

            ZipInputStream zis = new ZipInputStream(pmis);
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                if (entry.getName().equals(zipEntryPath)) {
                    LOG.info("got entry ");
                    return zis;
                }
            }
        } catch (IOException e) {
            LOG.log(Level.SEVERE, zipEntryPath, e);
        }
        LOG.log(Level.WARNING, "findEntryFromRemoteZip failed; zipUrl: {0}; zipEntryPath: {1}", new Object[]{zipUrl, zipEntryPath});
        return null;
    }

    /**
     * Copies the entry named filePath into a new temp file whose prefix is the file's base name
     * and whose suffix is its extension, returning null on failure or when no entry matches. For
     * "docs/readme.txt" the suffix is ".txt" and the prefix "readme"; a name without separators
     * keeps its extension in the prefix, so "a.b" gives prefix "a.b" and suffix ".b".
     */
    public static File extractFileFromZip(String filePath, File zip) {
        try {
            String suffix = "";
            if (filePath.lastIndexOf(".") != -1) {
                suffix = filePath.substring(filePath.lastIndexOf("."));
            }
            String fileName;
            // A forward slash is preferred; a backslash is only used as the separator when the
            // path contains no forward slash.
            int fileNameIndex = filePath.lastIndexOf("/");
            if (fileNameIndex == -1) {
                fileNameIndex = filePath.lastIndexOf("\\");
            }
            if (fileNameIndex != -1) {
                if (filePath.lastIndexOf(".") != -1) {
                    fileName = filePath.substring(fileNameIndex + 1, filePath.lastIndexOf("."));
                } else {
                    fileName = filePath.substring(fileNameIndex + 1);
                }
            } else {
                fileName = filePath;
            }
            FileInputStream fin = null;
            fin = new FileInputStream(zip);
            BufferedInputStream bin = new BufferedInputStream(fin);
            ZipInputStream zin = new ZipInputStream(bin);
            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                if (ze.getName().equals(filePath)) {
                    //Prefix must have a min lenght of 3 chars
                    if (fileName.isEmpty()) {
                        fileName = "tmp";
                    }
                    // File.createTempFile rejects prefixes shorter than three characters. An empty
                    // name is replaced first because doubling "" would never grow and this loop
                    // would not end; otherwise the name doubles, e.g. "a" becomes "aa" then
                    // "aaaa", and "ab" becomes "abab".
                    while (fileName.length() < 3) {
                        fileName = fileName.concat(fileName);
                    }

                    File temp = File.createTempFile(fileName, suffix);
                    try (OutputStream out = new FileOutputStream(temp)) {
                        byte[] tmpBuffer = new byte[8192];
                        int len;
                        // The copy stops at the end of the matched entry because read returns -1
                        // there.
                        while ((len = zin.read(tmpBuffer)) != -1) {
                            out.write(tmpBuffer, 0, len);
                        }
                    }
                    return temp;
                }
            }
        } catch (IOException ex) {
            LOG.severe("ZipFileHandler.extractFileFromZip():  Exception ");
        }
        return null;
    }

    /**
     * Writes one flat zip at target from the given files, skipping directories, and then
     * optionally deletes the originals. Deletion only runs when the zip was written completely.
     */
    public static void createOneZipForFiles(String target, List<File> fileList, boolean deleteOriginal) {
        // An existing target is removed first so the new archive never inherits old entries.
        File targetZip = new File(target);
        if (targetZip.exists()) {
            targetZip.delete();
        }
        boolean zipped = false;
        //read each file from FileList and write it to the zip File created
        try {
            targetZip.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(target); ZipOutputStream zos = new ZipOutputStream(fos)) {
                for (File file : fileList) {
                    if (!file.isDirectory()) { // we only zip files, not directories
                        try (FileInputStream fis = new FileInputStream(file)) {
                            //if its the TSLConfig, add it with an ending of .txt
                            ZipEntry zipEntry;
                            // Every file whose name contains "TSLConfig" maps to the same entry
                            // name, so a second such file, or any two files with the same name,
                            // makes putNextEntry throw ZipException, leaving zipped false so no
                            // originals are deleted.
                            if (file.getName().contains("TSLConfig")) {
                                zipEntry = new ZipEntry("TSLConfig.txt");
                            } else {
                                zipEntry = new ZipEntry(file.getName());
                            }
                            zos.putNextEntry(zipEntry);

                            byte[] bytes = new byte[1024];
                            int length;
                            while ((length = fis.read(bytes)) >= 0) {
                                zos.write(bytes, 0, length);
                            }
                            zos.closeEntry();
                        }
                    }
                }
            }
            // Set only after the try-with-resources has closed the zip stream, so a true value
            // means the archive's central directory was written.
            zipped = true;

        } catch (FileNotFoundException e) {
            LOG.severe("ZipFileHandler.createOneZipForFiles():  File note found");

        } catch (IOException e) {
            LOG.severe("ZipFileHandler.createOneZipForFiles():  IOException ");
        }
        // Directories were skipped while zipping, yet they are still removed here together with
        // the files when deletion is requested.
        if (deleteOriginal && zipped) {
            for (File f : fileList) {
                if (f.isDirectory()) {
                    FileUtilities.deleteDirectory(f);
                } else {
                    f.delete();
                }
            }
        }
    }

    /**
     * Zips every file under dir into a sibling archive named dir plus ".zip", so the archive
     * itself is never part of the collected list. A description file named "BrDescFile" plus
     * loggerKey in the temp dir is added whenever a key is given, even if it does not exist, in
     * which case writeZipFile logs and skips it. Returns the archive path or null; dir is deleted
     * only when an archive path came back.
     */
    public static String createZipForDirectory(String dir, boolean deleteOriginalDir, LoggerUnit unit, String loggerKey) {
        File directory = new File(dir);

        //get all the files from a directory
        List<File> dirList = new ArrayList<>();
        getAllFiles(directory, dirList);

        if (loggerKey != null) {
            //add the description file
            dirList.add(new File(System.getProperty("java.io.tmpdir") + "/BrDescFile" + loggerKey));
        }

        //if present, also add the logger unit to the final zip
        if (unit != null) {
            try {
                // The "bugReportTSL2" prefix is what addToZip recognises to store this file as
                // "bugReportTSL2.txt", just as "BrDescFile" names become "description.txt".
                File temp = File.createTempFile("bugReportTSL2", ".txt");
                try (BufferedWriter writer = new BufferedWriter(new FileWriter(temp))) {
                    for (OnlineLoggerInfo oli : unit) {
                        writer.write(oli.toString() + "\n");
                    }
                }
                dirList.add(temp);
            } catch (IOException ex) {
                // A failure writing the logger file is only reported; the zip is still built
                // without it.
                Exceptions.printStackTrace(ex);
            }

        }

        //now write the zip file
        String fileName = writeZipFile(directory, dirList, false);

        if (deleteOriginalDir && fileName != null) {
            FileUtilities.deleteDirectory(directory);
        }
        return fileName;
    }

    /**
     * Entries use only each file's name, so the tree is flattened; a file whose name is already
     * taken by a file from another folder keeps its path relative to directoryToZip. Missing files
     * are logged and skipped instead of failing the whole zip.
     */
    public static String writeZipFile(File directoryToZip, List<File> fileList, boolean createTempZipFile) {

        File target;
        try {
            // A temp archive is placed in the default temp folder; otherwise the archive sits
            // beside the directory, e.g. "/data/report" gives "/data/report.zip", replacing any
            // earlier one.
            if (createTempZipFile) {
                target = File.createTempFile("tmpzipfile", ".zip");
            } else {
                target = new File(directoryToZip.getAbsolutePath() + ".zip");
                if (target.exists()) {
                    target.delete();
                }
                target.createNewFile();
            }
            try (FileOutputStream fos = new FileOutputStream(target); ZipOutputStream zos = new ZipOutputStream(fos)) {
                LOG.log(Level.INFO, "Adding {0} files to zip file ''{1}''", new String[]{Integer.toString(fileList.size()), target.getAbsolutePath()});
                for (File file : fileList) {
                    if (!file.isDirectory()) { // we only zip files, not directories
                        if (file.exists()) {
                            addToZip(directoryToZip, file, zos);
                        } else {
                            LOG.log(Level.SEVERE, "File ''{0}'' does not exist!", file.getAbsolutePath());
                        }
                    }
                }
            }
            // The path is returned only after the zip stream has been closed, so the archive is
            // complete when callers receive it.
            return target.getAbsolutePath();
        } catch (FileNotFoundException e) {
            LOG.severe("ZipFileHandler.writeZipFile():  File note found");

        } catch (IOException e) {
            LOG.severe("ZipFileHandler.writeZipFile():  IOException ");
        }
        return null;
    }

    /**
     * Adds one file as a single entry named by its file name, with two fixed renames, choosing the
     * compression level before the entry is opened so the level applies to that entry.
     */
    public static void addToZip(File directoryToZip, File file, ZipOutputStream zos) throws FileNotFoundException, IOException {
        try (FileInputStream fis = new FileInputStream(file)) {
            LOG.log(Level.INFO, "Adding file ''{0}'' to zip file", file.getAbsolutePath());
            String zipFilePath = file.getName();

            //some hard coded filepath exceptions..
            if (zipFilePath.contains("bugReportTSL")) {
                zipFilePath = "bugReportTSL2.txt";
            } else if (zipFilePath.contains("BrDescFile")) {
                zipFilePath = "description.txt";
            }
            //Ziplevel should be 0 for already compressed files (like .zip), -1 for everything else
            if (zipFilePath.endsWith(".zip")) {
                zos.setLevel(java.util.zip.Deflater.NO_COMPRESSION);
            } else {
                zos.setLevel(java.util.zip.Deflater.DEFAULT_COMPRESSION);
            }
            LOG.log(Level.INFO, "Writing ''{0}'' to zip file", zipFilePath);
            ZipEntry zipEntry = new ZipEntry(zipFilePath);
            // Example of the fallback name: with directoryToZip "/data/report" and file
            // "/data/report/sub/log.txt", the entry becomes "sub/log.txt".
            try {
                zos.putNextEntry(zipEntry);
            } catch (ZipException e) {
                // A file of the same name from another folder is already in the archive, so this
                // one keeps its path relative to the zipped directory.
                zos.putNextEntry(new ZipEntry(directoryToZip.toURI().relativize(file.toURI()).getPath()));
            }

            byte[] bytes = new byte[1024];
            int length;
            while ((length = fis.read(bytes)) >= 0) {
                zos.write(bytes, 0, length);
            }
            zos.closeEntry();
        }
    }

    /**
     * Walks the tree depth first, adding each directory before its contents and adding directories
     * as well as files. listFiles returns null when dir is not a readable directory, so such input
     * adds nothing.
     */
    public static void getAllFiles(File dir, List<File> fileList) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            fileList.add(file);
            if (file.isDirectory()) {
                getAllFiles(file, fileList);
            }
        }
    }

    /**
     * Extracts every entry, in archive order, into a fresh folder under java.io.tmpdir named after
     * System.nanoTime, retrying until the name is unused. Returns the folder, or null on failure,
     * in which case entries already extracted stay on disk. deleteOnExit only removes the folder
     * at JVM exit if it is empty by then.
     */
    public static File unZiptoTemp(String zipArchive) {
        try {
            File temp = new File(System.getProperty("java.io.tmpdir") + "/" + System.nanoTime());
            //create folder, if it already exisits, create other  
            while (temp.exists()) {
                temp = new File(System.getProperty("java.io.tmpdir") + "/" + System.nanoTime());
            }
            temp.mkdir();
            temp.deleteOnExit();
            ZipFile zipFile = new ZipFile(zipArchive);
            for (final ZipEntry entry : Collections.list(zipFile.entries())) {
                extractEntry(zipFile, entry, temp);
            }
            return temp;

        } catch (FileNotFoundException e) {
            LOG.severe("ZipFileHandler.unZiptoTemp():  ZipFile not found! ");

        } catch (IOException e) {
            LOG.severe("ZipFileHandler.unZiptoTemp():  general failure! ");

        }
        return null;

    }

    /**
     * Lists the names of all entries. If the archive cannot be opened the list is returned empty,
     * so callers cannot tell an unreadable archive from an empty one.
     */
    public static List<String> readZip(String zipArchive) {
        List<String> list = new ArrayList<>();
        try {

            ZipFile zipFile = new ZipFile(zipArchive);
            for (final ZipEntry entry : Collections.list(zipFile.entries())) {
                list.add(entry.getName());
            }

        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        return list;

    }

    /**
     * Resolves entryName below basePath and throws IOException when its canonical path leaves the
     * base. With base "/tmp/out", "a/b.txt" resolves to "/tmp/out/a/b.txt" and is accepted, while
     * "../evil.txt" resolves to "/tmp/evil.txt" and is rejected. The separator appended to the
     * base stops a sibling such as "/tmp/outside" from passing the prefix check; the second
     * condition accepts an entry that resolves to the base itself, such as "./".
     */
    private static File resolveEntry(String basePath, String entryName) throws IOException {
        String base = new File(basePath + File.separator).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        File target = new File(basePath + File.separator + entryName);
        String canonical = target.getCanonicalPath();
        if (!canonical.startsWith(base) && !(canonical + File.separator).equals(base)) {
            throw new IOException("Zip entry is outside of the target dir: " + entryName);
        }
        return target;
    }

    /**
     * Directory entries become directories; file entries get their parent folders created and are
     * then copied through a 65535-byte buffer. Both streams are closed in the finally block,
     * output before input, and any IOException is passed on unchanged to unZiptoTemp.
     */
    private static void extractEntry(final ZipFile zipFile, final ZipEntry entry, File destDir)
            throws IOException {
        final File file = resolveEntry(destDir.getPath(), entry.getName());
        final byte[] buffer = new byte[65535];
        if (entry.isDirectory()) {
            file.mkdirs();
        } else {
            new File(file.getParent()).mkdirs();

            InputStream is = null;
            OutputStream os = null;
            try {
                is = zipFile.getInputStream(entry);
                os = new FileOutputStream(file);
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            } catch (IOException e) {
                throw e;
            } finally {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            }

        }
    }
}
