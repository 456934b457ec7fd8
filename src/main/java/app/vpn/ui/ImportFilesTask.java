/*
 * Imports a profile pack. It copies the source file to the target, extracts the target archive
 * with the password into the files directory, then refills the bundled profile table with one
 * Base64 row per file of the resource directory. Progress for both phases goes to the main
 * handler. If the zip library fails, non-text files and both copies are removed, the stored
 * version becomes 0.0 and an error task is posted. On every path it finally posts ApplyUpdateTask
 * and queues VpnStateTask id 1.
 */
package app.vpn.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import net.alrolin.openvpn.OpenVPNClient;

public final class ImportFilesTask implements Runnable {
    public final OpenVPNClient client;
    public final File sourceFile;
    public final File targetFile;
    public final String password;
    public final String packVersion;

    public ImportFilesTask(OpenVPNClient client, File sourceFile, File targetFile, String password, String packVersion) {
        this.client = client;
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
        this.password = password;
        this.packVersion = packVersion;
    }

    public final void run() {
        OpenVPNClient client = this.client;
        File sourceFile = this.sourceFile;
        File targetFile = this.targetFile;
        String password = this.password;
        String packVersion = this.packVersion;
        Objects.requireNonNull(client);
        try {
            client.clearCacheFiles();
            try (FileInputStream input = new FileInputStream(sourceFile);
                 FileOutputStream output = new FileOutputStream(targetFile)) {
                client.preferences.copyStream(input, output);
            } catch (IOException iOException) {
                client.progressPanel.reset();
                iOException.printStackTrace();
            }
            za.a_2 zipFile = new za.a_2(targetFile);
            // Extract every entry of an encrypted archive and report the progress
            if (zipFile.j()) {
                zipFile.y = password.toCharArray();
                int size = zipFile.c().size();
                AtomicInteger extracted = new AtomicInteger(0);
                for (fb.f header : zipFile.c()) {
                    zipFile.a(header, client.getFilesDir().getAbsolutePath());
                    // The percentage comes from the count after incrementing, so the last entry
                    // always reports 100; with 4 entries the posts are 25, 50, 75 and 100.
                    int progress = (int) ((double) extracted.incrementAndGet() / size * 100.0);
                    client.mainHandler.post(new ZipEntryProgressTask(client, progress, zipFile));
                }
            }
        }
        catch (cb.a_2 zipException) {
            client.progressPanel.reset();
            File filesDir = client.getFilesDir();
            // Keep text files and the archive, remove everything else
            if (filesDir.isDirectory()) {
                String[] fileNames = filesDir.list();
                for (int i = 0; i < fileNames.length; i++) {
                    // The match is by substring, so any name containing "txt" or "client.zip"
                    // anywhere survives, for example "mytxtdata.bin".
                    if (!fileNames[i].contains("txt") && !fileNames[i].contains("client.zip")) {
                        new File(filesDir, fileNames[i]).delete();
                    }
                }
            }
            sourceFile.delete();
            targetFile.delete();
            Log.e("ZipException Error", zipException.getMessage());
            client.preferences.setVersion(0.0F);
            client.mainHandler.post(new b9.h_2(client, zipException, 1));
        }
        // Control reaches this step even after an extraction failure, so the table is rebuilt
        // whenever the resource directory is not empty.
        if (!client.isResDirEmpty()) {
            try {
                SQLiteDatabase writableDatabase = client.bundledProfileDatabase.getWritableDatabase();
                // Deleting the rows and the table's sqlite_sequence entry empties the table and
                // restarts its autoincrement ids at 1.
                writableDatabase.execSQL("DELETE FROM data");
                writableDatabase.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = 'data'");
                writableDatabase.close();
                File file = client.getResDir();
                File[] fileArray = file.listFiles();
                if (fileArray != null) {
                    // Rows are inserted in the order FileNameComparator defines, not in the
                    // unspecified order listFiles returns.
                    Arrays.sort(fileArray, new FileNameComparator());
                    ArrayList<ContentValues> rows = new ArrayList<>();
                    int total = fileArray.length;
                    int count = 0;
                    for (File entry : fileArray) {
                        FileInputStream stream = new FileInputStream(entry);
                        String title = entry.getName();
                        String message = client.preferences.encodeStreamToBase64(stream);
                        ContentValues values = new ContentValues();
                        values.put("title", title);
                        values.put("message", message);
                        rows.add(values);
                        count++;
                        // The integer cast truncates; with 3 files the posts are 33, 66 and 100.
                        client.mainHandler.post(new ImportProgressTask(client, (int) ((double) count / total * 100.0), count, total));
                    }
                    // All rows go in with a single insertAll after the loop. If any file fails to
                    // read, nothing is inserted and the table stays empty from the deletes above.
                    client.bundledProfileDatabase.insertAll(rows);
                } else {
                    client.progressPanel.reset();
                    Log.e("storeFilesInDatabase", "No files found in directory: " + file.getAbsolutePath());
                }
            }
            catch (Exception exception) {
                client.progressPanel.reset();
                exception.printStackTrace();
            }
        }
        // These two lines run after success and after either caught failure.
        client.mainHandler.post(new ApplyUpdateTask(client, packVersion, sourceFile, targetFile));
        client.executor.execute(new VpnStateTask(client, 1));
    }
}
