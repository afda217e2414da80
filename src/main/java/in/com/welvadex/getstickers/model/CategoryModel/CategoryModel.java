/*
 * Immutable pair of a category's numeric id and display name, set only by the constructor and read
 * back through two getters.
 */
package in.com.welvadex.getstickers.model.CategoryModel;

public class CategoryModel {
    private int categoryid;
    private String catName;

    public CategoryModel(int categoryid, String catName) {
        this.categoryid = categoryid;
        this.catName = catName;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public String getCatName() {
        return catName;
    }
}
