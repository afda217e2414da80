/*
 * Holds one article as Gson decodes it from a JSON object, with each field bound to its
 * @SerializedName key and nested objects such as title, content, excerpt, guid and links decoded
 * into their own model types. Plain getters and setters expose every field with no checks, so any
 * value, null included, passes through unchanged. Four constructors let calling code build a
 * partial article by hand, and any field they skip keeps its Java default. The extra render string
 * has no annotation and its own accessor pair, while toString prints every annotated field under
 * its JSON key name.
 */
package in.com.welvadex.getstickers.model.ArticleModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No no-argument constructor is declared, so a default Gson allocates instances without running
 * any constructor; every field absent from the JSON then stays at its Java default.
 */
public class Article {

	/**
	 * Kept as the raw JSON text and never parsed here; date_gmt, modified and modified_gmt are
	 * separate strings filled on their own, so nothing keeps them consistent.
	 */
	@SerializedName("date")
	private String date;

	@SerializedName("template")
	private String template;

	/**
	 * Primitive boolean: when the key is missing or holds null, Gson leaves it false, so false
	 * cannot be told apart from absent. The same holds for the other primitives
	 * (hideFeaturedImage, fundingRound, premiumContent, sticky, and 0 for id, author,
	 * featuredMedia, premiumCutoffPercent).
	 */
	@SerializedName("featured")
	private boolean featured;

	/**
	 * The JSON key _links fills the Java field links, and toString prints it back under _links.
	 */
	@SerializedName("_links")
	private Links links;

	@SerializedName("jetpack_featured_media_url")
	private String jetpackFeaturedMediaUrl;

	@SerializedName("link")
	private String link;

	@SerializedName("hideFeaturedImage")
	private boolean hideFeaturedImage;

	@SerializedName("fundingRound")
	private boolean fundingRound;

	/**
	 * A JSON integer such as 50 decodes as 50.0 and prints as '50.0' in toString.
	 */
	@SerializedName("premiumCutoffPercent")
	private double premiumCutoffPercent;

	@SerializedName("type")
	private String type;

	@SerializedName("title")
	private Title title;

	@SerializedName("seoTitle")
	private String seoTitle;

	@SerializedName("content")
	private Content content;

	/**
	 * Gson reads this as an int, so a fractional JSON value such as 1.5 makes decoding fail with a
	 * JsonSyntaxException rather than truncating.
	 */
	@SerializedName("featured_media")
	private int featuredMedia;

	@SerializedName("rapidData")
	private RapidData rapidData;

	@SerializedName("modified")
	private String modified;

	/**
	 * Every constructor takes an id, so a hand-built article always has one; a decoded one keeps 0
	 * when the key is missing or null.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("categories")
	private List<Integer> categories;

	/**
	 * Declared as Object, so Gson chooses the Java type from the JSON shape: an object becomes a
	 * map, an array a list, a number a Double, text a String, and null stays null. The
	 * List<Object> fields below decode each element the same way.
	 */
	@SerializedName("event")
	private Object event;

	@SerializedName("date_gmt")
	private String dateGmt;

	@SerializedName("slug")
	private String slug;

	@SerializedName("shortlink")
	private String shortlink;

	@SerializedName("associatedEvent")
	private Object associatedEvent;

	@SerializedName("jetpack_publicize_connections")
	private List<Object> jetpackPublicizeConnections;

	@SerializedName("modified_gmt")
	private String modifiedGmt;

	/**
	 * This single int sits beside the authors list; the two come from separate keys and nothing
	 * here checks that they match.
	 */
	@SerializedName("author")
	private int author;

	@SerializedName("seoDescription")
	private String seoDescription;

	@SerializedName("format")
	private String format;

	@SerializedName("crunchbase_tag")
	private List<Object> crunchbaseTag;

	@SerializedName("comment_status")
	private String commentStatus;

	@SerializedName("tags")
	private List<Integer> tags;

	@SerializedName("premiumContent")
	private boolean premiumContent;

	@SerializedName("ping_status")
	private String pingStatus;

	@SerializedName("subtitle")
	private String subtitle;

	@SerializedName("sticky")
	private boolean sticky;

	/**
	 * Among the constructors, only the nine-argument one sets guid.
	 */
	@SerializedName("guid")
	private Guid guid;

	@SerializedName("tc_stories_tax")
	private List<Object> tcStoriesTax;

	/**
	 * Each array element is decoded into a TcCbMappingItem holding its four string fields.
	 */
	@SerializedName("tc_cb_mapping")
	private List<TcCbMappingItem> tcCbMapping;

	@SerializedName("excerpt")
	private Excerpt excerpt;

	@SerializedName("tc_event")
	private List<Object> tcEvent;

	@SerializedName("status")
	private String status;

	@SerializedName("authors")
	private List<Integer> authors;

	/**
	 * Setters store the reference given, with no null check or copy, so a list passed in stays
	 * shared with the caller and later changes to it show up here.
	 */
	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setTemplate(String template){
		this.template = template;
	}

	public String getTemplate(){
		return template;
	}

	public void setFeatured(boolean featured){
		this.featured = featured;
	}

	public boolean isFeatured(){
		return featured;
	}

	public void setLinks(Links links){
		this.links = links;
	}

	public Links getLinks(){
		return links;
	}

	public void setJetpackFeaturedMediaUrl(String jetpackFeaturedMediaUrl){
		this.jetpackFeaturedMediaUrl = jetpackFeaturedMediaUrl;
	}

	public String getJetpackFeaturedMediaUrl(){
		return jetpackFeaturedMediaUrl;
	}

	public void setLink(String link){
		this.link = link;
	}

	public String getLink(){
		return link;
	}

	public void setHideFeaturedImage(boolean hideFeaturedImage){
		this.hideFeaturedImage = hideFeaturedImage;
	}

	public boolean isHideFeaturedImage(){
		return hideFeaturedImage;
	}

	public void setFundingRound(boolean fundingRound){
		this.fundingRound = fundingRound;
	}

	public boolean isFundingRound(){
		return fundingRound;
	}

	public void setPremiumCutoffPercent(double premiumCutoffPercent){
		this.premiumCutoffPercent = premiumCutoffPercent;
	}

	public double getPremiumCutoffPercent(){
		return premiumCutoffPercent;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
	}

	public void setTitle(Title title){
		this.title = title;
	}

	public Title getTitle(){
		return title;
	}

	public void setSeoTitle(String seoTitle){
		this.seoTitle = seoTitle;
	}

	public String getSeoTitle(){
		return seoTitle;
	}

	public void setContent(Content content){
		this.content = content;
	}

	public Content getContent(){
		return content;
	}

	public void setFeaturedMedia(int featuredMedia){
		this.featuredMedia = featuredMedia;
	}

	public int getFeaturedMedia(){
		return featuredMedia;
	}

	public void setRapidData(RapidData rapidData){
		this.rapidData = rapidData;
	}

	public RapidData getRapidData(){
		return rapidData;
	}

	public void setModified(String modified){
		this.modified = modified;
	}

	public String getModified(){
		return modified;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setCategories(List<Integer> categories){
		this.categories = categories;
	}

	public List<Integer> getCategories(){
		return categories;
	}

	public void setEvent(Object event){
		this.event = event;
	}

	public Object getEvent(){
		return event;
	}

	public void setDateGmt(String dateGmt){
		this.dateGmt = dateGmt;
	}

	public String getDateGmt(){
		return dateGmt;
	}

	public void setSlug(String slug){
		this.slug = slug;
	}

	public String getSlug(){
		return slug;
	}

	public void setShortlink(String shortlink){
		this.shortlink = shortlink;
	}

	public String getShortlink(){
		return shortlink;
	}

	public void setAssociatedEvent(Object associatedEvent){
		this.associatedEvent = associatedEvent;
	}

	public Object getAssociatedEvent(){
		return associatedEvent;
	}

	public void setJetpackPublicizeConnections(List<Object> jetpackPublicizeConnections){
		this.jetpackPublicizeConnections = jetpackPublicizeConnections;
	}

	public List<Object> getJetpackPublicizeConnections(){
		return jetpackPublicizeConnections;
	}

	public void setModifiedGmt(String modifiedGmt){
		this.modifiedGmt = modifiedGmt;
	}

	public String getModifiedGmt(){
		return modifiedGmt;
	}

	public void setAuthor(int author){
		this.author = author;
	}

	public int getAuthor(){
		return author;
	}

	public void setSeoDescription(String seoDescription){
		this.seoDescription = seoDescription;
	}

	public String getSeoDescription(){
		return seoDescription;
	}

	public void setFormat(String format){
		this.format = format;
	}

	public String getFormat(){
		return format;
	}

	public void setCrunchbaseTag(List<Object> crunchbaseTag){
		this.crunchbaseTag = crunchbaseTag;
	}

	public List<Object> getCrunchbaseTag(){
		return crunchbaseTag;
	}

	public void setCommentStatus(String commentStatus){
		this.commentStatus = commentStatus;
	}

	public String getCommentStatus(){
		return commentStatus;
	}

	public void setTags(List<Integer> tags){
		this.tags = tags;
	}

	public List<Integer> getTags(){
		return tags;
	}

	public void setPremiumContent(boolean premiumContent){
		this.premiumContent = premiumContent;
	}

	public boolean isPremiumContent(){
		return premiumContent;
	}

	public void setPingStatus(String pingStatus){
		this.pingStatus = pingStatus;
	}

	public String getPingStatus(){
		return pingStatus;
	}

	public void setSubtitle(String subtitle){
		this.subtitle = subtitle;
	}

	public String getSubtitle(){
		return subtitle;
	}

	public void setSticky(boolean sticky){
		this.sticky = sticky;
	}

	public boolean isSticky(){
		return sticky;
	}

	public void setGuid(Guid guid){
		this.guid = guid;
	}

	public Guid getGuid(){
		return guid;
	}

	public void setTcStoriesTax(List<Object> tcStoriesTax){
		this.tcStoriesTax = tcStoriesTax;
	}

	public List<Object> getTcStoriesTax(){
		return tcStoriesTax;
	}

	public void setTcCbMapping(List<TcCbMappingItem> tcCbMapping){
		this.tcCbMapping = tcCbMapping;
	}

	public List<TcCbMappingItem> getTcCbMapping(){
		return tcCbMapping;
	}

	public void setExcerpt(Excerpt excerpt){
		this.excerpt = excerpt;
	}

	public Excerpt getExcerpt(){
		return excerpt;
	}

	public void setTcEvent(List<Object> tcEvent){
		this.tcEvent = tcEvent;
	}

	public List<Object> getTcEvent(){
		return tcEvent;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setAuthors(List<Integer> authors){
		this.authors = authors;
	}

	public List<Integer> getAuthors(){
		return authors;
	}

	@Override
 	public String toString(){
		// Labels use the JSON key names, not the field names, and every value is wrapped in single
		// quotes, including numbers, booleans and null. For example, id 7 and a null slug give
		// ",id = '7'" and ",slug = 'null'". Nested objects print through their own toString, and
		// render is left out.
		return 
			"Article{" + 
			"date = '" + date + '\'' + 
			",template = '" + template + '\'' + 
			",featured = '" + featured + '\'' + 
			",_links = '" + links + '\'' + 
			",jetpack_featured_media_url = '" + jetpackFeaturedMediaUrl + '\'' + 
			",link = '" + link + '\'' + 
			",hideFeaturedImage = '" + hideFeaturedImage + '\'' + 
			",fundingRound = '" + fundingRound + '\'' + 
			",premiumCutoffPercent = '" + premiumCutoffPercent + '\'' + 
			",type = '" + type + '\'' + 
			",title = '" + title + '\'' + 
			",seoTitle = '" + seoTitle + '\'' + 
			",content = '" + content + '\'' + 
			",featured_media = '" + featuredMedia + '\'' + 
			",rapidData = '" + rapidData + '\'' + 
			",modified = '" + modified + '\'' + 
			",id = '" + id + '\'' + 
			",categories = '" + categories + '\'' + 
			",event = '" + event + '\'' + 
			",date_gmt = '" + dateGmt + '\'' + 
			",slug = '" + slug + '\'' + 
			",shortlink = '" + shortlink + '\'' + 
			",associatedEvent = '" + associatedEvent + '\'' + 
			",jetpack_publicize_connections = '" + jetpackPublicizeConnections + '\'' + 
			",modified_gmt = '" + modifiedGmt + '\'' + 
			",author = '" + author + '\'' + 
			",seoDescription = '" + seoDescription + '\'' + 
			",format = '" + format + '\'' + 
			",crunchbase_tag = '" + crunchbaseTag + '\'' + 
			",comment_status = '" + commentStatus + '\'' + 
			",tags = '" + tags + '\'' + 
			",premiumContent = '" + premiumContent + '\'' + 
			",ping_status = '" + pingStatus + '\'' + 
			",subtitle = '" + subtitle + '\'' + 
			",sticky = '" + sticky + '\'' + 
			",guid = '" + guid + '\'' + 
			",tc_stories_tax = '" + tcStoriesTax + '\'' + 
			",tc_cb_mapping = '" + tcCbMapping + '\'' + 
			",excerpt = '" + excerpt + '\'' + 
			",tc_event = '" + tcEvent + '\'' + 
			",status = '" + status + '\'' + 
			",authors = '" + authors + '\'' + 
			"}";
		}

	/**
	 * Takes title first and then id, the reverse of the other constructors, which all start with
	 * id.
	 */
	public Article(Title title, int id) {
		this.title = title;
		this.id = id;
	}

	public Article(int id, Title title,String link) {
		this.link = link;
		this.title = title;
		this.id = id;
	}

	/**
	 * Sets eight fields; guid, content, links, every list and every primitive flag keep their
	 * defaults (null, false, 0).
	 */
	public Article(int id, String date, String template, String link,String type,Title title, Excerpt excerpt,String jetpackFeaturedMediaUrl) {
		this.date = date;
		this.template = template;
		this.link = link;
		this.type=type;
		this.title = title;
		this.id = id;
		this.excerpt = excerpt;
		this.jetpackFeaturedMediaUrl = jetpackFeaturedMediaUrl;
	}

	/**
	 * Does the same as the eight-argument constructor and also sets guid, which sits between
	 * template and link in the parameter list. The two overloads differ in arity (nine against
	 * eight arguments), so only a call that passes a Guid reaches this one.
	 */
	public Article(int id, String date, String template, Guid guid, String link, String type,Title title, Excerpt excerpt,String jetpackFeaturedMediaUrl) {
		this.date = date;
		this.template = template;
		this.link = link;
		this.type=type;
		this.title = title;
		this.id = id;
		this.excerpt = excerpt;
		this.guid = guid;
		this.jetpackFeaturedMediaUrl = jetpackFeaturedMediaUrl;
	}

	String render;

	public String getRender() {
		return render;
	}

	public void setRender(String render) {
		this.render = render;
	}
}
