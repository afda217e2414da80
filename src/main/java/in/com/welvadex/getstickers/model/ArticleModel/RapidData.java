/*
 * Carries two raw strings, pct and pt, that Gson fills from keys of the same name; they are stored
 * without parsing or checks and printed quoted by toString.
 */
package in.com.welvadex.getstickers.model.ArticleModel;

import com.google.gson.annotations.SerializedName;

public class RapidData{

	@SerializedName("pct")
	private String pct;

	@SerializedName("pt")
	private String pt;

	public void setPct(String pct){
		this.pct = pct;
	}

	public String getPct(){
		return pct;
	}

	public void setPt(String pt){
		this.pt = pt;
	}

	public String getPt(){
		return pt;
	}

	@Override
 	public String toString(){
		return 
			"RapidData{" + 
			"pct = '" + pct + '\'' + 
			",pt = '" + pt + '\'' + 
			"}";
		}
}
