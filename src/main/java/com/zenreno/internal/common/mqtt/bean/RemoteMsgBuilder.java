/*
 * Assembles a remote message from scalar id, type and appButton fields plus two nested messages,
 * ack and remoteControl, and builds an immutable RemoteProto.RemoteMsg from them. Each nested
 * field is held as a plain message reference until its SingleFieldBuilder is requested; from then
 * on the builder holds the value and the plain reference is nulled. Setters, mergeFrom and
 * mergeFromStream all record presence in bitField. buildPartial copies just the marked fields,
 * builds nested ones from their field builders where present, and turns their bits into the
 * message's own presence bits.
 */
package com.zenreno.internal.common.mqtt.bean;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

/**
 * Builder for {@link RemoteProto.RemoteMsg}.
 */
public final class RemoteMsgBuilder extends GeneratedMessage.Builder implements
    RemoteProto.RemoteMsgOrBuilder {

  // Bits mark which fields have been set on this builder
  public int bitField;

  // .remote.Ack ack = 3;
  public RemoteProto.Ack ack;
  /**
   * Once created it owns the ack value and ack stays null; buildPartial and mergeFrom check it
   * before the plain field.
   */
  public SingleFieldBuilder
            ackBuilder;

  // .remote.RemoteControl remoteControl = 4;
  public RemoteProto.RemoteControl remoteControl;
  /**
   * Same arrangement as ackBuilder, for remoteControl.
   */
  public SingleFieldBuilder
            remoteControlBuilder;

  // uint64 id = 1;
  public long msgId;
  // Type type = 2;
  public int typeValue_;
  // appButton = 5;
  public int appButtonValue;

  public RemoteMsgBuilder() {
    typeValue_ = 0;
    appButtonValue = 0;
    // When RemoteMsg.useFieldBuilders() is true, both nested field builders are created up front,
    // so nested values are held in them from the start.
    if (RemoteProto.RemoteMsg.useFieldBuilders()) {
      getAckFieldBuilder();
      getRemoteControlFieldBuilder();
    }
  }

  @Override
  public final RemoteProto.RemoteMsg buildPartial() {
    // Builder bits: 1 id, 2 type, 4 ack, 8 remoteControl, 0x10 appButton.
    RemoteProto.RemoteMsg result = new RemoteProto.RemoteMsg(this);
    int from_bitField = bitField;
    if (from_bitField != 0) {
      if ((from_bitField & 1) != 0) {
        RemoteProto.RemoteMsg.setId(result, msgId);
      }
      if ((from_bitField & 2) != 0) {
        RemoteProto.RemoteMsg.setType(result, typeValue_);
      }
      // to_bitField collects the message's own presence bits for the nested fields, with ack
      // mapping to 1 and remoteControl to 2. For example, bitField 0x0C gives to_bitField 3.
      int to_bitField;
      if ((from_bitField & 4) != 0) {
        // A nested value comes from its field builder when one exists, otherwise from the plain
        // reference.
        RemoteProto.RemoteMsg.setAck(result, ackBuilder == null ? ack : (RemoteProto.Ack) ackBuilder.build());
        to_bitField = 1;
      } else {
        to_bitField = 0;
      }
      if ((from_bitField & 8) != 0) {
        RemoteProto.RemoteMsg.setRemoteControl(result,
            remoteControlBuilder == null ? remoteControl : (RemoteProto.RemoteControl) remoteControlBuilder.build());
        to_bitField |= 2;
      }
      if ((from_bitField & 0x10) != 0) {
        RemoteProto.RemoteMsg.setAppButton(result, appButtonValue);
      }
      // The nested-field bits are ORed into the bitField0 the new message already holds rather
      // than replacing it.
      RemoteProto.RemoteMsg.setBitField0(result, RemoteProto.RemoteMsg.bitField0Of(result) | to_bitField);
    }
    onBuilt();
    return result;
  }

  public final void clearFields() {
    // super.clear() drops unknown fields; everything below returns to defaults, with bitField back
    // at 0.
    super.clear();
    bitField = 0;
    msgId = 0L;

    typeValue_ = 0;

    ack = null;
    // dispose detaches the nested builder from this one, and nulling it means the next
    // getAckFieldBuilder starts again from the default instance.
    if (ackBuilder != null) {
      ackBuilder.dispose();
      ackBuilder = null;
    }
    remoteControl = null;
    if (remoteControlBuilder != null) {
      remoteControlBuilder.dispose();
      remoteControlBuilder = null;
    }
    appButtonValue = 0;
  }

  public final SingleFieldBuilder getAckFieldBuilder() {
    // Created lazily: the first call seeds a SingleFieldBuilder with the current ack, or with the
    // default instance when none is set, and later calls return the same object.
    if (ackBuilder == null) {
      RemoteProto.Ack current;
      if (ackBuilder == null) {
        current = ack;
        if (current == null) {
          current = RemoteProto.Ack.getDefaultInstance();
        }
      } else {
        current = (RemoteProto.Ack) ackBuilder.getMessage();
      }
      // getParentForChildren() links the nested builder back to this one so its edits reach this
      // builder; isClean() passes on this builder's current clean state.
      ackBuilder = new SingleFieldBuilder<>(
                current, getParentForChildren(), isClean());
      // From here on ackBuilder alone holds the value; keeping ack set as well would leave two
      // copies that could drift apart.
      ack = null;
    }
    return ackBuilder;
  }

  public final SingleFieldBuilder getRemoteControlFieldBuilder() {
    // Mirrors getAckFieldBuilder for remoteControl, including nulling the plain field once the
    // builder owns the value.
    if (remoteControlBuilder == null) {
      RemoteProto.RemoteControl current;
      if (remoteControlBuilder == null) {
        current = remoteControl;
        if (current == null) {
          current = RemoteProto.RemoteControl.getDefaultInstance();
        }
      } else {
        current = (RemoteProto.RemoteControl) remoteControlBuilder.getMessage();
      }
      remoteControlBuilder = new SingleFieldBuilder<>(
                current, getParentForChildren(), isClean());
      remoteControl = null;
    }
    return remoteControlBuilder;
  }

  public final void mergeFromStream(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    boolean done = false;
    try {
      while (!done) {
        // Tags are fieldNumber << 3 | wireType: 8 and 16 are fields 1 and 2 as varints, 26 and 34
        // are fields 3 and 4 length-delimited, and 40 is field 5 as a varint.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            msgId = input.readUInt64();
            bitField |= 1;
            break;
          case 16:
            typeValue_ = input.readEnum();
            bitField |= 2;
            break;
          case 26:
            // readMessage merges the bytes into the nested builder's current contents, so a second
            // ack in one stream combines with the earlier one instead of replacing it.
            input.readMessage(getAckFieldBuilder().getBuilder(), extensionRegistry);
            bitField |= 4;
            break;
          case 34:
            input.readMessage(getRemoteControlFieldBuilder().getBuilder(), extensionRegistry);
            bitField |= 8;
            break;
          case 40:
            appButtonValue = input.readEnum();
            bitField |= 0x10;
            break;
          default:
            // Unrecognised tags are kept as unknown fields by the base builder; a false return
            // ends the loop.
            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Parse errors are rethrown as the IOException they wrap, if any.
      throw e.unwrapIOException();
    } finally {
      // onChanged runs even after a failed parse, since earlier fields may already be stored.
      onChanged();
    }
  }

  public final void mergeFrom(RemoteProto.RemoteMsg other) {
    // The shared default instance carries nothing to merge.
    if (other == RemoteProto.RemoteMsg.getDefaultInstance()) {
      return;
    }
    // Scalars are copied only when non-zero, so a zero id in other leaves this builder's id alone.
    if (other.getId() != 0L) {
      msgId = other.getId();
      bitField |= 1;
      onChanged();
    }
    if (RemoteProto.RemoteMsg.typeOf(other) != 0) {
      typeValue_ = other.getTypeValue();
      bitField |= 2;
      onChanged();
    }
    // An ack present in other is either merged field by field into this builder's own ack or, when
    // this builder holds none to combine with, adopted as the same reference.
    if (other.hasAck()) {
      RemoteProto.Ack otherAck = other.getAck();
      if (ackBuilder == null) {
        // The merge path needs bit 4 set and a non-default plain ack; it moves that ack into a
        // field builder and merges through AckBuilder.
        if ((bitField & 4) != 0
            && ack != null && ack != RemoteProto.Ack.getDefaultInstance()) {
          bitField |= 4;
          onChanged();
          ((AckBuilder) getAckFieldBuilder().getBuilder()).mergeFrom(otherAck);
        } else {
          // There is nothing worth merging into, so other's ack is adopted directly.
          ack = otherAck;
        }
      } else {
        ackBuilder.mergeFrom(otherAck);
      }
      // After adopting, ack is non-null and bit 4 marks it present for buildPartial.
      if (ack != null) {
        bitField |= 4;
        onChanged();
      }
    }
    // remoteControl follows the ack logic, merging through RemoteControlBuilder.mergeFrom, which
    // copies only non-default fields.
    if (other.hasRemoteControl()) {
      RemoteProto.RemoteControl otherRemoteControl = other.getRemoteControl();
      if (remoteControlBuilder == null) {
        if ((bitField & 8) != 0
            && remoteControl != null && remoteControl != RemoteProto.RemoteControl.getDefaultInstance()) {
          bitField |= 8;
          onChanged();
          ((RemoteControlBuilder) getRemoteControlFieldBuilder().getBuilder()).mergeFrom(otherRemoteControl);
        } else {
          remoteControl = otherRemoteControl;
        }
      } else {
        remoteControlBuilder.mergeFrom(otherRemoteControl);
      }
      if (remoteControl != null) {
        bitField |= 8;
        onChanged();
      }
    }
    // appButton is tested through appButtonOf and copied as the int from getAppButtonValue.
    if (RemoteProto.RemoteMsg.appButtonOf(other) != 0) {
      appButtonValue = other.getAppButtonValue();
      bitField |= 0x10;
      onChanged();
    }
    // Unknown fields from other are appended to this builder's own.
    this.mergeUnknownFields(other.getUnknownFields());
    onChanged();
  }

  @Override
  public final Message build() {
    // Adds only the initialization check on top of buildPartial.
    RemoteProto.RemoteMsg result = buildPartial();
    if (!result.isInitialized()) {
      throw AbstractMessage.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final Message getDefaultInstanceForType() {
    return RemoteProto.RemoteMsg.getDefaultInstance();
  }

  @Override
  public final Descriptors.Descriptor getDescriptorForType() {
    return com.zenreno.internal.common.mqtt.bean.RemoteProto.remoteMsgDescriptor;
  }

  @Override
  public final GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflection accessors for the message and builder classes on first use.
    return com.zenreno.internal.common.mqtt.bean.RemoteProto.remoteMsgFieldAccessors
        .ensureFieldAccessorsInitialized(
            RemoteProto.RemoteMsg.class,
            (Class) RemoteMsgBuilder.class);
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public final AbstractMessage.Builder mergeFrom(Message other) {
    // Same-type messages take the merge above; others go through the base class's
    // descriptor-driven merge.
    if (other instanceof RemoteProto.RemoteMsg) {
      mergeFrom((RemoteProto.RemoteMsg) other);
      return this;
    }
    super.mergeFrom(other);
    return this;
  }

  @Override
  public final GeneratedMessage.Builder clear() {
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

  public RemoteMsgBuilder(
     Object parent) {
    // The parent is adapted by RemoteMsg.builderParent before reaching the base builder.
    super(RemoteProto.RemoteMsg.builderParent(parent));
  }

  // The fields' setters, chained as generated builders' are (the developer BLE check builds a remote message).
  public final RemoteMsgBuilder setMsgId(long value) {
    // Setting bit 1 makes buildPartial copy the id even when it is 0.
    msgId = value;
    bitField |= 1;
    onChanged();
    return this;
  }

  public final RemoteMsgBuilder setType(RemoteProto.RemoteMsg.Type value) {
    // Stores the constant's wire number; a null value throws NullPointerException here.
    typeValue_ = value.getNumber();
    bitField |= 2;
    onChanged();
    return this;
  }

  /**
   * Accepts any Message but casts it to RemoteControl, so another type throws ClassCastException.
   * The value goes to the nested field builder when one exists, otherwise to the plain field, and
   * bit 8 makes buildPartial include it.
   */
  public final RemoteMsgBuilder setRemoteControl(com.google.protobuf.Message value) {
    if (remoteControlBuilder == null) {
      remoteControl = (RemoteProto.RemoteControl) value;
    } else {
      remoteControlBuilder.setMessage((RemoteProto.RemoteControl) value);
    }
    bitField |= 8;
    onChanged();
    return this;
  }
}
