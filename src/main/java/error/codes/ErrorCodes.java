/*
 * Holds string error keys as public static constants on an abstract class with no other members,
 * so callers read the keys without creating an instance. Each key is a lowercase dotted string.
 * Most keys begin with an area segment such as userinfo, scene, http, auth, mqtt, socket, payload,
 * om, nc, ota or prc, and the constants are grouped by that area.
 */
package error.codes;

public abstract class ErrorCodes {
  /**
   * The value is the key itself, so changing a string changes what every reader of the constant
   * receives, while renaming the field does not.
   */
  public static final String USERINFO_ERR_INPUT_CONTAINS_ILLEGAL_INFO = "userinfo.err.input.contains.illegal.info";
  public static final String SCENE_COUNT_LIMIT = "scene.err.count.exceed.limit";
  public static final String SCENE_NAME_LIMIT = "scene.err.name.exceed.limit";
  /**
   * Network and http keys start here; the network key uses the bare err prefix instead of an area
   * prefix.
   */
  public static final String NETWORK_ERROR = "err.network";
  public static final String HTTP_TIMEOUT_ERROR = "http.err.timeout";
  public static final String HTTP_CANCEL_ERROR = "http.err.cancel";
  public static final String LOGIN_AUTH_ERROR = "auth.err";
  public static final String LOGIN_NEEDED_ERROR = "auth.err.no.auth.info";
  public static final String LOGIN_SAVE_ERROR = "auth.err.save";
  public static final String INVALID_AUTH_ERROR = "auth.err.invalid.token";
  /**
   * Each mqtt key begins with mqtt.err. and covers connection, device state, repeated messages,
   * subscription, publishing, validation and parse failures.
   */
  public static final String MQTT_CONNECTION_ERROR = "mqtt.err.connect";
  public static final String MQTT_CONNECTION_LOST_ERROR = "mqtt.err.connection.lost";
  public static final String MQTT_DEVICE_OFFLINE_ERROR = "mqtt.err.device.offline";
  public static final String MQTT_DEVICE_PV_UNSUPPORTED_ERROR = "mqtt.err.device.pv";
  public static final String MQTT_MESSAGE_REPEAT_ERROR = "mqtt.err.dps.repeat";
  public static final String MQTT_SUBSCRIBE_ERROR = "mqtt.err.subscribe";
  public static final String MQTT_UNSUBSCRIBE_ERROR = "mqtt.err.unsubscribe";
  public static final String MQTT_PUBLISH_ERROR = "mqtt.err.publish";
  public static final String MQTT_DP_VALIDATION_ERROR = "mqtt.err.dp.validation";
  public static final String MQTT_JSON_PARSE_ERROR = "mqtt.err.json.parse";
  public static final String MQTT_PB_PARSE_ERROR = "mqtt.err.pb.parse";
  public static final String SOCKET_SEND_FAIL = "socket.err.send";
  public static final String SOCKET_SERVICE_UNBOUND_ERROR = "socket.err.svc.unbound";
  public static final String SOCKET_DEVICE_OFFLINE_ERROR = "socket.err.device.offline";
  /**
   * Not every key here names a failure: this one carries succ for the socket area.
   */
  public static final String SOCKET_SUCCESS = "socket.succ";
  /**
   * The payload keys are split: this one sits among the socket and om keys, while the rest of the
   * payload group follows the nc keys.
   */
  public static final String PAYLOAD_BAD_KEY_ERROR = "payload.err.bad.key";
  public static final String OM_DEVICE_REMOVED_ERROR = "om.err.device.removed";
  public static final String OM_DEVICE_NAME_ERROR = "om.err.device.name";
  public static final String OM_SHARED_DEVICE_RENAME_ERROR = "om.err.shared.device.rename";
  public static final String OM_SHARED_DEVICE_DELETE_ERROR = "om.err.shared.device.delete";
  public static final String OM_SHARED_DEVICE_SILENT_OTA_ERROR = "om.err.shared.device.silent.ota";
  public static final String NC_NULL_DEVICE_ERROR = "nc.err.null.device";
  public static final String NC_ERR_DEVICE_HAS_BEEN_BOUND = "nc.err.device.has.been.bound";
  public static final String NC_TIMEOUT_ERROR = "nc.err.timeout";
  public static final String PAYLOAD_DECRYPTION_ERROR = "payload.err.decryption";
  public static final String PAYLOAD_ENCRYPTION_ERROR = "payload.err.encryption";
  public static final String PAYLOAD_CHECKSUM_ERROR = "payload.err.checksum";
  public static final String PAYLOAD_UNSUPPORTED_PV_ERROR = "payload.err.unsupported.pv";
  public static final String PAYLOAD_WRONG_ERROR = "payload.err.bad.payload";
  public static final String OTA_TIMEOUT_ERROR = "ota.err.timeout";
  public static final String OTA_ERROR = "ota.err.server";
  public static final String PRC_LOCALE_LIMIT_ERROR = "prc.locale.limit.error";
}
