/*
 * Models one home-screen tile with an id, title, subtitle and page. The id picks a drawable and a
 * tint colour by indexing fixed resource arrays. The cards for the screen are built by CsvReader
 * from cards.txt.
 */
package com.alteto.studenthealth;

import java.util.ArrayList;
import java.util.Arrays;

public class Card {

    private ArrayList<String> titles = new ArrayList<>(Arrays.asList("My Uni", "First aid", "Common Ills", "Mind", "Head & Chest", "Abdomen", "Skin", "Women", "Men", "Bone & Muscle", "Love & Sex", "Drink & Drugs", "Healthy living", "Travel", "Living with", "Safety", "Services", "NHS"));
    int[] tileImages = {R.drawable.icon_sources, R.drawable.icon_emergency, R.drawable.icon_drugs, R.drawable.icon_mind, R.drawable.icon_chest, R.drawable.icon_digestion, R.drawable.icon_skin, R.drawable.icon_female, R.drawable.icon_male, R.drawable.icon_bones, R.drawable.icon_love, R.drawable.icon_drinkdrugs, R.drawable.icon_wellbeing, R.drawable.icon_travel, R.drawable.icon_abilities, R.drawable.icon_safety, R.drawable.icon_services, R.drawable.icon_nhsresources};
    private int[] iconList = {R.drawable.ic_baseline_pin_drop_24, R.drawable.ic_baseline_book_24, R.drawable.ic_baseline_medical_services_24, R.drawable.ic_baseline_verified_user_24, R.drawable.ic_baseline_health_and_safety_24, R.drawable.ic_baseline_house_24, R.drawable.ic_baseline_warning_24, R.drawable.ic_baseline_new_releases_24, R.drawable.ic_baseline_link_24};
    /**
     * There are 26 entries: index 0 is the alert red, and indices 1 to 25 cycle through
     * tileColour1 to tileColour5.
     */
    private int[] colourList = {R.color.redAlertColour, R.color.tileColour1, R.color.tileColour2, R.color.tileColour3, R.color.tileColour4, R.color.tileColour5, R.color.tileColour1, R.color.tileColour2, R.color.tileColour3, R.color.tileColour4, R.color.tileColour5, R.color.tileColour1, R.color.tileColour2, R.color.tileColour3, R.color.tileColour4, R.color.tileColour5, R.color.tileColour1, R.color.tileColour2, R.color.tileColour3, R.color.tileColour4, R.color.tileColour5, R.color.tileColour1, R.color.tileColour2, R.color.tileColour3, R.color.tileColour4, R.color.tileColour5};

    public Integer identifier;
    public String title;
    public String subtitle;
    public String page;

    public Card(Integer identifier, String title, String subtitle, String page) {
        this.identifier = identifier;
        this.title = title;
        this.subtitle = subtitle;
        this.page = page;
    }

    /**
     * Ids past the end reuse the last image. tileImages has 18 entries, so id 25 gives index
     * min(25, 17) = 17, which is icon_nhsresources. A null identifier throws NullPointerException
     * on unboxing, and a negative one throws ArrayIndexOutOfBoundsException.
     */
    public int imageResource() {
        return tileImages[Math.min(this.identifier, tileImages.length - 1)];
    }

    /**
     * The same clamping applies over the 26 colours: id 7 gives tileColour2, and id 30 gives index
     * 25, which is tileColour5.
     */
    public int tintColour() {
        return colourList[Math.min(this.identifier, colourList.length - 1)];
    }

    public static ArrayList<Card> cards() {

        return new CsvReader("cards.txt").cards();
    }
}
