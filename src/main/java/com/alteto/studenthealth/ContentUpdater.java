package com.alteto.studenthealth;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * At construction, copies and unpacks the bundled web pages into <data>/data/<package>/AppContent
 * and, when none is there yet, copies the SQLite file beside it. It then applies the update package
 * when the stored content version is below appContentVersion.
 */
public class ContentUpdater {
	float appContentVersion = 1.4f;
    SharedPreferences settings;
	private Context context;

    private static final String webServiceURL = "http://content-host.example/esc/update-prod.php?apikey=YOUR_API_KEY";
    private static final String apiKey = "YOUR_API_KEY";
    private static final String zipFile = "page-updates.zip";
    private static final String zipPayload = "WebPages.zip";

	private static ContentUpdater _instance;
    private static String packageName;
    private static String diskPath;

	/**
	 * Only the application Context of the first call is kept. Later calls return the same instance
	 * whatever Context they pass.
	 */
	public static ContentUpdater sharedInstance(Context context) {
		if (_instance == null) {
			_instance = new ContentUpdater(context);
			Log.d("Android: ", "Running ContentUpdater");
		}
				
		return _instance;
	}

	//------------------------------------------------------------------------------------------
	ContentUpdater(Context c) {
		this.context = c.getApplicationContext();

        // packageName and diskPath are static and are set only here. checkForContentUpdates and
        // deactivatePages build paths from them, so an instance must be constructed before either
        // runs.
        packageName = context.getPackageName();

        Log.d("Android: ", "Initialising ContentUpdater for package: " + packageName);

        // Set up some variables...
        diskPath = Environment.getDataDirectory().getPath() + "/data/" + context.getPackageName() + "/";

		settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

		Log.d("Android: ", "Initialising ContentUpdater");

        // The unpacked flag is read but the package contents are copied on every start.
        boolean hasCopied = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ZipFileUnpacked", false);

        // The payload is unpacked into AppContent before checkForContentUpdates unpacks into that
        // same directory. "ZipFileUnpacked" is written only when both the copy and the unzip
        // succeed, and nothing here sets it back to false.
        if (processZipFile()) {
            // Indicate that we've already done this
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ZipFileUnpacked", true).commit();
        }

        String pagePath = Environment.getDataDirectory().getPath() + "/data/" + context.getPackageName() + "/AppContent/Headinjury_Warningsigns.html";
        Log.d("Android: ", "Page: " + pagePath);

		// Copy in the database file
		try {
			// The database file is copied only when none is on disk yet, so favourites and
			// deactivated pages stay. A failure is only logged, and construction continues.
			if (!new File(diskPath + Constants.SQLITE_FILE).exists()) {
				Utils.copyFileToDisk(context, Constants.SQLITE_FILE);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

        // If there are any updates to be performed, let's go!
        checkForContentUpdates();
	}



    // CHECK FOR ANY CONTENT UPDATES AND APPLY IF NECESSARY
    private void checkForContentUpdates() {
        // Run the updates if the stored content version is older than the app's
        float currentContentVersion = PreferenceManager.getDefaultSharedPreferences(context).getFloat("CONTENT_VERSION", 0f);

        // A missing "CONTENT_VERSION" reads as 0, so a device with no stored value always takes
        // this branch: 0 < 1.4.
        if(currentContentVersion < appContentVersion) {
            // Let's do it!
            System.out.println("Content Update Detected");

            try {
                Log.d("Android: ", "Update required");
                copyFileToDisk(zipFile);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            Log.d("Android: ", "ZIP (Update) File successfully copied!!");

            // UNZIP the package
            String dataDirPath = Environment.getDataDirectory().getPath();
            File updateFile = new File(dataDirPath + "/data/" + packageName + "/" + zipFile);
            File targetDirectory = new File(dataDirPath + "/data/" + packageName + "/AppContent");

            try {
                Utils.unzip(updateFile, targetDirectory);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            Log.d("Android: ", "ZIP File (Update) successfully UNZIPPED!!");
        }
    }


    // COPY OUT THE ZIP FILE AND UNZIP IT
    private boolean processZipFile() {
        // Copy out the ZIP File
        try {
            copyFileToDisk(zipPayload);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        Log.d("Android: ", "ZIP File successfully copied!!");

        // UNZIP the package
        String dataDirPath = Environment.getDataDirectory().getPath();
        File payloadFile = new File(dataDirPath + "/data/" + context.getPackageName() + "/" + zipPayload);
        File targetDirectory = new File(dataDirPath + "/data/" + context.getPackageName() + "/AppContent");

        try {
            Utils.unzip(payloadFile, targetDirectory);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        Log.d("Android: ", "ZIP File successfully UNZIPPED!!");

        return true;
    }


     // DE-ACTIVATE ANY PAGES THAT SHOULD NOT BE DISPLAYED IF THE ORIGINALLY INSTALLED DATABASE WAS USED
    public void deactivatePages() {
        // List of PAGES to be deactivated
        ArrayList<String> pages;

        // Perform a check to see if we've already deactivated these files...
        boolean pagesAreDeactivated = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PAGES_DEACTIVATED", false);

        if(!pagesAreDeactivated) {
            try {
                Utils.copyFileToDisk(context, "inactive_pages.txt");
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Read the contents of the Inactive Pages file
            String filePath = diskPath + "inactive_pages.txt";
            System.out.print(filePath);

            pages = listOfInactivePages(filePath);

            // SET PAGES AS INACTIVE
            DBHelper databaseHelper = new DBHelper(context);

            if (databaseHelper.removePageRecords(pages)) {
                // Indicate that we've already done this
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("PAGES_DEACTIVATED", true).commit();
            }
        } else {
            Log.d("Android: ", "Deactivation ALREADY DONE.");
        }
    }

    /**
     * Returns one entry per line, taking the text before the first comma; later columns are only
     * printed. For example, "x.html-NA,y" adds "x.html-NA", and a blank line adds "". A missing or
     * unreadable file gives the entries read so far, possibly none.
     */
    private ArrayList<String> listOfInactivePages(String file) {
        ArrayList<String> inactivePages = new ArrayList<String>();

        String line = "";
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {

            while ((line = br.readLine()) != null) {

                String[] pagesCSV = line.split(",");  // use comma as separator

                inactivePages.add(pagesCSV[0]);

                for(int i=0; i<pagesCSV.length; i++) {
                    System.out.println(pagesCSV[i]);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return inactivePages;
    }


    // --------- Initial Copy Function
	private boolean copyAsset(AssetManager assetManager,
		      String fromAssetPath, String toPath) {
		  try {
		      InputStream in = assetManager.open(fromAssetPath);
		      new File(toPath).createNewFile();
		      OutputStream out = new FileOutputStream(toPath);
		      copyFile(in, out);
		      in.close();
		      out.flush();
		      out.close();
		      return true;
		  } catch(Exception e) {
			  e.printStackTrace();
			  return false;
		  }
		}
	
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		    byte[] buffer = new byte[1024];
		    int read;
		    // read returns -1 only at end of stream. Each pass writes exactly the bytes read, at
		    // most 1024.
		    while((read = in.read(buffer)) != -1){
		      out.write(buffer, 0, read);
		    }
	}

    //------------------------------------------------------------------------------------------
    private void copyFileToDisk(String fileName) throws IOException {
        String dataDirPath = Environment.getDataDirectory().getPath();

        Log.d("Android: ", "dataDirPath = " + dataDirPath);

        String targetFilePath = dataDirPath + "/data/" + context.getPackageName() + "/" + fileName;

        OutputStream myOutput = new FileOutputStream(targetFilePath);

        Log.d("Android: ", "Target: " + targetFilePath);

        // The source is the asset of the same name
        InputStream myInput = context.getAssets().open(fileName);

        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myInput.close();

        myOutput.flush();
        myOutput.close();
    }
	
}
