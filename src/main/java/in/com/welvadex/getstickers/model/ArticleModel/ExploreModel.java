package in.com.welvadex.getstickers.model.ArticleModel;

/**
 * One explore feed entry: its type and its index into that type's list.
 */
public class ExploreModel {
    private String type;
    private int index;

    public ExploreModel(String type, int index) {
        this.type = type;
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }
}
