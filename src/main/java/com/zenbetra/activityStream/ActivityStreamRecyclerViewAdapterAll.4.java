package com.zenbetra.activityStream;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.welvemex.social.R;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;
import com.squareup.picasso.Picasso;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/*
 * Adapter for the activity stream feed: the metadata loader for link posts,
 * the view holder that binds the row widgets, and the web view helpers used
 * for embedded video and links.
 */
public class ActivityStreamRecyclerViewAdapterAll extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterAll.ViewHolder> implements ActivityStreamDetails.NewsFeedLikeUpdate, ActivityStreamDetails.NewsFeedCommentUpdate {

	private Activity context;
	private ArrayList<Post> posts;
	private GeneralHelper generalHelper;

    /**
     * Loads a link post's page off the UI thread, then on the UI thread fills the row's preview
     * image, title and description from its meta tags and caches them on the post's metadata.
     */
    public class MetaDataAsync extends AsyncTask<Void,Void, Document> {

        Context context;
        ViewHolder viewHolder;
        Post post;
        String BASE_URL;
        int pos;

        /**
         * The post and its URL are captured here, at construction, so the later steps work on this
         * post even if the list changes while the fetch runs.
         */
        public MetaDataAsync(Context context, ViewHolder viewHolder,int pos) {
            this.context = context;
            this.viewHolder = viewHolder;
            post = posts.get(pos);
            BASE_URL = post.getMetaData().getUrl();
            this.pos = pos;
        }

        @Override
        protected Document doInBackground(Void... voids) {

            // Stays null when the fetch throws an IOException; onPostExecute then leaves the row
            // untouched.
            Document doc = null;
            try {

                doc = Jsoup.connect(BASE_URL).get();

            } catch (IOException e) {
                e.printStackTrace();
            }

            return doc;
        }

        @Override
        protected void onPostExecute(Document s) {
            super.onPostExecute(s);

            if (s != null) {


                boolean flagImage = false;
                boolean flagDesc = false;

                Elements links = s.select("link[rel=\"shortcut icon\"]");
                Elements links_icon = s.select("link[rel=\"icon\"]");
                s.select("[src]");


                Elements meta = s.select("meta[name=description]");
                Elements metaDc = s.select("meta[name=dc.description]");
                Elements metaApple = s.select("meta[name=apple-itunes]");
                Elements meta_og = s.select("meta");

                Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());

                String description = "";

                // Tags are scanned in document order. Once an image is found, a later non-image
                // tag cannot clear it, because the clearing branch checks flagImage. The
                // property-based tests do not check flagImage, so a later og:image-style tag can
                // still replace an earlier image.
                if(meta_og.size() > 0){
                    for (Element metas : meta_og){
                        // An apple-itunes tag takes its image from data-src, not content, and is
                        // tested before the generic image branch.
                        if(metas.attr("property").contains("apple-itunes") || (metas.attr("name").contains("apple-itunes") &&  !flagImage)){
                            String url = metas.attr("data-src");

                            // Only absolute URLs are loaded here. Relative apple-itunes paths are
                            // handled after the loop.
                            if(url.contains("http://") || url.contains("https://")){

                                // Cancelling first stops an earlier load for this ImageView, for
                                // example from a previous tag or a recycled row, from finishing
                                // later and overwriting this image.
                                Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(context).load(url).centerInside().resize(250,250).into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(url);
                                flagImage = true;
                            }
                        }else if(metas.attr("property").contains("image") || (metas.attr("name").contains("image") && !flagImage) ){

                            String url = metas.attr("content");

                            if(url.contains("http://") || url.contains("https://")){

                                Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(context).load(url).resize(250,250).centerInside().into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(url);
                                flagImage = true;

                            }
                        }else if(!flagImage){
                            viewHolder.ivImageCenter.setImageDrawable(null);
                            viewHolder.ivImageCenter.setBackground(null);

                            viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                            post.getMetaData().setImageURL(null);
                        }

                        // Any name containing "description" matches, dc.description included. A
                        // later match overwrites an earlier one, so the last such tag wins.
                        if(metas.attr("name").contains("description")){
                            description = metas.attr("content");
                            post.getMetaData().setDescription(description);
                            flagDesc = true;
                        }else if(!flagDesc){
                            description = "";
                            post.getMetaData().setDescription(null);
                        }

                    }
                }

                // Fallback used only when the loop found nothing. For example, a page whose only
                // description lies in meta[name=description] with no usable content would still
                // reach here; an earlier hit prevents it.
                if(!flagDesc){

                    if(meta.size() > 0){
                        description = meta.get(0).attr("content");
                    }else if (metaDc.size() > 0){

                        Log.e("Async","metaDc's size is " + metaDc.size());
                        description = metaDc.get(0).attr("content");
                    }
                }



                // Title comes from the document's title element. An empty title hides the view
                // rather than showing a blank line.
                if(s.title() != null && s.title().length() > 0){
                    viewHolder.tvTitle.setVisibility(View.VISIBLE);
                    viewHolder.tvTitle.setText(s.title());
                    post.getMetaData().setTitle(s.title());
                }else {
                    viewHolder.tvTitle.setVisibility(View.GONE);
                }

                // The description is written to the post only when non-empty. A stale null set
                // inside the loop is left as is otherwise.
                if(!description.isEmpty()){
                    post.getMetaData().setDescription(description);
                    viewHolder.tvDescription.setVisibility(View.VISIBLE);
                    viewHolder.tvDescription.setText(description);
                }else{
                    viewHolder.tvDescription.setVisibility(View.GONE);
                }

                // The title container is hidden only when both texts are gone. It is never made
                // visible again here, so a reused holder depends on binding code to reset it.
                if(viewHolder.tvTitle.getVisibility() == View.GONE && viewHolder.tvDescription.getVisibility() == View.GONE){
                    viewHolder.linearTitle.setVisibility(View.GONE);
                }

                // Apple data-src is the last image source. The shortcut-icon and icon branches
                // below end the same way: placeholder color and no stored image.
                if(!flagImage){

                    if(metaApple.size() > 0){

                        Log.e("Async" , "Got Apple Link Size " +  metaApple.size() + " URL => " + BASE_URL);

                        String url = metaApple.get(0).attr("data-src");

                        // The stored URL is the raw data-src, even when it is relative and the
                        // load below uses the resolved form.
                        post.getMetaData().setImageURL(url);

                        if(url.contains("http")){
                            Picasso.with(context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(context).load(url).resize(250,250).centerInside().into(viewHolder.ivImageCenter);
                        }else{
                            // Relative image path: resolve it against the page URL
                            String urlTwo = "";
                            if(BASE_URL.charAt(BASE_URL.length() - 1) != '/'){
                                urlTwo = BASE_URL + "/" + url;
                            }else{
                                urlTwo = BASE_URL + url;
                            }
                            Picasso.with(context).load(urlTwo).resize(250,250).centerInside().into(viewHolder.ivImageCenter);
                        }

                    }else{

                        if(links.size() > 0){

                            viewHolder.ivImageCenter.setImageDrawable(null);
                            viewHolder.ivImageCenter.setBackground(null);
                            viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));

                            post.getMetaData().setImageURL(null);
                        }else if(links_icon.size() > 0){
                            viewHolder.ivImageCenter.setImageDrawable(null);
                            viewHolder.ivImageCenter.setBackground(null);
                            viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));

                            post.getMetaData().setImageURL(null);

                        } else {

                            viewHolder.ivImageCenter.setImageDrawable(null);
                            viewHolder.ivImageCenter.setBackground(null);
                            viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));

                            post.getMetaData().setImageURL(null);
                        }
                    }
                }

                viewHolder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent iWeb;
                        if(post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")){

                            iWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            context.startActivity(iWeb);
                        }else{
                            iWeb = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            context.startActivity(iWeb);
                        }
                    }
                });

                viewHolder.tvUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent iWeb;
                        if(post.getMetaData().getUrl().toString().contains("http://") || post.getMetaData().getUrl().toString().contains("https://")){

                            iWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                            context.startActivity(iWeb);
                        }else{
                            iWeb = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + post.getMetaData().getUrl().toString()));
                            context.startActivity(iWeb);
                        }
                    }
                });

                // Writes the updated metadata back, so later binds of this position can reuse it
                // without fetching again.
                posts.set(pos,post);

            }

        }
    }

    // View Holder Class
	class ViewHolder extends RecyclerView.ViewHolder {
		
		TextView tvName, tvDesignation, tvTime, tvComment, tvUrl, tvCaption, tvShowMoreCaption, tvLookingFor, tvLinkIntroduction;
		TextView textSwitcherLikes, tvPollQuestion, tvDescription,tvTitle;
		ProgressBar progressBar, progressBarFeed;
		LinearLayout linearProfile, linearWritePost,linearIntroduction, linearCaption, linearOption;
		LinearLayout linearLike, linearComment, linearPoll, linearTitle, linearMiddle;
		LinearLayout linearPollOptions, linearBorderIntro, linearBordorLink, linearImg, linearLinkImg, linearVideo;
        RelativeLayout linearBottom, relLikeComment;
        FrameLayout linearVideoImage;
		ImageView ivSponsorImage, ivImage, ivOptionsMenu, ivLinkImageBkg, ivLike,ivVideoImage;
        ImageView ivImageCenter, ivComment;
        ProgressBar progressBarImage;
        CircularImageView ivProfilePost, ivProfileImage;
		View view;
		CardView cardView;
		ArrayList<AppCompatRadioButton> pollOptions;
		ArrayList<AppCompatCheckBox> pollOptionCheck;
		HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
		HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;
        WebView videoViewStream;


		/**
		 * Per-holder state for likes, comments and the poll's single-choice selection; it must be
		 * reset when the holder is reused for another post.
		 */
		boolean bolLike = true;
		boolean bolMsg = false;
		int position = 0, total_likes = 2, total_comments = 0;
		AppCompatRadioButton previousSelection = null;
		int selectedRadioButtonID = -1;

		public ViewHolder(View itemView) {
			super(itemView);

			view = itemView;
			progressBarFeed = (ProgressBar) itemView.findViewById(R.id.progressBarFeed);
			cardView = (CardView) itemView.findViewById(R.id.cardview);

			pollOptions = new ArrayList<AppCompatRadioButton>();
			pollOptionCheck = new ArrayList<AppCompatCheckBox>();

			pollOptionsRadioButtonAndProgressBars = new HashMap<AppCompatRadioButton, NumberProgressBar>();
			pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<AppCompatCheckBox, NumberProgressBar>();

			progressBar = (ProgressBar) itemView.findViewById(R.id.progress);

			if (progressBar != null) {
				// Tints spinners with the event color from preferences. Color.parseColor throws if
				// that stored value is missing or malformed.
				progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
			}

			if (progressBarFeed != null) {
				progressBarFeed.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
			}

            tvDescription = (TextView) itemView.findViewById(R.id.tvDescriptionLink);

			tvName = (TextView) itemView.findViewById(R.id.tvName);
			tvDesignation = (TextView) itemView.findViewById(R.id.tvDesignation);
			tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            ivVideoImage = (ImageView) itemView.findViewById(R.id.ivVideoImage);
			tvLinkIntroduction = (TextView) itemView.findViewById(R.id.tvLinkIntroduction);


			ivOptionsMenu = (ImageView) itemView.findViewById(R.id.ivOptionsMenu);
			ivLinkImageBkg = (ImageView) itemView.findViewById(R.id.ivLinkImageBkg);

			tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);

			linearIntroduction = (LinearLayout) itemView.findViewById(R.id.linearIntroduction);
			tvLookingFor = (TextView) itemView.findViewById(R.id.tvLookingFor);

			linearProfile = (LinearLayout) itemView.findViewById(R.id.linearProfile);

            linearVideoImage = (FrameLayout) itemView.findViewById(R.id.linearVideoImage);
			
			linearWritePost = (LinearLayout) itemView.findViewById(R.id.linearWritePost);
			ivProfilePost = (CircularImageView) itemView.findViewById(R.id.ivProfilePost);

			tvComment = (TextView) itemView.findViewById(R.id.tvComment);
			tvUrl = (TextView) itemView.findViewById(R.id.tvUrl);

			linearCaption = (LinearLayout) itemView.findViewById(R.id.linearCaption);
			tvCaption = (TextView) itemView.findViewById(R.id.tvCaption);
			tvShowMoreCaption = (TextView) itemView.findViewById(R.id.tvShowMoreCaption);

			linearTitle = (LinearLayout) itemView.findViewById(R.id.linearTitle);
			linearComment = (LinearLayout) itemView.findViewById(R.id.linearComment);
			linearLike = (LinearLayout) itemView.findViewById(R.id.linearLike);

			tvPollQuestion = (TextView) itemView.findViewById(R.id.tvPollQuestion);
			textSwitcherLikes = (TextView) itemView.findViewById(R.id.tsLikesCounter);
			linearPollOptions = (LinearLayout) itemView.findViewById(R.id.linearPollOptions);

			relLikeComment = (RelativeLayout) itemView.findViewById(R.id.relLikeComment);

            ivImageCenter = (ImageView) itemView.findViewById(R.id.imageMain);
			ivLike = (ImageView) itemView.findViewById(R.id.imgLike);
			ivComment = (ImageView) itemView.findViewById(R.id.imgComment);
			ivSponsorImage = (ImageView) itemView.findViewById(R.id.sponsorImage);
			linearOption = (LinearLayout) itemView.findViewById(R.id.linearOption);

			ivProfileImage = (CircularImageView) itemView.findViewById(R.id.profileImage);
			progressBarImage = (ProgressBar) itemView.findViewById(R.id.progressBarImage);

			// Animates the image progress bar from 0 to 300 over 4 seconds, starting the moment
			// the holder is created.
			ObjectAnimator animation = ObjectAnimator.ofInt (progressBarImage, "progress", 0, 300);
			animation.setDuration (4000);
			animation.setInterpolator (new DecelerateInterpolator());
			animation.start ();

			if (ivProfileImage != null) {
				ivProfileImage.setVisibility(View.GONE);
			}

			if (ivSponsorImage != null) {
				ivSponsorImage.setVisibility(View.VISIBLE);
			}

			ivImage = (ImageView) itemView.findViewById(com.facebook.R.id.image);
			
			linearBottom = (RelativeLayout) itemView.findViewById(R.id.linearBottom);
			linearMiddle = (LinearLayout) itemView.findViewById(R.id.linearMiddle);
			linearPoll = (LinearLayout) itemView.findViewById(R.id.linearPoll);
			linearLinkImg = (LinearLayout) itemView.findViewById(R.id.linearLinkImg);
			linearVideo = (LinearLayout) itemView.findViewById(R.id.linearVideo);
			
			linearBorderIntro = (LinearLayout) itemView.findViewById(R.id.linearBorderIntro);
			linearBordorLink = (LinearLayout) itemView.findViewById(R.id.linearBordorLink);
			linearImg = (LinearLayout) itemView.findViewById(R.id.linearImg);

            videoViewStream = (WebView) itemView.findViewById(R.id.videoViewStream);
		}
	}

    /**
     * Chrome client for the embedded video WebView. Fullscreen video is shown in its own dialog.
     */
    public class MyWebClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            new ProgressBar(context);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            // The custom view is placed on a black fullscreen dialog. Dismissing the dialog tells
            // WebView the custom view is hidden, so playback can return inline.
            Dialog fullscreenDialog = new Dialog(context,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            view.setBackgroundColor(context.getResources().getColor(R.color.black));
            fullscreenDialog.setContentView(view);
            fullscreenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    callback.onCustomViewHidden();
                }
            });

            fullscreenDialog.show();

        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();

        }
    }

    /**
     * Keeps every link navigation inside the same WebView instead of handing it to an external
     * browser.
     */
    class MyOwnWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Whatever URL is clicked, loads the fixed URL given at construction, so navigation always
     * returns to u.
     */
    class Browser extends WebViewClient {
        String u="";
        Browser(String u){this.u=u;}
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,String url ){
            view.loadUrl(u);
            return true;
        }
    }

}
