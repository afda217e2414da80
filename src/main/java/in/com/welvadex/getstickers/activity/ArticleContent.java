/*
 * Fetches one article by the "id" extra and fills three views with its image, title and content.
 * The single GET request is built in onCreate. Its success callback parses the body with Gson,
 * turns the rendered HTML of the title and content into styled text, justifies the content and
 * hands the featured image URL to Glide. A failed request is only logged, so the views keep
 * whatever the layout gives them.
 */
package in.com.welvadex.getstickers.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import in.com.welvadex.getstickers.R;
import in.com.welvadex.getstickers.TextJustification;
import in.com.welvadex.getstickers.model.ArticleModel.Article;
import in.com.welvadex.getstickers.utils.Utils;

/**
 * Shows the article given by the "id" extra: its image, title and justified content.
 */
public class ArticleContent extends AppCompatActivity {
    private static final String TAG = ArticleContent.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_content);
        final ImageView ivImage = findViewById(R.id.ivImage);
        final TextView tvTitle = findViewById(R.id.tvTitle);
        final TextView tvContent = findViewById(R.id.tvContent);

        // The path is the article list URL plus the id, so an id of 42 asks for ARTICLE_URL +
        // "/42"; a missing extra asks for "/0".
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET,
                Utils.ARTICLE_URL + "/" + getIntent().getIntExtra("id", 0),
                response -> {
                    Article article = new Gson().fromJson(response, Article.class);
                    tvTitle.setText(Html.fromHtml(article.getTitle().getRendered()));
                    tvContent.setText(Html.fromHtml(article.getContent().getRendered()));
                    TextJustification.justify(tvContent);
                    // Glide.with(this) ties the image load to this activity's lifecycle.
                    Glide.with(this).load(article.getJetpackFeaturedMediaUrl()).into(ivImage);
                }, error -> Log.e(TAG, "onErrorResponse: " + error)));
    }
}
