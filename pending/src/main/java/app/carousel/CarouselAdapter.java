/*
 * Feeds a RecyclerView with two kinds of carousel rows: cards and avatar cells. Cards are built
 * from a group's title, subtitle, optional image and list of items. getItemViewType turns each
 * element's type into an ordinal, onCreateViewHolder maps ordinal 0 to a card holder and 1 to an
 * avatar holder, and onBindViewHolder fills that holder from the list element at the same
 * position. Colours and the avatar toggle come from the current styles object, and card images
 * load through one ImageLoader fetched when the adapter is built.
 */
package app.carousel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o000O00_2;

import coil.ImageLoader;
import coil.request.Disposable;
import coil.request.OooOO0O_2;
import coil.request.OooOOO0_2;

import java.util.ArrayList;
import java.util.Objects;

import app.decode.AbstractDecoder;

import app.ui.util2.ImageLoaderHolder;

import callbacks.AvatarClickListener;

import colors.DraweeControllerCache;

import zendesk.ui.android.conversation.avatar.AvatarImageView;
import zendesk.ui.android.conversation.carousel.CarouselViewType;

public final class CarouselAdapter extends RecyclerView.Adapter {

    /**
     * Passed to every card holder, so all cards share one loader.
     */
    public final ImageLoader imageLoader;
    public final LayoutInflater inflater;
    /**
     * Read again on every bind, so a replaced style reaches only rows bound after the change.
     */
    public CarouselStyle styles = new CarouselStyle();
    /**
     * The elements must match their view type: card positions hold CarouselGroup and avatar
     * positions hold AvatarItem, or the casts in onBindViewHolder throw ClassCastException.
     */
    public final ArrayList items = new ArrayList();

    public CarouselAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoaderHolder.INSTANCE.getImageLoader(context);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Position -1 short-circuits here because a negative index into the list would throw.
        if (i == -1) {
            return -1;
        }
        // The ordinal is used to index CarouselViewType.values() in onCreateViewHolder, so the two
        // methods only agree while that enum keeps its order.
        return ((CarouselItemModel) items.get(i)).type.ordinal();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Ordinal 0 yields a card holder and ordinal 1 an avatar holder.
        CarouselViewType carouselTypes = CarouselViewType.values()[i];
        int ordinal = carouselTypes.ordinal();
        if (ordinal == 0) {
            int layoutId = CarouselCardViewHolder.layoutId;
            return new CarouselCardViewHolder(
                    (View) Objects.requireNonNull(inflater.inflate(2131493142, viewGroup, false)),
                    imageLoader
            );

        } else if (ordinal == 1) {
            int layoutId = AvatarViewHolder.layoutId;
            return new AvatarViewHolder(inflater.inflate(2131493143, viewGroup, false));
        } else {
            o000O00_2.OooO0Oo();
            return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof CarouselCardViewHolder) {
            CarouselCardViewHolder carouselCardViewHolder = (CarouselCardViewHolder) viewHolder;
            styles.getClass();
            // Cast from the same position, so a card position must hold a CarouselGroup.
            CarouselGroup carouselGroup = ((CarouselGroup) items.get(i));

            ImageView avatarView = carouselCardViewHolder.avatarView;
            TextView textTitleView = carouselCardViewHolder.titleView;
            TextView textSubtitleView = carouselCardViewHolder.subtitleView;

            CarouselStyle styles = this.styles;

            View cardView = carouselCardViewHolder.cardView;
            Drawable background = cardView.getBackground();
            // Only a GradientDrawable background is recoloured; any other background is left
            // untouched.
            GradientDrawable drawable = background instanceof GradientDrawable ? (GradientDrawable) background : null;
            if (drawable != null) {
                // Inflated views can share one drawable state, so mutate keeps this card's fill
                // and stroke from changing the other cards.
                drawable.mutate();
                drawable.setColor(styles.backgroundColor);
                drawable.setStroke(
                        AbstractDecoder.roundFloatToInt(cardView.getResources().getDimension(2131166285)),
                        DraweeControllerCache.resolveStrokeColor(carouselCardViewHolder.context, styles.textColor)
                );
            }
            String str = carouselGroup.title;
            textTitleView.setText(str);
            String str2 = carouselGroup.subtitle;
            textSubtitleView.setText(str2);

            int i2 = styles.textColor;
            textTitleView.setTextColor(i2);
            textSubtitleView.setTextColor(i2);

            // Holders are recycled, so the container is cleared first; otherwise views from the
            // group the holder showed before would stay next to the new ones.
            carouselCardViewHolder.actionsContainer.removeAllViews();

            ArrayList carouselItems = carouselGroup.items;
            for (int i3 = 0; i3 < carouselItems.size(); i3++) {
                CarouselItem carouselItem = (CarouselItem) carouselItems.get(i3);
                // Action items get the action colours and false for the last argument, while every
                // other item gets the item colours and true.
                if (carouselItem instanceof CarouselActionItem) {
                    carouselCardViewHolder.bindItem(carouselItem, styles.actionColor, styles.actionIconColor, false);
                } else {
                    carouselCardViewHolder.bindItem(carouselItem, styles.itemColor, styles.itemIconColor, true);
                }
            }

            Disposable disposable = carouselCardViewHolder.imageDisposable;
            // A recycled holder may still have a load running for its old image, so it is
            // cancelled before a new one can target the same view.
            if (disposable != null) {
                disposable.dispose();
            }

            String str4 = carouselGroup.imageUrl;
            if (str4 != null) {
                avatarView.setVisibility(View.VISIBLE);
                OooOO0O_2 requestBuilder = new OooOO0O_2((Context) Objects.requireNonNull(carouselCardViewHolder.itemView.getContext()));
                requestBuilder.OooO0OO = str4;
                requestBuilder.OooO0OO(avatarView);
                OooOOO0_2 request = requestBuilder.OooO00o();
                // The disposable is kept so the next bind of this holder can cancel the request.
                carouselCardViewHolder.imageDisposable = carouselCardViewHolder.imageLoader.OooO00o(request);
            } else {
                // GONE removes the view from layout, so a card without an image takes no space for
                // it.
                avatarView.setVisibility(View.GONE);
            }


        } else if (viewHolder instanceof AvatarViewHolder) {
            AvatarViewHolder avatarViewHolder = (AvatarViewHolder) viewHolder;
            CarouselStyle styles = this.styles;
            styles.getClass();
            AvatarItem avatarItem = (AvatarItem) items.get(i);

            AvatarImageView avatarView = avatarViewHolder.avatarView;
            // The avatar shows only when styles allow avatars and the item has a URL. INVISIBLE,
            // unlike GONE, keeps the cell's space, so rows with and without avatars stay the same
            // width.
            if (!styles.showAvatars || avatarItem.avatarUrl == null) {
                avatarView.setVisibility(View.INVISIBLE);
            } else {
                avatarView.setVisibility(View.VISIBLE);
                avatarView.OooO0OO(new AvatarClickListener(avatarItem, 9));
            }
        }
    }
    
}
