package in.com.welvadex.getstickers.model.ArticleModel;

/**
 * Type of Article's links field; none of its keys are read.
 */
public class Links {
}
