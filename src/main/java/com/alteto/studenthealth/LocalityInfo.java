/*
 * Builds the display fields for the user's chosen locality from the list returned by
 * Location.locations. A preference of 0 gives a generic customisation card using the first entry's
 * image and URL. Any other value copies the title, subtitle, URL and image of the entry whose
 * identifier equals the preference. The image helpers look for a hero image under the app's
 * AppContent directory and fall back to a placeholder; imageResource picks a bundled drawable by
 * the same preference number.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class LocalityInfo {
    String title;
    String buttonTitle;
    String subtitle;
    String imageFile;
    String urlString;
    Integer preference;
    Context context;

    /**
     * Indexed directly by preference: 0 is the generic pin and 1 to 6 are the locality logos, so a
     * preference of 7 or more throws ArrayIndexOutOfBoundsException.
     */
    private int[] localIcons = {
            R.drawable.ic_baseline_pin_drop_24,
            R.drawable.ucl_orange,     //UCL
            R.drawable.ic_logo_uob,    //UOB
            R.drawable.lmh_logo,              //LMH
            R.drawable.st_andrews_logo_square,
            R.drawable.uwe_logo_square, //UWE
            R.drawable.york_square, //York
    };


    public LocalityInfo(Context context, Integer preference){
        ArrayList<Location> locations;
        this.preference = preference;
        this.context = context;

        locations = Location.locations(preference);
        if(preference==0){
            title = "Customisation";
            subtitle = "Add links to local support";
            buttonTitle = "Find out more";
            imageFile = locations.get(0).imageFile;
            urlString = locations.get(0).urlString;
        }
        else{
            // Matches on identifier, not list position; if no entry matches, title, subtitle, URL
            // and image stay null, and with duplicate identifiers the last match wins.
            for( Location item : locations){
                if (item.identifier==preference){
                    title = item.title;
                    subtitle = item.subtitle;
                    urlString = item.urlString;
                    imageFile = item.imageFile;
                }
            }
            buttonTitle = "Get local information";
        }

    }

    private String imageFilePath(){
        String imagePath;
        File externalDir;
        File imgFile;
        String appContentDir;

        externalDir = Environment.getDataDirectory();
        // The resulting path is the platform data directory followed by /data/, the package name
        // and /AppContent.
        appContentDir = externalDir.getPath() + "/data/"  +  SplashActivity.PACKAGE_NAME  + "/AppContent";
        imgFile = new  File(appContentDir+"/hero/"+this.imageFile);

        if(imgFile.exists()){
            imagePath = appContentDir+"/hero/"+this.imageFile;
        }
        else{
            // Used when the hero image is missing; this placeholder sits in tile-icons, while
            // Location falls back to Tiles.
            imagePath = appContentDir+"/tile-icons/placeholder.png";
        }
        return imagePath;

    }

    public Bitmap imageBitmap(Context ctx){
        // decodeFile returns null when the file is missing or cannot be decoded, so callers must
        // allow for a null bitmap.
        return BitmapFactory.decodeFile(imageFilePath());
    }
    public int imageResource(){

        return localIcons[preference];
    }


}
