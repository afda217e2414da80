/*
 * Pairs a slider image path with the category id it belongs to. Per Utils, the image is joined to
 * CATEGORY_URL to form its address.
 */
package in.com.welvadex.getstickers.model.SliderModel;

public class SliderModel {
    private String images;
    private int categoryid;
    private String categoryname;

    public SliderModel(String images, int categoryid, String categoryname) {
        this.images = images;
        this.categoryid = categoryid;
        this.categoryname = categoryname;
    }

    /**
     * This form leaves categoryname null. No getter reads categoryname.
     */
    public SliderModel(String images, int categoryid) {
        this.images = images;
        this.categoryid = categoryid;
    }

    public String getImages() {
        return images;
    }

    public int getCategoryid() {
        return categoryid;
    }
}
