/*
 * Plain record for one article topic: numeric id, name, parent category, description and favourite
 * flag; shouldShowAccessory starts true and the constructor leaves it so.
 */
package com.alteto.studenthealth;

public class Topic {

    public String name;
    public int identifier;
    boolean shouldShowAccessory = true;
    public String parentCategory;
    public String description;

    public boolean isFavourite;

    public Topic( int identifier, String name, String parentCategory, String description, boolean isFavourite) {
        this.identifier = identifier;
        this.name = name;
        this.parentCategory = parentCategory;
        this.description = description;
        this.isFavourite = isFavourite;
    }

}
