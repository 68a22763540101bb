/*
 * Holds one welcome page's title, subtitle, button label and image file path.
 */
package com.alteto.studenthealth;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class WelcomeInfo {
	String title;
	String subtitle;
	private String csvFile = "welcome.csv";
	String imageFile;
	String buttonTitle;
	
	public WelcomeInfo(String title, String subtitle, String buttonTitle, String imageFile) {

		this.title = title;
		this.subtitle = subtitle;
		this.buttonTitle = buttonTitle;
		this.imageFile = imageFile;
	}
	
	public Bitmap image() {
		// decodeFile returns null when the file is missing or not an image; a relative path
		// resolves against the process's working directory.
		return BitmapFactory.decodeFile(new File(imageFile).getAbsolutePath());
	}

}
