/*
 * Holds one search result's id, sticker count, name, publisher and identifier. All are set by the
 * constructor and read back unchanged through getters.
 */
package in.com.welvadex.getstickers.model.PackModel;

/**
 * One search result row.
 */
public class PackModel {
    private int id;
    private int numStickers;
    private String packName;
    private String publisherName;
    private String identifier;

    /**
     * Two ints come first, then the strings in the order name, publisher, identifier. Mixing up
     * the three strings still compiles.
     */
    public PackModel(int id, int numStickers, String packName, String publisherName, String identifier) {
        this.id = id;
        this.numStickers = numStickers;
        this.packName = packName;
        this.publisherName = publisherName;
        this.identifier = identifier;
    }

    public int getId() {
        return id;
    }

    public int getNumStickers() {
        return numStickers;
    }

    public String getPackName() {
        return packName;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getIdentifier() {
        return identifier;
    }
}
