/*
 * Holds a small metadata object as Gson decodes it, with each field bound to its JSON key through
 * @SerializedName and exposed by unchecked getter and setter pairs. The two relegence lists hold
 * Object elements, so Gson builds each element from its JSON shape: maps for objects, lists for
 * arrays, Double for numbers and String for text. crunchbaseTag is a primitive int here, so a
 * missing or null value reads back as 0, while a fractional number or an array under that key
 * makes decoding fail. toString prints each field under its JSON key, with every value in single
 * quotes.
 */
package in.com.welvadex.getstickers.model.ArticleModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Meta{

	@SerializedName("amp_status")
	private String ampStatus;

	@SerializedName("jetpack_publicize_message")
	private String jetpackPublicizeMessage;

	@SerializedName("crunchbase_tag")
	private int crunchbaseTag;

	@SerializedName("relegenceSubjects")
	private List<Object> relegenceSubjects;

	@SerializedName("relegenceEntities")
	private List<Object> relegenceEntities;

	@SerializedName("outcome")
	private String outcome;

	@SerializedName("status")
	private String status;

	public void setAmpStatus(String ampStatus){
		this.ampStatus = ampStatus;
	}

	public String getAmpStatus(){
		return ampStatus;
	}

	public void setJetpackPublicizeMessage(String jetpackPublicizeMessage){
		this.jetpackPublicizeMessage = jetpackPublicizeMessage;
	}

	public String getJetpackPublicizeMessage(){
		return jetpackPublicizeMessage;
	}

	public void setCrunchbaseTag(int crunchbaseTag){
		this.crunchbaseTag = crunchbaseTag;
	}

	public int getCrunchbaseTag(){
		return crunchbaseTag;
	}

	public void setRelegenceSubjects(List<Object> relegenceSubjects){
		this.relegenceSubjects = relegenceSubjects;
	}

	public List<Object> getRelegenceSubjects(){
		return relegenceSubjects;
	}

	public void setRelegenceEntities(List<Object> relegenceEntities){
		this.relegenceEntities = relegenceEntities;
	}

	public List<Object> getRelegenceEntities(){
		return relegenceEntities;
	}

	public void setOutcome(String outcome){
		this.outcome = outcome;
	}

	public String getOutcome(){
		return outcome;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"Meta{" + 
			"amp_status = '" + ampStatus + '\'' + 
			",jetpack_publicize_message = '" + jetpackPublicizeMessage + '\'' + 
			",crunchbase_tag = '" + crunchbaseTag + '\'' + 
			",relegenceSubjects = '" + relegenceSubjects + '\'' + 
			",relegenceEntities = '" + relegenceEntities + '\'' + 
			",outcome = '" + outcome + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
