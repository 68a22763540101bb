/*
 * Holds a category's identifier, name and image file name, all set by the constructor.
 */
package com.alteto.studenthealth;

public class Category {
    public int identifier;
    public String name;
    public String imageFile;

    public Category(int myId, String myName, String myImageFile) {
        identifier = myId;
        name = myName;
        imageFile = myImageFile;
    }
}
