package com.zenbetra.activityStream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.welvemex.social.R;
import com.zenbetra.activityStreamModels.Post;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ActivityStreamRecyclerViewAdapterPolls extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterPolls.ViewHolder> implements ActivityStreamDetails.updateCommentCount, ActivityStreamDetails.NewsFeedLikeUpdate
{

    // Loads the linked page of a post and fills the link preview (title, description, image).
    public class MetaDataAsync extends AsyncTask<Void, Void, Document>
    {

        String BASE_URL;
        Context context;
        int pos;
        Post post;
        ViewHolder viewHolder;

        /**
         * The post and its URL are read from posts at construction, on the calling thread. pos is
         * kept so the updated post can be written back to the same slot once the page is parsed.
         */
        public MetaDataAsync(Context context, ViewHolder viewHolder, int pos)
        {
            this.context = context;
            this.viewHolder = viewHolder;
            this.post = posts.get(pos);
            this.BASE_URL = this.post.getMetaData().getUrl();
            this.pos = pos;
        }

        /**
         * Any IOException from the fetch is only printed, and null is returned so onPostExecute
         * skips all view updates.
         */
        protected Document doInBackground(Void... params)
        {
            Document document = null;
            try
            {
                document = Jsoup.connect(this.BASE_URL).get();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            return document;
        }

        /**
         * Runs on the UI thread. It may touch the ViewHolder captured at construction, which by
         * now can be showing another row if the list has scrolled.
         */
        protected void onPostExecute(Document result)
        {
            super.onPostExecute(result);
            if (result != null)
            {
                boolean isImageFound = false;
                String description = "";
                boolean isDesc = false;
                Elements links = result.select("link[rel=\"shortcut icon\"]");
                Elements links_icon = result.select("link[rel=\"icon\"]");
                result.select("[src]");
                Elements metaDescription = result.select("meta[name=description]");
                Elements meta_name_desc = result.select("meta[name=dc.description]");
                Elements itunes_meta = result.select("meta[name=apple-itunes]");
                Elements meta = result.select("meta");
                Log.e("Async", "OG TAG META SIZE -> " + meta.size());
                String src;
                if (meta.size() > 0)
                {
                    for (Element e : meta)
                    {
                        // A tag whose name mentions apple-itunes is diverted to the data-src
                        // branch only while no image has been found yet. A tag whose property
                        // mentions apple-itunes is always diverted.
                        if (!e.attr("property").contains("apple-itunes") && (!e.attr("name").contains("apple-itunes") || isImageFound))
                        {
                            // Before any image is found, every meta tag without "image" in its
                            // name or property clears the preview to the pollBorder colour and
                            // nulls the stored image URL. A later image tag can still load over
                            // it.
                            if (!e.attr("property").contains("image") && (!e.attr("name").contains("image") || isImageFound))
                            {
                                // After an image has been found, non-image tags no longer reset
                                // it. Tags whose property contains "image" still reach the else
                                // branch, so the last such absolute URL is the one loaded.
                                if (!isImageFound)
                                {
                                    viewHolder.ivImageCenter.setImageDrawable(null);
                                    viewHolder.ivImageCenter.setBackground(null);
                                    viewHolder.ivImageCenter.setBackgroundColor(context.getResources().getColor(R.color.pollBorder));
                                    this.post.getMetaData().setImageURL(null);
                                }
                            }
                            else
                            {
                                src = e.attr("content");
                                // Only absolute http or https URLs are loaded. Relative image
                                // paths in these tags are skipped.
                                if (src.contains("http://") || src.contains("https://"))
                                {
                                    // Cancelling first stops an earlier Picasso request for this
                                    // ImageView from finishing later and overwriting this image.
                                    Picasso.with(this.context).cancelRequest(viewHolder.ivImageCenter);
                                    Picasso.with(this.context).load(src).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                                    this.post.getMetaData().setImageURL(src);
                                    isImageFound = true;
                                }
                            }
                        }
                        else
                        {
                            src = e.attr("data-src");
                            if (src.contains("http://") || src.contains("https://"))
                            {
                                Picasso.with(this.context).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(this.context).load(src).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                                this.post.getMetaData().setImageURL(src);
                                isImageFound = true;
                            }
                        }
                        // Matches any name containing "description", such as "description" or
                        // "dc.description". The last matching tag in document order wins.
                        if (e.attr("name").contains("description"))
                        {
                            description = e.attr("content");
                            this.post.getMetaData().setDescription(description);
                            isDesc = true;
                            continue;
                        }
                        // Until a description tag has been seen, each other tag clears the stored
                        // description. Once isDesc is set, the description is kept.
                        if (!isDesc)
                        {
                            description = "";
                            this.post.getMetaData().setDescription(null);
                        }
                    }
                }
                // These selectors only match tags the loop above already treats as descriptions,
                // so they apply only if the loop did not set isDesc.
                if (!isDesc)
                {
                    if (metaDescription.size() > 0)
                    {
                        description = metaDescription.get(0).attr("content");
                    }
                    else if (meta_name_desc.size() > 0)
                    {
                        Log.e("Async", "metaDc's size is " + meta_name_desc.size());
                        description = meta_name_desc.get(0).attr("content");
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE. An empty title hides the view and leaves
                // the stored title untouched.
                if (result.title() == null || result.title().length() <= 0)
                {
                    viewHolder.tvTitle.setVisibility(8);
                }
                else
                {
                    viewHolder.tvTitle.setVisibility(0);
                    viewHolder.tvTitle.setText(result.title());
                    this.post.getMetaData().setTitle(result.title());
                }
                // The stored description is written here only when non-empty. An empty result
                // leaves whatever the loop set, which may be null.
                if (description.isEmpty())
                {
                    viewHolder.tvDescription.setVisibility(8);
                }
                else
                {
                    this.post.getMetaData().setDescription(description);
                    viewHolder.tvDescription.setVisibility(0);
                    viewHolder.tvDescription.setText(description);
                }
                // The title block is only ever hidden here, never made visible again. A recycled
                // holder therefore keeps it hidden until something else resets it.
                if (viewHolder.tvTitle.getVisibility() == 8 && viewHolder.tvDescription.getVisibility() == 8)
                {
                    viewHolder.linearTitle.setVisibility(8);
                }
                // Fallback used when no meta image was loaded. The apple-itunes tag's data-src is
                // tried first, and the icon cases all clear the preview.
                if (!isImageFound)
                {
                    if (itunes_meta.size() > 0)
                    {
                        Log.e("Async", "Got Apple Link Size " + itunes_meta.size() + " URL => " + this.BASE_URL);
                        // The raw attribute is stored even when it is relative, so the saved image
                        // URL can differ from the URL actually loaded below.
                        String imgURL = itunes_meta.get(0).attr("data-src");
                        this.post.getMetaData().setImageURL(imgURL);
                        // Only the substring "http" is checked here, unlike the stricter scheme
                        // check used for meta images.
                        if (imgURL.contains("http"))
                        {
                            Picasso.with(this.context).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(this.context).load(imgURL).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        }
                        else if (this.BASE_URL.charAt(this.BASE_URL.length() - 1) != '/')
                        {
                            Picasso.with(this.context).load(this.BASE_URL + "/" + imgURL).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        }
                        else
                        {
                            Picasso.with(this.context).load(this.BASE_URL + imgURL).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        }
                    }
                    else if (links.size() > 0)
                    {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(this.context.getResources().getColor(R.color.pollBorder));
                        this.post.getMetaData().setImageURL(null);
                    }
                    else if (links_icon.size() > 0)
                    {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(this.context.getResources().getColor(R.color.pollBorder));
                        this.post.getMetaData().setImageURL(null);
                    }
                    else
                    {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(this.context.getResources().getColor(R.color.pollBorder));
                        this.post.getMetaData().setImageURL(null);
                    }
                }
                viewHolder.ivImageCenter.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        String url = MetaDataAsync.this.post.getMetaData().getUrl().toString();
                        if (url.contains("http://") || url.contains("https://"))
                        {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(MetaDataAsync.this.post.getMetaData().getUrl().toString()));
                            MetaDataAsync.this.context.startActivity(intent);
                            return;
                        }
                        Intent i = new Intent("android.intent.action.VIEW", Uri.parse("http://" + MetaDataAsync.this.post.getMetaData().getUrl().toString()));
                        MetaDataAsync.this.context.startActivity(i);
                    }
                });
                // Same behaviour as the image click, so the URL text and the preview image open
                // the same address.
                viewHolder.tvUrl.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        String url = MetaDataAsync.this.post.getMetaData().getUrl().toString();
                        if (url.contains("http://") || url.contains("https://"))
                        {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(MetaDataAsync.this.post.getMetaData().getUrl().toString()));
                            MetaDataAsync.this.context.startActivity(intent);
                            return;
                        }
                        Intent i = new Intent("android.intent.action.VIEW", Uri.parse("http://" + MetaDataAsync.this.post.getMetaData().getUrl().toString()));
                        MetaDataAsync.this.context.startActivity(i);
                    }
                });
                // Writes the post back so rebinding can reuse its title, description and image
                // without fetching again. The index is the one captured at construction, so it
                // assumes the list was not reordered meanwhile.
                posts.set(pos, this.post);
            }
        }
    }

    /**
     * Holds every view of a poll or link card plus per-row poll selection state.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        boolean bolLike = true;
        boolean bolMsg = false;
        FrameLayout frameLink;
        ImageView ivComment;
        ImageView ivImage;
        ImageView ivImageCenter;
        ImageView ivLike;
        ImageView ivLinkImageBkg;
        ImageView ivOptionsMenu;
        CircularImageView ivProfileImage;
        CircularImageView ivProfilePost;
        ImageView ivSponsorImage;
        LinearLayout linearBordorLink;
        LinearLayout linearBorderIntro;
        LinearLayout linearCaption;
        LinearLayout linearComment;
        RelativeLayout linearBottom;
        LinearLayout linearImg;
        LinearLayout linearIntroduction;
        LinearLayout linearLike;
        LinearLayout linearLinkImg;
        LinearLayout linearMiddle;
        LinearLayout linearPoll;
        LinearLayout linearPollOptions;
        LinearLayout linearProfile;
        LinearLayout linearTitle;
        LinearLayout linearWritePost;
        /**
         * The radio and checkbox lists, and their maps to result bars, start empty and are filled
         * per bind. They are presumably used for single-choice and multiple-choice polls
         * respectively.
         */
        ArrayList<AppCompatRadioButton> pollOptions;
        ArrayList<AppCompatCheckBox> pollOptionCheck;
        HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
        HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;
        ProgressBar progressBar;
        TextView tvCaption;
        TextView tvTitle;
        TextView tvComment;
        TextView tvDescription;
        TextView tvLinkIntroduction;
        TextView tvLookingFor;
        TextView tvName;
        TextView tvPollQuestion;
        TextView tvTime;
        TextView tvUrl;
        TextView tvDesignation;
        CardView cardView;
        RelativeLayout relLikeComment;
        TextView textSwitcherLikes;
        int total_likes = 2;
        int total_comments = 0;
        /**
         * This field initializer runs when the holder is created and reads the adapter's context.
         * The adapter context must therefore be set before any holder is created.
         */
        Typeface typeface2 = Typeface.createFromAsset(context.getAssets(), Utils.TYPEFACE);
        View view;
        int position = 0;
        /**
         * previousSelection and selectedRadioButtonID track the one checked radio button. -1 means
         * no option is selected.
         */
        AppCompatRadioButton previousSelection = null;
        int selectedRadioButtonID = -1;

        /**
         * Field initializers such as typeface2 run right after super(view), before the
         * findViewById calls below.
         */
        public ViewHolder(View view)
        {
            super(view);
            this.view = view;
            cardView = (CardView) view.findViewById(R.id.cardview);
            pollOptions = new ArrayList<AppCompatRadioButton>();
            pollOptionCheck = new ArrayList<AppCompatCheckBox>();
            pollOptionsRadioButtonAndProgressBars = new HashMap<AppCompatRadioButton, NumberProgressBar>();
            pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<AppCompatCheckBox, NumberProgressBar>();
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            // MULTIPLY tints the indeterminate spinner with the primary colour. This changes the
            // drawable the ProgressBar currently holds.
            progressBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

            this.tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            this.tvName = (TextView) view.findViewById(R.id.tvName);
            this.tvDesignation = (TextView) view.findViewById(R.id.tvDesignation);
            this.tvTime = (TextView) view.findViewById(R.id.tvTime);
            this.tvLinkIntroduction = (TextView) view.findViewById(R.id.tvLinkIntroduction);
            this.ivOptionsMenu = (ImageView) view.findViewById(R.id.ivOptionsMenu);
            this.ivLinkImageBkg = (ImageView) view.findViewById(R.id.ivLinkImageBkg);
            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.linearIntroduction = (LinearLayout) view.findViewById(R.id.linearIntroduction);
            this.tvLookingFor = (TextView) view.findViewById(R.id.tvLookingFor);
            this.linearProfile = (LinearLayout) view.findViewById(R.id.linearProfile);
            this.linearWritePost = (LinearLayout) view.findViewById(R.id.linearWritePost);
            this.ivProfilePost = (CircularImageView) view.findViewById(R.id.ivProfilePost);
            this.tvComment = (TextView) view.findViewById(R.id.tvComment);
            this.tvUrl = (TextView) view.findViewById(R.id.tvUrl);
            this.linearCaption = (LinearLayout) view.findViewById(R.id.linearCaption);
            this.tvCaption = (TextView) view.findViewById(R.id.tvCaption);
            this.linearTitle = (LinearLayout) view.findViewById(R.id.linearTitle);
            this.linearComment = (LinearLayout) view.findViewById(R.id.linearComment);
            this.linearLike = (LinearLayout) view.findViewById(R.id.linearLike);
            this.tvPollQuestion = (TextView) view.findViewById(R.id.tvPollQuestion);
            this.textSwitcherLikes = (TextView) view.findViewById(R.id.tsLikesCounter);
            this.linearPollOptions = (LinearLayout) view.findViewById(R.id.linearPollOptions);
            this.relLikeComment = (RelativeLayout) view.findViewById(R.id.relLikeComment);
            this.ivImageCenter = (ImageView) view.findViewById(R.id.imageMain);
            this.ivLike = (ImageView) view.findViewById(R.id.imgLike);
            this.ivComment = (ImageView) view.findViewById(R.id.imgComment);
            this.ivSponsorImage = (ImageView) view.findViewById(R.id.sponsorImage);
            this.ivProfileImage = (CircularImageView) view.findViewById(R.id.profileImage);
            // The row's profile image starts hidden and the sponsor image starts shown. Binding
            // code has to override these per post.
            this.ivProfileImage.setVisibility(View.GONE);
            // This id comes from the Facebook library's R class, not the app's, so the layout must
            // contain a view with that id.
            this.ivImage = (ImageView) view.findViewById(com.facebook.R.id.image);
            this.ivSponsorImage.setVisibility(View.VISIBLE);
            this.linearBottom = (RelativeLayout) view.findViewById(R.id.linearBottom);
            this.linearMiddle = (LinearLayout) view.findViewById(R.id.linearMiddle);
            this.linearPoll = (LinearLayout) view.findViewById(R.id.linearPoll);
            this.linearLinkImg = (LinearLayout) view.findViewById(R.id.linearLinkImg);
            this.frameLink = (FrameLayout) view.findViewById(R.id.framLink);
            this.linearBorderIntro = (LinearLayout) view.findViewById(R.id.linearBorderIntro);
            this.linearBordorLink = (LinearLayout) view.findViewById(R.id.linearBordorLink);
            this.linearImg = (LinearLayout) view.findViewById(R.id.linearImg);
        }
    }

    /**
     * This is static, so it is shared by every adapter instance and outlives them. Whichever
     * instance sets it last is the one that receives comment count updates.
     */
    public static ActivityStreamDetails.updateCommentCount updateCommentCount = null;
    private Activity context;
    /**
     * Posts are indexed by adapter position. MetaDataAsync both reads and replaces entries by
     * index.
     */
    private ArrayList<Post> posts;
}
