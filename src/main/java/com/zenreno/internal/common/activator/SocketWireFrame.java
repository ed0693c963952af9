/*
 * Decodes and encodes framed, encrypted messages. parse checks the minimum size, the version tag
 * and a trailing CRC, then reads sequence, command and payload length and decrypts the payload
 * with the key string's bytes, returning null on any failure. encode reverses this: it encrypts
 * the payload, prepends the "1.0" header fields, and appends a CRC over everything before it. Each
 * frame keeps its key so it can be encoded again with the same key.
 */
package com.zenreno.internal.common.activator;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.log.LogUtil;

import com.zenreno.internal.common.util.ArgumentChecks;

public class SocketWireFrame
{
  public int sequence;
  public int commandId;
  public byte[] payload;
  public byte[] key;
  
  public enum FrameType
  {
    AP_CONFIG(1),  SOCK_DISCOVERY(2);
    
    public int type;
    
    private FrameType(int paramInt)
    {
      this.type = paramInt;
    }
    
    public int getType()
    {
      return this.type;
    }
    
    /**
     * Linear lookup by numeric type; returns null for values no constant uses.
     */
    public static FrameType to(int paramInt)
    {
      for (FrameType f : values()) {
        if (paramInt == f.type) {
          return f;
        }
      }
      return null;
    }
  }
  
  public SocketWireFrame(int paramInt1, int paramInt2, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
  {
    this.sequence = paramInt1;
    this.commandId = paramInt2;
    this.payload = paramArrayOfByte1;
    this.key = paramArrayOfByte2;
  }

  // Frame layout: 3-byte version, 4-byte sequence, 2-byte command, 2-byte length, payload, 4-byte CRC
  public static SocketWireFrame parse(byte[] paramArrayOfByte, String paramString)
  {
    // The key's bytes come from String.getBytes, so they use the platform default charset and must
    // match the charset the sender used.
    ArgumentChecks.checkNotNull(paramString, "key");
    byte[] keyArrayOfByte = paramString.getBytes();
    // Example: 3 version + 4 sequence + 2 command + 2 length + 4 CRC = 15, the size of a frame
    // with an empty payload.
    if (paramArrayOfByte.length < 15) {
      LogUtil.warn("SocketWireFrame", "payload size too small");
      return null;
    }
    byte[] protVersionArrayOfByte = new byte[3];
    System.arraycopy(paramArrayOfByte, 0, protVersionArrayOfByte, 0, protVersionArrayOfByte.length);
    paramString = new String(protVersionArrayOfByte);
    // Either tag is accepted on input, but encode always writes "1.0".
    if ((!"1.0".equals(paramString)) && (!"A01".equals(paramString)))
    {
      LogUtil.warn("SocketWireFrame", "pv mismatch " + paramString);
      return null;
    }
    byte[] crcIntArrayOfByte = new byte[4];
    // The last four bytes hold the CRC, which must equal the CRC computed over every byte before
    // them.
    System.arraycopy(paramArrayOfByte, paramArrayOfByte.length - 4, crcIntArrayOfByte, 0, crcIntArrayOfByte.length);
    int i = ArgumentChecks.readInt(0, crcIntArrayOfByte);
    crcIntArrayOfByte = new byte[paramArrayOfByte.length - 4];
    System.arraycopy(paramArrayOfByte, 0, crcIntArrayOfByte, 0, crcIntArrayOfByte.length);
    if (i != ArgumentChecks.crc(crcIntArrayOfByte.length, crcIntArrayOfByte)) {
      LogUtil.warn("SocketWireFrame", "crc validation fail");
      return null;
    }
    int k = ArgumentChecks.readInt(3, paramArrayOfByte);
    int m = ArgumentChecks.readShort(7, paramArrayOfByte);
    int j = ArgumentChecks.readShort(9, paramArrayOfByte);
    // The payload must fit between the 11-byte header and the 4-byte CRC; for a 40-byte frame j
    // may be 0 to 25, and any bytes between the payload's end and the CRC are ignored.
    if (j < 0 || j > paramArrayOfByte.length - 15) {
      LogUtil.warn("SocketWireFrame", "payload length mismatch " + j);
      return null;
    }
    protVersionArrayOfByte = new byte[j];
    System.arraycopy(paramArrayOfByte, 11, protVersionArrayOfByte, 0, j);
    try
    {
      // Any decryption exception is caught below, so a wrong key yields null rather than a thrown
      // error.
      paramArrayOfByte = com.zenreno.internal.common.util.CryptoUtil.decrypt(protVersionArrayOfByte, keyArrayOfByte);
      return new SocketWireFrame(k, m, paramArrayOfByte, keyArrayOfByte);
    } catch(Exception e) {
      LogUtil.error("SocketWireFrame", e);
      return null;
    }
  }


  public byte[] encode()
    throws BadPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException
  {
    // The length field carries the ciphertext length, not the plain payload length, which matches
    // what parse copies before decrypting.
    byte[] arrayOfByte = com.zenreno.internal.common.util.CryptoUtil.encrypt(payload, key);
    arrayOfByte = ArgumentChecks.concat("1.0".getBytes(), 
                                  ArgumentChecks.intToBytes(sequence), 
                                  ArgumentChecks.shortToBytes(commandId), 
                                  ArgumentChecks.shortToBytes(arrayOfByte.length), 
                                  arrayOfByte);

    // The CRC covers the header plus the ciphertext, the same bytes parse checks it against.
    return ArgumentChecks.concat(arrayOfByte, 
                            ArgumentChecks.intToBytes(ArgumentChecks.crc(arrayOfByte.length, arrayOfByte)));
  }
}
