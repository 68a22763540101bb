/*
 * Holds one article's id, display name and image file name, and turns a list of articles into
 * their names for the list adapters.
 */
package com.alteto.studenthealth;

import java.util.ArrayList;

public class Article {

    public int identifier;
    public String name;
    public String imageFile;

    public Article(int identifier, String name, String imageFile) {
        this.identifier = identifier;
        this.name = name;
        this.imageFile = imageFile;
    }

    /**
     * Keeps input order, one name per article; an empty input gives an empty list.
     */
    public static ArrayList<String> listOfNames(ArrayList<Article> articles) {
        ArrayList<String> list = new ArrayList<>();

        for (Article article: articles) {
            list.add(article.name);
        }

        return list;
    }
}
