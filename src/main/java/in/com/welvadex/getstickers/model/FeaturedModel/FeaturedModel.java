/*
 * Holds one featured pack's id, image count, identifier and name, all fixed at construction and
 * read through getters for the id, identifier and name.
 */
package in.com.welvadex.getstickers.model.FeaturedModel;

public class FeaturedModel {
    private int packid;
    private int totalImages;
    private String identifier;
    private String packname;

    /**
     * The argument order is id, count, identifier, then name. Identifier comes before the name
     * here, the reverse of Pack's constructor.
     */
    public FeaturedModel(int packid, int totalImages, String identifier, String packname) {
        this.packid = packid;
        this.totalImages = totalImages;
        this.identifier = identifier;
        this.packname = packname;
    }

    public int getPackid() {
        return packid;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getPackname() {
        return packname;
    }
}
