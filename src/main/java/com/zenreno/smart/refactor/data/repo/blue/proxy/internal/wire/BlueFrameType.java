package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire;

/**
 * @Description 帧类型定义
 */
public enum BlueFrameType {
  /**
   * <code>CONNECT = 0;</code>
   */
  CONNECT(0),
  /**
   * <code>CONNACK = 1;</code>
   */
  CONNACK(1),
  /**
   * <code>PINGREQ = 2;</code>
   */
  PINGREQ(2),
  /**
   * <code>PINGRESP = 3;</code>
   */
  PINGRESP(3),
  /**
   * <code>PUBLISH = 4;</code>
   */
  PUBLISH(4),
  /**
   * <code>PUBACK = 5;</code>
   */
  PUBACK(5),
  /**
   * <code>BLOB = 6;</code>
   */
  BLOB(6),
  /**
   * <code>MAP = 7;</code>
   */
  MAP(7),
  ;

  /**
   * <code>CONNECT = 0;</code>
   */
  public static final int CONNECT_VALUE = 0;
  /**
   * <code>CONNACK = 1;</code>
   */
  public static final int CONNACK_VALUE = 1;
  /**
   * <code>PINGREQ = 2;</code>
   */
  public static final int PINGREQ_VALUE = 2;
  /**
   * <code>PINGRESP = 3;</code>
   */
  public static final int PINGRESP_VALUE = 3;
  /**
   * <code>PUBLISH = 4;</code>
   */
  public static final int PUBLISH_VALUE = 4;
  /**
   * <code>PUBACK = 5;</code>
   */
  public static final int PUBACK_VALUE = 5;
  /**
   * <code>BLOB = 6;</code>
   */
  public static final int BLOB_VALUE = 6;
  /**
   * <code>MAP = 7;</code>
   */
  public static final int MAP_VALUE = 7;

  /**
   * Returns the wire value, not the ordinal, so reordering the entries does not change the
   * encoding.
   */
  public final int getNumber() {
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static BlueFrameType forNumber(int value) {
    // Unknown values return null, so callers must check for it. Keep the cases in step with the
    // constructor values and the _VALUE constants.
    switch (value) {
      case 0: return CONNECT;
      case 1: return CONNACK;
      case 2: return PINGREQ;
      case 3: return PINGRESP;
      case 4: return PUBLISH;
      case 5: return PUBACK;
      case 6: return BLOB;
      case 7: return MAP;
      default: return null;
    }
  }


  private final int value;

  BlueFrameType(int value) {
    this.value = value;
  }

}
