/*
 * Holds one serializable locality entry: its display texts, image, URL and identifier. locations()
 * reads every entry from locations.txt with CsvReader and marks the entry at the given list
 * position as selected. The constructor resolves imageFilePath once, using the hero image if it
 * exists and otherwise a placeholder.
 */
package com.alteto.studenthealth;

import android.os.Environment;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class Location implements Serializable {
    public String title;
    public String subtitle;
    public String imageFile;
    public String urlString;
    public String imageFilePath;
    public int identifier;
    /**
     * Set only by locations(); accessoryView reads it to choose between the check icon and a
     * transparent accessory.
     */
    public boolean isUserSelected = false;

    public Location(int identifier, String title, String subtitle, String imageFile, String urlString){
        File externalDir = Environment.getDataDirectory();
        String appContentDir = externalDir.getPath() + "/data/"  +  SplashActivity.PACKAGE_NAME  + "/AppContent";

        this.title = title;
        this.subtitle = subtitle;
        this.imageFile = imageFile;
        this.urlString = urlString;
        File imgFile = new  File(appContentDir+"/hero/"+imageFile);
        if(imgFile.exists()){
            this.imageFilePath = appContentDir+"/hero/"+imageFile;
        }
        else{
            // The fallback is in the Tiles folder, while LocalityInfo falls back to tile-icons.
            this.imageFilePath = appContentDir+"/Tiles/placeholder.png";
        }

        this.identifier = identifier;
    }

    public int accessoryView(){
        if (this.isUserSelected){
            return R.drawable.ic_baseline_check_24;
        }else{
            return android.R.color.transparent;
        }
    }

    public static ArrayList<Location> locations(int userPreference){
        CsvReader csvReader = new CsvReader("locations.txt");
        ArrayList<Location> locations = csvReader.locations();
        // userPreference is a list position, not an identifier; a value outside the list throws
        // IndexOutOfBoundsException.
        locations.get(userPreference).isUserSelected = true;

        return locations;
    }

}
