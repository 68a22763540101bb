/*
 * Pairs a row title with a one-based image number that selects one of fourteen section icons.
 */
package com.alteto.studenthealth;

public class StringImageWrapper {

    public String title;
    public int imageId;

    public StringImageWrapper( String title, int image) {
        this.title = title;
        imageId = image - 1;
    }

    int[] icons  = { R.drawable.overview,R.drawable.description,R.drawable.causes,R.drawable.symptoms,R.drawable.warningsigns,
            R.drawable.selfcare,R.drawable.outlook,R.drawable.action,R.drawable.tests,R.drawable.treatment,R.drawable.faq,
            R.drawable.futherinfo,R.drawable.sources,R.drawable.about };

    public int drawableResource() {
        // Clamps only above: image 20 gives index 19, capped to 13 (about); image 0 gives -1 and
        // throws ArrayIndexOutOfBoundsException.
        return icons[Math.min(imageId, icons.length - 1)];
    }

}
