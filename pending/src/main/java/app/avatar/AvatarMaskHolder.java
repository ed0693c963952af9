/*
 * Copies a ParcelWriter's avatarImageState into a final field, cast to AvatarImageState.
 */
package app.avatar;

import app.parcel.ParcelWriter;

public final class AvatarMaskHolder {

    public final AvatarImageState state;

    public AvatarMaskHolder(ParcelWriter parcelWriter) {
        this.state = (AvatarImageState) parcelWriter.avatarImageState;
    }
}
