/*
 * Collects the seven fields of a remote-control message (x, y, duration, acceleration,
 * deceleration, touchScreen, driveMode) and turns them into an immutable
 * RemoteProto.RemoteControl. Values arrive in three ways: through the chained setters, through
 * mergeFrom with another message, or through mergeFromStream reading wire-format bytes. Each path
 * stores the value and sets one bit in bitField. buildPartial then copies into the new message
 * only the fields whose bit is set, so every path must keep bitField in step with the value
 * fields. clear resets both the values and the bits.
 */
package com.zenreno.internal.common.mqtt.bean;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder for {@link RemoteProto.RemoteControl}.
 */
public final class RemoteControlBuilder
    extends GeneratedMessage.Builder implements
    RemoteProto.RemoteControlOrBuilder {

  // Bits mark which fields have been set on this builder
  public int bitField;

  // float x = 1;
  public float x;
  // float y = 2;
  public float y;
  // int32 duration = 3;
  public int duration_;
  // float acceleration = 4;
  public float acceleration;
  // float deceleration = 5;
  public float deceleration;
  // bool touchScreen = 6;
  public boolean touchScreen_;
  // DriveMode driveMode = 7;
  public int driveModeValue_;

  /**
   * Starts driveMode at number 0; every other field keeps Java's zero default and bitField is 0,
   * so an immediate build copies nothing.
   */
  public RemoteControlBuilder() {
    driveModeValue_ = 0;
  }

  @Override
  public final RemoteProto.RemoteControl buildPartial() {
    // The message is constructed from the builder first; the bit tests below then push each set
    // field into it through RemoteProto's static setters.
    RemoteProto.RemoteControl result = new RemoteProto.RemoteControl(this);
    int from_bitField = bitField;
    // With no bits set every copy is skipped, leaving the result at its defaults.
    if (from_bitField != 0) {
      // Bit layout: 1 x, 2 y, 4 duration, 8 acceleration, 0x10 deceleration, 0x20 touchScreen,
      // 0x40 driveMode. For example, bitField 0x05 copies x and duration and leaves the rest at
      // zero.
      if ((from_bitField & 1) != 0) {
        RemoteProto.RemoteControl.setX(result, x);
      }
      if ((from_bitField & 2) != 0) {
        RemoteProto.RemoteControl.setY(result, y);
      }
      if ((from_bitField & 4) != 0) {
        RemoteProto.RemoteControl.setDuration(result, duration_);
      }
      if ((from_bitField & 8) != 0) {
        RemoteProto.RemoteControl.setAcceleration(result, acceleration);
      }
      if ((from_bitField & 0x10) != 0) {
        RemoteProto.RemoteControl.setDeceleration(result, deceleration);
      }
      if ((from_bitField & 0x20) != 0) {
        RemoteProto.RemoteControl.setTouchScreen(result, touchScreen_);
      }
      if ((from_bitField & 0x40) != 0) {
        RemoteProto.RemoteControl.setDriveMode(result, driveModeValue_);
      }
    }
    // onBuilt marks this builder clean in the protobuf base class, so the next onChanged notifies
    // a parent builder again.
    onBuilt();
    return result;
  }

  public final void clearFields() {
    // super.clear() drops the unknown fields held by the base builder; the lines below reset every
    // value and presence bit.
    super.clear();
    // With bitField at zero, buildPartial copies nothing until a setter or merge runs again.
    bitField = 0;
    x = 0F;

    y = 0F;

    duration_ = 0;

    acceleration = 0F;

    deceleration = 0F;

    touchScreen_ = false;

    driveModeValue_ = 0;
  }

  public final void mergeFrom(RemoteProto.RemoteControl other) {
    // Merging the shared default instance changes nothing, so it returns before touching bits,
    // unknown fields or onChanged.
    if (other == RemoteProto.RemoteControl.getDefaultInstance()) {
      return;
    }
    // Only non-default values are copied: a zero or false field in other counts as unset and keeps
    // this builder's value. For example, other x 0F with this x 2.5F leaves 2.5F.
    if (other.getX() != 0F) {
      x = other.getX();
      bitField |= 1;
      onChanged();
    }
    if (other.getY() != 0F) {
      y = other.getY();
      bitField |= 2;
      onChanged();
    }
    if (other.getDuration() != 0) {
      duration_ = other.getDuration();
      bitField |= 4;
      onChanged();
    }
    if (other.getAcceleration() != 0F) {
      acceleration = other.getAcceleration();
      bitField |= 8;
      onChanged();
    }
    if (other.getDeceleration() != 0F) {
      deceleration = other.getDeceleration();
      bitField |= 0x10;
      onChanged();
    }
    if (other.getTouchScreen()) {
      touchScreen_ = other.getTouchScreen();
      bitField |= 0x20;
      onChanged();
    }
    // driveMode is tested through driveModeOf and copied as the int from getDriveModeValue,
    // matching how driveModeValue_ stores the enum as its number.
    if (RemoteProto.RemoteControl.driveModeOf(other) != 0) {
      driveModeValue_ = other.getDriveModeValue();
      bitField |= 0x40;
      onChanged();
    }
    // Unknown fields of other are appended to this builder's own, and one final onChanged covers
    // that step.
    this.mergeUnknownFields(other.getUnknownFields());
    onChanged();
  }

  /**
   * Reads fields until tag 0 (end of input) or until an unknown-field read returns false. Each
   * known tag stores its value and sets its bit, so a field read later overwrites one read
   * earlier.
   */
  public final void mergeFromStream(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // A null registry fails here at once rather than deep inside parseUnknownField.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    boolean done = false;
    try {
      while (!done) {
        // A tag is fieldNumber << 3 | wireType. For example, 13 is field 1 with wire type 5
        // (32-bit float), 24 is field 3 with wire type 0 (varint), and 56 is field 7 as a varint
        // enum.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 13:
            x = input.readFloat();
            bitField |= 1;
            break;
          case 21:
            y = input.readFloat();
            bitField |= 2;
            break;
          case 24:
            duration_ = input.readInt32();
            bitField |= 4;
            break;
          case 37:
            acceleration = input.readFloat();
            bitField |= 8;
            break;
          case 45:
            deceleration = input.readFloat();
            bitField |= 0x10;
            break;
          case 48:
            touchScreen_ = input.readBool();
            bitField |= 0x20;
            break;
          case 56:
            // The enum is kept as its raw number, the same form setDriveMode receives in
            // buildPartial.
            driveModeValue_ = input.readEnum();
            bitField |= 0x40;
            break;
          default:
            // Unrecognised tags go to the base builder, which keeps them as unknown fields; a
            // false return stops the loop.
            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Parse errors are rethrown as the IOException they wrap, if any, so callers see I/O
      // failures as such.
      throw e.unwrapIOException();
    } finally {
      // onChanged runs even when parsing fails, since fields read before the failure have already
      // changed this builder.
      onChanged();
    }
  }

  @Override
  public final Message build() {
    // build only adds the initialization check on top of buildPartial; a failing check throws
    // instead of returning.
    RemoteProto.RemoteControl result = buildPartial();
    if (!result.isInitialized()) {
      throw AbstractMessage.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final Message getDefaultInstanceForType() {
    return RemoteProto.RemoteControl.getDefaultInstance();
  }

  @Override
  public final Descriptors.Descriptor getDescriptorForType() {
    return com.zenreno.internal.common.mqtt.bean.RemoteProto.remoteControlDescriptor;
  }

  @Override
  public final GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflection accessors for the message and builder classes on first use, for
    // descriptor-based field access.
    return com.zenreno.internal.common.mqtt.bean.RemoteProto.remoteControlFieldAccessors
        .ensureFieldAccessorsInitialized(
            RemoteProto.RemoteControl.class,
            (Class) RemoteControlBuilder.class);
  }

  @Override
  public final boolean isInitialized() {
    // Reports initialized without checking any field.
    return true;
  }

  @Override
  public final AbstractMessage.Builder mergeFrom(Message other) {
    // Another RemoteControl takes the field-by-field merge above; any other message type falls
    // back to the base class's descriptor-driven merge.
    if (other instanceof RemoteProto.RemoteControl) {
      mergeFrom((RemoteProto.RemoteControl) other);
      return this;
    }
    super.mergeFrom(other);
    return this;
  }

  @Override
  public final GeneratedMessage.Builder clear() {
    // clearFields does the reset; this override only returns the builder for chaining.
    clearFields();
    return this;
  }

  @Override
  public final AbstractMessage.Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    mergeFromStream(input, extensionRegistry);
    return this;
  }

  public RemoteControlBuilder(
      Object parent) {
    // The parent argument is adapted by RemoteMsg.builderParent and handed to the base builder,
    // which notifies it on changes.
    super(RemoteProto.RemoteMsg.builderParent(parent));
  }

  // The fields' setters, chained as generated builders' are (the developer BLE check builds a remote control).
  public final RemoteControlBuilder setX(float value) {
    // Each setter also sets its bit, so buildPartial copies the value even when it is 0 or false.
    x = value;
    bitField |= 1;
    onChanged();
    return this;
  }

  public final RemoteControlBuilder setY(float value) {
    y = value;
    bitField |= 2;
    onChanged();
    return this;
  }

  public final RemoteControlBuilder setDuration(int value) {
    duration_ = value;
    bitField |= 4;
    onChanged();
    return this;
  }

  /**
   * touchScreen uses bit 0x20, the same bit mergeFrom and tag 48 set.
   */
  public final RemoteControlBuilder setTouchScreen(boolean value) {
    touchScreen_ = value;
    bitField |= 0x20;
    onChanged();
    return this;
  }
}
