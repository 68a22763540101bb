/*
 * Tracks per-article browsing history so a web view can move between articles and go back and
 * forward within one. Parallel arrays indexed by currentSetIndex hold each article's URL list, its
 * position in that list, whether its first load has happened, and its title. The constructor seeds
 * each list with one URL for the article's local HTML file. urlLoaded runs after each page load to
 * trim or extend the history; the prev and next methods move positions, and shouldShowControls
 * reports which moves are possible.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class PageEngine {
    /**
     * Each article's history starts with exactly one entry and grows only through urlLoaded.
     */
    private URL[][] urlSet;
    private Integer[] pageIndexes; //parallel array to that above
    private Boolean[] initialLoads; //parallel array to that above
    private String[] articleTitles; //parallel array to that above
    /**
     * prevArticle and nextArticle change this without bounds checks, so callers should check
     * shouldShowControls first.
     */
    private Integer currentSetIndex; //indexes everything else above
    private Context context;

    private class ControlStates{

        private ControlStates(){
            prevWebPage = true;
            nextWebPage = true;
            prevArticle = true;
            nextArticle = true;
        }
        Boolean prevWebPage;
        Boolean nextWebPage;
        Boolean prevArticle;
        Boolean nextArticle;
    }

    private  class Page{
        String name;
        String html_file;
    }


    public PageEngine(Context c, Page[] initialPages, Integer currentArticleIndex){
        int i;
        urlSet = new URL[initialPages.length][];
        pageIndexes = new Integer[initialPages.length];
        initialLoads = new Boolean[initialPages.length];
        articleTitles = new String[initialPages.length];

        this.context = c;
        this.currentSetIndex = currentArticleIndex;

        for (i = 0; i < initialPages.length; i++ ) {
            System.out.println(i);
            pageIndexes[i] = 0;
            initialLoads[i] = false;
            articleTitles[i] = initialPages[i].name;
            // urlForPage returns null only if URL construction fails, which would leave a null
            // first entry.
            urlSet[i] = new URL[]{urlForPage(initialPages[i].html_file)};
        }

    }

    public URL currURL(){
        Integer pageIndex = pageIndexes[this.currentSetIndex];
        URL[] currURLSet = currentURLSet();
        return currURLSet[pageIndex];
    }

    public URL[] currentURLSet(){

        return urlSet[this.currentSetIndex];
    }

    public String articleTitle(){
        return articleTitles[this.currentSetIndex];
    }

    public Integer currentArticlePageIndex(){
        return pageIndexes[this.currentSetIndex];
    }

    public Boolean urlIsNotLast(){
        // True when entries follow the current position; e.g. length 3 at index 1 gives 3 > 2,
        // which is true.
        return (currentURLSet().length>pageIndexes[this.currentSetIndex]+1);
    }

    public void removeForwardList(){
        URL[] currentURLSet = urlSet[this.currentSetIndex];
        System.out.println("currentURLSet: " + currentURLSet);
        // Keeps the entries up to the current position. With 4 URLs at position 2, entries 0 to 2
        // remain.
        URL[] copiedArray = Arrays.copyOfRange(currentURLSet,0,pageIndexes[currentSetIndex]+1);
        System.out.println("copiedArray: " + copiedArray);
        urlSet[currentSetIndex] = copiedArray;
        System.out.println("urlSet[currentSetIndex]: " + urlSet[currentSetIndex]);
    }


    /**
     * Example: history [A] at 0, not yet loaded; loading A only sets the loaded flag. An automatic
     * load of B then moves the index to 1, and because 1 exceeds the last index 0 the array grows
     * to [A, B]. A manual load keeps the index that prevWebPage or nextWebPage already set.
     */
    public void urlLoaded(URL url, Boolean withManualNavigation){

        // Comparing a Boolean with true unboxes it, so passing null throws NullPointerException; a
        // new, non-manual navigation drops forward entries the way a browser does.
        if(  (withManualNavigation!=true) && urlIsNotLast()){
            removeForwardList();
        }

        // The first load of an article is its seeded URL, so only later automatic loads advance
        // the index.
        if(initialLoads[currentSetIndex]){
            if(withManualNavigation == false){
                pageIndexes[currentSetIndex]++;
            }
        }

        // Grows the array by exactly one slot and stores the URL there, because the index can be
        // at most one past the end.
        if(this.pageIndexes[currentSetIndex] > urlSet[currentSetIndex].length-1){
            urlSet[currentSetIndex] = Arrays.copyOf(urlSet[currentSetIndex], pageIndexes[currentSetIndex]+1);
            urlSet[currentSetIndex][pageIndexes[currentSetIndex]] = url;
        }

        initialLoads[currentSetIndex] = true;

    }

    /**
     * Clamped at 0, so extra calls at the start do nothing.
     */
    public void prevWebPage(){
        if(pageIndexes[currentSetIndex] > 0){
            pageIndexes[currentSetIndex]--;
        }
    }

    /**
     * Clamped at the last entry, so it only moves within the history already recorded.
     */
    public void nextWebPage(){
        if(pageIndexes[currentSetIndex] < currentURLSet().length-1){
            pageIndexes[currentSetIndex]++;
        }
    }

    public void  prevArticle(){
        this.currentSetIndex--;
    }

    public void nextArticle(){
        this.currentSetIndex++;
    }

    public Boolean isExternalWebPage(){
        URL currURL = currURL();
        // Tests the whole URL string.
        String currString = currURL.toString();
        String currStringLower = currString.toLowerCase();

        // A file: URL for local content matches none of these prefixes, so it counts as internal.
        if ( (currStringLower.startsWith("http://")==true) || (currStringLower.startsWith("https://")==true) || (currStringLower.startsWith("www.")==true)){
            return true;
        }
        else{
            return false;
        }

    }

    private URL urlForPage( String htmlFilePath){
        File externalDir  =  Environment.getDataDirectory();
        String appContentDir = externalDir.getPath() + "/data/"  +  context.getPackageName()  + "/AppContent/";

        String existingFilePath = appContentDir + "/" + htmlFilePath;
        File existingFile = new File(existingFilePath);
        // A missing path or a directory falls back to the template page in the same folder.
        if(!existingFile.exists() || existingFile.isDirectory()){
            System.out.println("NOTE: Missing File: " + appContentDir);
            try {
                return new URL("file:" + appContentDir + "00-000-Template.html");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }else{
            try {
                return new URL("file:" + appContentDir + "/" + htmlFilePath);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Each flag starts true and is cleared at its bound; e.g. with one article holding one URL,
     * all four are false.
     */
    public ControlStates shouldShowControls(){
        ControlStates controlStates = new ControlStates();
        //Handle Previously
        if (currentSetIndex == 0){
            controlStates.prevArticle = false;
        }

        //Handle Next
        if (currentSetIndex == (urlSet.length-1)){
            controlStates.nextArticle = false;
        }

        if (pageIndexes[currentSetIndex] == 0){
            controlStates.prevWebPage=false;
        }
        if(pageIndexes[currentSetIndex] == (currentURLSet().length-1)){
            controlStates.nextWebPage=false;
        }

        return controlStates;
    }

}
