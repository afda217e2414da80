/*
 * Value object for one pack, set once by the constructor and read through getters for its id,
 * name, identifier and publisher name.
 */
package in.com.welvadex.getstickers.model.Pack;

/**
 * One pack of an explore category row or of PackListActivity.
 */
public class Pack {
    private int packid;
    private int totalImages;
    private String packname;
    private String identifier;
    private String publisherName;

    /**
     * The strings go name, identifier, publisher. Swapping name and identifier, which
     * FeaturedModel orders the other way, still compiles, so callers must follow this order.
     */
    public Pack(int packid, int totalImages, String packname, String identifier, String publisherName) {
        this.packid = packid;
        this.totalImages = totalImages;
        this.packname = packname;
        this.identifier = identifier;
        this.publisherName = publisherName;
    }

    public int getPackid() {
        return packid;
    }

    public String getPackname() {
        return packname;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getPublisherName() {
        return publisherName;
    }
}
