/*
 * Zips and unzips files on disk. The instance methods work against a source directory that
 * setSrcPath must set first: doZip packs the named files into an archive inside that directory,
 * and unZip extracts an archive into the folder that holds it. The static helpers do the rest.
 * They bundle a file list or a whole directory tree into one archive, giving marked files fixed
 * entry names, and can delete the originals afterwards. They can also extract a single entry to a
 * temp file, extract all entries into a fresh temp directory, or list entry names. Both full
 * extractors skip any entry whose resolved path leaves the target directory.
 */
package de.braveto.bpng.client.app.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.openide.util.Exceptions;

@SuppressWarnings("Duplicates")
public class ZipFileHandler {

    /**
     * Empty until setSrcPath is called, and doZip refuses to run while it is empty; both the
     * archive and every input name are resolved against it.
     */
    private String srcPath = "";
    
    private static final Logger log = Logger.getLogger("common.ZipFileHandler");

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        // A separator is appended only when the path ends in neither '/' nor '\', so "C:/data"
        // becomes "C:/data" plus File.separator and "C:/data/" stays as it is; an empty path stays
        // empty, so doZip still rejects it.
        if(!srcPath.isEmpty() && ((srcPath.charAt(srcPath.length()-1) != '\\') && (srcPath.charAt(srcPath.length()-1) != '/') )) {
            srcPath += File.separator;
        }
        this.srcPath = srcPath;
    }

    /**
     * The result is true only if no step failed. Each listed name is read from srcPath and stored
     * under that exact name, so a name like "sub/a.txt" keeps its subpath inside the archive. A
     * file that cannot be read is logged and skipped, and the rest are still zipped.
     */
    public boolean doZip(ArrayList<String> fileNamesVec, String zipFileName) {
        if (srcPath.isEmpty()) {
            log.info("ZipFileHandler.doZip()");
            log.severe("[Error] cannot create zip archive: src path is empty");
            return false;
        } else {
            log.log(Level.INFO, "ZipFileHandler.doZip(): SrcPath: {0}", srcPath);
        }

        if (zipFileName.isEmpty()) {
            log.info("ZipFileHandler.doZip()");
            log.severe("[Error] cannot create zip archive: zip file name is empty");
            return false;
        } else {
            log.log(Level.INFO, "ZipFileHandler.doZip(): ZipFileName: {0}", zipFileName);
        }

        // "backup" becomes "backup.zip"; the archive itself is written into srcPath.
        if (!zipFileName.endsWith(".zip")) {
            zipFileName += ".zip";
        }

        String currentFilePath = "";
        ZipOutputStream zos = null;

        boolean retVal = true;

        try {
            FileOutputStream fos = new FileOutputStream(srcPath + zipFileName);
            zos = new ZipOutputStream(fos);

            // loop over all files within list
            for (String fileName : fileNamesVec) {
                byte[] buf = new byte[1024];

                try {

                    currentFilePath = srcPath + fileName;

                    try (FileInputStream fis = new FileInputStream(currentFilePath)) {
                        ZipEntry entry = new ZipEntry(fileName);
                        // A duplicate entry name throws a ZipException here, which is an
                        // IOException, so the inner catch logs it and only that file is skipped.
                        zos.putNextEntry(entry);
                        int len;
                        while ((len = fis.read(buf)) > 0) {
                            zos.write(buf, 0, len);
                        }
                        zos.closeEntry();
                    }

                } catch (IOException e) {

                    log.log(Level.SEVERE, "ZipFileHandler.doZip(): File can not be opened/created, FileName: {0}", currentFilePath);

                    retVal = false;

                }

            }

            //close zip
            zos.finish();
            // This normal close is repeated in the finally block; the second close does nothing
            // after a successful close, but it still closes the stream when the loop or finish
            // threw.
            zos.close();

        } catch (FileNotFoundException ex) {

            log.log(Level.SEVERE, "ZipFileHandler.doZip(): zip file can not be created, ZipFileName: {0}, Exception: {1}", new Object[]{zipFileName, ex.getMessage()});

            retVal = false;

        } catch (IOException ex) {

            log.log(Level.SEVERE, "ZipFileHandler.doZip(): zip file can not be created, ZipFileName: {0}, Exception: {1}", new Object[]{zipFileName, ex.getMessage()});

            retVal = false;

        } finally {

            if (zos != null) {

                try {
                    zos.close();
                } catch (IOException ex) {
                    log.log(Level.SEVERE, "ZipFileHandler.doZip(): Failed to close zip output stream, Exception: {0}", ex.getMessage());
                }

            }

            // This runs on failure too; File.length gives 0 for a missing file, and 3072 bytes are
            // logged as 3.0KB.
            long fileSize = new File(srcPath + zipFileName).length();

            double fileSizeInKB = fileSize / 1024.0;

            log.log(Level.INFO, "ZipFileHandler.doZip(): Filename: {0} , Size: {1}KB ", new Object[]{srcPath + zipFileName, fileSizeInKB});

        }

        return retVal;
    }

    /**
     * Entries are extracted beside the archive, each under its entry name taken as a relative
     * path. Any IOException returns false and leaves the files already written in place.
     */
    public boolean unZip(String zipFilePathAndName) {

        int BUFFER = 2048;

        try {

            FileInputStream fis = new FileInputStream(zipFilePathAndName);
            try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis))) {

                // get current dir name via path
                String curDirPath = new File(zipFilePathAndName).getParent();

                ZipEntry entry;
                while ((entry = zis.getNextEntry()) != null) {

                    log.log(Level.INFO, "Extracting: {0}", entry);

                    File entryFile = new File(curDirPath + File.separator + entry.getName());
                    // Canonical paths resolve "..", so an entry named "../x.txt" lands outside the
                    // archive's folder and is skipped.
                    if (!isInsideDir(new File(curDirPath + File.separator), entryFile)) {
                        log.log(Level.WARNING, "Skipping entry outside of target dir: {0}", entry.getName());
                        continue;
                    }

                    File entryDir = entryFile.getParentFile();

                    // For a directory entry such as "a/b/" only the parent "a" is created here;
                    // "b" itself appears once a file inside it is written.
                    if (!entryDir.exists()) {
                        entryDir.mkdirs();
                        log.log(Level.INFO, "Creating dir: {0}", entryDir.getPath());
                    }

                    if (!entry.isDirectory()) {
                        // current file is entry name

                        int count;

                        byte[] data = new byte[BUFFER];

                        FileOutputStream fos = new FileOutputStream(entryFile);

                        BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);

                        // On a ZipInputStream, read returns -1 at the end of the current entry, so
                        // this copies just this entry's bytes.
                        while ((count = zis.read(data, 0, BUFFER)) != -1) {
                            dest.write(data, 0, count);
                        }

                        dest.flush();
                        dest.close();

                    }

                }

            }
            
        } catch (IOException ex) {
            log.log(Level.SEVERE, "ZipFileHandler.unZip():  Fail to unZip, Filename: {0}", zipFilePathAndName);
            return false;
        }

        return true;
    }
    
    /**
     * The entries are scanned in order until one has a name exactly equal to filePath. That
     * entry's data is copied into a new temp file named after filePath's base name and extension.
     * Returns null when no entry matches or on an IOException. filePath must contain a dot, since
     * the extension is cut at the last one.
     */
    public static File extractFileFromZip(String filePath, File zip)
    {
        try {
            String suffix = filePath.substring(filePath.lastIndexOf("."));
            // '/' is tried before '\'. When neither is present, the index is -1, so the name
            // starts at position 0: "conf/a.xml" gives "a" and ".xml", and "a.xml" gives the same.
            int fileNameIndex = filePath.lastIndexOf("/");
            if(fileNameIndex == -1) {
                fileNameIndex = filePath.lastIndexOf("\\");
            }
            String fileName = filePath.substring(fileNameIndex + 1, filePath.lastIndexOf("."));
            
            FileInputStream fin = new FileInputStream(zip);
            BufferedInputStream bin = new BufferedInputStream(fin);
            ZipInputStream zin = new ZipInputStream(bin);
            
            ZipEntry ze = null;
            boolean found = false;
            while ((ze = zin.getNextEntry()) != null) {

                if (ze.getName().equals(filePath)) {
                    found = true;
                    break;
                    
                }
                
            }
            
            if(!found) {
                return null;
            }
            
            // createTempFile needs a prefix of at least three characters, so a shorter name is
            // padded.
            File temp = File.createTempFile(fileName.length() < 3 ? fileName + "___" : fileName, suffix);
            try (OutputStream out = new FileOutputStream(temp)) {
                
                byte[] tmpBuffer = new byte[8192];
                int len;
                // After the break, the stream is still positioned at the matched entry, so these
                // reads return exactly that entry's data.
                while((len = zin.read(tmpBuffer)) != -1) {
                    out.write(tmpBuffer, 0, len);
                }
            }
            
            return temp;
            
        } catch (IOException ex) {
            log.severe("ZipFileHandler.extractFileFromZip():  Exception ");
        }
        return null;
    }

    /**
     * Directories in the list are not added to the archive. If deleteOriginal is set, the
     * originals are deleted only when zipping succeeded.
     */
    public static void createOneZipForConfigFiles(String target, ArrayList<File> fileList, boolean deleteOriginal) {
        // An existing target is deleted first, so the archive holds only this call's files.
        File targetZip = new File(target);
        if (targetZip.exists()) {
            targetZip.delete();
        }
        
        try {
            targetZip.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(target)) {
                try (ZipOutputStream zos = new ZipOutputStream(fos)) {
                    for (File file : fileList) {
                        if (!file.isDirectory()) {
                            try (FileInputStream fis = new FileInputStream(file)) {
                                ZipEntry zipEntry = null;
                                // Any name containing "TSLConfig" is stored as "TSLConfig.txt". A
                                // second such file, or any other repeated bare name, makes
                                // putNextEntry throw; the IOException branch then returns, and no
                                // originals are deleted.
                                if(file.getName().contains("TSLConfig")) {
                                    zipEntry = new ZipEntry("TSLConfig" + ".txt");
                                } else {
                                    zipEntry = new ZipEntry(file.getName());
                                }
                                zos.putNextEntry(zipEntry);
                                byte[] bytes = new byte[1024];
                                int length;
                                // read returns -1 at end of file, and a read of 0 bytes writes
                                // nothing.
                                while ((length = fis.read(bytes)) >= 0) {
                                    zos.write(bytes, 0, length);
                                }
                                zos.closeEntry();
                            }
                        }
                        
                    }
                    
                }
                
            }
            
        } catch (FileNotFoundException e) {
            log.severe("ZipFileHandler.createOneZipForFiles():  File note found");
            return;
        } catch (IOException e) {
            log.severe("ZipFileHandler.createOneZipForFiles():  IOException ");
            return;
        }
        
        // Directories in the list are removed recursively through deleteFolder.
        if (deleteOriginal) {
            for (File f : fileList) {
                if(f.isDirectory()) {
                    ZipFileHandler.deleteFolder(f);
                } else {
                    f.delete();
                }
            }
        }
    }

    /**
     * Recursively collects every file and subdirectory of dir. It adds the description file
     * "BrDescFile"+loggerKey from the temp directory and, if asked, an empty bug-report temp file,
     * then writes them all to dir + ".zip" beside the directory. The description file is expected
     * to exist; if it cannot be opened, writeZipFile returns null. The archive's absolute path is
     * returned, or null.
     */
    public static String createZipForDirectory(String dir, boolean deleteOriginalDir, boolean addBugReportFile, final String loggerKey) {
        
        File directory = new File(dir);
        ArrayList<File> dirList = new ArrayList<>();
        ZipFileHandler.getAllFiles(directory, dirList);
        
        dirList.add(new File(System.getProperty("java.io.tmpdir") + "/BrDescFile" + loggerKey));
        
        if (addBugReportFile) {
            
            File temp;
            try {
                temp = File.createTempFile("bugReportTSL", ".txt");
                dirList.add(temp);
            } catch (IOException ex) {
                // If the bug-report file cannot be created, the archive is still written, just
                // without it.
                Exceptions.printStackTrace(ex);
            }
        }
        String fileName = ZipFileHandler.writeZipFile(directory, dirList);
        if (deleteOriginalDir && fileName != null) {
            // The directory is kept if writeZipFile returned null.
            ZipFileHandler.deleteFolder(directory);
        }
        return fileName;
    }
    
    /**
     * Deletes depth-first, because a directory can only be deleted once it is empty. listFiles
     * gives null for a plain file or an unreadable folder, so only folder.delete is tried; no
     * delete result is checked.
     */
    public static void deleteFolder(File folder) {
        File[] files = folder.listFiles();
        if (files != null) { 
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteFolder(f);
                } else {
                    f.delete();
                }
            }
        }
        folder.delete();
    }
    
    /**
     * Entries use bare file names; a file whose name is already taken by a file from another
     * subdirectory keeps its path relative to directoryToZip.
     */
    public static String writeZipFile(File directoryToZip, ArrayList<File> fileList) {
        String returnedName;
        try {
            // The archive is a sibling of the directory: "/tmp/logs" produces "/tmp/logs.zip", and
            // an older one is replaced.
            File target = new File(directoryToZip.getAbsolutePath() + ".zip");
            if (target.exists()) {
                target.delete();
            }

            target.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(target)) {
                try (ZipOutputStream zos = new ZipOutputStream(fos)) {
                    for (File file : fileList) {
                        // getAllFiles also lists the directories themselves; they are skipped here
                        // because their files are listed separately.
                        if (!file.isDirectory()) {
                            addToZip(directoryToZip, file, zos);
                        }
                    }
                    
                }
                
            }
            
            // Reached only when every file was added; any IOException leads to the null return
            // below.
            returnedName = target.getAbsolutePath();
         
            return returnedName;
            
        } catch (FileNotFoundException e) {
            log.severe("ZipFileHandler.writeZipFile():  File note found");
        } catch (IOException e) {
            log.severe("ZipFileHandler.writeZipFile():  IOException ");
        }
        
        return null;
    }
    
    public static void addToZip(File directoryToZip, File file, ZipOutputStream zos) throws FileNotFoundException, IOException {

        try (FileInputStream fis = new FileInputStream(file)) {
            // we want to zip files, so we need to get just the name of the file, not the absolute path
            String zipFilePath= file.getName();
            // Temp names such as "bugReportTSL123.txt" map to the fixed name "bugReportTSL.txt".
            // The "bugReportTSL" check runs first, so a name containing both markers gets the
            // bug-report name.
            if(zipFilePath.contains("bugReportTSL")) {
                zipFilePath = "bugReportTSL.txt";
            } else if(zipFilePath.contains("BrDescFile")) {
                zipFilePath = "description.txt";
            }
            log.log(Level.WARNING, "Writing ''{0}'' to zip file", zipFilePath);
            ZipEntry zipEntry = new ZipEntry(zipFilePath);
            try {
                zos.putNextEntry(zipEntry);
            } catch (ZipException e) {
                // A file of the same name from another subdirectory is already in the archive, so
                // this one keeps its path relative to the zipped directory.
                zos.putNextEntry(new ZipEntry(directoryToZip.toURI().relativize(file.toURI()).getPath()));
            }

            // Copies in 1 KB chunks until read returns -1.
            byte[] bytes = new byte[1024];
            int length;
            while ((length = fis.read(bytes)) >= 0) {
                zos.write(bytes, 0, length);
            }
            zos.closeEntry();
        }
    }

    /**
     * Adds entries in preorder: each directory is added before its contents, which are appended
     * recursively. If dir is not a directory or cannot be listed, nothing is added.
     */
    public static void getAllFiles(File dir, ArrayList<File> fileList) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            fileList.add(file);
            if (file.isDirectory()) {
                ZipFileHandler.getAllFiles(file, fileList);
            }
            
            
        }
    }

    /**
     * A 64 KB buffer reused by every extractEntry call instead of a new one per entry.
     */
    private static final byte[] buffer = new byte[65535];

    public static File unZiptoTemp(String zipArchive) {
        try {
            File temp;
            // New names are drawn from System.nanoTime until one is unused under java.io.tmpdir.
            for (temp = new File(System.getProperty("java.io.tmpdir") + "/" + System.nanoTime()); temp.exists(); temp = new File(System.getProperty("java.io.tmpdir") + "/" + System.nanoTime())) {}

            temp.mkdir();
            temp.deleteOnExit();

            // Returns the new directory holding all extracted entries, or null on an IOException.
            ZipFile zipFile = new ZipFile(zipArchive);
            for (ZipEntry entry : Collections.list(zipFile.entries())) {
                extractEntry(zipFile, entry, temp);

            }
            return temp;
            
        } catch (FileNotFoundException e) {
            log.severe("ZipFileHandler.unZiptoTemp():  ZipFile not found! ");
        } catch (IOException e) {
            log.severe("ZipFileHandler.unZiptoTemp():  general failure! ");
        }

        return null;
    }
        
    /**
     * Returns the entry names in the order ZipFile reports them. On an IOException it prints the
     * trace and returns the names collected so far, possibly an empty list, but never null.
     */
    public static ArrayList<String> readZip (String zipArchive) {
        ArrayList<String> list = new ArrayList<>();
        try {
            ZipFile zipFile = new ZipFile(zipArchive);
            for (ZipEntry entry : Collections.list(zipFile.entries())) {
                list.add(entry.getName());
            }
            
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
                
        return list;
        
    }

    /**
     * Canonical paths resolve ".." and links before the comparison. The separator is added to the
     * prefix so that "/tmp/ab" does not count as inside "/tmp/a", and the directory itself counts
     * as inside.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Creates the entry's parent directories before writing. An IOException while copying skips
     * only this entry, and the finally block closes whichever streams were opened.
     */
    private static void extractEntry(ZipFile zipFile, ZipEntry entry, File destDir) throws IOException {
        File file = new File(destDir, entry.getName());
        if (!isInsideDir(destDir, file)) {
            log.log(Level.WARNING, "Skipping entry outside of target dir: {0}", entry.getName());
            return;
        }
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
            } catch (IOException ex) {
                // a failed entry is skipped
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
