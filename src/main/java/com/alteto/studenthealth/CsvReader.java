/*
 * Turns pipe-delimited text files in the app's AppContent directory into lists of Card, Location
 * and WelcomeInfo objects. The constructor fixes the file path once. Each parsing method then
 * reopens that file, skips its header rows, splits every remaining line on '|' and maps the fields
 * by position. An IOException is printed and ends reading, so the caller gets whatever rows were
 * built before it.
 */
package com.alteto.studenthealth;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class CsvReader {
	
	public String rootPath;
	public String filePath;
	public String infile;
	            
	
	
	// Read in a CSV file from the AppContent directory
	
	public CsvReader(String fileResource) {
		
		this.infile = fileResource;
		// The path is built from SplashActivity.PACKAGE_NAME as it stands when the reader is
		// constructed, e.g. <data>/data/<package>/AppContent/<infile> under the platform data
		// directory.
		this.filePath = Environment.getDataDirectory().getPath() + "/data/" + SplashActivity.PACKAGE_NAME + "/AppContent/" + infile;
		this.rootPath = Environment.getDataDirectory().getPath() + "/data/" + SplashActivity.PACKAGE_NAME + "/AppContent";
	}
	
	
	// PARSE INTO CARDS
	
	public ArrayList<Card> cards() {
		String csvLine = null;
		int lineCount = 0;
		
		ArrayList<Card> cards = new ArrayList<Card> ();
		
		try (FileReader myFileText = new FileReader(filePath)) {
			BufferedReader myData = new BufferedReader(myFileText);
    			
			while ((csvLine = myData.readLine()) != null) {
				// Lines with lineCount 0 and 1 are both skipped, so data starts on the third line;
				// a three-line file yields one card.
				if(lineCount > 1) {
					// The bar is escaped because split takes a regular expression, where a bare |
					// would split between every character. Trailing empty fields are dropped, so a
					// short line or a non-numeric first field throws an unchecked exception that
					// no catch here handles.
					String[] fields = csvLine.split("\\|");
					
					// Store data
					int index = Integer.parseInt(fields[0]);
					String cardTitle = fields[1];
					String cardText = fields[2];
					// The page value comes from the same third field as the card text.
					String page = fields[2];
									
					cards.add(new Card(index, cardTitle, cardText, page));
				}
				
				// Increment counter
				lineCount++;			
			}
				
		} catch (IOException error) {	
			error.printStackTrace();
		}
			
		return cards;
		
	}

	
	
	// PARSE INTO LOCATIONS
	
	public ArrayList<Location> locations() {
		String csvLine = null;
		Boolean firstRow = true;
		
		ArrayList<Location> locations = new ArrayList<Location> ();
		
		try (FileReader myFileText = new FileReader(filePath)) {
			BufferedReader br = new BufferedReader(myFileText);
    			
			try {
				while ((csvLine = br.readLine()) != null) {
					// Only the first line is treated as a header here, and every later line needs
					// at least five fields.
					if(!firstRow) {
						String[] fields = csvLine.split("\\|");
					
						// Store data
						int locationId = Integer.parseInt(fields[0]);
						String locationName = fields[1];
						String subtitle = fields[2]; 
						String imageFile = fields[3]; 
						String urlString = fields[4];
					
						locations.add(new Location(locationId, locationName, subtitle, imageFile, urlString));
					}
					
					firstRow = false;			
				}
				
			} catch (IOException e) {
				System.out.println("Error in reading CSV file: " + e);
			}
		
		} catch (FileNotFoundException e) {
			System.out.println("CSV file NOT FOUND: " + e);
		} catch (IOException e) {
			System.out.println("Unknown exception: " + e);
		}
			
		return locations;
	}
	
	
	
	// WELCOME SCREEN CONTENT
	
	public ArrayList<WelcomeInfo> welcomeScreens() {
		String csvLine = null;
		String fullImagePath = Environment.getDataDirectory().getPath() + "/data/" + SplashActivity.PACKAGE_NAME + "/AppContent/images";
		
		String fullFilePath = Environment.getDataDirectory().getPath() + "/data/" + SplashActivity.PACKAGE_NAME + "/AppContent/" + infile;
		
		Boolean firstRow = true;
		
		System.out.println("AppInfo: Reading File: " + fullFilePath);
		
		ArrayList<WelcomeInfo> panels = new ArrayList<WelcomeInfo> ();
		
		try (FileReader myFileText = new FileReader(fullFilePath)) {
			BufferedReader br = new BufferedReader(myFileText);
    			
			try {
				while ((csvLine = br.readLine()) != null) {
					if(!firstRow) {
						String[] fields = csvLine.split("\\|"); // Delimter for values
					
						// Store data
						System.out.println("Row" + fields[4]);
					
						// Literal <br> tags in the stored text become newlines for display.
						String welcomeText = fields[2].replaceAll("<br>", "\n");
					
						// The fourth field is a file name resolved against AppContent/images.
						panels.add(new WelcomeInfo(fields[1], welcomeText, fields[4], fullImagePath + "/" + fields[3]));
					}
					
					firstRow = false;			
				}
				
			} catch (IOException e) {
				System.out.println("Error in reading CSV file: " + e);
			}
		
		} catch (FileNotFoundException e) {
			System.out.println("CSV file NOT FOUND: " + e);
		} catch (IOException e) {
			System.out.println("Unknown exception: " + e);
		}							

		return panels;	
	}

}
