/*
 * Gives the app one shared object for reading a SQLite file bundled as an asset. The constructor
 * first copies that asset into the app's databases directory if no file of that name is there yet,
 * and then creates a DBHelper to open it. DBHelper's create and upgrade hooks do nothing, so the
 * tables come only from the copied file. everyCategories is the only method that queries the
 * database. The other getters return fixed or empty data built in memory.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataAccess {

    DBHelper dbHelper;
    SQLiteDatabase database = null;

    private static Double version = 1.0;

    private static final String databasePath = Constants.SQLITE_FILE;
    private static final String databaseFile = Constants.SQLITE_FILE;

    private static DataAccess mInstance;
    private Context context;

    /**
     * Creates the instance on first call; every later call returns that same object. Only the
     * application Context of the first call is kept.
     */
    public static DataAccess sharedInstance(Context context) {

        if (mInstance == null) {
            mInstance = new DataAccess(context);
        }

        return mInstance;
    }

    private DataAccess(Context context) {
        // Keeping the application Context, rather than the one passed in, means this long-lived
        // singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
        init();
        dbHelper = new DBHelper();
    }

    private void init() {

        // getDatabasePath resolves the name under the app's databases directory. The check is only
        // for presence, so a file already there is never replaced by the asset.
        File dbFile = context.getDatabasePath(databasePath);
        Log.d("NOTE: ", dbFile.getAbsolutePath());

        boolean doesDatabaseExist = dbFile.exists();

        if (!doesDatabaseExist) {
            // Copy the database
            try {
                copyDatabaseFileToDisk();
            } catch (IOException e) {

                // Wrapping the failure in an unchecked exception makes the constructor, and so
                // sharedInstance, throw rather than hand back an instance with no data file.
                throw new RuntimeException("Error creating source database", e);

            }
        }
    }

    private void copyDatabaseFileToDisk() throws IOException {

        // databasePath and databaseFile both hold Constants.SQLITE_FILE. The asset name, the file
        // checked in init and the name DBHelper opens therefore all match.
        String outFileName = context.getDatabasePath(databaseFile).getPath();

        //Open a file stream
        OutputStream os = new FileOutputStream(outFileName);

        //Open a assets stream
        InputStream is =  context.getAssets().open(databaseFile);

        // The copy runs in 1024-byte chunks until read returns -1 at the end of the asset.
        byte[] buffer = new byte[1024];
        int length;

        while ((length = is.read(buffer)) > 0)
        {
            os.write(buffer, 0, length);
        }

        //Stop the stream
        is.close();

        //Flush any left over data on the output stream
        os.flush();
        os.close();
    }

    public class DBHelper extends SQLiteOpenHelper {

        public DBHelper() {

            // Version 1 with empty onCreate and onUpgrade means opening never builds or migrates
            // tables; the helper relies on the file copied in init.
            super(context, databaseFile, null, 1);

        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        }
    }

    // MARK: Get Categories

    public Category[] allCategories() {

        // Returns an empty array without querying anything.
        return new Category[]{};
    }

    public ArrayList<Category> everyCategories() {

        ArrayList<Category> arr = new ArrayList<Category>();

        try {
            database = dbHelper.getReadableDatabase();

            // The CASE renames 'About us' to 'About' and 'Living with?' to 'Living with', and
            // passes every other name through unchanged. It is aliased back to category_name so
            // that getColumnIndex below still finds it.
            String selectQuery = "select category_id, case when category_name = 'About us' then 'About' when category_name = 'Living with?' then 'Living with' else category_name end as category_name, category_image_file from categories";

            Cursor cursor = database.rawQuery(selectQuery, null);

            // moveToFirst is false for an empty result, so the list stays empty. Otherwise the
            // loop reads getCount rows and advances once per row.
            if (cursor.moveToFirst()) {

                for (int i = 0; i < cursor.getCount(); i++) {

                    int id = cursor.getInt(cursor.getColumnIndex("category_id"));
                    String name = cursor.getString(cursor.getColumnIndex("category_name"));
                    String imageFile = cursor.getString(cursor.getColumnIndex("category_image_file"));
                    Category category = new Category(id, name, imageFile);
                    arr.add(category);
                    cursor.moveToNext();
                }

            }

            cursor.close();

            // The database is closed after each read, and the next call opens it again.
            database.close();

            return arr;

        } catch(Exception e){
            // On any exception the trace is printed and the list built so far is returned, so it
            // may be empty or hold only the rows read before the failure.
            e.printStackTrace();
        }

        return arr;
    }


    // MARK: Get Topics

    public ArrayList<Topic> allTopics() {

        // A fixed two-item list with no database access; both entries have id 0 and the category
        // "First Aid".
        ArrayList<Topic> arr = new ArrayList<Topic>();

        arr.add(new Topic(0, "Unconsciosness", "First Aid", "", false));
        arr.add(new Topic(0, "Recovery Position", "First Aid", "", false));

        return arr;
    }

    public String[] topics() {


        // Fixed labels returned without touching the database.
        return new String[]{"First Aid", "Skin", "WindowsMobile", "Blackberry","WebOS","Ubuntu","Windows7","Max OS X"};
    }

    public String[] categories() {

        return new String[]{};
    }
}
