/*
 * Represents one element of an article's tc_cb_mapping array, with four strings that Gson fills
 * from cb_name, cb_link, slug and cb_slug. Accessors store and return values unchanged, a missing
 * key leaves its field null, and toString prints each field under its JSON key name.
 */
package in.com.welvadex.getstickers.model.ArticleModel;

import com.google.gson.annotations.SerializedName;

public class TcCbMappingItem{

	@SerializedName("cb_name")
	private String cbName;

	@SerializedName("cb_link")
	private String cbLink;

	@SerializedName("slug")
	private String slug;

	@SerializedName("cb_slug")
	private String cbSlug;

	public void setCbName(String cbName){
		this.cbName = cbName;
	}

	public String getCbName(){
		return cbName;
	}

	public void setCbLink(String cbLink){
		this.cbLink = cbLink;
	}

	public String getCbLink(){
		return cbLink;
	}

	public void setSlug(String slug){
		this.slug = slug;
	}

	public String getSlug(){
		return slug;
	}

	public void setCbSlug(String cbSlug){
		this.cbSlug = cbSlug;
	}

	public String getCbSlug(){
		return cbSlug;
	}

	@Override
 	public String toString(){
		return 
			"TcCbMappingItem{" + 
			"cb_name = '" + cbName + '\'' + 
			",cb_link = '" + cbLink + '\'' + 
			",slug = '" + slug + '\'' + 
			",cb_slug = '" + cbSlug + '\'' + 
			"}";
		}
}
