package in.com.welvadex.getstickers.model.ArticleModel;

/**
 * Type of Article's guid field; none of its keys are read.
 */
public class Guid {
}
