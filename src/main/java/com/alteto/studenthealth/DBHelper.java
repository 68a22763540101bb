/*
 * Reads and writes the app's content database, a SQLite file at
 * <data>/data/<package>/<Constants.SQLITE_FILE>, the same path ContentUpdater copies it to. Each
 * query method opens the database, runs one SQL statement, walks the cursor into a list of model
 * objects and closes both; any exception is printed and the list built so far is returned. The
 * favourite and page-deactivation writes run SQL directly and let errors reach the caller. Some
 * lists are padded with, or built entirely from, fixed entries not held in the database.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    // Database variables
    private static final String DATABASE_NAME = Environment.getDataDirectory().getPath() + "/data/com.expertselfcare.studenthealth.demo/AppContent-v2.sqlite";
    private static final Double DATABASE_VERSION = 1.0;

	// Constructor
	public DBHelper(Context context) {
        // Check for SQLite DB file dynamically
		super(context, Environment.getDataDirectory().getPath() + "/data/" + context.getPackageName() + "/" + Constants.SQLITE_FILE, null, 1);
	}

	/**
	 * Left empty because the tables are expected to arrive with the copied database file, so
	 * nothing is built when the helper first opens it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {}

	/**
	 * Left empty, so raising the version passed to the superclass would only stamp the new number
	 * without changing any table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}


    /**
     * Every article, sorted by name, with its category name and a Y/N favourite flag from two left
     * joins, so articles lacking a category or favourite still appear; only id, name and
     * description reach each Article.
     */
    public ArrayList<Article> articles() {

        // Container for articles
        ArrayList<Article> articles = new ArrayList<Article>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("select a.article_name, a.article_description, c.category_name, a.article_id, case when f.article_id > 0 then 'Y' else 'N' end as favourite from articles as a left join categories as c on a.category_id = c.category_id left join favourites as f on a.article_id = f.article_id order by a.article_name", null);

            // Cur is returned to the first row in the Cursor
            if (cursor.moveToFirst()) {
                // moveToFirst has already placed the cursor on row 0, so each pass reads the
                // current row and then steps; the loop runs exactly getCount() times and stops on
                // the last row.
                for (int i = 0; i < cursor.getCount(); i++) {

                    int id = cursor.getInt( cursor.getColumnIndex("article_id"));
                    String title = cursor.getString( cursor.getColumnIndex("article_name"));
                    String summary = cursor.getString( cursor.getColumnIndex("article_description"));
                    String isFavourite = cursor.getString( cursor.getColumnIndex("favourite"));

                    Article article = new Article(id, title, summary);

                    articles.add(article);
                    /* Move to the next row in the cursor. */
                    cursor.moveToNext();
                }
            }

            cursor.close();
            db.close();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return articles;
    }


    /**
     * Same query as articles(), but keeps the category name and builds Topic objects, passing
     * false as the last Topic argument for every row.
     */
    public ArrayList<Topic> topics() {

        // Container for articles
        ArrayList<Topic> articles = new ArrayList<Topic>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("select a.article_name, a.article_description, c.category_name, a.article_id, case when f.article_id > 0 then 'Y' else 'N' end as favourite from articles as a left join categories as c on a.category_id = c.category_id left join favourites as f on a.article_id = f.article_id order by a.article_name", null);

            // Cur is returned to the first row in the Cursor
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {

                    int id = cursor.getInt( cursor.getColumnIndex("article_id"));
                    String title = cursor.getString( cursor.getColumnIndex("article_name"));
                    String categoryName = cursor.getString( cursor.getColumnIndex("category_name"));
                    String summary = cursor.getString( cursor.getColumnIndex("article_description"));
                    String isFavourite = cursor.getString( cursor.getColumnIndex("favourite"));

                    Topic article = new Topic(id, title, categoryName, summary, false);

                    articles.add(article);
                    /* Move to the next row in the cursor. */
                    cursor.moveToNext();
                }
            }

            cursor.close();
            db.close();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return articles;
    }


    /**
     * Matches the term anywhere in an article's name or tags, e.g. "flu" becomes "%flu%" and is
     * bound to both placeholders rather than joined into the SQL text. Any % or _ in the term
     * still acts as a LIKE wildcard, and SQLite LIKE ignores case for ASCII letters.
     */
    public ArrayList<Topic> articlesForSearchTerm(String searchTerm) {

        // Container for articles
        ArrayList<Topic> articles = new ArrayList<Topic>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String likeTerm = "%" + searchTerm + "%";
            Cursor cursor = db.rawQuery("select a.article_name, a.article_description, c.category_name, a.article_id, case when f.article_id > 0 then 'Y' else 'N' end as favourite from articles as a left join categories as c on a.category_id = c.category_id left join favourites as f on a.article_id = f.article_id where (a.article_name LIKE ? or a.tags LIKE ?) order by a.article_name", new String[] { likeTerm, likeTerm });

            // Cur is returned to the first row in the Cursor
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {

                    int id = cursor.getInt( cursor.getColumnIndex("article_id"));
                    String categoryName = cursor.getString( cursor.getColumnIndex("category_name"));
                    String title = cursor.getString( cursor.getColumnIndex("article_name"));
                    String summary = cursor.getString( cursor.getColumnIndex("article_description"));
                    String isFavourite = cursor.getString( cursor.getColumnIndex("favourite"));

                    Topic article = new Topic(id, title, categoryName, summary, false);

                    articles.add(article);
                    /* Move to the next row in the cursor. */
                    cursor.moveToNext();
                }
            }

            cursor.close();
            db.close();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return articles;
    }

    
    /**
     * Category names only, in whatever order SQLite returns them since there is no ORDER BY, with
     * two stored names rewritten for display: 'About us' becomes 'About' and 'Living with?'
     * becomes 'Living with'.
     */
    public ArrayList<String> allCategories() {

        // Container for categories
        ArrayList<String> categories = new ArrayList<String>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("select category_id, case when category_name = 'About us' then 'About' when category_name = 'Living with?' then 'Living with' else category_name end as category_name, category_image_file from categories", null);

            // Cur is returned to the first row in the Cursor
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {

                    String categoryName = cursor.getString( cursor.getColumnIndex("category_name"));
                    categories.add(categoryName);

                    /* Move to the next row in the cursor. */
                    cursor.moveToNext();
                }
            }

            cursor.close();
            db.close();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return categories;
    }

    /**
     * Titles of the articles in one category, ordered by article id; the int id is joined straight
     * into the SQL text.
     */
    public ArrayList<String> articlesForCategoryId(int category_id) {

        // Container for articles
        ArrayList<String> articles = new ArrayList<String>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("select a.article_name, a.article_description, c.category_name, a.article_id, case when f.article_id > 0 then 'Y' else 'N' end as favourite from articles as a left join categories as c on a.category_id = c.category_id left join favourites as f on a.article_id = f.article_id where a.category_id = " + category_id + " order by c.category_id, a.article_id", null);

            // Cur is returned to the first row in the Cursor
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {

                    String title = cursor.getString( cursor.getColumnIndex("article_name"));

                    articles.add(title);
                    /* Move to the next row in the cursor. */
                    cursor.moveToNext();
                }
            }

            cursor.close();
            db.close();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return articles;
    }
    
    /**
     * Same rows as articlesForCategoryId, but each is built into an Article carrying its id and
     * description.
     */
    public ArrayList<Article> articles(int category_id) {

        // Container for articles
        ArrayList<Article> articles = new ArrayList<Article>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor categoryCursor = db.rawQuery("select a.article_name, a.article_description, c.category_name, a.article_id, case when f.article_id > 0 then 'Y' else 'N' end as favourite from articles as a left join categories as c on a.category_id = c.category_id left join favourites as f on a.article_id = f.article_id where a.category_id = " + category_id + " order by c.category_id, a.article_id", null);

            // Cur is returned to the first row in the Cursor
            if (categoryCursor.moveToFirst()) {
                for (int i = 0; i < categoryCursor.getCount(); i++) {

                    int id = categoryCursor.getInt( categoryCursor.getColumnIndex("article_id"));
                    String title = categoryCursor.getString( categoryCursor.getColumnIndex("article_name"));
                    String summary = categoryCursor.getString( categoryCursor.getColumnIndex("article_description"));
                    String isFavourite = categoryCursor.getString( categoryCursor.getColumnIndex("favourite"));

                    Article article = new Article(id, title, summary);

                    articles.add(article);
                    /* Move to the next row in the cursor. */
                    categoryCursor.moveToNext();
                }
            }

            categoryCursor.close();
            db.close();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return articles;
    }

    /**
     * Starts from favourites, so rows follow the favourites table; a favourite whose article is
     * missing comes back from the left join with a null name and description.
     */
    public ArrayList<Article> favouriteArticles() {
        ArrayList<Article> articles = new ArrayList<Article>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("select f.article_id, a.article_name, a.article_description from favourites as f left join articles as a on f.article_id = a.article_id", null);

            // Cur is returned to the first row in the Cursor
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {

                    int id = cursor.getInt( cursor.getColumnIndex("article_id"));
                    String title = cursor.getString( cursor.getColumnIndex("article_name"));
                    String summary = cursor.getString( cursor.getColumnIndex("article_description"));

                    Article article = new Article(id, title, summary);

                    articles.add(article);
                    /* Move to the next row in the cursor. */
                    cursor.moveToNext();
                }
            }

            cursor.close();
            db.close();
        } catch(Exception e) {
            e.printStackTrace();
        }

        // NO FAVOURITES IN THE LIST
        if(articles.size() == 0) {
            // An empty result, including one caused by a failed query, becomes a single
            // placeholder with id -1 and Constants.NO_FAVOURITES_TEXT as its title, so the
            // returned list always has at least one entry.
            Article noDataArticle = new Article(-1, Constants.NO_FAVOURITES_TEXT, "None");

            articles.add(noDataArticle);
        }

        return articles;
    }

    /**
     * True when at least one favourites row holds this id; a query failure reports false.
     */
    public boolean articleIsFavourite(int article_id) {
        boolean articleIsFavourite = false;

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("select article_id from favourites where article_id = " + article_id, null);

            // Cur is returned to the first row in the Cursor
            if (cursor.moveToFirst()) {
                articleIsFavourite = true;
            }

            cursor.close();
            db.close();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return articleIsFavourite;
    }

    /**
     * Deletes first, so after this call exactly one favourites row exists for the topic, inserted
     * with a fixed page_id of 999. SQL errors are not caught here; the result is true whenever no
     * exception is thrown.
     */
    public boolean addFavouriteForTopic(int topicID) {
        String sql;

        Log.d("NOTE [DEV]: ", "Adding Favourite: " + String.valueOf(topicID) );

        // Cleanup first
        removeFavouriteForTopic(topicID);

        sql = "insert into favourites (page_id, article_id) values (999, " + topicID + ");";

        // getReadableDatabase normally returns the same writable database as getWritableDatabase,
        // which this insert relies on.
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(sql);
        db.close();

        return true;
    }

    /**
     * Removes every favourites row for the topic; deleting one that is not there is not an error.
     */
    public boolean removeFavouriteForTopic(int topicID) {
        String sql;

        sql = "DELETE FROM favourites WHERE article_id = " + topicID;

        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(sql);
        db.close();

        return true;
    }

    /**
     * Marks pages inactive by html_file name, which hides them from pages() because that query
     * selects only active = 'Y'. ContentUpdater.deactivatePages passes the first comma field of
     * each line of inactive_pages.txt and records its done flag only when this returns true, which
     * happens whenever the update does not throw.
     */
    public boolean removePageRecords(ArrayList<String> pages) {
        String names="";

        // Grab the database
        SQLiteDatabase db = this.getReadableDatabase();

        // Prepare the list of files to be updated for inclusion in SQL statement
        for (String text: pages) {
            // Strip out -NA and add to list
            text = text.replace("-NA", "");

            // Builds a quoted, comma-separated list after stripping every "-NA", e.g.
            // ["Flu-NA.html", "Cold.html"] gives 'Flu.html','Cold.html'.
            if(names == "") {
                names = "'" + text + "'";
            } else {
                names = names + ",'" + text + "'";
            }
        }

        // Set as inactive
        String sql = "UPDATE pages SET active = 'N' WHERE html_file in(" + names + ")";

        // The single UPDATE runs in a transaction that is marked successful, so it commits at
        // endTransaction.
        db.beginTransaction();
        db.execSQL(sql);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.close();

        return true;
    }


    //
    // ACCESS PAGE RECORDS FOR ABOUT US SECTION
    //
    public ArrayList<Page> aboutUsPages() {
        // Container for pages
        ArrayList<Page> pages = new ArrayList<Page>();

        // Fixed About pages not read from the database, with ids 0 to 4 and icon id -1, each
        // pointing at an HTML file by name.
        pages.add(new Page(0, -1, "Who we are", "", "Whoweare_Overview.html"));
        pages.add(new Page(1, -1, "What we do", "", "Whatwedo_Overview.html"));
        pages.add(new Page(2, -1, "Partners", "", "Partners_Overview.html"));
        pages.add(new Page(3, -1, "Disclaimer", "", "Disclaimer_Overview.html"));
        pages.add(new Page(4, -1, "Terms and Conditions", "", "Termsandconditions_Overview.html"));

        return pages;
    }


	//
	// ACCESS PAGE RECORDS FOR AN ARTICLE
	//
	public ArrayList<Page> pages(int article_id) {
	    // Container for pages
	    ArrayList<Page> pages = new ArrayList<Page>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // Only active pages of the article are returned, in SQLite's order since there is no
            // ORDER BY. The favourites join is on article_id, so every favourites row for the
            // article repeats each page; addFavouriteForTopic leaves at most one such row.
            Cursor cursor = db.rawQuery("select c.article_name, a.page_id, a.page_title, a.page_subtitle, a.html_file, case when f.page_id > 0 then 'Y' else 'N' end as favourite, a.icon_id from pages as a left join articles as c on a.article_id = c.article_id left join favourites as f on a.article_id = f.article_id where a.article_id = " + article_id + " and a.active = 'Y'", null);

            // Cur is returned to the first row in the Cursor
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {

                    int id = cursor.getInt( cursor.getColumnIndex("page_id"));
                    int iconId = cursor.getInt(cursor.getColumnIndex("icon_id"));
                    String htmlFile = cursor.getString( cursor.getColumnIndex("html_file"));
                    String title = cursor.getString( cursor.getColumnIndex("page_title"));

                    Page page = new Page(id, iconId, title, "", htmlFile);

                    pages.add(page);
                    /* Move to the next row in the cursor. */
                    cursor.moveToNext();
                }
            }

            cursor.close();
            db.close();
        } catch(Exception e) {
            e.printStackTrace();
        }

	    return pages;
	}


    //
    // ACCESS CATEGORY RECORDS
    //
    public ArrayList<Category> categories() {
        // Container for categories
        ArrayList<Category> categories = new ArrayList<Category>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // Same query and display-name rewrites as allCategories, here kept with their ids to
            // build Category objects.
            Cursor cursor = db.rawQuery("select category_id, case when category_name = 'About us' then 'About' when category_name = 'Living with?' then 'Living with' else category_name end as category_name, category_image_file from categories", null);

            // Cur is returned to the first row in the Cursor
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {

                    int id = cursor.getInt( cursor.getColumnIndex("category_id"));
                    String title = cursor.getString( cursor.getColumnIndex("category_name"));

                    Category category = new Category(id, title, "");

                    categories.add(category);
                    /* Move to the next row in the cursor. */
                    cursor.moveToNext();
                }
            }

            cursor.close();
            db.close();
        } catch(Exception e) {
            e.printStackTrace();
        }

        // Fixed category entry for Favourites List
        categories.add(new Category(18, "Favourites", ""));

        return categories;
    }
}
