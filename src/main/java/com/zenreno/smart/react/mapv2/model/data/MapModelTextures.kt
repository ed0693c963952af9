package com.zenreno.smart.react.mapv2.model.data

import com.zenreno.smart.react.mapv2.model.data.prepare as prepareBubbleTexture
import com.zenreno.smart.react.mapv2.model.data.prepareBitmap as prepareDirtyTextures

/*
 * The texture work of the bubble and dirt models lives in extensions that share a name with the
 * models' own prepare methods; these entry points call the extensions by an alias.
 */

/** Colour of the bubble as #RRGGBB or #RRGGBBAA. */
val RR3DMapSelectRoomBubble.hexColor: String get() = hexColorStr

/** Draws the bubble's circle texture in its colour. */
internal fun prepareRoomBubble(bubble: RR3DMapSelectRoomBubble) = bubble.prepareBubbleTexture()

/** Loads the dirt marker's image and draws its coloured circle. */
internal suspend fun prepareBitmapBlock(model: RRDirtyModel) = model.prepareDirtyTextures()

/** The bubble that marks a selected room. */
typealias SelectRoomBubble = RR3DMapSelectRoomBubble

/** A pet patrol point with its textures. */
typealias PetPatrolModel = RRPetPatrolModel
