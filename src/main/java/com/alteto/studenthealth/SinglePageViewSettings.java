/*
 * Carries a page file name, a title and two display flags, and is Serializable so it can travel as
 * an intent extra. The constructor stores the given name and title, then Learn, Feedback and NHS
 * overwrite both with fixed values. Learn also sets showDone and Feedback sets showTabBar.
 */
package com.alteto.studenthealth;

import java.io.Serializable;

public class SinglePageViewSettings implements Serializable {

    public String pageTitle;
    public String pageName;

    public boolean showTabBar = false;
    public boolean showDone = false;

    public SinglePageViewSettings(Constants.ViewType viewType, String pageName, String pageTitle) {
        this.pageName = pageName;
        this.pageTitle = pageTitle;
        switch (viewType) {

            case Learn:
                this.pageName = "0100-my-uni-default.html";
                this.pageTitle = "Learn More";
                this.showDone = true;
                break;

            case Feedback:
                this.pageName = "feedback.html";
                this.pageTitle = "Feedback";
                this.showTabBar = true;
                break;

            case NHS:
                this.pageName = "nhs.html";
                this.pageTitle = "NHS";
                break;

        }
    }
}
