/*
 * Holds the content of one promotional slide (texts, link, image file name and drawable id) and
 * builds the fixed slide list that TileViewActivity passes to its ViewPagerAdapter for the
 * rotating banner.
 */
package com.alteto.studenthealth;

import java.util.ArrayList;

public class Slider {
	int drawable;
	String title;
	String subtitle;
	String buttonTitle;
	String url;
	String imageFile;

		public Slider (String title, String subtitle, String buttonTitle, String url, String imageFile, int drawable) {
			this.subtitle = subtitle;
			this.title = title;
			this.buttonTitle = buttonTitle;
			this.url = url;
			this.imageFile = imageFile;
			this.drawable = drawable;
		}

	/**
	 * Builds a fresh three-item list on every call, in display order; the third slide carries a
	 * single space as title and subtitle instead of text.
	 */
	public static ArrayList<Slider> sliders() {
		ArrayList<Slider> sliders = new ArrayList<>();
		sliders.add(new Slider("Self-harming? Feeling suicidal?",
				"Download our FREE 'distrACT' app with info, advice and tips on how to get support.","Learn more","http://www.app-maker.example/health-apps/distract","feature-slide-1.png", R.drawable.feature_slide_1));
		sliders.add(new Slider("Student Minds",
				"Check out 'Student Minds', the UK's leading student mental health charity.","Learn more","http://www.studentminds.org.uk","feature-slider-2.png", R.drawable.feature_slide_2));
		sliders.add(new Slider(" ", " ","Learn more","https://www.nhs.uk/pages/home.aspx", "feature-slide-3.png", R.drawable.feature_slide_4));
			return sliders;
	}

}
