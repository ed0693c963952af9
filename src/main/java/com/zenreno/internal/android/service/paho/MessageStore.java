package com.zenreno.internal.android.service.paho;

import java.util.Iterator;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Stores messages that have arrived for a client until they are discarded.
 */
public interface MessageStore {

  /**
   * A message held by the store.
   */
  interface StoredMessage {
    /**
     * Identifier returned by storeArrived for this message; pass it with the client handle to
     * discardArrived to remove the message.
     */
    String getMessageId();

    /**
     * Topic the message was published on, as passed to storeArrived.
     */
    String getTopic();

    /**
     * The stored MQTT message, with its payload and delivery settings.
     */
    MqttMessage getMessage();
  }

  /**
   * Store an arrived message.
   *
   * @param clientHandle a string identifying the connection an arrived message originates from
   * @param topic the topic on which the message was published
   * @param message the MQTT message.
   * @return an identifier for the message, which may be used to delete the message at a later time
   */
  String storeArrived(String clientHandle, String topic, MqttMessage message);

  /**
   * Discard a stored message.
   *
   * @param clientHandle a string identifying the connection an arrived message originates from
   * @param id an identifier returned by an earlier call to storeArrived.
   * @return whether or not the message was discarded.
   */
  boolean discardArrived(String clientHandle, String id);

  /**
   * Get an iterator over all messages stored for a client.
   *
   * @param clientHandle a string identifying the connection an arrived message originates from
   * @return iterator used to access all messages stored for the client
   */
  Iterator<StoredMessage> getAllArrivedMessages(String clientHandle);

  /**
   * Delete all messages for a client.
   *
   * @param clientHandle a string identifying the connection an arrived message originates from
   */
  void clearArrivedMessages(String clientHandle);

  /** Close the persistent data store. */
  void close();
}
