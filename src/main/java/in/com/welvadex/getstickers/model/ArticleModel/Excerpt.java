package in.com.welvadex.getstickers.model.ArticleModel;

import com.google.gson.annotations.SerializedName;

/**
 * WordPress rendered HTML of an article's excerpt.
 */
public class Excerpt {

	@SerializedName("rendered")
	private String rendered;

	public String getRendered(){
		return rendered;
	}
}
