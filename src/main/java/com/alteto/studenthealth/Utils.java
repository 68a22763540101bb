/*
 * Two static file helpers that pass IOException to the caller: copyFileToDisk copies a bundled
 * asset into the app's data folder under the same name, and unzip extracts an archive into a
 * directory, creating folders, overwriting files and rejecting entries whose resolved path leaves
 * that directory.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Utils {

    public static void copyFileToDisk(Context context, String fileName) throws IOException {
        String dataDirPath = Environment.getDataDirectory().getPath();
        Log.d("Android: ", "dataDirPath = " + dataDirPath);
        // Builds <data dir>/data/<package>/<fileName>; the file name is used both as the asset
        // path and as the target name.
        String targetFilePath = dataDirPath + "/data/" + context.getPackageName() + "/"
                + fileName;
        OutputStream targetFile;

            // Replaces any existing file; if the parent folder is missing, this throws
            // FileNotFoundException.
            targetFile = new FileOutputStream(targetFilePath);
            Log.d("Android: ", "Target: " + targetFilePath);


            InputStream fis = context.getAssets().open(fileName);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 only at the end and otherwise at least one byte, so > 0 stops
            // exactly at end of stream.
            while ((length = fis.read(buffer)) > 0)
                targetFile.write(buffer, 0, length);

            fis.close();
            targetFile.flush();
            targetFile.close();

    }

    /**
     * Unzip a zip file.  Will overwrite existing files.
     *
     * @param zipFile
     *            Input .zip file
     * @param targetDirectory
     *            Zip file extraction output directory
     */
    public static void unzip(File zipFile, File targetDirectory) throws IOException {
        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            ZipEntry ze = null;
            int BUFFER_SIZE = 8192;
            // The trailing separator stops a sibling such as /t/outX from passing the prefix test
            // for /t/out.
            String targetPath = targetDirectory.getCanonicalPath() + File.separator;
            while ((ze = zin.getNextEntry()) != null) {
                File path = new File(targetDirectory, ze.getName());
                // reject entries that would be extracted outside the target directory
                if (!path.getCanonicalPath().startsWith(targetPath)
                        && !path.getCanonicalPath().equals(targetDirectory.getCanonicalPath())) {
                    throw new IOException("Entry is outside of the target directory: " + ze.getName());
                }
                File dir = path;
                if (!ze.isDirectory()) {
                    dir = path.getParentFile();
                }
                // mkdirs returns false for a folder that already exists, so isDirectory is checked
                // first; only when both fail is the entry rejected.
                if (dir.isDirectory() || dir.mkdirs()) {
                    if (ze.isDirectory()) {
                        continue;
                    }
                    FileOutputStream fout = new FileOutputStream(path);
                    try {
                        int size;
                        byte[] buffer = new byte[BUFFER_SIZE];
                        // zin.read returns -1 at the end of the current entry, not the archive;
                        // getNextEntry then moves on.
                        while ((size = zin.read(buffer)) != -1) {
                            fout.write(buffer, 0, size);
                        }
                    } finally {
                        fout.close();
                    }
                }
                else {
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                }
            }
        }
        finally {
            zin.close();
        }
    }
}
