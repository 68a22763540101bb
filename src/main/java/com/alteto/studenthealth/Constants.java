/*
 * Shared string keys for intents and preferences, the bundled SQLite file name, a browser zoom
 * value, the screen view types and lookup tables used across the activities.
 */
package com.alteto.studenthealth;

public class Constants {

    public static final String SQLITE_FILE = "AppContent-v2.sqlite";
    public static final Integer BROWSER_ZOOM = 115;

    /**
     * CATEGORY_NAME and EXTRA_MESSAGE have the same values as the copies in the category
     * activities, so extras written with either copy are read under the same key.
     */
    public static final String PAGE_ID = "pageId";
    public static final String ARTICLE_ID = "articleId";
    public static final String CATEGORY_ID = "categoryId";
    public static final String CATEGORY_NAME = "categoryName";
    public static final String CREDENTIALS = "credentialsView";
    public static final String VIEW_TYPE = "viewType";
    public static final String VIEW_TITLE = "Extra View Title";
    public static final String NO_FAVOURITES_TEXT = "No Favourites";
    public static final String ARTICLE_IDENTIFIER = "Article ID";

    public static final String VIEW_OPTIONS_KEY = "Single Web Page View Options";

    /**
     * CardActivity reads the saved locality int under this key and uses 0 when nothing is stored.
     */
    public static final String KEY_LOCALITY = "Custom Local Key";
    public static final String FIRST_LAUNCH = "First Launch";

    /**
     * 22 colour resource ids: index 1 is the red alert colour, and the other entries repeat the
     * sequence 5, 1, 2, 3, 4.
     */
    public static final int[] tileColours =  { R.color.tileColour5, R.color.redAlertColour, R.color.tileColour1, R.color.tileColour2, R.color.tileColour3, R.color.tileColour4,
            R.color.tileColour5, R.color.tileColour1, R.color.tileColour2, R.color.tileColour3, R.color.tileColour4,
            R.color.tileColour5, R.color.tileColour1, R.color.tileColour2, R.color.tileColour3, R.color.tileColour4,
            R.color.tileColour5, R.color.tileColour1, R.color.tileColour2, R.color.tileColour3, R.color.tileColour4, R.color.tileColour5 };

    public enum ViewType {
        Regular,
        Options,
        Learn,
        Feedback,
        Slider,
        NHS,
        Favourite
    }

    public static final String EXTRA_MESSAGE = "com.expertselfcare.student.MESSAGE";

    // Locality option pages, in order of locality index
    public static final String[] optionPages = { "my-uni-default.html",
                                                  "my-ucl.html",
                                                  "my-uob.html",
                                                  "my-lmh.html",
                                                  "my-st-andrews.html",
                                                  "my-uwe.html",
                                                  "my-york.html" };

    /**
     * Six tile titles, in display order.
     */
    public static final String[] tileTitles = { "Local Support", "Self-harm", "Self-help", "Support", "Chill Zone", "Emergency" };

}
