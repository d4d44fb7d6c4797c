package com.calrovio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvemex.social.R;
import com.zenbetra.social.been.NearByUserListBean;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of near-by user cards, one shown at a time. A card leaves by a swipe or a button: to the
 * left (type 0, not interested), to the right (type 1, interested) or through vanishOnBtnClick
 * (type 2); the listener hears which card left and which card shows next.
 */
public class CardSlidePanel extends FrameLayout {

    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;
    public static final int VANISH_TYPE_BUTTON = 2;

    private final List<NearByUserListBean> dataList = new ArrayList<>();
    private final View cardView;
    private final ImageView ivCardProfile;
    private final TextView tvCardName, tvCardDesignation, tvCardAbout;
    private final int touchSlop;
    private ImageLoader imageLoader;
    private CardSwitchListener cardSwitchListener;
    /**
     * Index in dataList of the shown card. It equals dataList.size() once every card has left, and
     * the card view is hidden then.
     */
    private int isShowing = 0;
    private float downX;
    private boolean dragging;

    /**
     * For the card_left_btn and card_right_btn views of the page: each sends the shown card off to
     * its side.
     */
    public final OnClickListener btnListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any view other than card_left_btn counts as right.
            vanish(view.getId() == R.id.card_left_btn ? VANISH_TYPE_LEFT : VANISH_TYPE_RIGHT);
        }
    };

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One card view is reused for every user, and showCard fills it again each time.
        cardView = LayoutInflater.from(context).inflate(R.layout.layout_nearby_card, this, false);
        addView(cardView);
        ivCardProfile = (ImageView) cardView.findViewById(R.id.ivCardProfile);
        tvCardName = (TextView) cardView.findViewById(R.id.tvCardName);
        tvCardDesignation = (TextView) cardView.findViewById(R.id.tvCardDesignation);
        tvCardAbout = (TextView) cardView.findViewById(R.id.tvCardAbout);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Stays hidden until fillData finds a card at isShowing.
        cardView.setVisibility(GONE);
    }

    public void setCardSwitchListener(CardSwitchListener cardSwitchListener) {
        this.cardSwitchListener = cardSwitchListener;
    }

    /** Index of the card to show when data is filled in next. */
    public void setIsShowing(int isShowing) {
        // Not range-checked: an index at or past the list size hides the card.
        this.isShowing = isShowing;
    }

    /** Replaces the cards and shows the one at the isShowing index. */
    public void fillData(List<NearByUserListBean> list) {
        dataList.clear();
        // Copied into the panel's own list, so later changes to the caller's list show only after
        // the next fillData.
        dataList.addAll(list);
        showCard();
    }

    /** Sends the shown card off without a side (type 2), as for the bookmark button. */
    public void vanishOnBtnClick() {
        vanish(VANISH_TYPE_BUTTON);
    }

    private void vanish(int type) {
        // No card is left: nothing is called and isShowing stays the same.
        if (isShowing >= dataList.size()) {
            return;
        }
        int index = isShowing;
        // Advanced before the listener runs, so onCardVanish, and the onShow that follows, already
        // see the next index in isShowing.
        isShowing++;
        // Clears the drag offset so the next card starts centred.
        cardView.setTranslationX(0);
        if (cardSwitchListener != null) {
            cardSwitchListener.onCardVanish(index, type);
        }
        showCard();
    }

    private void showCard() {
        if (isShowing >= dataList.size()) {
            cardView.setVisibility(GONE);
            return;
        }
        NearByUserListBean user = dataList.get(isShowing);
        // Null parts become empty, and the space is added only with a last name: "Ann" and "Lee"
        // give "Ann Lee", "Ann" and "" give "Ann".
        String name = (user.getFirstName() == null ? "" : user.getFirstName())
                + (user.getLastName() == null || user.getLastName().isEmpty() ? "" : " " + user.getLastName());
        tvCardName.setText(name);
        String designation = user.getDesignation() == null ? "" : user.getDesignation();
        if (user.getOrganization() != null && !user.getOrganization().isEmpty()) {
            // "Designer" and "Studio" give "Designer at Studio"; with no designation, the
            // organization shows alone.
            designation = designation.isEmpty() ? user.getOrganization() : designation + " at " + user.getOrganization();
        }
        tvCardDesignation.setText(designation);
        tvCardAbout.setText(user.getAboutMe() == null ? "" : user.getAboutMe());
        if (user.getProfileImg() != null && !user.getProfileImg().isEmpty()) {
            // Made for the first card with a picture and kept for the rest.
            if (imageLoader == null) {
                imageLoader = new ImageLoader(getContext());
            }
            imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + user.getProfileImg(), ivCardProfile,
                    false, new ProgressBar(getContext()), false, R.drawable.default_profile_pic);
        } else {
            // Needed because the image view is reused and would otherwise keep the previous user's
            // picture.
            ivCardProfile.setImageResource(R.drawable.default_profile_pic);
        }
        cardView.setVisibility(VISIBLE);
        if (cardSwitchListener != null) {
            cardSwitchListener.onShow(isShowing);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes every touch from the child views while a card shows, so a drag can start anywhere
        // on the card.
        return cardView.getVisibility() == VISIBLE;
    }

    /** Drags the card sideways; a release past a quarter of the width sends it off, a tap clicks it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Within the system touch slop a move is still a tap. Once past it, the gesture
                // stays a drag until the next down.
                if (Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    cardView.setTranslationX(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float moved = event.getX() - downX;
                // On a panel 1080 px wide the release must be more than 270 px from the down
                // point. The sign of the distance picks the side.
                if (dragging && Math.abs(moved) > getWidth() / 4f) {
                    vanish(moved < 0 ? VANISH_TYPE_LEFT : VANISH_TYPE_RIGHT);
                } else {
                    cardView.setTranslationX(0);
                    // Only a gesture that never passed the slop counts as a click, and only while
                    // a card is shown.
                    if (!dragging && cardSwitchListener != null && isShowing < dataList.size()) {
                        cardSwitchListener.onItemClick(cardView, isShowing);
                    }
                }
                return true;
            // A cancelled gesture snaps back and never sends the card off.
            case MotionEvent.ACTION_CANCEL:
                cardView.setTranslationX(0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface CardSwitchListener {
        /** The card at this index is now on top. */
        void onShow(int index);

        /** The card at this index left the stack; type 0 left, 1 right, 2 by vanishOnBtnClick. */
        void onCardVanish(int index, int type);

        void onItemClick(View cardView, int index);
    }
}
