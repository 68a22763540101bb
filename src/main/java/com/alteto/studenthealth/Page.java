/*
 * Holds one article page: its id, display name, HTML file, parent topic and a 1-based icon number.
 * Static helpers turn a list of pages into display names or into name and icon pairs for list
 * adapters.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

public class Page {
    public int identifier;
    public String name;
    public String htmlFile;
    public String parentTopic;
    public int iconIdentifier;

    /**
     * Looked up with iconIdentifier - 1, so icon 1 gives overview and 14 gives about; 0 or values
     * above 14 throw ArrayIndexOutOfBoundsException.
     */
    String[] icons = {
            "overview_blue.png",
            "definition_blue.png",
            "causes_blue.png",
            "symptoms_red.png",
            "emergency_red.png",
            "selfcare_green.png",
            "seekinghelp_green.png",
            "outlook_blue.png",
            "tests_green.png",
            "commonills_green.png",
            "faq_blue.png",
            "futherinformation_blue.png",
            "sources_blue.png",
            "about_blue.png"
    };

    public Page(int identifier, int iconIdentifier, String name, String parentTopic, String htmlFile){
        this.identifier = identifier;
        this.iconIdentifier = iconIdentifier;
        this.name = name;
        this.parentTopic = parentTopic;
        this.htmlFile = htmlFile;
    }

    private ImageView iconName(Context ctx){
        ImageView imgView = null;
        // The same 1-based lookup as the icons table above; e.g. iconIdentifier 4 selects the
        // fourth name.
        String icon = icons[this.iconIdentifier-1];

        File externalDir  = Environment.getDataDirectory();
        String iconPath = externalDir.getPath() + icon;

        File imgFile = new  File(iconPath);

        // Returns null when the file does not exist, so a caller must check before adding the
        // view.
        if(imgFile.exists()){

            Uri imageUri = Uri.fromFile(imgFile);

            imgView=new ImageView(ctx);
            imgView.setImageURI(imageUri);

        }

        return imgView;
    }

    /**
     * Keeps the input order, so index n in the result names pages.get(n); an empty list gives an
     * empty list.
     */
    public static ArrayList<String> listOfNames(ArrayList<Page> pages){
        ArrayList<String> listOfNames = new ArrayList<String>();

        for (Page page : pages ) {
            listOfNames.add(page.name);
        }
        return listOfNames;
    }
    public static ArrayList<StringImageWrapper> listOfHelpers(ArrayList<Page> pages){
        ArrayList<StringImageWrapper> helpers = new ArrayList<StringImageWrapper>();

        for (Page page : pages) {
            // The icon number is passed on unchanged, so it stays 1-based.
            StringImageWrapper helper = new StringImageWrapper(page.name,page.iconIdentifier);
            helpers.add(helper);
        }
        return helpers;
    }

}
